// Stand-in for Realm (no JVM build exists): one in-memory store for every handle. A list field of a model: a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    public RealmList() {
    }
}
