package pl.weldevo.muso.favoriteUserListFragment;

import retrofit2.Retrofit;

import io.realm.Realm;

/**
 * Field injector for {@link FavoriteUserListRepository}.
 */
public final class FavoriteUserListRepositoryInjector {
  /**
   * Must run before the repository constructor reads retrofit3.
   */
  public static void injectRetrofit(FavoriteUserListRepository target, Retrofit retrofit) {
    target.retrofit3 = retrofit;
  }

  public static void injectRealm(FavoriteUserListRepository target, Realm realm) {
    target.realm3 = realm;
  }
}
