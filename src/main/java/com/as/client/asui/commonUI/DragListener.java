/*
 * Passes every mouse drag on the preview canvas to the panel's FieldEventHandler, which must
 * already be set through setEventListener.
 */
package com.as.client.asui.commonUI;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DragListener extends MouseMotionAdapter {

    private ChequeFieldsPanel panel;

    DragListener(final ChequeFieldsPanel chequeFields) {
        super();
        panel = chequeFields;
    }

    @Override
    public final void mouseDragged(final MouseEvent evt) {
        panel.eventListener.fieldDragged(evt);
    }
}
