/*
 * Forwards focus-gained events to the controller's cmbStorefocusGained method; focus-lost events
 * are received and ignored, so nothing happens when the field loses focus.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainForwarder
		extends FocusAdapter {
	FocusGainForwarder(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusGained(FocusEvent _event) {
		owner.cmbStorefocusGained(_event);
	}

	@Override
	public final void focusLost(FocusEvent focusevent) {
	}

	private InputFieldController owner;
}
