/*
 * Requests focus in the window for the panel's goFocusField, then calls SalesPanel.onGo with the
 * same event.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesGoListener implements ActionListener {

	private SalesPanel sales;

	SalesGoListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.goFocusField.requestFocusInWindow();
		sales.onGo(evt);
	}
}
