package com.as.client.asui.common;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Where the program's windows go on the screen.
 */
public final class WindowPlacement {

    /** Whether the "AsView" display (serial numbers) is on; set by SerialNumberDisplayAction. */
    public static boolean asViewEnabled;

    private WindowPlacement() {
    }

    /** The top-left corner that centres a window of this size on the screen. */
    public static Point centerLocation(Dimension size) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        return new Point(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }

    /** The day of the date (time dropped), or null. */
    public static java.sql.Date normalizeDate(java.util.Date date) {
        return date == null ? null : new java.sql.Date(com.as.common.utils.DateUtils.startOfDay(date).getTime());
    }

    /** A new vector holding the elements of the collection; empty for null. */
    public static <T> java.util.Vector<T> toVector(java.util.Collection<T> items) {
        return items == null ? new java.util.Vector<>() : new java.util.Vector<>(items);
    }

    /** Whether the installation runs limited (no full licence); nothing lifts the limit in this client. */
    public static boolean isLimited() {
        return true;
    }

    /** Whether the licence allows deleting a company; nothing grants it in this client. */
    public static boolean isDeleteAllowed() {
        return false;
    }
}
