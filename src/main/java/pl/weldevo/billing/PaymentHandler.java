/*
 * Two operations for a component that sells and disconnects billing.
 */
package pl.weldevo.billing;

public interface PaymentHandler {

	void purchase();
	void disconnect();

}
