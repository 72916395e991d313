package com.as.common.utils;

/** The program's run mode: developer mode (preference "DeveloperMode") shows diagnostic columns. */
public final class AppMode {

    private AppMode() {
    }

    public static boolean isDeveloperMode() {
        return AppPreferences.getInstance().getBoolean("DeveloperMode");
    }
}
