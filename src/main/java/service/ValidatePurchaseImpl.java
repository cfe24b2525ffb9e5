package service;

import creditcard.InvalidCardNumberException;
import creditcard.Purchase;

import javax.jws.WebService;

@WebService(endpointInterface = "service.ValidatePurchase", 
 targetNamespace = "http://goliath.com/creditcard/validate", 
serviceName = "VerifyCardService", portName = "VerifyCardPort")

public class ValidatePurchaseImpl implements ValidatePurchase {
	public boolean validate(Purchase p) throws InvalidCardNumberException
	{
		// Missing fields and amounts outside 0 to 100000 return false. Only a failed number check
		// throws.
		if (p.getCardNumber() == null || p.getExpiryDate() == null)
			return false;
		else if (p.getAmount() < 0 || p.getAmount() > 100000)
			return false;
		else
		{
			if (checkNumber(p.getCardNumber()) == true)
				return true;
			else
				throw new InvalidCardNumberException(p.getCardNumber());
		}
	}
	
	private boolean checkNumber(String cardNo) 
	{ 
		//	A string can be valid only if it is not empty and all the characters in it are digits
		if (cardNo.isEmpty())
			return false;
		for(int i=0; i<cardNo.length(); i++ )
		{
			char ch = cardNo.charAt(i);
			if (!Character.isDigit(ch))
				return false;
		}
		
		//create a new string according to the algorithm
		StringBuffer sb1 = new StringBuffer();
		boolean alternate= false;
		// This walks from the rightmost digit and doubles every second digit.
		for(int i=cardNo.length()-1; i>=0; i-- )
		{
			char ch = cardNo.charAt(i);
			if( alternate )
			{
				int j = Character.getNumericValue(ch);
				j *= 2;
				String s = String.valueOf(j);
//	If the char is two digits, take the second digit
				if( s.length()== 2 )
					sb1.append(s.charAt(1));
//	Then take the first digit
				sb1.append( s.charAt( 0 ) );
				alternate= false;
			}
			else
			{
				sb1.append(ch);
				alternate=true;
			}
		}
//	Copy the modified string for further processing 
//to another string
		String s2= new String(sb1);
		int sum= 0;
		for(int i=0; i<s2.length(); i++ )
		{
			char ch = s2.charAt(i);
//	convert to numeric value
			int j = Character.getNumericValue(ch);
			// Digits that Character.isDigit accepts but that have no numeric value from 0 to 9
			// make the number fail here.
			if( j < 0 )
				return false;
			sum += j;
		}
		if( sum%10 == 0 )
			return true;
		else
			return false;
	} 	
}
