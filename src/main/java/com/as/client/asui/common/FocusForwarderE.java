/*
 * Relays both focus events to the InputFieldController's own focusGained and focusLost methods, so
 * that controller reacts to this field as if it were the listener itself.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusForwarderE
		extends FocusAdapter {
	FocusForwarderE(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusGained(FocusEvent focusevent) {
		owner.focusGained(focusevent);
	}

	@Override
	public final void focusLost(FocusEvent _event) {
		owner.focusLost(_event);
	}

	private InputFieldController owner;
}
