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

    public static boolean isEqual(BigDecimal a, BigDecimal b) {
        return (a == null ? BigDecimal.ZERO : a).compareTo(b == null ? BigDecimal.ZERO : b) == 0;
    }
}
