/*
 * Passes each action event unchanged to SalesPanel.onDelete. It holds no state beyond the panel it
 * was given.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesDeleteListener implements ActionListener {

	private SalesPanel sales;

	SalesDeleteListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.onDelete(evt);
	}
}
