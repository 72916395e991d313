package com.as.client.asui.common;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Helpers for the ";"-separated name lists of lookup fields. */
final class TextUtils {

    private TextUtils() {
    }

    /** The names of the list trimmed, blanks dropped, each followed by ";": " A; ;B" gives "A;B;". */
    static String normalizeList(String text) {
        return Arrays.stream(com.as.common.utils.StringUtils.nullToEmpty(text).split(";")).map(String::trim).filter(s -> !s.isEmpty())
                .map(s -> s + ";").collect(Collectors.joining());
    }

    /** The list as a lookup field with this heading shows it: normalized. */
    static String formatList(String text, String heading) {
        return normalizeList(text);
    }
}
