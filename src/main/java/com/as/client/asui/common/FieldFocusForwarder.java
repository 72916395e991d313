/*
 * Routes both focus events of one field to the owning InputFieldController: gaining focus calls
 * focus1 and losing it calls focus1Lost, each getting the original event.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FieldFocusForwarder
		extends FocusAdapter {
	FieldFocusForwarder(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusGained(FocusEvent _event) {
		owner.focus1(_event);
	}

	@Override
	public final void focusLost(FocusEvent _event) {
		owner.focus1Lost(_event);
	}

	private InputFieldController owner;
}
