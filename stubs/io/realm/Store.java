// Stand-in for Realm (no JVM build exists): one in-memory store for every handle. Rows by class, never handed out: each query gives objects of its own, filled from the rows as Realm's proxies are, so a field without Realm accessors starts fresh. What a transaction changed in them goes to their rows when it commits, and then all handed-out objects are read again. An object with an "id" field replaces the stored one of the same id; the models in its lists are stored too.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.UnaryOperator;

final class Store {
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    /** Each handed-out object with its row and the values it was given. */
    private final Map<Object, Object[]> handedOut = new WeakHashMap<>();
    final List<Runnable> commitListeners = new ArrayList<>();

    synchronized List<Object> rows(Class<?> type) {
        List<Object> rows = tables.get(type);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    /** An object of its own for a row, as a query gives it. */
    @SuppressWarnings("unchecked")
    synchronized <E> E handOut(E row) {
        E object = (E) newInstance(row.getClass());
        fill(object, row);
        return object;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> E upsert(E object) {
        return handOut((E) store(object));
    }

    synchronized void delete(Object object) {
        Object row = rowOf(object);
        List<Object> rows = tables.get(row.getClass());
        if (rows != null) rows.removeIf(stored -> stored == row);
    }

    synchronized void clear() {
        tables.clear();
    }

    void committed() {
        synchronized (this) {
            List<Map.Entry<Object, Object[]>> entries = new ArrayList<>(handedOut.entrySet());
            // Objects whose row was deleted are skipped, so their changes are dropped; Realm makes
            // such objects invalid and throws when they are used.
            entries.removeIf(entry -> !stored(entry.getValue()[0]));
            for (Map.Entry<Object, Object[]> entry : entries) {
                // Any change since the object was filled is written here, even one made outside a
                // transaction; Realm throws on such a change.
                if (!Arrays.equals(values(entry.getKey()), (Object[]) entry.getValue()[1])) {
                    write(entry.getKey(), entry.getValue()[0]);
                }
            }
            for (Map.Entry<Object, Object[]> entry : entries) fill(entry.getKey(), entry.getValue()[0]);
        }
        for (Runnable listener : new ArrayList<>(commitListeners)) listener.run();
    }

    static Object read(Object object, String name) {
        try {
            Field field = field(object.getClass(), name);
            if (field == null) throw new IllegalArgumentException("No field " + name + " in " + object.getClass());
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An unmanaged copy, with the models in its lists copied too. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        E copy = (E) newInstance(object.getClass());
        transfer(object, copy, Store::copy);
        return copy;
    }

    /** The row of a handed-out object; the row to update or a new one for any other. */
    private Object store(Object object) {
        Object row = handedOut.containsKey(object) ? rowOf(object) : find(object);
        if (row == null) {
            row = newInstance(object.getClass());
            tables.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(row);
        }
        write(object, row);
        return row;
    }

    private Object find(Object object) {
        // Matched on a field named id, not on a primary key annotation; Realm's
        // copyToRealmOrUpdate throws for a model without a primary key, while here it always adds
        // a new row.
        if (field(object.getClass(), "id") == null) return null;
        for (Object row : rows(object.getClass())) {
            if (Objects.equals(read(row, "id"), read(object, "id"))) return row;
        }
        return null;
    }

    private Object rowOf(Object object) {
        Object[] entry = handedOut.get(object);
        return entry == null ? object : entry[0];
    }

    private boolean stored(Object row) {
        List<Object> rows = tables.get(row.getClass());
        return rows != null && rows.stream().anyMatch(stored -> stored == row);
    }

    /** The object's values; the models in its lists as their rows. */
    private Object[] values(Object object) {
        List<Field> fields = persisted(object.getClass());
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < values.length; i++) {
                Object value = fields.get(i).get(object);
                if (value instanceof Collection) {
                    List<Object> rows = new ArrayList<>();
                    for (Object item : (Collection<?>) value) rows.add(rowOf(item));
                    value = rows;
                }
                values[i] = value;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private void fill(Object object, Object row) {
        transfer(row, object, this::handOut);
        handedOut.put(object, new Object[]{row, values(object)});
    }

    /** Writes the object's values to its row; an unmanaged model in its lists is stored. */
    private void write(Object object, Object row) {
        transfer(object, row, item -> handedOut.containsKey(item) ? rowOf(item) : store(item));
    }

    /** Sets the kept fields of one object from another; each model in a list passes through the given step. */
    private static void transfer(Object from, Object to, UnaryOperator<Object> model) {
        try {
            for (Field field : persisted(from.getClass())) {
                Object value = field.get(from);
                if (value instanceof Collection) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (Collection<?>) value) list.add(item instanceof RealmModel ? model.apply(item) : item);
                    value = list;
                }
                field.set(to, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields Realm keeps: in a model with Realm accessors, only those that have them. */
    private static List<Field> persisted(Class<?> type) {
        Set<String> accessors = new HashSet<>();
        for (Method method : type.getMethods()) {
            if (method.getName().startsWith("realmGet$")) accessors.add(method.getName().substring(9));
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()
                        || !accessors.isEmpty() && !accessors.contains(field.getName())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object newInstance(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
