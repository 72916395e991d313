package com.as.client.asui.common;

/**
 * The right keys of the login requests: the key that ClientSession.isAllowed checks for a
 * request id.
 */
final class ItemKeys {

    private ItemKeys() {
    }

    static String toKey(int id) {
        return "LOGIN_REQUEST_" + id;
    }
}
