/*
 * Static helpers that put a Realm instance and a Retrofit client straight into a MapsInteractor's
 * package-visible fields.
 */
package pl.weldevo.muso.mainActivity;

import retrofit2.Retrofit;

import io.realm.Realm;

public final class MapsInteractorInjector {
    public static void injectRealm(MapsInteractor interactor, Realm realm) {
        interactor.realm = realm;
    }
    public static void injectApiClient(MapsInteractor interactor, Retrofit apiClient) {
        interactor.apiClient = apiClient;
    }
}
