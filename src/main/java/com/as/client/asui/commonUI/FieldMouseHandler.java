/*
 * Lets the user drag field boxes on the layout canvas. A press picks the box under the cursor and
 * stores in the panel the cursor's offset from the box corner. A drag moves the box, keeps that
 * offset and lets the panel clamp it, and a release drops the pick.
 */
package com.as.client.asui.commonUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/** Picks the field box under the mouse on the layout canvas and moves it while dragged, inside the canvas. */
final class FieldMouseHandler extends MouseAdapter {

    private final ChequeFieldsPanel panel;
    private Rectangle2D.Float selected;

    FieldMouseHandler(ChequeFieldsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        selected = panel.fieldAt(e.getX(), e.getY());
        if (selected != null) {
            panel.offsetX = e.getX() - (int) selected.x;
            panel.offsetY = e.getY() - (int) selected.y;
        }
        panel.getPreviewPanel().requestFocusInWindow();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (selected != null) {
            // This is the step moved, taken before x and y are overwritten: a box at 50 with
            // offset 10 and the cursor at 65 gives dx 5.
            int dx = e.getX() - panel.offsetX - (int) selected.x;
            int dy = e.getY() - panel.offsetY - (int) selected.y;
            selected.x = e.getX() - panel.offsetX;
            selected.y = e.getY() - panel.offsetY;
            panel.keepInsideCanvas(selected, dx, dy);
            panel.repaint();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        selected = null;
    }
}
