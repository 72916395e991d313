/*
 * Clears the dialog's shared static reference once its window has closed, so the next getInstance
 * call builds a fresh dialog.
 */
package com.as.client.asui.commonUI;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener extends WindowAdapter {
	private InfoSelectorAutoFillDialog dialog;

	DialogCloseListener(InfoSelectorAutoFillDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void windowClosed(WindowEvent evt) {
		InfoSelectorAutoFillDialog.instance = null;
	}

}
