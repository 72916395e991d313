/*
 * Lets the static doctor-box handler act on the particular panel this listener was built with,
 * passed along with each event.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event, with its panel, to MedFitCertificatePanel.doctorBoxActionPerformed.
 */
final class PanelAction6Listener implements ActionListener {
	private MedFitCertificatePanel panel;

	PanelAction6Listener(MedFitCertificatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		MedFitCertificatePanel.doctorBoxActionPerformed(panel, event);
	}
}
