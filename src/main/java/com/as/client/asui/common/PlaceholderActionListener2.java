/*
 * Accepts action events and ignores them: actionPerformed has an empty body, and the constructor
 * only stores the panel.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaceholderActionListener2 implements ActionListener {
    private BatchDetailPanel owner;

    PlaceholderActionListener2(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
