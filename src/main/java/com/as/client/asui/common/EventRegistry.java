package com.as.client.asui.common;

import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Adds a screen's actions to a popup menu (as menu items) or to a panel (as buttons): the actions
 * are named in a ";"-separated list, or by the id of a list kept here.
 */
public final class EventRegistry {

    private static final EventRegistry INSTANCE = new EventRegistry();
    /** The action lists by id. */
    private static final Map<Integer, String> ACTIONS = Map.of(
            109, "Account Statement;Create Tour;",
            758, "Show Request;Remove From Queue;Resend Request;Copy Key;",
            768, "Active;DeActive;",
            341, "Modify;Delete;Duplicate;",
            721, "Set Account;");

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    /** Adds each action of the list (a String, or an Integer id) to the target, sending to the listener. */
    public void register(Object actions, JComponent target, ActionListener listener) {
        String names = actions instanceof Integer ? ACTIONS.getOrDefault(actions, "") : String.valueOf(actions);
        for (String name : names.split(";")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            AbstractButton item = target instanceof JPopupMenu ? new JMenuItem(name) : new JButton(name);
            item.setActionCommand(name);
            item.addActionListener(listener);
            target.add(item);
        }
        target.revalidate();
    }
}
