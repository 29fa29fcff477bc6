// Stand-in for Realm (no JVM build exists): one in-memory store for every handle. A query on one class, matched on Java field names.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final Class<E> type;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Class<E> type) {
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        conditions.add(new Object[]{fieldName, value, true});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, Sort.ASCENDING);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        for (Object row : Realm.STORE.rows(type)) {
            if (matches(row)) {
                found.add(type.cast(Realm.STORE.handOut(row)));
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        for (Object[] condition : conditions) {
            Object value = Store.read(object, (String) condition[0]);
            // Number fields are compared by their int value; Realm compares the full stored value.
            boolean equal = value instanceof Number && condition[1] != null
                    ? ((Number) value).intValue() == (Integer) condition[1]
                    : Objects.equals(value, condition[1]);
            if (equal == (condition.length > 2)) return false;
        }
        return true;
    }
}
