/*
 * A Dagger factory that opens a Realm through RealmModule.openRealm, asking the configuration
 * provider for its value again on every get. Nothing is cached here, so each get returns whatever
 * openRealm yields at that moment, and a null result raises a NullPointerException.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmFactory implements Factory<Realm> {
    private final RealmModule module;
    private final Provider<RealmConfiguration> realmConfigurationProvider;

    public RealmFactory(RealmModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
        this.module = module;
        this.realmConfigurationProvider = realmConfigurationProvider;
    }

    public static Realm provideRealm(RealmModule inst, RealmConfiguration realmConfiguration) {
        return Preconditions.checkNotNull(inst.openRealm(realmConfiguration), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the provider first and passes the resulting configuration to the other overload.
     */
    public static Realm provideRealm(RealmModule inst, Provider<RealmConfiguration> realmConfigurationProvider) {
        return provideRealm(inst, realmConfigurationProvider.get());
    }

    @Override
    public Realm get() {
        return this.getRealm();
    }

    public Realm getRealm() {
        return provideRealm(this.module, this.realmConfigurationProvider);
    }
}
