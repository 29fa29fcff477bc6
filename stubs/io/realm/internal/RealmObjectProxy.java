// Stand-in for Realm (no JVM build exists): one in-memory store for every handle. The stand-in never implements this.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
