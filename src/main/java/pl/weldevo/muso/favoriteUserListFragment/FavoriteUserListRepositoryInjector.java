package pl.weldevo.muso.favoriteUserListFragment;

import retrofit2.Retrofit;

import io.realm.Realm;

/**
 * Field injector for {@link FavoriteUserListRepository}.
 */
public final class FavoriteUserListRepositoryInjector {
  /**
   * Must run before the repository constructor reads retrofit.
   */
  public static void injectRetrofit(FavoriteUserListRepository target, Retrofit retrofit) {
    target.retrofit = retrofit;
  }

  public static void injectRealm(FavoriteUserListRepository target, Realm realm) {
    target.realm = realm;
  }
}
