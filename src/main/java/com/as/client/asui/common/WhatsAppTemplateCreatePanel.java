/*
 * Collects a template name and header, body and footer sections into a MessageTemplate for the
 * listeners to preview or submit. The constructor lays out the Swing fields and then builds one
 * VariablesPanel per section, which shares those fields. submitTemplate refreshes each editor,
 * checks the name and body, and assembles HEADER, BODY and optional FOOTER components into the
 * shared template field. It reports failures in a dialog instead of throwing. As a result, callers
 * learn the outcome only by reading template afterwards, and they must call submitTemplate before
 * reading it.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.as.common.whatsAppMessages.MessageTemplate;
import com.as.common.whatsAppMessages.TemplateComponent;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Form for building a WhatsApp MessageTemplate from a name and header, body and footer sections.
 * Each section is driven by its own VariablesPanel.
 */
public class WhatsAppTemplateCreatePanel extends JPanel {
    
    /**
     * Package-private so the listeners can close the top component and update its preview.
     */
    final WhatsAppTemplateCreateTopComponent topComponent;
    
    private final ClientSession theme;
    
    /**
     * This is the result that the listeners read. getTemplate creates it lazily, and
     * SubmitActionListener sets it to null to force a fresh object. A null components list on it
     * marks a failed build.
     */
    MessageTemplate template;
    
    /**
     * The three section editors are created lazily by their getters. After that, each getter
     * returns the same instance.
     */
    private VariablesPanel headerSection;
    
    private VariablesPanel bodySection;
    
    private VariablesPanel footerSection;
    
    /**
     * Fields are assigned after initComponents. The listeners it installs read topComponent only
     * when a button is clicked, so it is set by then.
     */
    public WhatsAppTemplateCreatePanel(ClientSession theme, WhatsAppTemplateCreateTopComponent topComponent) {
        initComponents();
        this.topComponent = topComponent;
        this.theme = theme;
        // The titled border is created by a static ClientSession helper rather than through the
        // stored theme.
        mainPanel.setBorder(ClientSession.createTitledBorder("Create Template"));
        // This runs after initComponents, so it replaces any mnemonic set there from the localized
        // button text.
        refreshPreviewButton.setMnemonic(KeyEvent.VK_C);
        // The getters are called only to create the three editors now; their return values are
        // dropped.
        getHeaderSection();
        getBodySection();
        getFooterSection();
    }
    
    private VariablesPanel getHeaderSection() {
        if (headerSection == null) {
            // The header editor receives both toggles: the include-header check box and the
            // document check box.
            headerSection = new VariablesPanel(this,
                    "Header",
                    headerPanel,
                    includeHeaderCheckBox,
                    includeDocCheckBox,
                    headerTextArea,
                    headerAddVarButton,
                    headerRemoveVarButton,
                    headerVarsPanel);
        }
        return headerSection;
    }
    
    private VariablesPanel getBodySection() {
        if (bodySection == null) {
            // The body editor gets null for both toggles, because the body has no check box and is
            // always included.
            bodySection = new VariablesPanel(this,
                    "Body",
                    bodyPanel,
                    null,
                    null,
                    bodyTextArea,
                    bodyAddVarButton,
                    bodyRemoveVarButton,
                    bodyVarsPanel);
        }
        return bodySection;
    }
    
    private VariablesPanel getFooterSection() {
        if (footerSection == null) {
            // The footer editor gets only the include-footer check box; its second toggle is null.
            footerSection = new VariablesPanel(this,
                    "Footer",
                    footerPanel,
                    includeFooterCheckBox,
                    null,
                    footerTextArea,
                    footerAddVarButton,
                    footerRemoveVarButton,
                    footerVarsPanel);
        }
        return footerSection;
    }
    
    /**
     * Once created, the same object is returned. Values from an earlier build stay unless this
     * build overwrites them.
     */
    private MessageTemplate getTemplate() {
        if (template == null) {
            template = new MessageTemplate();
        }
        return template;
    }

final void submitTemplate() {
    // Both IllegalArgumentExceptions below land in this method's own catch. So nothing propagates,
    // and every step after a failure is skipped, including setComponents.
    try {
        MessageTemplate template = getTemplate();

        // A name made only of spaces trims to "" and fails like an empty one.
        String name = nameField.getText().trim();
        if (name.isEmpty()) {
            nameField.requestFocus();
            throw new IllegalArgumentException("Template name is required");
        }
        // The name is set before the sections are checked, so a later failure still leaves the new
        // name on the template.
        template.setName(name);

        // A new list on every call. It reaches the template only at setComponents, after all
        // checks pass.
        List<TemplateComponent> components = new ArrayList<>();

        // All three editors are refreshed before any of them is queried below, so isExclusive,
        // isActive, getTemplate and toJsonObject see the current form state.
        getHeaderSection().rebuildFields();
        getBodySection().rebuildFields();
        getFooterSection().rebuildFields();

        // ---------------- HEADER ----------------
        if (getHeaderSection().isExclusive()) {

            // isExclusive is tested before isActive. An exclusive header therefore becomes a
            // DOCUMENT header with only type and format set, even if the text header is also
            // active.
            TemplateComponent header = new TemplateComponent();
            header.setType("HEADER");
            header.setFormat("DOCUMENT");

           
            // ❌ DO NOT SET example OR text

            components.add(header);

        } else if (getHeaderSection().isActive()) {

            // An active header with empty text is dropped without any error. The result is then
            // just BODY, or BODY and FOOTER.
            String headerText = getHeaderSection().getTemplate();
            if (!headerText.isEmpty()) {

                TemplateComponent header = new TemplateComponent();
                header.setType("HEADER");
                header.setFormat("TEXT");
                header.setText(headerText);
                // The header example is built under the key "header_text", the body example under
                // "body_text" and the footer example under "footer_text".
                header.setExample(
                        getHeaderSection().toJsonObject("header_text")
                );

                components.add(header);
            }
        }

        // ---------------- BODY (MANDATORY) ----------------
        TemplateComponent body = new TemplateComponent();
        // BODY is always added once its text check passes. Its example is set before that check,
        // so a failed check discards the half-built component.
        body.setType("BODY");

       
        body.setExample(
                getBodySection().toJsonObject("body_text")
        );

        // The body text is read straight from the text area and trimmed. The header and footer
        // texts come from their editors' getTemplate.
        String bodyText = bodyTextArea.getText().trim();
        // An empty body moves focus to the text area and aborts. The template's components are
        // then never set by this call.
        if (bodyText.isEmpty()) {
            bodyTextArea.requestFocus();
            throw new IllegalArgumentException("Template body cannot be empty");
        }
        body.setText(bodyText);

        components.add(body);

        // ---------------- FOOTER (OPTIONAL) ----------------
        if (getFooterSection().isActive()) {

            // The footer gets type, text and example, but no format. Empty footer text drops the
            // footer without any error.
            String footerText = getFooterSection().getTemplate();
            if (!footerText.isEmpty()) {

                TemplateComponent footer = new TemplateComponent();
                footer.setType("FOOTER");
                footer.setText(footerText);
                footer.setExample(
                       getFooterSection().toJsonObject("footer_text")
                );

                components.add(footer);
            }
        }

        // Reached only when every check passed. A non-null components list on a freshly created
        // template therefore means the build succeeded.
        template.setComponents(components);

        // ---------------- GLOBAL FIELDS ----------------
        getTemplate().setLanguage("en");
        // The category, like the language set just above, is fixed and written on every successful
        // build.
        getTemplate().setCategory("UTILITY");

    } catch (Exception e) {
        // The dialog has no parent component. For a validation failure, it shows the message
        // thrown above.
        DialogUtils.showError(null,e.getMessage());
    }
}

/**
 * The fields below are created in initComponents. Each section's text area, add and remove buttons
 * and variables panel are handed to that section's editor.
 */
private JButton bodyAddVarButton;

private JButton bodyRemoveVarButton;

private JButton closeButton;

private JButton footerAddVarButton;

private JButton footerRemoveVarButton;

private JButton headerAddVarButton;

private JButton headerRemoveVarButton;

private JButton refreshPreviewButton;

private JButton submitButton;

/**
 * Given only to the header editor, as its second toggle.
 */
private JCheckBox includeDocCheckBox;

private JCheckBox includeFooterCheckBox;

private JCheckBox includeHeaderCheckBox;

private JPanel mainPanel;

private JScrollPane headerTextScrollPane;

private JScrollPane footerTextScrollPane;

private JScrollPane bodyTextScrollPane;

private JScrollPane bodyVarsScrollPane;

private JScrollPane footerVarsScrollPane;

private JScrollPane headerVarsScrollPane;

private JLabel nameLabel;

private JPanel bodyPanel;

private JPanel bodyVarsPanel;

private JPanel footerPanel;

private JPanel footerVarsPanel;

private JPanel headerPanel;

private JPanel headerVarsPanel;

/**
 * Read directly by submitTemplate, and also passed to the body editor.
 */
private JTextArea bodyTextArea;

private JTextArea footerTextArea;

private JTextArea headerTextArea;

/**
 * Starts with text from a resource bundle, so it may already hold a name that passes the non-empty
 * check.
 */
private JTextField nameField;
/**
 * Creates and lays out every Swing field. It must finish before any VariablesPanel is
 * built, since the editors receive these fields.
 */
private void initComponents() {
		// Every component is created before any text, listener or layout is set, because the
		// layouts below refer to all of them.
		mainPanel = new JPanel();
		refreshPreviewButton = new JButton();
		closeButton = new JButton();
		submitButton = new JButton();
		nameLabel = new JLabel();
		nameField = new JTextField();
		headerPanel = new JPanel();
		headerTextScrollPane = new JScrollPane();
		headerTextArea = new JTextArea();
		headerRemoveVarButton = new JButton();
		headerAddVarButton = new JButton();
		headerVarsScrollPane = new JScrollPane();
		headerVarsPanel = new JPanel();
		includeHeaderCheckBox = new JCheckBox();
		footerPanel = new JPanel();
		footerTextScrollPane = new JScrollPane();
		footerTextArea = new JTextArea();
		footerRemoveVarButton = new JButton();
		footerAddVarButton = new JButton();
		footerVarsScrollPane = new JScrollPane();
		footerVarsPanel = new JPanel();
		includeFooterCheckBox = new JCheckBox();
		includeDocCheckBox = new JCheckBox();
		bodyPanel = new JPanel();
		bodyTextScrollPane = new JScrollPane();
		bodyTextArea = new JTextArea();
		bodyRemoveVarButton = new JButton();
		bodyAddVarButton = new JButton();
		bodyVarsScrollPane = new JScrollPane();
		bodyVarsPanel = new JPanel();

		Mnemonics.setLocalizedText(refreshPreviewButton, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.btnRefreshPreview.text")); // NOI18N
		// The listener keeps a reference to this panel while the constructor is still running. It
		// touches topComponent and template only when clicked.
		refreshPreviewButton.addActionListener(new RefreshPreviewListener(this));

		Mnemonics.setLocalizedText(closeButton, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.btnClose.text")); // NOI18N
		// The close button asks for confirmation before closing.
		closeButton.addActionListener(new ConfirmCloseListener(this));

		Mnemonics.setLocalizedText(submitButton, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.btnSubmit.text")); // NOI18N
		// The submit button rebuilds the template from scratch and sends it.
		submitButton.addActionListener(new SubmitActionListener(this));

		Mnemonics.setLocalizedText(nameLabel, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.lblName.text")); // NOI18N

		// A prefilled value from the bundle, not a label.
		nameField.setText(NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.txtTemplateName.text")); // NOI18N

		// Twenty columns by five rows sets the text area's preferred size inside its scroll pane;
		// the body and footer areas use the same size.
		headerTextArea.setColumns(20);
		headerTextArea.setRows(5);
		headerTextScrollPane.setViewportView(headerTextArea);

		Mnemonics.setLocalizedText(headerRemoveVarButton, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.btnHeaderRemoveVar.text")); // NOI18N

		Mnemonics.setLocalizedText(headerAddVarButton, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.btnHeaderAddVar.text")); // NOI18N

		// The variables panel starts with an empty layout: zero minimum, growable to
		// Short.MAX_VALUE. The footer and body panels use a preferred width of 352 instead of 0.
		GroupLayout headerVarsPanelLayout = new GroupLayout(headerVarsPanel);
		headerVarsPanel.setLayout(headerVarsPanelLayout);
		headerVarsPanelLayout.setHorizontalGroup(
			headerVarsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		headerVarsPanelLayout.setVerticalGroup(
			headerVarsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);

		headerVarsScrollPane.setViewportView(headerVarsPanel);

		// Horizontally, the variables scroll pane sits left of the add and remove buttons, 18
		// pixels apart. The text area spans the full width.
		GroupLayout headerPanelLayout = new GroupLayout(headerPanel);
		headerPanel.setLayout(headerPanelLayout);
		headerPanelLayout.setHorizontalGroup(
			headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(headerPanelLayout.createSequentialGroup()
				.addComponent(headerVarsScrollPane)
				.addGap(18, 18, 18)
				.addComponent(headerAddVarButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(headerRemoveVarButton))
			.addComponent(headerTextScrollPane, GroupLayout.Alignment.TRAILING)
		);
		// Vertically, the text area sits at its preferred height on top. Below it, the buttons and
		// the variables scroll pane share a row, and the pane grows from a preferred 44 pixels.
		headerPanelLayout.setVerticalGroup(
			headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(headerPanelLayout.createSequentialGroup()
				.addComponent(headerTextScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(headerPanelLayout.createSequentialGroup()
						.addGroup(headerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(headerAddVarButton)
							.addComponent(headerRemoveVarButton))
						.addContainerGap())
					.addComponent(headerVarsScrollPane, GroupLayout.DEFAULT_SIZE, 44, Short.MAX_VALUE))
			)
		);

		// The header's add and remove buttons are kept at the same height.
		headerPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {headerAddVarButton, headerRemoveVarButton});

		Mnemonics.setLocalizedText(includeHeaderCheckBox, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.chkIncHeader.text")); // NOI18N

		footerTextArea.setColumns(20);
		footerTextArea.setRows(5);
		footerTextScrollPane.setViewportView(footerTextArea);

		Mnemonics.setLocalizedText(footerRemoveVarButton, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.btnFooterRemoveVar.text")); // NOI18N

		Mnemonics.setLocalizedText(footerAddVarButton, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.btnFooterAddVar.text")); // NOI18N

		GroupLayout footerVarsPanelLayout = new GroupLayout(footerVarsPanel);
		footerVarsPanel.setLayout(footerVarsPanelLayout);
		footerVarsPanelLayout.setHorizontalGroup(
			footerVarsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 352, Short.MAX_VALUE)
		);
		footerVarsPanelLayout.setVerticalGroup(
			footerVarsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);

		footerVarsScrollPane.setViewportView(footerVarsPanel);

		GroupLayout footerPanelLayout = new GroupLayout(footerPanel);
		footerPanel.setLayout(footerPanelLayout);
		footerPanelLayout.setHorizontalGroup(
			footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(footerPanelLayout.createSequentialGroup()
				.addComponent(footerVarsScrollPane)
				.addGap(18, 18, 18)
				.addComponent(footerAddVarButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(footerRemoveVarButton))
			.addComponent(footerTextScrollPane, GroupLayout.Alignment.TRAILING)
		);
		// The footer repeats the header arrangement, but its variables pane has a preferred height
		// of 34 and no bottom gap.
		footerPanelLayout.setVerticalGroup(
			footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(footerPanelLayout.createSequentialGroup()
				.addComponent(footerTextScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(footerRemoveVarButton)
						.addComponent(footerAddVarButton))
					.addComponent(footerVarsScrollPane, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE))
				.addGap(0, 0, 0)
			)
		);

		Mnemonics.setLocalizedText(includeFooterCheckBox, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.chkIncFooter.text")); // NOI18N

		Mnemonics.setLocalizedText(includeDocCheckBox, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.chkIncDoc.text")); // NOI18N

		bodyTextArea.setColumns(20);
		bodyTextArea.setRows(5);
		bodyTextScrollPane.setViewportView(bodyTextArea);

		Mnemonics.setLocalizedText(bodyRemoveVarButton, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.btnBodyRemoveVar.text")); // NOI18N

		Mnemonics.setLocalizedText(bodyAddVarButton, NbBundle.getMessage(WhatsAppTemplateCreatePanel.class, "WhatsAppTemplateCreatePanel.btnBodyAddVar.text")); // NOI18N

		GroupLayout bodyVarsPanelLayout = new GroupLayout(bodyVarsPanel);
		bodyVarsPanel.setLayout(bodyVarsPanelLayout);
		bodyVarsPanelLayout.setHorizontalGroup(
			bodyVarsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 352, Short.MAX_VALUE)
		);
		bodyVarsPanelLayout.setVerticalGroup(
			bodyVarsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);

		bodyVarsScrollPane.setViewportView(bodyVarsPanel);

		GroupLayout bodyPanelLayout = new GroupLayout(bodyPanel);
		bodyPanel.setLayout(bodyPanelLayout);
		bodyPanelLayout.setHorizontalGroup(
			bodyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(bodyPanelLayout.createSequentialGroup()
				.addComponent(bodyVarsScrollPane)
				.addGap(18, 18, 18)
				.addComponent(bodyAddVarButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(bodyRemoveVarButton))
			.addComponent(bodyTextScrollPane, GroupLayout.Alignment.TRAILING)
		);
		// The body repeats the footer arrangement, with a preferred height of 45 for its variables
		// pane.
		bodyPanelLayout.setVerticalGroup(
			bodyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(bodyPanelLayout.createSequentialGroup()
				.addComponent(bodyTextScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(bodyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(bodyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(bodyRemoveVarButton)
						.addComponent(bodyAddVarButton))
					.addComponent(bodyVarsScrollPane, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE))
				.addGap(0, 0, 0)
			)
		);

		// As in the header, the body's add and remove buttons are kept at the same height.
		bodyPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {bodyAddVarButton, bodyRemoveVarButton});

		// Horizontally, all rows share one column between container gaps. The action buttons are
		// right-aligned after a 52-pixel gap.
		GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
		mainPanel.setLayout(mainPanelLayout);
		mainPanelLayout.setHorizontalGroup(
			mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(mainPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(mainPanelLayout.createSequentialGroup()
						.addComponent(includeDocCheckBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(includeHeaderCheckBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(includeFooterCheckBox)
						.addGap(0, 0, Short.MAX_VALUE))
					.addGroup(mainPanelLayout.createSequentialGroup()
						.addComponent(nameLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(nameField))
					.addComponent(bodyPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
						.addGap(52, 52, 52)
						.addComponent(refreshPreviewButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(closeButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(submitButton))
					.addComponent(footerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Vertically, the order is: name row, check-box row (16 pixels each), header, body,
		// footer, an 18-pixel gap, then the action buttons centred on one line.
		mainPanelLayout.setVerticalGroup(
			mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(nameLabel)
					.addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(includeHeaderCheckBox, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
					.addComponent(includeFooterCheckBox, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
					.addComponent(includeDocCheckBox, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(bodyPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(footerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGap(18, 18, 18)
				.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(submitButton)
					.addComponent(closeButton)
					.addComponent(refreshPreviewButton))
				.addContainerGap())
		);

		// The three check boxes, the name label and the name field are kept at one common height.
		mainPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {includeDocCheckBox, includeFooterCheckBox, includeHeaderCheckBox, nameLabel, nameField});

		// The outer panel holds only mainPanel, stretched in both directions.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}
}
