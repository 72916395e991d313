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

    /** The user this client logs in as. */
    public String getCurrentUser() {
        return getString("UserName", "admin");
    }

    /** Keeps the user's setting under the key, in the user's own node. */
    public void saveUserSetting(String user, String value, String key) {
        preferences.node("UserSettings").node(user).put(key, value);
    }

    /** Stores the vector (serialized) under the key; getVector reads it back. */
    public void save(Vector vector, String key) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(vector);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        preferences.putByteArray(key, bytes.toByteArray());
    }

    /** Drops the saved column settings of every table (kept under the node "TableColumns"). */
    public void resetTableColumns() throws BackingStoreException {
        preferences.node("TableColumns").removeNode();
    }

    public void put(String key, int value) {
        preferences.putInt(key, value);
    }

    public int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /** A stored time or count as a long. */
    public Long get(String key, Number defaultValue) {
        return preferences.getLong(key, defaultValue.longValue());
    }

    public void put(String key, Number value) {
        preferences.putLong(key, value.longValue());
    }

    private final java.util.Properties columnSettings = new java.util.Properties();

    /** The column settings being prepared for a save. */
    public java.util.Properties getProperties() {
        return columnSettings;
    }

    /** Saves the settings under the node (e.g. "TableColumns"), in the table's own node. */
    public void saveProperties(java.util.Properties settings, String node, String table) {
        Preferences tableNode = preferences.node(node).node(table);
        settings.forEach((key, value) -> tableNode.put(String.valueOf(key), String.valueOf(value)));
        try {
            tableNode.flush();
        } catch (BackingStoreException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The settings saved for the table under the node; empty for none. */
    public java.util.Properties getProperties(String node, String table) {
        java.util.Properties settings = new java.util.Properties();
        try {
            Preferences tableNode = preferences.node(node).node(table);
            for (String key : tableNode.keys()) {
                settings.setProperty(key, tableNode.get(key, ""));
            }
        } catch (BackingStoreException ex) {
            throw new IllegalStateException(ex);
        }
        return settings;
    }

    /** The days after which a batch counts as delayed (multiplied by the delay factor). */
    public int getDelayDays() {
        return getInteger("DelayDays", 30);
    }

    public int getDelayFactor() {
        return getInteger("DelayFactor", 1);
    }

    /** The DecimalFormat pattern of amounts chosen by the user; "" for the company's number format. */
    public String getAmountPattern() {
        return getString("amountPattern", "");
    }

    /** The current user's setting under the key (as saveUserSetting keeps it); null for none. */
    public String getValue(String key) {
        return preferences.node("UserSettings").node(getCurrentUser()).get(key, null);
    }

    /** The GSTR-1 Excel template (preference "Gstr1File"). */
    public java.io.File getGstr1File() {
        return new java.io.File(getString("Gstr1File", "C:/FileADC/GSTR1/GSTR1_Template.xlsx"));
    }
}
