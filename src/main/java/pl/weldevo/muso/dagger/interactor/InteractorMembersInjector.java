/*
 * Puts Retrofit and Realm into MusoInteractor's package-private fields, which MusoInteractor only
 * reads and never sets itself.
 */
package pl.weldevo.muso.dagger.interactor;

import io.realm.Realm;

import retrofit2.Retrofit;

public final class InteractorMembersInjector {
    public static void injectRetrofit(MusoInteractor injectObject, Retrofit retrofit) {
        injectObject.retrofit = retrofit;
    }

    public static void injectRealm(MusoInteractor injectObject, Realm realm) {
        injectObject.realm = realm;
    }
}
