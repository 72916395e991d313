package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to StartupWindowTopComponent.onActionL for the stored owner.
 */
final class StartupActionListenerL implements ActionListener {

	private StartupWindowTopComponent owner;

	StartupActionListenerL(StartupWindowTopComponent owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StartupWindowTopComponent.onActionL(owner, e);
	}
}
