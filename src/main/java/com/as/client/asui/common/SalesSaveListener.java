/*
 * Passes each action event unchanged to SalesPanel.onSave, keeping only the panel reference.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesSaveListener implements ActionListener {

	private SalesPanel sales;

	SalesSaveListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		sales.onSave(e);
	}
}
