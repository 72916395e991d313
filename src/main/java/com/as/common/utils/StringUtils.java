package com.as.common.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Text helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The text with each character a file name cannot hold (\\ / : * ? " < > |) replaced by '_'. */
    public static String toFileName(String text) {
        return nullToEmpty(text).replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** The trimmed text; "" for null. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String orEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True for a text with a non-blank character. */
    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /** True for null, a blank text, an empty collection or map. */
    public static boolean isEmptyValue(Object value) {
        return value == null
                || (value instanceof CharSequence && value.toString().trim().isEmpty())
                || (value instanceof Collection && ((Collection<?>) value).isEmpty())
                || (value instanceof Map && ((Map<?, ?>) value).isEmpty());
    }

    /** The text without HTML tags and surrounding blanks; "" for null. */
    public static String cleanText(String text) {
        return text == null ? "" : text.replaceAll("<[^>]*>", "").trim();
    }

    /** Whether the two texts are equal, ignoring case; false when either is null. */
    public static boolean sameText(String first, String second) {
        return first != null && first.equalsIgnoreCase(second);
    }

    /** Whether the text equals one of the values. */
    public static boolean contains(String text, String[] values) {
        return java.util.Arrays.asList(values).contains(text);
    }

    /** The parts joined by the separator, with the token added at the end unless it is one of them: ({"A","B"}, "C", "-") gives "A-B-C". */
    public static String appendToken(String[] parts, String token, String separator) {
        java.util.List<String> list = new java.util.ArrayList<>(java.util.Arrays.asList(parts));
        if (token != null && !list.contains(token)) {
            list.add(token);
        }
        return String.join(separator, list);
    }

    /** The map as JSON text, in its order; parseMap reads it back. */
    public static String formatMap(Map<String, String> map) {
        try {
            return new com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(map);
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The map written by formatMap, in its order; empty for a blank text. */
    public static Map<String, String> parseMap(String text) {
        if (isBlank(text)) {
            return new java.util.LinkedHashMap<>();
        }
        try {
            return new com.fasterxml.jackson.databind.ObjectMapper().readValue(text,
                    new com.fasterxml.jackson.core.type.TypeReference<java.util.LinkedHashMap<String, String>>() { });
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Whether the text contains any of the parts; false for a null text. */
    public static boolean containsAny(String text, String[] parts) {
        return text != null && java.util.Arrays.stream(parts).anyMatch(text::contains);
    }

    /** Whether the name of the item category with this id starts with the text (equals it when exact), ignoring case. */
    public static boolean matches(int categoryId, String text, boolean exact) {
        com.as.common.messages.ItemCategory category = com.as.client.asui.common.ClientSession.getInstance().getCategoriesById().get((long) categoryId);
        String name = category == null || category.getName() == null ? "" : category.getName().toLowerCase();
        return exact ? name.equals(text.toLowerCase()) : name.startsWith(text.toLowerCase());
    }
}
