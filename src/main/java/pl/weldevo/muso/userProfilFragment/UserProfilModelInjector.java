/*
 * Static setters that each write one of the model's injected fields, realm or retrofit, directly.
 */
package pl.weldevo.muso.userProfilFragment;

import retrofit2.Retrofit;

import io.realm.Realm;

public final class UserProfilModelInjector {
    public static void injectRetrofit(UserProfilModel target, Retrofit retrofit) {
        target.retrofit = retrofit;
    }

    public static void injectRealm(UserProfilModel target, Realm realm) {
        target.realm = realm;
    }
}
