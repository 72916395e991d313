/*
 * Appends one blank CacheEntry with empty name and value to the dialog's rows, then redraws the
 * table; a row left unnamed is dropped on submit.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.common.messages.CacheEntry;

final class AddButtonListener implements ActionListener {
	private AttributeEditorDialog dialog;

	AddButtonListener(AttributeEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		if (dialog.items != null) {
			dialog.items.add(new CacheEntry("", "", 0L, 0L));
		}
		dialog.table.setRows(dialog.items);
	}
}
