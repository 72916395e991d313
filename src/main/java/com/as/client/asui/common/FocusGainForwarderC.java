/*
 * Sends focus-gained events to the controller's qtyFocusGained method, while focus-lost events are
 * overridden with an empty body and so have no effect at all.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainForwarderC
		extends FocusAdapter {
	FocusGainForwarderC(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusGained(FocusEvent ___) {
		owner.qtyFocusGained(___);
	}

	@Override
	public final void focusLost(FocusEvent ___) {
	}

	private InputFieldController owner;
}
