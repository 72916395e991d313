package com.as.common.utils;

/**
 * Small text helpers.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** The value, or the default when the value is null or blank. */
    public static String valueOrDefault(String value, String defaultValue) {
        return value == null || value.trim().isEmpty() ? defaultValue : value;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The trimmed text; "" for null, so it can be switched on. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
