/*
 * Closes the repost dialog by disposing it when the Cancel button fires its action event.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener2 implements ActionListener {

	private RepostDialog dialog;

	CancelListener2(RepostDialog dialogBox) {
		dialog = dialogBox;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
