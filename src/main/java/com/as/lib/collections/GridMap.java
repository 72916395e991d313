package com.as.lib.collections;

import java.util.HashMap;

/** A map of values by row and column. */
public class GridMap<R, C, V> extends HashMap<R, HashMap<C, V>> {

    private static final long serialVersionUID = 1L;

    public V put(R row, C column, V value) {
        return computeIfAbsent(row, r -> new HashMap<>()).put(column, value);
    }
}
