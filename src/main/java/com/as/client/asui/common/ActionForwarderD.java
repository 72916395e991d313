/*
 * Hands every action event, unchanged, to the InputFieldController supplied at construction by
 * calling its refTranRate method, with no other work done here.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarderD
		implements ActionListener {
	ActionForwarderD(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void actionPerformed(ActionEvent _event) {
		owner.refTranRate(_event);
	}

	private InputFieldController owner;
}
