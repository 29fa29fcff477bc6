/*
 * Adapts PresenterModule.provideAppsWeldevoPresenter to Dagger's Factory interface, rejecting a
 * null result through Preconditions. DaggerAppComponent wraps this factory in DoubleCheck, so
 * through that component the module is called once.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoPresenter;

public final class AppsWeldevoPresenterFactory implements Factory<AppsWeldevoPresenter> {
  private final PresenterModule module;

  public AppsWeldevoPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public AppsWeldevoPresenter get() {
    return provideAppsWeldevoPresenter(module);
  }

  public static AppsWeldevoPresenter provideAppsWeldevoPresenter(PresenterModule instance) {
    return provideNonNullAppsWeldevoPresenter(instance);
  }

  public static AppsWeldevoPresenterFactory create(PresenterModule module) {
    return new AppsWeldevoPresenterFactory(module);
  }

  /**
   * Static, so the presenter can be requested straight from a module with no factory object.
   */
  public static AppsWeldevoPresenter provideNonNullAppsWeldevoPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppsWeldevoPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
