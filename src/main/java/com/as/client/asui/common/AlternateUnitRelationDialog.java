package com.as.client.asui.common;

import com.as.common.messages.ReportRequest;

/** The alternate-unit relation window: shows the chosen consolidation and unit and asks the server for the relation ("ALT_UNIT_REL"). */
public class AlternateUnitRelationDialog extends javax.swing.JDialog {

    private final javax.swing.JLabel choice = new javax.swing.JLabel();

    public AlternateUnitRelationDialog() {
        super(ClientSession.getInstance().getFrame());
        add(choice);
        ClientSession.getInstance().addOpenDialog("Alternate Unit Relation", this);
    }

    public void setHeading(String heading) {
        setTitle(heading);
    }

    public void setRequest(ReportRequest request) {
        choice.setText("Consolidate On: " + request.getConsolidateLabel() + "   Unit: " + request.getUnitName());
        pack();
        request.setReportType("ALT_UNIT_REL");
        ClientSession.getInstance().queueRequest(request);
    }
}
