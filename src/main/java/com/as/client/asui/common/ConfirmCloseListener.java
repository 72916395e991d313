/*
 * Asks the user to confirm before closing the template form, and closes the form's top component
 * only when confirmed.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmCloseListener implements ActionListener {

    private WhatsAppTemplateCreatePanel panel;

    ConfirmCloseListener(WhatsAppTemplateCreatePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int continueRequested = DialogUtils.showConfirm((Component) null, "Are you sure you want to continue!", "Continue");
        // A result of 0 closes the top component; any other answer leaves the form open.
        if (continueRequested == 0) {
          
            panel.topComponent.close();
        }
    }

}
