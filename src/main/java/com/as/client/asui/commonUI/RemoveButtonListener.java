/*
 * Deletes the selected entry from the dialog's rows and redraws the table.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import com.as.client.asui.common.DialogUtils;
import com.as.common.utils.ArrayUtils;

final class RemoveButtonListener implements ActionListener {
	private AttributeEditorDialog dialog;

	RemoveButtonListener(AttributeEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {

		// An empty list shows an error and stops before any selection is read.
		if (ArrayUtils.isEmpty(dialog.items)) {
			DialogUtils.showError(null, "Nothing to remove");
			return;
		}

		int removed = dialog.table.getSelectedRow();

		// A negative index means no row is selected; the table is still redrawn.
		if (removed >= 0) {
			dialog.items.remove(removed);
		}

		dialog.table.setRows(dialog.items);
	}
}
