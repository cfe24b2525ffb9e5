/*
 * Declares the RPC/literal SOAP contract for card verification, which takes a Purchase as
 * purchaseInfo and answers with a boolean.
 */
package service;

import creditcard.InvalidCardNumberException;
import creditcard.Purchase;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://goliath.com/creditcard/validate", name ="VerifyCard")
@SOAPBinding(style=SOAPBinding.Style.RPC, use=SOAPBinding.Use.LITERAL)
public interface ValidatePurchase {
	/**
	 * Clients call this as verifyCard, and a thrown InvalidCardNumberException reaches them as a
	 * SOAP fault.
	 */
	@WebMethod (operationName = "verifyCard",action = "verifyCard") 
	@WebResult(name = "verficationResult")
	public boolean validate(@WebParam(name="purchaseInfo")
		Purchase p) throws InvalidCardNumberException;
	
}
