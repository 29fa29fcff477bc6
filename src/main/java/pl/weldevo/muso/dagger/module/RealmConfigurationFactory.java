package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

/**
 * The module field is never assigned here, so get() passes null into the static provider unless it
 * is set elsewhere.
 */
public final class RealmConfigurationFactory implements Factory<RealmConfiguration> {
    private RealmModule module;

    public static RealmConfiguration provideRealmConfiguration(RealmModule inst) {
        return provideRealmConfigurationChecked(inst);
    }

    public static RealmConfiguration provideRealmConfigurationChecked(RealmModule inst) {
        // A null configuration fails here rather than reaching the Realm opener.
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
