package pl.weldevo.muso.loginActivity;

import retrofit2.Retrofit;

import io.realm.Realm;

/**
 * Writes retrofit and realm into LoginActivity2 directly. Both fields must stay package-private
 * for this.
 */
public final class LoginActivityInjector {
  public static void injectRetrofit(LoginActivity2 instance, Retrofit object) {
    instance.retrofit = object;
  }

  public static void injectRealm(LoginActivity2 instance, Realm object) {
    instance.realm = object;
  }

}
