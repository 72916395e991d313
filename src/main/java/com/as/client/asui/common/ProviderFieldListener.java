/*
 * Receives Enter in the dialog's provider field; its handler is empty, so the event has no effect.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProviderFieldListener implements ActionListener {

    private SelectorFourDialog owner;

    ProviderFieldListener(SelectorFourDialog selectorFourDialog) {
        owner = selectorFourDialog;
    }

    public final void actionPerformed(ActionEvent evt) {
    }
}
