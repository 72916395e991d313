/*
 * Mouse adapter that forwards each click, with the SalesChartPanel it was built for, to the static
 * SalesChartPanel.onClickG.
 */
package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickListenerG extends MouseAdapter {

	private SalesChartPanel owner;

	MouseClickListenerG(SalesChartPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		SalesChartPanel.onClickG(owner, e);
	}

}
