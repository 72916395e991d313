/*
 * Routes the Submit button to saveAndClose, which drops unnamed rows, hands the rest to the host
 * and disposes.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitButtonListener implements ActionListener {
	private AttributeEditorDialog dialog;

	SubmitButtonListener(AttributeEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		dialog.saveAndClose();
	}
}
