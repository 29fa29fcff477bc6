// Stand-in for the Google Mobile Ads SDK (not rebuilt): an interstitial that never loads by itself;
// only a test's own call to onLoadedForTest makes it ready.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        // Always false here, even between loadAd and onLoadedForTest.
        return false;
    }

    /** Shows the ad; the stand-in's ad is closed at once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }

    public void onLoadedForTest() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
