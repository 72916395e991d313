/*
 * Action listener that hands each toolbar action, together with its ToolbarController, to the
 * static ToolbarController.onToolbarAction handler.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarActionListener implements ActionListener {

	private ToolbarController owner;

	ToolbarActionListener(ToolbarController owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ToolbarController.onToolbarAction(owner, e);
	}

}
