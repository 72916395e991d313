/*
 * Builds a new template from the form, serializes it to JSON with Jackson and sends it to the
 * template endpoint. The outcome is shown in a dialog.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener implements ActionListener {

    private WhatsAppTemplateCreatePanel panel;

    SubmitActionListener(WhatsAppTemplateCreatePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // A fresh template each time: a failed check leaves it without components, and nothing is sent.
        panel.template = null;
        panel.submitTemplate();
        // setComponents is only reached when submitTemplate succeeds, so null here means a check
        // failed and its dialog has already been shown.
        if (panel.template.getComponents() == null) {
            return;
        }
        try {
            // Any exception from serialization or from the request goes to the catch and appears
            // as an error dialog. A response that is not a success shows its body instead.
            com.as.common.ApiResponse response = com.as.common.utils.WhatsAppUtils.sendRequest(com.as.common.utils.ServerConfig.getTemplateEndpoint(),
                    new com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(panel.template), 4);
            if (response.isSuccess()) {
                DialogUtils.showInfo(null, "Template submitted: " + response.getBody());
            } else {
                DialogUtils.showError(null, response.getBody());
            }
        } catch (Exception ex) {
            DialogUtils.showError(null, ex.getMessage());
        }
    }
}
