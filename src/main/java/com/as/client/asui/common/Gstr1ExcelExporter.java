/*
 * Fills a GSTR-1 Excel template with the voucher data of one export and saves the result as a new
 * workbook. export opens the template file named in AppPreferences and checks the sheet at each
 * fixed position by name. It hands each matching sheet to a write*Sheet method. Most of these
 * methods put one summary row at sheet row index 2 and detail rows from index 4, all through the
 * shared writeRows, which cuts one flat value list into rows of headers.size() values. The
 * sections arrive as vectors keyed by sheet name, while the docs and HSN sheets are built from the
 * invoices field that export stores first.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openide.util.Exceptions;

import com.as.common.VoucherEntry;
import com.as.common.messages.Account;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.DateUtils;
import com.as.common.utils.NumberUtils;
import com.as.common.utils.StringUtils;

/**
 * Single shared instance obtained through getInstance; its only changing state is the invoices
 * field that each export call replaces.
 */
public final class Gstr1ExcelExporter {
    /**
     * Session that supplies the company message, the frame for dialogs, and the lookups by id for
     * tax rates, accounts and items.
     */
    private final ClientSession context;
    /**
     * Created lazily on the first getInstance call; the constructor reads ClientSession, so the
     * session must be ready by then.
     */
    private static Gstr1ExcelExporter instance;
    /**
     * Settings object of the session, used here to sort records in place and to parse integers for
     * cells.
     */
    private final DateFormatter converter;
    /**
     * Full invoice list of the current export, set at the start of export and read by
     * writeDocsSheet and by the HSN sheets; it keeps its value from one export to the next.
     */
    private Vector<VoucherEntry> invoices;

    public static Gstr1ExcelExporter getInstance() {
        if (instance == null) {
            instance = new Gstr1ExcelExporter();
        }
        return instance;
    }

    private Gstr1ExcelExporter() {
        this.context = ClientSession.getInstance();
        this.converter = ClientSession.getInstance().getSettingsObject();
    }

    /**
     * Runs only when the company message reports the company as permitted. Every permitted path
     * ends in a return, so the closing "Company not Permitted" dialog appears only otherwise.
     * vectors is read by the keys b2b, b2cl, b2cs, cdnr, cdnur, exp and exemp, and a missing key
     * yields null from the map.
     */
    public final void export(Map<String, Vector> vectors, Vector<VoucherEntry> invoices) {
        // Stored before any sheet is written, because writeDocsSheet and the hsnRecords calls read
        // this field rather than a parameter.
        this.invoices = invoices;
        if (this.context.getCompanyMessage().isPermitted()) {
            File file = AppPreferences.getInstance().getGstr1File();
            // A missing template ends the export with an error dialog and nothing is written.
            if (!file.exists()) {
                DialogUtils.showError(null, "File not Found");
                return;
            }
            FileInputStream io = null;
            XSSFWorkbook workbook = null;
            try {
                io = new FileInputStream(file);
                workbook = new XSSFWorkbook(io);
                // Sheets are picked by fixed position and written only when the name at that
                // position matches. A renamed or reordered template sheet is therefore left
                // unchanged. Positions 0, 7 and 8 are never touched.
                XSSFSheet sheet = workbook.getSheetAt(1);
                GstrSections mapping = GstrSections.getInstance();
                String b2b = sheet.getSheetName();
                if (b2b.equalsIgnoreCase("b2b,sez,de")) {
                    // The b2b, b2cl, cdnr and cdnur vectors go through GstrSections.recordsFor,
                    // and b2cs goes through recordsForB2cs. The exp and exemp vectors reach their
                    // writers as they are.
                    writeB2bSheet(sheet, mapping.recordsFor(vectors.get("b2b")));
                }
                XSSFSheet sheetB2cl = workbook.getSheetAt(2);
                if (sheetB2cl.getSheetName().equalsIgnoreCase("b2cl")) {
                    writeB2clSheet(sheetB2cl, mapping.recordsFor(vectors.get("b2cl")));
                }
                XSSFSheet sheetB2cs = workbook.getSheetAt(3);
                if (sheetB2cs.getSheetName().equalsIgnoreCase("b2cs")) {
                    writeB2csSheet(sheetB2cs, mapping.recordsForB2cs(vectors.get("b2cs")));
                }
                XSSFSheet sheetCdnr = workbook.getSheetAt(4);
                if (sheetCdnr.getSheetName().equalsIgnoreCase("cdnr")) {
                    writeCdnrSheet(sheetCdnr, mapping.recordsFor(vectors.get("cdnr")));
                }
                XSSFSheet sheetCdnur = workbook.getSheetAt(5);
                if (sheetCdnur.getSheetName().equalsIgnoreCase("cdnur")) {
                    writeCdnurSheet(sheetCdnur, mapping.recordsFor(vectors.get("cdnur")));
                }
                XSSFSheet sheetExp = workbook.getSheetAt(6);
                if (sheetExp.getSheetName().equalsIgnoreCase("exp")) {
                    writeExpSheet(sheetExp, vectors.get("exp"));
                }
                XSSFSheet sheetExemp = workbook.getSheetAt(9);
                if (sheetExemp.getSheetName().equalsIgnoreCase("exemp")) {
                    writeExemptSheet(sheetExemp, vectors.get("exemp"));
                }
                XSSFSheet sheetHsnB2b = workbook.getSheetAt(10);
                if (sheetHsnB2b.getSheetName().equalsIgnoreCase("hsn(b2b)")) {
                    // Both HSN sheets take the same invoices field. The boolean is true for the
                    // hsn(b2b) sheet and false for the hsn(b2c) sheet.
                    writeHsnSheet(sheetHsnB2b, mapping.hsnRecords(this.invoices, true));
                }
                XSSFSheet sheetHsnB2c = workbook.getSheetAt(11);
                if (sheetHsnB2c.getSheetName().equalsIgnoreCase("hsn(b2c)")) {
                    writeHsnSheet(sheetHsnB2c, mapping.hsnRecords(this.invoices, false));
                }
                XSSFSheet sheetDocs = workbook.getSheetAt(12);
                if (sheetDocs.getSheetName().equalsIgnoreCase("docs")) {
                    writeDocsSheet(sheetDocs);
                }
                try {
                    StringBuilder path = new StringBuilder();
                    // The parent folder is made before the GSTR1 folder because mkdir creates only
                    // one level. Its result is not checked, so a failure surfaces when the output
                    // stream opens.
                    File baseDir = new File("C:/FileADC");
                    if (!baseDir.exists()) {
                        baseDir.mkdir();
                    }
                    File gstr1Dir = new File("C:/FileADC/GSTR1");
                    if (!gstr1Dir.exists()) {
                        gstr1Dir.mkdir();
                    }
                    // The filled workbook goes to a fixed output file and replaces any earlier
                    // export there; the template file is only read.
                    try (FileOutputStream fos = new FileOutputStream(path.append(gstr1Dir.getAbsolutePath())
                            .append("\\GSTR1_V2.0.xlsx").toString())) {
                        workbook.write(fos);
                        fos.flush();
                        fos.close();
                        DialogUtils.showSuccess(this.context.getFrame(), "Successfully Export To C:/FileADC/GSTR1/GSTR1_V2.0.xlsx");
                    }
                } catch (Exception e) {
                    // Any exception from making the folders or writing the file lands here with
                    // this same message.
                    DialogUtils.showError(this.context.getFrame(), "GSTR1_V2.0.xlsx already in process.\nPlease close GSTR1_V2.0.xlsx and try again!");
                }
                return;
            } catch (IOException e2) {
                Exceptions.printStackTrace(e2);
                DialogUtils.showError(this.context.getFrame(), "Unable to read the GSTR1 template file");
                try {
                    if (io != null) {
                        io.close();
                    }
                } catch (IOException closeError) {
                    Exceptions.printStackTrace(closeError);
                }
                return;
            } finally {
                // Closes the workbook and the input stream on every path, including after a
                // successful write.
                try {
                    if (workbook != null) {
                        workbook.close();
                    }
                    if (io != null) {
                        io.close();
                    }
                } catch (IOException closeError) {
                    Exceptions.printStackTrace(closeError);
                }
            }
        }
        DialogUtils.showError(this.context.getFrame(), "Company not Permitted");
    }

    /**
     * Builds the docs sheet from the invoices field. Each invoice number is kept once, with the
     * first record seen winning, and the kept records are grouped by voucher type. Rows come from
     * types S, J and P in that order, five values per row. writeRows also writes the sum of their
     * counts above the rows.
     */
    private void writeDocsSheet(Sheet sheet) {
        HashMap<String, Vector<VoucherEntry>> docMap = new HashMap<>();
        HashSet<String> seenTransactNos = new HashSet<>();
        for (int count = 0; count < this.invoices.size(); count++) {
            VoucherEntry invoice = this.invoices.get(count);
            // Duplicates are judged by invoice number alone, across all voucher types, so a number
            // reused under a second type is dropped from that type.
            if (!seenTransactNos.contains(invoice.getInvoiceNo())) {
                seenTransactNos.add(invoice.getInvoiceNo());
                Vector<VoucherEntry> docVector = docMap.get(invoice.getVoucherType());
                if (docVector != null) {
                    docVector.add(invoice);
                } else {
                    Vector<VoucherEntry> docVector2 = new Vector<>();
                    docVector2.add(invoice);
                    docMap.put(invoice.getVoucherType(), docVector2);
                }
            }
        }
        // writeRows uses only the size of this list. It starts at ten rows of five values and is
        // grown below so that every document row gets a row.
        Vector<Object> excelData = new Vector<>();
        for (int i = 0; i < 10; i++) {
            excelData.add("");
        }
        ArrayList<Object> rowData = new ArrayList<>();
        rowData.addAll(buildDocRows("S", docMap));
        rowData.addAll(buildDocRows("J", docMap));
        rowData.addAll(buildDocRows("P", docMap));
        String[] headers2 = "Nature of Document,Sr. No. From,Sr. No. To,Total Number,Cancelled".split(",");
        // Example: 12 document rows give 60 values, so the list grows from 10 to 12 entries. With
        // 7 rows it stays at 10, and the last 3 sheet rows are reached but get no values.
        while (excelData.size() * headers2.length < rowData.size()) {
            excelData.add("");
        }
        // With a start of 3, document rows begin at sheet index 4 and the total row goes on index
        // 2.
        writeRows((Vector) excelData, new ArrayList<>(Arrays.asList(headers2)), sheet, rowData, 3);
    }

    /**
     * Writes the b2b sheet. The summary row holds the distinct party GSTINs, the distinct document
     * numbers, and the sums of invoice and taxable values. Then comes one row per record, after
     * sorting. Nothing is written when ArrayUtils.anyEmpty reports the records empty.
     */
    private void writeB2bSheet(Sheet sheet, Vector<VoucherEntry> records) {
        if (ArrayUtils.anyEmpty(records)) {
            return;
        }
        ArrayList<Object> rowData = new ArrayList<>();
        // Only the length of this list matters to writeRows. Its 13 entries match the 13 summary
        // values added below, one per column.
        String[] headers2 = "No. of Recipients,,No. of Invoices,,Total Invoice Value,,,,,,,Total Taxable Value,Total Cess".split(",");
        // countDistinct returns a long, and Long values fall into the text branch of writeRows, so
        // both counts on this row are stored as text cells.
        rowData.add(Long.valueOf(countDistinct(records, invoiceRecord -> {
            return GstTypes.getInstance().getPartyGstin(invoiceRecord);
        })));
        rowData.add("");
        rowData.add(Long.valueOf(countDistinct(records, invoiceRecord2 -> {
            GstTypes.getInstance();
            return GstTypes.getDocumentNo(invoiceRecord2);
        })));
        rowData.add("");
        rowData.add(Double.valueOf(sumOf(records, (record) -> {
            return record.getInvoiceValue();
        }).doubleValue()));
        rowData.add("");
        rowData.add("");
        rowData.add("");
        rowData.add("");
        rowData.add("");
        rowData.add("");
        rowData.add(Double.valueOf(sumOf(records, (record) -> {
            return record.getTaxableValue();
        }).doubleValue()));
        rowData.add(Double.valueOf(0.0));
        // A one-element vector makes writeRows write exactly one row; the entry itself is never
        // read.
        Vector<VoucherEntry> placeholder = new Vector<>();
        placeholder.add(new VoucherEntry());
        writeRows(placeholder, new ArrayList<>(Arrays.asList(headers2)), sheet, rowData, 1);
        // Sorted in place only after the summary, so just the detail rows follow this order. The
        // keys are the invoice date and the invoice number parsed by DateFormatter.parseAmount.
        this.converter.sortBy(records, (record) -> {
            return record.getInvoiceDate();
        }, record -> {
            return DateFormatter.parseAmount(record.getInvoiceNo());
        });
        rowData.clear();
        // Each record gives 13 values: GSTIN, party name, document number without spaces, date,
        // invoice value, place-of-supply label, the fixed N, a blank, Regular B2B, a blank, tax
        // rate, taxable value and a zero cess.
        for (VoucherEntry record : records) {
            rowData.add(GstTypes.getInstance().getPartyGstin(record));
            GstTypes.getInstance();
            rowData.add(GstTypes.getVoucherPartyName(record));
            GstTypes.getInstance();
            String documentRef = GstTypes.getDocumentNo(record);
            rowData.add(documentRef.replace(" ", ""));
            rowData.add(DateUtils.getFormatter().format(record.getInvoiceDate()));
            BigDecimal documentValue = record.getInvoiceValue();
            // Amounts are rounded through AdcNumberFormatter.setAmount and stored as Double, which
            // writeRows parses again from its text form before writing.
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(documentValue).doubleValue()));
            GstTypes.getInstance();
            rowData.add(GstTypes.getStateLabel(record.getStateId()));
            rowData.add("N");
            rowData.add("");
            rowData.add("Regular B2B");
            rowData.add("");
            // The record's tax rate id must be present in the session's details map, because the
            // rate is read straight from the entry found there.
            BigDecimal gstPercent = this.context.getDetailsById().get(Long.valueOf(record.getTaxRateId())).getTaxRate();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(gstPercent).doubleValue()));
            BigDecimal taxableAmount = record.getTaxableValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(taxableAmount).doubleValue()));
            rowData.add(Double.valueOf(0.0));
        }
        // One blank entry is appended to the list from b2bHeaders, which widens each detail row by
        // one column.
        ArrayList<String> headers3 = GstrSections.b2bHeaders();
        headers3.add("");
        writeRows(records, headers3, sheet, rowData, 3);
    }

    /**
     * Same two-part layout as the b2b writer, but for the b2cl sheet and without party columns.
     * Documents are identified by DateFormatter.documentKey of prefix and invoice number.
     */
    private void writeB2clSheet(Sheet sheet, Vector<VoucherEntry> records) {
        if (ArrayUtils.anyEmpty(records)) {
            return;
        }
        ArrayList<Object> rowData = new ArrayList<>();
        // String.split drops the trailing empty field, so this list has eight entries. Only the
        // first eight of the nine summary values are written, and the last blank is never reached.
        String[] headers2 = "No. of Invoices,,Total Inv Value,,,,Total Taxable Value,Total Cess,".split(",");
        // The invoice number must parse as a long, here and in the row loop; otherwise
        // Long.valueOf throws NumberFormatException.
        rowData.add(Long.valueOf(countDistinct(records, invoiceRecord -> {
            return DateFormatter.documentKey(invoiceRecord.getPrefix(), Long.valueOf(invoiceRecord.getInvoiceNo()).longValue());
        })));
        rowData.add("");
        rowData.add(Double.valueOf(sumOf(records, (record) -> {
            return record.getInvoiceValue();
        }).doubleValue()));
        rowData.add("");
        rowData.add("");
        rowData.add("");
        rowData.add(Double.valueOf(sumOf(records, (record) -> {
            return record.getTaxableValue();
        }).doubleValue()));
        rowData.add(Double.valueOf(0.0));
        rowData.add("");
        Vector<VoucherEntry> placeholder = new Vector<>();
        placeholder.add(new VoucherEntry());
        writeRows(placeholder, new ArrayList<>(Arrays.asList(headers2)), sheet, rowData, 1);
        this.converter.sortBy(records, (record) -> {
            return record.getInvoiceDate();
        }, record -> {
            return DateFormatter.parseAmount(record.getInvoiceNo());
        });
        rowData.clear();
        // Nine values per record: document key without spaces, date, invoice value, state label, a
        // blank, rate, taxable value, zero cess and a blank.
        for (VoucherEntry record : records) {
            String documentKey = DateFormatter.documentKey(record.getPrefix(), Long.valueOf(record.getInvoiceNo()).longValue());
            rowData.add(documentKey.replace(" ", ""));
            rowData.add(DateUtils.getFormatter().format(record.getInvoiceDate()));
            BigDecimal documentAmount = record.getInvoiceValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(documentAmount).doubleValue()));
            GstTypes.getInstance();
            rowData.add(GstTypes.getStateLabel(record.getStateId()));
            rowData.add("");
            BigDecimal rate = this.context.getDetailsById().get(Long.valueOf(record.getTaxRateId())).getTaxRate();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(rate).doubleValue()));
            BigDecimal taxableValue = record.getTaxableValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(taxableValue).doubleValue()));
            rowData.add(Double.valueOf(0.0));
            rowData.add("");
        }
        writeRows(records, GstrSections.b2clHeaders(), sheet, rowData, 3);
    }

    /**
     * Writes the b2cs sheet without sorting. The summary counts records rather than distinct
     * documents, and every detail row starts with the fixed type OE.
     */
    private void writeB2csSheet(Sheet sheet, Vector<VoucherEntry> records) {
        if (ArrayUtils.anyEmpty(records)) {
            return;
        }
        ArrayList<Object> rowData = new ArrayList<>();
        // Seven entries after split drops the two trailing blanks, matching the seven summary
        // values below.
        String[] headers2 = ",,,,,Total Taxable  Value,Total Cess,,".split(",");
        // An Integer, so unlike the long counts on other sheets this count is written as a number
        // cell.
        rowData.add(Integer.valueOf(records.size()));
        rowData.add("");
        rowData.add("");
        rowData.add("");
        rowData.add(Double.valueOf(sumOf(records, (record) -> {
            return record.getTaxableValue();
        }).doubleValue()));
        rowData.add(Double.valueOf(0.0));
        rowData.add("");
        Vector<VoucherEntry> placeholder = new Vector<>();
        placeholder.add(new VoucherEntry());
        writeRows(placeholder, new ArrayList<>(Arrays.asList(headers2)), sheet, rowData, 1);
        rowData.clear();
        long primaryStateId = ClientSession.getInstance().getCompanyMessage().getStateId();
        for (int count = 0; count < records.size(); count++) {
            VoucherEntry record = records.elementAt(count);
            rowData.add("OE");
            GstTypes.getInstance();
            // A record with state id 0 takes the label of the company's own state, read once
            // before the loop; any other id is used as it is.
            rowData.add(GstTypes.getStateLabel(record.getStateId() == 0 ? primaryStateId : record.getStateId()));
            rowData.add("");
            BigDecimal rate = this.context.getDetailsById().get(Long.valueOf(record.getTaxRateId())).getTaxRate();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(rate).doubleValue()));
            BigDecimal taxableValue = record.getTaxableValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(taxableValue).doubleValue()));
            rowData.add(Double.valueOf(0.0));
            rowData.add("");
        }
        ArrayList<String> headers3 = GstrSections.b2csHeaders();
        headers3.add("");
        writeRows(records, headers3, sheet, rowData, 3);
    }

    /**
     * Writes registered credit and debit notes. The note type is C for a negative invoice value
     * and D otherwise. Note values and taxable values, in the rows and in the totals, are written
     * as absolute amounts.
     */
    private void writeCdnrSheet(Sheet sheet, Vector<VoucherEntry> records) {
        if (ArrayUtils.anyEmpty(records)) {
            return;
        }
        String[] headers2 = "No. of Recipients,,No. of Notes,,,,,,Total Note Value,,,Total Taxable Value,Total Cess".split(",");
        ArrayList<Object> rowData = new ArrayList<>();
        // Cast to Integer, so writeRows stores the recipient count as a number. The note count
        // after it stays a Long and is written as text.
        rowData.add(Integer.valueOf((int) countDistinct(records, (record) -> {
            return GstTypes.getInstance().getPartyGstin(record);
        })));
        rowData.add("");
        rowData.add(Long.valueOf(countDistinct(records, (record) -> {
            return record.getInvoiceNo();
        })));
        rowData.add("");
        rowData.add("");
        rowData.add("");
        rowData.add("");
        rowData.add("");
        BigDecimal totalNoteValue = sumOf(records, (record) -> {
            return record.getInvoiceValue();
        });
        // The sign is dropped only after summing, so credit and debit notes net out first: -500
        // and 200 give 300.
        rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(totalNoteValue).abs().doubleValue()));
        rowData.add("");
        rowData.add("");
        BigDecimal totalTaxableValue = sumOf(records, (record) -> {
            return record.getTaxableValue();
        });
        rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(totalTaxableValue).abs().doubleValue()));
        rowData.add(Double.valueOf(0.0));
        Vector<VoucherEntry> placeholder = new Vector<>();
        placeholder.add(new VoucherEntry());
        writeRows(placeholder, new ArrayList<>(Arrays.asList(headers2)), sheet, rowData, 1);
        this.converter.sortBy(records, (record) -> {
            return record.getInvoiceDate();
        }, record -> {
            return DateFormatter.parseAmount(record.getInvoiceNo());
        });
        rowData.clear();
        for (int count = 0; count < records.size(); count++) {
            VoucherEntry record = records.elementAt(count);
            // An account must exist in getEntriesById for the record's account id, since its name
            // is read directly.
            Account party = ClientSession.getInstance().getEntriesById().get(Long.valueOf(record.getAccountId()));
            rowData.add(GstTypes.getInstance().getPartyGstin(record));
            rowData.add(party.getName());
            String noteNumber = record.getInvoiceNo();
            rowData.add(noteNumber.replace(" ", ""));
            // A record without a date gets an empty text cell instead of a formatted date.
            rowData.add(record.getInvoiceDate() != null ? DateUtils.getFormatter().format(record.getInvoiceDate()) : "");
            // Zero counts as D: -118.00 gives C and 0.00 gives D.
            rowData.add(record.getInvoiceValue().doubleValue() < 0.0 ? "C" : "D");
            GstTypes.getInstance();
            rowData.add(GstTypes.getStateLabel(record.getStateId()));
            rowData.add("N");
            rowData.add("Regular B2B");
            BigDecimal docValue = record.getInvoiceValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(docValue).abs().doubleValue()));
            rowData.add("");
            BigDecimal rate = this.context.getDetailsById().get(Long.valueOf(record.getTaxRateId())).getTaxRate();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(rate).doubleValue()));
            BigDecimal taxableValue = record.getTaxableValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(taxableValue).abs().doubleValue()));
            rowData.add(Double.valueOf(0.0));
            rowData.add("");
        }
        // 13 headers plus one blank give 14 columns, the same as the 14 values each record adds
        // above.
        String[] headers22 = "GSTIN/UIN of Recipient,Receiver Name,Note Number,Note date,Note Type,Place Of Supply,Reverse Charge,Note Supply Type,Note Value,Applicable % of Tax Rate,Rate,Taxable Value,Cess Amount".split(",");
        ArrayList<String> headers3 = new ArrayList<>(Arrays.asList(headers22));
        headers3.add("");
        writeRows(records, headers3, sheet, rowData, 3);
    }

    /**
     * Writes unregistered notes the way the cdnr sheet does, but without GSTIN or name columns.
     * Each row starts with the fixed UR and holds 10 values, matching the 10 summary values and
     * summary headers.
     */
    private void writeCdnurSheet(Sheet sheet, Vector<VoucherEntry> records) {
        if (ArrayUtils.anyEmpty(records)) {
            return;
        }
        ArrayList<Object> rowData = new ArrayList<>();
        String[] headers2 = ",No. of Notes/Vouchers,,,,Total Note Value,,,Total Taxable Value,Total Cess".split(",");
        rowData.add("");
        rowData.add(Long.valueOf(countDistinct(records, (record) -> {
            return record.getInvoiceNo();
        })));
        rowData.add("");
        rowData.add("");
        rowData.add("");
        BigDecimal totalNoteValue = sumOf(records, (record) -> {
            return record.getInvoiceValue();
        });
        rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(totalNoteValue).abs().doubleValue()));
        rowData.add("");
        rowData.add("");
        BigDecimal totalTaxableValue = sumOf(records, (record) -> {
            return record.getTaxableValue();
        });
        rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(totalTaxableValue).abs().doubleValue()));
        rowData.add(Double.valueOf(0.0));
        Vector<VoucherEntry> placeholder = new Vector<>();
        placeholder.add(new VoucherEntry());
        writeRows(placeholder, new ArrayList<>(Arrays.asList(headers2)), sheet, rowData, 1);
        this.converter.sortBy(records, (record) -> {
            return record.getInvoiceDate();
        }, record -> {
            return DateFormatter.parseAmount(record.getInvoiceNo());
        });
        rowData.clear();
        for (int count = 0; count < records.size(); count++) {
            VoucherEntry record = records.elementAt(count);
            rowData.add("UR");
            String noteNumber = record.getInvoiceNo();
            rowData.add(noteNumber.replace(" ", ""));
            rowData.add(record.getInvoiceDate() != null ? DateUtils.getFormatter().format(record.getInvoiceDate()) : "");
            rowData.add(record.getInvoiceValue().doubleValue() < 0.0 ? "C" : "D");
            GstTypes.getInstance();
            rowData.add(GstTypes.getStateLabel(record.getStateId()));
            BigDecimal docValue = record.getInvoiceValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(docValue).abs().doubleValue()));
            rowData.add("");
            BigDecimal rate = this.context.getDetailsById().get(Long.valueOf(record.getTaxRateId())).getTaxRate();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(rate).doubleValue()));
            BigDecimal taxableValue = record.getTaxableValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(taxableValue).abs().doubleValue()));
            rowData.add(Double.valueOf(0.0));
        }
        writeRows(records, GstrSections.cdnurHeaders(), sheet, rowData, 3);
    }

    /**
     * Writes the exp sheet with no summary row. Records are merged by document and tax rate, then
     * written in HashMap iteration order, which is not sorted.
     */
    private void writeExpSheet(Sheet sheet, Vector<VoucherEntry> records) {
        if (ArrayUtils.anyEmpty(records)) {
            return;
        }
        // One row per document and tax rate; taxable values of the same key are added up
        HashMap<String, VoucherEntry> billMap = new HashMap<>();
        Iterator<VoucherEntry> it2 = records.iterator();
        while (it2.hasNext()) {
            VoucherEntry invoiceRecord = it2.next();
            // Example: two lines for one document with the same tax rate id and taxable values 100
            // and 50 share a key and give one row of 150. Only the taxable value is added; the
            // invoice value and all other fields come from the first line.
            String billKey = DateFormatter.documentKey(invoiceRecord.getPrefix(), Long.valueOf(invoiceRecord.getInvoiceNo()).longValue()) + "#" + invoiceRecord.getTaxRateId();
            VoucherEntry currentBill = billMap.get(billKey);
            if (currentBill == null) {
                // The first line of a key is stored as the object WindowPlacement.deepCopy
                // returns, and later lines add their taxable value to that object.
                currentBill = (VoucherEntry) WindowPlacement.deepCopy(invoiceRecord);
            } else {
                currentBill.setTaxableValue(currentBill.getTaxableValue().add(invoiceRecord.getTaxableValue()));
            }
            billMap.put(billKey, currentBill);
        }
        ArrayList<Object> rowData = new ArrayList<>();
        Iterator<Map.Entry<String, VoucherEntry>> exportRow = billMap.entrySet().iterator();
        while (exportRow.hasNext()) {
            VoucherEntry exportRecord = exportRow.next().getValue();
            if (exportRecord.getTaxRateId() != 1) {
                rowData.add("WPAY");
            } else {
                rowData.add("WOPAY");
            }
            String documentNumber = DateFormatter.documentKey(exportRecord.getPrefix(), Long.valueOf(exportRecord.getInvoiceNo()).longValue());
            rowData.add(documentNumber.replace(" ", ""));
            rowData.add(DateUtils.getFormatter().format(exportRecord.getInvoiceDate()));
            BigDecimal exportValue = exportRecord.getInvoiceValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(exportValue).doubleValue()));
            rowData.add(StringUtils.orEmpty(exportRecord.getPortCode()));
            rowData.add(StringUtils.orEmpty(exportRecord.getFlagMessage()));
            if (exportRecord.getFy_from_date() != null) {
                rowData.add(DateUtils.getFormatter().format(exportRecord.getFy_from_date()));
            } else {
                rowData.add("");
            }
            BigDecimal gstPercent = this.context.getDetailsById().get(Long.valueOf(exportRecord.getTaxRateId())).getTaxRate();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(gstPercent).doubleValue()));
            BigDecimal taxableAmount = exportRecord.getTaxableValue();
            rowData.add(Double.valueOf(AdcNumberFormatter.getDefault().setAmount(taxableAmount).doubleValue()));
            rowData.add(Double.valueOf(0.0));
        }
        // writeRows walks records.size() rows, but there are only billMap.size() rows of values.
        // Merging 5 lines into 3 bills therefore leaves two trailing sheet rows reached but not
        // filled.
        writeRows(records, GstrSections.expHeaders(), sheet, rowData, 3);
    }

    /**
     * Writes the exemp sheet. The summary's exempted total is the sum of taxable values. Then
     * comes one row per address key of the party account, with the nil-rated and non-GST columns
     * at zero.
     */
    private void writeExemptSheet(Sheet sheet, Vector<VoucherEntry> records) {
        if (ArrayUtils.anyEmpty(records)) {
            return;
        }
        ArrayList<Object> rowData = new ArrayList<>();
        String[] headers2 = ",Total Nil Rated Supplies,Total Exempted Supplies,Total Non-GST Supplies".split(",");
        rowData.add("");
        rowData.add(Double.valueOf(0.0));
        // Summed before the grouping below, which changes the first record of each key in place.
        // Moving this sum after the grouping would count the later records' amounts twice.
        rowData.add(Double.valueOf(sumOf(records, (record) -> {
            return record.getTaxableValue();
        }).doubleValue()));
        rowData.add(Double.valueOf(0.0));
        Vector<VoucherEntry> placeholder = new Vector<>();
        placeholder.add(new VoucherEntry());
        writeRows(placeholder, new ArrayList<>(Arrays.asList(headers2)), sheet, rowData, 1);
        HashMap<String, VoucherEntry> exemptMap = new HashMap<>();
        records.forEach(invoiceRecord -> {
            Account partyAccount = this.context.getEntriesById().get(Long.valueOf(invoiceRecord.getAccountId()));
            CompanyContact.getInstance();
            String addressKey = CompanyContact.getAddressKey(partyAccount);
            VoucherEntry existingExemption = exemptMap.get(addressKey);
            if (existingExemption == null) {
                // The first record for a key is the list's own object, so the additions below
                // change that record's taxable value.
                exemptMap.put(addressKey, invoiceRecord);
                return;
            }
            BigDecimal newTaxable = invoiceRecord.getTaxableValue();
            BigDecimal newValue = AdcNumberFormatter.getDefault().setAmount(newTaxable);
            BigDecimal currentTaxable = existingExemption.getTaxableValue();
            // Both amounts pass through AdcNumberFormatter.setAmount before adding; for example,
            // an existing 1000 plus a new 250 stores 1250.
            existingExemption.setTaxableValue(newValue.add(AdcNumberFormatter.getDefault().setAmount(currentTaxable)));
            exemptMap.put(addressKey, existingExemption);
        });
        rowData.clear();
        for (Map.Entry<String, VoucherEntry> exportEntry : exemptMap.entrySet()) {
            String description = exportEntry.getKey();
            VoucherEntry exportRecord = exportEntry.getValue();
            rowData.add(description);
            rowData.add(Double.valueOf(0.0));
            // Written as a BigDecimal, which writeRows turns into a number cell.
            rowData.add(exportRecord.getTaxableValue());
            rowData.add(Double.valueOf(0.0));
        }
        // As on the exp sheet, rows are walked by records.size() while only one row of values
        // exists per address key.
        writeRows(records, GstrSections.exemptHeaders(), sheet, rowData, 3);
    }

    /**
     * Writes one HSN sheet from the records hsnRecords built, each already holding its amounts.
     * The summary counts those records and sums their value, taxable value and three tax amounts.
     */
    private void writeHsnSheet(Sheet sheet, Vector<VoucherEntry> gstinWiseHsns) {
        if (ArrayUtils.anyEmpty(gstinWiseHsns)) {
            return;
        }
        String[] headers2 = "No. of HSN,,,,Total Value,,Total Taxable Value,Total Integrated Tax,Total Central Tax,Total State/UT Tax,Total Cess".split(",");
        ArrayList<Object> rowData = new ArrayList<>();
        // An Integer count, written as a number cell.
        rowData.add(Integer.valueOf(gstinWiseHsns.size()));
        rowData.add("");
        rowData.add("");
        rowData.add("");
        rowData.add(Double.valueOf(sumOf(gstinWiseHsns, (record) -> {
            return record.getInvoiceValue();
        }).doubleValue()));
        rowData.add("");
        rowData.add(Double.valueOf(sumOf(gstinWiseHsns, (record) -> {
            return record.getTaxableValue();
        }).doubleValue()));
        rowData.add(Double.valueOf(sumOf(gstinWiseHsns, (record) -> {
            return record.getIntegratedTax();
        }).doubleValue()));
        rowData.add(Double.valueOf(sumOf(gstinWiseHsns, (record) -> {
            return record.getCentralTax();
        }).doubleValue()));
        rowData.add(Double.valueOf(sumOf(gstinWiseHsns, (record) -> {
            return record.getStateTax();
        }).doubleValue()));
        // Cess is the string 0.00 here and in each row, so it becomes a text cell, unlike the
        // Double zero cess on other sheets.
        rowData.add("0.00");
        Vector<VoucherEntry> placeholder = new Vector<>();
        placeholder.add(new VoucherEntry());
        writeRows(placeholder, new ArrayList<>(Arrays.asList(headers2)), sheet, rowData, 1);
        rowData.clear();
        for (int count = 0; count < gstinWiseHsns.size(); count++) {
            VoucherEntry record = gstinWiseHsns.elementAt(count);
            GstTypes.getInstance();
            rowData.add(GstTypes.getItemCode(record));
            rowData.add("");
            // An item id above 0 takes the unit code of that item's unit, and the item must exist
            // in getVoucherItemsById. Other records get the fixed OTH-OTHERS.
            if (record.getItemId() > 0) {
                GstTypes.getInstance();
                rowData.add(GstTypes.getUnitCode(this.context.getVoucherItemsById().get(Long.valueOf(record.getItemId())).getUnitId(), true));
            } else {
                rowData.add("OTH-OTHERS");
            }
            rowData.add(record.getUnit());
            rowData.add(record.getInvoiceValue());
            // A tax rate id of 0 or below leaves the rate cell blank instead of looking up the
            // details map.
            if (record.getTaxRateId() > 0) {
                BigDecimal rate = this.context.getDetailsById().get(Long.valueOf(record.getTaxRateId())).getTaxRate();
                rowData.add(AdcNumberFormatter.getDefault().setAmount(rate));
            } else {
                rowData.add("");
            }
            rowData.add(record.getTaxableValue());
            rowData.add(record.getIntegratedTax());
            rowData.add(record.getCentralTax());
            rowData.add(record.getStateTax());
            rowData.add("0.00");
        }
        writeRows(gstinWiseHsns, GstrSections.hsnHeaders(), sheet, rowData, 3);
    }

    /**
     * Turns one voucher type's records into docs rows of five values: nature, first number, last
     * number, count and a blank cancelled column. An absent type gives an empty list. S gives one
     * row per bill series, J gives rows for b2b invoices, credit notes and debit notes, and P
     * gives a single Credit Note row.
     */
    private ArrayList buildDocRows(String type, HashMap<String, Vector<VoucherEntry>> docMap) {
        final Vector<VoucherEntry> docRows = docMap.get(type);
        if (docRows == null) {
            return new ArrayList();
        }
        ArrayList<Object> rowData = new ArrayList<>();
        if (type.equals("S")) {
            HashMap<Long, Vector<VoucherEntry>> billDocsMap = mapInvoicesToDocuments(docRows);
            // HashMap iteration over series ids sets the order of the S rows, so that order is not
            // tied to series or number order.
            for (Map.Entry<Long, Vector<VoucherEntry>> i : billDocsMap.entrySet()) {
                Vector<VoucherEntry> value = i.getValue();
                // Numbers are compared as ints, so 9 comes before 10. An invoice number that is
                // not an int makes Integer.parseInt throw NumberFormatException.
                Collections.sort(value, (a1, a2) -> {
                    return Integer.compare(Integer.parseInt(a1.getInvoiceNo()), Integer.parseInt(a2.getInvoiceNo()));
                });
                if (!value.isEmpty()) {
                    rowData.add("Invoices for outward supply");
                    rowData.add(value.get(0).getInvoiceNo());
                    rowData.add(value.get(value.size() - 1).getInvoiceNo());
                    // The count is the number of records, not last minus first: numbers 1, 2 and 5
                    // give the range 1 to 5 with a count of 3.
                    rowData.add(Integer.valueOf(value.size()));
                    rowData.add("");
                }
            }
        } else if (type.equals("J")) {
            Vector<VoucherEntry> vector = new Vector<>();
            for (int i2 = 0; i2 < docRows.size(); i2++) {
                // Every J record needs a non-null old name, since equalsIgnoreCase is called on
                // it.
                if (docRows.get(i2).getOldName().equalsIgnoreCase("b2b")) {
                    vector.add(docRows.get(i2));
                }
            }
            this.converter.sortBy(vector, (record) -> {
                return record.getInvoiceNo();
            });
            if (!vector.isEmpty()) {
                rowData.add("Invoices for outward supply");
                rowData.add(vector.get(0).getInvoiceNo());
                rowData.add(vector.get(vector.size() - 1).getInvoiceNo());
                rowData.add(Integer.valueOf(vector.size()));
                rowData.add("");
            }
            Vector<VoucherEntry> creditNote = docRows.stream().filter(record -> {
                return "C".equals(record.getNoteType());
            }).sorted(Comparator.comparing((VoucherEntry record) -> {
                return record.getInvoiceNo();
            })).collect(Collectors.toCollection(Vector::new));
            Vector<VoucherEntry> debitNote = docRows.stream().filter(record2 -> {
                return "D".equals(record2.getNoteType());
            }).sorted(Comparator.comparing((VoucherEntry record) -> {
                return record.getInvoiceNo();
            })).collect(Collectors.toCollection(Vector::new));
            if (!creditNote.isEmpty()) {
                rowData.add("Credit Note");
                rowData.add(creditNote.get(0).getInvoiceNo());
                rowData.add(creditNote.get(creditNote.size() - 1).getInvoiceNo());
                rowData.add(Integer.valueOf(creditNote.size()));
                rowData.add("");
            }
            if (!debitNote.isEmpty()) {
                rowData.add("Debit Note");
                rowData.add(debitNote.get(0).getInvoiceNo());
                rowData.add(debitNote.get(debitNote.size() - 1).getInvoiceNo());
                rowData.add(Integer.valueOf(debitNote.size()));
                rowData.add("");
            }
        } else if (type.equals("P")) {
            // This sorts the vector stored in docMap itself, so its order there changes too.
            this.converter.sortBy(docRows, (record) -> {
                return record.getInvoiceNo();
            });
            if (!docRows.isEmpty()) {
                rowData.add("Credit Note");
                rowData.add(docRows.get(0).getInvoiceNo());
                rowData.add(docRows.get(docRows.size() - 1).getInvoiceNo());
                rowData.add(Integer.valueOf(docRows.size()));
                rowData.add("");
            }
        }
        return rowData;
    }

    // Groups invoices by the bill series whose prefix starts their number; a child series is listed under its parent.
    private HashMap<Long, Vector<VoucherEntry>> mapInvoicesToDocuments(Vector<VoucherEntry> invoiceRecords) {
        // Every sales series is put into billMap by id during the loop, so a parent can be found
        // later even when no invoice matched it.
        Vector<Account> allSalesBills = MessageCache.getInstance().getSalesTradeMessages();
        Vector<VoucherEntry> invoiceRecords2 = invoiceRecords;
        HashMap<Long, Account> billMap = new HashMap<>();
        Vector<Account> matchedBills = new Vector<>();
        for (int f = 0; f < allSalesBills.size(); f++) {
            billMap.put(Long.valueOf(allSalesBills.get(f).getId()), allSalesBills.get(f));
            // Slashes in the series prefix become hyphens, so the prefix can be compared with the
            // text taken from each invoice's fail message.
            String prefix = this.context.getSeriesPrefix(allSalesBills.get(f).getId()).replace("/", "-");
            for (int i = 0; i < invoiceRecords2.size(); i++) {
                String failMessage = invoiceRecords2.get(i).getFailMessage();
                // The series part is the fail message up to and including its last hyphen; for
                // example, A-B-7 gives A-B-.
                String failmessageString = failMessage.substring(0, failMessage.lastIndexOf("-") + 1);
                if (prefix.equals(failmessageString)) {
                    matchedBills.add(allSalesBills.get(f));
                    // One matching invoice is enough to keep the series, so the scan over invoices
                    // stops there.
                    break;
                }
            }
        }
        Vector<Account> bill = new Vector<>();
        // The filter is evaluated lazily per element, so it sees what forEachOrdered has already
        // added. A child series is replaced by its parent from billMap.
        matchedBills.stream().filter(candidate -> {
            return !bill.stream().anyMatch(existing -> {
                return existing.getId() == candidate.getId();
            });
        }).forEachOrdered(matched -> {
            if (matched.getParentId() == 0) {
                bill.add(matched);
            } else {
                bill.add(billMap.get(Long.valueOf(matched.getParentId())));
            }
        });
        Vector<Account> bill3 = bill;
        HashMap<Long, Vector<VoucherEntry>> billBills = new HashMap<>();
        for (int j = 0; j < bill3.size(); j++) {
            Vector<VoucherEntry> billWiseInvoice = new Vector<>();
            for (int k = 0; k < invoiceRecords.size(); k++) {
                // Invoices are gathered by the prefix of the series kept in bill. Where a parent
                // stands in for a child, only invoices carrying the parent's prefix are collected.
                String prefix2 = this.context.getSeriesPrefix(bill3.get(j).getId()).replace("/", "-");
                String failMessage2 = invoiceRecords.get(k).getFailMessage();
                String failmessageString2 = failMessage2.substring(0, failMessage2.lastIndexOf("-") + 1);
                if (prefix2.equals(failmessageString2)) {
                    billWiseInvoice.add(invoiceRecords.get(k));
                }
            }
            // A series reached twice, such as a parent added for two children, ends with one
            // entry, because put replaces the earlier list with an equal one.
            billBills.put(Long.valueOf(bill3.get(j).getId()), billWiseInvoice);
        }
        return billBills;
    }

    /**
     * Writes rowData into data.size() sheet rows, taking headers.size() values per row in order;
     * headers set only the width and are never written. Existing rows and cells are reused, so the
     * template's formatting stays. Double and BigDecimal values become numbers after
     * DateFormatter.parseAmount and setAmount, Integer values become numbers, and anything else,
     * Long included, becomes text. Any exception is printed and the sheet keeps what was written
     * so far.
     */
    private void writeRows(Vector<VoucherEntry> data, ArrayList<String> headers, Sheet sheet, ArrayList<Object> rowData, int startRowIndex) {
        try {
            Row row;
            int recordIndex = 0;
            int sumOfTotalInvoices = 0;
            XSSFSheet xssfSheet = (XSSFSheet) sheet;
            int row2 = 0;
            while (row2 < data.size()) {
                // The row index is startRowIndex + 1 + row2. A start of 1 puts the single summary
                // row at index 2, and a start of 3 puts detail rows from index 4.
                if (xssfSheet.getRow(row2 + startRowIndex + 1) == null) {
                    row = xssfSheet.createRow(row2 + startRowIndex + 1);
                } else {
                    row = xssfSheet.getRow(row2 + startRowIndex + 1);
                }
                int col = 0;
                // Stops early when rowData runs out, leaving the remaining cells of that row and
                // all later rows untouched.
                while (col < headers.size() && recordIndex < rowData.size()) {
                    Cell cell = row.getCell(col, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                    Object value = rowData.get(recordIndex);
                    if ((value instanceof Double) || (value instanceof BigDecimal)) {
                        BigDecimal amount = DateFormatter.parseAmount(value.toString());
                        cell.setCellValue(AdcNumberFormatter.getDefault().setAmount(amount).doubleValue());
                    } else if (value instanceof Integer) {
                        cell.setCellValue(this.converter.parseInt(value.toString()));
                        // Every Integer written on any sheet is added up, but the sum is used only
                        // in the docs branch below, where the Integers are the Total Number
                        // column.
                        sumOfTotalInvoices += this.converter.parseInt(value.toString());
                    } else {
                        cell.setCellType(CellType.STRING);
                        cell.setCellValue(StringUtils.orEmpty(value));
                    }
                    recordIndex++;
                    col++;
                }
                row2++;
            }
            // The docs sheet gets a row with the total document count
            if (sheet.getSheetName().equalsIgnoreCase("docs")) {
                // The total goes on index startRowIndex - 1, which is 2 for docs with its start of
                // 3. The loop reads totalRow by header position, so headers must not have more
                // than its five entries.
                row = xssfSheet.getRow(startRowIndex - 1);
                if (row == null) {
                    row = xssfSheet.createRow(startRowIndex - 1);
                }
                ArrayList<Object> totalRow = new ArrayList<>();
                totalRow.add("");
                totalRow.add("");
                totalRow.add("");
                totalRow.add(Integer.valueOf(sumOfTotalInvoices));
                totalRow.add("");
                for (int i = 0; i < headers.size(); i++) {
                    Cell cell2 = row.getCell(i, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                    Object value2 = totalRow.get(i);
                    if ((value2 instanceof Double) || (value2 instanceof BigDecimal)) {
                        BigDecimal amount2 = DateFormatter.parseAmount(value2.toString());
                        cell2.setCellValue(AdcNumberFormatter.getDefault().setAmount(amount2).doubleValue());
                    } else if (value2 instanceof Integer) {
                        cell2.setCellValue(this.converter.parseInt(value2.toString()));
                    } else {
                        cell2.setCellType(CellType.STRING);
                        cell2.setCellValue(StringUtils.orEmpty(value2.toString()));
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Exception");
            e.printStackTrace();
        }
    }

    /**
     * Null amounts are skipped, and an empty list sums to BigDecimal.ZERO. For example, 100.50,
     * null and 20 give 120.50, which then passes through AdcNumberFormatter.setAmount before it is
     * returned.
     */
    private static BigDecimal sumOf(Vector<VoucherEntry> records, Function<VoucherEntry, BigDecimal> getter) {
        BigDecimal total = records.stream().map(getter).filter(Objects::nonNull).reduce(BigDecimal.ZERO, (left, right) -> {
            return left.add(right);
        });
        ClientSession.getInstance();
        return AdcNumberFormatter.getDefault().setAmount(total);
    }

    /**
     * Counts distinct non-null keys by equals; for example, keys A, B, A and null give 2.
     */
    private static long countDistinct(Vector<VoucherEntry> records, Function<VoucherEntry, ?> keyExtractor) {
        return records.stream().map(keyExtractor).filter(Objects::nonNull).distinct().count();
    }
}
