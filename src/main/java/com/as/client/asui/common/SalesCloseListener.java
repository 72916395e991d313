/*
 * Passes each action event unchanged to SalesPanel.onClose. It holds no state beyond the panel it
 * was given.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesCloseListener implements ActionListener {

	private SalesPanel sales;

	SalesCloseListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.onClose(evt);
	}
}
