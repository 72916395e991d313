/*
 * Passes each action event unchanged to SalesPanel.onFocusItem. It holds no state beyond the panel
 * it was given.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesFocusListener implements ActionListener {

	private SalesPanel sales;

	SalesFocusListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.onFocusItem(evt);
	}
}
