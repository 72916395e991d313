package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Close button of SelectorFourDialog: disposes the dialog without sending anything. */
final class CloseButtonListener implements ActionListener {

    private final SelectorFourDialog owner;

    CloseButtonListener(SelectorFourDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.dispose();
    }
}
