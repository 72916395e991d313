/*
 * Passes each action event it receives straight to the owner's handleAction method and adds no
 * logic of its own.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener implements ActionListener {
	@SuppressWarnings("FieldMayBeFinal")
	private ForwardingListenerOwner target;

	ForwardingActionListener(ForwardingListenerOwner target) {
		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		target.handleAction(evt);
	}

}
