package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Stand-in for a part of the sales screen of the larger program, which is not in this code: only
 * the field and handlers that its listeners (ActionRelayListener1…5, FocusGainedListener,
 * FocusLostListener, FocusHandlerListener, FocusStateListener, FocusOnClickListener,
 * NoOpFocusListener) use. Their work is not in this code: the handlers do nothing.
 */
final class SalesPanelComponent extends javax.swing.JPanel {

    /** The input box whose field takes the focus on a click (FocusOnClickListener). */
    final InputBox inputBox = new InputBox();

    void handleAction1(ActionEvent e) {}
    void handleAction2(ActionEvent e) {}
    void handleAction3(ActionEvent e) {}
    void handleAction4(ActionEvent e) {}
    void handleAction5(ActionEvent e) {}

    void handleFocusGained(FocusEvent e) {}
    void handleFocusLost(FocusEvent e) {}
    void handleFocusGainedItem(FocusEvent e) {}
    void handleFocusLostItem(FocusEvent e) {}
    void handleFocusGainedField(FocusEvent e) {}
    void handleFocusLostField(FocusEvent e) {}

    /** An input box: a panel holding the field that takes its focus. */
    static final class InputBox extends javax.swing.JPanel {

        private final JTextField field = new JTextField();

        InputBox() {
            add(field);
        }

        JTextField getFocusTarget() {
            return field;
        }
    }
}
