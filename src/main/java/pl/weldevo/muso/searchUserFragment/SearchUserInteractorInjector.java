/*
 * Stores given Retrofit and Realm instances straight into the interactor's package-private fields,
 * which its constructor and Realm calls read.
 */
package pl.weldevo.muso.searchUserFragment;

import io.realm.Realm;

import retrofit2.Retrofit;

public final class SearchUserInteractorInjector {

  public static void injectRetrofit(SearchUserInteractor searchUserInteractor, Retrofit retrofit) {
    searchUserInteractor.retrofit = retrofit;
  }

  public static void injectRealm(SearchUserInteractor searchUserInteractor, Realm realm) {
    searchUserInteractor.realm = realm;
  }
}
