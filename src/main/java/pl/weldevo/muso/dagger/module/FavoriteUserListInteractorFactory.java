/*
 * Exposes InteractorModule.provideFavoriteUserListInteractor as a Factory of
 * FavoriteUserListRepository. get goes through two static helpers, and the inner one turns a null
 * module result into NullPointerException. Each get builds a new repository, since no caching
 * happens here.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListRepository;

public final class FavoriteUserListInteractorFactory implements Factory<FavoriteUserListRepository> {
  private final InteractorModule module;

  public FavoriteUserListInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public FavoriteUserListRepository get() {
    return provideFavoriteUserListInteractor(module);
  }

  /**
   * Static, so a repository can be obtained directly from a module instance.
   */
  public static FavoriteUserListRepository provideFavoriteUserListInteractor(
      InteractorModule instance) {
    return provideNonNullFavoriteUserListInteractor(instance);
  }

  public static FavoriteUserListInteractorFactory create(InteractorModule module) {
    return new FavoriteUserListInteractorFactory(module);
  }

  public static FavoriteUserListRepository provideNonNullFavoriteUserListInteractor(
      InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFavoriteUserListInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
