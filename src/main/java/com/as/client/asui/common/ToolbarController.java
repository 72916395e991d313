package com.as.client.asui.common;

import java.awt.event.ActionEvent;

/**
 * Stand-in for a toolbar and menu controller of the larger program, which is not in this code:
 * only the handlers that its listeners (ToolbarActionListener, MenuActionListener) call. Their work
 * is not in this code: they do nothing.
 */
final class ToolbarController {

    static void onToolbarAction(ToolbarController owner, ActionEvent e) {}
    static void onMenuAction(ToolbarController owner, ActionEvent e) {}
}
