// Stand-in for Realm (no JVM build exists): one in-memory store for every handle. A stored object; it keeps no fields of its own, so Gson sees only the model's.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        // An object that was never stored is silently left alone here; Realm throws
        // IllegalStateException.
        Realm.STORE.delete(this);
    }

    public final void removeAllChangeListeners() {
    }
}
