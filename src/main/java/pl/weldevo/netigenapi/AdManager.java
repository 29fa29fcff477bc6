/*
 * Shows a banner and an interstitial for one activity and gates starting another activity behind
 * the interstitial. showBanner loads both ads and stamps lastLoadTime. launchWithAd then shows the
 * interstitial if it is ready, or polls through checkRunnable on the shared Handler until the ad
 * loads or the wait times out; launchWithInterstitial never waits. Each path ends in launchTarget,
 * which starts pendingIntent either directly or from the interstitial's onAdClosed. noAds, read
 * from shared preferences at construction, skips loading and sends launches straight to the
 * target, and both ad requests come from buildAdRequest, which follows the user's consent status.
 */
package pl.weldevo.netigenapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

public class AdManager {

    /**
     * When true, closing a shown interstitial starts loading the next one.
     */
    private boolean showInterstitialOnClose;
    private boolean noAds;

    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.AdView bannerView;
    /**
     * Both launch methods set these before anything can reach launchTarget, which reads them.
     */
    private boolean finishAfterLaunch;
    private Intent pendingIntent;
    /**
     * Set by FailedLoadListener and cleared at the start of each load; checkRunnable uses it to
     * stop waiting early when offline.
     */
    private boolean interstitialFailed;
    /**
     * Start time of the latest load from showBanner or preloadInterstitial; checkRunnable measures
     * its waits from here, not from the launch request.
     */
    private long lastLoadTime;
    /**
     * Bound to the constructing thread's Looper; launchWithAd and checkRunnable clear every post
     * queued on it.
     */
    private final Handler handler = new Handler();

    private String bannerAdUnitId;
    private String interstitialAdUnitId;

    private AdListenerBase emptyListener = new AdListenerBase() {};

    private Activity activity;
    /**
     * Orientation the current banner was built for; it is 0 until loadBanner first runs, which
     * differs from portrait (1) and landscape (2).
     */
    private int orientation = 0;
    // Polls until the interstitial is ready, giving up after 5 seconds or when loading failed while offline
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing is decided in the first 3.5 s after the load started. Example: load at t=0
            // and launch at t=1 s; the ticks at 1.33 s, 1.67 s and so on only repost until 3.5 s
            // has passed, then show the ad if it has loaded, and give up at 5 s. A launch at t=10
            // s with no ad launches on the first tick.
            if (System.currentTimeMillis() - lastLoadTime > 3500) {
                // setNoAds can switch ads off while the poll is running.
                if (noAds) {
                    launchTarget();
                    return;
                }
                if (interstitialAd.isLoaded()) {
                    showInterstitial();
                    // Returns without reposting; the clear also drops any other posts still queued
                    // on the shared handler.
                    handler.removeCallbacksAndMessages(null);
                    return;
                } else if(System.currentTimeMillis() - lastLoadTime >= 5000 || (interstitialFailed && !isNetworkAvailable())){
                    launchTarget();
                    return;
                }
            }
            // Reposting keeps the loop running about three times a second until one of the returns
            // above.
            handler.postDelayed(this, 333);
        }
    };

    /**
     * Attached only when loadInterstitial creates the ad; after showInterstitial swaps listeners,
     * later failures no longer set interstitialFailed.
     */
    private class FailedLoadListener extends com.google.android.gms.ads.AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            interstitialFailed = true;
        }
    }

    private AdManager(String bannerAid, String interstitialAid, Activity a) {
        bannerAdUnitId = bannerAid;
        interstitialAdUnitId = interstitialAid;
        // The opt-out is read once here and defaults to false when the key is missing; setNoAds
        // changes only this field, not the stored preference.
        noAds = a.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE)
                .getBoolean("NO_ADS", false);
        activity = a;
    }

    public static AdManager create(String bannerAid, String interstitialAid, Activity a) {
        return new AdManager(bannerAid, interstitialAid, a);
    }

    private void loadInterstitial(Context context) {
        if(noAds) return;
        // The ad object is created once and reused; with a null context and no ad, the method only
        // clears the failure flag.
        if (interstitialAd == null && context != null) {
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            interstitialAd.setAdUnitId(interstitialAdUnitId);
            interstitialAd.setAdListener(new FailedLoadListener());
        }
        // Cleared before each attempt so a failure from an earlier load doesn't end the next wait
        // early.
        interstitialFailed = false;
        // Skips a new request while one is still in flight.
        if (interstitialAd != null && !interstitialAd.isLoading()) {
            com.google.android.gms.ads.AdRequest adRequest = buildAdRequest();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void attachBannerView(RelativeLayout bannerContainer, com.google.android.gms.ads.AdView bannerView) {
        // An Android view can have only one parent, so addView would throw if the banner were
        // still attached to an earlier container.
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerContainer.addView(bannerView);
        // Full width, its own height, pinned to the top of the container.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bannerView.setLayoutParams(lps);
        bannerView.requestLayout();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service or no active network counts as offline; a network that is still
        // connecting counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private com.google.android.gms.ads.AdRequest buildAdRequest() {
        com.google.android.gms.ads.AdRequest.Builder builder;
        // Consent is checked on every request, so a change applies to the next banner or
        // interstitial load.
        if (ConsentInformation.getInstance(activity).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            // The npa=1 extra asks AdMob to serve non-personalized ads.
            extras.putString("npa", "1");

            // The test device list is the same in both branches; only the network extras differ.
            builder = new com.google.android.gms.ads.AdRequest.Builder()
                    .addTestDevice("F1F112A755CA6AEBF9455567B8342DA9")
                    .addTestDevice("9F92F169FE9F30596A85DDDB2AA9742A")
                    .addTestDevice("0F745DFA5D5EBE2DA774791B6DD00BE0")
                    .addTestDevice("593C5AE6CAE02882CE2E93F841E97DF0")
                    .addTestDevice("E4067ED1EAD0CF384182D058DCAD36BF")
                    .addTestDevice("0B0367584E53D5A157092BAB274A0FF4")
                    .addTestDevice("59AE64DFB2ECFB152BF2001980C0E946")
                    .addTestDevice("E45BF11A4DFA22DC455EA70E7A5C7EF2")
                    .addTestDevice("148C149944092DD315B5E73D6775EF1D")
                    .addTestDevice("8ADDC3A578337A4708F3A550CB687587")
                    .addTestDevice("8BC1D1E9E43061432FA0B82AE940E12A")
                    .addTestDevice("3F536101E989BC0AB40A851CCBB8DFBB")
                    .addTestDevice("CFBEFE6CA5DC5ADBDB4D48A237E6C5F4")
                    .addTestDevice("65251DEB5429741AAE6103F446ED83C1")

                    .addTestDevice("200FB8C6384D442D069827F70FFB772A")
                    .addTestDevice("148C149944092DD315B5E73D6775EF1D")
                    .addTestDevice("3D227A46F45BD6CDB99BB80DC6039C6B")
                    .addTestDevice("436E3233F6A0CB8C8E2E8FCE30E56B4B")
                    .addTestDevice("AD171ACD5A7BF3E247EE50B798D7BEE2")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras);
        } else {
            builder = new com.google.android.gms.ads.AdRequest.Builder()
                    .addTestDevice("F1F112A755CA6AEBF9455567B8342DA9")
                    .addTestDevice("9F92F169FE9F30596A85DDDB2AA9742A")
                    .addTestDevice("0F745DFA5D5EBE2DA774791B6DD00BE0")
                    .addTestDevice("593C5AE6CAE02882CE2E93F841E97DF0")
                    .addTestDevice("E4067ED1EAD0CF384182D058DCAD36BF")
                    .addTestDevice("0B0367584E53D5A157092BAB274A0FF4")
                    .addTestDevice("59AE64DFB2ECFB152BF2001980C0E946")
                    .addTestDevice("E45BF11A4DFA22DC455EA70E7A5C7EF2")
                    .addTestDevice("148C149944092DD315B5E73D6775EF1D")
                    .addTestDevice("8ADDC3A578337A4708F3A550CB687587")
                    .addTestDevice("8BC1D1E9E43061432FA0B82AE940E12A")
                    .addTestDevice("3F536101E989BC0AB40A851CCBB8DFBB")
                    .addTestDevice("CFBEFE6CA5DC5ADBDB4D48A237E6C5F4")
                    .addTestDevice("65251DEB5429741AAE6103F446ED83C1")

                    .addTestDevice("200FB8C6384D442D069827F70FFB772A")
                    .addTestDevice("148C149944092DD315B5E73D6775EF1D")
                    .addTestDevice("3D227A46F45BD6CDB99BB80DC6039C6B")
                    .addTestDevice("436E3233F6A0CB8C8E2E8FCE30E56B4B")
                    .addTestDevice("AD171ACD5A7BF3E247EE50B798D7BEE2");
        }

        return builder.build();
    }

    private void loadBanner() {
        if(noAds) return;
        // A new AdView is built on first use or after a rotation, because a SMART_BANNER's size
        // depends on the screen in its current orientation.
        if (bannerView == null || orientation != activity.getResources().getConfiguration().orientation) {
            orientation = activity.getResources().getConfiguration().orientation;
            bannerView = new com.google.android.gms.ads.AdView(activity);
            bannerView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            bannerView.setAdUnitId(bannerAdUnitId);
        }

        com.google.android.gms.ads.AdRequest adRequest = buildAdRequest();
        // Each call sends a fresh request, even for a reused view.
        bannerView.loadAd(adRequest);
    }

    private void showInterstitial() {
        // Replaces the load-failure listener; only onAdClosed adds behaviour, and the other
        // overrides just call super.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The target starts only once the user closes the ad.
                launchTarget();
                // When this is off, the next interstitial load waits for showBanner,
                // preloadInterstitial or launchWithInterstitial.
                if (showInterstitialOnClose) {
                    loadInterstitial(activity);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        interstitialAd.show();
    }

    /**
     * Needs pendingIntent set by a launch method first; finishAfterLaunch then closes the calling
     * activity.
     */
    private void launchTarget() {
        activity.startActivity(pendingIntent);
        if (finishAfterLaunch) activity.finish();
    }

    public void removeBanner() {
        // With ads off the banner is only detached; otherwise it is paused first so it stops
        // refreshing while it is hidden.
        if (noAds) {
            if (bannerView != null) {
                ViewGroup parent = (ViewGroup) bannerView.getParent();
                if (parent != null) {
                    parent.removeView(bannerView);
                }
            }
            return;
        }

        if (bannerView != null) {
            bannerView.pause();
            ViewGroup parent = (ViewGroup) bannerView.getParent();
            if (parent != null) parent.removeView(bannerView);
        }
    }

    public void launchWithAd(Intent intent, boolean finish) {
        finishAfterLaunch = finish;
        pendingIntent = intent;
        // Cancelling earlier polls stops a previous launchWithAd from also firing launchTarget.
        handler.removeCallbacksAndMessages(null);

        if(noAds) {
            launchTarget();
            return;
        }

        // Three outcomes: show the ad now, launch at once when offline, or poll every 333 ms
        // through checkRunnable.
        if (interstitialAd.isLoaded()) {
            showInterstitial();
        } else if (!isNetworkAvailable()) {
            launchTarget();
        } else {
            handler.postDelayed(checkRunnable, 333);
        }
    }

    public void showBanner(RelativeLayout bannerContainer) {
        if(noAds) return;
        // Reloads when a banner already exists or the orientation changed; because orientation
        // starts at 0, the first call normally takes this branch too. Each reload also restamps
        // lastLoadTime.
        if(bannerView != null || orientation != activity.getResources().getConfiguration().orientation) {
            loadBanner();
            loadInterstitial(activity);
            lastLoadTime = System.currentTimeMillis();
        }
        // Reattaches only when the container's first child isn't the current banner, for example
        // after removeBanner or after a rotation built a new view.
        if(bannerContainer.getChildCount() == 0 || bannerContainer.getChildAt(0) != bannerView) {
            attachBannerView(bannerContainer, bannerView);
        }
        // Balances the pause in removeBanner.
        bannerView.resume();
    }

    public void setNoAds(boolean noAds) {
        this.noAds = noAds;
    }

    /**
     * Package-private; stamps lastLoadTime so checkRunnable's 3.5 s and 5 s limits count from this
     * load.
     */
    void preloadInterstitial() {
        loadInterstitial(activity);
        lastLoadTime = System.currentTimeMillis();
    }

    public void launchWithInterstitial(Intent intent, boolean finish) {
        finishAfterLaunch = finish;
        pendingIntent = intent;

        if (noAds) {
            launchTarget();
            return;
        }

        // Unlike launchWithAd this never waits: a missing or idle ad only starts a load for a
        // later launch, and the target starts right away.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                showInterstitial();
                //intent will be opened by the listener
                return;
            } else if (!interstitialAd.isLoading()) {
                loadInterstitial(activity);
            }
        } else {
            loadInterstitial(activity);
        }

        launchTarget();
    }

    public void setShowInterstitialOnClose(boolean showInterstitialOnClose) {
        this.showInterstitialOnClose = showInterstitialOnClose;
    }

    public boolean getNoAds() {
        return noAds;
    }
}
