// Stand-in for Realm (no JVM build exists): one in-memory store for every handle.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
