package com.as.client.asui.common;

import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/** Values the screens leave for each other in this client, by key (pending imports, server answers). */
public final class LocalStore {

    private static final LocalStore INSTANCE = new LocalStore();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static LocalStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Object remove(String key) {
        Object value = values.remove(key);
        if (value != null) {
            removed.put(key, value);
        }
        return value;
    }

    private final Map<String, Object> removed = new ConcurrentHashMap<>();

    /** Puts back the value last removed under the key (when it is of the type); returns it, or null. */
    public <T> T restore(String key, Class<T> type) {
        Object value = removed.get(key);
        if (!type.isInstance(value)) {
            return null;
        }
        values.put(key, value);
        return type.cast(value);
    }

    @SuppressWarnings("unchecked")
    public <T> Vector<T> getVectorByKey(String key) {
        return (Vector<T>) values.get(key);
    }
}
