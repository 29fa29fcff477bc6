/*
 * Adapts InteractorModule.provideAppsWeldevoInteractor to Dagger's Factory interface. get forwards
 * through two static helpers, and a null result is turned into NullPointerException. Nothing
 * caches, so each get asks the module for a fresh interactor.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoInteractor;

public final class AppsWeldevoInteractorFactory implements Factory<AppsWeldevoInteractor> {
  private final InteractorModule module;

  public AppsWeldevoInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public AppsWeldevoInteractor get() {
    return provideAppsWeldevoInteractor(module);
  }

  public static AppsWeldevoInteractor provideAppsWeldevoInteractor(InteractorModule instance) {
    return provideNonNullAppsWeldevoInteractor(instance);
  }

  public static AppsWeldevoInteractorFactory create(InteractorModule module) {
    return new AppsWeldevoInteractorFactory(module);
  }

  /**
   * This static path lets code obtain an interactor from a module without creating a factory.
   */
  public static AppsWeldevoInteractor provideNonNullAppsWeldevoInteractor(InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppsWeldevoInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
