package com.as.common.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;
import java.util.prefs.BackingStoreException;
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

    public void putString(String key, String value) {
        preferences.put(key, value);
    }

    /** One store of on/off flags, under the several names the code uses; unset is false. */
    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    /** The vector stored (serialized) under the key, or null. */
    public Vector getVector(String key) {
        byte[] bytes = preferences.getByteArray(key, null);
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (Vector) in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            return null;
        }
    }

    /** Drops the saved column settings of every table (kept under the node "TableColumns"). */
    public void resetTableColumns() throws BackingStoreException {
        preferences.node("TableColumns").removeNode();
    }
}
