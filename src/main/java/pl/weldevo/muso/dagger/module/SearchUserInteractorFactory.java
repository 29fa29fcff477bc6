/*
 * Exposes InteractorModule.provideSearchUserInteractor as a Factory of SearchUserInteractor. get
 * forwards through two static helpers, and a null module result becomes NullPointerException. No
 * caching happens, so each get yields a new interactor.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.searchUserFragment.SearchUserInteractor;

public final class SearchUserInteractorFactory implements Factory<SearchUserInteractor> {
  private final InteractorModule module;

  public SearchUserInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public SearchUserInteractor get() {
    return provideSearchUserInteractor(module);
  }

  public static SearchUserInteractor provideSearchUserInteractor(InteractorModule instance) {
    return provideNonNullSearchUserInteractor(instance);
  }

  public static SearchUserInteractorFactory create(InteractorModule module) {
    return new SearchUserInteractorFactory(module);
  }

  /**
   * Holds the null check; provideSearchUserInteractor only forwards here.
   */
  public static SearchUserInteractor provideNonNullSearchUserInteractor(InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchUserInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
