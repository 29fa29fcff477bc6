package pl.weldevo.muso.favoriteUserListFragment;

import e.s;

import io.realm.t;

/**
 * Field injector for {@link FavoriteUserListRepository}.
 */
public final class FavoriteUserListRepositoryInjector {
  /**
   * Must run before the repository constructor reads retrofit3.
   */
  public static void injectRetrofit(FavoriteUserListRepository target, s retrofit) {
    target.retrofit3 = retrofit;
  }

  public static void injectRealm(FavoriteUserListRepository target, t realm) {
    target.realm3 = realm;
  }
}
