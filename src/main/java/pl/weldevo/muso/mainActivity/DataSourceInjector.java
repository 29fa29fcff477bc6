package pl.weldevo.muso.mainActivity;

import e.s;

import io.realm.t;

/**
 * Setters used by the injector to fill the interactor's package-visible realm and apiClient fields
 * after construction.
 */
public final class DataSourceInjector {
    public static void injectRealm(MapsInteractor interactor, t realm) {
        interactor.realm = realm;
    }
    /**
     * Overwrites any client already set; nothing here checks for null.
     */
    public static void injectDelegate(MapsInteractor interactor, s apiClient) {
        interactor.apiClient = apiClient;
    }
}
