package pl.weldevo.ads.controller;

/**
 * One interstitial ad: shown when ready, dropped when the screen goes.
 */
public interface AdController {
    void show();

    /**
     * After this the ad's callbacks no longer reach the listener.
     */
    void destroy();
}
