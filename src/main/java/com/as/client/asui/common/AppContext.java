package com.as.client.asui.common;

import java.awt.Frame;

import org.openide.windows.WindowManager;

/**
 * The application's context beside the session: the main window that owns the program's dialogs.
 */
public final class AppContext {

    private static AppContext instance;

    private AppContext() {
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /** The main window of the application; dialogs without an owner are placed over it. */
    public Frame getFrame() {
        return WindowManager.getDefault().getMainWindow();
    }
}
