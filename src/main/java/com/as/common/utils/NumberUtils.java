package com.as.common.utils;

import java.math.BigDecimal;

/** Null-safe arithmetic on amounts; a null amount counts as zero. */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static BigDecimal sum(BigDecimal a, BigDecimal b) {
        return (a == null ? BigDecimal.ZERO : a).add(b == null ? BigDecimal.ZERO : b);
    }

    /** Equal in value whatever the scale: 1.0 equals 1. */
    /** Whether the value is null or zero. */
    public static boolean isZero(BigDecimal value) {
        return value == null || value.signum() == 0;
    }

    /** Below zero, zero or above zero as a is below, equal to or above b. */
    public static int compare(BigDecimal a, BigDecimal b) {
        return (a == null ? BigDecimal.ZERO : a).compareTo(b == null ? BigDecimal.ZERO : b);
    }

    /** True when the value (null: zero) is not above the limit. */
    public static boolean isNotPositive(BigDecimal value, BigDecimal limit) {
        return compare(value, limit) <= 0;
    }

    public static boolean isGreater(BigDecimal a, BigDecimal b) {
        return compare(a, b) > 0;
    }

    public static boolean isEqual(BigDecimal a, BigDecimal b) {
        return (a == null ? BigDecimal.ZERO : a).compareTo(b == null ? BigDecimal.ZERO : b) == 0;
    }

    /** The whole number in the text; 0 when there is none. */
    public static Integer parseInteger(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
