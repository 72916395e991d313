package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;

/**
 * Stand-in for a screen of the larger program, which is not in this code: only the handler that its
 * listener ForwardingActionListener calls. Its work is not in this code: it does nothing.
 */
final class ForwardingListenerOwner {

	void handleAction(ActionEvent evt) {}
}
