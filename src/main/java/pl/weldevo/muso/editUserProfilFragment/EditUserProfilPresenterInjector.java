package pl.weldevo.muso.editUserProfilFragment;

import e.s;

import io.realm.t;

/**
 * Field injector for {@link EditUserProfilPresenter}.
 */
public final class EditUserProfilPresenterInjector {
  /**
   * Must run before the presenter's constructor reads retrofit2.
   */
  public static void injectRetrofit(EditUserProfilPresenter target, s retrofit) {
    target.retrofit2 = retrofit;
  }

  public static void injectRealm(EditUserProfilPresenter target, t realm) {
    target.realm2 = realm;
  }
}
