/*
 * Writes the given repository straight into the presenter's package-private field, which works
 * because both share a package.
 */
package pl.weldevo.muso.favoriteUserListFragment;

/**
 * Field injector for {@link FavoriteUserListPresenter}.
 */
public final class FavoriteUserListPresenterInjector {
  public static void injectRepository(FavoriteUserListPresenter target,
      FavoriteUserListRepository repository) {
    target.repository = repository;
  }
}
