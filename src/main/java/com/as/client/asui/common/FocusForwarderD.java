/*
 * Routes a field's focus events to the owning InputFieldController: gaining focus calls
 * focusAvgRate and losing it calls avgRateLostFocus, each with the original event.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusForwarderD
		extends FocusAdapter {
	FocusForwarderD(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusGained(FocusEvent _event) {
		owner.focusAvgRate(_event);
	}

	@Override
	public final void focusLost(FocusEvent _event) {
		owner.avgRateLostFocus(_event);
	}

	private InputFieldController owner;
}
