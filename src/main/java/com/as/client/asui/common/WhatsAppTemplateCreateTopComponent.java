/*
 * Builds a WhatsApp template editor window as a horizontal split. The left side scrolls a
 * WhatsAppTemplateCreatePanel, which receives the session and this component, and the right side
 * scrolls a label that updatePreview fills. findInstance clears the stored instance before calling
 * getDefault, so each call returns a newly built window. The window system never persists it, and
 * the public constructor lets it be built directly too.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import org.openide.ErrorManager;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class WhatsAppTemplateCreateTopComponent extends TopComponent {

    private static WhatsAppTemplateCreateTopComponent defaultInstance;
    private final WhatsAppTemplateCreatePanel template;
    private final ClientSession appContext;
    private final JLabel previewLabel;

    public WhatsAppTemplateCreateTopComponent() {
        setLayout(new java.awt.BorderLayout());
        setName("WhatsApp Template Creation");
        setToolTipText("This is a WhatsApp Template Creation");
        appContext = ClientSession.getInstance();

        // ===== Template panel (left side) =====
        template = new WhatsAppTemplateCreatePanel(appContext, this);
        JScrollPane leftScrollPane = new JScrollPane(template);
        // Scrolls 20 pixels per arrow or wheel step on both bars, here and on the preview side.
        leftScrollPane.getVerticalScrollBar().setUnitIncrement(20);
        leftScrollPane.getHorizontalScrollBar().setUnitIncrement(20);

        // ===== PREVIEW PANEL (RIGHT SIDE) =====
        previewLabel = new JLabel("<html><div style='padding:30px;'><i>Preview will appear here</i></div></html>");
        // Top alignment keeps a short preview at the top rather than the label's default vertical
        // centering.
        previewLabel.setVerticalAlignment(SwingConstants.TOP);
        previewLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        JScrollPane rightScrollPane = new JScrollPane(previewLabel);
        rightScrollPane.getVerticalScrollBar().setUnitIncrement(20);
        rightScrollPane.getHorizontalScrollBar().setUnitIncrement(20);

        // ===== SPLIT PANE =====
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftScrollPane, rightScrollPane);
        splitPane.setResizeWeight(0.5); // Share extra space equally
        splitPane.setDividerLocation(0.5);
        splitPane.setOneTouchExpandable(true);

        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Gets the singleton instance, creating it if needed.
     */
    private static synchronized WhatsAppTemplateCreateTopComponent getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new WhatsAppTemplateCreateTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain a fresh WhatsAppTemplateCreateTopComponent instance.
     */
    public static synchronized WhatsAppTemplateCreateTopComponent findInstance() {
        WindowManager.getDefault().findTopComponent(
                "WhatsAppTemplateCreateTopComponent");
        // Dropping the stored instance makes getDefault build a new window on every call, and the
        // warning is logged each time.
        defaultInstance = null;
        ErrorManager.getDefault().log(ErrorManager.WARNING,
                "Cannot find WhatsAppTemplateCreate component. It will not be located properly in the window system.");

        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentClosed() {
    }

    // Not serialized: nothing replaces this component in the object stream
    public Object writeReplace() {
        return null;
    }

    @Override
    protected String preferredID() {
        return "WhatsAppTemplateCreateTopComponent";
    }

    public void clear() {
    }

    public void setSubmitButton(boolean status) {
    }

    /**
     * Sets the label text exactly as given. It renders as HTML only if the string begins with
     * <html>; otherwise it shows as plain single-line text.
     */
    public void updatePreview(String markdown) {
        previewLabel.setText(markdown);
    }
}
