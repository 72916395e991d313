/*
 * Forwards each action event, unchanged, to the owning InputFieldController's
 * secondActionPerformed method, the only work this listener does with the event.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondActionForwarder
		implements ActionListener {
	SecondActionForwarder(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void actionPerformed(ActionEvent _event) {
		owner.secondActionPerformed(_event);
	}

	private InputFieldController owner;
}
