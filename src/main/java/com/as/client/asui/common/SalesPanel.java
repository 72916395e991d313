package com.as.client.asui.common;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the sale entry screen of the larger program, which is not in this code: only the
 * fields and handlers that its listeners (Sales*Listener but SalesPrintListener and
 * SalesRefreshListener, which belong to the sales window SalesTopComponent; SalesNoopAction) use.
 * The entry's work (new, edit, delete, save, go) is not in this code: those handlers do nothing.
 */
final class SalesPanel extends javax.swing.JPanel {

    final JTextField editFocusField = new JTextField();
    final JTextField goFocusField = new JTextField();
    final JTextField nextFocusField = new JTextField();
    /** The item input; its editor takes the focus (SalesMouseListener). */
    final JSpinner itemInput = new JSpinner();

    void onNew(ActionEvent e) {}
    void onEdit(ActionEvent e) {}
    void onDelete(ActionEvent e) {}
    void onSave(ActionEvent e) {}
    void onGo(ActionEvent e) {}
    void onFocusGained(FocusEvent e) {}
    void onShown(ComponentEvent e) {}

    /** Moves the focus to the item input. */
    void onFocusItem(ActionEvent e) {
        itemInput.getEditor().requestFocusInWindow();
    }

    /** Closes the window that holds the panel. */
    void onClose(ActionEvent e) {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.dispose();
        }
    }
}
