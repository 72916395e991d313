/*
 * Relays component-shown events to SalesPanel.onShown. Hidden, moved and resized events keep
 * ComponentAdapter's empty defaults.
 */
package com.as.client.asui.common;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class SalesShownListener extends ComponentAdapter {

	private SalesPanel sales;

	SalesShownListener(SalesPanel sales) {
		this.sales = sales;
	}

	@Override
	public void componentShown(ComponentEvent componentEvent) {
		sales.onShown(componentEvent);
	}
}
