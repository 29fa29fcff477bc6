/*
 * Realm-stored authentication token whose fields Gson fills from the keys id, access_token,
 * token_type, expires_in, refresh_token and scope. MapsPresenter.getToken returns one of these
 * through its data source. Each public accessor passes through a realmGet$/realmSet$ pair that a
 * Realm proxy can override to reach the database. No code here checks expiry or builds an
 * authorization header; callers combine tokenType and accessToken themselves.
 */
package pl.weldevo.muso.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.pl_weldevo_muso_models_TokenRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Token extends RealmObject implements pl_weldevo_muso_models_TokenRealmProxyInterface {

    /**
     * Record id taken from the JSON key id. It is separate from the token strings.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("token_type")
    private String tokenType;
    /**
     * Holds the raw expires_in number. Nothing here converts it to an absolute expiry time.
     */
    @Expose
    @SerializedName("expires_in")
    private int expiresIn;
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Declared as an int, so the scope value from JSON is held as a number.
     */
    @Expose
    @SerializedName("scope")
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

    /**
     * Returns the token text only, without the token type in front of it.
     */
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

    /**
     * Returns the stored refresh token, which can be null if the response left it out.
     */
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

    /**
     * Overrides the proxy interface. For a managed object Realm supplies database-backed bodies
     * for every accessor below.
     */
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

    /**
     * Plain field write on an unmanaged object. A managed proxy persists the value instead.
     */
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
