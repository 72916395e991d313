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

    /** The new-order counts of the dashboard, as the server last sent them. */
    @lombok.Getter
    @lombok.Setter
    private static com.as.common.OrderCounts orderCounts = new com.as.common.OrderCounts();

    /** The CRM users as rows of user name, role and location. */
    public static java.util.Vector<java.util.Vector<Object>> formatCrmUsers(java.util.Vector users) {
        java.util.Vector<java.util.Vector<Object>> rows = new java.util.Vector<>();
        for (Object o : users) {
            com.as.common.messages.crm.CrmUser user = (com.as.common.messages.crm.CrmUser) o;
            rows.add(new java.util.Vector<>(java.util.Arrays.asList(DateFormatter.userName(user.getId(), user.getUserName()), user.getRoleName(), user.getLocation())));
        }
        return rows;
    }

    private WindowPlacement() {
    }

    private static final WindowPlacement INSTANCE = new WindowPlacement();

    public static WindowPlacement getInstance() {
        return INSTANCE;
    }

    /** The colour as hex text "rrggbb" (read back by ColorPalette.fromHex). */
    public static String colorToString(java.awt.Color color) {
        return String.format("%06x", color.getRGB() & 0xffffff);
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

    /** The name with the characters a file name may not hold replaced by "_". */
    public static String formatFileName(String name) {
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** Shows the dialog's content inside the panel instead of in its own window. */
    public void showInPanel(javax.swing.JPanel panel, javax.swing.JDialog dialog) {
        panel.removeAll();
        panel.add(dialog.getContentPane());
        panel.revalidate();
        panel.repaint();
    }

    /** A deep copy of the (serializable) object. */
    public static Object deepCopy(Object o) {
        return org.apache.commons.lang3.SerializationUtils.clone((java.io.Serializable) o);
    }

    /** Whether the user is restricted: any user but an administrator (user type "A"). */
    public static boolean isRestricted() {
        return !"A".equals(ClientSession.getInstance().getCache().getUserType());
    }
}
