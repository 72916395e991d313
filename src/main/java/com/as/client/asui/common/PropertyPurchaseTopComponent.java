/*
 * Window that shows a PropertyPurchasePanel inside a scroll pane and keeps one shared instance.
 * getDefault creates it lazily, findInstance prefers the component the window system holds, and
 * opening the window refreshes the panel's data. clear and btnSubmitEnabled forward to the panel.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class PropertyPurchaseTopComponent extends TopComponent {

    /**
     * Created lazily in getDefault and never cleared in this class, so later calls return the same
     * component.
     */
    private static PropertyPurchaseTopComponent instance;
    /**
     * JPanel form
     */
    private PropertyPurchasePanel purchasePanel;
    /**
     * session object
     */
    private final ClientSession session;

    private PropertyPurchaseTopComponent() {
        super();
        setLayout(new BorderLayout());
        // The session is fetched before the panel is built because the panel's constructor
        // receives it along with this component.
        session = ClientSession.getInstance();
        purchasePanel = new PropertyPurchasePanel(session, this);
        setName("Purchase Property Voucher ");
        setToolTipText("This is a Purchase Property Voucher");
        // The panel sits in a scroll pane so a form larger than the window can be scrolled.
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(purchasePanel);
        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Gets default instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized PropertyPurchaseTopComponent getDefault() {
        if (instance == null) {
            instance = new PropertyPurchaseTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the PropertyPurchaseTopComponent instance.
     */
    public static synchronized PropertyPurchaseTopComponent findInstance() {
        // Looks up the ID that preferredID returns. A missing component, or one of another type,
        // logs a warning and falls back to getDefault.
        TopComponent win = WindowManager.getDefault().findTopComponent("PurchasePropertyTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find Purchase component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof PropertyPurchaseTopComponent) {
            return (PropertyPurchaseTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'PurchasePropertyTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    protected String preferredID() {
        return "PurchasePropertyTopComponent";
    }

    /**
     * Runs each time the window is opened, so the panel data is refreshed on every open.
     */
    @Override
    protected void componentOpened() {
        setInitData();
    }

    /**
     * Set data
     */
    public final void setInitData() {
        purchasePanel.refreshData();
    }

    /**
     * Clear Form
     */
    public final void clear() {
        purchasePanel.clearForm();
    }

    /**
     * Enables or disables the submit button.
     *
     * @param enabled whether the submit button is enabled
     */
    public final void btnSubmitEnabled(boolean enabled) {
        purchasePanel.setSubmitEnabled(enabled);
    }
}
