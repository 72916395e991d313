package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

/**
 * Stand-in for the input-field screen of the larger program (store, item, quantity, rate and
 * account-group fields), which is not in this code: only the handlers that its listeners
 * (ActionForwarder*, SecondActionForwarder, *FocusForwarder*, FocusGain*, FocusLost*) call. Their
 * work is not in this code: they do nothing.
 */
final class InputFieldController {

    void actionPerformed(ActionEvent e) {}
    void secondActionPerformed(ActionEvent e) {}
    void actionForAccountGroup(ActionEvent e) {}
    void refTranRate(ActionEvent e) {}

    void cmbStorefocusGained(FocusEvent e) {}
    void cmbItemfocusGained(FocusEvent e) {}
    void qtyFocusGained(FocusEvent e) {}
    void qtyLostFocus(FocusEvent e) {}
    void focusAvgRate(FocusEvent e) {}
    void avgRateLostFocus(FocusEvent e) {}
    void focus1(FocusEvent e) {}
    void focus1Lost(FocusEvent e) {}
    void focus2(FocusEvent e) {}
    void focus2Lost(FocusEvent e) {}
    void focusGained(FocusEvent e) {}
    void focusLost(FocusEvent e) {}
    void handleFocusLost(FocusEvent e) {}
}
