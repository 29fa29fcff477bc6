/*
 * A Dagger factory that asks RealmModule for a RealmConfiguration on every get call. If the module
 * returns null, Preconditions.checkNotNull throws a NullPointerException. The static methods let
 * generated code run the provision without a factory instance.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

/**
 * Provides the module's Realm configuration.
 */
public final class RealmConfigurationFactory implements Factory<RealmConfiguration> {
    private final RealmModule module;

    public RealmConfigurationFactory(RealmModule module) {
        this.module = module;
    }

    public static RealmConfiguration provideRealmConfiguration(RealmModule inst) {
        return provideRealmConfigurationChecked(inst);
    }

    /**
     * Any null from createRealmConfiguration fails here, not later when a Realm is opened.
     */
    public static RealmConfiguration provideRealmConfigurationChecked(RealmModule inst) {
        return Preconditions.checkNotNull(inst.createRealmConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RealmConfiguration get() {
        return this.getRealmConfiguration();
    }

    public RealmConfiguration getRealmConfiguration() {
        return provideRealmConfiguration(this.module);
    }
}
