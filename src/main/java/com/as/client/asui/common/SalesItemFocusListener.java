/*
 * On each action it only requests focus for the panel's nextFocusField. It calls no panel handler.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesItemFocusListener implements ActionListener {

	private SalesPanel sales;

	SalesItemFocusListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		sales.nextFocusField.requestFocus();
	}
}
