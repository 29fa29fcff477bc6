// Stand-in for Realm (no JVM build exists): one in-memory store for every handle. Results are live: each read runs the query again, and a loop runs over a snapshot, as in Realm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, fieldName, sortOrder);
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        List<E> rows = query.run();
        if (sortField != null) {
            Comparator<E> comparator = (a, b) -> ((Comparable<Object>) Store.read(a, sortField)).compareTo(Store.read(b, sortField));
            Collections.sort(rows, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }
}
