package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

/**
 * Stand-in for the address field editor of the larger program, which is not in this code: only
 * the handlers that its listeners (ButtonActionDelegate, ToolbarActionDelegate, OwnerFocusAdapter;
 * EmptyActionListener and NoOpFocusAdapter call none) call. Their work is not in this code: they
 * do nothing.
 */
final class FieldEditor {

    void onAddressButtonPressed(ActionEvent e) {}
    void onAddressToolbarButtonPressed(ActionEvent e) {}
    void onAddressFocusGained(FocusEvent e) {}
    void onAddressFocusLost(FocusEvent e) {}
}
