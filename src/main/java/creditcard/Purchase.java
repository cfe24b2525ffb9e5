package creditcard;

/**
 * The purchaseInfo part of verifyCard. JAXB reads it from the SOAP body, so it keeps a no-arg
 * constructor and a setter beside each getter.
 */
public class Purchase {
	private String cardNumber;
	/**
	 * A missing expiryDate element leaves this null, and the test expects such a card to fail
	 * verification.
	 */
	private String expiryDate;
	private double amount;
	
	public String getCardNumber()
	{
		return cardNumber;
	}
	public void setCardNumber(String cardNumber)
	{
		this.cardNumber = cardNumber;
	}
	public String getExpiryDate()
	{
		return expiryDate;
	}
	public void setExpiryDate(String expiryDate)
	{
		this.expiryDate = expiryDate;
	}
	public double getAmount()
	{
		return amount;
	}
	public void setAmount(double amount)
	{
		this.amount = amount;
	}
}
