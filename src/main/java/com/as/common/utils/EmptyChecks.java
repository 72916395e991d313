package com.as.common.utils;

import java.util.Collection;

/** Emptiness checks on groups of collections. */
public final class EmptyChecks {

    private EmptyChecks() {
    }

    /** True when every collection is present and holds something. */
    public static boolean isNotEmpty(Collection<?>... items) {
        for (Collection<?> c : items) {
            if (c == null || c.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
