/*
 * Forwards each action event it receives to MasterSettingsPanel.onRefresh, together with the panel
 * it was given when constructed.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class WzRefreshListener implements ActionListener{
	private MasterSettingsPanel owner;
        
        WzRefreshListener(MasterSettingsPanel owner) {
            this.owner = owner;
        }

	@Override
	public final void actionPerformed(ActionEvent ae) {
            MasterSettingsPanel.onRefresh(owner, ae);
        }
}
