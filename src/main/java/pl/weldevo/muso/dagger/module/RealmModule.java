/*
 * Initializes Realm with the given context on construction, which has to happen before openRealm
 * runs. It also supplies a configuration named default.realm.
 */
package pl.weldevo.muso.dagger.module;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmModule {

    public RealmModule(Context app) {
        Realm.init(app);
    }

    Realm openRealm(RealmConfiguration realmConfiguration) {
        Realm realm;

        try {
            // The default instance is tried first, and the passed configuration is used only when
            // that throws.
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            // fall back to the provided configuration
            realm = Realm.getInstance(realmConfiguration);
        }
        return realm;
    }

    RealmConfiguration createRealmConfiguration() {
        return new RealmConfiguration.Builder()
                .name("default.realm")
                .build();
    }
}
