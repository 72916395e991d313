/*
 * Forwards each action event it receives to MasterSettingsPanel.onNavigate, together with the
 * panel it was given when constructed.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class WzNavigateListener implements ActionListener{
	private MasterSettingsPanel owner;
        
        WzNavigateListener(MasterSettingsPanel owner) {
            this.owner = owner;
        }

	@Override
	public final void actionPerformed(ActionEvent ae) {
        MasterSettingsPanel.onNavigate(owner, ae);
	}
}
