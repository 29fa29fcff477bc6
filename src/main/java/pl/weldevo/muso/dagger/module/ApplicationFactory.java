/*
 * Supplies the Application held by an ApplicationHolder through Dagger's Factory interface. A null
 * holder value ends in NullPointerException with a fixed message. A null holder itself throws as
 * soon as getApplication is dereferenced.
 */
package pl.weldevo.muso.dagger.module;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final ApplicationHolder module;

  public ApplicationFactory(ApplicationHolder module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so the holder is read on each call.
   */
  @Override
  public Application get() {
    return provideApplication(module);
  }

  /**
   * Only forwards to provideNonNullApplication. Both methods are static, so callers can get the
   * value without a factory instance.
   */
  public static Application provideApplication(ApplicationHolder instance) {
    return provideNonNullApplication(instance);
  }

  public static ApplicationFactory create(ApplicationHolder module) {
    return new ApplicationFactory(module);
  }

  public static Application provideNonNullApplication(ApplicationHolder instance) {
    return Preconditions.checkNotNull(
        instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
