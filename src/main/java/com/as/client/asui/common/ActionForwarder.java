/*
 * Forwards every action event it receives, unchanged, to the InputFieldController given at
 * construction by calling that controller's actionForAccountGroup method.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder
		implements ActionListener {
	ActionForwarder(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void actionPerformed(ActionEvent _event) {
		owner.actionForAccountGroup(_event);
	}

	private InputFieldController owner;
}
