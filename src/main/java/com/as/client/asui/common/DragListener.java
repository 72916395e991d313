package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/***
 * A ,Mouse Adapter
 */
final class DragListener extends MouseAdapter {

    private ExecutableTable owner;

    DragListener(ExecutableTable executableTable) {
        owner = executableTable;
    }

    /**
     * Invoked when a mouse button is pressed on a component and then dragged.
     */
    public final void mouseDragged(MouseEvent evt) {
        // Runs on every drag event, so the position is saved many times during one drag.
        owner.saveWindowPosition();
        owner.repaintFrame();
    }
}
