package pl.weldevo.muso.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import io.realm.RealmObject;
import io.realm.ax;
import io.realm.internal.RealmObjectProxy;

/**
 * A Realm-stored set of OAuth-style token fields mapped from the server's JSON keys.
 */
public class Token extends RealmObject implements ax {

    @a_2
    @c_2(a = "id")
    private int id;
    @a_2
    @c_2(a = "access_token")
    private String accessToken;
    @a_2
    @c_2(a = "token_type")
    private String tokenType;
    /**
     * An int read from expires_in.
     */
    @a_2
    @c_2(a = "expires_in")
    private int expiresIn;
    @a_2
    @c_2(a = "refresh_token")
    private String refreshToken;
    /**
     * Stored as an int, so a scope key in the JSON that is not a number will not fit this field.
     */
    @a_2
    @c_2(a = "scope")
    private int scope;

    public Token() {
        // Realm proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getAccessToken() {
        return realmGet$accessToken();
    }

    public void setAccessToken(String accessToken) {
        realmSet$accessToken(accessToken);
    }

    public String getTokenType() {
        return realmGet$tokenType();
    }

    public void setTokenType(String tokenType) {
        realmSet$tokenType(tokenType);
    }

    public int getExpiresIn() {
        return realmGet$expiresIn();
    }

    public void setExpiresIn(int expiresIn) {
        realmSet$expiresIn(expiresIn);
    }

    public String getRefreshToken() {
        return realmGet$refreshToken();
    }

    public void setRefreshToken(String refreshToken) {
        realmSet$refreshToken(refreshToken);
    }

    public int getScope() {
        return realmGet$scope();
    }

    public void setScope(int scope) {
        realmSet$scope(scope);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$accessToken() {
        return accessToken;
    }

    @Override
    public void realmSet$accessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String realmGet$tokenType() {
        return tokenType;
    }

    @Override
    public void realmSet$tokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public int realmGet$expiresIn() {
        return expiresIn;
    }

    @Override
    public void realmSet$expiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Override
    public String realmGet$refreshToken() {
        return refreshToken;
    }

    @Override
    public void realmSet$refreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public int realmGet$scope() {
        return scope;
    }

    @Override
    public void realmSet$scope(int scope) {
        this.scope = scope;
    }
}
