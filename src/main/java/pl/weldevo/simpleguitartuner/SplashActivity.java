package pl.weldevo.simpleguitartuner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import pl.weldevo.ads.controller.AdController;
import pl.weldevo.ads.controller.AdControllerImpl;
import pl.weldevo.ads.controller.AdListener;
import pl.weldevo.netigenapi.AdSplashActivity;
import pl.weldevo.netigenapi.AppDialogs;
import pl.weldevo.netigenapi.StoreConfig;
import pl.weldevo.simpleviolintuner.R;

/**
 * Launch screen that requests audio recording permission, names TunerActivity as the next screen,
 * and handles the ad and billing path. An ad controller is created only when the stored NO_ADS
 * flag is false, and any ad it readies is shown at once. Ad failures show a payment error toast
 * unless ads are removed. onAdsDisabled saves NO_ADS and opens the tuner directly.
 */
public class SplashActivity extends AdSplashActivity implements AdListener {
    private SplashActivity activity;
    private AdController adController;
    private boolean adsRemoved;

    private void showPaymentError() {
        // activity is set only in onCreate, so no toast is shown before then.
        if (activity != null) {
            AppDialogs.showLongToast(this, getString(R.string.payment_error));
        }
    }

    private void checkPaymentError() {
        if (!adsRemoved) {
            showPaymentError();
        }
    }

    @Override
    public boolean shouldWaitForAd() {
        // Returns false, so the splash does not wait for an ad.
        return false;
    }

    @Override
    public void onAdReady() {
        if (adController != null) {
            adController.show();
        }
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdFailed(int errorMessage) {
        // runOnUiThread treats the Thread only as a Runnable and runs its body on the UI thread.
        // That is where the toast has to be shown.
        Thread runnable = new Thread(() -> {
            checkPaymentError();
        });
        runOnUiThread(runnable);
    }

    @Override
    public Intent getNextIntent() {
        return new Intent(this, TunerActivity.class);
    }

    @Override
    protected void checkPermissions() {
        AppDialogs.ensurePermission(this, "android.permission.RECORD_AUDIO");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        final String PREFERENCES_NAME = "PREFERENCES_NAME";
        SharedPreferences prefs = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        // NO_ADS defaults to false, so ads load unless the flag was saved as true.
        adsRemoved = prefs.getBoolean("NO_ADS", false);

        // When ads are removed no controller exists, so onAdReady and onDestroy find it null and
        // skip it.
        if (!adsRemoved) {
            adController = new AdControllerImpl(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adController != null) {
            adController.destroy();
        }
    }

    @Override
    public boolean isBillingEnabled() {
        return !StoreConfig.isSamsungStore();
    }

    public void removeAdsAndOpenTuner() {
        if (activity != null) {
            final String PREFERENCES_NAME = "PREFERENCES_NAME";
            SharedPreferences prefs = activity.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
            // This sets the same NO_ADS flag onCreate reads, so later launches skip creating the
            // ad controller.
            prefs.edit().putBoolean("NO_ADS", true).apply();

            final Intent intent = new Intent(this, TunerActivity.class);
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    public String getBannerUnitId() {
        return "YOUR_AD_UNIT_ID_1";
    }

    @Override
    public String getInterstitialUnitId() {
        return "YOUR_AD_UNIT_ID_2";
    }

    @Override
    public String getNativeUnitId() {
        return "YOUR_ADMOB_APP_ID";
    }

    @Override
    public boolean isShowInterstitialOnClose() {
        return true;
    }

    @Override
    public void onAdsDisabled() {
        // Persisting the flag and starting the tuner are moved onto the UI thread.
        runOnUiThread(new Thread(this::removeAdsAndOpenTuner));
    }
}
