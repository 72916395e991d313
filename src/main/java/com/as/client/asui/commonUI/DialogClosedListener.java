/*
 * Clears the dialog's shared static instance after the window closes, so getInstance starts fresh
 * next time.
 */
package com.as.client.asui.commonUI;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogClosedListener extends WindowAdapter {
	private AttributeEditorDialog dialog;

	DialogClosedListener(AttributeEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void windowClosed(WindowEvent event) {
		dialog.instance = null;
	}
}
