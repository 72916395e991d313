package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens the MenuButton's popup when its drop-down button is pressed. */
final class DropDownMouseListener extends MouseAdapter {

    private final MenuButton owner;

    DropDownMouseListener(MenuButton owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.showMenu();
    }
}
