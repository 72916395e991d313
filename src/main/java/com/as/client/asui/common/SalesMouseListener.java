/*
 * On each mouse click, makes the editor returned by itemInput focusable and requests focus for it.
 * Other mouse events keep MouseAdapter's empty defaults.
 */
package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SalesMouseListener extends MouseAdapter {

	private SalesPanel sales;

	SalesMouseListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		sales.itemInput.getEditor().setFocusable(true);
		sales.itemInput.getEditor().requestFocus(true);
	}
}
