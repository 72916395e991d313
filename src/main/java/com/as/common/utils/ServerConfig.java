package com.as.common.utils;

/** The addresses of the outside services, from the preferences (default this machine). */
public final class ServerConfig {

    private ServerConfig() {
    }

    /** Preference "TemplateEndpoint"; default http://localhost:(ServerPort + 1)/templates. */
    public static String getTemplateEndpoint() {
        AppPreferences preferences = AppPreferences.getInstance();
        return preferences.getString("TemplateEndpoint", "http://localhost:" + (preferences.getInteger("ServerPort", 7001) + 1) + "/templates");
    }
}
