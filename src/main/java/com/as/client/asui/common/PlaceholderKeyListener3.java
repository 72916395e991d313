/*
 * Ignores key events: keyTyped is overridden with an empty body, and KeyAdapter's other methods do
 * nothing either.
 */
package com.as.client.asui.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PlaceholderKeyListener3 extends KeyAdapter {
    private BatchDetailPanel owner;

    PlaceholderKeyListener3(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
    }
}
