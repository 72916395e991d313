/*
 * Passes each action event to SalesPanel.onGo, the same handler SalesGoListener calls, but without
 * moving focus first.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesActionListener implements ActionListener {

	private SalesPanel sales;

	SalesActionListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		sales.onGo(e);
	}
}
