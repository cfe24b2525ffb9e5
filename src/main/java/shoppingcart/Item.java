/*
 * Pairs a quantity with a product; nothing in the class changes either after construction.
 */
package shoppingcart;

public class Item {
	private int quantity;
	private Product theProduct;
	
	public Item(int quantity, Product theProduct)
	{
		this.quantity = quantity;
		this.theProduct = theProduct;
	}
	public int getQuantity()
	{
		return quantity;
	}
	public Product getTheProduct()
	{
		return theProduct;
	}
}
