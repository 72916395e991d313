/*
 * Action listener tied at construction to one StartupWindowTopComponent; each event calls that
 * owner's instance method directly, so the owner must not be null when an action fires.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's btnSlowAccountActionPerformed.
 */
final class StartupActionListenerE implements ActionListener {

	private StartupWindowTopComponent owner;

	StartupActionListenerE(StartupWindowTopComponent owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.btnSlowAccountActionPerformed(e);
	}

}
