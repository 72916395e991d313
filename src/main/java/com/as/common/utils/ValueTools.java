package com.as.common.utils;

import java.util.Collection;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Value helpers: lenient number parsing and collecting.
 */
public final class ValueTools {

    private ValueTools() {
    }

    /** The whole number of the text, 0 when it is none. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException ex) {
            return 0;
        }
    }

    /** The value as a boolean: a Boolean itself, else its text "true" (any case). */
    public static boolean toBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    /** The mapped values of the items that pass the filter (all items with a null filter). */
    public static <T, R> Collection<R> collect(Collection<T> items, Predicate<T> filter, Function<T, R> mapper, Supplier<? extends Collection<R>> factory) {
        Collection<R> result = factory.get();
        for (T item : items) {
            if (filter == null || filter.test(item)) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }
}
