package com.as.client.asui.common;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import com.as.common.messages.Account;

import lombok.Getter;

/** What belongs to the logged-in user: the agents assigned to the user and the user's preferences. */
@Getter
public final class UserContext {

    private static UserContext instance;

    private final Vector<Account> agents = new Vector<>();
    private final Preferences preferences = new Preferences();

    public static synchronized UserContext getInstance() {
        if (instance == null) {
            instance = new UserContext();
        }
        return instance;
    }

    /** The user's preferences: the account categories the user works with. */
    @Getter
    public static final class Preferences {
        private final Set<String> categories = new HashSet<>();
    }
}
