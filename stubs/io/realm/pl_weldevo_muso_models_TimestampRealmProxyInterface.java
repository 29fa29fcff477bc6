// Stand-in for Realm (no JVM build exists): the accessors Realm generates for Timestamp.
package io.realm;

public interface pl_weldevo_muso_models_TimestampRealmProxyInterface {
    int realmGet$timestamp();

    void realmSet$timestamp(int value);
}
