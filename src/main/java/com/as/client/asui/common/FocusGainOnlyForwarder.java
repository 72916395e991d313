/*
 * Passes focus-gained events to the owning controller's cmbItemfocusGained method; the focus-lost
 * override is empty, so losing focus triggers nothing through this adapter.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainOnlyForwarder
		extends FocusAdapter {
	FocusGainOnlyForwarder(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusGained(FocusEvent _event) {
		owner.cmbItemfocusGained(_event);
	}

	@Override
	public final void focusLost(FocusEvent focusevent) {
	}

	private InputFieldController owner;
}
