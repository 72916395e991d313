/*
 * Overrides both focusGained and focusLost with empty bodies, so a field given this adapter reacts
 * to neither event through it.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NoOpFocusAdapterB
		extends FocusAdapter {
	NoOpFocusAdapterB(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusGained(FocusEvent focusevent) {
	}

	@Override
	public final void focusLost(FocusEvent focusevent) {
	}

	private InputFieldController owner;
}
