/*
 * Binds one panel to a static handler, which has no panel of its own, so the handler knows which
 * panel raised the event.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event, with its panel, to MedFitCertificatePanel.personBoxActionPerformed.
 */
final class PanelAction0Listener implements ActionListener {
	private MedFitCertificatePanel panel;

	PanelAction0Listener(MedFitCertificatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		MedFitCertificatePanel.personBoxActionPerformed(panel, event);
	}
}
