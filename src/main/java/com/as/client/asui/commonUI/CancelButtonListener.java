/*
 * Routes the Cancel button to confirmClose, so leaving this way always asks for confirmation
 * first.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener {
	private AttributeEditorDialog dialog;

	CancelButtonListener(AttributeEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		dialog.confirmClose();
	}
}
