/*
 * Disposes the repost dialog on a window-closing request, because the dialog itself ignores close
 * requests.
 */
package com.as.client.asui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowListener extends WindowAdapter {
	private RepostDialog dialog;

	DialogWindowListener(RepostDialog dialogBox) {
		super();
		dialog = dialogBox;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		dialog.dispose();
	}
}
