/*
 * Checked exception whose message appends the rejected card number to a fixed prefix.
 */
package creditcard;

public class InvalidCardNumberException extends Exception {
	public InvalidCardNumberException(String cardNumber)
	{
		super("Invalid card number: " + cardNumber);
	}
}
