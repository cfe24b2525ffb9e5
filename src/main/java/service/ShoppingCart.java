package service;

import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import shoppingcart.Item;
import shoppingcart.Product;

@WebService
@SOAPBinding(style=SOAPBinding.Style.RPC)

public class ShoppingCart {
	private HashMap<Integer, Product> products = new HashMap<Integer, Product>();
	@Resource private WebServiceContext wsCtx;
	
	/**
	 * This runs once after injection and before any request, so the product table is filled before
	 * addItem reads it.
	 */
	@PostConstruct
	@WebMethod(exclude=true)
	public void init()
	{
		System.out.println("In init");
		products.put(14, new Product(14, 56.78));
		products.put(73, new Product(73, 89.22));
		products.put(133, new Product(133, 142.92));
	}
	@WebMethod
	public double addItem(int productNum, int quantity)
	{
		Product theProd = products.get(productNum); // Retrieving the product information
		if (theProd == null)
			throw new IllegalArgumentException("Unknown product number: " + productNum);
		if (quantity < 0)
			throw new IllegalArgumentException("Quantity must not be negative");
		Item theItem = new Item(quantity, theProd);
		
		// Items live in the caller's HTTP session, not in this instance, so each client keeps its
		// own list.
		MessageContext mc = wsCtx.getMessageContext(); // Retrieving a message context
		HttpServletRequest req = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST); //Extracting the servlet request object from it
		HttpSession session = req.getSession(); // Getting the session object of the client
		ArrayList<Item> items = (ArrayList)session.getAttribute("ItemList"); // Extracting the list of items from the session
		
		// The first addItem call in a session creates the list and stores it. Later calls add to
		// that same stored list.
		if (items == null) // If the client has no ongoing sessions .
		{
			items = new ArrayList<Item>();
			session.setAttribute("ItemList", items); // Creating a new list of itmes and set its as an a attribute
		}
		
		items.add(theItem); // Adding the item to the list
		// This is the cost of this line only. For example, 3 of product 73 gives 3 * 89.22 =
		// 267.66.
		return quantity * theProd.getPrice(); // Returning the cost of the new item
	}
	@WebMethod
	public double getTotal()
	{
		MessageContext mc = wsCtx.getMessageContext(); // Retrieving a message context
		HttpServletRequest req = (HttpServletRequest) mc.get(MessageContext.SERVLET_REQUEST);  //Extracting the servlet request object from it
		HttpSession session = req.getSession(); // Getting the session object of the client
		ArrayList<Item> items = (ArrayList)session.getAttribute("ItemList"); // Extracting the list of items from the session
		// A session with no list gives -1 and not 0. That lets callers tell "nothing stored" apart
		// from an empty cart.
		if (items == null) // If the client has no ongoing sessions .
		{
			System.out.println("Session expired");
			return -1;
		}
		
		double totalPrice = 0;
		for (Item i : items)
		{
			totalPrice += i.getQuantity() * i.getTheProduct().getPrice();
		}
		
		return totalPrice;
	}
}
