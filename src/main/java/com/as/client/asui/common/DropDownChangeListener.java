/*
 * Forwards each ChangeEvent from the component it is registered on, with the MenuButton given at
 * construction, to MenuButton.onMainButtonStateChanged.
 */
package com.as.client.asui.common;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Passes the drop-down button's state changes (rollover) to MenuButton.onMainButtonStateChanged. */
final class DropDownChangeListener implements ChangeListener {

    private final MenuButton owner;

    DropDownChangeListener(MenuButton owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // The owner is passed explicitly because the handler is static.
        MenuButton.onMainButtonStateChanged(owner, e);
    }
}
