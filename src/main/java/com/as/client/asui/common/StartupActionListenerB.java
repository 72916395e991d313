package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to StartupWindowTopComponent.onActionB for the stored owner.
 */
final class StartupActionListenerB implements ActionListener {

	private StartupWindowTopComponent owner;

	StartupActionListenerB(StartupWindowTopComponent owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StartupWindowTopComponent.onActionB(owner, e);
	}

}
