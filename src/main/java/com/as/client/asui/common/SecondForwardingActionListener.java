package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with the panel it was built for, on to
 * WhatsAppTemplatePanel.registerTemplate.
 */
final class SecondForwardingActionListener implements ActionListener {
    private WhatsAppTemplatePanel parent;

    SecondForwardingActionListener(WhatsAppTemplatePanel parent){
        this.parent = parent;
    }

    @Override
	public void actionPerformed(ActionEvent event) {
		WhatsAppTemplatePanel.registerTemplate(parent, event);		
	}

}
