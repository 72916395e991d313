/*
 * Clears TaxDetailDialog.instance when the dialog closes, so the next getInstance builds a new
 * dialog.
 */
package com.as.client.asui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowClosedHandler
extends WindowAdapter {
    WindowClosedHandler(TaxDetailDialog taxDetailDialog) {
    }

    @Override
    public final void windowClosed(WindowEvent windowEvent) {
        TaxDetailDialog.instance = null;
    }
}
