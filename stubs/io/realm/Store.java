// Stand-in for Realm (no JVM build exists): one in-memory store for every handle. Rows by class; an object with an "id" field replaces the stored one of the same id.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Store {
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    final List<Runnable> commitListeners = new ArrayList<>();

    synchronized List<Object> rows(Class<?> type) {
        List<Object> rows = tables.get(type);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    synchronized <E> E upsert(E object) {
        List<Object> rows = tables.computeIfAbsent(object.getClass(), k -> new ArrayList<>());
        Field id = field(object.getClass(), "id");
        if (id != null) {
            for (Object row : rows) {
                if (Objects.equals(read(row, "id"), read(object, "id"))) {
                    copyFields(object, row, false);
                    return (E) row;
                }
            }
        }
        E row = copy(object, false);
        rows.add(row);
        return row;
    }

    synchronized void delete(Object object) {
        List<Object> rows = tables.get(object.getClass());
        if (rows != null) rows.removeIf(row -> row == object);
    }

    synchronized void clear() {
        tables.clear();
    }

    void committed() {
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

    /** A copy of the object; with deep, the models in its lists are copied too. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object, boolean deep) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyFields(object, copy, deep);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to, boolean deep) {
        try {
            for (Class<?> c = from.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
                    field.setAccessible(true);
                    Object value = field.get(from);
                    if (value instanceof Collection) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object item : (Collection<?>) value) {
                            list.add(deep && item instanceof RealmModel ? copy(item, true) : item);
                        }
                        value = list;
                    }
                    field.set(to, value);
                }
            }
        } catch (IllegalAccessException e) {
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
