/*
 * Routes the submit button's clicks to the dialog's submit method, which checks the fields and
 * carries out the configured action.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener implements ActionListener {
	private InfoSelectorAutoFillDialog dialog;

	SubmitActionListener(InfoSelectorAutoFillDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		this.dialog.submit();
	}
}
