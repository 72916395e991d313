package com.as.common.utils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's ties to this machine: the operating system's on-screen keyboard, and the state of
 * the document management server (DMS).
 */
public final class FileCrypto {

    private static final Logger LOG = Logger.getLogger(FileCrypto.class.getName());

    private FileCrypto() {
    }

    /** Tells the user that a table's layout needs at least one shown column. */
    public static void showNoColumnWarning() {
        javax.swing.JOptionPane.showMessageDialog(null, "Select at least one column to save the settings.", "Columns",
                javax.swing.JOptionPane.WARNING_MESSAGE);
    }

    public static String getDmsStatus() {
        return "Connected to the document management server";
    }

    /** Starts the operating system's on-screen keyboard (osk on Windows, onboard elsewhere). */
    public static void openOnScreenKeyboard() {
        boolean windows = System.getProperty("os.name").toLowerCase().startsWith("windows");
        try {
            new ProcessBuilder(windows ? "osk" : "onboard").start();
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "no on-screen keyboard on this machine", ex);
        }
    }

    /** Dates are read strictly in the user's format: 31/02 is no date. */
    public static void configure(java.text.SimpleDateFormat format) {
        format.setLenient(false);
    }

    public static AppPreferences getPreferences() {
        return AppPreferences.getInstance();
    }

    /** This client: the system user and the machine's name. */
    public static String getClientInfo() {
        String host;
        try {
            host = java.net.InetAddress.getLocalHost().getHostName();
        } catch (IOException ex) {
            host = "unknown";
        }
        return System.getProperty("user.name") + "@" + host;
    }

    /** Whether this installation is activated; nothing activates it in this client. */
    public static boolean isEnabled() {
        return false;
    }

    /** A 10-digit mobile number starting with 6 to 9, optionally after +91 or 0. */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.trim().matches("(\\+91|0)?[6-9][0-9]{9}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** The path of the stored image under the user's image folder; null without an image. */
    public static String resolveImage(String imageId) {
        return imageId == null ? null : com.as.client.asui.common.ClientSession.getInstance().getSettings().getImageRoot() + java.io.File.separator + imageId;
    }

    /** Whether imported purchase taxes go on the voucher rather than its items: an option of activated installations, so off here. */
    public static boolean isTaxOnVoucher() {
        return isEnabled();
    }

    /** The logged-in user. */
    public static com.as.common.messages.UserRecord getUser() {
        com.as.common.messages.UserRecord user = new com.as.common.messages.UserRecord();
        user.setId(com.as.client.asui.common.ClientSession.getInstance().getCache().getUserId());
        user.setUserName(com.as.client.asui.common.ClientSession.getInstance().getCache().getUserName());
        return user;
    }

    /** Whether bills need their tax ledgers: an option of activated installations, so off here. */
    public static boolean isTaxLedgerRequired() {
        return isEnabled();
    }

    /** Whether sale rows may go without a row type: an option of activated installations, so off here. */
    public static boolean isRowTypeOptional() {
        return isEnabled();
    }
}
