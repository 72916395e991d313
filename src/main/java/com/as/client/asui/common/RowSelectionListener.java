/*
 * Tracks the selected row on the owner and refreshes its summary on every selection change.
 */
package com.as.client.asui.common;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A Listener applied on row Selection on Table
 */
final class RowSelectionListener implements ListSelectionListener {

    private ExecutableTable owner;

    RowSelectionListener(ExecutableTable executableTable) {
        owner = executableTable;
    }

    public final void valueChanged(final ListSelectionEvent evt) {
        // A cleared selection reports -1 and is skipped, so selectedRow keeps the last selected
        // row.
        if (owner.table.getSelectedRow() >= 0) {
            owner.selectedRow = owner.table.getSelectedRow();
        }

        owner.updateSummary();

    }
}
