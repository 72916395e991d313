/*
 * Rebuilds the form's template and shows its rendered text in the top component's preview.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.common.utils.TemplateRenderer;

final class RefreshPreviewListener implements ActionListener {
    
    private WhatsAppTemplateCreatePanel panel;

    RefreshPreviewListener(WhatsAppTemplateCreatePanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
       panel.submitTemplate();
        // The template is not reset first, so the object from an earlier build is reused. A failed
        // check still leads to a render.
        panel.topComponent.updatePreview(TemplateRenderer.render(panel.template,true));
    }
    
}
