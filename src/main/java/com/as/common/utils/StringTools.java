package com.as.common.utils;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Text helpers of the login requests.
 */
public final class StringTools {

    private StringTools() {
    }

    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }

    /** The values' texts joined with the separator. */
    public static String join(Collection<?> values, String separator) {
        return values.stream().map(String::valueOf).collect(Collectors.joining(separator));
    }

    /** Equal texts; two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The text in upper case without spaces, "-" and "/"; null gives "". */
    public static String normalize(String text) {
        return text == null ? "" : text.replaceAll("[\\s/-]", "").toUpperCase();
    }

    /** Whether both pincodes are the same; with nullsEqual two missing pincodes count as the same. */
    public static boolean isSamePincode(String a, String b, boolean nullsEqual) {
        if (isBlank(a) || isBlank(b)) {
            return nullsEqual && isBlank(a) && isBlank(b);
        }
        return a.trim().equals(b.trim());
    }
}
