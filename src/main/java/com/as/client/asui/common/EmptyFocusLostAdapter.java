/*
 * Focus adapter that holds the GeneralPanel it was created with and does nothing when its
 * component loses focus.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class EmptyFocusLostAdapter extends FocusAdapter {
    private GeneralPanel panel;

    EmptyFocusLostAdapter(final GeneralPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void focusLost(final FocusEvent e) {
    }
}
