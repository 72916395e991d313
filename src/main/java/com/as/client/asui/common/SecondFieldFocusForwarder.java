/*
 * Routes a second field's focus events to the owning InputFieldController: gaining focus calls
 * focus2 and losing it calls focus2Lost, each receiving the original event unchanged.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SecondFieldFocusForwarder
		extends FocusAdapter {
	SecondFieldFocusForwarder(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusGained(FocusEvent _event) {
		owner.focus2(_event);
	}

	@Override
	public final void focusLost(FocusEvent _event) {
		owner.focus2Lost(_event);
	}

	private InputFieldController owner;
}
