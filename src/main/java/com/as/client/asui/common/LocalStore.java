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
        return values.remove(key);
    }

    @SuppressWarnings("unchecked")
    public <T> Vector<T> getVectorByKey(String key) {
        return (Vector<T>) values.get(key);
    }
}
