package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with the panel it was built for, on to
 * WhatsAppTemplatePanel.applySelectedTemplate.
 */
final class ForwardingActionListener2 implements ActionListener {
    private WhatsAppTemplatePanel parent;

    ForwardingActionListener2(WhatsAppTemplatePanel parent){
        this.parent = parent;
    }

    @Override
	public void actionPerformed(ActionEvent event) {
		WhatsAppTemplatePanel.applySelectedTemplate(parent, event);
	}

}
