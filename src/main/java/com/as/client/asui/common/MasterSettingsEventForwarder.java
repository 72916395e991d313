/*
 * Passes each action event it receives, unchanged, to the owning MasterSettingsPanel's
 * handleAction(), so that one panel method handles events from every component this listener is
 * registered on.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MasterSettingsEventForwarder implements ActionListener {

	private MasterSettingsPanel owner;
	
	MasterSettingsEventForwarder(MasterSettingsPanel settingsPanel) {

		owner = settingsPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		owner.handleAction(e);
	}
}
