package com.as.client.asui.common;

import com.as.common.LineItem;
import com.as.common.messages.Bill2;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.VoucherInfo;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

/** Menu start (layer.xml) of sale-invoice printing: asks the server for the last sale's bill lines ("SALE_BILL") and prints them. */
public final class InvoiceStarts {

    private InvoiceStarts() {
    }

    public static Action openAction(Map<String, ?> attributes) {
        return new AbstractAction((String) attributes.get("displayName")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                ReportRequest request = new ReportRequest();
                request.setReportType("SALE_BILL");
                ClientSession.getInstance().queueRequest(request);
            }
        };
    }

    /** Prints the answer's lines (LineItem) as the bill (number: oldName) of its party and date. */
    static void print(ReportRequest answer) {
        Bill2 bill = bill(answer.getAccountId(), answer.getDate(), answer.getItems());
        bill.setInvoiceNo(answer.getOldName());
        new DocumentLineBuilder(bill).printInvoice();
    }

    /** A sale bill of the party on the date, in the first voucher series, with the lines and their total. */
    static Bill2 bill(long partyId, java.util.Date date, Vector lines) {
        ClientSession session = ClientSession.getInstance();
        Bill2 bill = new Bill2();
        bill.setTypeId(session.getVoucherTypesById().keySet().stream().min(Long::compare).orElse(0L));
        bill.setPartyId(partyId);
        bill.setNetAmount(partyId);
        bill.setGrossAmount(partyId);
        bill.setParty(session.getEntriesById().get(partyId));
        bill.setInvoiceDate(date);
        bill.setBillDate(date);
        bill.setItems(lines);
        BigDecimal total = BigDecimal.ZERO;
        for (Object line : lines) {
            total = total.add(DateFormatter.nonNull(((LineItem) line).getAmount()));
        }
        bill.setSubTotal(total);
        bill.setTaxableAmount(total);
        bill.setNetTotal(total);
        bill.setTotal(total);
        bill.setGrandTotal(total);
        bill.setTaxAmount(BigDecimal.ZERO);
        bill.setExtra(new java.util.HashMap());
        bill.setVoucherInfo(new VoucherInfo());
        return bill;
    }
}
