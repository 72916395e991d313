/*
 * Paints the cheque layout for the owning ChequeFieldsPanel. Each paint disposes the owner's
 * previous canvasGraphics, stores a fresh one from getGraphics, and then draws the contents with
 * the paint Graphics; removal from the hierarchy releases the stored one.
 */
package com.as.client.asui.commonUI;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class PreviewCanvas extends JPanel {

    private ChequeFieldsPanel owner;

    PreviewCanvas(final ChequeFieldsPanel panel) {
        super();
        owner = panel;
    }

    @Override
    public final void update(final Graphics g) {
        this.paint(g);
    }

    @Override
    public final void paint(final Graphics g) {

        super.paint(g);
        if (owner.canvasGraphics != null) {
            owner.canvasGraphics.dispose();
        }
        // This is replaced before paintContents runs, so drawRotatedText's clip test sees the
        // current canvas Graphics.
        owner.canvasGraphics = (Graphics2D) getGraphics();
        owner.paintContents((Graphics2D) g);
    }

    @Override
    public void removeNotify() {
        if (owner.canvasGraphics != null) {
            owner.canvasGraphics.dispose();
            owner.canvasGraphics = null;
        }
        super.removeNotify();
    }
}
