package com.as.client.asui.common;

/** The user's rights by number (held by the logged-in user, see ClientSession.isAllowed). */
final class Permissions {

    private Permissions() {
    }

    static boolean isAllowed(int right) {
        return ClientSession.getInstance().isAllowed(String.valueOf(right));
    }
}
