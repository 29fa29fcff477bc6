package pl.weldevo.muso.loginActivity;

import retrofit2.Retrofit;

import io.realm.Realm;

/**
 * Writes retrofit and realm into LoginModel directly. Both fields must stay package-private
 * for this.
 */
public final class LoginModelInjector {
  public static void injectRetrofit(LoginModel instance, Retrofit retrofit) {
    // LoginModel's constructor reads this right after its inject call, so it must be set by then.
    instance.retrofit = retrofit;
  }

  public static void injectRealm(LoginModel instance, Realm realm) {
    instance.realm = realm;
  }

}
