/*
 * Passes each action event to SalesPanel.onEdit, as SalesEditListener does, but without requesting
 * focus first.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesTotalListener implements ActionListener {

	private SalesPanel sales;

	SalesTotalListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		sales.onEdit(e);
	}
}
