package com.as.common.utils;

/** The client's run modes kept in the preferences. */
public final class ModeUtils {

    private ModeUtils() {
    }

    /** Whether the client runs in secure mode, where bills print no tax summary rows. */
    public static boolean isSecureMode() {
        return AppPreferences.getInstance().getBoolean("secureMode", false);
    }
}
