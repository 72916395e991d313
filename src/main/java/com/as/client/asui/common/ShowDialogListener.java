/*
 * Opens a TableViewDialog on the owner's table, prepared first, sized to the main application
 * window and positioned by WindowPlacement.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.windows.WindowManager;

final class ShowDialogListener implements ActionListener {

    private ExecutableTable owner;

    ShowDialogListener(ExecutableTable executableTable) {
        owner = executableTable;
    }

    public final void actionPerformed(ActionEvent evt) {
        TableViewDialog dialog = new TableViewDialog(owner.getTable());
        dialog.prepare();
        dialog.setTitle("Show Dialog : www.vendor.example");
        // Size comes before location because centerLocation computes the position from the size.
        dialog.setSize(WindowManager.getDefault().getMainWindow().getSize());
        dialog.setLocation(WindowPlacement.centerLocation(dialog.getSize()));
        dialog.setVisible(true);
    }
}
