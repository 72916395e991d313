package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * define a listener to grab the Table mouse positions
 */
final class TableHoverListener extends MouseAdapter {

    private ExecutableTable owner;

    TableHoverListener(ExecutableTable columnRefresher) {
        owner = columnRefresher;
    }

    /**
     * Forwards only pointer entry to the owner. Other mouse events are ignored.
     */
    @Override
    public final void mouseEntered(MouseEvent evt) {
        owner.tablePanelMouseEntered(evt);
    }
}
