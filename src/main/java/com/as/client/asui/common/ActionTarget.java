package com.as.client.asui.common;

import java.awt.event.ActionEvent;

/**
 * Stand-in for a screen of the larger program, which is not in this code: only the handler that
 * its listener ActionTargetForwarder calls. Its work is not in this code: it does nothing.
 */
final class ActionTarget {

    static void handleAction(ActionTarget owner, ActionEvent e) {}
}
