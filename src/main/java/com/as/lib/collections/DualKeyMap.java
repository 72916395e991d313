package com.as.lib.collections;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/** A map whose values are found by either of two keys (e.g. id and name); insertion order is kept. */
public class DualKeyMap<K1, K2, V> implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<K1, V> byFirst = new LinkedHashMap<>();
    private final Map<Object, K1> firstBySecond = new HashMap<>();

    /** Files the value under both keys, replacing what either key held. */
    public void put(K1 first, K2 second, V value) {
        remove(first);
        Object old = firstBySecond.remove(second);
        if (old != null) {
            byFirst.remove(old);
        }
        byFirst.put(first, value);
        firstBySecond.put(second, first);
    }

    /** Same as put: the value is stored again under both keys. */
    public void update(K1 first, K2 second, V value) {
        put(first, second, value);
    }

    /** The value under the first key, else under the second; null when neither holds one. */
    public V get(Object key) {
        V value = byFirst.get(key);
        if (value == null && firstBySecond.containsKey(key)) {
            value = byFirst.get(firstBySecond.get(key));
        }
        return value;
    }

    private V remove(Object first) {
        firstBySecond.values().remove(first);
        return byFirst.remove(first);
    }

    /** The values in the order they were put. */
    public Vector<V> values() {
        return new Vector<>(byFirst.values());
    }

    public int getCount() {
        return byFirst.size();
    }
}
