/*
 * Focus listener bound to a WhatsAppTemplatePanel whose focus-lost handler does nothing, so losing
 * focus has no effect.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostAdapter extends FocusAdapter {
    private WhatsAppTemplatePanel parent;

    FocusLostAdapter(WhatsAppTemplatePanel parent){
        this.parent = parent;
    }

    @Override
	public void focusLost(FocusEvent event) {
	}

}
