// Part of the realtime-database stand-in: turns objects into tree values (maps, strings, numbers,
// booleans) by their public getters and fields, and back by their setters and public fields.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Mapper {
    private Mapper() {
    }

    static Object toTree(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Number) return o instanceof Double || o instanceof Float ? (Object) ((Number) o).doubleValue() : (Object) ((Number) o).longValue();
        Map<String, Object> out = new TreeMap<>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) put(out, String.valueOf(e.getKey()), toTree(e.getValue()));
        } else if (o instanceof List) {
            List<?> list = (List<?>) o;
            for (int i = 0; i < list.size(); i++) put(out, String.valueOf(i), toTree(list.get(i)));
        } else {
            // Every public getter and field is written, including those marked @Exclude, which
            // Firebase leaves out.
            for (Method m : o.getClass().getMethods()) {
                String name = property(m);
                if (name == null) continue;
                try {
                    put(out, name, toTree(m.invoke(o)));
                } catch (ReflectiveOperationException ignored) {
                }
            }
            for (Field f : o.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    put(out, f.getName(), toTree(f.get(o)));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return out.isEmpty() ? null : out;
    }

    private static void put(Map<String, Object> out, String key, Object value) {
        if (value != null) out.put(key, value);
    }

    private static String property(Method m) {
        if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) return null;
        String n = m.getName();
        String bare = n.startsWith("get") ? n.substring(3) : n.startsWith("is") && m.getReturnType() == boolean.class ? n.substring(2) : null;
        if (bare == null || bare.isEmpty()) return null;
        return Character.toLowerCase(bare.charAt(0)) + bare.substring(1);
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> out = new TreeMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object value, Class<T> type) {
        if (value == null) return null;
        Class<?> boxed = box(type);
        // Any leaf is turned into its string here, whereas Firebase throws when a non-string value
        // is read as a String.
        if (boxed == String.class) return (T) String.valueOf(value);
        if (boxed == Boolean.class) return (T) value;
        if (value instanceof Number) {
            Number n = (Number) value;
            // An out-of-range long is truncated by intValue, whereas Firebase throws a
            // DatabaseException.
            if (boxed == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (boxed == Long.class) return (T) Long.valueOf(n.longValue());
            if (boxed == Double.class) return (T) Double.valueOf(n.doubleValue());
            if (boxed == Float.class) return (T) Float.valueOf(n.floatValue());
            return (T) value;
        }
        if (!(value instanceof Map)) return boxed.isInstance(value) ? (T) value : null;
        Map<String, Object> map = (Map<String, Object>) value;
        if (Map.class.isAssignableFrom(type)) return (T) new HashMap<>(map);
        // Items come in string key order, so index "10" precedes "2", whereas Firebase rebuilds a
        // list in index order.
        if (List.class.isAssignableFrom(type)) return (T) new ArrayList<>(map.values());
        try {
            T obj = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> e : map.entrySet()) set(obj, e.getKey(), e.getValue());
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Class " + type.getName() + " has no usable no-argument constructor", e);
        }
    }

    /**
     * A key with neither a setter nor a public field is skipped silently, whereas Firebase logs a
     * warning for it.
     */
    private static void set(Object obj, String name, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : obj.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                m.invoke(obj, fromTree(value, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Field f : obj.getClass().getFields()) {
            if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                f.set(obj, fromTree(value, f.getType()));
                return;
            }
        }
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        return c;
    }
}
