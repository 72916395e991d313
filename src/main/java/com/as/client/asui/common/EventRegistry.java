package com.as.client.asui.common;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Adds a screen's actions to a popup menu (as menu items) or to a panel (as buttons): the actions
 * are named in a ";"-separated list, or by the screen id of its list in VoucherActionMenus.
 */
public final class EventRegistry {

    private static final EventRegistry INSTANCE = new EventRegistry();

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    /** Adds each action of the list (a String, or an Integer id) to the target, sending to the listener. */
    public void register(Object actions, JComponent target, ActionListener listener) {
        String names = actions instanceof Integer ? VoucherActionMenus.getInstance().getActionOptions((Integer) actions) : String.valueOf(actions);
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
