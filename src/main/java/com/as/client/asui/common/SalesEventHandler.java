package com.as.client.asui.common;

import java.awt.event.ActionEvent;

/**
 * Stand-in for a sales screen's event handler of the larger program, which is not in this code:
 * only the handler that its listener ForwardActionListener calls. Its work is not in this code: it
 * does nothing.
 */
final class SalesEventHandler {

    void handleAction(ActionEvent e) {}
}
