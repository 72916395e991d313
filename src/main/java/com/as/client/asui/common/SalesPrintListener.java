package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards print actions to SalesTopComponent.onPrint with the same event.
 */
final class SalesPrintListener implements ActionListener {

	private SalesTopComponent sales;

	SalesPrintListener(SalesTopComponent sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.onPrint(evt);
	}
}
