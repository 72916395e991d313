package com.as.client.asui.commonUI;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Rectangle2D;

/** Widens or narrows the field box under the mouse by the wheel's turn (with Shift: its height). */
final class FieldWheelHandler implements MouseWheelListener {

    private final ChequeFieldsPanel panel;

    FieldWheelHandler(ChequeFieldsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        Rectangle2D.Float area = panel.fieldAt(e.getX(), e.getY());
        if (area != null) {
            if (e.isShiftDown()) {
                area.height = Math.max(5, area.height - e.getWheelRotation());
            } else {
                area.width = Math.max(5, area.width - e.getWheelRotation());
            }
            panel.keepInsideCanvas(area, 0, 0);
            panel.repaint();
        }
    }
}
