/*
 * Writes the given presenter straight into the fragment's package-private field, which works
 * because both share a package.
 */
package pl.weldevo.muso.favoriteUserListFragment;

/**
 * Field injector for {@link FavoriteUserListFragment}.
 */
public final class FavoriteUserListFragmentInjector {
  public static void injectPresenter(FavoriteUserListFragment target, FavoriteUserListPresenter presenter) {
    target.presenter = presenter;
  }
}
