/*
 * Bridges InteractorModule.provideLoginInteractor into Dagger's Factory form. The static helpers
 * mirror get so callers can skip creating an instance. A null module result raises
 * NullPointerException with the fixed message rather than reaching the caller.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.loginActivity.LoginModel;

/**
 * Yields LoginModel from provideLoginInteractor. It does not cache, so each get() builds a new
 * object.
 */
public final class LoginInteractorFactory implements Factory<LoginModel> {
  private final InteractorModule module;

  public LoginInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public LoginModel get() {
    return provideLoginInteractor(module);
  }

  public static LoginModel provideLoginInteractor(InteractorModule instance) {
    return provideNonNullLoginInteractor(instance);
  }

  /**
   * Equivalent to the public constructor, offered as a static method.
   */
  public static LoginInteractorFactory create(InteractorModule module) {
    return new LoginInteractorFactory(module);
  }

  public static LoginModel provideNonNullLoginInteractor(InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
