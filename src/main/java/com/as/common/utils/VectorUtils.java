package com.as.common.utils;

import com.as.common.messages.ItemGroup;

import java.util.Vector;

/** Vector helpers: emptiness test and the child groups of a group. */
public final class VectorUtils {

    private VectorUtils() {
    }

    /** Whether every vector is non-null and holds at least one element. */
    public static boolean hasElements(Vector... vectors) {
        for (Vector v : vectors) {
            if (v == null || v.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The groups of the list whose parent is the given group type id. */
    public static Vector childrenOfType(long typeId, Vector groups) {
        Vector children = new Vector();
        for (Object o : groups) {
            if (((ItemGroup) o).getParentId() == typeId) {
                children.add(o);
            }
        }
        return children;
    }
}
