/*
 * Swing panel for picking a message template by name, previewing it and sending it to the template
 * endpoint. The constructor lays out a label, a lookup field and a hidden register button above a
 * preview area, then setupPreview loads the registry's template names as the field's choices.
 * applySelectedTemplate stores the chosen template in selectedTemplate and renders its preview.
 * registerTemplate reads that same field, so it fails with an error dialog unless a template has
 * been applied first.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

import com.as.common.ApiResponse;
import com.as.common.utils.ServerConfig;
import com.as.common.utils.TemplateRegistry;
import com.as.common.utils.WhatsAppUtils;
import com.as.common.whatsAppMessages.MessageTemplate;
import com.as.interfaces.UiFiles.LookupField;
import com.fasterxml.jackson.databind.ObjectMapper;

public class WhatsAppTemplatePanel extends JPanel {
    /**
     * Stays null until applySelectedTemplate succeeds. registerTemplate changes this same object.
     */
    MessageTemplate selectedTemplate;
    private final ClientSession parentContext;
    JLabel previewLabel;
    private JButton registerButton;
    private JLabel templateLabel;
    private JPanel createPanel;
    private JPanel previewPanel;
    JTextField templateField;

    public WhatsAppTemplatePanel(ClientSession clientSession, WhatsAppTemplateViewTopComponent whatsAppTemplateViewTopComponent) {
        this.createPanel = new JPanel();
        this.templateLabel = new JLabel();
        // The field is created as a LookupField, which the casts elsewhere in this class depend
        // on.
        this.templateField = new LookupField(new Vector());
        this.registerButton = new JButton();
        this.previewPanel = new JPanel();
        Mnemonics.setLocalizedText(this.templateLabel, NbBundle.getMessage(WhatsAppTemplatePanel.class, "WhatsAppTemplateViewPanel.jLabel5.text"));
        this.templateField.setText(NbBundle.getMessage(WhatsAppTemplatePanel.class, "WhatsAppTemplateViewPanel.txtTemplate.text"));
        this.templateField.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));
        this.templateField.addFocusListener(new FocusLostAdapter(this));
        this.templateField.addActionListener(new ForwardingActionListener2(this));
        Mnemonics.setLocalizedText(this.registerButton, NbBundle.getMessage(WhatsAppTemplatePanel.class, "WhatsAppTemplateViewPanel.btnRegister.text"));
        this.registerButton.addActionListener(new SecondForwardingActionListener(this));
        GroupLayout previewLayout = new GroupLayout(this.previewPanel);
        this.previewPanel.setLayout(previewLayout);
        previewLayout.setHorizontalGroup(previewLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, 32767));
        // In GroupLayout terms, -1 is the default size, -2 the preferred size and 32767 lets a
        // component grow. The empty preview prefers a height of 355 so it has room before it has
        // content.
        previewLayout.setVerticalGroup(previewLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 355, 32767));
        GroupLayout createLayout = new GroupLayout(this.createPanel);
        this.createPanel.setLayout(createLayout);
        // Horizontally, the preview spans the full width, while the label, the field (preferred
        // width 478, able to stretch) and the button share one row.
        createLayout.setHorizontalGroup(createLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                        createLayout.createSequentialGroup().addContainerGap()
                                .addGroup(createLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(this.previewPanel, -1, -1, 32767)
                                        .addGroup(createLayout.createSequentialGroup().addComponent(this.templateLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.templateField, -1, 478, 32767)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.registerButton))).addContainerGap()));
        // Vertically, the label, field and button share a top row, with the field and button
        // aligned on their baselines, and the preview fills the remaining height below them.
        createLayout.setVerticalGroup(createLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(createLayout.createSequentialGroup().addContainerGap()
                        .addGroup(createLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.templateLabel, -1, -1, 32767)
                                .addGroup(createLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.templateField, -2, -1, -2)
                                        .addComponent(this.registerButton))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.previewPanel, -1, -1, 32767).addContainerGap()));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.createPanel, -1, -1, 32767));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.createPanel, -1, -1, 32767));
        this.parentContext = clientSession;
        this.createPanel.setBorder(ClientSession.createTitledBorder("Create Template"));
        // The register button starts hidden, so registration can only be triggered once something
        // makes it visible.
        this.registerButton.setVisible(false);
        setupPreview();
    }

    /**
     * Replaces the preview panel's GroupLayout with a BorderLayout holding a placeholder label,
     * and fills the field's choices with a copy of the registry's template names taken at this
     * call.
     */
    public final void setupPreview() {
        this.previewLabel = new JLabel();
        // 1 is SwingConstants.TOP, so the preview text starts at the top of the label.
        this.previewLabel.setVerticalAlignment(1);
        this.previewLabel.setOpaque(true);
        this.previewLabel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        this.previewLabel.setText("<html><div style='padding:10px;'><i>Preview will appear here after selecting a template</i></div></html>");
        this.previewPanel.setLayout(new BorderLayout());
        this.previewPanel.add(this.previewLabel, "Center");
        ((LookupField) this.templateField).setPlaceholder("Select Template");
        ((LookupField) this.templateField).setItems(new Vector(TemplateRegistry.getInstance().getTemplates().keySet()));
    }

    // Loads the template named in the field and shows its preview.
    static void applySelectedTemplate(WhatsAppTemplatePanel panel, ActionEvent event) {
        String name;
        // Blank text, or a name that is not in the registry, is ignored without any message, and
        // the previous template and preview stay in place.
        if (!(name = ((LookupField) panel.templateField).getText().trim()).isEmpty()
                && TemplateRegistry.getInstance().getTemplates().containsKey(name)) {
            panel.selectedTemplate = TemplateRegistry.getInstance().getTemplate(name);
            // A registered name whose template is null shows an error, then focuses and selects
            // the field text so it can be corrected.
            if (panel.selectedTemplate == null) {
                DialogUtils.showError(null, "Invalid Template Selection!");
                ((LookupField) panel.templateField).requestFocus();
                ((LookupField) panel.templateField).selectAll();
                return;
            }
            panel.previewLabel.setText(WhatsAppUtils.renderPreview(panel.selectedTemplate, false));
            // Revalidating and then repainting refreshes the layout and the screen after the
            // label's HTML changes size.
            panel.revalidate();
            panel.repaint();
        }
    }

    /**
     * Sends the selected template as JSON through WhatsAppUtils.sendRequest and prints the result
     * to standard output. Any exception, including one raised when no template is selected, ends
     * in an error dialog.
     */
    static void registerTemplate(WhatsAppTemplatePanel panel, ActionEvent event) {
        try {
            MessageTemplate template;
            (template = panel.selectedTemplate).setId(null);
            template.setStatus(null);
            String body = new ObjectMapper().writeValueAsString(template);
            ApiResponse response = WhatsAppUtils.sendRequest(ServerConfig.getTemplateEndpoint(), body, 4);
            System.out.println(new StringBuilder().append("Meta API Response Status: ").append(response.isSuccess()).toString());
            System.out.println(new StringBuilder().append("Meta API Response Code: ").append(response.getBody()).toString());
            System.out.println(new StringBuilder().append("Meta API Response Body: ").append(response.toString()).toString());
            response.toString();
        } catch (Exception exception) {
            DialogUtils.showError(null, "Template registration failed: " + exception.getMessage());
            return;
        }
    }
}
