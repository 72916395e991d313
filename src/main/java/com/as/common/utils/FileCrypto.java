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
}
