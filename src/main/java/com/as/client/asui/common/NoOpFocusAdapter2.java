/*
 * Overrides both focusGained and focusLost with empty bodies, so a field given this adapter reacts
 * to neither event through it.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NoOpFocusAdapter2
		extends FocusAdapter {
	NoOpFocusAdapter2(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusGained(FocusEvent _event) {
	}

	@Override
	public final void focusLost(FocusEvent _event) {
	}

	private InputFieldController owner;
}
