/*
 * An action that does nothing when performed. The SalesPanel given to its constructor is not kept.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SalesNoopAction extends AbstractAction {

	SalesNoopAction(SalesPanel sales) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}
}
