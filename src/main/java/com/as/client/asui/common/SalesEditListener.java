/*
 * Requests focus for the panel's editFocusField, then calls SalesPanel.onEdit, so onEdit runs
 * after that focus request.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesEditListener implements ActionListener {

	private SalesPanel sales;

	SalesEditListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		sales.editFocusField.requestFocus();
		sales.onEdit(e);
	}
}
