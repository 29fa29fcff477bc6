package pl.weldevo.muso.loginActivity;

/**
 * Sets the presenter field directly. This requires the field to stay package-private.
 */
public final class LoginActivityInjector2 {
  public static void injectPresenter(LoginActivity instance, LoginActivityPresenter object) {
    instance.presenter = object;
  }
}
