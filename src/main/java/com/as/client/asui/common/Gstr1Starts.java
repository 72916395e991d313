package com.as.client.asui.common;

import com.as.common.VoucherEntry;
import com.as.common.messages.ReportRequest;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

/** Menu start (layer.xml) of the GSTR-1 Excel export: asks the server for the year's GST voucher lines and exports them by section. */
public final class Gstr1Starts {

    private Gstr1Starts() {
    }

    public static Action openAction(Map<String, ?> attributes) {
        return new AbstractAction((String) attributes.get("displayName")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                ReportRequest request = new ReportRequest();
                request.setReportType("GSTR1");
                request.setFromDate(ClientSession.getInstance().getStartDate());
                request.setToDate(ClientSession.getInstance().getEndDate());
                request.setModuleName("FIN");
                ClientSession.getInstance().queueRequest(request);
            }
        };
    }

    /** Sorts the answer's lines into their GSTR-1 sections (kept as each line's old name) and writes the workbook. */
    static void export(ReportRequest answer) {
        Map<String, Vector> sections = new HashMap<>();
        Vector<VoucherEntry> lines = answer.getItems();
        for (VoucherEntry line : lines) {
            line.setOldName(GstTypes.getInstance().getSupplyType(line));
            sections.computeIfAbsent(line.getOldName(), k -> new Vector()).add(line);
        }
        Gstr1ExcelExporter.getInstance().export(sections, lines);
    }
}
