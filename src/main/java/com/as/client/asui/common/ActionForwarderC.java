/*
 * Passes each action event straight to the owning InputFieldController's actionPerformed, so that
 * controller handles actions from whatever component this listener is attached to.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarderC
		implements ActionListener {
	ActionForwarderC(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.actionPerformed(event);
	}

	private InputFieldController owner;
}
