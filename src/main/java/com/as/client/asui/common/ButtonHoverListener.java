/*
 * Shows a button's border only while the pointer is over it: entering a button turns border
 * painting on and leaving turns it off. Events from components that are not AbstractButtons change
 * nothing.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

final class ButtonHoverListener extends MouseAdapter {

    public final void mouseEntered(MouseEvent evt) {
        Component posCont;
        if ((posCont = evt.getComponent()) instanceof AbstractButton) {
            AbstractButton butt;
            (butt = (AbstractButton) posCont).setBorderPainted(true);
        }
    }

    public final void mouseExited(MouseEvent evt) {
        Component posCont;
        if ((posCont = evt.getComponent()) instanceof AbstractButton) {
            AbstractButton butt;
            (butt = (AbstractButton) posCont).setBorderPainted(false);

        }
    }
}
