// Stand-in for Realm (no JVM build exists): the accessors Realm generates for MusoApps.
package io.realm;

public interface pl_weldevo_muso_models_MusoAppsRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    int realmGet$graphicId();

    void realmSet$graphicId(int value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$graphicName();

    void realmSet$graphicName(String value);

    String realmGet$linkToAppStore();

    void realmSet$linkToAppStore(String value);

    String realmGet$packageName();

    void realmSet$packageName(String value);

    int realmGet$isMyApps();

    void realmSet$isMyApps(int value);
}
