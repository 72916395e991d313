package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards refresh actions to SalesPanel.onRefresh with the same event.
 */
final class SalesRefreshListener implements ActionListener {

	private SalesPanel sales;

	SalesRefreshListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.onRefresh(evt);
	}
}
