/*
 * Mouse adapter that forwards each click, with the SalesChartPanel it was built for, to the static
 * SalesChartPanel.onClickC.
 */
package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickListenerC extends MouseAdapter {

	private SalesChartPanel owner;

	MouseClickListenerC(SalesChartPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		SalesChartPanel.onClickC(owner, e);
	}

}
