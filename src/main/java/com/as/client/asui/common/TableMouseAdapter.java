/*
 * Mouse listener for an ExecutableTable that forwards click and release events, together with the
 * owner, to the table's static handlers. Other mouse events keep MouseAdapter's empty defaults.
 */
package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableMouseAdapter extends MouseAdapter {
    private ExecutableTable owner;

    TableMouseAdapter(ExecutableTable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        ExecutableTable.handleMouseClicked(owner, event);
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        ExecutableTable.handleMouseReleased(owner, event);
    }
}
