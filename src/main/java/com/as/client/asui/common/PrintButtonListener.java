/*
 * Passes each print-button action event unchanged to the ReportPanel's onPrint, which holds the
 * print logic.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintButtonListener implements ActionListener {

	private ReportPanel panel;

	PrintButtonListener(ReportPanel stockLedgerPanel) {
		this.panel = stockLedgerPanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.onPrint(evt);
	}
}
