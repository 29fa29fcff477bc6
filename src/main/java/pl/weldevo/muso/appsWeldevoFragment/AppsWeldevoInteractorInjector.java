/*
 * Fills the interactor's package-private Retrofit and Realm fields; AppComponentImpl calls
 * injectService first, then injectRealm.
 */
package pl.weldevo.muso.appsWeldevoFragment;

import retrofit2.Retrofit;

import io.realm.Realm;

public final class AppsWeldevoInteractorInjector {
  public static void injectService(AppsWeldevoInteractor instance, Retrofit service) {
    instance.service = service;
  }

  public static void injectRealm(AppsWeldevoInteractor instance, Realm realm) {
    instance.realm = realm;
  }
}
