package com.as.common;

import java.util.regex.Pattern;

/** Regular-expression checks of entered text. */
public final class PatternUtils {

    private PatternUtils() {
    }

    /** Whether the whole text matches the expression; null text never matches. */
    public static boolean matches(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }
}
