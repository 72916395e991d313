package com.as.client.asui.common;

import com.as.common.LineItem;
import com.as.common.messages.Bill2;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.VoucherInfo;
import com.as.report.ReportViewer;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Menu starts (layer.xml, attribute "job") of sale-bill printing: each asks for a bill number among
 * the server's sales and asks the server for that bill ("SALE_BILL"); the answer prints it as the job
 * says: the invoice (no job), a reprint copy ("copy"), the print-format preview ("config"), the
 * customer copy ("customer") or one of the copy formats ("summary", picked by name).
 */
public final class InvoiceStarts {

    /** The copy formats the bill printer names (buildPrintSummary), by name. */
    static final Map<String, Integer> COPY_FORMATS = new java.util.LinkedHashMap<>();

    static {
        COPY_FORMATS.put("Picking Slip", 5);
        COPY_FORMATS.put("Invoice Details", 3);
        COPY_FORMATS.put("Qty Challan", 2);
        COPY_FORMATS.put("Packing Slip", 70);
        COPY_FORMATS.put("MRP Challan", 6);
        COPY_FORMATS.put("Item Images", 242);
    }

    private InvoiceStarts() {
    }

    public static Action openAction(Map<String, ?> attributes) {
        final String title = (String) attributes.get("displayName");
        return new AbstractAction(title) {
            @Override
            public void actionPerformed(ActionEvent e) {
                String job = (String) attributes.get("job");
                if ("summary".equals(job) && (job = (String) JOptionPane.showInputDialog(ClientSession.getInstance().getFrame(), "Copy format",
                        title, JOptionPane.QUESTION_MESSAGE, null, COPY_FORMATS.keySet().toArray(), null)) == null) {
                    return;
                }
                String number = DialogUtils.showInput(ClientSession.getInstance().getFrame(), title + ": bill number", "").trim();
                if (!number.matches("\\d+")) {
                    return;
                }
                ReportRequest request = new ReportRequest();
                request.setReportType("SALE_BILL");
                request.setVoucherId(Long.parseLong(number));
                if (job != null) {
                    request.getExtra().put("PRINT_JOB", job);
                }
                ClientSession.getInstance().queueRequest(request);
            }
        };
    }

    /** Prints the answer's sale (Bill2) as the request's job says. */
    static void print(ReportRequest answer) {
        if (answer.getItems() == null || answer.getItems().isEmpty()) {
            DialogUtils.showInfo(null, "No sale bill " + answer.getVoucherId());
            return;
        }
        print((Bill2) answer.getItems().get(0), answer.getExtra().get("PRINT_JOB"));
    }

    /** Prints the sale (party as ledgerId, number, date, advance and lines) as the job says (see the class). */
    static void print(Bill2 sale, String job) {
        Bill2 bill = bill(sale.getLedgerId(), sale.getDate(), sale.getItems());
        bill.setInvoiceNo(sale.getInvoiceNo());
        bill.setNumber(sale.getNumber());
        bill.setAdvance(sale.getAdvance());
        PrintOptions options = (PrintOptions) ClientSession.getInstance().getPrintOptionsById().get(bill.getTypeId()).clone();
        if (job == null) {
            new DocumentLineBuilder(bill).printInvoice();
        } else if ("copy".equals(job)) {
            new DocumentLineBuilder(bill).printCopy(false);
        } else if ("config".equals(job)) {
            new DocumentLineBuilder((ClientSession.getInstance().getSeriesPrefix(bill.getTypeId()) + " " + bill.getInvoiceNo()).trim()).showConfigFormat(bill, options);
        } else if ("customer".equals(job)) {
            options.setFormat(107);
            show(new DocumentLineBuilder(bill).buildPrint(bill, options), "Customer Copy # " + bill.getInvoiceNo(), options);
        } else {
            options.setCopyFormat(COPY_FORMATS.get(job));
            show(new DocumentLineBuilder(bill).buildPrintSummary(bill, options), job + " # " + bill.getInvoiceNo(), options);
        }
    }

    /** Shows a built print (none after its error) in the report viewer. */
    private static void show(JasperPrint print, String title, PrintOptions options) {
        if (print != null) {
            ClientSession session = ClientSession.getInstance();
            ReportViewer viewer = new ReportViewer(session.canRead("V"), session.canWrite("V"), print, options);
            viewer.setTitle(title);
            viewer.setVisible(true);
        }
    }

    /** A sale bill of the party on the date, in the first voucher series, with the lines and their total. */
    static Bill2 bill(long partyId, java.util.Date date, Vector lines) {
        ClientSession session = ClientSession.getInstance();
        Bill2 bill = new Bill2();
        bill.setTypeId(session.getVoucherTypesById().keySet().stream().min(Long::compare).orElse(0L));
        bill.setPartyId(partyId);
        bill.setNetAmount(partyId);
        bill.setGrossAmount(partyId);
        bill.setEntryId(partyId);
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
