/*
 * Forwards key-typed events with the stored panel to the static
 * BatchDetailPanel.handleKeyTyped1600; key presses and releases keep KeyAdapter's empty defaults.
 */
package com.as.client.asui.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyRelay1600 extends KeyAdapter {
    private BatchDetailPanel owner;

    KeyRelay1600(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        BatchDetailPanel.handleKeyTyped1600(owner, event);
    }
}
