package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards refresh actions to SalesTopComponent.onRefresh with the same event.
 */
final class SalesRefreshListener implements ActionListener {

	private SalesTopComponent sales;

	SalesRefreshListener(SalesTopComponent sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.onRefresh(evt);
	}
}
