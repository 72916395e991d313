/*
 * Lets the static lab-tests handler act on the particular panel this listener was built with,
 * passed along with each event.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event, with its panel, to MedFitCertificatePanel.labTestsButtonActionPerformed.
 */
final class PanelAction4Listener implements ActionListener {
	private MedFitCertificatePanel panel;

	PanelAction4Listener(MedFitCertificatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		MedFitCertificatePanel.labTestsButtonActionPerformed(panel, event);
	}
}
