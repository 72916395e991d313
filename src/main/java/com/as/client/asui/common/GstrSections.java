/*
 * Groups GSTR-1 voucher lines into section rows and gives each section its column headers. The
 * three record methods differ only in the key they build and in whether merge sums more than the
 * taxable value. merge keeps a deep copy of the first line for each key and adds every later line
 * with that key into it, keeping the order in which keys first appear. Each header method splits
 * comma-separated text into a new mutable list on every call.
 */
package com.as.client.asui.common;

import com.as.common.VoucherEntry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;

/** The sections of the GSTR-1 return: their column headers and their rows merged from the voucher lines. */
public final class GstrSections {

    /**
     * One shared instance; the class holds no other state.
     */
    private static final GstrSections INSTANCE = new GstrSections();

    public static GstrSections getInstance() {
        return INSTANCE;
    }

    /** One row per document and tax rate, the taxable values added up. */
    public Vector<VoucherEntry> recordsFor(Vector lines) {
        // The key is the prefix, the invoice number, "#" and the tax rate id, so prefix "INV",
        // number 12 and rate 5 give "INV12#5". Lines of one invoice at the same rate merge into
        // one row, and another rate gets a row of its own.
        return merge(lines, l -> l.getPrefix() + l.getInvoiceNo() + "#" + l.getTaxRateId(), false);
    }

    /** One row per place of supply and tax rate, the taxable values added up. */
    public Vector<VoucherEntry> recordsForB2cs(Vector lines) {
        return merge(lines, l -> l.getStateId() + "#" + l.getTaxRateId(), false);
    }

    /** One row per item (HSN) and tax rate of the invoices to registered (b2b) or other parties, quantities, values and taxes added up. */
    public Vector<VoucherEntry> hsnRecords(Vector<VoucherEntry> invoices, boolean b2b) {
        Vector<VoucherEntry> lines = new Vector<>();
        for (VoucherEntry line : invoices) {
            // A line is kept when whether its party GSTIN is empty differs from b2b, so b2b true
            // keeps lines with a GSTIN and false keeps lines without one.
            if (GstTypes.getInstance().getPartyGstin(line).isEmpty() != b2b) {
                lines.add(line);
            }
        }
        // all is true here, so quantity, invoice value and the three taxes are summed along with
        // the taxable value.
        return merge(lines, l -> GstTypes.getItemKey(l) + "#" + l.getTaxRateId(), true);
    }

    private static Vector<VoucherEntry> merge(Vector lines, Function<VoucherEntry, String> key, boolean all) {
        Map<String, VoucherEntry> rows = new LinkedHashMap<>();
        // A null list is read as an empty one and gives an empty result.
        for (Object o : lines == null ? new Vector() : lines) {
            VoucherEntry line = (VoucherEntry) o;
            VoucherEntry row = rows.get(key.apply(line));
            if (row == null) {
                // The first line is copied, so later additions change the copy and not the
                // caller's line.
                rows.put(key.apply(line), (VoucherEntry) WindowPlacement.deepCopy(line));
                continue;
            }
            // Each amount goes through DateFormatter.nonNull before the add; taxable values of 100
            // and 50 under one key give a row of 150.
            row.setTaxableValue(DateFormatter.nonNull(row.getTaxableValue()).add(DateFormatter.nonNull(line.getTaxableValue())));
            // Without all, the row keeps the first line's quantity, invoice value and taxes
            // unchanged.
            if (all) {
                row.setUnit(DateFormatter.nonNull(row.getUnit()).add(DateFormatter.nonNull(line.getUnit())));
                row.setInvoiceValue(DateFormatter.nonNull(row.getInvoiceValue()).add(DateFormatter.nonNull(line.getInvoiceValue())));
                row.setIntegratedTax(DateFormatter.nonNull(row.getIntegratedTax()).add(DateFormatter.nonNull(line.getIntegratedTax())));
                row.setCentralTax(DateFormatter.nonNull(row.getCentralTax()).add(DateFormatter.nonNull(line.getCentralTax())));
                row.setStateTax(DateFormatter.nonNull(row.getStateTax()).add(DateFormatter.nonNull(line.getStateTax())));
            }
        }
        return new Vector<>(rows.values());
    }

    private static ArrayList<String> list(String headers) {
        // Only commas split and nothing is trimmed, so each header text has no space after its
        // commas.
        return new ArrayList<>(Arrays.asList(headers.split(",")));
    }

    public static ArrayList<String> b2bHeaders() {
        return list("GSTIN/UIN of Recipient,Receiver Name,Invoice Number,Invoice date,Invoice Value,Place Of Supply,Reverse Charge,Invoice Type,E-Commerce GSTIN,Rate,Taxable Value,Cess Amount");
    }

    public static ArrayList<String> b2clHeaders() {
        return list("Invoice Number,Invoice date,Invoice Value,Place Of Supply,Applicable % of Tax Rate,Rate,Taxable Value,Cess Amount,E-Commerce GSTIN");
    }

    public static ArrayList<String> b2csHeaders() {
        return list("Type,Place Of Supply,Rate,Taxable Value,Cess Amount,E-Commerce GSTIN");
    }

    public static ArrayList<String> cdnurHeaders() {
        return list("UR Type,Note Number,Note Date,Note Type,Place Of Supply,Note Value,Applicable % of Tax Rate,Rate,Taxable Value,Cess Amount");
    }

    public static ArrayList<String> expHeaders() {
        return list("Export Type,Invoice Number,Invoice date,Invoice Value,Port Code,Shipping Bill Number,Shipping Bill Date,Rate,Taxable Value,Cess Amount");
    }

    public static ArrayList<String> exemptHeaders() {
        // The slash and the parentheses stay inside one header because only commas split.
        return list("Description,Nil Rated Supplies,Exempted(other than nil rated/non GST supply),Non-GST Supplies");
    }

    public static ArrayList<String> hsnHeaders() {
        return list("HSN,Description,UQC,Total Quantity,Total Value,Rate,Taxable Value,Integrated Tax Amount,Central Tax Amount,State/UT Tax Amount,Cess Amount");
    }
}
