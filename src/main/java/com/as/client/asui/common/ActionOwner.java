package com.as.client.asui.common;

import java.awt.event.ActionEvent;

/**
 * Stand-in for a screen of the larger program, which is not in this code: only the handler that
 * its listener ActionOwnerForwarder calls (NoOpActionListener2 calls none). Its work is not in this
 * code: it does nothing.
 */
final class ActionOwner {

    static void handleAction(ActionOwner owner, ActionEvent e) {}
}
