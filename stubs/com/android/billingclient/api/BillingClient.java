// Stand-in for the Play Billing client (not rebuilt). It answers unpaid: setup succeeds, nothing
// is owned, and a buy flow ends cancelled. Only a test's own call (setNextPurchaseForTest,
// setQueryResponseForTest) changes that. Every answer is posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private static final List<Purchase> owned = new ArrayList<>();
    private static String nextPurchase;
    private static int queryResponse = OK;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static void setNextPurchaseForTest(String sku) {
        nextPurchase = sku;
    }

    public static void setQueryResponseForTest(int responseCode) {
        queryResponse = responseCode;
    }

    public static void resetForTest() {
        owned.clear();
        nextPurchase = null;
        queryResponse = OK;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(OK);
        });
    }

    /**
     * The activity is ignored and no purchase screen is shown, unlike Play Billing. The call
     * returns OK even when the posted result is a cancellation.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.sku.equals(nextPurchase)) {
            nextPurchase = null;
            Purchase purchase = new Purchase(params.sku);
            owned.add(purchase);
            handler.post(() -> listener.onPurchasesUpdated(OK, Collections.singletonList(purchase)));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(USER_CANCELED, null));
        }
        return OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(queryResponse, queryResponse == OK ? new ArrayList<>(owned) : null);
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
