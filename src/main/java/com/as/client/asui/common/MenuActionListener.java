/*
 * Action listener that hands each menu action, together with its ToolbarController, to the static
 * ToolbarController.onMenuAction handler.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MenuActionListener implements ActionListener {

	private ToolbarController owner;

	MenuActionListener(ToolbarController owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		ToolbarController.onMenuAction(owner, ae);
	}

}
