/*
 * Passes each action event unchanged to SalesPanel.onNew. It holds no state beyond the panel
 * reference it was given.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesAddListener implements ActionListener {

	private SalesPanel sales;

	SalesAddListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.onNew(evt);
	}
}
