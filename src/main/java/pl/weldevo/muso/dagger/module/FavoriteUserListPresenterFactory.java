/*
 * Exposes PresenterModule.provideFavoriteUserListPresenter as a Factory, throwing
 * NullPointerException if the module returns null. DaggerAppComponent wraps it in DoubleCheck, so
 * through that component every FavoriteUserListFragment shares one presenter.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListPresenter;

public final class FavoriteUserListPresenterFactory implements Factory<FavoriteUserListPresenter> {
  private final PresenterModule module;

  public FavoriteUserListPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public FavoriteUserListPresenter get() {
    return provideFavoriteUserListPresenter(module);
  }

  public static FavoriteUserListPresenter provideFavoriteUserListPresenter(PresenterModule instance) {
    return provideNonNullFavoriteUserListPresenter(instance);
  }

  public static FavoriteUserListPresenterFactory create(PresenterModule module) {
    return new FavoriteUserListPresenterFactory(module);
  }

  /**
   * The null check sits here; provideFavoriteUserListPresenter only forwards to it.
   */
  public static FavoriteUserListPresenter provideNonNullFavoriteUserListPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFavoriteUserListPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
