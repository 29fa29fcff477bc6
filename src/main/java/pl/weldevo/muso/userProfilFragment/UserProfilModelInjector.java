package pl.weldevo.muso.userProfilFragment;

import e.s;

import io.realm.t;

/**
 * Sets the model's injected fields directly.
 */
public final class UserProfilModelInjector {
    public static void injectRetrofit(UserProfilModel target, s proxyInstance) {
        target.retrofit = proxyInstance;
    }

    public static void injectRealm(UserProfilModel target, t proxyInstance) {
        target.realm = proxyInstance;
    }
}
