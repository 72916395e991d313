/*
 * Moves the selected entry one place down by swapping it with its neighbour, then keeps it
 * selected.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.table.AbstractTableModel;

final class DownButtonListener implements ActionListener {
	private AttributeEditorDialog dialog;

	DownButtonListener(AttributeEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		int index = dialog.table.getSelectedRow();

		// Skips when nothing is selected (-1) or the last row is selected; with 3 rows, row 1
		// swaps with row 2, row 2 does nothing.
		if (index != -1 && index < (dialog.items.size() - 1)) {
			// swap items
			{
				Collections.swap(
						dialog.items,
						index,
						index + 1);

				AbstractTableModel tableModel = (AbstractTableModel) dialog.table.getTable().getModel();
				// Tells the table that the vector changed underneath it; the next line moves the
				// selection with the row.
				tableModel.fireTableDataChanged();
				dialog.table.getTable().setRowSelectionInterval(index + 1, index + 1);
			}
		}
	}
}
