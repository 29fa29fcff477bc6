/*
 * Splash flow for subclasses: after onPostCreate the activity opens the next screen once, either
 * directly or through an AdManager interstitial. If billing is enabled and no no-ads flag is
 * stored, the PaymentManager result decides first. The subclass supplies the next intent, the ad
 * unit ids and what happens when ads are turned off.
 */
package pl.weldevo.netigenapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pl.weldevo.billing.PaymentListener;
import pl.weldevo.billing.PaymentManager;

/**
 * Splash base: asks for permissions, checks the no-ads purchase, then opens the next screen,
 * through an interstitial when the subclass waits for one.
 */
public abstract class AdSplashActivity extends android.support.v7.app.AppCompatActivity implements AdUnitProvider {
    /**
     * Created only when billing is checked; onDestroy disconnects it.
     */
    private PaymentManager paymentManager;
    /**
     * Guards goNext, so the next screen opens only once, however many billing callbacks arrive.
     */
    private boolean launched;

    public abstract boolean shouldWaitForAd();

    public abstract Intent getNextIntent();

    protected abstract void checkPermissions();

    public abstract boolean isBillingEnabled();

    /**
     * The no-ads item is owned.
     */
    public abstract void onAdsDisabled();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Permissions are requested before billing or navigation starts.
        checkPermissions();
        // A stored no-ads flag skips the billing check and goes straight on.
        boolean noAds = getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE).getBoolean("NO_ADS", false);
        if (isBillingEnabled() && !noAds) {
            paymentManager = new PaymentManager(this, new PaymentListener() {
                @Override
                public void onPurchased() {
                    // goNext is not called here; the subclass's onAdsDisabled decides what happens
                    // next.
                    onAdsDisabled();
                }

                @Override
                public void onNotPurchased() {
                    goNext();
                }

                @Override
                public void onBillingError(int code) {
                    // A billing error is treated like no purchase, so the app still moves on.
                    goNext();
                }
            });
        } else {
            goNext();
        }
    }

    private void goNext() {
        if (launched) {
            return;
        }
        launched = true;
        if (shouldWaitForAd()) {
            // The interstitial is preloaded, and launchWithAd opens the next intent through the ad
            // manager.
            AdManager adManager = AdManager.create(getBannerUnitId(), getInterstitialUnitId(), this);
            adManager.setShowInterstitialOnClose(isShowInterstitialOnClose());
            adManager.preloadInterstitial();
            adManager.launchWithAd(getNextIntent(), true);
        } else {
            // The splash screen is finished so Back does not return to it.
            startActivity(getNextIntent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is null when the billing check was skipped.
        if (paymentManager != null) {
            paymentManager.disconnect();
        }
    }
}
