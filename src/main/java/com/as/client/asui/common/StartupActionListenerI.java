package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to StartupWindowTopComponent.onActionI for the stored owner.
 */
final class StartupActionListenerI implements ActionListener {

	private StartupWindowTopComponent owner;

	StartupActionListenerI(StartupWindowTopComponent owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StartupWindowTopComponent.onActionI(owner, e);
	}

}
