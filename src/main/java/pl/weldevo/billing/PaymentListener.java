/*
 * Callbacks for purchase state and billing errors, which carry a numeric response code.
 */
package pl.weldevo.billing;

public interface PaymentListener {

	void onPurchased();
	void onNotPurchased();
	void onBillingError(int code);

}
