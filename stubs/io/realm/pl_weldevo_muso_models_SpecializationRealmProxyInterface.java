// Stand-in for Realm (no JVM build exists): the accessors Realm generates for Specialization.
package io.realm;

public interface pl_weldevo_muso_models_SpecializationRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$name();

    void realmSet$name(String value);

    int realmGet$isMySpecialization();

    void realmSet$isMySpecialization(int value);
}
