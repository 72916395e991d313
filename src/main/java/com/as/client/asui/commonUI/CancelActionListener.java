/*
 * Routes the cancel button's clicks to the dialog's confirmClose, so the form closes only after
 * the user confirms.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {
	private InfoSelectorAutoFillDialog dialog;

	CancelActionListener(InfoSelectorAutoFillDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		this.dialog.confirmClose();
	}
}
