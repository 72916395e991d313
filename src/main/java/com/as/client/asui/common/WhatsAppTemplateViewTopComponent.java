/*
 * Hosts a WhatsAppTemplatePanel in a scroll pane as one window shared through a static field.
 * getDefault creates it on first use. findInstance first asks the window system for the ID
 * WhatsAppTemplateTopComponent, the same string preferredID returns, and falls back to getDefault
 * with a warning when that finds nothing or a different class. The panel's setupPreview runs only
 * when initThings is called, not in the constructor.
 */
package com.as.client.asui.common;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class WhatsAppTemplateViewTopComponent extends TopComponent {

    private static WhatsAppTemplateViewTopComponent defaultInstance;
    private final WhatsAppTemplatePanel templatePanel;
    private final ClientSession appContext;
    

    private WhatsAppTemplateViewTopComponent() {
        setLayout(new java.awt.BorderLayout());

        this.appContext = ClientSession.getInstance();
        templatePanel = new WhatsAppTemplatePanel(appContext, this);

        setName("WhatsApp Template View");
        setToolTipText("This is a WhatsApp Template View");
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(templatePanel);
        add(scrollPane, java.awt.BorderLayout.CENTER);
    }
    @Override
    protected String preferredID() {
        return "WhatsAppTemplateTopComponent";
    }

      /**
       * Kept out of the constructor, so setupPreview does not run on a new instance until this is
       * called.
       */
      public final void initThings(){
       this.templatePanel.setupPreview();
    }

    /**
     * Gets the singleton instance, creating it if needed.
     */
    public static synchronized WhatsAppTemplateViewTopComponent getDefault() {
        // The field is never reset in this class, so every later call returns the first instance
        // built.
        if (defaultInstance == null) {
            defaultInstance = new WhatsAppTemplateViewTopComponent();

        }
        return defaultInstance;
    }

    /**
     * Obtain the WhatsAppTemplateViewTopComponent instance.
     */
    public static synchronized WhatsAppTemplateViewTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent(
                "WhatsAppTemplateTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING,
                    "Cannot find WhatsApp Template Component. It will not be located properly in the window system.");
            return getDefault();
        }
        // A component found under the ID but of another class is not returned. A warning about
        // duplicate IDs is logged and the singleton is used instead.
        if (win instanceof WhatsAppTemplateViewTopComponent) {
            return (WhatsAppTemplateViewTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING,
                "There seem to be multiple components with the 'WhatsAppTemplateTopComponent' ID. "
                + "That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }
}
