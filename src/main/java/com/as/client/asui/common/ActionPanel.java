package com.as.client.asui.common;

import java.awt.event.ActionEvent;

/**
 * Stand-in for a panel of the larger program, which is not in this code: only the handler that its
 * listener ForwardingActionListener calls. Its work is not in this code: it does nothing.
 */
final class ActionPanel extends javax.swing.JPanel {

    void onAction(ActionEvent e) {}
}
