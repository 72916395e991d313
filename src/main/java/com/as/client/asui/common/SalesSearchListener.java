/*
 * Passes each action event to SalesPanel.onSave, the same handler SalesSaveListener calls.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesSearchListener implements ActionListener {

	private SalesPanel sales;

	SalesSearchListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.onSave(evt);
	}
}
