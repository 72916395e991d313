package com.as.client.asui.common;

/** The rights of the logged-in user. */
public final class UserRights {

    private static final UserRights INSTANCE = new UserRights();

    public static UserRights getInstance() {
        return INSTANCE;
    }

    /** Whether the user is an administrator (user type "A"). */
    public static boolean hasAdminRights() {
        return SettingsCache.isAdminMode();
    }
}
