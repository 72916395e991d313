/*
 * Action listener tied at construction to one StartupWindowTopComponent; each event passes
 * straight to that owner's instance method, so the owner must not be null when an action fires.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's btnUnAdjustedAccountActionPerformed.
 */
final class StartupActionListenerL implements ActionListener {

	private StartupWindowTopComponent owner;

	StartupActionListenerL(StartupWindowTopComponent owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.btnUnAdjustedAccountActionPerformed(e);
	}
}
