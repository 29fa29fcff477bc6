/*
 * Realm-stored record that holds one user id, which Gson reads from and writes to the JSON key
 * user_id.
 */
package pl.weldevo.muso.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.pl_weldevo_muso_models_DeleteUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DeleteUser extends RealmObject implements pl_weldevo_muso_models_DeleteUserRealmProxyInterface {
    @Expose
    @SerializedName("user_id")
    private int userId;

    public DeleteUser() {
        // Realm proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The public accessors go through realmGet$/realmSet$ so that a Realm proxy subclass can
     * override them and reach the database instead of the plain field.
     */
    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
