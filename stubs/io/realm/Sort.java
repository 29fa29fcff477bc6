// Stand-in for Realm (no JVM build exists): one in-memory store for every handle.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
