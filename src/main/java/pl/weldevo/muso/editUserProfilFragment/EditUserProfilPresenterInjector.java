package pl.weldevo.muso.editUserProfilFragment;

import retrofit2.Retrofit;

import io.realm.Realm;

/**
 * Field injector for {@link EditUserProfilPresenter}.
 */
public final class EditUserProfilPresenterInjector {
  /**
   * Must run before the presenter's constructor reads retrofit.
   */
  public static void injectRetrofit(EditUserProfilPresenter target, Retrofit retrofit) {
    target.retrofit = retrofit;
  }

  public static void injectRealm(EditUserProfilPresenter target, Realm realm) {
    target.realm = realm;
  }
}
