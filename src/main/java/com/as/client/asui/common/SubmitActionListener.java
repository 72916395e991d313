package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener implements ActionListener {

    private WhatsAppTemplateCreatePanel panel;

    /**
     * Holds the panel whose submit button this listener is registered on.
     */
    SubmitActionListener(WhatsAppTemplateCreatePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        
    }
}
