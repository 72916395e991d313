package com.as.common.utils;

import java.util.prefs.Preferences;

import org.openide.util.NbPreferences;

/**
 * The program's preferences, kept by the NetBeans platform in the user directory.
 */
public final class AppPreferences {

    private static final AppPreferences INSTANCE = new AppPreferences();
    private final Preferences preferences = NbPreferences.forModule(AppPreferences.class);

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return preferences.get(key, defaultValue);
    }

    public Integer getInteger(String key, Integer defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
