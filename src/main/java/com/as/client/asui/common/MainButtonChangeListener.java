/*
 * Routes the main button's ChangeListener calls to MenuButton's static onMainButtonStateChanged,
 * passing the owner given at construction so the handler knows which button changed.
 */
package com.as.client.asui.common;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Passes the main button's state changes (rollover) to MenuButton.onMainButtonStateChanged. */
final class MainButtonChangeListener implements ChangeListener {

    private final MenuButton owner;

    MainButtonChangeListener(MenuButton owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        MenuButton.onMainButtonStateChanged(owner, e);
    }
}
