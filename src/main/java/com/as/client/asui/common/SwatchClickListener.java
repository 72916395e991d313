package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on a swatch of the chooser gives the picked colour to the ColorPickerPanel's field; a double click also closes the chooser. */
final class SwatchClickListener extends MouseAdapter {

    private final ColorPickerPanel panel;

    SwatchClickListener(ColorPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        panel.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
        if (e.getClickCount() == 2) {
            panel.chooserDialog.setVisible(false);
        }
    }
}
