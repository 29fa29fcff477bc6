/*
 * Assigns the given presenter to LoginActivity's package-visible presenter field.
 */
package pl.weldevo.muso.loginActivity;

public final class LoginActivityInjector {
  public static void injectPresenter(LoginActivity instance, LoginActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
