/*
 * Accepts every action event and returns without doing anything, so a component using it reacts to
 * no actions through this listener.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener5
		implements ActionListener {
	NoOpActionListener5(InputFieldController inputFieldController) {
		owner = inputFieldController;
	}

	@Override
	public final void actionPerformed(ActionEvent _event) {
	}

	private InputFieldController owner;
}
