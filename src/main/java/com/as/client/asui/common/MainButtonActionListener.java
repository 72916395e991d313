package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes a click on the main button to MenuButton.onMainButtonAction. */
final class MainButtonActionListener implements ActionListener {

    private final MenuButton owner;

    MainButtonActionListener(MenuButton owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MenuButton.onMainButtonAction(owner, e);
    }
}
