package pl.weldevo.muso.searchUserFragment;

import io.realm.Realm;

import retrofit2.Retrofit;

public final class SearchUserInteractorInjector {

  /**
   * Must be set before the constructor creates the API from it.
   */
  public static void injectRetrofit(SearchUserInteractor searchUserInteractor, Retrofit retrofit4) {
    searchUserInteractor.retrofit4 = retrofit4;
  }

  /**
   * Shared Realm instance used for both writes and the specialization query.
   */
  public static void injectRealm(SearchUserInteractor searchUserInteractor, Realm realm5) {
    searchUserInteractor.realm5 = realm5;
  }
}
