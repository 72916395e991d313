/*
 * Lays out an ExecutableTable in the centre and a bar of six buttons below it, with vertical
 * separators after the first and second buttons. Only the last button is wired here, to the
 * controller's onSubmit; the controller labels and wires the others through the getters. Closing
 * the window disposes the dialog, and that fires windowClosed, which tells the controller through
 * onClosed.
 */
package com.as.client.asui.commonUI;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import com.as.client.asui.common.ExecutableTable;
import com.as.interfaces.DialogCallback;

/** A dialog of one table with a row of buttons that its controller labels; Submit and closing go to the controller. */
public final class TableDialog extends JDialog {

    private final ExecutableTable table = new ExecutableTable();
    /**
     * Array order is the order in the bar; index 5 is the Submit button, and getSubmitButton
     * returns it.
     */
    private final JButton[] buttons = {new JButton(), new JButton(), new JButton(), new JButton(), new JButton(), new JButton()};
    private final JSeparator[] separators = {new JSeparator(SwingConstants.VERTICAL), new JSeparator(SwingConstants.VERTICAL)};

    public TableDialog(Frame owner, DialogCallback controller) {
        super(owner);
        JPanel buttonBar = new JPanel();
        buttonBar.add(buttons[0]);
        buttonBar.add(separators[0]);
        buttonBar.add(buttons[1]);
        buttonBar.add(separators[1]);
        // Starts at 2 because buttons 0 and 1 were added with their separators; buttons 2 to 5
        // follow with no separator.
        for (int i = 2; i < buttons.length; i++) {
            buttonBar.add(buttons[i]);
        }
        buttons[5].addActionListener(e -> controller.onSubmit());
        add(table, BorderLayout.CENTER);
        add(buttonBar, BorderLayout.SOUTH);
        // windowClosed fires only after the dialog is disposed, whether by the close box or by a
        // dispose call, so onClosed runs once the window is gone, not while it closes.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                controller.onClosed();
            }
        });
        // Makes the close box dispose the dialog; without it the close box would only hide it,
        // windowClosed would not fire and the controller would not hear of the close.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    /** Lays the table out again for the controller's new mode (its columns). */
    public void setMode(String mode) {
        // Hands the table its own current listener again, and pack then resizes the dialog to the
        // table as it now stands.
        table.setTableListener(table.getTableListener());
        pack();
    }

    public ExecutableTable getTable() {
        return table;
    }

    public JButton getFirstButton() {
        return buttons[0];
    }

    public JButton getSecondButton() {
        return buttons[1];
    }

    public JButton getThirdButton() {
        return buttons[2];
    }

    public JButton getFourthButton() {
        return buttons[3];
    }

    public JButton getFifthButton() {
        return buttons[4];
    }

    public JButton getSubmitButton() {
        return buttons[5];
    }

    public JSeparator getFirstSeparator() {
        return separators[0];
    }

    public JSeparator getSecondSeparator() {
        return separators[1];
    }
}
