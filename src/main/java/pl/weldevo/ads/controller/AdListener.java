/*
 * Callbacks from AdControllerImpl: the ad loaded, the ad opened, or loading failed with the ad
 * SDK's error code.
 */
package pl.weldevo.ads.controller;

public interface AdListener {
    void onAdReady();

    void onAdShown();

    void onAdFailed(int errorCode);
}
