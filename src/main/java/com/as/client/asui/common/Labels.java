package com.as.client.asui.common;

import com.as.common.utils.AppPreferences;

/** The user's own texts for field labels (e.g. "Gross Wt."), kept in the preferences. */
public final class Labels {

    private static final Labels INSTANCE = new Labels();

    public static Labels getInstance() {
        return INSTANCE;
    }

    /** The configured label of this default text; the text itself when none is set. */
    public static String getLabel(String text) {
        return AppPreferences.getInstance().getString("label." + text, text);
    }

    /** The configured export-document label of this default text; the text itself when none is set. */
    public static String getExportLabel(String text) {
        return AppPreferences.getInstance().getString("exportLabel." + text, text);
    }
}
