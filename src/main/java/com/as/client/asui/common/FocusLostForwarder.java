/*
 * Overrides only focusLost, passing it to the controller's qtyLostFocus; focus-gained events fall
 * back to FocusAdapter's empty default and do nothing.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostForwarder
		extends FocusAdapter {
	FocusLostForwarder(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusLost(FocusEvent _event) {
		owner.qtyLostFocus(_event);
	}

	private InputFieldController owner;
}
