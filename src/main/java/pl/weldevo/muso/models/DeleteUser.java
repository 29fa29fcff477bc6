package pl.weldevo.muso.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import io.realm.RealmObject;
import io.realm.ar;
import io.realm.internal.RealmObjectProxy;

/**
 * A Realm-stored record that holds only the id of a user, mapped from user_id.
 */
public class DeleteUser extends RealmObject implements ar {
    @a_2
    @c_2(a = "user_id")
    private int userId;

    public DeleteUser() {
        // Realm proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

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
