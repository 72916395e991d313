package com.as.client.asui.common;

import com.as.common.VoucherEntry;
import com.as.common.messages.Account;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.TransactionEntry;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

/** Menu starts (layer.xml) of the GSTR-1 Excel export (asks the server for the year's GST voucher lines and exports them by section) of the bank payment file and of the inward stock transfer (asks the server for the head office's transfer lines; the answer goes to StockTransferImporter). */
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

    public static Action transferAction(Map<String, ?> attributes) {
        return new AbstractAction((String) attributes.get("displayName")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                ReportRequest request = new ReportRequest();
                request.setReportType("STOCK_TRANSFER_INWARD");
                request.setModuleName("WH");
                ClientSession.getInstance().queueRequest(request);
            }
        };
    }

    /** The bank payment file of the entry's "bank" for the payments typed as "ledger=amount; ..." (an unknown ledger goes as id 0). */
    public static Action bankPaymentAction(Map<String, ?> attributes) {
        final String bank = (String) attributes.get("bank");
        return new AbstractAction((String) attributes.get("displayName")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                String text = DialogUtils.showInput(ClientSession.getInstance().getFrame(), "Payments (ledger=amount; ...)", bank);
                if ("null".equals(text)) {
                    return;
                }
                Vector<TransactionEntry> payments = new Vector<>();
                LookupService.ensureLoaded();
                for (String payment : text.split(";")) {
                    String[] parts = payment.split("=");
                    if (parts.length == 2) {
                        Account ledger = LookupService.findAccountByName(parts[0].trim());
                        TransactionEntry entry = new TransactionEntry();
                        entry.setLedgerId(ledger == null ? 0 : ledger.getId());
                        entry.setAmount(DateFormatter.parseAmount(parts[1].trim()));
                        payments.add(entry);
                    }
                }
                new BankExcelExporter(bank, payments);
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
