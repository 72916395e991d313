package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.windows.TopComponent;

/** A window holding one report panel; the layer opens it with the report named by its entry. */
public class AsuiReportPanelTopComponent extends TopComponent {

    private final ReportPanel panel = new ReportPanel(this);

    public AsuiReportPanelTopComponent() {
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    /** The menu action of a layer entry: opens a window with the report of its "reportName". */
    public static Action openAction(Map<String, ?> attributes) {
        String name = (String) attributes.get("reportName");
        return new AbstractAction(name) {
            @Override
            public void actionPerformed(ActionEvent e) {
                AsuiReportPanelTopComponent window = new AsuiReportPanelTopComponent();
                window.setReportType(name);
                window.panel.onMessage(new com.as.common.messages.ReportRequest());
                window.open();
                window.requestActive();
            }
        };
    }

    /** Shows the report of this type, as the session's open window of that name. */
    public void setReportType(String name) {
        setName(name);
        panel.loadReport(name);
        ClientSession.getInstance().addOpenDialog(name, this);
    }

    /** Hands an answer (or a report built on the client) to the window's report. */
    public void setResponse(com.as.common.Message message) {
        panel.onMessage(message);
    }

    @Override
    protected void componentClosed() {
        removeReport(panel.getReportName());
    }

    public ReportPanel getPanel() {
        return panel;
    }

    /** The keeper of this window's report. */
    public AsuiReportPanelTopComponent getController() {
        return this;
    }

    /** Forgets the report as an open window of the session. */
    public void removeReport(String name) {
        ClientSession.getInstance().removeOpenDialog(name);
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }
}
