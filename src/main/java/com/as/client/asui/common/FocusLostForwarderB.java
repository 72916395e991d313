/*
 * Overrides only focusLost and hands that event to the controller's handleFocusLost; gaining focus
 * uses FocusAdapter's empty default and calls nothing.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostForwarderB
		extends FocusAdapter {
	FocusLostForwarderB(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void focusLost(FocusEvent focusevent) {
		owner.handleFocusLost(focusevent);
	}

	private InputFieldController owner;
}
