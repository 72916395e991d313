package com.as.client.asui.common;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** Master entries by id, in the order they came; iterating gives the entries. */
public class IdMap<T> extends LinkedHashMap<Long, T> implements Iterable<T> {

    private static final long serialVersionUID = 1L;

    public T findById(long id) {
        return get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return values().iterator();
    }
}
