// Stand-in for Realm (no JVM build exists): the accessors Realm generates for DeleteUser.
package io.realm;

public interface pl_weldevo_muso_models_DeleteUserRealmProxyInterface {
    int realmGet$userId();

    void realmSet$userId(int value);
}
