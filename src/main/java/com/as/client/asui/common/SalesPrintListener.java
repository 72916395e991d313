package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards print actions to SalesPanel.onPrint with the same event.
 */
final class SalesPrintListener implements ActionListener {

	private SalesPanel sales;

	SalesPrintListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.onPrint(evt);
	}
}
