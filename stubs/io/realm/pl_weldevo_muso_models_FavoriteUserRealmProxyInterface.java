// Stand-in for Realm (no JVM build exists): the accessors Realm generates for FavoriteUser.
package io.realm;

public interface pl_weldevo_muso_models_FavoriteUserRealmProxyInterface {
    Integer realmGet$id();

    void realmSet$id(Integer value);

    int realmGet$favoriteUserId();

    void realmSet$favoriteUserId(int value);

    int realmGet$userId();

    void realmSet$userId(int value);

    int realmGet$createdAt();

    void realmSet$createdAt(int value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$surname();

    void realmSet$surname(String value);

    String realmGet$nick();

    void realmSet$nick(String value);

    String realmGet$graphicName();

    void realmSet$graphicName(String value);

    String realmGet$shortDescription();

    void realmSet$shortDescription(String value);
}
