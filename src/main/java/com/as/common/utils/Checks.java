package com.as.common.utils;

import java.util.Collection;

/**
 * Presence checks.
 */
public final class Checks {

    private Checks() {
    }

    /** True when every value is there: not null, and not a blank text or an empty collection. */
    @SafeVarargs
    public static <T> boolean allPresent(T... values) {
        if (values == null) {
            return false;
        }
        for (T value : values) {
            if (value == null
                    || (value instanceof CharSequence && value.toString().trim().isEmpty())
                    || (value instanceof Collection && ((Collection<?>) value).isEmpty())) {
                return false;
            }
        }
        return true;
    }
}
