/*
 * Accepts action events and does nothing with them; the dialog it is given is only stored.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
	private PeriodSelectorDialog target;

	NoOpActionListener(PeriodSelectorDialog target) {
		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
	}
}
