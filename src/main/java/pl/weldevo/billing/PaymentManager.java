/*
 * Connects to the Play billing client, queries owned one-time ("inapp") purchases once setup
 * succeeds, and starts the purchase flow for one product on request. Each operation goes through
 * runWhenReady. It runs the operation at once while the ready flag is set, or otherwise reconnects
 * and runs it from the setup callback. Query results and purchase-flow updates both end in
 * onPurchasesUpdated, which turns them into PaymentListener calls.
 */
package pl.weldevo.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class PaymentManager implements PurchasesUpdatedListener, PaymentHandler {

	/**
	 * The only SKU reported as bought; any other SKU in a result is reported as not purchased.
	 */
	private static final String SHOP_PRODUCT_ID = "pl.weldevo.simpleviolintuner.noads";

	/**
	 * Set by a successful setup callback and cleared when the service disconnects; decides whether
	 * runWhenReady must reconnect first.
	 */
	private boolean ready;
	private BillingClient billingClient;
	private Activity activity;
	private PaymentListener listener;

	public PaymentManager(Activity activity, PaymentListener listener) {
		this.billingClient = BillingClient.newBuilder(activity).setListener(this).build();
		this.activity = activity;
		this.listener = listener;

		startConnection(this::queryPurchasesWhenReady);
	}

	private void processQueryResult(Purchase.PurchasesResult result) {
		// Response code 0 means success; on a null client or any other code the listener gets the
		// raw code and no purchase state is reported.
		if (this.billingClient == null || result.getResponseCode() != 0) {
			Log.w("PaymentManager", "Billing client was null or result code (" + result.getResponseCode() + ") was bad - quitting");
			listener.onBillingError(result.getResponseCode());
		}
		else {
			this.onPurchasesUpdated(0, result.getPurchasesList());
		}
	}

	private void runWhenReady(Runnable runnable) {
		if (this.ready) {
			runnable.run();
		}
		else {
			this.startConnection(runnable);
		}
	}

	private void startConnection(final Runnable onReady) {
		this.billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingServiceDisconnected() {
				PaymentManager.this.ready = false;
			}

			@Override
			public void onBillingSetupFinished(int responseCode) {
				if (responseCode == 0) {
					PaymentManager.this.ready = true;
					if (onReady != null) {
						onReady.run();
					}
				}
				else {
					listener.onBillingError(responseCode);
				}

			}
		});
	}

	private void queryPurchasesWhenReady() {
		this.runWhenReady(this::queryPurchases);
	}

	private void purchaseWhenReady() {
		this.runWhenReady(this::launchPurchaseFlow);
	}

	private void launchPurchaseFlow() {
		// The outcome arrives later through onPurchasesUpdated, since the constructor registered
		// this object as the client's listener.
		BillingFlowParams params = BillingFlowParams.newBuilder().setSku(SHOP_PRODUCT_ID).setType("inapp").setOldSkus((ArrayList) null).build();
		this.billingClient.launchBillingFlow(activity, params);
	}

	/**
	 * Queries the owned in-app purchases and reports them to the listener.
	 */
	private void queryPurchases() {
		Purchase.PurchasesResult result = this.billingClient.queryPurchases("inapp");
		int responseCode = result.getResponseCode();
		if (responseCode != 0) {
			Log.w("PaymentManager", "queryPurchases() got an error response code: " + responseCode);
		}

		this.processQueryResult(result);
	}

	public void disconnect() {
		if (this.billingClient != null && this.billingClient.isReady()) {
			this.billingClient.endConnection();
			this.billingClient = null;
		}
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

		// The response code is ignored; null or empty gives one onNotPurchased, otherwise each
		// purchase yields its own callback.
		if (purchases == null || purchases.size() == 0) {
			listener.onNotPurchased();
			return;
		}

		for (Purchase purchase : purchases) {
			String sku = purchase.getSku();
			switch (sku) {
				case SHOP_PRODUCT_ID: listener.onPurchased(); break;
				default: listener.onNotPurchased();
			}
		}
	}

	@Override
	public void purchase() {
		this.purchaseWhenReady();
	}
}
