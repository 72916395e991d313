package com.as.client.asui.common;

import java.util.Vector;
import java.util.stream.Collectors;

import com.as.common.messages.CacheEntry;

/** A list of named entries (e.g. the flags of the session, ClientSession.getCjCollection()) found by name or id. */
public final class EntryCollection {

    private final Vector<CacheEntry> entries = new Vector<>();

    public Vector<CacheEntry> getEntries() {
        return entries;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public Vector<String> getNames() {
        return entries.stream().map(CacheEntry::getName).collect(Collectors.toCollection(Vector::new));
    }

    /** The entry with this name (a String) or id (a Long); null for none. */
    public CacheEntry find(Object key) {
        for (CacheEntry entry : entries) {
            if (key instanceof Long ? entry.getId() == (Long) key : String.valueOf(key).equals(entry.getName())) {
                return entry;
            }
        }
        return null;
    }
}
