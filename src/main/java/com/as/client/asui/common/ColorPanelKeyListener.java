package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter on a ColorPickerPanel acts as Enter in its field: with blank text it opens the chooser. */
final class ColorPanelKeyListener extends KeyAdapter {

    private final ColorPickerPanel panel;

    ColorPanelKeyListener(ColorPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            panel.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, panel.getColorText()));
        }
    }
}
