/*
 * Exposes PresenterModule.provideMapsPresenter as a Factory, rejecting null. DaggerAppComponent
 * wraps it in DoubleCheck, so through that component every MapsActivity receives the same
 * presenter.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.mainActivity.MapsPresenter;

public final class MapsPresenterFactory implements Factory<MapsPresenter> {
  private final PresenterModule module;

  public MapsPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MapsPresenter get() {
    return provideMapsPresenter(module);
  }

  public static MapsPresenter provideMapsPresenter(PresenterModule instance) {
    return provideNonNullMapsPresenter(instance);
  }

  public static MapsPresenterFactory create(PresenterModule module) {
    return new MapsPresenterFactory(module);
  }

  /**
   * provideMapsPresenter forwards here, and this method performs the null check.
   */
  public static MapsPresenter provideNonNullMapsPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMapsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
