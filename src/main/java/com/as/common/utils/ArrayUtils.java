package com.as.common.utils;

import java.util.Collection;

/** Checks on collections. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** True when any of the collections is null or empty. */
    public static boolean isAnyEmpty(Collection<?>... items) {
        for (Collection<?> c : items) {
            if (c == null || c.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** True when the collection holds at least one element. */
    public static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    public static boolean isNotEmpty(java.util.Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /** True when any value is null, blank text or an empty collection. */
    public static boolean anyEmpty(Object... values) {
        for (Object v : values) {
            if (StringUtils.isEmptyValue(v)) {
                return true;
            }
        }
        return false;
    }

    /** True when no value is null. */
    public static boolean allNotNull(Object[] values) {
        for (Object v : values) {
            if (v == null) {
                return false;
            }
        }
        return true;
    }

    /** The mapped values of the items that pass the filter (all items for a null filter), in a new collection of the factory. */
    public static <T, R, C extends Collection<R>> C collect(Collection<T> items, java.util.function.Predicate<T> filter,
            java.util.function.Function<T, R> mapper, java.util.function.Supplier<C> factory) {
        C result = factory.get();
        for (T item : items) {
            if (filter == null || filter.test(item)) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }

    /** The ids from the top group down to this group, joined by "/" (e.g. "1/5/12"). */
    public static String buildGroupPath(long groupId, java.util.List<com.as.common.messages.ItemGroup> groups) {
        String path = "";
        for (long id = groupId; id > 0;) {
            final long current = id;
            com.as.common.messages.ItemGroup group = groups.stream().filter(g -> g.getId() == current).findFirst().orElse(null);
            path = path.isEmpty() ? String.valueOf(id) : id + "/" + path;
            id = group == null || group.getParentId() == current ? 0 : group.getParentId();
        }
        return path;
    }

    /** A Boolean as it is; text "true"/"Y" (any case) is true; anything else false. */
    public static boolean toBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : value != null && ("true".equalsIgnoreCase(value.toString()) || "Y".equalsIgnoreCase(value.toString()));
    }
}
