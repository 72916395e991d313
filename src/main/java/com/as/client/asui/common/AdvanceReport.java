package com.as.client.asui.common;

import com.as.common.messages.Bill2;
import com.as.common.messages.PrintOptions;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

/** The advance page printed after a bill: the advance it was paid with, on the print format's template. */
public class AdvanceReport {

    private final Bill2 bill;

    public AdvanceReport(Bill2 bill) {
        this.bill = bill;
    }

    /** The advance page of the bill; null when the bill carries no advance or the page cannot be filled. */
    public JasperPrint build(Bill2 document, PrintOptions options) {
        if (DateFormatter.compareAmounts(document.getAdvance(), null) != 1) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("invoice_heading", "Advance");
        map.put("invoice_no", document.getInvoiceNo());
        map.put("i_date", ClientSession.getInstance().getSettingsObject().formatDate(document.getInvoiceDate()));
        map.put("grand_total", DateFormatter.formatAmount(document.getAdvance()));
        try {
            return JasperFillManager.fillReport(ReportTemplates.build(options, 0, document.getCustomer() != null), map, new JREmptyDataSource());
        } catch (JRException ex) {
            Logger.getLogger(AdvanceReport.class.getName()).log(Level.WARNING, "advance page of " + bill.getInvoiceNo(), ex);
            return null;
        }
    }
}
