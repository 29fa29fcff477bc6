/*
 * Exposes InteractorModule.provideMapsInteractor as a Factory of MapsInteractor. get forwards
 * through two static helpers, and a null module result becomes NullPointerException. Each get
 * builds a new interactor.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.mainActivity.MapsInteractor;

public final class MapsInteractorFactory implements Factory<MapsInteractor> {
  private final InteractorModule module;

  public MapsInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public MapsInteractor get() {
    return provideMapsInteractor(module);
  }

  public static MapsInteractor provideMapsInteractor(InteractorModule instance) {
    return provideNonNullMapsInteractor(instance);
  }

  public static MapsInteractorFactory create(InteractorModule module) {
    return new MapsInteractorFactory(module);
  }

  /**
   * Static, so callers holding a module need no factory object.
   */
  public static MapsInteractor provideNonNullMapsInteractor(InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMapsInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
