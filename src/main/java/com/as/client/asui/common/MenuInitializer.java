package com.as.client.asui.common;

import javax.swing.UIManager;

/** Sets up the menus of the look and feel: a ticked check box item leaves its popup open. */
final class MenuInitializer {

    private MenuInitializer() {
    }

    static void initialize() {
        UIManager.put("CheckBoxMenuItem.doNotCloseOnMouseClick", Boolean.TRUE);
    }
}
