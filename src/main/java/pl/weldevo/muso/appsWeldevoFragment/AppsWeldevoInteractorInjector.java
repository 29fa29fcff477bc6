package pl.weldevo.muso.appsWeldevoFragment;

import e.s;

import io.realm.t;

/**
 * Field setters the component calls, with no null checks.
 */
public final class AppsWeldevoInteractorInjector {
  public static void injectService(AppsWeldevoInteractor instance, s service) {
    instance.service = service;
  }

  public static void injectRealm(AppsWeldevoInteractor instance, t realm) {
    instance.realm = realm;
  }
}
