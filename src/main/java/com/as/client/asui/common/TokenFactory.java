package com.as.client.asui.common;

/** The licensed feature tokens of the installation. */
public final class TokenFactory {

    private TokenFactory() {
    }

    /** Whether the licence grants this feature token; this client holds no licence, so none is granted. */
    public static boolean isAllowed(int token) {
        return false;
    }
}
