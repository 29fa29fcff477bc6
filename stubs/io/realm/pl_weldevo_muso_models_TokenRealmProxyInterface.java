// Stand-in for Realm (no JVM build exists): the accessors Realm generates for Token.
package io.realm;

public interface pl_weldevo_muso_models_TokenRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$accessToken();

    void realmSet$accessToken(String value);

    String realmGet$tokenType();

    void realmSet$tokenType(String value);

    int realmGet$expiresIn();

    void realmSet$expiresIn(int value);

    String realmGet$refreshToken();

    void realmSet$refreshToken(String value);

    int realmGet$scope();

    void realmSet$scope(int value);
}
