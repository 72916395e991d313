/*
 * Forwards the Submit button's action to the dialog's submit, which confirms and then queues the
 * chosen command.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener2 implements ActionListener {

	private RepostDialog dialog;

	SubmitListener2(RepostDialog dialogBox) {
		dialog = dialogBox;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.submit();
	}
}
