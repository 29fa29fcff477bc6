package pl.weldevo.muso.loginActivity;

import e.s;

import io.realm.t;

/**
 * Writes retrofit and realm into LoginActivity2 directly. Both fields must stay package-private
 * for this.
 */
public final class LoginActivityInjector {
  public static void injectRetrofit(LoginActivity2 instance, s object) {
    instance.retrofit = object;
  }

  public static void injectRealm(LoginActivity2 instance, t object) {
    instance.realm = object;
  }

}
