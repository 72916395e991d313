package com.as.client.asui;

import com.as.client.asui.common.ClientSession;
import com.as.common.utils.AppPreferences;

import java.util.logging.Logger;
import org.openide.modules.ModuleInstall;

/**
 * The class the host calls when it loads this module: it connects the session to the server at
 * the address of the preferences (default this machine), logs in with the configured user and
 * opens the startup window when its preference is on.
 */
public class Installer extends ModuleInstall {

    private static final Logger LOG = Logger.getLogger(Installer.class.getName());

    @Override
    public void restored() {
        LOG.info("ASUI client module started");
        AppPreferences preferences = AppPreferences.getInstance();
        ClientSession.getInstance().start(preferences.getString("ServerHost", "localhost"),
                preferences.getInteger("ServerPort", 7001), preferences.getString("UserName", "admin"),
                preferences.getString("Password", "admin"));
        // the startup window opens at start while its "show at startup" preference is on
        if (preferences.getBoolean("ShowStartup", true)) {
            org.openide.windows.WindowManager.getDefault().invokeWhenUIReady(() -> {
                com.as.client.asui.common.StartupWindowTopComponent window = com.as.client.asui.common.StartupWindowTopComponent.getDefault();
                window.check(true);
                window.open();
                window.requestActive();
            });
        }
    }
}
