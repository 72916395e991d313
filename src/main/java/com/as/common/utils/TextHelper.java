package com.as.common.utils;

import java.util.Random;

/**
 * Text helpers of the formatter.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /** count random digits; the first one is never below minFirst (so 1 avoids a leading zero). */
    public static String randomDigits(Random random, int count, int minFirst) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            int low = i == 0 ? Math.max(0, Math.min(9, minFirst)) : 0;
            sb.append((char) ('0' + low + random.nextInt(10 - low)));
        }
        return sb.toString();
    }
}
