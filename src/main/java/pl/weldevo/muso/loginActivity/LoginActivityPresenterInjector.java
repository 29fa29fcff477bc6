package pl.weldevo.muso.loginActivity;

/**
 * Assigns the given LoginModel to the presenter's package-visible loginModel field.
 */
public final class LoginActivityPresenterInjector {
  public static void injectLoginModel(LoginActivityPresenter instance, LoginModel loginModel) {
    instance.loginModel = loginModel;
  }

}
