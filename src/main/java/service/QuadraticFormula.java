/*
 * Exposes an RPC-style SOAP operation that solves a quadratic equation and returns both roots
 * through OUT holders instead of a return value.
 */
package service;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Holder;

@WebService
@SOAPBinding(style=SOAPBinding.Style.RPC)
public class QuadraticFormula {
	public void solveQuadratic(@WebParam(name="a") double a, @WebParam(name="b") double b, 
			@WebParam(name="c")double c, @WebParam (name="root1", mode=WebParam.Mode.OUT) Holder<Double> root1, 
			@WebParam (name="root2", mode=WebParam.Mode.OUT) Holder<Double> root2)
{
	double sqRt = Math.sqrt((b*b) - (4 * a*c));
	// With a=1, b=-3, c=2, sqRt is 1, giving roots 2 and 1.
	root1.value = (-b + sqRt) / (2 * a);
	root2.value = (-b - sqRt) / (2 * a);
	return;
	}
}
