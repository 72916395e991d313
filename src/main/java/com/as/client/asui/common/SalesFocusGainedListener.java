/*
 * Relays focus-gained events to SalesPanel.onFocusGained. Focus-lost keeps FocusAdapter's empty
 * default, so it does nothing.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SalesFocusGainedListener extends FocusAdapter {

	private SalesPanel sales;

	SalesFocusGainedListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void focusGained(FocusEvent focusEvent) {
		sales.onFocusGained(focusEvent);
	}
}
