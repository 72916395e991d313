package com.as.client.asui.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Enter in the multiple-quantity text area: types no line break (EnterKeyListener recounts the entries). */
final class EnterAction extends AbstractAction {

    EnterAction(MultipleQtyDialog dialog) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
