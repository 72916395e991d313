/*
 * Overrides only mouseEntered, with an empty body, so with MouseAdapter's empty defaults every
 * mouse event it receives is ignored.
 */
package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PlaceholderMouseListener1 extends MouseAdapter {
    private BatchDetailPanel owner;

    PlaceholderMouseListener1(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent event) {
    }
}
