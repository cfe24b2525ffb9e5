/*
 * Pairs a product number with a price; only the price has a getter.
 */
package shoppingcart;

public class Product {
	private int productNum;
	private double price;
	
	public Product(int productNum, double price)
	{
		this.productNum = productNum;
		this.price = price;
	}
	public double getPrice()
	{
		return price;
	}
}
