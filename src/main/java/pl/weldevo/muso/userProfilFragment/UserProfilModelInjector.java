package pl.weldevo.muso.userProfilFragment;

import retrofit2.Retrofit;

import io.realm.Realm;

/**
 * Sets the model's injected fields directly.
 */
public final class UserProfilModelInjector {
    public static void injectRetrofit(UserProfilModel target, Retrofit proxyInstance) {
        target.retrofit = proxyInstance;
    }

    public static void injectRealm(UserProfilModel target, Realm proxyInstance) {
        target.realm = proxyInstance;
    }
}
