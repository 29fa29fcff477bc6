/*
 * Realm-stored holder for a single int timestamp. It has no Gson annotations, so it is filled
 * through its setter rather than mapped from a JSON key.
 */
package pl.weldevo.muso.models;

import io.realm.RealmObject;
import io.realm.pl_weldevo_muso_models_TimestampRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Timestamp extends RealmObject implements pl_weldevo_muso_models_TimestampRealmProxyInterface {
    private int timestamp;

    public Timestamp() {
        // Realm proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Reads through realmGet$ so that a managed Realm proxy can supply the stored value instead of
     * the field.
     */
    public int getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(int timestamp) {
        realmSet$timestamp(timestamp);
    }

    @Override
    public int realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
