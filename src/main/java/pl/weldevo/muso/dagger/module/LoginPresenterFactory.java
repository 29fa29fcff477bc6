/*
 * Exposes PresenterModule.provideLoginPresenter as a Factory, rejecting a null result.
 * DaggerAppComponent wraps this factory in DoubleCheck, so through that component the login
 * presenter is built once, on the first LoginActivity injection.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.loginActivity.LoginActivityPresenter;

public final class LoginPresenterFactory implements Factory<LoginActivityPresenter> {
  private final PresenterModule module;

  public LoginPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public LoginActivityPresenter get() {
    return provideLoginPresenter(module);
  }

  public static LoginActivityPresenter provideLoginPresenter(PresenterModule instance) {
    return provideNonNullLoginPresenter(instance);
  }

  public static LoginPresenterFactory create(PresenterModule module) {
    return new LoginPresenterFactory(module);
  }

  /**
   * The only place in this class that checks for a null presenter.
   */
  public static LoginActivityPresenter provideNonNullLoginPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
