// Stand-in for Realm (no JVM build exists): the accessors Realm generates for Localization.
package io.realm;

public interface pl_weldevo_muso_models_LocalizationRealmProxyInterface {
    Integer realmGet$id();

    void realmSet$id(Integer value);

    Integer realmGet$userId();

    void realmSet$userId(Integer value);

    String realmGet$lat();

    void realmSet$lat(String value);

    String realmGet$lng();

    void realmSet$lng(String value);

    Integer realmGet$time();

    void realmSet$time(Integer value);
}
