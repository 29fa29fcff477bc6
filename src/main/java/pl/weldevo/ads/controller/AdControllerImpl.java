/*
 * Wraps one Google Mobile Ads interstitial and forwards its load, open and failure callbacks to an
 * AdListener; show() only works after loading finished.
 */
package pl.weldevo.ads.controller;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pl.weldevo.netigenapi.AdUnitProvider;

/**
 * Loads the activity's interstitial at once and reports it to the listener; after destroy() the
 * ad's callbacks are ignored.
 */
public class AdControllerImpl implements AdController {
    private InterstitialAd interstitialAd;
    private AdListener listener;

    public AdControllerImpl(Activity activity, AdListener listener) {
        this.listener = listener;
        interstitialAd = new InterstitialAd(activity);
        // The activity must implement AdUnitProvider, or this cast throws ClassCastException.
        interstitialAd.setAdUnitId(((AdUnitProvider) activity).getInterstitialUnitId());
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The listener is checked on each callback because destroy() sets it to null.
                if (AdControllerImpl.this.listener != null) AdControllerImpl.this.listener.onAdReady();
            }

            @Override
            public void onAdOpened() {
                if (AdControllerImpl.this.listener != null) AdControllerImpl.this.listener.onAdShown();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (AdControllerImpl.this.listener != null) AdControllerImpl.this.listener.onAdFailed(errorCode);
            }
        });
        // Loading starts here, so a show() before onAdReady does nothing.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void show() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void destroy() {
        // With the ad field null, any later show() call returns at its null check.
        listener = null;
        interstitialAd = null;
    }
}
