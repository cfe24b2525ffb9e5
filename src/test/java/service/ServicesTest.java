/*
 * Starts an embedded Jetty server on a free port before all tests, posts hand-built SOAP requests
 * to each service, and stops it afterwards. The server and base URL are static and shared, so
 * every test relies on start having run first. call returns the raw reply text, and expect checks
 * that it contains a fragment.
 */
package service;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.xml.ws.transport.http.servlet.WSServlet;
import com.sun.xml.ws.transport.http.servlet.WSServletContextListener;

/**
 * Runs the webapp as `mvn jetty:run` does, from src/main/webapp/WEB-INF/sun-jaxws.xml, and calls
 * each service over HTTP with SOAP envelopes.
 */
public class ServicesTest {
	private static Server server;
	private static String base;
	
	@BeforeAll
	static void start() throws Exception
	{
		// Port 0 lets the system pick a free port, so the real port is only known from the
		// connector once start has bound it.
		server = new Server(0);
		// Sessions matter because the cart test relies on a session cookie to keep its items
		// between calls.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setResourceBase("src/main/webapp");
		context.addEventListener(new WSServletContextListener());
		// Mapping the servlet to every path puts each service directly under the root, as base +
		// service assumes.
		context.addServlet(WSServlet.class, "/*");
		server.setHandler(context);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
	}
	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
	}
	
	private static String call(HttpClient client, String service, String body) throws Exception
	{
		HttpRequest request = HttpRequest.newBuilder(URI.create(base + service)).header("Content-Type", "text/xml")
			.POST(HttpRequest.BodyPublishers.ofString("<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Body>"
				+ body + "</e:Body></e:Envelope>")).build();
		// The body is returned whatever the HTTP status, so SOAP faults arrive as text the tests
		// can search rather than as exceptions.
		return client.send(request, HttpResponse.BodyHandlers.ofString()).body();
	}
	private static void expect(String answer, String part)
	{
		// The whole reply is the failure message, so a mismatch shows what the service sent.
		assertTrue(answer.contains(part), answer);
	}
	
	@Test
	void solveQuadratic() throws Exception
	{
		HttpClient client = HttpClient.newHttpClient();
		String q = "<q:solveQuadratic xmlns:q=\"http://service/\">";
		// x² − 3x + 2 = (x − 2)(x − 1), so the roots are 2.0 and 1.0.
		expect(call(client, "QuadraticFormulaService", q + "<a>1</a><b>-3</b><c>2</c></q:solveQuadratic>"),
			"<root1>2.0</root1><root2>1.0</root2>");
		// x² + 2 has discriminant −8, so both roots come back as NaN rather than a fault.
		expect(call(client, "QuadraticFormulaService", q + "<a>1</a><b>0</b><c>2</c></q:solveQuadratic>"),
			"<root1>NaN</root1><root2>NaN</root2>");
	}
	
	@Test
	void cartKeepsItemsInTheCallersSession() throws Exception
	{
		// The cookie manager keeps the session cookie, so all calls on this client share one cart.
		HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
		String total = "<s:getTotal xmlns:s=\"http://service/\"/>", add = "<s:addItem xmlns:s=\"http://service/\"><arg0>";
		expect(call(client, "ShoppingCartService", total), "<return>-1.0</return>");
		// Only a prefix is matched, so floating-point digits after it do not fail the test.
		expect(call(client, "ShoppingCartService", add + "73</arg0><arg1>3</arg1></s:addItem>"), "<return>267.6");
		expect(call(client, "ShoppingCartService", add + "14</arg0><arg1>1</arg1></s:addItem>"), "<return>56.78</return>");
		expect(call(client, "ShoppingCartService", total), "<return>324.4");
		// Both rejected adds must come back as faults and leave the total unchanged, as the next
		// check shows.
		expect(call(client, "ShoppingCartService", add + "99</arg0><arg1>1</arg1></s:addItem>"), "Unknown product number: 99");
		expect(call(client, "ShoppingCartService", add + "14</arg0><arg1>-2</arg1></s:addItem>"), "Quantity must not be negative");
		expect(call(client, "ShoppingCartService", total), "<return>324.4");
		// A fresh client sends no cookie, so it gets a new session and an empty cart.
		expect(call(HttpClient.newHttpClient(), "ShoppingCartService", total), "<return>-1.0</return>");
	}
	
	@Test
	void verifyCard() throws Exception
	{
		HttpClient client = HttpClient.newHttpClient();
		String v = "<v:verifyCard xmlns:v=\"http://goliath.com/creditcard/validate\"><purchaseInfo>";
		String end = "</purchaseInfo></v:verifyCard>", date = "<expiryDate>12/28</expiryDate>";
		expect(call(client, "VerifyCardService", v + "<amount>100</amount><cardNumber>4111111111111111</cardNumber>" + date + end),
			"<verficationResult>true</verficationResult>");
		// A missing expiryDate or an amount of 100001 gives false, not a fault.
		expect(call(client, "VerifyCardService", v + "<amount>100</amount><cardNumber>4111111111111111</cardNumber>" + end),
			"<verficationResult>false</verficationResult>");
		expect(call(client, "VerifyCardService", v + "<amount>100001</amount><cardNumber>4111111111111111</cardNumber>" + date + end),
			"<verficationResult>false</verficationResult>");
		// Each bad number, including the empty one, must produce a fault whose text is the
		// exception message and whose detail names the exception.
		for (String number : new String[] { "4111111111111112", "4111111111111b11", "" })
			expect(call(client, "VerifyCardService", v + "<amount>100</amount><cardNumber>" + number + "</cardNumber>" + date + end),
				"<faultstring>Invalid card number: " + number + "</faultstring><detail><ns2:InvalidCardNumberException");
	}
}
