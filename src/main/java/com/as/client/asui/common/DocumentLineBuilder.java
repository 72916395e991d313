/*
 * Turns one bill (Bill2) into a filled Jasper report, then previews it, writes it to a PDF and
 * opens that, or hands it to a ReportViewer for direct output. A numeric format from PrintOptions
 * picks both the row builder and the template. Builders such as buildLines(Bill2, ...),
 * buildSummaryRows or buildMergedLines refill the shared items vector, aggregatedLines, itemCache
 * and the running totals. buildLines(int, ...) then counts pages and pads the last page with blank
 * rows, and buildReportMap collects header, party, tax and total parameters. Rows, page counters,
 * totals and HTML buffers all live in instance fields shared by these methods, so the builders
 * must run before paging and before the map is built, and one instance handles one document at a
 * time.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;
import com.as.common.AccountAssignment;
import com.as.common.AdjustmentRecord;
import com.as.common.Category;
import com.as.common.InvoiceItem;
import com.as.common.ItemGroupRecord;
import com.as.common.ItemUnit;
import com.as.common.LineItem;
import com.as.common.TaxRate;
import com.as.common.TaxPlace;
import com.as.common.WorkerStore;
import com.as.common.messages.Account;
import com.as.common.messages.AccountItem;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.Bill2;
import com.as.common.messages.Bill;
import com.as.common.messages.BillPrintData;
import com.as.common.messages.CfItem;
import com.as.common.messages.ConfigRequestMessage;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.DimensionEntry;
import com.as.common.messages.FlaggedMessage;
import com.as.common.messages.ItemGroup2;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.PropertyType;
import com.as.common.messages.StayRecord;
import com.as.common.messages.TaxAssignment;
import com.as.common.messages.TaxSlab;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.DateUtils;
import com.as.common.utils.FileCrypto;
import com.as.common.utils.ModeUtils;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.StringUtils;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;
import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;


public class DocumentLineBuilder {
    /**
     * Printable rows of the document being printed. Each row builder replaces it with a fresh
     * vector, and buildReport clears it on entry. buildLines(int, ...) reads it, may remove rows
     * from it, and pads a vector made from it, so its contents only hold meaning right after a
     * builder has run.
     */
    private Vector items;
    /**
     * Per-tax-account totals, keyed by ledger or rate id, or by 0 for negative amounts in negative
     * mode 9. buildLines(Bill2, ...) creates it only outside secure mode and adds each line's tax
     * and quantity to it. buildReportMap calls appendSummaryRows only when it is non-null.
     */
    private Hashtable<Long, AdjustmentRecord> itemCache = null;
    /**
     * Settings object taken from the session in every constructor. It supplies the formatting,
     * labelling, sorting and rounding helpers used throughout.
     */
    private DateFormatter converter;
    /**
     * Session singleton holding the lookup tables for items, accounts, units, print options and
     * more. Most lookups on it are used without null checks, so the ids on a bill's lines must
     * exist in these tables.
     */
    private ClientSession catalog = null;
    /**
     * Bill being printed. Two constructors set it, and printSale, buildPrint and buildPrintSummary
     * replace it, so every later helper reads whichever bill the last entry point stored.
     */
    private Bill2 document = null;
    /**
     * Extra entries from BillPrintData. printSale turns the invoices of each ItemGroup2 entry into
     * negated charge rows.
     */
    private Vector extraItems = null;
    /**
     * When true, printInvoice and showOrExport pass the report to a ReportViewer built with an
     * output flag instead of previewing it or writing a PDF. printCopy sets it from its argument.
     */
    private boolean directPrint = false;
    /**
     * While false, enabled duplicate or direct-print settings switch copyMode to 1, and
     * buildReportMap prints "Duplicate" as the copy heading.
     */
    private boolean alternateLayout = false;
    /**
     * Ledger id of the first tax of the line most recently processed by buildLines(Bill2, ...); it
     * is reset to 0 at the start of each line. buildReportMap falls back to it when the bill has
     * no tax 1 id of its own.
     */
    private long defaultTax1Id;
    /**
     * Rate id of the second tax of the line most recently processed, reset to 0 for each line. It
     * is the fallback for the bill's tax 2 id and the key for the tax 2 percentage in
     * buildReportMap.
     */
    private long counter;
    /**
     * Number of new merged rows whose source line prints its remarks on an extra row. Paging adds
     * it to the merged row count so those remark rows take page space.
     */
    private int itemCount = 0;
    /**
     * Number of lines that print a remark row, outside types 12 and 207. The paging code adds it
     * to the row count.
     */
    private int rowCount = 0;
    /**
     * Running total of printed row amounts. printSale seeds it from advances, discount, charges,
     * round-off and delivery charge, and some builders add to it. buildLines(Bill2, ...) resets it
     * to zero, so its value depends on which builder ran last.
     */
    private BigDecimal grandTotal = BigDecimal.ZERO;
    /**
     * Sum of the lines' balance amounts. appendSummaryRows prints it as a cess row when it is
     * positive.
     */
    private BigDecimal balanceAmount = BigDecimal.ZERO;
    /**
     * Rate description of the last line whose rate id GstTypes recognises, printed beside the cess
     * amount.
     */
    private String label = null;
    /**
     * Discount from BillPrintData. It is passed to the report as m_advance and added into the
     * grand total.
     */
    private BigDecimal discount = null;
    /**
     * Negated sum of the advance entries, passed as c_advance. Example: entries of 500 and 300
     * leave it at -800.
     */
    private BigDecimal adjustment = null;
    /**
     * Adjustments from BillPrintData, or zero for formats 1078, 237, 259 and 227. It is passed as
     * "adjustments" and added into the grand total.
     */
    private BigDecimal adjustmentsAmount = null;
    /**
     * Net sale total for voucher codes 7 and 12: line quantities plus excise and tax, less
     * adjustmentTotal, plus discount.
     */
    private BigDecimal netSaleTotal = null;
    /**
     * Sum of the line tax amounts (mode 7) or pre-tax amounts (mode 12) of a document;
     * buildTaxBreakdown splits it into its parts.
     */
    private BigDecimal adjustmentTotal = null;
    /**
     * Divisor that turns amounts into the document's foreign currency. It is ONE unless
     * buildLines(Bill2, ...) sees an export format and the bill has a positive exchange rate. It
     * is never reset, so it keeps the last export bill's rate.
     */
    private BigDecimal exchangeRate = BigDecimal.ONE;
    /**
     * Sum of the rows' charge values, passed to the rate-based tax rows of appendSummaryRows.
     */
    private BigDecimal quantityTotal = BigDecimal.ONE;
    /**
     * Merged rows keyed by the merge key built in buildLines(Bill2, ...). The paging code prints
     * these instead of items when merged printing is on.
     */
    private Hashtable<String, LineItem> aggregatedLines = null;
    /**
     * Set by the BillPrintData constructor. Together with advanceHtml, it decides whether the
     * "advance" parameter is filled.
     */
    private boolean hasAdvance = false;
    private PrintOptions printContext;
    /**
     * Label and amount HTML written by buildTaxBreakdown and passed as exc1 and exc2.
     */
    private StringBuffer buffer;
    private StringBuffer excise2Text;
    /**
     * HTML list of the advance entries built by the BillPrintData constructor; it stays null when
     * there are none.
     */
    private StringBuffer advanceHtml;
    /**
     * Rows already on the last page while paging; after padding it equals the page size.
     */
    private int pageCount;
    /**
     * Page count worked out by the paging code. printSale passes it to buildReportMap as
     * totalPages.
     */
    private int copyIndex;
    /**
     * 0 lets printSale fill extra copies when the options ask for more than one; 1 limits output
     * to a single copy.
     */
    private int copyMode = 0;
    /**
     * Options of the current print. They are passed to ReportViewer, and showOrExport reads their
     * output mode.
     */
    private PrintOptions currentDocument;
    /**
     * HTML group summary built for formats 90 and 109, sent as FlexibleFormat when the summary is
     * printed.
     */
    private String caption = null;
    /**
     * Text printed as the invoice number. Null makes printSale and printInvoice compute it from
     * the bill. printSale sets it back to null before returning, so the next bill gets its own.
     */
    private String reportName;
    /**
     * Left column (labels) of the totals table. It is reset on every buildReportMap call and
     * passed as exp1.
     */
    private StringBuffer expText1;
    /**
     * Right column (amounts) of the totals table, kept row for row with expText1 and passed as
     * exp3.
     */
    private StringBuffer amountHtml;
	// Tax Summary
    private StringBuffer descriptionHtml;
    private StringBuffer taxSummaryHtml;
    private StringBuffer amountSummary;
    private StringBuffer bodyText;
    private StringBuffer cgstAmount;
    private StringBuffer rowHtml;
    private StringBuffer sgstAmount;
    private StringBuffer footerText;
    private StringBuffer footerHtml;
    private StringBuffer detailText;
    /**
     * Tax account of the last line matched in document mode 7 or 12. buildTaxBreakdown uses its
     * rate, base percent and components.
     */
    private AccountAssignment config;
    private BigDecimal scaleFactor = BigDecimal.ONE;
    private StringBuffer summaryText;
    private StringBuffer headerText;
    private StringBuffer noteText;
    private StringBuffer taxText;
    private StringBuffer totalText;

    /**
     * Clears the totals and advance figures so buildPrint and buildPrintSummary do not carry over
     * amounts from an earlier bill. label becomes an empty string rather than null.
     */
    private void resetTotals() {
        grandTotal = BigDecimal.ZERO;
        balanceAmount = BigDecimal.ZERO;
        label = "";
        discount = null;
        adjustment = null;
        adjustmentsAmount = null;
        netSaleTotal = null;
        adjustmentTotal = null;

    }

    /**
     * Prints a plain bill. reportName stays null, so it is derived later from the bill's type and
     * number.
     */
    public DocumentLineBuilder(Bill2 p) {
        catalog = ClientSession.getInstance();
        converter = catalog.getSettingsObject();

        document = p;
        reportName = null;

    }

    /**
     * Builder with a fixed report name and no bill. Only entry points that take a Bill2 give it
     * one: printSale, buildPrint, buildPrintSummary and showConfigFormat.
     */
    public DocumentLineBuilder(String taxModename) {
        catalog = ClientSession.getInstance();
        converter = catalog.getSettingsObject();

        reportName = taxModename;


    }

    /**
     * True when the settings force advance printing or the options define an advance format,
     * header or footer. The advance pages are then appended after the main ones.
     */
    private boolean shouldPrintAdvance(PrintOptions docType) {
        return catalog.getSettings().isAdvancePrintForced()
                || docType.getAdvanceFormat() != null || docType.getAdvanceHeader() != null
                || docType.getAdvanceFooter() != null;
    }

    /**
     * Builds from print data that carries advances. The print options for the bill's type must
     * exist in getPrintOptionsById, since the format is read from them without a check.
     */
    public DocumentLineBuilder(BillPrintData ad) {

        catalog = ClientSession.getInstance();
        converter = catalog.getSettingsObject();

        document = ad.getBill();
        extraItems = ad.getExtraItems();
        BigDecimal roundedTotal = ad.getDiscount();
        PrintOptions bt = (PrintOptions) catalog.getPrintOptionsById().get(Long.valueOf(document.getTypeId()));

        discount = AdcNumberFormatter.getDefault().setAmount(roundedTotal);
        adjustment = BigDecimal.ZERO;
        // For these four formats the adjustments are kept out of the totals by setting them to
        // zero. The same formats later use buildMergedLines.
        if (bt.getFormat() != 1078
                && bt.getFormat() != 237
                && bt.getFormat() != 259
                && bt.getFormat() != 227) {
            BigDecimal rounded = ad.getAdjustments();
            adjustmentsAmount = AdcNumberFormatter.getDefault().setAmount(rounded);
        } else {
            adjustmentsAmount = BigDecimal.ZERO;
        }
        // Set even when there are no advance entries; advanceHtml then stays null and the
        // parameter prints empty.
        hasAdvance = true;
        if (ad.getAdvanceEntries() != null) {
            advanceHtml = new StringBuffer();
            advanceHtml.append("<html>");
            advanceHtml.append("<b><U>Advance amount includes following<U></b><br>");
            // Writes one italic line per entry: date, account name, item name, narration with any
            // cheque number, and amount. Each entry's account id must exist in getEntriesById.
            for (AdjustmentRecord entry : (Vector<AdjustmentRecord>) (Vector) ad.getAdvanceEntries()) {
                advanceHtml.append("<i>");
                advanceHtml.append(entry.getDate()).append("   ");
                advanceHtml.append("   ").append(((Account) catalog.getEntriesById().get(Long.valueOf(entry.getAccountId()))).getName()).append("   ");
                advanceHtml.append("   ").append(converter.itemName(entry.getItemId())).append("   ");
                String narrationLabel = entry.getNarration() == null ? "" : entry.getNarration();
                String creditNote = entry.getChequeNo() == null ? "" : " (Ch. No.-" + entry.getChequeNo() + ")";
                advanceHtml.append("   ").append(narrationLabel + creditNote).append("   ");
                advanceHtml.append("   ").append(AdcNumberFormatter.getDefault().setAmount(entry.getAmount()));
                advanceHtml.append("</i>");
                // Each amount is added as formatted, and the total is negated after the loop, so
                // 500 and 300 become -800.
                adjustment = adjustment.add(AdcNumberFormatter.getDefault().setAmount(entry.getAmount()));
            }
            advanceHtml.append("</html>");
            adjustment = adjustment.negate();
        }
        reportName = null;

    }

    /**
     * Prints the bill with the options for its type. printSale fills the main report, and formats
     * 64 and 151 put one report per item group in front. Advance pages go at the end, and the
     * result is printed directly, previewed, or saved as a PDF and opened.
     */
    public final void printInvoice() {
        List pages;
        JasperPrint advancePage;
        ComponentUtils.load();
        // Stops when ComponentUtils marks the document read-only; nothing is filled or shown.
        if (ComponentUtils.isReadOnly(document)) {
            return;
        }


        PrintOptions docType = (PrintOptions) catalog.getPrintOptionsById().get(document.getTypeId());

        // The name is the type-and-number label. It is replaced by the series prefix plus the
        // invoice number when one exists, trimmed so an empty prefix leaves no leading space. Kind
        // "1" wraps it as the reference title plus "( Ref No. ... )" and clears the voucher
        // remark.
        if (reportName == null) {
            reportName = DateFormatter.idLabel(document.getTypeId(), document.getNumber());
            if (document.getInvoiceNo() != null) {
                reportName = (catalog.getSeriesPrefix(document.getTypeId()) + " " + document.getInvoiceNo()).trim();
            }
            if ("1".equals(document.getDocumentKind())) {
                reportName = document.getReferenceTitle() + " ( Ref No. " + reportName + " )";
                document.getVoucherInfo().setRemark("");
            }
        }
        JasperPrint awtDialog;
        // Kept here because printSale resets reportName to null before returning, and the PDF file
        // name still needs it.
        final String pdfName = reportName;
        // Null means printSale already showed an error, or the map builder stopped over a missing
        // e-invoice.
        if ((awtDialog = printSale(document, docType)) == null) {
            return;
        }
        if (docType.getFormat() == 64 || docType.getFormat() == 151) {
            // Each item group is printed with the single-item format and put in front of the main pages
            PrintOptions preview = (PrintOptions) WindowPlacement.deepCopy(docType);
            Bill2 deepCopy = (Bill2) WindowPlacement.deepCopy(document);
            preview.setFormat(65);
            Hashtable split;
            final Enumeration itemVectors;
            // groupByItemName keys the lines by the name of their item's group. Each group's lines
            // replace the copy's items before it is filled with format 65.
            for (itemVectors = (split = groupByItemName(deepCopy, docType)).elements(); itemVectors.hasMoreElements();) {
                deepCopy.setItems(new Vector());
                deepCopy.getItems().addAll((Vector) itemVectors.nextElement());
                JasperPrint otherDialog;
                if ((otherDialog = printSale(deepCopy, preview)) != null) {
                    List itemPages = otherDialog.getPages();
                    for (JRPrintPage itemPage : (List<JRPrintPage>) itemPages) {
                        // Each page is inserted at index 0, so the added pages come out in reverse
                        // of the order they were produced, and all land before the main pages.
                        awtDialog.addPage(0, itemPage);
                    }
                }
            }
        }

        // Advance pages are appended after everything else; a null advance report adds nothing.
        if (shouldPrintAdvance(docType)) {
            if ((advancePage = new AdvanceReport(document).build(document, docType)) != null) {
                pages = advancePage.getPages();
                for (JRPrintPage pageObj : (List<JRPrintPage>) pages) {
                    awtDialog.addPage(pageObj);
                }
            }
        }
        // A bill without an invoice number goes straight to showOrExport and skips the
        // duplicate-copy setting and the titled preview below.
        if (document.getInvoiceNo() == null) {
            showOrExport(awtDialog);
            return;
        }
        // Set only after printSale has filled this report, so it affects later fills by this
        // builder.
        if (!alternateLayout && catalog.getSettings().isDuplicateCopyEnabled()) {
            copyMode = 1;
        }
        final JasperPrint finalWebDialog = awtDialog;
        // Direct output: the viewer is built with the report and the flag true, and no preview or
        // file follows.
        if (directPrint) {
            new ReportViewer(finalWebDialog, true);
            return;
        } else if (catalog.isPreviewEnabled()) {
            final ReportViewer dialog = new ReportViewer(catalog.canRead("V"), catalog.canWrite("V"), finalWebDialog);
            // The title follows the document kind: "P" is a purchase return, "SR" or "1" a sale
            // return, and anything else shows the invoice number.
            if (document.getDocumentKind() != null && document.getDocumentKind().equals("P")) {
                dialog.setTitle("Purchase Return");
            } else if (document.getDocumentKind() != null && (document.getDocumentKind().equals("SR") || document.getDocumentKind().equals("1"))) {
                dialog.setTitle("Sale Return");
            } else {
                dialog.setTitle("Purchase Invoice" + " # " + document.getInvoiceNo());
            }
            dialog.setVisible(true);

        } else {
            // Without preview, the report is written as a PDF into a "prints" folder under the
            // directory in the netbeans.user system property; the folder is created when missing.
            File directory = null;
            directory = new File(System.getProperty("netbeans.user") + System.getProperty("file.separator") + "prints");
            if (!directory.exists()) {
                directory.mkdir();
            }
            try {
                File appClient = null;
                // The file name joins "\\Purchase" with the saved report name.
                appClient = new File(directory.getAbsolutePath(), "\\Purchase" + pdfName + ".pdf");
                try (OutputStream strStreamOut = new FileOutputStream(appClient)) {
                    JasperExportManager.exportReportToPdfStream(finalWebDialog, strStreamOut);
                }
                // Any failure to write or open the file ends here with a generic dialog; nothing
                // goes back to the caller.
                Desktop.getDesktop().open(appClient);
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.showError(null, "File already opened");
            }
        }

    }

    /**
     * Prints a copy using a clone of the bill's options, so the format and copy changes below do
     * not reach the cached options. reportName falls back to the type-and-number label.
     */
    public final void printCopy(boolean directPrintFlag) {
        PrintOptions preview;
        directPrint = directPrintFlag;
        int originalDocType = (preview = (PrintOptions) ((PrintOptions) catalog.getPrintOptionsById().get(document.getTypeId())).clone()).getFormat();
        int originalCopies = preview.getCopies();
        if (reportName == null) {
            reportName = DateFormatter.idLabel(document.getTypeId(), document.getNumber());
        }
        // The map is built with totals of zero and the alternate flag. buildReport rebuilds it
        // after paging for most formats.
        HashMap reportParams = buildReportMap(preview, null, 0, 0, true);
        JasperPrint copyReport = buildReport(preview, reportParams, false);
        // Advance pages use format 6 on the clone and are appended after the copy.
        if (shouldPrintAdvance(preview)) {
            preview.setFormat(6);
            JasperPrint advancePrint;
            if ((advancePrint = (new AdvanceReport(document)).build(document, preview)) != null) {
                List advanceList = advancePrint.getPages();
                for (JRPrintPage advancePage : (List<JRPrintPage>) advanceList) {
                    copyReport.addPage(advancePage);
                }
            }
        }
        // The combined report is previewed, written to PDF or printed, according to directPrint.
        showOrExport(copyReport);
        // Restores the clone's own values; the cached options were never changed.
        preview.setFormat(originalDocType);
        preview.setCopies(originalCopies);
    }

    /**
     * Shows the bill printed with the given options in a viewer titled "Config Format". printSale
     * may return null after showing its own error, and that null goes to the viewer as is.
     */
    public final void showConfigFormat(Bill2 document, PrintOptions printOptions) {
        final ReportViewer diallog;
        (diallog = new ReportViewer(catalog.canRead("V"), catalog.canWrite("V"), printSale(document, printOptions), currentDocument)).setTitle("Config Format");
        diallog.setVisible(true);
    }

    /**
     * Fills the normal report for a given bill without showing it. Totals are reset, the bill and
     * options become current, and the report name is always the type-and-number label.
     */
    public final JasperPrint buildPrint(Bill2 document, PrintOptions printOptions) {
        resetTotals();
        this.document = document;
        currentDocument = printOptions;
        reportName = DateFormatter.idLabel(
                this.document.getTypeId(), this.document.getNumber());
        return buildReport(printOptions, buildReportMap(printOptions, null, 0, 0, true), false);
    }

    /**
     * Same as buildPrint, but fills the copy template chosen by the options' copy format. It
     * returns null when no copy format is set.
     */
    public final JasperPrint buildPrintSummary(Bill2 document, PrintOptions printOptions) {
        resetTotals();
        this.document = document;
        currentDocument = printOptions;
        reportName = DateFormatter.idLabel(
                this.document.getTypeId(), this.document.getNumber());
        return buildReport(printOptions, buildReportMap(printOptions, null, 0, 0, true), true);
    }


    /**
     * Fills the main report for a bill and returns it without showing it. It seeds the totals and
     * picks the copy headings. It builds rows with the builder the format selects, sorts or
     * summarises them, and appends adjustments and extra charge rows. It then pages the rows,
     * builds the parameter map, and fills one report per group or per copy. It returns null on any
     * exception (after an error dialog) or when the map builder stops.
     */
    public final JasperPrint printSale(final Bill2 billData,
            final PrintOptions print) {
        // Replaces the builder's bill, so the helpers called below read this one.
        document = billData;
        final PrintOptions options = print;
        currentDocument = print;
        if ((!alternateLayout) && (catalog.getSettings().isDirectPrintEnabled())) {
            copyMode = 1;
        }
        final DocumentLineBuilder builder = this;
        if (null == reportName) {
            reportName = DateFormatter.idLabel(document.getTypeId(), document.getNumber());
            if (document.getInvoiceNo() != null) {
                reportName = ((catalog.getSeriesPrefix(document.getTypeId())) + " " + document.getInvoiceNo()).trim();
            }
        }
        try {
            ItemDataSource ds;
            JasperPrint merged = null, rep = null;
            // Seeds the grand total with adjustments, discount and advances plus the bill's charge
            // total, round-off and delivery charge. buildLines(Bill2, ...) resets grandTotal to
            // zero, so the seed survives only with builders that add to it without resetting.
            grandTotal = DateFormatter.nonNull(adjustmentsAmount).add(
                    DateFormatter.nonNull(discount).add(DateFormatter.nonNull(adjustment))
                    .add(DateFormatter.nonNull(document.getChargeTotal()))
                    .add(DateFormatter.nonNull(document.getRoundOff()))
                    .add(DateFormatter.nonNull(document.getDeliveryCharge())));
            items = new Vector<>();
            Vector bills = new Vector();
            // Copy headings come from the LocalStore list when the bill's
            // "PrintEWayWithInv_header" extra is true. Otherwise they come from the session's
            // output items whose bill code equals the options' bill code.
            if (Boolean.valueOf(document.getExtra().
                    getOrDefault("PrintEWayWithInv_header", false).toString())) {
                bills.addAll(LocalStore.getInstance().getVectorByKey("PrintEWayWithInv_header"));
            } else {
                bills = catalog.getOutputItems().stream().filter((Bill bill1) -> {
                    if (options.getBillCode() == bill1.getBillCode()) {
                        return true;
                    }
                    return false;
                }).collect(Collectors.toCollection(Vector::new));
            }
            Vector sourceItems;
            // Formats 242 to 244 print one row per renamed item, category or subcategory, and skip
            // sorting, paging and padding.
            if (options.getFormat() == 242 || options.getFormat() == 243 || options.getFormat() == 244) {
                buildRenamedRows(document, options.getFormat());
                sourceItems = items;
            } else {
                if (options.getFormat() == 49) {
                    buildSummaryLines(document, options);
                } else if (options.getFormat() == 60) {
                    // Format 60 merges rows by item and clears the discount and adjustment on the
                    // bill itself.
                    buildMergedByItem(document, options);
                    document.setDiscount(BigDecimal.ZERO);
                    document.setAdjustment(0L);
                } else if (options.getFormat() == 1078 || options.getFormat() == 237
                        || options.getFormat() == 259 || options.getFormat() == 227 || options.getFormat() == 86) {
                    buildLines(document, options, false);
                    buildMergedLines(document, options);
                } else if (options.isSummary() && options.isMergedPrint()) {
                    switch (options.getFormat()) {
                        case 3:
                            buildGroupedRows(document, options, false);
                            break;
                        case 235:
                        case 228:
                        case 229:
                        case 231:
                        case 197:
                        case 278:
                            buildLines(document, options, false);
                            buildDetailRows(document, options, false);
                            break;
                        default:
                            buildSummaryRows(document, options, false);
                            break;
                    }
                } else {
                    buildLines(document, options, false);
                }
                // Formats 19, 234, 162 and 257 only sort rows by item name; every other format
                // goes through the format-specific step below.
                if (!(options.getFormat() == 19 || options.getFormat() == 234
                        || options.getFormat() == 162 || options.getFormat() == 257)) {
                    if (options.getFormat() == 67 || options.getFormat() == 256) {
                        converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getRate()});
                    } else if (options.getFormat() == 185) {
                        buildGroupedByName(document, options);
                    } else if ((options.getFormat() == 90) || (options.getFormat() == 109)) {
                        converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getGroupKey()});
                        HashMap groups = new HashMap();
                        Map ref;
                        Vector itemRows = (options.isMergedPrint()) ? new Vector(aggregatedLines.values())
                                : items;
                        if (itemRows.size() > 0) {
                            Iterator iter = itemRows.iterator();
                            while (iter.hasNext()) {
                                LineItem item = (LineItem) iter.next();
                                if (groups.containsKey(item.getGroupKey())) {
                                    LineItem group = (LineItem) groups.get(item.getGroupKey());
                                    group.setQuantity(group.getQuantity().add(item.getQuantity()));
                                    group.setAmount(group.getAmount().add(item.getAmount()));
                                } else {
                                    LineItem source = new LineItem();
                                    source.setItemCode(item.getItemCode());
                                    source.setQuantity(item.getQuantity());
                                    source.setAmount(item.getAmount());
                                    groups.put(item.getGroupKey(), source);
                                }
                            }
                        }
                        // The TreeMap lists the groups in key order.
                        ref = new TreeMap(groups);
                        StringBuffer html = new StringBuffer();
                        html.append("<html>");
                        Iterator<Map.Entry> iter = ref.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, LineItem> entry = iter.next();
                            String key = entry.getKey();
                            LineItem itemList = entry.getValue();
                            html.append("<b>" + key + "</b>");
                            html.append(" &nbsp; Qty: ");
                            html.append(converter.taxAmountByCode(itemList.getItemCode(), itemList.getQuantity()));
                            html.append(" &nbsp; Amount: ");
                            html.append(AdcNumberFormatter.getDefault().setAmount(itemList.getAmount()));
                            html.append("<br>");
                        }
                        html.append("</html>");
                        caption = html.toString();
                        converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getGroupKey()});
                    } else if (options.getFormat() == 106 && options.isTabular()) {
                        HashMap groups = new HashMap();
                        Map ref;
                        if (items.size() > 0) {
                            Iterator iter = items.iterator();
                            while (iter.hasNext()) {
                                LineItem item = (LineItem) iter.next();
                                String key = item.getItemCode() + "#" + item.getAccountId() + "#"
                                        + item.getSecondaryAccountId();
                                LineItem group = (LineItem) groups.get(key);
                                if (group == null) {
                                    group = item;
                                } else {
                                    group.setQuantity(converter.taxAmountByCode(item.getItemCode(),
                                            group.getQuantity()).add(item.getQuantity()));
                                    BigDecimal amount = group.getAmount();
                                    group.setAmount(AdcNumberFormatter.getDefault().setAmount(amount).
                                            add(item.getAmount()));
                                    amount = group.getDiscountAmount();
                                    group.setDiscountAmount(AdcNumberFormatter.getDefault().
                                            setAmount(amount).add(item.getDiscountAmount()));
                                    amount = group.getTaxAmount();
                                    group.setTaxAmount(AdcNumberFormatter.getDefault().
                                            setAmount(amount).add(item.getTaxAmount()));
                                }
                                groups.put(key, group);
                            }
                        }
                        ref = new TreeMap(groups);
                        StringBuffer buff = new StringBuffer();
                        buff.append("<html>");
                        Iterator<Map.Entry> iter = ref.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, LineItem> entry = iter.next();
                            String key = entry.getKey();
                            LineItem itemList = entry.getValue();
                            // Builds the discount label. An account of type 'A' with a non-zero
                            // percent starts it with "D (@", the formatted percent and "%) ";
                            // other types append the formatted flat value and "/-) ". A non-zero
                            // discount amount is then appended. Example: percent 10 with a
                            // discount of 25 gives "D (@", the formatted 10, "%) " and the
                            // formatted 25. The account must exist in getDetailsById.
                            AccountAssignment account = (AccountAssignment) catalog.getDetailsById()
                                    .get(itemList.getAccountId());
                            if (account.getType() == 'A') {
                                if (DateFormatter.compareAmounts(catalog.getSettingsObject().
                                        formatAmountText(account.getPercentKey()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setDiscountLabel("D (@");
                                    itemList.setDiscountLabel(itemList.getDiscountLabel()
                                            + (catalog.getSettingsObject().
                                                    formatAmountText(account.getPercentKey()))
                                            + "%) ");
                                }
                                if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault()
                                        .setAmount(itemList.getDiscountAmount()), BigDecimal.ZERO) != 0) {
                                    itemList.setDiscountLabel(itemList.getDiscountLabel()
                                            + (AdcNumberFormatter.getDefault().
                                                    setAmount(itemList.getDiscountAmount())));
                                }
                            } else {
                                if (DateFormatter.compareAmounts(catalog.getSettingsObject().
                                        formatAmountText(account.getFlatKey()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setDiscountLabel(itemList.getDiscountLabel()
                                            + (catalog.getSettingsObject().
                                                    formatAmountText(account.getFlatKey()))
                                            + "/-) ");
                                }
                                if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault()
                                        .setAmount(itemList.getDiscountAmount()), BigDecimal.ZERO) != 0) {
                                    itemList.setDiscountLabel(itemList.getDiscountLabel()
                                            + (AdcNumberFormatter.getDefault().
                                                    setAmount(itemList.getDiscountAmount())));
                                }
                            }
                            // A label left at "General" is blanked.
                            if (itemList.getDiscountLabel().equals("General")) {
                                itemList.setDiscountLabel("");
                            }
                            // The secondary account builds the tax label the same way, using the
                            // tax amount.
                            account = (AccountAssignment) catalog.getDetailsById()
                                    .get(itemList.getSecondaryAccountId());
                            if (account.getType() == 'A') {
                                if (DateFormatter.compareAmounts(catalog.getSettingsObject().
                                        formatAmountText(account.getPercentKey()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setTaxLabel("D (@");
                                    itemList.setTaxLabel(itemList.getTaxLabel()
                                            + (catalog.getSettingsObject().
                                                    formatAmountText(account.getPercentKey()))
                                            + "%) ");
                                }
                                if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault().
                                        setAmount(itemList.getTaxAmount()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setTaxLabel(itemList.getTaxLabel()
                                            + (AdcNumberFormatter.getDefault().
                                                    setAmount(itemList.getTaxAmount())));
                                }
                            } else {
                                if (DateFormatter.compareAmounts(catalog.getSettingsObject().
                                        formatAmountText(account.getFlatKey()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setTaxLabel(itemList.getTaxLabel()
                                            + (catalog.getSettingsObject().
                                                    formatAmountText(account.getFlatKey()))
                                            + "/-) ");
                                }
                                if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault().
                                        setAmount(itemList.getTaxAmount()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setTaxLabel(itemList.getTaxLabel()
                                            + (AdcNumberFormatter.getDefault().
                                                    setAmount(itemList.getTaxAmount())));
                                }
                            }
                            if (itemList.getTaxLabel().equals("General")) {
                                itemList.setTaxLabel("");
                            }
                        }
                    } else if ((options.getFormat() == 68) || (options.getFormat() == 161)
                            || (options.getFormat() == 233)) {
                        converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getGroupKey()});
                    } else if (options.getFormat() == 56) {
                        converter.sortBy(items, new Function[]{
                                obj -> {
                                    Category cat = (Category) catalog.getTypesById().
                                    get(Long.valueOf(((LineItem) obj).getCategoryId()));
                                    return (cat == null) ? 0L : cat.getSortOrder();
                                },
                                obj -> {
                                    ItemGroupRecord sub = (ItemGroupRecord) catalog.getSubAccountsById().
                                    get(Long.valueOf(((LineItem) obj).getGroupId()));
                                    return (sub == null) ? 0L : sub.getSortOrder();
                                }
                        });
                    } else if ((options.getFormat() == 140) || (options.getFormat() == 274)
                            || (options.getFormat() == 283) || (options.getFormat() == 288)
                            || (options.getFormat() == 262) || (options.getFormat() == 163)
                            || (options.getFormat() == 251) || (options.getFormat() == 201)
                            || (options.getFormat() == 168) || (options.getFormat() == 290)
                            || (options.getFormat() == 148)) {
                        // These formats build the HSN and tax summary columns from the rows
                        // gathered so far.
                        buildTaxTableHtml(options);
                    }
                } else {
                    converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getItemName()});
                }
                // Adjustment rows are appended after sorting, so they print after the item rows,
                // and their amounts go into grandTotal.
                if (options.isIncludeAdjustments()) {
                    addAdjustmentLines(billData.getAdjustmentLines(), items);
                }
                // Only ItemGroup2 entries contribute. Each of their invoices becomes a row whose
                // unit price is negated and whose quantity is set to that negated unit price.
                if (extraItems != null) {
                    for (int index = 0; index < extraItems.size(); index++) {
                        if (extraItems.elementAt(index) instanceof ItemGroup2) {
                            Vector detail;
                            ItemGroup2 charges = (ItemGroup2) extraItems.elementAt(index);
                            detail = charges.getInvoices();
                            for (final InvoiceItem current : (Vector<InvoiceItem>) detail) {
                                InvoiceItem item = current;
                                LineItem sale = TextUtils.toLineItem(current, "P", false);
                                sale.setUnitPrice(sale.getUnitPrice().negate());
                                sale.setRate(AdcNumberFormatter.getDefault().setAmount(item.getRate()));
                                sale.setQuantity(sale.getUnitPrice());
                                ComponentUtils.getInstance().addItem(sale, 0L);
                                // The row total is the sum of the invoice's three taxes.
                                sale.setTotal(AdcNumberFormatter.getDefault().setAmount(item.getFirstTax()).
                                        add(AdcNumberFormatter.getDefault().setAmount(item.getSecondTax())).
                                        add(AdcNumberFormatter.getDefault().setAmount(item.getThirdTax())));
                                // Each charge line is added with its base value negated. Example:
                                // base 100 on a subtotal of 1000 leaves the subtotal at 900 and
                                // lowers grandTotal by 100; its tax lowers the tax total.
                                sale.setAmount(sale.getBaseValue().negate());
                                document.setSubTotal(document.getSubTotal().add(sale.getAmount()));
                                document.setTaxTotal(document.getTaxTotal().subtract(sale.getTotal()));
                                grandTotal = grandTotal.add(sale.getAmount());
                                items.add(sale);
                            }
                        }
                    }
                }
                // Pages the rows and pads the last page with blank rows. Merged printing uses
                // aggregatedLines where the format allows it.
                sourceItems = buildLines(print.getFormat(), print.isMergedPrint(), options);
            }
            // Each extra copy gets its own data source over the same rows, so every fill starts
            // from the first row. Index 0 of the array stays unused, because copy 0 uses ds.
            ds = new ItemDataSource(sourceItems);
            ItemDataSource[] dsArray = new ItemDataSource[options.getCopies()];
            for (int copy = 1; copy < options.getCopies(); copy++) {
                dsArray[copy] = new ItemDataSource(sourceItems);
            }
            // A null map means buildReportMap decided not to print over a missing e-invoice, and
            // the caller gets null.
            HashMap<String, Object> parms = buildReportMap(options, bills, copyIndex, sourceItems.size(), false);
            if (parms == null) {
                return null;
            }
            // Formats 68 and 69 fill one report per item group, each with the group name as
            // "name". Only the first fill gets totalPages 1, and later groups' pages go to the
            // front of the first report. An empty "taxes" string is passed as null.
            if (options.getFormat() == 69 || options.getFormat() == 68) {
                int i = 0;

                Bill2 billClone = (Bill2) WindowPlacement.deepCopy(document);
                // The deep copy keeps groupByItemName from changing display fields on the bill's
                // own lines.
                Hashtable<String, Vector> itemLists = groupByItemName(billClone, options);
                Enumeration en = itemLists.keys();
                while (en.hasMoreElements()) {
                    i++;
                    String key = (String) en.nextElement();
                    Vector itemList = itemLists.get(key);
                    ds = new ItemDataSource(itemList);
                    parms.put("name", key);
                    if (parms.get("taxes") == null || parms.get("taxes").equals("")) {
                        parms.put("taxes", null);
                    }
                    if (i == 1) {
                        parms.put("totalPages", 1);
                    } else {
                        parms.put("totalPages", 0);
                    }
                    // Unlike fillReport below, a fill error here goes to the outer catch and
                    // aborts the whole print.
                    rep = JasperFillManager.fillReport(ReportTemplates.build(options, getAlternateCode(options.getFormat()), document.getCustomer() != null), parms, ds);
                    if(merged == null)
                        merged = rep;
                    else {
                        if(rep != null)
                            for(JRPrintPage page: rep.getPages())
                                merged.addPage(0, page);
                    }                      
                }
            } else if (options.getFormat() == 242 || options.getFormat() == 243 || options.getFormat() == 244) {
                // Renamed rows are rebuilt here, while the data source still holds the rows from
                // the first build.
                buildRenamedRows(document, options.getFormat());
                merged = JasperFillManager.fillReport(ReportTemplates.
                        build(options, getAlternateCode(options.getFormat()), document.getCustomer() != null), parms, ds);
            } else {
                merged = JasperFillManager.fillReport(ReportTemplates.
                        build(options, getAlternateCode(options.getFormat()), document.getCustomer() != null), parms, ds);
            }
            
            // Extra copies are filled only when copyMode is 0. A copy takes its heading from bills
            // at the same index, and later copies keep the last heading set. With the e-way flag,
            // the loop stops once copy reaches the number of headings. Example: three copies and
            // two headings fill copies 1 and 2, both headed by bills[1]; with the flag set, the
            // loop stops before copy 2.
            if (copyMode == 0 && options.getCopies() > 1) {
                for (int copy = 1; copy < options.getCopies(); copy++) {
                    if ((Boolean.valueOf(document.getExtra().getOrDefault("PrintEWayWithInv_header", false).toString())
                            && copy == bills.size())) {
                        break;
                    }
                    if (copy < bills.size()) {
                        Bill bill1 = (Bill) bills.elementAt(copy);
                        parms.put("rep_heading", bill1.getHeading());
                    }
                    // The signature stream is recreated for every copy because the earlier fill
                    // has already read the previous one.
                    if (parms.get("sign_img") != null) {
                        byte[] prevSignData = catalog.getLogoBytes();
                        parms.put("sign_img", new ByteArrayInputStream(prevSignData));
                        InputStream propagatedSign = new ByteArrayInputStream(catalog.getLogoBytes());
                        BufferedImage i = ImageIO.read(propagatedSign);
                        parms.put("buff_sign_img", i);
                    }
                    // fillReport logs a JRException and returns null, so a failed copy is skipped
                    // while the others still print.
                    rep = fillReport(ReportTemplates.build(options,
                            getAlternateCode(options.getFormat()), document.getCustomer() != null), parms, dsArray[copy]);
                    if (copy > 0 && rep != null) {
                        java.util.List<JRPrintPage> pages = rep.getPages();
                        for (JRPrintPage page : pages) {
                            merged.addPage(page);
                        }
                    }
                }
            }
            
            // Appends the summary report built with a fresh map; buildReport clears items again.
            if(options.isAppendSummary()) {
                HashMap<String, Object> rm = buildReportMap(options, null, 0, 0, true);
                rep = buildReport(options, rm, false);

                if (rep != null) {
                    java.util.List<JRPrintPage> pages = rep.getPages();
                    for(JRPrintPage page: pages) {
                        merged.addPage(page);
                    }
                }
            }
            // Cleared so the next call derives a name from its own bill.
            reportName = null;
            return merged;
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            DialogUtils.
                    showError(catalog.getFrame(), "Error in compilation of sale printing.");
        }
        return null;
    }


	/**
	 * Pages the rows for a format id and returns the vector to print, with regular rows first and
	 * blank rows filling the last page. It sets copyIndex to the page count and pageCount to the
	 * rows on the last page. isPrinting selects merged rows from aggregatedLines, which must
	 * already have been built.
	 */
	private Vector buildLines(int tempID, boolean isPrinting, PrintOptions printFormat) {
		try {

			// lines per page for the print format
			int n = 17;
			// Zero or a negative id keeps 17 rows per page. Branches are tried in order, so an id
			// listed more than once gets the first size: 35 gets 28, 103 gets 30, 1078 gets 27,
			// 254 gets 26 and 258 gets 13.
			if (tempID > 0) {
				if (tempID == 156) {
					n = 3;
				} else if (tempID == 13) {
					n = 4;
				} else if (tempID == 160 || tempID == 239) {
					n = 5;
				} else if (tempID == 4 || tempID == 253 || tempID == 203) {
					n = 6;
				} else if (tempID == 9 || tempID == 38) {
					n = 7;
				} else if (tempID == 27 || tempID == 274 || tempID == 225) {
					n = 9;
				} else if (tempID == 212) {
					n = 10;
				} else if (tempID == 77 || tempID == 201 || tempID == 270 || tempID == 117) {
					n = 11;
				} else if (tempID == 12 || tempID == 44 || tempID == 266 || tempID == 247 || tempID == 94
						|| tempID == 260 || tempID == 30 || tempID == 215 || tempID == 217 || tempID == 232
						|| tempID == 267 || tempID == 166) {
					n = 12;
				} else if (tempID == 110 || tempID == 276 || tempID == 178 || tempID == 123 || tempID == 165
						|| tempID == 258) {
					n = 13;
				} else if (tempID == 15 || tempID == 154 || tempID == 1155 || tempID == 183 || tempID == 224) {
					n = 14;
				} else if (tempID == 131 || tempID == 291) {
					n = 15;
				} else if (tempID == 1088 || tempID == 209 || tempID == 7) {
					n = 16;
				} else if (tempID == 164 || tempID == 175) {
					n = 17;
				} else if (tempID == 174 || tempID == 218) {
					n = 18;
				} else if (tempID == 24 || tempID == 1156 || tempID == 120 || tempID == 1158 || tempID == 1157) {
					n = 19;
				} else if (tempID == 211 || tempID == 275) {
					n = 20;
				} else if (tempID == 66 || tempID == 216) {
					n = 21;
				} else if (tempID == 19 && items.size() > 30) {
					n = 38;
				} else if (tempID == 2 || tempID == 152 || tempID == 169 || tempID == 157 || tempID == 204
						|| tempID == 282 || tempID == 187 || tempID == 167 || tempID == 251 || tempID == 6) {
					n = 22;
				} else if (tempID == 1 || tempID == 194 || tempID == 230 || tempID == 286 || tempID == 284) {
					n = 23;
				} else if (tempID == 5 || tempID == 1077 || tempID == 125 || tempID == 273 || tempID == 185
						|| tempID == 173 || tempID == 214 || tempID == 108) {
					n = 24;
				} else if (tempID == 29 || tempID == 25 || tempID == 259 || tempID == 237 || tempID == 227
						|| tempID == 26 || tempID == 235 || tempID == 46 || tempID == 207) {
					n = 25;
				} else if (tempID == 70 || tempID == 198 || tempID == 213 || tempID == 254 || tempID == 269
						|| tempID == 127 || tempID == 248 || tempID == 191) {
					n = 26;
				} else if (tempID == 28 || tempID == 1078 || tempID == 205 || tempID == 228 || tempID == 229) {
					n = 27;
				} else if (tempID == 14 || tempID == 36 || tempID == 55 || tempID == 262 || tempID == 57
						|| tempID == 111 || tempID == 255 || tempID == 181 || tempID == 113 || tempID == 171
						|| tempID == 134 || tempID == 35 || tempID == 240 || tempID == 137 || tempID == 115
						|| tempID == 148 || tempID == 261 || tempID == 158) {
					n = 28;
				} else if (tempID == 48) {
					n = 29;
				} else if (tempID == 103) {
					n = 30;
				} else if (tempID == 41 || tempID == 3 || tempID == 72 || tempID == 62 || tempID == 93
						|| tempID == 107) {
					n = 31;
				} else if (tempID == 92) {
					n = 32;
				} else if (tempID == 231 || tempID == 197 || tempID == 195 || tempID == 241 || tempID == 189) {
					n = 33;
				} else if (tempID == 52 || tempID == 58) {
					n = 34;
				} else if (tempID == 40) {
					n = 35;
				} else if (tempID == 206) {
					n = 37;
				} else if (tempID == 8 || tempID == 49 || tempID == 18 || tempID == 67 || tempID == 11
						|| tempID == 19 || tempID == 162 || tempID == 257 || tempID == 234 || tempID == 34
						|| tempID == 53 || tempID == 193 || tempID == 54 || tempID == 60 || tempID == 59
						|| tempID == 51 || tempID == 16 || tempID == 136 || tempID == 71 || tempID == 177
						|| tempID == 17 || tempID == 20 || tempID == 21 || tempID == 10 || tempID == 37
						|| tempID == 50 || tempID == 35 || tempID == 254 || tempID == 258 || tempID == 261
						|| tempID == 240 || tempID == 269 || tempID == 42 || tempID == 43 || tempID == 61
						|| tempID == 64 || tempID == 283 || tempID == 288 || tempID == 65 || tempID == 290
						|| tempID == 75 || tempID == 210 || tempID == 68 || tempID == 161 || tempID == 233
						|| tempID == 278 || tempID == 69 || tempID == 79 || tempID == 271 || tempID == 272
						|| tempID == 86 || tempID == 1078 || tempID == 259 || tempID == 237 || tempID == 227
						|| tempID == 90 || tempID == 95 || tempID == 98 || tempID == 100 || tempID == 226
						|| tempID == 101 || tempID == 102 || tempID == 103 || tempID == 104 || tempID == 106
						|| tempID == 109 || tempID == 112 || tempID == 129 || tempID == 289 || tempID == 196
						|| tempID == 151 || tempID == 31 || tempID == 137 || tempID == 168 || tempID == 256
						|| tempID == 163 || tempID == 140 || tempID == 281 || tempID == 122) {
					// Merged printing without detailed print counts the merged rows, except for
					// the ids listed here.
					if (isPrinting && !printFormat.isDetailedPrint() && tempID != 16 && tempID != 163
							&& tempID != 140 && tempID != 136 && tempID != 71 && tempID != 177 && tempID != 60
							&& tempID != 64 && tempID != 290 && tempID != 283 && tempID != 288 && tempID != 65
							&& tempID != 237 && tempID != 1078 && tempID != 259 && tempID != 227 && tempID != 226
							&& tempID != 86 && tempID != 106) {
						n = aggregatedLines.size();
					} else {
						n = items.size();
					}
				} else if (tempID != 32 && tempID != 45 && !printFormat.isDetailedPrint()) {
					n = 17;
				} else {
					n = items.size();
				}
			}

			Vector vector = new Vector();
			// With merged printing, rows come from aggregatedLines, except for the listed ids.
			if (isPrinting && !printFormat.isDetailedPrint() && tempID != 16 && tempID != 136 && tempID != 71
					&& tempID != 177 && tempID != 60 && tempID != 226 && tempID != 1078
					&& tempID != 259 && tempID != 237 && tempID != 227 && tempID != 86 && tempID != 92
					&& tempID != 106) {
				// Format 46 counts two extra rows per distinct group key. Example: 20 rows in 3
				// groups at 25 per page make 26 lines, so copyIndex is 1 and pageCount is 1.
				if (tempID == 46) {
					Enumeration<LineItem> enumer = aggregatedLines.elements();
					while (enumer.hasMoreElements())
						vector.add(enumer.nextElement());
					int m = countDistinctGroups(vector, tempID) << 1;
					copyIndex = (m + vector.size()) / n;
					pageCount = (m + vector.size()) % n;
				} else if (tempID == 56) {
					vector = WindowPlacement.toVector(items);
				} else {
					// Format 100 drops the remark rows from the count. For other ids, 30 merged
					// rows plus 4 remark rows at 28 per page give copyIndex 1 and pageCount 6.
					if (tempID == 100)
						itemCount = 0;
					pageCount = (aggregatedLines.size() + itemCount) % n;
					copyIndex = (aggregatedLines.size() + itemCount) / n;
					Enumeration<LineItem> enumer = aggregatedLines.elements();
					while (enumer.hasMoreElements())
						vector.add(enumer.nextElement());
				}

				// Merged rows come from a Hashtable in no fixed order, so they are always sorted
				// here. The order is by item and sub code, by document then item when grouping by
				// document, or by sort order then item code; format 56 keeps its order.
				if (tempID == 46 || tempID == 281) {
					converter.sortBy(vector, new Function[] { item -> ((LineItem) item).getItemCode(),
							item -> ((LineItem) item).getSubCode() });
				} else if ((tempID == 19 || tempID == 234 || tempID == 162 || tempID == 257)
						&& printFormat.isGroupByDocument()) {
					converter.sortBy(vector, new Function[] { item -> ((LineItem) item).getDocumentId(),
							item -> ((LineItem) item).getItemCode() });
				} else {
					if (tempID != 56)
						converter.sortBy(vector, new Function[] { item -> ((LineItem) item).getSortOrder(),
								item -> ((LineItem) item).getItemCode() });
				}
			} else if (tempID == 4 || tempID == 77 || tempID == 209 || tempID == 205 || tempID == 194
					|| tempID == 230 || tempID == 286 || tempID == 284 || tempID == 13 || tempID == 25
					|| tempID == 94 || tempID == 26 || tempID == 16 || tempID == 136 || tempID == 71
					|| tempID == 177 || tempID == 17 || tempID == 37 || tempID == 185 || tempID == 162
					|| tempID == 257 || tempID == 234 || tempID == 34 || tempID == 53 || tempID == 193
					|| tempID == 54 || tempID == 60 || tempID == 59 || tempID == 11 || tempID == 40
					|| tempID == 44 || tempID == 266 || tempID == 247 || tempID == 260 || tempID == 173
					|| tempID == 214 || tempID == 38 || tempID == 215 || tempID == 217 || tempID == 52
					|| tempID == 58 || tempID == 75 || tempID == 210 || tempID == 79 || tempID == 271
					|| tempID == 272 || tempID == 86 || tempID == 1078 || tempID == 259
					|| tempID == 237 || tempID == 227 || tempID == 90 || tempID == 95 || tempID == 69
					|| tempID == 98 || tempID == 100 || tempID == 226 || tempID == 102 || tempID == 103
					|| tempID == 106 || tempID == 109 || tempID == 10 || tempID == 92 || tempID == 129
					|| tempID == 289 || tempID == 196 || tempID == 174 || tempID == 175 || tempID == 203
					|| tempID == 18 || tempID == 151 || tempID == 211 || tempID == 157 || tempID == 275
					|| tempID == 218 || tempID == 216 || tempID == 75 || tempID == 210 || tempID == 204
					|| tempID == 282 || tempID == 270 || tempID == 189 || tempID == 195 || tempID == 197
					|| tempID == 235 || tempID == 231 || tempID == 278 || tempID == 229 || tempID == 206
					|| tempID == 241 || tempID == 187 || tempID == 122 || tempID == 256 || tempID == 281
					|| tempID == 166 || tempID == 64 || tempID == 290 || tempID == 283 || tempID == 288) {
				pageCount = items.size() % n;
				copyIndex = items.size() / n;
				vector = items;
			} else if (tempID == 46 || tempID == 50 || tempID == 70 || tempID == 66) {
				int m = countDistinctGroups(items, tempID);
				pageCount = ((items.size() + m) + (rowCount == 12 ? 11 : rowCount)) % n;
				copyIndex = ((items.size() + m) + rowCount) / n;
				vector = items;
			} else if (tempID == 48) {
				// Format 48 counts two extra lines per group, as format 46 does.
				int m = countDistinctGroups(items, tempID) << 1;
				pageCount = (m + items.size()) % n;
				copyIndex = (m + items.size()) / n;
				vector = items;
			} else if (tempID == 148 || tempID == 262) {
				// Formats 148 and 262 count six fixed lines plus the remark rows.
				int m = items.size() + 6 + (rowCount == 12 ? 11 : rowCount);
				pageCount = m % n;
				copyIndex = m / n;
				vector = items;
			} else if (tempID == 273) {
				// Counts one extra line per distinct group key.
				int m = items.size() + collectKeys(items).size();
				pageCount = m % n;
				copyIndex = m / n;
				vector = items;
			} else if (tempID == 19) {
				int m = items.size();
				Vector<LineItem> lineItems = items;
				converter.sortBy(lineItems, new Function[] { item -> ((LineItem) item).getDocumentId() });
				HashSet docid = new HashSet<>();
				lineItems.forEach(li -> docid.add(li.getDocumentId()));
				m += docid.size();
				pageCount = m % n;
				copyIndex = m / n;
				vector = items;
			} else {
				// Default: rows plus remark rows, with the same 12-counts-as-11 rule for the
				// remainder.
				pageCount = (items.size() + (rowCount == 12 ? 11 : rowCount)) % n;
				copyIndex = (items.size() + rowCount) / n;
				vector = items;
			}
			// For these ids the counts above are replaced by the plain row count, or the merged
			// count when merged printing applies, ignoring group and remark lines.
			if (tempID == 6 || tempID == 9 || tempID == 15 || tempID == 28 || tempID == 1
					|| tempID == 164 || tempID == 14 || tempID == 55 || tempID == 41 || tempID == 62
					|| tempID == 57 || tempID == 72 || tempID == 3 || tempID == 36 || tempID == 7
					|| tempID == 5 || tempID == 1077 || tempID == 1156 || tempID == 1157
					|| tempID == 1158 || tempID == 1155 || tempID == 1088 || tempID == 93
					|| tempID == 38 || tempID == 107 || tempID == 108 || tempID == 111 || tempID == 255
					|| tempID == 224 || tempID == 181 || tempID == 110 || tempID == 276
					|| tempID == 232 || tempID == 178 || tempID == 165 || tempID == 113
					|| tempID == 191 || tempID == 198 || tempID == 171 || tempID == 134
					|| tempID == 117 || tempID == 154 || tempID == 183 || tempID == 115
					|| tempID == 120 || tempID == 127 || tempID == 267 || tempID == 248
					|| tempID == 131 || tempID == 291 || tempID == 40 || tempID == 174
					|| tempID == 175 || tempID == 203 || tempID == 162 || tempID == 257
					|| tempID == 234 || tempID == 123 || tempID == 53 || tempID == 193
					|| tempID == 185 || tempID == 56 || tempID == 158) {
				if (isPrinting && !printFormat.isDetailedPrint() && tempID != 16 && tempID != 136 && tempID != 71
						&& tempID != 56 && tempID != 177 && tempID != 75 && tempID != 210
						&& tempID != 64 && tempID != 283 && tempID != 288) {
					pageCount = aggregatedLines.size() % n;
					copyIndex = aggregatedLines.size() / n;
				} else {
					pageCount = items.size() % n;
					copyIndex = items.size() / n;
				}
			}
			// moveSpecialLinesFirst removes rows from the vector it is given, which here may be
			// the shared items vector, and returns a new one. The padding goes onto the new
			// vector.
			Vector specialFirst = moveSpecialLinesFirst(vector);
			// fill the last page with blank lines
			if (tempID == 171) {
				int m = isPrinting ? aggregatedLines.size() : items.size();
				pageCount = m > 27 ? (m - 27) % 47 : m % 27;
				copyIndex = m > 27 ? (m + 27) / 47 : m / 27;
				if (pageCount > 0) {
					n = m > 27 ? 47 : 27;
					copyIndex++;
					while (pageCount < n) {
						specialFirst.add(new LineItem());
						pageCount++;
					}
					if (specialFirst.size() > 27) {
						pageCount = specialFirst.size() % 47;
						copyIndex = specialFirst.size() / 47;
						if (pageCount >= 27)
							copyIndex++;
					}
				}
			} else {
				// A partly filled last page counts as one more page and is filled up. Example: 30
				// rows at 28 per page leave a remainder of 2, so 26 blank rows are added and
				// copyIndex goes from 1 to 2.
				if (pageCount > 0) {
					copyIndex++;
					while (pageCount < n) {
						specialFirst.add(new LineItem());
						pageCount++;
					}
				}
			}
			return specialFirst;
		} catch (Exception ex) {
			ex.printStackTrace();
			DialogUtils.showError(catalog.getFrame(), "Error in setting lines of printing format.");
		}
		return null;
	}

	// regular lines come first, followed by lines without an item or with item type 21
	private Vector moveSpecialLinesFirst(Vector lines) {
		// Rows with item id 0, or whose item has type 21, move to the result, and i steps back
		// after each removal so the next row is not skipped. The remaining rows are then inserted
		// in front. Example: [A, X, B] with X special gives [A, B, X]. Every non-zero item id must
		// exist in getVoucherItemsById.
		Vector reordered = new Vector();
		for (int i = 0; i < lines.size(); i++) {
			LineItem item = (LineItem) lines.elementAt(i);
			if (item.getItemId() == 0
					|| ((ItemMaster) catalog.getVoucherItemsById().get(Long.valueOf(item.getItemId())))
							.getItemType() == 21) {
				reordered.add(item);
				lines.remove(i);
				i--;
			}
		}
		reordered.addAll(0, lines);
		return reordered;
	}

	/**
	 * Picks a value by payment mode. Mode "Y" gives the paid amount when it is positive and
	 * allowFallback is false, otherwise the net amount. Mode "A" gives the gross amount, and any
	 * other or null mode gives the net amount. Callers use the result as a key into getEntriesById
	 * and as the first argument to GstTypes.
	 */
	private long getDueAmount(boolean allowFallback) {
		if (document.getPaymentMode() != null) {
			if (document.getPaymentMode().equals("Y")) {
				if (document.getPaidAmount() > 0 && !allowFallback)
					return document.getPaidAmount();
				else
					return document.getNetAmount();
			} else if (document.getPaymentMode().equals("A")) {
				return document.getGrossAmount();
			}
		}
		return document.getNetAmount();
	}

	/**
	 * Gross amount, except the net amount for payment mode "A"; the mirror of getDueAmount.
	 */
	private long getAlternateAmount() {
		if (document.getPaymentMode() != null && document.getPaymentMode().equals("A"))
			return document.getNetAmount();
		else
			return document.getGrossAmount();
	}

	/**
	 * Builds the address or payment cell. A bill flagged "Y", unless payment details are hidden,
	 * shows the first "<br>" segment of its payment details and the paid amount when something was
	 * paid. With nothing paid it shows the full details or " Cash ". Any other bill shows the
	 * formatted due amount.
	 */
	private String buildAmountHtml(PrintOptions context, boolean isMasked) {

		String paymentInfo = "";
		if (document.getPaymentDetails() != null) {
			String[] parts = document.getPaymentDetails().split("<br>");
			paymentInfo = parts[0];

		}

		String amountHtml = (isFlagYes(document)) && !context.isHidePaymentDetails()
				? (document.getPaidAmount() > 0
						? paymentInfo.toString() + "<br>" + StateCodes.getInstance().formatAmount(context,
								document.getPaidAmount(), document.getCurrencyCode(), document.getLocaleCode(), isMasked)
						: document.getPaymentDetails() != null ? document.getPaymentDetails() : " Cash ")
				: StateCodes.getInstance().formatAmount(context, getDueAmount(false), document.getCurrencyCode(),
						document.getLocaleCode(), isMasked);
		StringBuilder text = new StringBuilder().append(amountHtml);
		// Format 111 never shows the "Book to" note.
		if (context.getFormat() != 111) {
			if (context.isShowBookTo() && document.getCustomer().getBookTo() != null) {
				text.append("<br>{ Book to: ").append(document.getCustomer().getBookTo()).append(" }");
			}
		}
		// Any upper-case closing tag is removed and one is appended, so the result ends with
		// exactly one "</HTML>".
		return text.toString().replace("</HTML>", "") + "</HTML>";
	}


/**
 * Collects the values and HTML fragments that a report layout prints for one document. The
 * StringBuffer fields are filled by other methods and copied into report parameters.
 */
    // Builds the parameter map handed to the report when printing the current document.
    private HashMap buildReportMap(PrintOptions printOptions, Vector bills, int totalPages, int totalEntries, boolean isAlternate) {
        // The map is returned even after an exception, because the catch at the end only prints
        // the trace. A failure therefore leaves only the parameters added up to that point.
        HashMap map = new HashMap();
        // party may be null and is checked before use. mainAccount is used without a check, so the
        // value from getDueAmount must be a key of getEntriesById. altAccount may be null.
        Account party = (Account) catalog.getEntriesById().get(document.getPartyId());
        Account mainAccount = (Account) ClientSession.getInstance().getEntriesById().get(getDueAmount(false));
        Account altAccount = (Account) ClientSession.getInstance().getEntriesById().get(getAlternateAmount());

        expText1 = new StringBuffer();
        amountHtml = new StringBuffer();
        AdcNumberFormatter numberFormatter = AdcNumberFormatter.getDefault();
        // Holds "CIN: " plus the number and a newline when the company has a non-empty CIN,
        // otherwise an empty string. It prefixes the address only in format 27.
        String cinPrefix = catalog.getCompanyMessage().getRegistration().getCin() != null && !catalog.getCompanyMessage().getRegistration().getCin().isEmpty() ? "CIN: " + catalog.getCompanyMessage().getRegistration().getCin() + "\n" : "";

        try {
            // The alternate flag selects which logo setting and border apply. Without a logo, name
            // and address come from the location of the first bill line, so the bill needs at
            // least one line; an empty bill throws and ends the map here.
            if (isAlternate) {
                if (printOptions.isLogoFirst()) {
                    map.put("logo", catalog.getCompanyAddressText());
                    if (printOptions.getFormat() == 27) {
                        map.put("compaddress", cinPrefix + catalog.buildPartyHeader());
                    }
                } else {
                    StateCodes.getInstance();
                    map.put("compname", StateCodes.stateName(printOptions, ((LineItem) document.getItems().firstElement()).getLocationId()));
                    map.put("compaddress", StateCodes.getInstance().stateAddress(printOptions, ((LineItem) document.getItems().firstElement()).getLocationId()));
                    map.put("exc_no", catalog.getCompanyMessage().getRegistration().getExciseNo());
                    ComponentUtils.getInstance();
                    map.put("contact", ComponentUtils.getContactText());
                }

                map.put("logoBorder", printOptions.getLogoBorder());
            } else {
                if (printOptions.isLogoSecond()) {
                    map.put("logo", catalog.getCompanyAddressText());
                    if (printOptions.getFormat() == 27) {
                        map.put("compaddress", cinPrefix + catalog.buildPartyHeader());
                    }
                } else {
                    StateCodes.getInstance();
                    map.put("compname", StateCodes.stateName(printOptions, ((LineItem) document.getItems().firstElement()).getLocationId()));
                    map.put("compaddress", StateCodes.getInstance().stateAddress(printOptions, ((LineItem) document.getItems().firstElement()).getLocationId()));
                    map.put("exc_no", catalog.getCompanyMessage().getRegistration().getExciseNo());
                    ComponentUtils.getInstance();
                    map.put("contact", ComponentUtils.getContactText());
                }

                map.put("logoBorder", printOptions.getLogoBorderAlt());
            }

            map.put("thanksFrom", catalog.getCompanyCode());
            map.put("eInvNo", StringUtils.nullToEmpty(document.getEInvoiceNo()));
            // Discharge data must contain "<break>". A value without it makes the right-hand
            // part's index fail, and the map stops at this point.
            String dischargeDataRaw = LocalStore.getInstance().getVectorByKey("PT_DISCHARGE_DATA") != null ? LocalStore.getInstance().getVectorByKey("PT_DISCHARGE_DATA").get(0).toString() : "";
            if (!dischargeDataRaw.trim().isEmpty()) {
                map.put("pt_desc_left", dischargeDataRaw.split("<break>")[0]);
                map.put("pt_desc_right", dischargeDataRaw.split("<break>")[1]);
            }

            // With both an e-invoice number and a stored IRN, the acknowledgement fields and
            // barcode are passed. Otherwise, when the party has a GSTIN and the invoice limit
            // check passes, a warning is shown. If permission 31 is granted and the origin is not
            // "PurchaseConvert", the method then returns null, which stops the print.
            if (!StringUtils.nullToEmpty(document.getEInvoiceNo()).isEmpty() && !StringUtils.nullToEmpty(document.getOldName()).isEmpty()) {
                map.put("irn", StringUtils.nullToEmpty(document.getOldName()));
                // The acknowledgement time is formatted as yyyy-MM-dd HH:mm:ss.
                map.put("ackDate", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(document.getAckTime())));
                map.put("ackNo", StringUtils.nullToEmpty(document.getEInvoiceNo()));
                map.put("eInvBarcode", document.getUserName());
            } else if (mainAccount.getGstInfo().getGstin() != null && !mainAccount.getGstInfo().getGstin().isEmpty() && catalog.checkInvoiceLimit()) {
                DialogUtils.showError(null, "E Invoice not generated for Invoice No.- " + reportName);
                if (TokenFactory.isAllowed(31) && !StringUtils.contains(document.getOrigin(), new String[]{"PurchaseConvert"})) {
                    return null;
                }
            }

            CfItem cf;
            if (printOptions.getFormat() == 207 && (cf = (CfItem) ClientSession.getInstance().getShelvesById().get(((LineItem) document.getItems().firstElement()).getLocationId())) != null) {
                map.put("shelf", cf.getShelf());
            }

            // Two streams are made from the logo bytes because reading one consumes it. Without
            // logo bytes, fillContactMap fills the map instead. Any failure here is ignored.
            try {
                if (catalog.getLogoBytes() != null) {
                    map.put("sign_img", new ByteArrayInputStream(catalog.getLogoBytes()));
                    map.put("buff_sign_img", ImageIO.read(new ByteArrayInputStream(catalog.getLogoBytes())));
                } else {
                    ComponentUtils.getInstance().fillContactMap(map);
                }
            } catch (Exception ignored) {
            }

            map.put("eTarrifHead", printOptions.getTariffHead() != null ? printOptions.getTariffHead() : "Tax Payable On Reverse Charge " + "Not Applicable");
            // The totals table (exp1 and exp3) is built only for these print types and formats.
            if (printOptions.getPrintType() == 5 || printOptions.getPrintType() == 12 || printOptions.getPrintType() == 6 || printOptions.getPrintType() == 10 || printOptions.getPrintType() == 11 || printOptions.getPrintType() == 9 || printOptions.getFormat() == 61 || printOptions.getFormat() == 64 || printOptions.getFormat() == 68 || printOptions.getFormat() == 69 || printOptions.getFormat() == 129 || printOptions.getFormat() == 289 || printOptions.getFormat() == 196 || printOptions.getFormat() == 161 || printOptions.getFormat() == 233 || printOptions.getFormat() == 151 || printOptions.getFormat() == 101 || printOptions.getFormat() == 104 || printOptions.getFormat() == 282) {
                // With FileCrypto enabled, StateCodes fills both columns. Otherwise, print type 12
                // with format (or alternate type) 197 shows a single "Invoice Total" row, and
                // other bills use appendSummaryRows when itemCache exists.
                if (FileCrypto.isEnabled()) {
                    StateCodes.getInstance();
                    if (StateCodes.isStateDetailCode(printOptions.getFormat())) {
                        StateCodes.getInstance().fillStateDetailsForType(printOptions, expText1, amountHtml, document.getTax1Id() > 0L ? document.getTax1Id() : defaultTax1Id, document.getTax2Id() > 0L ? document.getTax2Id() : counter, document.getTaxAmount(), document.getExciseAmount(), document.getAdjustments(), document.getDiscount(), document.getGrandTotal(), document.getNetTotal(), document.getGstType(), mainAccount.getId(), document.getCustomerId(), document.getVoucherInfo().getPlaceId());
                    } else {
                        StateCodes.getInstance().fillStateDetails(printOptions, expText1, amountHtml, document.getTax1Id() > 0L ? document.getTax1Id() : defaultTax1Id, document.getTax2Id() > 0L ? document.getTax2Id() : counter, document.getTaxAmount(), document.getExciseAmount(), document.getAdjustments(), document.getDiscount(), document.getGrandTotal(), document.getNetTotal(), document.getGstType(), mainAccount.getId(), document.getCustomerId(), document.getVoucherInfo().getPlaceId());
                    }
                } else if (printOptions.getPrintType() == 12 && (isAlternate ? printOptions.getAltType() == 197 : printOptions.getFormat() == 197)) {
                    document.setNetTotal(document.getNetTotal());
                    // The grand total is divided by exchangeRate to three places, half up; 1000 at
                    // a rate of 80 gives 12.500.
                    BigDecimal rebateTotal = DateFormatter.formatAmount(document.getGrandTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP);
                    expText1.append("<TR><TD><B> Invoice Total </B></TD><TR></HTML>");
                    if (printOptions.getFormat() == 278) {
                        amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(rebateTotal, catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
                    } else {
                        amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount(rebateTotal, "IV")).append("</B></TD><TR></HTML>");
                    }
                } else if (itemCache != null) {
                    appendSummaryRows(map, printOptions, isAlternate);
                }

                map.put("exp1", expText1.toString());
                map.put("exp3", amountHtml.toString());
            }

            map.put("Seprator", printOptions.getSeparator());
            map.put("Cust_Type", printOptions.getCustomerType());
            map.put("mobile", mainAccount.getMobile());
            map.put("pageNumber", printOptions.getPageNumber());
            map.put("printTime", converter.formatByMode(printOptions.getTimeMode(), document.getInvoiceDate(), document.getBillRefId()));
            String stampName;
            if (printOptions.isStampRequired()) {
                StateCodes.getInstance();
                stampName = StateCodes.stateName(printOptions, ((LineItem) document.getItems().firstElement()).getLocationId());
            } else {
                stampName = null;
            }

            map.put("forStamp", stampName);
            map.put("excise_no", catalog.getCompanyMessage().getRegistration().getExciseNo());
            map.put("vat_no", catalog.getCompanyMessage().getRegistration().getVatNo());
            map.put("cst_no", catalog.getCompanyMessage().getRegistration().getCstNo());
            String companyGstNo = null;
            // The company GST number is filled only when StateCodes treats code 30 as a
            // state-detail code; it is then read from the first line's location.
            if (StateCodes.isStateDetailCode(Integer.valueOf(30))) {
                StateCodes.getInstance();
                companyGstNo = StateCodes.stateGstNo(printOptions, ((LineItem) document.getItems().firstElement()).getLocationId());
            }

            map.put("Comp_Gst_no", companyGstNo);
            map.put("comp_station", catalog.getCompanyMessage().getStation() == null ? "____________________" : catalog.getCompanyMessage().getStation());
            map.put("comp_tin", catalog.getCompanyMessage().getRegistration().getVatNo());
            map.put("comp_pan", catalog.getCompanyMessage().getRegistration().getPan());
            map.put("led_pan", mainAccount.getGstInfo().getPan());
            map.put("office_no", catalog.getCompanyMessage().getOfficePhone());
            map.put("fax", catalog.getCompanyMessage().getFax());
            map.put("CreditDays", document.getCreditDays());
            map.put("email", catalog.getCompanyMessage().getEmail());
            map.put("reg_office", catalog.getCompanyMessage().getRegisteredOffice());
            map.put("Tax_1", converter.rateLabel(printOptions, Long.valueOf(document.getTax1Id() > 0L ? document.getTax1Id() : defaultTax1Id)));
            map.put("Tax_2", converter.rateLabel(printOptions, Long.valueOf(document.getTax2Id() > 0L ? document.getTax2Id() : counter)));
            // With a tax 2 id on the bill, the percentage is the rate of the assignment for
            // counter divided by 100, so 18 becomes 0.18; otherwise it is ONE. The assignment for
            // counter must exist.
            map.put("Tax_2_Per", document.getTax2Id() > 0L ? ((AccountAssignment) ClientSession.getInstance().getDetailsById().get(Long.valueOf(counter))).getTaxRate().divide(BigDecimal.valueOf(100L)) : BigDecimal.ONE);
            ComponentUtils.getInstance();
            map.put("T1_type", ComponentUtils.taxTypeName(defaultTax1Id));
            ComponentUtils.getInstance();
            map.put("T2_type", ComponentUtils.taxTypeName(counter));
            map.put("DealsIn", catalog.getCompanyMessage().getDealsIn());
            map.put("LedWithcontPers", StateCodes.contactLabel(document.getContactId(), document.getCustomerId()));
            map.put("iscashSale", isFlagYes(document));
            map.put("cash", MessageCache.hasAnyType(mainAccount.getGroupId(), new long[]{12L}));
            map.put("cashCreditInvoice", isFlagYes(document) ? "Cash Invoice" : "Credit Invoice");
            map.put("eway_distance", document.getEwayDistance() != null ? new StringBuilder().append(document.getEwayDistance()).append(" km").toString() : "");
            map.put("eway_validity", document.getEwayValidity() != null ? document.getEwayValidity().toString() : null);
            map.put("eway_bill_date", document.getEwayBillDate() != null ? document.getEwayBillDate().toString() : null);
            map.put("markup", mainAccount.getMarkup());
            StateCodes.getInstance();
            StateCodes.fillStateMap(map, document.getVoucherInfo(), printOptions.getDisplayFlag());
            // "Duplicate" becomes the heading whenever duplicates are enabled and the alternate
            // layout is off; later lines may set the heading again.
            if (catalog.getSettings().isDuplicateEnabled() && !getAlternateLayout()) {
                map.put("rep_heading", "Duplicate");
            }

            if (printOptions.isCbalPrinted() && !isFlagYes(document)) {
                map.put("Cbal", numberFormatter.setAmount(mainAccount.getBalanceAmount()));
            }

            // A "Y" bill pairs its contact with the agent only when party names are shown. Other
            // bills pair the customer with the agent when agents are printed and party names are
            // shown. Format 241 always leaves the agent out.
            if (isFlagYes(document) && !printOptions.isNameHidden()) {
                map.put("name", MessageCache.getMessageLabelPair(altAccount != null && catalog.getSettings().isPartyNameShown() ? altAccount.getId() : 0L, document.getContactId()));
            } else {
                long nameId = altAccount != null && printOptions.isAgentPrinted() ? altAccount.getId() : 0L;
                long customerId = mainAccount.getId();
                if (printOptions.getFormat() == 241) {
                    map.put("name", MessageCache.getMessageLabelPair(0L, customerId));
                } else {
                    map.put("name", catalog.getSettings().isPartyNameShown() ? MessageCache.getMessageLabelPair(nameId, customerId) : MessageCache.getMessageLabelPair(0L, customerId));
                }
            }

            // The order number is the invoice number, except for the listed export formats, which
            // use reportName.
            map.put("OrderNo", printOptions.getFormat() != 102 && printOptions.getFormat() != 240 && printOptions.getFormat() != 269 && printOptions.getFormat() != 35 && printOptions.getFormat() != 254 && printOptions.getFormat() != 258 ? document.getInvoiceNo() : reportName);
            map.put("orderDate", document.getFy_from_date() != null ? document.getFy_from_date().toString() : "");
            String addressStr;
            // Format 57 shows the bill's own address for "Y" bills and the amount cell for others,
            // then an optional "Book to" note.
            if (printOptions.getFormat() == 57) {
                addressStr = isFlagYes(document) ? document.getAddress() != null ? document.getAddress() : "" : buildAmountHtml(printOptions, isAlternate);
                addressStr = addressStr + (printOptions.isAddressBookShown() && document.getVoucherInfo().getBookTo() != null ? "<br>{ Book to: " + document.getVoucherInfo().getBookTo() + " }" : "");
                map.put("address", addressStr.replace("</HTML>", "") + "</HTML>");
            } else {
                map.put("address", buildAmountHtml(printOptions, isAlternate));
            }

            map.put("compStateCode", catalog.getCompanyMessage().getStateId() > 0L ? StateCodes.getInstance().getStateCode(catalog.getCompanyMessage().getStateId()) : "");
            // State code and state name come from the account's state id; without one, the stored
            // state name is printed.
            map.put("ledStatecode", mainAccount.getStateId() > 0L ? StateCodes.getInstance().getStateCode(mainAccount.getStateId()) : "");
            map.put("ledState", mainAccount.getStateId() > 0L ? catalog.findRegionById(mainAccount.getStateId()).getName() : mainAccount.getStateName());
            map.put("ledcity", mainAccount.getCity() == null ? "" : mainAccount.getCity());
            map.put("sellingDealer", printOptions.getSellingDealer());
            map.put("partyvat", mainAccount.getGstInfo().getVatNo());
            map.put("PartyCstNo", mainAccount.getGstInfo().getCstNo());
            map.put("PartyGstNo", mainAccount.getGstInfo().getGstin());
            map.put("PMarka", printOptions.isPartyMarkaShown() ? mainAccount.getMarkaText() : null);
            map.put("PMarkaChk", printOptions.isPartyMarkaShown());
            boolean suppressed;
            // Suppress flag 1 (or its alternate) blanks the name, GST number and address. Flag
            // 1346 puts back just the account name, and flag 922 turns off city with remarks.
            if (isAlternate) {
                suppressed = printOptions.getSuppressFlagAlt() == 1;
            } else {
                suppressed = printOptions.getSuppressFlag() == 1;
            }

            if (suppressed) {
                map.put("name", null);
                map.put("PartyGstNo", null);
                map.put("address", null);
            }

            if (printOptions.getSuppressFlag() == 1346) {
                map.put("name", mainAccount.getName());
            }

            map.put("isCitywithRemarks", printOptions.getSuppressFlag() != 922);
            // Columns from buildTaxTableHtml, or empty strings when they were never built.
            map.put("hsn_Summary", descriptionHtml != null ? descriptionHtml.toString() : "");
            map.put("taxable_Summary", taxSummaryHtml != null ? taxSummaryHtml.toString() : "");
            map.put("Amt_Summary", amountSummary != null ? amountSummary.toString() : "");
            map.put("cgst_tax", bodyText != null ? bodyText.toString() : "");
            map.put("cgst_amt", cgstAmount != null ? cgstAmount.toString() : "");
            map.put("scgst_tax", rowHtml != null ? rowHtml.toString() : "");
            map.put("scgst_amt", sgstAmount != null ? sgstAmount.toString() : "");
            map.put("igst_tax", footerHtml != null ? footerHtml.toString() : "");
            map.put("igst_Summary", footerText != null ? footerText.toString() : "");
            map.put("Qty", detailText != null ? detailText.toString() : "");
            map.put("isIGSTSale", GstTypes.getInstance().computeTaxDetailsFor(getDueAmount(true), false, document.getCustomerId(), document.getVoucherInfo().getPlaceId()).isInterState());
            map.put("i_date", converter.formatDate(document.getInvoiceDate()));
            map.put("GRDT", printOptions.getFormat() == 207 && document.getVoucherInfo().getGrnDate() == null ? converter.formatDate(document.getInvoiceDate()) : converter.formatDate(document.getVoucherInfo().getGrnDate()));
            // Formats 101 and 104 print the customer's name or "Cash", the table name and the
            // first row's steward, so items must hold at least one row here.
            if (printOptions.getFormat() == 101 || printOptions.getFormat() == 104) {
                map.put("name", document.getCustomerId() > 0L ? AppContext.getInstance().getContact(document.getCustomerId()).getName() : "Cash");
                map.put("tablename", document.getVoucherInfo().getTableName());
                map.put("Steward", ((LineItem) items.firstElement()).getStewardName() != null ? ((LineItem) items.firstElement()).getStewardName() : "");
            }

            if (document.getCustomerId() > 0L && printOptions.getFormat() == 218) {
                ContactMessage UID = AppContext.getInstance().getContact(document.getCustomerId());
                map.put("name", UID.getName() + " [" + "UID: " + UID.getUid() + "]");
                StateCodes.getInstance();
                map.put("address", StateCodes.contactAddress(document.getCustomerId()));
            }

            // When the party's base amount is not 1 and the format is not one of the listed four,
            // totals are multiplied by it; a net of 500 with base 2 gives 1000. Otherwise totals
            // are divided by exchangeRate to three places, half up, and the C&F value is added.
            if (DateFormatter.compareAmounts(getBaseAmount(printOptions), BigDecimal.ONE) != 0 && printOptions.getFormat() != 45 && printOptions.getFormat() != 215 && printOptions.getFormat() != 271 && printOptions.getFormat() != 217) {
                map.put("total_amount", numberFormatter.setAmount(document.getNetTotal().multiply(DateFormatter.nonNull(getBaseAmount(printOptions)))));
                if (printOptions.getFormat() == 122) {
                    map.put("grand_total", numberFormatter.setAmount(document.getGrandTotal().multiply(DateFormatter.nonNull(getBaseAmount(printOptions)))));
                } else {
                    map.put("grand_total", numberFormatter.setAmount(document.getGrandTotal().multiply(DateFormatter.nonNull(getBaseAmount(printOptions)))));
                }
            } else {
                map.put("total_amount", numberFormatter.setAmount(DateFormatter.nonNull(document.getNetTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP)));
                map.put("grand_total", numberFormatter.setAmount(DateFormatter.nonNull(document.getGrandTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP)));
                map.put("c&fValue", numberFormatter.setAmount(document.getGrandTotal()));
            }

            map.put("fcurr", document.getCurrencyCode());
            map.put("excise_amount", numberFormatter.setAmount(document.getExciseAmount()));
            map.put("tax_amount", numberFormatter.setAmount(DateFormatter.nonNull(document.getTaxAmount()).divide(exchangeRate, 3, RoundingMode.HALF_UP)));
            map.put("discount", numberFormatter.setAmount(document.getDiscount()));
            map.put("challan_no", document.getChallanNo());
            if (printOptions.getFormat() == 102) {
                map.put("printRate", true);
            }

            // Formats 61 and 64 use the alternate tax registration text.
            if (printOptions.getFormat() != 61 && printOptions.getFormat() != 64) {
                ComponentUtils.getInstance();
                map.put("taxes", ComponentUtils.taxSummaryText(catalog.getCompanyMessage().getRegistration()));
            } else {
                ComponentUtils.getInstance();
                map.put("taxes", ComponentUtils.taxSummaryTextAlt(catalog.getCompanyMessage().getRegistration()));
            }

            map.put("remarks", document.getRemarks());
            if (printOptions.getFormat() == 123 || printOptions.getFormat() == 183) {
                map.put("remarks", document.getRemarks());
            }

            map.put("Printed", "");
            map.put("Country", mainAccount.getCountryId() > 0L ? catalog.findCountryItemById(mainAccount.getCountryId()).getName() : "");
            map.put("compCountry", catalog.getCompanyMessage().getCountryId() > 0L ? catalog.findCountryItemById(catalog.getCompanyMessage().getCountryId()).getName() : "");
            map.put("compCurrSymb", catalog.getCompanyMessage().getCurrencySymbol());
            map.put("compCurrSymUniCode", numberFormatter.getCurrSymbolUnicode(catalog.getCompanyMessage().getCurrencySymbol()));
            if (FileCrypto.isEnabled()) {
                // Only with FileCrypto enabled: the grand total divided by the net total to five
                // places, half up, when the net is positive, else 0. Example: 1180 over 1000 gives
                // 1.18000.
                map.put("taxper", DateFormatter.compareAmounts(document.getNetTotal(), BigDecimal.ZERO) == 1 ? numberFormatter.setAmount(DateFormatter.nonNull(document.getGrandTotal()).divide(DateFormatter.nonNull(document.getNetTotal()), 5, RoundingMode.HALF_UP)) : BigDecimal.ZERO);
            }

            this.addLabels(map, printOptions);
            // The contact on the bill takes precedence; otherwise the customer's contact is used
            // when it exists. The ID text needs the contact's id in getEntriesById.
            if (document.getContact() != null) {
                map.put("Contact", document.getContact().getName());
                map.put("ID", document.getContact().getId() > 0L ? catalog.getEntriesById().get(document.getContact().getId()).getName() + " {" + document.getContact().getCode() + "}" : "");
                map.put("Phone", document.getContact().getContactNo() != null ? document.getContact().getContactNo() + (document.getContact().getMobileNo() != null ? " {" + document.getContact().getMobileNo() + "}" : "") : "");
            } else if (document.getCustomerId() > 0L) {
                ContactMessage salesman = AppContext.getInstance().getContact(document.getCustomerId());
                if (salesman != null) {
                    map.put("Contact", salesman.getName());
                    map.put("ID", salesman.getId() > 0L ? catalog.getEntriesById().get(salesman.getId()).getName() + " {" + salesman.getCode() + "}" : "");
                    map.put("Phone", salesman.getContactNo() != null ? salesman.getContactNo() + (salesman.getMobileNo() != null ? " {" + salesman.getMobileNo() + "}" : "") : "");
                }
            }

            // Paid and due amounts default to zero; nothing below changes them.
            map.put("AmtPaid", converter.formatAmountText("0"));
            map.put("AmtDue", BigDecimal.ZERO);
            // These formats recompute the adjustments total as additions minus deductions and
            // store it back on the bill before printing it.
            if (printOptions.getFormat() == 270 || printOptions.getFormat() == 290 || printOptions.getFormat() == 283 || printOptions.getFormat() == 288) {
                Vector advnoList = document.getAdjustments();
                BigDecimal temAdv = BigDecimal.ZERO;
                if (advnoList != null && advnoList.size() > 0) {
                    for (AdjustmentRecord record : (Vector<AdjustmentRecord>) advnoList) {
                        temAdv = temAdv.add(DateFormatter.formatAmount(record.getAddAmount())).subtract(DateFormatter.formatAmount(record.getLessAmount()));
                    }
                }

                document.setAdjustmentsAmount(temAdv);
            }

            map.put("Adjustments", numberFormatter.setAmount(document.getAdjustmentsAmount()));
            // The due date is the invoice date plus the credit days, which must parse as an int.
            map.put("DueDate", converter.formatDateTime(DateUtils.addPeriod(document.getInvoiceDate(), Integer.parseInt(String.valueOf(document.getCreditDays())), "D")));
            map.put("BankDet", "");
            map.put("FlexibleFormat", printOptions.isSummaryPrinted() ? caption : "");
            String barcode;
            // A barcode is printed only when requested and the bill has a positive reference id.
            if (printOptions.isBarcodePrinted()) {
                if (document.getBillRefId() > 0L) {
                    TokenGenerator.getInstance();
                    barcode = TokenGenerator.barcodeFor(document.getBillRefId());
                } else {
                    barcode = null;
                }
            } else {
                barcode = null;
            }

            map.put("barcode", barcode);
            // Chooses the heading by document kind when a party exists. "P" gives Debit Note,
            // Purchase Return or the configured heading, by message key and purchase flag. "S"
            // gives the party's heading, and "SR" or "1" gives Credit Note or Sale Return.
            // Otherwise a pending "GEN_ESTIMATE_HOTEL" value is used once and then removed.
            if (party != null) {
                map.put("itc_available", catalog.getSetting(party.getHeading().trim()));
                if (document.getDocumentKind() != null && document.getDocumentKind().equals("P")) {
                    if (document.getMsg_key() != null && document.getMsg_key().equals("Debit_Note")) {
                        map.put("invoice_heading", "Debit Note");
                    } else if (isAlternate) {
                        if (printOptions.getPurchaseFlagAlt() == 0) {
                            map.put("invoice_heading", "Purchase Return");
                        } else {
                            map.put("invoice_heading", StateCodes.invoiceHeading(printOptions, party, isAlternate));
                        }
                    } else if (printOptions.getPurchaseFlag() == 0) {
                        map.put("invoice_heading", "Purchase Return");
                    } else {
                        map.put("invoice_heading", StateCodes.invoiceHeading(printOptions, party, isAlternate));
                    }
                } else if (document.getDocumentKind() != null && document.getDocumentKind().equals("S")) {
                    map.put("invoice_heading", party.getHeading());
                } else if (document.getDocumentKind() != null && (document.getDocumentKind().equals("SR") || document.getDocumentKind().equals("1"))) {
                    if (document.getMsg_key() != null && document.getMsg_key().equals("Credit_Note")) {
                        map.put("invoice_heading", "Credit Note");
                    } else {
                        map.put("invoice_heading", "Sale Return");
                    }
                } else if (LocalStore.getInstance().get("GEN_ESTIMATE_HOTEL") != null) {
                    map.put("invoice_heading", LocalStore.getInstance().get("GEN_ESTIMATE_HOTEL"));
                    LocalStore.getInstance().remove("GEN_ESTIMATE_HOTEL");
                } else {
                    map.put("invoice_heading", StateCodes.invoiceHeading(printOptions, party, isAlternate));
                }
            } else if (printOptions.getStatusCode() != null && printOptions.getStatusCode().equals("H")) {
                if (printOptions.getPurchaseFlag() == 0) {
                    map.put("invoice_heading", "DELIVERY CHALLAN");
                } else {
                    map.put("invoice_heading", StateCodes.invoiceHeading(printOptions, party, isAlternate));
                }
            } else {
                map.put("invoice_heading", "DELIVERY CHALLAN");
            }

            // Invoice number mode 3 blanks the number. The listed formats combine reportName with
            // the challan number.
            if (printOptions.getFormat() != 57 && printOptions.getFormat() != 111 && printOptions.getFormat() != 255 && printOptions.getFormat() != 224 && printOptions.getFormat() != 160 && printOptions.getFormat() != 239 && printOptions.getFormat() != 62 && printOptions.getFormat() != 181) {
                map.put("invoice_no", catalog.getSettings().getInvoiceNoMode() == 3 ? "" : reportName);
            } else {
                map.put("invoice_no", catalog.getSettings().getInvoiceNoMode() == 3 ? "" : DateFormatter.idLabelOf(reportName, document.getChallanNo(), true));
            }

            // Any document kind other than "0" replaces the number above, combining reportName
            // with the invoice or challan number depending on the format.
            if (document.getDocumentKind() != null && !document.getDocumentKind().equals("0")) {
                map.put("invoice_no", catalog.getSettings().getInvoiceNoMode() == 3 ? "" : DateFormatter.idLabelOf(reportName, printOptions.getFormat() != 111 && printOptions.getFormat() != 255 && printOptions.getFormat() != 224 && printOptions.getFormat() != 181 ? document.getInvoiceNo() : document.getChallanNo(), true));
            }

            if (printOptions.isAgentPrinted() || printOptions.getFormat() == 204 || printOptions.getFormat() == 282) {
                map.put("agent", altAccount != null ? MessageCache.getLabel(altAccount.getAgentGroupId(), true, false) : "");
            }

            if (catalog.getSettings().isPrintQtyEnabled()) {
                map.put("printQty", true);
            } else {
                map.put("printQty", false);
            }

            // Formats 2 and 6 print reportName in the challan field, followed by the challan
            // number in brackets when there is one.
            if (printOptions.getFormat() != 2 && printOptions.getFormat() != 6) {
                map.put("challan_no", document.getChallanNo());
            } else if (document.getChallanNo() != null && !document.getChallanNo().trim().equals("")) {
                map.put("challan_no", reportName + " [ " + document.getChallanNo() + " ]");
            } else {
                map.put("challan_no", reportName);
            }

            if (bills != null && bills.size() > 0) {
                Bill dispBill = (Bill) bills.elementAt(0);
                if (catalog.getSettings().isDuplicateEnabled() && !getAlternateLayout()) {
                    map.put("rep_heading", "Duplicate");
                } else {
                    map.put("rep_heading", dispBill.getHeadingText());
                }
            }

            // The listed formats print reportName as the challan number unless the bill came from
            // "PurchaseConvert".
            if ((printOptions.getFormat() == 49 || printOptions.getFormat() == 31 || printOptions.getFormat() == 194 || printOptions.getFormat() == 230 || printOptions.getFormat() == 286 || printOptions.getFormat() == 284 || printOptions.getFormat() == 205 || printOptions.getFormat() == 209 || printOptions.getFormat() == 77) && (document.getOrigin() == null || !document.getOrigin().equals("PurchaseConvert"))) {
                map.put("challan_no", reportName);
            }

            map.put("m_advance", discount);
            map.put("c_advance", adjustment);
            map.put("adjustments", adjustmentsAmount);
            // The advance HTML prints only when the advance flag is set and entries were listed.
            map.put("advance", hasAdvance && advanceHtml != null ? advanceHtml.toString() : "");
            if (printOptions.getFormat() == 270) {
                map.put("packs", false);
            } else {
                map.put("packs", printOptions.getPacks());
            }

            // Voucher codes 7 and 12 print an excise breakdown and a net sale figure. That figure
            // is the running net sale, plus excise and tax (each when compareAmounts with null
            // returns -1), less adjustmentTotal, plus discount.
            if (document.getVoucherCode() == 7 || document.getVoucherCode() == 12) {
                if (DateFormatter.compareAmounts(adjustmentTotal, null) == 1) {
                    this.buildTaxBreakdown();
                    map.put("exc1", buffer.toString());
                    map.put("exc2", excise2Text.toString());
                    map.put("exc3", converter.wrapAmount(numberFormatter.setAmount(adjustmentTotal), false));
                }

                if (DateFormatter.compareAmounts(document.getExciseAmount(), null) == -1) {
                    netSaleTotal = DateFormatter.nonNull(netSaleTotal).add(DateFormatter.nonNull(document.getExciseAmount()));
                }

                if (DateFormatter.compareAmounts(document.getTaxAmount(), null) == -1) {
                    netSaleTotal = DateFormatter.nonNull(netSaleTotal).add(DateFormatter.nonNull(document.getTaxAmount()));
                }

                netSaleTotal = DateFormatter.nonNull(netSaleTotal).subtract(adjustmentTotal).add(DateFormatter.nonNull(document.getDiscount()));
                map.put("netSale", numberFormatter.setAmount(netSaleTotal));
            }

            map.put("totalPages", totalPages);
            map.put("totalEntries", totalEntries);
            map.put("isdueDate", printOptions.isDueDateShown());
            map.put("dueDate", printOptions.isDueDateShown() ? converter.formatDateTime((Date) DateUtils.addPeriod(document.getInvoiceDate(), (int) document.getCreditDays(), "D")) : "");
            map.put("IncludeTax", printOptions.getPrintType() == 7);
            // putAdjustmentTotals also replaces total_amount and adds the adjustments into
            // grandTotal.
            if (!printOptions.isTotalsHidden()) {
                this.putAdjustmentTotals(printOptions, document.getAdjustments(), map);
            }

            map.put("username", catalog.getCache().getUserName());
            // Tendered is the tendered amount when positive, otherwise the grand total. Balance is
            // the grand total minus the tendered value read back from the map, so 950 with 1000
            // tendered gives -50.
            map.put("tendered", document.getTenderedAmount() > 0.0 ? converter.formatAmountDouble(Double.valueOf(document.getTenderedAmount())) : DateFormatter.formatAmount(document.getGrandTotal()));
            map.put("balance", numberFormatter.setAmount(DateFormatter.nonNull(document.getGrandTotal()).subtract(DateFormatter.parseAmount(map.get("tendered").toString()))));
            map.put("gst", DateFormatter.formatAmount(document.getExciseAmount()).doubleValue() > 0.0 ? numberFormatter.setAmount(document.getExciseAmount()) : null);
            map.put("time", (new SimpleDateFormat("h.mm a")).format(new Date()));
            map.put("phone", catalog.getCompanyMessage().getOfficePhone());
            // Sale-return prints show the bill's invoice number, except in formats 157, 275 and
            // 218. They show reportName as the referenced bill when the reference id is neither 0
            // nor 1.
            if (document.getMsg_key() != null && document.getMsg_key().equals("Sale_Return_Print")) {
                if (printOptions.getFormat() != 157 && printOptions.getFormat() != 275 && printOptions.getFormat() != 218) {
                    map.put("invoice_no", document.getInvoiceNo());
                }

                map.put("ref_bill_no", document.getBillRefId() != 0L && document.getBillRefId() != 1L ? reportName : "");
            }

            if (printOptions.getFormat() == 48) {
                map.put("invoice_no", reportName);
            }

            if (document.getDocumentKind() != null && document.getDocumentKind().equals("P")) {
                map.put("ref_bill_no", document.getInvoiceNo());
            }

            // Hotel formats: the meal plan number picks a 1-based entry of the meal plan list, and
            // 0 prints nothing. The check-in date comes from the stay's "IN_DATE" extra, and
            // length of stay is the days from it to the stay's date.
            if (printOptions.getFormat() == 131 || printOptions.getFormat() == 291) {
                ContactMessage UID = AppContext.getInstance().getContact(document.getCustomerId());
                StayRecord stay = (StayRecord) AppContext.getInstance().getStays().get(document.getBillRefId());
                map.put("booking_no", document.getChallanNo());
                map.put("Meals", converter.parseInt(document.getVoucherInfo().getMealPlan()) == 0 ? "" : ((WorkerStore) AppContext.getInstance().getMealPlans().elementAt(converter.parseInt(document.getVoucherInfo().getMealPlan()) - 1)).getMealName());
                map.put("FOE", document.getFoeId() > 0L ? ((AccountItem) catalog.getAccountItemsById().get(document.getFoeId())).getLabel() : "");
                if (stay != null) {
                    String checkInDate = stay.getExtra().getOrDefault("IN_DATE", "").toString();
                    Date date = DateUtils.parseDate(checkInDate);
                    map.put("ChekInTime", stay.getCheckInTime() > 0L ? converter.timeLabel(stay.getCheckInTime()) : "");
                    map.put("ChekInDate", checkInDate != null ? converter.formatDateTime(date) : "");
                    map.put("depatureTime", stay.getDepartureTime() > 0L ? converter.timeLabel(stay.getDepartureTime()) : "");
                    map.put("depatureDate", stay.getFy_from_date() != null ? converter.formatDate(stay.getFy_from_date()) : "");
                    map.put("los", DateUtils.getInstance().daysBetween(date, stay.getFy_from_date()));
                }

                map.put("Contactperson", UID != null ? UID.getName() : "");
                map.put("ContactpersonAddress", UID != null ? UID.getAddress() : "");
            }

            if (printOptions.getFormat() == 216) {
                map.put("balComb", DateFormatter.formatAmount(DateFormatter.nonNull(document.getGrandTotal()).subtract(DateFormatter.nonNull(document.getVoucherInfo().getPreviousBalance()))));
            }

            if (printOptions.getFormat() == 189) {
                BigDecimal previousBalance = DateFormatter.formatAmount(DateFormatter.nonNull(document.getVoucherInfo().getPreviousBalance()));
                map.put("com_bal", DateFormatter.compareAmounts(previousBalance, BigDecimal.ZERO) != 0 ? previousBalance : null);
            }

            if (printOptions.getFormat() == 225 && document.getCustomerId() > 0L) {
                ContactMessage UID = AppContext.getInstance().getContact(document.getCustomerId());
                if (UID != null) {
                    map.put("patient", UID.getName());
                    map.put("father", UID.getFatherName());
                    ClientCache.getInstance();
                    map.put("gender", ClientCache.genderName(UID.getSex()));
                    map.put("address", UID.getAddress());
                    map.put("mobile", UID.getContactNo());
                    // Age is the difference of calendar years, so someone born late in 1990 prints
                    // as 30 for all of 2020. The customer must have a birth date.
                    map.put("age", new Date().getYear() - UID.getDob().getYear() + " Years");
                    map.put("reportedby", ((LineItem) document.getItems().elementAt(0)).getReferrerId() > 0L ? ((AccountItem) catalog.getAccountItemsById().get(((LineItem) document.getItems().elementAt(0)).getReferrerId())).getLabel() : "");
                }
            }

            if (printOptions.getFormat() == 104) {
                map.put("taxes", "<html>" + (catalog.getCompanyMessage().getRegistration().getVatNo() != null ? "VAT/TIN No: " + catalog.getCompanyMessage().getRegistration().getVatNo() : "") + "<br>" + (catalog.getCompanyMessage().getRegistration().getServiceTaxNo() != null ? "Service Tax No: " + catalog.getCompanyMessage().getRegistration().getServiceTaxNo() : "") + "<br>" + (catalog.getCompanyMessage().getOfficePhone() != null ? "Tel No: " + catalog.getCompanyMessage().getOfficePhone() : "") + "</html>");
            }

            map.put("pan", catalog.getCompanyMessage().getRegistration().getPan() == null ? null : Labels.getInstance().getLabel("pan no.") + " : " + catalog.getCompanyMessage().getRegistration().getPan());
            StateCodes.getInstance();
            // The amount in words reads the grand total back from the map; state-detail formats
            // format it with "IV".
            if (StateCodes.isStateDetailCode(printOptions.getFormat())) {
                map.put("Amt_word", DateFormatter.formatWords(numberFormatter.setAmount(DateFormatter.parseAmount(map.get("grand_total").toString()), "IV"), false, document.getCurrencyCode()).toUpperCase());
                map.put("tax_amount_word", DateFormatter.formatWords(numberFormatter.setAmount(document.getTaxAmount(), "IV"), false, document.getCurrencyCode()).toUpperCase());
            } else {
                map.put("Amt_word", DateFormatter.formatWords(numberFormatter.setAmount(DateFormatter.parseAmount(map.get("grand_total").toString())), false, document.getCurrencyCode()).toUpperCase());
                map.put("tax_amount_word", DateFormatter.formatWords(numberFormatter.setAmount(document.getTaxAmount()), false, document.getCurrencyCode()).toUpperCase());
            }

            if (printOptions.getPrintType() == 12 && (isAlternate ? printOptions.getAltType() == 197 : printOptions.getFormat() == 197)) {
                map.put("Amt_word", "");
            }

            map.put("printMRP", printOptions.isMrpPrinted());
            map.put("printSummary", printOptions.isSummaryPrinted());
            // Terms come from the converter for these options and the main account.
            map.put("notes", converter.invoiceTerms(printOptions, mainAccount.getId()));
            if (printOptions.getFormat() == 232) {
                map.put("attrib_name", this.buildLabel(true, false));
                map.put("attrib_val", this.buildLabel(false, false));
                map.put("attributedots", this.buildLabel(false, true));
            }

            map.put("isPrintServiceQty", printOptions.isServiceQtyPrinted());
            map.put("isSalePrint", true);
            map.put("isOrderPrint", false);
            if (isAlternate && printOptions.getAltType() == 286) {
                map.put("aMode", this.totalLineAmount(printOptions));
            }
        } catch (Exception e) {
            Exception printPanel = e;
            e.printStackTrace();
        }

        return map;
    }


/**
 * Prepares the current Bill2 for printing. It fills the line rows and report parameters, then
 * fills a Jasper report and either previews it, exports it to PDF and opens it, or hands it to a
 * ReportViewer when printing directly.
 */
    // Sum of the line amounts of the current document, formatted for the given print options.
    private String totalLineAmount(PrintOptions detail) {
        // Returns "" when ArrayUtils.anyEmpty reports the bill or its lines as empty; otherwise it
        // sums the line amounts and formats the sum for the options.
        if (ArrayUtils.anyEmpty(new Serializable[]{this.document, this.document.getItems()})) {
            return "";
        }
        BigDecimal total = BigDecimal.ZERO;
        for (com.as.common.LineItem line : (Vector<com.as.common.LineItem>) (Vector) this.document.getItems()) {
            total = total.add(line.getAmount());
        }
        return ComponentUtils.getInstance().formatAmount(total, detail);
    }

     private String buildLabel(boolean showTypeName, boolean colonOnly){
        // Builds one HTML column for the first line's properties. Defaults come from the item, or
        // from the item's group when the item has none. Defaults whose type is already on the line
        // are removed, the rest are added to the line's own property vector, and all are sorted by
        // their type's sort key.
        StringBuilder label=new StringBuilder("<html>");
        com.as.common.LineItem line=(com.as.common.LineItem)this.document.getItems().firstElement();
        Vector defaultCodes=WindowPlacement.toVector((Vector)AppContext.getInstance().getItemPropertyDefaults().get(Long.valueOf(line.getItemId())));
       if(defaultCodes==null || defaultCodes.isEmpty()){
            ItemMaster im=(ItemMaster)this.catalog.getVoucherItemsById().get(line.getItemId());
            defaultCodes=WindowPlacement.toVector((Vector)AppContext.getInstance().getGroupPropertyDefaults().get(Long.valueOf(im.getGroupId())));
        }
       Vector<com.as.common.messages.ItemProperty> prop=line.getProperties();
       for(Iterator<com.as.common.messages.ItemProperty> it = prop.iterator();it.hasNext();){
                com.as.common.messages.ItemProperty property = it.next();
                com.as.common.messages.ItemProperty devs=(com.as.common.messages.ItemProperty)AppContext.getInstance().getPropertiesById().get(property.getPropertyId());
                // The flag message holds the type sort key so the sort below can use it. Every
                // property id and type id must exist in the lookup tables.
                property.setFlagMessage(((PropertyType)AppContext.getInstance().getPropertyTypesById().get(devs.getTypeId())).getSortKey());
                // defaults whose type is already on the line are dropped
                for(Iterator dfcodes=defaultCodes.iterator();dfcodes.hasNext();){
                    com.as.common.messages.ItemProperty devs1=(com.as.common.messages.ItemProperty)dfcodes.next();
                    devs1.setFlagMessage(((PropertyType)AppContext.getInstance().getPropertyTypesById().get(devs1.getTypeId())).getSortKey());
                    if(devs.getTypeId()==devs1.getTypeId())
                        dfcodes.remove();
                }
        }
        if(DateFormatter.allPresent(new Vector[]{defaultCodes}))
            prop.addAll(defaultCodes);
        this.converter.sortBy(prop, new Function[]{(Function<FlaggedMessage, Object>) FlaggedMessage::getFlagMessage});
        if (!prop.isEmpty()) {
           for(int i=0;i<prop.size();++i){
               com.as.common.messages.ItemProperty abc=(com.as.common.messages.ItemProperty)prop.elementAt(i);
               // colonOnly writes ":<br>" per property, showTypeName writes the type names, and
               // otherwise each property's old name is written.
               if(colonOnly){
                    label.append(":<br>");
               }
               else if(showTypeName){
                com.as.common.messages.ItemProperty devs=(com.as.common.messages.ItemProperty) AppContext.getInstance().getPropertiesById().get(abc.getPropertyId());
                label.append(devs.getTypeId()>0?((PropertyType)
                        AppContext.getInstance().getPropertyTypesById().get(devs.getTypeId())).getName():"").append("<br>");
               }
               else
                   label.append(abc.getOldName()==null?"":abc.getOldName()).append("<br>");
           }
           // The closing tag is added only when there are properties; with none, the result is
           // "<html>" alone.
           label.append("</html>");
        }
        return label.toString();
     }
       private void addLabels(HashMap reportMap, PrintOptions detail) {
        // Business type 3 adds a label for each of these fields only when that field's value is
        // not already in the map at this point.
        if(this.catalog.getCompanyMessage().getBusinessType()==3){
            if(reportMap.get("despatch_mode")==null){
                Labels.getInstance();
                reportMap.put("lbltpt", Labels.getLabel("Transport"));
            }
            if(reportMap.get("destination")==null){
                Labels.getInstance();
                reportMap.put("lbldstn", Labels.getLabel("Destination"));
            }
            if(reportMap.get("gr_no")==null){
                Labels.getInstance();
                reportMap.put("lblgrno", Labels.getLabel("Vehicle No"));
            }
            if(reportMap.get("pterms")==null){
                Labels.getInstance();
                reportMap.put("lblpterms", Labels.getLabel("Payment Terms"));
            }
            if(reportMap.get("delivery_terms")==null){
                Labels.getInstance();
                reportMap.put("lbldterms", Labels.getLabel("Delivery Terms"));
            }
            if(reportMap.get("no_of_cases")==null){
                Labels.getInstance();
                reportMap.put("lblcases", Labels.getLabel("No of Cases"));
            }
            if(reportMap.get("gross_wt")==null){
                Labels.getInstance();
                reportMap.put("lblgrosswt", Labels.getLabel("Gross Wt."));
            }
        }
        // Export formats take export labels and pass the bill's exchange rate (1 when it is not
        // positive), the export details and the company's export data.
        if (detail.getFormat() == 35||detail.getFormat()==254||detail.getFormat()==258||detail.getFormat() == 261||detail.getFormat() == 240||detail.getFormat() == 269 || detail.getFormat()==137) {
            Labels.getInstance();
            reportMap.put("lblpterms", Labels.getExportLabel("Payment Terms"));
            Labels.getInstance();
            reportMap.put("lbltpt", Labels.getExportLabel("despatch_mode"));
            Labels.getInstance();
            reportMap.put("lblgrno", Labels.getExportLabel("Vehicle No"));
            BigDecimal tempResult = DateFormatter.compareAmounts(this.document.getExchangeRate(), BigDecimal.ZERO) == 1 ? this.document.getExchangeRate() : BigDecimal.ONE;
            reportMap.put("exchange", AdcNumberFormatter.getDefault().setAmount((BigDecimal)tempResult));
            if(this.document.getExportDetails()!=null){
                reportMap.put("cif",this.document.getExportDetails().getCif());
                reportMap.put("shipment",this.document.getExportDetails().getShipment());
                reportMap.put("pterms",this.document.getExportDetails().getPaymentTerms());
                reportMap.put("SalePer",this.document.getExportDetails().getSalesPerson());
                reportMap.put("despatch_mode",this.document.getExportDetails().getDespatchMode());
                reportMap.put("finalDestination",this.document.getExportDetails().getFinalDestination());
                
            }
            reportMap.put("IEC", ClientSession.getInstance().getCompanyMessage().getRegistration().getIecCode());
            reportMap.put("placeOfRecp", ClientSession.getInstance().getCompanyMessage().getPlaceOfReceipt());
            reportMap.put("comp_state", ClientSession.getInstance().getCompanyMessage().getStateName());
        }
        
        // Hospitality companies rename the agent and transport labels, replacing any set above.
        if(this.catalog.getCompanyMessage().isHospitality()){
             reportMap.put("lblagent", "F.O.E.");
             reportMap.put("lbltpt", "Location");
        }
         reportMap.put("isClinic",this.catalog.getCompanyMessage().isClinic());
         if(this.catalog.getCompanyMessage().isClinic()){
             reportMap.put("lblGuest", "Patient");
             reportMap.put("lblArrivalTime", "Admission");
             reportMap.put("lblDepartTime", "Discharge");
             reportMap.put("lblFOE", "");
             reportMap.put("lblMeal", "");
          }
        // The invoice number label follows the document kind: "P" gives Dr No., "SR" or "1" gives
        // Cr No., and anything else gives Inv No.
        if (this.document.getDocumentKind() != null && this.document.getDocumentKind().equals("P")) {
            reportMap.put((Object)"lblinvoice_no", "Dr No.");
        } else if (this.document.getDocumentKind() != null && (this.document.getDocumentKind().equals("SR") || this.document.getDocumentKind().equals("1"))) {
            reportMap.put((Object)"lblinvoice_no", "Cr No.");
        } else {
            reportMap.put((Object)"lblinvoice_no", "Inv No.");
        }
    }

    /**
     * Shows a report. Unless printing directly, it previews the report when preview is enabled, or
     * writes a PDF into the "prints" folder and opens it with the Windows start command. Direct
     * printing builds a ReportViewer whose flag is false only for output mode 2.
     */
    private void showOrExport(JasperPrint jasperPrint) {
        if (!this.directPrint) {
            if (this.catalog.isPreviewEnabled()) {
                String header = "";
                 
                if (this.document.getDocumentKind() != null && this.document.getDocumentKind().equals("P"))
                    header = "Purchase Return";
                else if (this.document.getDocumentKind() != null && (this.document.getDocumentKind().equals("SR") || this.document.getDocumentKind().equals("1")))
                    header = "Sale Return";
                else
                    header = "Sale Invoice # "+this.document.getInvoiceNo();
                ReportViewer viewer;
                 viewer = new ReportViewer(this.catalog.canRead("V"),this.catalog.canWrite("V"),jasperPrint,this.currentDocument);
                
                viewer.setTitle(header);
                viewer.setVisible(true);
                return;
            }
            
            File path;
            if (!(path = new File(System.getProperty("netbeans.user") + System.getProperty("file.separator") + "prints")).exists())
                path.mkdir();
            try {
                // The file name includes reportName, so reportName must be set when this runs.
                File file = new File(path.getAbsolutePath(), "\\Sale_" + this.reportName + ".pdf");
                try (OutputStream fos = new FileOutputStream(file)) {
                    JasperExportManager.exportReportToPdfStream(jasperPrint, fos);
                }
                // The first quoted argument of start is the window title, the second the file.
                String cmd = "cmd /C start \"";
                cmd += "Sale Invoice # " + this.document.getInvoiceNo();
                cmd += "\" \"" + file.getAbsolutePath() + "\"";
                Runtime.getRuntime().exec(cmd);
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showError(null, "File already opened");
            }
            return;
        }
        if (this.currentDocument != null && this.currentDocument.getOutputMode() == 2) {
            ReportViewer viewer = new ReportViewer(jasperPrint, false);
        } else {
            ReportViewer viewer = new ReportViewer(jasperPrint, true);
        }
    }

    /**
     * Groups a bill's lines into vectors keyed by the name of each line's item group; every item
     * and group must exist. Lines are changed in place, which is why callers pass deep copies. The
     * Hashtable returns the groups in no fixed order.
     */
    private Hashtable<String, Vector> groupByItemName(Bill2 document, PrintOptions detail) {
        Vector lines = document.getItems();
        Hashtable<String, Vector> grouped = new Hashtable<String, Vector>();
        Vector<com.as.common.LineItem> lineItems = null;
        new ItemUnit();
        for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
            String itemName;
            com.as.common.LineItem line = (com.as.common.LineItem)iterator.next();
            ItemMaster im = (ItemMaster)this.catalog.getVoucherItemsById().get(line.getItemId());
            itemName = ((ItemGroup)this.catalog.getLedgerRefsById().get(im.getGroupId())).getName();
             // These formats show quantity and rate through the item's unit factor; format 69 also
             // sets a display amount and the tax label.
             if (detail.getFormat() == 68||detail.getFormat()==69||detail.getFormat()==101||detail.getFormat()==161||detail.getFormat()==233||detail.getFormat()==104) {
                    BigDecimal temp = line.getRate();
                    line.setDisplayQuantity(this.converter.percentOf(im.getUnitFactor(), line.getQuantity()));
                    line.setDisplayRate(this.converter.percentOf(im.getUnitFactor(), temp));
                    if(detail.getFormat()==69){
                        line.setDisplayAmount(formatValueWithOptions(detail,line.getItemId(), line.getCategoryId(), line.getGroupId(), false, line.getNetAmount(), null));
                        line.setOldName(this.converter.rateLabel(detail, Long.valueOf(line.getTaxId())));
                    }
            }
           // Every line's display amount is then set to its formatted net amount, replacing the
           // one set for format 69.
           BigDecimal d = line.getNetAmount();
           line.setDisplayAmount(AdcNumberFormatter.getDefault().setAmount((BigDecimal)d));
            if (grouped.get(itemName) != null) {
                lineItems = grouped.get(itemName);
                lineItems.add(line);
                continue;
            }
            lineItems = new Vector<com.as.common.LineItem>();
            lineItems.add(line);
            grouped.put(itemName, lineItems);
        }
        return grouped;
    }

    /**
     * Only sets the flag; printCopy also sets it from its own argument.
     */
    public final void setDirectPrint(boolean directPrint) {
        this.directPrint = directPrint;
    }

    private boolean getAlternateLayout() {
        return this.alternateLayout;
    }

    public final void setAlternateLayout(boolean alternateLayout) {
        this.alternateLayout = alternateLayout;
    }
    
    /**
     * Returns null when a parameter map is null, for a duplicate with no copy format set (zero or
     * less), and after any exception, once the error dialog has been shown. Callers cannot tell
     * these cases apart.
     */
    private JasperPrint buildReport(PrintOptions detail, HashMap reportMap, boolean duplicate) {
        // Clears the rows first; the builders below refill them.
        this.items = new Vector();
        if (reportMap == null) return null;
        // Sets the heading from the account of the bill's entry id, then the report name as
        // invoice number. Party mode 1 blanks name and address.
        reportMap.put("invoice_heading", StateCodes.invoiceHeading(detail, (Account) this.catalog.getEntriesById().get(Long.valueOf(this.document.getEntryId())), true));
        reportMap.put("invoice_no",this.reportName);
        if (detail.getPartyMode() == 1) {
            reportMap.put("name","");
            reportMap.put("address", "");
        }
        try {
            net.sf.jasperreports.engine.JasperReport report;
            Vector lineItems;
            if (duplicate) {
                // Selects the copy template: 5 a picking slip, 3 invoice details, 2 and the
                // fallback a quantity challan, 70 a packing slip, 6 an MRP challan. 242 to 244 use
                // an image print chosen by the "PrintImagesOnPage" preference: 1 one item, 2 two
                // items, anything else (default 4) the general one. A copy format of 0 or below
                // returns null.
                if (detail.getCopyFormat() <= 0) return null;
                detail.getCopyFormat();
                PrintOptions printOptions = detail;
                if(detail.getCopyFormat()==5)
                    report=(new ReportLoader()).load("/com/as/report/objects/PickingSlip.rep");
                
                else if(printOptions.getCopyFormat()==3)
                    report =(new ReportLoader()).load("/com/as/report/objects/InvoiceDetails.rep");
                else if(printOptions.getCopyFormat()==2) 
                    report=(new ReportLoader()).load("/com/as/report/objects/qtychallan.rep");
                else if(printOptions.getCopyFormat()==70)report=(new ReportLoader()).load("/com/as/report/objects/SmallInvoiceFloatDetails(Border)Packing slip.rep");
                else if(printOptions.getCopyFormat()==6)report=(new ReportLoader()).load("/com/as/report/objects/Mrp_challan.rep");

                else if(printOptions.getCopyFormat()==242 || printOptions.getCopyFormat()==243 || printOptions.getCopyFormat() == 244){
                    
                    int itemsonpage=AppPreferences.getInstance().getInteger("PrintImagesOnPage", Integer.valueOf(4)).intValue();
                    switch (itemsonpage){
                        case 1:
                            report=(new ReportLoader()).load("/com/as/report/objects/OneItemImagePrint.rep");
                            break;
                                case 2:
                                    report=(new ReportLoader()).load("/com/as/report/objects/TwoItemImagePrint.rep");
                                    break;
                                default:
                                    report=(new ReportLoader()).load("/com/as/report/objects/ItemImagePrint.rep");
                            break;
                    }
                }
                else
                    report=(new ReportLoader()).load("/com/as/report/objects/qtychallan.rep");
                if( (detail.getCopyFormat()==242 || detail.getCopyFormat()==243 || detail.getCopyFormat() == 244) ){
                    buildRenamedRows(this.document, detail.getCopyFormat());
                    lineItems=items;
                }
                else{
                    if(detail.getCopyFormat()==6 || detail.isSummaryPrint()){
                        buildSummaryRows(this.document, detail, true);
                    }
                    else{
                        // Each bill line itself gets its display name, rate, quantity, detail text
                        // and print unit and is added to items, so the bill's lines keep these
                        // values.
                        for (Iterator iterator = this.document.getItems().iterator();
                                iterator.hasNext();) {
                            com.as.common.LineItem lineItem = (com.as.common.LineItem) iterator.next();
                            com.as.common.messages.AccountItem im = (AccountItem) this.catalog.getStateBag().get(lineItem.getAccountCode());
                            lineItem.setDisplayAmount(formatValueWithOptions(detail,lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getGroupId(), true, lineItem.getNetAmount(), im != null ? im.getLabel() : ""));
                            // A rounded quantity that compareAmounts ranks above null is shown;
                            // otherwise 1 is shown.
                            BigDecimal conversionRate=this.converter.roundAmount(0, lineItem.getQuantity());
                            lineItem.setDisplayRate(this.converter.roundAmount(catalog.getBvClassById(lineItem.getItemId()), lineItem.getRate()));
                            lineItem.setDisplayQuantity(DateFormatter.compareAmounts(conversionRate, null)==1?conversionRate:BigDecimal.ONE);
                            lineItem.setDetailText(detail.isDetailTextShown()?((com.as.common.messages.ItemMaster)this.catalog.getVoucherItemsById().get(Long.valueOf(lineItem.getItemId()))).getDetailText():"");
                            lineItem.setPrintUnit((((com.as.common.messages.ItemMaster)this.catalog.getVoucherItemsById().get(Long.valueOf(lineItem.getItemId()))).getPrintUnit()));
                            // Combined remarks print the remarks and batch number; otherwise the
                            // description is dropped unless it should be kept.
                            if (detail.isRemarksCombined())
                                lineItem.setPrintDescription(((lineItem.getRemarks()!= null)?lineItem.getRemarks():"")+" "+lineItem.getBatchNo());
                            else 
                                if(!detail.isDescriptionKept()) lineItem.setPrintDescription((String)null);
                            ComponentUtils.getInstance().applyPrintFields(lineItem,detail);     
                                items.add(lineItem);
                        }
                    }
                    // Paging ids for copies: 8 and 37 make the page as long as the row list, 6
                    // gives 22 rows and 70 gives 26. isPrinting is false, so plain rows are used.
                    if(detail.getCopyFormat()==5){
                        lineItems=buildLines(8, false, detail);
                    }
                    else if(detail.getCopyFormat()==3)
                        lineItems=buildLines(8, false, detail);
                    else if(detail.getCopyFormat()==2)
                        lineItems=buildLines(6,false,detail);
                    else if(detail.getCopyFormat()==70)
                        lineItems=buildLines(70,false,detail);
                    else if(detail.getCopyFormat()==6 || detail.isSummaryPrint())
                        lineItems=buildLines(37,false,detail);
                    else{
                        lineItems=buildLines(6,false,detail);
                    }
                }
            } else {
                // The template id is mapped through getAlternateCode, then the builder is chosen
                // by format. 241 and 206 use detail rows, 125 and 185 group by name, and 227
                // merges lines. Others use summary rows, or plain lines merged when requested.
                int type = getAlternateCode(detail.getFormat());
                report = ReportTemplates.build(detail, type, false);
                if(detail.getFormat()==242 || detail.getFormat()==243 || detail.getFormat()==244){
                     buildRenamedRows(this.document, detail.getFormat());
                     lineItems = items;
                }
                
                else{
                    switch(detail.getFormat()){
                    
                        case 241:
                        case 206:
                             buildDetailRows(this.document, detail, true);
                             break;
                        case 125:
                        case 185:
                             buildGroupedByName(this.document,detail);
                            break;
                          case 227:
                              buildMergedLines(this.document,detail);
                              break;
                        default:
                            if(detail.isSummaryPrint())
                                buildSummaryRows(this.document, detail, true);
                            else{
                                this.buildLines(this.document, detail, true);
                                if(detail.isMergedPrint())
                                    buildMergedLines(this.document,detail);
                            }
                    }
                    // Formats other than 19, 234, 162 and 257 are sorted only for format 56; those
                    // four use ValueComparator.
                    if (detail.getFormat() != 19&&detail.getFormat()!=234&&detail.getFormat()!=162&detail.getFormat()!=257) {
                        if(detail.getFormat()==56)
                            this.converter.sortBy(this.items, new Function[]{(Function<com.as.common.LineItem, Object>) x->{
                                Category category=(Category)this.catalog.getTypesById().get(Long.valueOf(x.getCategoryId()));
                                return category == null ? 0L : category.getSortOrder();
                            },(Function<com.as.common.LineItem, Object>) x->{
                                ItemGroupRecord igr=(ItemGroupRecord)this.catalog.getSubAccountsById().get(Long.valueOf(x.getGroupId()));
                                return igr == null ? 0L : igr.getSortOrder();
                            }});

                    } else {
                        Collections.sort(items, new ValueComparator());
                    }
                    // Paging also sets copyIndex, which the rebuilt map below prints as
                    // totalPages.
                    lineItems=buildLines(detail.getFormat(),detail.isMergedPrint(),detail);
                    // From here reportMap refers to the map that buildReportMap returns, with the
                    // heading and invoice number of its document. The blanked party of mode 1 is
                    // carried over to it.
                    HashMap rebuiltMap=buildReportMap(detail, null, copyIndex, lineItems.size(), true);
                    if (rebuiltMap == null) return null;
                    if (detail.getPartyMode() == 1) {
                        rebuiltMap.put("name", "");
                        rebuiltMap.put("address", "");
                    }
                    reportMap=rebuiltMap;
                  }
                if(detail.getFormat()==50)
                    this.converter.sortBy(lineItems,new Function[]{(Function<com.as.common.LineItem, Object>) com.as.common.LineItem::getGroupName,(Function<com.as.common.LineItem, Object>) com.as.common.LineItem::getItemName});

                
                }
            ItemDataSource ds = new ItemDataSource(lineItems);
            // Adds adjustments, discount, advances, tax, round-off and other charges to the rows'
            // total before writing it in words. Example: rows of 1000, tax of 180 and round-off of
            // 0.40 give 1180.40.
            this.grandTotal=this.grandTotal.add(DateFormatter.nonNull(this.adjustmentsAmount).add
                (DateFormatter.nonNull(this.discount).add(DateFormatter.nonNull(this.adjustment)).add
                    (DateFormatter.nonNull(this.document.getTaxAmount()).add(DateFormatter.nonNull(this.document.getRoundOff())).add
                        (DateFormatter.nonNull(this.document.getOtherCharges())))));
            reportMap.put((Object)"Amt_word", (Object)DateFormatter.formatWords((BigDecimal)this.grandTotal, (boolean)false, (String)null).toUpperCase());

            if(detail.getPrintType()==12 && detail.getFormat()==197)
                reportMap.put("Amt_word", "");
            // customer copy with the outstanding balance in the notes
            if (detail.getFormat() == 107) {
                Account pac=(Account)(Account)this.catalog.getEntriesById().get(this.document.getPartyId());
                reportMap.put("invoice_heading", "Invoice");
                reportMap.put("rep_heading", "Customer Copy");
                if(pac!=null) {
                    // Appends the party's balance to the notes when it is non-zero and the bill is
                    // not flagged "Y"; the closing tag is moved so it stays last.
                    reportMap.put("notes", ((reportMap.get("notes")==null?"<html>":reportMap.get("notes"))
                            +((DateFormatter.compareAmounts(pac.getBalance(), null)!=0&&!this.isFlagYes(this.document))?" <font size =\"3\"> <b> The balance payable including this invoice is "
                            +this.converter.drCrAmount(pac.getBalance())+"</font>":"")).replace("</html>", "")+"</html>");
                }
                
            }
            
            // Exceptions here and above show a dialog naming the exception class and return null.
            return JasperFillManager.fillReport(report, reportMap, ds);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showError(catalog.getFrame(),"Error in compilation of sale printing of Annexure."+e.getClass().getName());
        }
        return null;
    }


    private void appendSummaryRows(HashMap<String, Object> map, PrintOptions printOptions, boolean useSubDocumentType) {
        // Writes one table row each for tax records, cess, tax totals, adjustments, round-off and
        // the invoice total, plus advance and net payable for hotel formats. The rows go into
        // expText1 and amountHtml, and the adjustment total and names go into the map.
        expText1.append("<HTML>");
        amountHtml.append("<HTML>");
        BigDecimal negativeTotal = BigDecimal.ZERO;
        Vector sortedRecords = new Vector();
        // Negative record amounts are totalled so the amount before tax can be reduced by them;
        // the records are then sorted with OrderComparator.
        Enumeration<AdjustmentRecord> records = itemCache.elements();
        while (records.hasMoreElements()) {
            AdjustmentRecord record;
            if (DateFormatter.compareAmounts((record = records.nextElement()).getAmount(), BigDecimal.ZERO) == -1) {
                negativeTotal = negativeTotal.add(record.getAmount());
            }
            sortedRecords.add(record);
        }
        Collections.sort(sortedRecords, new OrderComparator(this));
        // Formats using the tax summary start with "Amount Before Tax": the taxable amount plus
        // the negative records, times the base amount for format 113. Example: 1000 taxable with
        // one record of -50 gives 950.
        if (StateCodes.getInstance().usesTaxSummary(printOptions.getFormat())) {
            expText1.append("<TR><TD> Amount Before Tax </TD>");
            if (printOptions.getFormat() == 113) {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(document.getTaxableAmount()).add(negativeTotal).multiply(getBaseAmount(printOptions)), "IV")).append("</TD>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(document.getTaxableAmount()).add(negativeTotal), "IV")).append("</TD>");
            }
        }
        Hashtable taxTotals = new Hashtable();
        // The place of supply decides whether the sale is inter-state; the two ledgers' names key
        // the per-account totals.
        TaxPlace invoiceBean = GstTypes.getInstance().computeTaxDetailsFor(getDueAmount(true), false, document.getPlaceOfSupply(), document.getParty().getStateId());
        Account localTax = GstTypes.getInstance().getGstLedger(getDueAmount(true), false, document.getPlaceOfSupply(), document.getParty().getStateId());
        Account centralTax = GstTypes.getInstance().getCgstLedger();

        for (AdjustmentRecord record : (Vector<AdjustmentRecord>) sortedRecords) {
            AccountAssignment assignment;
            if ((assignment = catalog.findAssignmentById(record.getAccountId())) != null) {
                if (StateCodes.getInstance().usesTaxSummary(printOptions.getFormat())) {
                    // Only positive amounts are summed. Inter-state adds the whole amount under
                    // the local ledger; within a state, 180 adds 90 to each ledger.
                    if (DateFormatter.compareAmounts(record.getAmount(), BigDecimal.ZERO) == 1) {
                        if (invoiceBean.isInterState()) {
                            BigDecimal current = (BigDecimal) taxTotals.get(localTax.getName());
                            BigDecimal sum = AdcNumberFormatter.getDefault().setAmount(current).add(record.getAmount());
                            taxTotals.put(localTax.getName(), sum);
                        } else {
                            // the amount is split evenly between the local and the central tax account
                            BigDecimal current = (BigDecimal) taxTotals.get(localTax.getName());
                            BigDecimal sum = AdcNumberFormatter.getDefault().setAmount(current).add(converter.formatAmountDouble((double) (record.getAmount().doubleValue() / 2.0D)));
                            taxTotals.put(localTax.getName(), sum);
                            current = (BigDecimal) taxTotals.get(centralTax.getName());
                            sum = AdcNumberFormatter.getDefault().setAmount(current).add(converter.formatAmountDouble((double) (record.getAmount().doubleValue() / 2.0D)));
                            taxTotals.put(centralTax.getName(), sum);
                        }
                    }
                    // In tax-summary formats a record never gets a row of its own; only the
                    // per-account totals below print.
                    continue;
                }
                // Outside format types 5, 6, 10, 11 and 9 the record prints nothing.
                if (printOptions.getFormatType() != 5 && printOptions.getFormatType() != 6 && printOptions.getFormatType() != 10 && printOptions.getFormatType() != 11 && printOptions.getFormatType() != 9) {
                    continue;
                }

                // Alternate type 133 on an alternate print passes false where the other format
                // calls pass true.
                if (useSubDocumentType && printOptions.getAltType() == 133) {
                    if (StateCodes.getInstance().usesPlainTaxRows(printOptions.getAltType())) {
                        StateCodes.getInstance().appendTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), false, exchangeRate, document.getPlaceOfSupply(), document.getParty().getStateId());
                    } else {
                        StateCodes.getInstance().appendRateTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), false, exchangeRate, document.getPlaceOfSupply(), quantityTotal, document.getParty().getStateId());
                    }
                } else if (printOptions.getFormat() != 129 && printOptions.getFormat() != 289 && printOptions.getFormat() != 151 && printOptions.getFormat() != 196 && printOptions.getFormat() != 213 && printOptions.getFormat() != 191 && printOptions.getFormat() != 198 && printOptions.getFormat() != 133) {
                    BigDecimal amount = record.getAmount();
                    // For these formats an amount of type 1 is multiplied by the base amount, and
                    // in format 214 every amount is. Only the rate-based call receives this scaled
                    // value.
                    if (printOptions.getFormat() == 111 || printOptions.getFormat() == 224 || printOptions.getFormat() == 204 || printOptions.getFormat() == 255 || printOptions.getFormat() == 270 || printOptions.getFormat() == 283 || printOptions.getFormat() == 288 || printOptions.getFormat() == 282) {
                        amount = record.getAmountType() == 1 ? amount.multiply(getBaseAmount(printOptions)) : amount;
                    } else if (printOptions.getFormat() == 214) {
                        amount = amount.multiply(getBaseAmount(printOptions));
                    }

                    if (StateCodes.getInstance().usesPlainTaxRows(printOptions.getFormat())) {
                        StateCodes.getInstance().appendTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), true, exchangeRate, document.getPlaceOfSupply(), document.getParty().getStateId());
                    } else {
                        StateCodes.getInstance().appendRateTaxRows(record.getAccountId(), amount, record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), true, exchangeRate, document.getPlaceOfSupply(), quantityTotal, document.getParty().getStateId());
                    }
                } else if (StateCodes.getInstance().usesPlainTaxRows(printOptions.getFormat())) {
                    StateCodes.getInstance().appendTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), false, exchangeRate, document.getPlaceOfSupply(), document.getParty().getStateId());
                } else {
                    StateCodes.getInstance().appendRateTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), false, exchangeRate, document.getPlaceOfSupply(), quantityTotal, document.getParty().getStateId());
                }
                continue;
            }
            expText1.append("<TR><TD>").append(assignment.getName()).append("</TD>");
            if (printOptions.getFormat() == 278) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(record.getAmount(), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(record.getAmount(), "IV")).append("</TD>");
            }
        }

        // Cess prints when the summed balance is positive, with the last rate label.
        if (DateFormatter.nonNull(balanceAmount).doubleValue() > 0.0D) {
            expText1.append("<TR><TD>" + "Cess @ " + label + "</TD>");
            if (printOptions.getFormat() == 278) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(balanceAmount, catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(balanceAmount, "IV")).append("</TD>");
            }
        }

        // Per-account totals print in Hashtable order, which is not fixed.
        for (Map.Entry entry : (Set<Map.Entry>) taxTotals.entrySet()) {
            String taxName = (String) entry.getKey();
            expText1.append("<TR><TD>").append(taxName).append("</TD>");
            if (printOptions.getFormat() == 278) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format((BigDecimal) entry.getValue(), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount((BigDecimal) entry.getValue(), "IV")).append("</TD>");
            }
        }

        BigDecimal adjustmentTotal = BigDecimal.ZERO;
        StringBuilder adjustmentNames = new StringBuilder();
        // Each adjustment with an adjustment account prints that account and credit minus debit,
        // divided by the exchange rate to three places (times the base amount in format 214).
        // Example: credit 100, debit 0, rate 1 gives 100.000. Names are joined by " + ", so A and
        // B print as "A + B".
        if (document.getAdjustments() != null && !document.getAdjustments().isEmpty() && !printOptions.isAdjustmentsHidden()) {
            for (AdjustmentRecord adjustment : (Vector<AdjustmentRecord>) (Vector) document.getAdjustments()) {
                if (!(adjustment.getAdjustmentAccountId() > 0L)) {
                    continue;
                }

                String accountName = ((Account) catalog.getEntriesById().get(adjustment.getAdjustmentAccountId())).getName();
                adjustmentNames.append(accountName).append(" + ");
                expText1.append("<TR><TD>").append(accountName).append("</TD>");
                if (printOptions.getFormat() == 214) {
                    amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount((AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP)).multiply(DateFormatter.nonNull(getBaseAmount(printOptions))), "IV")).append("</TD>");
                    adjustmentTotal = adjustmentTotal.add(AdcNumberFormatter.getDefault().setAmount((AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP)).multiply(DateFormatter.nonNull(getBaseAmount(printOptions))), "IV"));
                } else if (printOptions.getFormat() == 278) {
                    amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format((AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP)), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
                    adjustmentTotal = adjustmentTotal.add(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP), "IV"));
                } else {
                    amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount((AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP)), "IV")).append("</TD>");
                    adjustmentTotal = adjustmentTotal.add(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP), "IV"));
                }
            }
        }

        // adjValues holds the summed converted adjustments; adjNames drops the trailing " + ".
        map.put("adjValues", adjustmentTotal);
        map.put("adjNames", adjustmentNames.toString().endsWith(" + ") ? adjustmentNames.toString().substring(0, adjustmentNames.length() - 3) : "");
        // Round-off prints only when non-zero, converted by the exchange rate.
        if (DateFormatter.compareAmounts(document.getRoundOff(), null) != 0) {
            expText1.append("<TR><TD>" + " Disc./ Roundoff " + "</TD>");
            if (printOptions.getFormat() == 278) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(document.getRoundOff().divide(exchangeRate, 3, RoundingMode.HALF_UP), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(document.getRoundOff().divide(exchangeRate, 3, RoundingMode.HALF_UP), "IV")).append("</TD>");
            }
        }

        expText1.append("<TR><TD><B>" + " Invoice Total " + "</B></TD></HTML>");
        // When the base amount is not 1, formats 111, 224, 255, 204 and 282 rebuild the total from
        // subtotal times base plus extra and other charges, adjustments and round-off. Other
        // formats multiply the bill total by the base. When the base is 1, the total is divided by
        // the exchange rate.
        if (DateFormatter.compareAmounts(getBaseAmount(printOptions), BigDecimal.ONE) != 0 && printOptions.getFormat() != 45 && printOptions.getFormat() != 215 && printOptions.getFormat() != 217) {
            if (printOptions.getFormat() == 111 || printOptions.getFormat() == 224 || printOptions.getFormat() == 255 || printOptions.getFormat() == 204 || printOptions.getFormat() == 282) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(document.getSubTotal()).multiply(getBaseAmount(printOptions)).add(AdcNumberFormatter.getDefault().setAmount(document.getExtraCharges())).add(AdcNumberFormatter.getDefault().setAmount(document.getOtherCharges())).add(AdcNumberFormatter.getDefault().setAmount(adjustmentTotal)).add(document.getRoundOff()), "IV")).append("</B></TD></HTML>");
            } else if (printOptions.getFormat() == 278) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(document.getTotal().multiply(DateFormatter.nonNull(getBaseAmount(printOptions))), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount(document.getTotal().multiply(DateFormatter.nonNull(getBaseAmount(printOptions))), "IV")).append("</B></TD></HTML>");
            }
        } else if (printOptions.getFormat() == 278) {
            amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format((document.getTotal().divide(exchangeRate, 3, RoundingMode.HALF_UP)), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
        } else {
            amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount((AdcNumberFormatter.getDefault().setAmount(document.getTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP)), "IV")).append("</B></TD></HTML>");
        }

        // Hotel formats subtract the advance: a total of 5000 with 2000 advance prints -2000 and
        // then 3000 net payable.
        if (printOptions.getFormat() == 131 || printOptions.getFormat() == 291) {
            BigDecimal advance = AdcNumberFormatter.getDefault().setAmount(document.getAdvance());
            expText1.append("<TR><TD><B>" + " Advance " + "</B></TD></HTML>");
            amountHtml.append("<TR><TD><B>").append("-").append(advance).append("</B></TD>");
            expText1.append("<TR><TD><B>" + " Net Payable " + "</B></TD></HTML>");
            amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(document.getTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP), "IV").subtract(advance)).append("</B></TD></HTML>");
        }
    }

    /**
     * A slab id of 0 returns an empty string. Any other id must have an entry in getTaxSlabsById.
     */
    private String taxSlabDescription(LineItem lineItem) {
        if (lineItem.getTaxSlabId() == 0L) {
            return "";
        } else {
            // Each non-excluded slab adds " (first second) ". Each value is shown only when
            // positive and is followed by "/= " for type 1 or "% " otherwise. Example: 5 of type 0
            // and 10 of type 1 give " (5% 10/= ) ", with the numbers formatted.
            Vector slabs = (Vector) catalog.getTaxSlabsById().get(lineItem.getTaxSlabId());
            String text = "<HTML>";

            for (int index = 0; index < slabs.size(); ++index) {
                TaxSlab slab;
                if (!(slab = (TaxSlab) slabs.elementAt(index)).isExcluded()) {
                    String firstPart = slab.getFirstValue().doubleValue() > 0.0D ? AdcNumberFormatter.getDefault().setAmount(slab.getFirstValue()) + (slab.getFirstValueType() == 1L ? "/= " : "% ") : "";
                    String secondPart = slab.getSecondValue().doubleValue() > 0.0D ? AdcNumberFormatter.getDefault().setAmount(slab.getSecondValue()) + (slab.getSecondValueType() == 1L ? "/= " : "% ") : "";
                    text = text + " (" + firstPart + secondPart + ") ";
                }
            }

            text = text + "</HTML>";
            return text;
        }
    }

    /**
     * Fills a report, logging a JRException and returning null for it; other exceptions pass to
     * the caller.
     */
    private static JasperPrint fillReport(JasperReport report, HashMap parameters, JRDataSource source) {
        JasperPrint print = null;

        try {
            print = JasperFillManager.fillReport(report, parameters, source);
        } catch (JRException e) {
            Logger.getLogger(DocumentLineBuilder.class.getName()).log(Level.SEVERE, (String) null, e);
        }

        return print;
    }

    private BigDecimal lookupTaxAmount(long itemId, long typeId, long styleId) {
        // Status 11 always gives zero. Otherwise the matching config request gives its special
        // amount when compareAmounts ranks it above null, else its default amount. No request
        // gives zero.
        if (document.getStatus() != 11) {
            ConfigRequestMessage priceRecord;
            if ((priceRecord = ComponentUtils.getInstance().findConfigRequest(typeId, itemId, styleId, document.getPriceListId())) != null) {
                return DateFormatter.compareAmounts(priceRecord.getSpecialAmount(), (BigDecimal) null) == 1 ? AdcNumberFormatter.getDefault().setAmount(priceRecord.getSpecialAmount()) : AdcNumberFormatter.getDefault().setAmount(priceRecord.getDefaultAmount());
            } else {
                return BigDecimal.ZERO;
            }
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Item label with no amount or text; the alternate flag is not passed on.
     */
    private String formatValue(PrintOptions printOptions, long itemId, long typeId, long styleId, boolean useAlternate) {
        return this.formatValueWithOptions(printOptions, itemId, typeId, styleId, false, (BigDecimal) null, (String) null);
    }

    private String formatValueWithOptions(PrintOptions printOptions, long itemId, long typeId, long styleId, boolean useAlternate, BigDecimal amount, String text) {
        // The label type comes from the alternate setting when requested, but the branch is picked
        // by the normal label type. Type 13 labels both parts "General". 31 shows the category
        // name, 32 the subgroup name, 40 the item rate rounded up, and 48 hides type and style
        // codes; others pass amount and text through.
        int labelType = useAlternate ? printOptions.getAlternateLabelType() : printOptions.getLabelType();
        if (printOptions.getLabelType() == 13) {
            return "" + converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, "General", "General");
        } else {
            switch (printOptions.getLabelType()) {
                case 31:
                    // A positive typeId must map to a Category in getTypesById. Zero or a
                    // negative id prints "General".
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, typeId > 0L ? ((Category) ClientSession.getInstance().getTypesById().get(typeId)).getName() : "General", DateFormatter.styleName(styleId, printOptions.isStyleCodeShown()));
                case 32:
                    // A positive style id must exist in getSubAccountsById; zero prints an empty
                    // style.
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, DateFormatter.typeName(typeId, printOptions.isTypeCodeShown()), styleId > 0L ? ((ItemGroupRecord) ClientSession.getInstance().getSubAccountsById().get(styleId)).getName() : "");
                default:
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, DateFormatter.typeName(typeId, printOptions.isTypeCodeShown()), DateFormatter.styleName(styleId, printOptions.isStyleCodeShown()), amount, text);
                case 40:
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, DateFormatter.typeName(typeId, printOptions.isTypeCodeShown()), styleId > 0L ? DateFormatter.styleName(styleId, printOptions.isStyleCodeShown()) : "", converter.ceilAmount(0, ComponentUtils.getInstance().itemRate(itemId, typeId, styleId, true)), (String) null);
                case 48:
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, DateFormatter.typeName(typeId, false), DateFormatter.styleName(styleId, false), amount, text);
            }
        }
    }

// Builds the printable line items of a document.
private void buildLines(Bill2 bill, PrintOptions options, boolean data) {

    // Builds one printable row per bill line, plus merged rows in aggregatedLines when merging is
    // on. The line vector is cloned so the loop is unaffected by changes to the bill's list. The
    // clone is shallow, though, so the line objects are the bill's own and are changed by
    // setOrder, setNote and setQuantity below.
    itemCount = 0;
    rowCount = 0;
    BigDecimal grossTotal = BigDecimal.ZERO;
    Vector stb = (Vector) bill.getItems().clone();

    // Alternate prints use the alternate type for every format check.
    int type = data ? options.getAltType() : options.getFormat();

    AccountItem accountItem = null;

    items = new Vector();
    aggregatedLines = new Hashtable<>();
    adjustmentTotal = BigDecimal.ZERO;
    netSaleTotal = BigDecimal.ZERO;
    grandTotal = BigDecimal.ZERO;
    balanceAmount = BigDecimal.ZERO;
    quantityTotal = BigDecimal.ZERO;
    label = "";
    config = null;

    // Outside secure mode the tax cache starts empty; in secure mode it keeps whatever it held
    // before.
    if (!ModeUtils.isSecureMode()) {
        itemCache = new Hashtable<>();
    }

    // Export formats take the bill's exchange rate when it is positive, else 1; other formats keep
    // the previous rate.
    if (type == 35 || type == 254 || type == 258 || type == 261 || type == 240 || type == 269 || options.getFormat() == 137) {
        this.exchangeRate = DateFormatter.compareAmounts(bill.getExchangeRate(), BigDecimal.ZERO) == 1 ? bill.getExchangeRate() : BigDecimal.ONE;
    }

    for (LineItem line : (Vector<LineItem>) stb) {

        // Tax ids are reset for each line, so after the loop they hold the last line's ids, or 0.
        defaultTax1Id = 0L;
        counter = 0L;
        boolean counted = false;
        LineItem e = new LineItem();
        ItemMaster itemMaster = (ItemMaster) catalog.getVoucherItemsById().get(line.getItemId());
        ItemUnit unit = (ItemUnit) catalog.getGroupsById().get(line.getUnitId());

        // Order is cleared unless the category code contains "SR".
        if (!StringUtils.containsAny(options.getCategoryCode(), new String[]{"SR"})) {
            line.setOrder(0L);
        }

        e.setLineNo(line.getLineNo());
        e.setUnitId(line.getUnitId());
        accountItem = (AccountItem) catalog.getStateBag().get(line.getItemKey());

        if (options.getFormat() == 120) {
            e.setDescription(this.formatValueWithOptions(options, line.getItemId(), line.getAccountId(), line.getSubAccountId(), false, line.getAmount(), accountItem != null ? accountItem.getAccountName() : "") + (line.getSubItem() != null ? " {" + this.taxSlabDescription(line.getSubItem()) + "}" : ""));
        } else if (options.getFormat() != 255 && options.getFormat() != 274) {
            e.setDescription(this.formatValueWithOptions(options, line.getItemId(), line.getAccountId(), line.getSubAccountId(), data, line.getAmount(), accountItem != null ? accountItem.getAccountName() : ""));
        } else {
            // The replace text is quoted for replaceFirst, so only its first literal occurrence
            // is removed.
            e.setName(this.formatValueWithOptions(options, line.getItemId(), line.getAccountId(), line.getSubAccountId(), data, line.getAmount(), accountItem != null ? accountItem.getAccountName() : "").replaceFirst(Pattern.quote(line.getReplaceText()), "").trim());
            e.setDescription(line.getReplaceText());
        }

        // Balance amounts add up for the cess row.
        balanceAmount = balanceAmount.add(DateFormatter.formatAmount(line.getBalanceAmount()));

        if (GstTypes.getInstance().hasRateId(line.getRateId())) {
            StateCodes.getInstance();
            label = ComponentUtils.describeId(line.getRateId());
        }

        if (type == 207) {
            line.setNote((line.getRemarks() != null ? line.getRemarks() : "") + (line.getStoreId() > 0L ? (" " + ((CfItem) this.catalog.getShelvesById().get(line.getStoreId())).getCaption()) : " Store"));
        }

        if (type == 261) {
            e.setPeriodStart(line.getPeriodStart());
            e.setPeriodEnd(line.getPeriodEnd());
        }

        // Merging formats in merged mode show "Nett" or the config request's group as the unit;
        // all other formats look up a config request. A request with a rate marks the unit "(%)",
        // and the pre-tax amount is quantity times rate over 100, so 10 at 5 gives 0.5. Otherwise
        // the unit is marked "(Q)" and the amount is unit quantity times factor.
        if (!(type == 16 || type == 71 || type == 75 || type == 210 || type == 177 || type == 136 || type == 174 || type == 175 || type == 203 || type == 100 || type == 226) || (data ? !options.isAltFlag() : !options.isMergedPrint())) {
            if (bill.getDocumentMode() != 11) {
                ConfigRequestMessage request;
                request = ComponentUtils.getInstance().findConfigRequest(line.getItemId(), bill.getPartyId(), bill.getBranchId(), bill.getSourceId());
                if (request != null) {
                    e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getGroupName() + (request != null ? (DateFormatter.compareAmounts(request.getRate(), null) == 1 ? "(%)" : "(Q)") : ""));
                    e.setAmountBeforeTax(DateFormatter.formatAmount(DateFormatter.compareAmounts(request.getRate(), null) == 1 ? line.getQuantity().multiply(request.getRate()).divide(new BigDecimal(100)) : line.getUnitQty().multiply(DateFormatter.formatAmount(request.getFactor()))));
                } else {
                    e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getGroupName());
                    e.setAmountBeforeTax(DateFormatter.formatAmount(line.getAmountBeforeTax()));
                    if (line.getBatchId() > 0L) {
                        if (type == 59) {
                            e.setBatchId(line.getBatchId());
                        } else {
                            // Format 59 keeps the batch id; other formats store 0 for a
                            // percent-rate batch and 1 otherwise.
                            e.setBatchId(DateFormatter.isPercentRate(line.getBatchId()) ? 0L : 1L);
                        }
                    }
                }
            } else {
                e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getGroupName());
            }
        } else {
            ConfigRequestMessage request = ComponentUtils.getInstance().findConfigRequest(itemMaster.getId(), bill.getPartyId(), bill.getBranchId(), bill.getSourceId());
            if (request == null) {
                e.setUnit("Nett");
            } else {
                e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(request.getItemIdRef())).getGroupName());
            }
        }

        if (type == 59) {
            e.setAmountBeforeTax(DateFormatter.formatAmount(line.getAmountBeforeTax()));
        }

        // These formats keep the tax stored on the line; others look it up by party, item and
        // branch.
        if (options.getFormat() == 94 || type == 165 || options.getFormat() == 178 || type == 232 || options.getFormat() == 110 || options.getFormat() == 276) {
            e.setTaxAmount(line.getTaxAmount());
        } else {
            itemMaster.getGroupId();
            e.setTaxAmount(this.lookupTaxAmount(bill.getPartyId(), line.getItemId(), bill.getBranchId()));
        }

        e.setItemId(line.getItemId());
        e.setAccountId(line.getAccountId());
        e.setTypeLabel(this.converter.typeLabel(line.getAccountId()));
        e.setStyleLabel(this.converter.styleLabel(line.getSubAccountId()));
        e.setSubAccountId(line.getSubAccountId());

        if (options != null && options.isShowUnit()) {
            // Unit 21 uses the item's own unit symbol.
            if (line.getUnitId() == 21L) {
                e.setUnitSymbol(itemMaster.getUnit());
            } else {
                e.setUnitSymbol(unit.getCode());
            }
        }

        // Description formats print the item's description and name. 255 joins the two, 197
        // without codes blanks the name, and the group label is appended when shown. "General"
        // type and style labels print empty.
        if (type == 197 || type == 231 || type == 278 || type == 235 || type == 206 || type == 255 || type == 198) {
            e.setDescription(itemMaster.getDescription());

            if (type == 255) {
                e.setName(StringUtils.normalize(itemMaster.getName()) + " " + e.getDescription());
            } else if (type == 197 && !options.isShowCode()) {
                e.setName("");
            } else {
                e.setName(itemMaster.getName());
            }

            String group;
            if (options.isShowGroup() && e.getAccountId() > 0L) {
                group = (((Category) catalog.getTypesById().get(e.getAccountId())).getLabel());
                if (group != null && !group.isEmpty()) {
                    e.setName((e.getDescription() != null ? e.getDescription() : "") + " " + group);
                }
            }

            e.setTypeLabel(DateFormatter.typeName(line.getAccountId(), false).equals("General") ? "" : DateFormatter.typeName(line.getAccountId(), false));
            e.setStyleLabel(DateFormatter.styleName(line.getSubAccountId(), false).equals("General") ? "" : " " + DateFormatter.styleName(line.getSubAccountId(), false));
        }

        // Converts the amount to foreign currency: 8000 at a rate of 80 gives 100.000.
        e.setAmount(DateFormatter.formatAmount(line.getAmount().divide(exchangeRate, 3, RoundingMode.HALF_UP)));

        if (type == 88 || type == 89) {
            ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(line.getItemId());
            e.setTypeLabel(this.converter.typeLabel(line.getAccountId()));
            e.setSubText(bill.getExtraInfo().getRefNo() != null ? bill.getExtraInfo().getRefNo() : "");
            e.setSpecNote(item.getName());
        }

        if (type == 187) {
            String type1 = DateFormatter.typeName(line.getAccountId(), false).equals("General") ? "" : DateFormatter.typeName(line.getAccountId(), false);
            e.setTypeLabel(type1 + (DateFormatter.styleName(line.getSubAccountId(), false).equals("General") ? "" : " " + DateFormatter.styleName(line.getSubAccountId(), false)));
        }

        // The rate comes from a source chosen by format: amount times base, the party's unit cost,
        // the item rate, or the line's net amount.
        if (type == 45 || type == 215 || type == 271 || type == 217) {
            e.setRate(DateFormatter.formatAmount(DateFormatter.nonNull(line.getAmount()).multiply(DateFormatter.nonNull(getBaseAmount(options)))));
        } else if (type == 3 && options.isNetFirst()) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setRate(lookup.getUnitCost((Account) this.catalog.getEntriesById().get(bill.getPartyId()), (ItemMaster) this.catalog.getVoucherItemsById().get(line.getItemId())));
        } else if (type == 165 || type == 214 || type == 281 || type == 215 || type == 217 || type == 270 || type == 290 || type == 283 || type == 288 || type == 173) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setRate(lookup.itemRate(itemMaster.getId(), line.getAccountId(), line.getSubAccountId(), true));
        } else {
            e.setRate(DateFormatter.formatAmount(line.getNetAmount()));
        }

        e.setQuantity(DateFormatter.formatAmount(line.getQuantity()));
        e.setCgstAmount(DateFormatter.formatAmount(line.getCgstAmount()));
        e.setSgstAmount(DateFormatter.formatAmount(line.getSgstAmount()));
        e.setBatchId(line.getFlag());
        e.setNote(line.getIgstAmount());
        // Replaces any name set above with the line's own name.
        e.setName(line.getName());

        if ((type == 113) || (type == 204 || type == 282 || type == 270 || type == 283 || type == 288)) {
            e.setCgstAmount(DateFormatter.formatAmount(line.getCgstAmount()).multiply(getBaseAmount(options)));
            e.setSgstAmount(DateFormatter.formatAmount(line.getSgstAmount()).multiply(getBaseAmount(options)));
        }

        if (type != 215 && type != 271 && type != 217) {

            // A base amount other than 1 scales amount, quantity and the first tax, except in the
            // three excluded formats. Formats 204 and 282 instead zero the first tax for a ledger
            // with type code -2.
            if (DateFormatter.compareAmounts(getBaseAmount(options), BigDecimal.ONE) != 0) {
                if (type == 45) {
                    e.setRate(DateFormatter.formatAmount(DateFormatter.nonNull(line.getAmount()).multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                } else {
                    e.setAmount(DateFormatter.formatAmount(DateFormatter.nonNull(line.getAmount()).multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                    e.setQuantity(DateFormatter.formatAmount(line.getQuantity().multiply(DateFormatter.nonNull(getBaseAmount(options)))));

                    if (type == 122) {
                        e.setCgstAmount(DateFormatter.formatAmount(line.getCgstAmount().multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                        e.setSgstAmount(DateFormatter.formatAmount(line.getSgstAmount().multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                    }
                }

                if (type == 204 || type == 282) {
                    AccountAssignment nett = (AccountAssignment) ClientSession.getInstance().getDetailsById().get(line.getLedgerId());
                    if (nett.getTypeCode() == -2L) {
                        e.setCgstAmount(BigDecimal.ZERO);
                    }
                } else {
                    e.setCgstAmount(DateFormatter.formatAmount(DateFormatter.nonNull(line.getCgstAmount()).multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                }
            }
        }

        // The gross total is quantity plus both taxes, e.g. 100 + 9 + 9 = 118; a positive gross
        // total highlights the row.
        grossTotal = DateFormatter.formatAmount(line.getQuantity()).add(DateFormatter.nonNull(line.getCgstAmount())).add(DateFormatter.nonNull(line.getSgstAmount()));
        e.setTotal(DateFormatter.formatAmount(grossTotal));
        GstTypes.getInstance();
        e.setAddress(GstTypes.getHsnDescription(itemMaster.getHsnId()));

        if (DateFormatter.compareAmounts(grossTotal, BigDecimal.ZERO) == 1) {
            e.markHighlight();
        }

        // A shown remark becomes the note. Outside the listed formats, it also makes this line
        // count as an extra printed row.
        if (line.getRemarks() != null && line.getRemarks().trim().length() > 0 && (data ? options.isAltShowRemarks() : options.isShowRemarks())) {
            e.setNote(line.getRemarks().trim());
            counted = (!(type == 21 || type == 157 || type == 275 || type == 160 || type == 262 || type == 276 || type == 273 || type == 140));
        } else {
            e.setNote((String) null);
        }

        // The first tax is summed per ledger in the cache, but a negative amount under negative
        // mode 9 goes to key 0. Example: two lines on one ledger with 9 and 4.5 leave a record of
        // 13.5 with their quantities summed.
        if (line.getLedgerId() > 0L) {
            defaultTax1Id = line.getLedgerId();
            if (!ModeUtils.isSecureMode()) {
                if ((itemCache.get(DateFormatter.compareAmounts(line.getCgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : defaultTax1Id)) == null) {
                    AdjustmentRecord record = new AdjustmentRecord();
                    record.setRefId(defaultTax1Id);
                    record.setType(1);
                    record.setAmount(line.getCgstAmount());
                    record.setQuantity(line.getQuantity());
                    itemCache.put(DateFormatter.compareAmounts(line.getCgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : defaultTax1Id, record);

                } else {
                    AdjustmentRecord record = itemCache.get(DateFormatter.compareAmounts(line.getCgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : defaultTax1Id);
                    record.setAmount(record.getAmount().add(line.getCgstAmount()));
                    record.setQuantity(record.getQuantity().add(line.getQuantity()));
                }
            }
        }

        e.setLedgerId(line.getLedgerId());

        // The second tax is summed per rate id the same way; its quantity is the line quantity
        // plus the first tax.
        if (line.getRateId() > 0L) {
            BigDecimal qtySum = DateFormatter.formatAmount(line.getQuantity().add(DateFormatter.formatAmount(line.getCgstAmount())));
            counter = line.getRateId();

            if (!ModeUtils.isSecureMode()) {
                if ((itemCache.get(DateFormatter.compareAmounts(line.getSgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : counter)) == null) {
                    AdjustmentRecord record = new AdjustmentRecord();
                    record.setRefId(counter);
                    record.setType(2);
                    record.setAmount(line.getSgstAmount());
                    record.setQuantity(qtySum);
                    itemCache.put(DateFormatter.compareAmounts(line.getSgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : counter, record);
                } else {
                    AdjustmentRecord record = (AdjustmentRecord) itemCache.get(DateFormatter.compareAmounts(line.getSgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : counter);
                    record.setAmount(record.getAmount().add(line.getSgstAmount()));
                    record.setQuantity(record.getQuantity().add(qtySum));
                }
            }
        }

        e.setRemarkText((line.getLedgerId() > 0L || line.getRateId() > 0L) ? (((line.getLedgerId() > 0L ? this.converter.rateLabel(options, Long.valueOf(line.getLedgerId())) : "") + (line.getRateId() > 0L ? " [ " + this.converter.rateLabel(options, Long.valueOf(line.getRateId())) + " ]" : "")).trim()) : "N/A");

        if (type == 110 || type == 276 || type == 232 || type == 178 || type == 270 || type == 290 || type == 283 || type == 288 || type == 165) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setTaxLabel(lookup.describeId(line.getRateId()));
            lookup = ComponentUtils.getInstance();
            e.setOldName(lookup.describeId(line.getLedgerId()));
        } else {
            e.setTaxLabel(this.converter.rateLabel(options, Long.valueOf(line.getRateId())));
            e.setOldName(this.converter.rateLabel(options, Long.valueOf(line.getLedgerId())));
        }

        AccountAssignment asg;
        // These formats show the rate with two decimals, rounding half up (mode 4), so 18 becomes
        // "18.00 %".
        if (type == 125 || type == 161 || type == 185 || type == 233) {
            if ((asg = (AccountAssignment) ClientSession.getInstance().getDetailsById().get(line.getRateId())) != null) {
                e.setTaxLabel(asg.getRate().setScale(2, 4) + " %");
            }
        }

        if (type == 185) {
            e.setName(itemMaster.getName());
        }

        e.setRateId(line.getRateId());
        // Percent is the gross amount over the unit quantity to four places: 1180 over 10 gives
        // 118.0000.
        e.setPercent(DateFormatter.formatAmount(DateFormatter.nonNull(line.getGrossAmount()).divide(DateFormatter.nonNull(line.getUnitQty()), 4, RoundingMode.HALF_UP)));

        if (line.getMasterRef() > 0L) {
            e.setNote((line.getRemarks() != null ? line.getRemarks().trim() : "") + " [ " + AppContext.getInstance().getMasterName(line.getMasterRef()) + " ]");
        }

        // The row keeps the original item id, which the merge key below uses.
        e.setItemId(line.getOriginalItemId());
        e.setSubText(this.converter.roundAmount(unit.getDecimalPlaces(), line.getUnitQty()));
        e.setRemarkText(this.converter.roundAmount(0, line.getCharge()));

        if (type == 100 || type == 226 || type == 175 || type == 203 || type == 174) {
            e.setRemarkText((line.getLedgerId() > 0L || line.getRateId() > 0L) ? (((line.getLedgerId() > 0L ? this.converter.rateLabel(options, Long.valueOf(line.getLedgerId())) : "") + (line.getRateId() > 0L ? this.converter.rateLabel(options, Long.valueOf(line.getRateId())) : "")).trim()) : "N/A");
        }

        if (type == 20) {
            e.setNote((line.getRemarks() == null ? "" : (line.getRemarks() + " - ")) + e.getStatus());
        } else {
            if (type == 46 || type == 256 || type == 281 || type == 48 || type == 273 || type == 50) {
                e.setNote(DateFormatter.bracketLabel(DateFormatter.typeName(line.getAccountId(), options.isShowGroup()), DateFormatter.styleName(line.getSubAccountId(), options.isShowParty())) + ((line.getRemarks() == null ? "" : " - " + line.getRemarks()).trim()));
                e.setDescription(formatValue(options, line.getItemId(), 0L, 0L, false));
            } else {
                if (type == 56) {
                    e.setNote(DateFormatter.typeName(line.getAccountId(), false));
                    e.setRate(DateFormatter.nonNull(ComponentUtils.getInstance().prepareRates(line.getItemId(), line.getAccountId(), line.getSubAccountId())));
                    e.setDescription(formatValue(options, line.getItemId(), 0L, 0L, false));
                } else if (type == 59) {
                    e.setSpecNote(this.taxSlabDescription(line));
                } else if (type == 201) {
                    ComponentUtils lookup = ComponentUtils.getInstance();
                    e.setRate(lookup.itemRate(itemMaster.getId(), line.getAccountId(), line.getSubAccountId(), true));
                    e.setAmountBeforeTax(DateFormatter.formatAmount(DateFormatter.formatAmount(line.getAmount()).subtract(DateFormatter.formatAmount(e.getNetAmount()))));
                }
            }
        }

        if (type == 122) {
            e.setRate(DateFormatter.formatAmount(line.getAmount()));
        }

        // Format 224 backs the tax out of the amount as amount / (100 + rate) x 100, so 118 at 18
        // gives 100.000.
        if (type == 224) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            TaxAssignment asg2 = lookup.rateAssignment((Account) ClientSession.getInstance().getEntriesById().get(
                    bill.getPartyId()),
                    (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(
                            line.getItemId()),
                    line.getAccountId(),
                    line.getSubAccountId(),
                    1);
            BigDecimal rate = BigDecimal.ZERO;
            if (asg2 != null) {
                rate = asg2.getRate();
            }

            e.setTaxAmount(DateFormatter.formatAmount(rate.abs()));
            e.setRate(DateFormatter.formatAmount(e.getAmount().divide(DateFormatter.parseAmount("100").add(rate), 3, RoundingMode.HALF_UP).multiply(DateFormatter.parseAmount("100"))));
        }

        if (counted && (type != 12 && type != 207)) {
            rowCount++;
        }

        // Template type 13 appends the markup over net as a percent, so amount 110 over net 100
        // gives about (10% ). It also appends the HSN code when there is one.
        if (options.getTemplateType() == 13) {
            e.setDescription(e.getReplaceText() + " " + (!(DateFormatter.compareAmounts(e.getNetAmount(), null) == 0 || DateFormatter.compareAmounts(e.getNetAmount(), e.getAmount()) == 0) ? "(" + DateFormatter.formatAmount(DateFormatter.nonNull(e.getAmount()).subtract(DateFormatter.nonNull(e.getNetAmount())).divide(e.getNetAmount(), 4, RoundingMode.HALF_UP)
                    .multiply(new BigDecimal(100))) + "% )" : "") + (itemMaster.getHsnId() > 0L ? (" {HSN:" + AppContext.getInstance().getHsn(itemMaster.getHsnId()).getCode() + "}") : ""));
        }
        if (type == 98) {
            e.setName(formatValue(options, line.getItemId(), 0L, 0L, false));
        }
        // Shows the store name, or "Store" when the line has none or the store is unknown.
        if (type == 101 || options.getFormat() == 104) {
            if (line.getStoreId() == 0L || this.catalog.getEntriesById().get(line.getStoreId()) == null) {
                e.setSubText("Store");
            } else {
                e.setSubText(((Account) this.catalog.getEntriesById().get(line.getStoreId())).getName());
            }

            e.setRate(DateFormatter.formatAmount(itemMaster.getOpeningBalance()));
        }

        if (type == 167 || type == 168) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setOldName(lookup.describeId(line.getRateId()));
            // IGST for inter-state supply, GST otherwise.
            if (GstTypes.getInstance().computeTaxDetailsFor(getDueAmount(true),
                    false,
                    bill.getPlaceId(),
                    bill.getExtraInfo().getPartyId()).isInterState()) {
                e.setTaxLabel("IGST");
            } else {
                e.setTaxLabel("GST");
            }
        }

        if (type == 207) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setTaxLabel(lookup.describeId(counter));
        }

        AccountAssignment param;

        // These formats label both taxes, and 115 and 120 subtract the first tax's rate from the
        // amount. Within a state, an 18 rate prints as 9.
        if (type == 113 || type == 171 || type == 134 || type == 120 || type == 127 || type == 267 || type == 248 || type == 117 || type == 154 || type == 183 || type == 123 || type == 140 || type == 274 || type == 262 || type == 201 || type == 148 || type == 158 || type == 115) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setOldName(lookup.describeId(defaultTax1Id));
            lookup = ComponentUtils.getInstance();
            e.setTaxLabel(lookup.describeId(counter));
            AccountAssignment another = ClientSession.getInstance().findAssignmentById(defaultTax1Id);

            if (type == 115 || type == 120) {
                e.setAmount(DateFormatter.formatAmount(e.getAmount()).subtract(DateFormatter.formatAmount(another.getRate())));
            }

            if (!GstTypes.getInstance().computeTaxDetailsFor(getDueAmount(true), false, bill.getPlaceId(), bill.getExtraInfo().getPartyId()).isInterState()) {
                AccountAssignment tax = ClientSession.getInstance().findAssignmentById(counter);
                // Within a state the rate is shown split in half between its two parts
                GstTypes.getInstance();
                if (GstTypes.isRateEntry(another)) {
                    e.setOldName(this.converter.formatAmountDouble(another.getRate().doubleValue() / 2.0).toString());
                }
                GstTypes.getInstance();
                if (GstTypes.isRateEntry(tax)) {
                    e.setTaxLabel(this.converter.formatAmountDouble(tax.getRate().doubleValue() / 2.0).toString());
                }
            }
        }

        // These formats recompute the first tax through computeRate. With a non-zero city
        // component, the tax amount is the difference, and 213 adds it back.
        if (type == 191 || type == 213 || type == 198) {
            if ((param = (AccountAssignment) ClientSession.getInstance().getDetailsById().get(defaultTax1Id)) != null) {
                e.setOldName(param.getLabel());
                BigDecimal tmp = DateFormatter.formatAmount(line.getCgstAmount());
                e.setCgstAmount(ComponentUtils.getInstance().computeRate(DateFormatter.nonNull(line.getGrossAmount()), DateFormatter.formatAmount(line.getUnitQty()), param.getLabel(), false, DateFormatter.formatAmount(line.getCgstAmount()), true));
                Vector cityTaxVec;
                if ((cityTaxVec = this.catalog.getTaxComponents(line.getLedgerId())) != null) {
                    for (int k = 0; k < cityTaxVec.size(); ++k) {
                        TaxRate citytax = (TaxRate) cityTaxVec.elementAt(k);
                        if (DateFormatter.compareAmounts(citytax.getRate(), null) != 0) {
                            e.setTaxAmount(DateFormatter.formatAmount(tmp.subtract(e.getCgstAmount())));
                        } else {
                            e.setTaxAmount(tmp);
                        }
                    }
                    if (type == 213) {
                        e.setCgstAmount(DateFormatter.formatAmount(e.getCgstAmount()).add(DateFormatter.formatAmount(e.getTaxAmount())));
                    }
                }
            }
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setTaxLabel(lookup.describeId(counter));
            e.setSgstAmount(DateFormatter.formatAmount(line.getSgstAmount()));
        }

        // Export formats show the first tax per unit in foreign currency: 90 over 10 units at rate
        // 1 gives 9.000.
        if (type == 35 || type == 254 || type == 258 || type == 240 || type == 269 || type == 261) {
            e.setAmountBeforeTax(DateFormatter.formatAmount(DateFormatter.nonNull(line.getCgstAmount()).divide(DateFormatter.nonNull(line.getUnitQty().multiply(this.exchangeRate)), 3, RoundingMode.HALF_UP)));
        }

        if (type == 137) {
            e.setRate(DateFormatter.formatAmount(line.getAmount()));
        }

        if (type == 129 || type == 289 || type == 196 || type == 151 || type == 64) {
            e.setAmount(DateFormatter.formatAmount(line.getAmount().setScale(10, 4)));
        }

        if (type == 151 || type == 64) {
            e.setRate(DateFormatter.formatAmount(ComponentUtils.getInstance().prepareRates(line.getItemId(), line.getAccountId(), line.getSubAccountId())));
        }

        if (type == 90 || type == 109) {
            ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(line.getItemId());
            e.setRemarkText(item.getName());
            e.setSubText(item.getSubText());
            e.setTypeLabel(this.converter.typeLabel(line.getAccountId()).equalsIgnoreCase("General") ? "" : this.converter.typeLabel(line.getAccountId()));
            e.setStyleLabel(this.converter.styleLabel(line.getSubAccountId()).equalsIgnoreCase("General") ? "" : this.converter.styleLabel(line.getSubAccountId()));
            this.catalog.getVoucherItemsById().get(line.getItemId());
            e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getGroupName() + (((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getNote() != null ? "{" + ((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getNote() + "}" : ""));
        }

        Vector<DimensionEntry> childs;
        // Format 207 takes rate, length, breadth and pieces from the dimension children and prints
        // them as whole numbers, so 12.5, 4 and 3 print as "12 x 4 x 3".
        if (type == 207) {
            if ((childs = line.getChildren()) != null) {

                e.setRate(DateFormatter.formatAmount(childs.stream().filter(entry -> {
                    ComponentUtils cu = ComponentUtils.getInstance();
                    String name = cu.getAttributeName(entry.getId());
                    if (name.equals("Rate")) {
                        return true;
                    }
                    return false;
                }).findFirst().orElse(new DimensionEntry()).getValue()));

                DimensionEntry l = (DimensionEntry) childs.stream().filter(entry -> {
                    ComponentUtils cu = ComponentUtils.getInstance();
                    String name = cu.getAttributeName(entry.getId());
                    if (name.equals("Length")) {

                        return true;
                    }

                    return false;
                }).findFirst().orElse(new DimensionEntry());

                DimensionEntry b = (DimensionEntry) childs.stream().filter(entry -> {
                    ComponentUtils cu = ComponentUtils.getInstance();
                    String name = cu.getAttributeName(entry.getId());
                    if (name.equals("Breadth")) {

                        return true;
                    }

                    return false;
                }).findFirst().orElse(new DimensionEntry());

                DimensionEntry p = (DimensionEntry) childs.stream().filter(entry -> {
                    ComponentUtils cu = ComponentUtils.getInstance();
                    String name = cu.getAttributeName(entry.getId());
                    if (name.equals("Pcs")) {

                        return true;
                    }

                    return false;
                }).findFirst().orElse(new DimensionEntry());

                e.setSubText(DateFormatter.formatAmount(l.getValue()).intValue() + " x " + DateFormatter.formatAmount(b.getValue()).intValue() + " x " + DateFormatter.formatAmount(p.getValue()).intValue());
                e.setChildren(childs);

            }
        }

        if (type == 230 || type == 286 || type == 284) {
            ComponentUtils.getInstance().applyPrintFields(e, options);
        }

        // In detailed mode a line with children is replaced by its charge rows, and the row itself
        // is not added; a line without children adds nothing.
        if (this.catalog.getSettings().isDetailed()) {
            if (line.getChildren() != null && line.getChildren().size() > 0) {
                this.addChargeLines(line.getChildren(), line, options);
            }
        } else {
            items.add(e);
        }

        // The totals use the row's quantity column and its charge value.
        quantityTotal = quantityTotal.add(e.getCharge());
        grandTotal = grandTotal.add(e.getQuantity());
        netSaleTotal = netSaleTotal.add(e.getQuantity());

        // Document modes 7 and 12 remember the line's tax account and add its tax (mode 7) or
        // pre-tax amount (mode 12) to adjustmentTotal.
        if ((bill.getDocumentMode() == 7 || bill.getDocumentMode() == 12) && (param = (AccountAssignment) this.catalog.getDetailsById().get(bill.getDocumentMode() == 7 ? line.getAccountRefId() : line.getBatchId())) != null) {
            config = param;
            adjustmentTotal = adjustmentTotal.add(DateFormatter.nonNull(bill.getDocumentMode() == 7 ? line.getTaxAmount() : line.getAmountBeforeTax()));
        }

        if (type == 232) {
            e.setNote(line.getRemarks());
        }

        if (type == 235) {
            // Format 235 prints a net-priced item's quantity in the tax column and shows zero
            // quantity.
            if (isNetPriced(e)) {
                e.setTaxAmount(DateFormatter.formatAmount(line.getQuantity()));
                e.setQuantity(this.converter.formatAmountText("0"));
            } else {
                e.setQuantity(DateFormatter.formatAmount(line.getQuantity()));
                e.setTaxAmount(this.converter.formatAmountText("0"));
            }
        }

        // Lines sharing the same key are merged into one printed line
        if ((data ? options.isAltFlag() : options.isMergedPrint()) && (type != 16 && type != 71 && type != 136 && type != 259 && type != 56 && type != 177)) {
            // Both tax assignments must exist, since their rates go into the key.
            AccountAssignment item1 = null;
            AccountAssignment item2;
            e.setOrder(line.getOrder());
            item1 = (AccountAssignment) this.catalog.getDetailsById().get(line.getLedgerId());
            item2 = (AccountAssignment) this.catalog.getDetailsById().get(line.getRateId());

            String key = type == 207 ? buildDimensionKey(e) : this.converter.transactionLine(e.getItemId(), e.getAccountId(), e.getSubAccountId(), e.getRemarks(), e.getAmount(), item1.getRate(), item2.getRate());
            if (this.catalog.getSettings().getPrintMode() != 4 && (type != 46 && type != 256 && type != 281 && type != 48 || type == 50)) {
                e.setNote((String) null);
            }

            // The first line of a key is stored. A later line is added into a deep copy of the
            // stored row, which then replaces it, keeping the smaller order and the summed charge
            // and quantity.
            if (aggregatedLines.get(key) == null) {
                if (counted) {
                    itemCount++;
                }
                aggregatedLines.put(key, e);
            } else {
                LineItem item;
                item = (LineItem) WindowPlacement.deepCopy((LineItem) aggregatedLines.get(key));

                if (item.getOrder() > e.getOrder()) {
                    item.setOrder(e.getOrder());
                }

                BigDecimal t3 = DateFormatter.nonNull(item.getCharge()).add(DateFormatter.nonNull(e.getCharge()));

                item.setSubText(this.converter.roundAmount(unit.getDecimalPlaces(), t3));
                item.setQuantity(DateFormatter.formatAmount(DateFormatter.nonNull(item.getQuantity()).add(DateFormatter.nonNull(e.getQuantity()))));

                if (type == 19 || type == 19 || type == 53 || type == 193 || type == 110 || type == 276 || type == 232 || type == 178 || type == 165 || type == 34 || type == 100 || type == 226 || type == 174 || type == 175 || type == 203 || type == 113 || type == 191 || type == 198 || type == 171 || type == 158 || type == 127 || type == 267 || type == 248 || type == 117 || type == 162 || type == 257 || type == 234 || type == 204 || type == 282 || type == 270 || type == 290 || type == 283 || type == 288 || type == 123) {
                    item.setCgstAmount(DateFormatter.formatAmount(DateFormatter.nonNull(item.getCgstAmount()).add(DateFormatter.nonNull(e.getCgstAmount()))));
                    item.setSgstAmount(DateFormatter.formatAmount(DateFormatter.nonNull(item.getSgstAmount()).add(DateFormatter.nonNull(e.getSgstAmount()))));
                }

                // These formats sum unit quantity; others, except 207, add 1 per merged line, so
                // the field counts the lines.
                if (50 == type || 46 == type || 256 == type || 281 == type || 48 == type || 44 == type || 266 == type || 247 == type || 260 == type || 214 == type || 215 == type || 217 == type || 173 == type || 157 == type || 275 == type || 218 == type || 216 == type || 211 == type || type == 204 || type == 282 || type == 270 || type == 290 || type == 283 || type == 288 || type == 189 || type == 195 || type == 197 || type == 235 || type == 231 || type == 278 || 228 == type || 229 == type || 206 == type || 241 == type || 187 == type || 77 == type || 53 == type || 209 == type || 205 == type || 194 == type || type == 230 || type == 286 || type == 284 || type == 166) {
                    item.setUnitQty(DateFormatter.nonNull(item.getUnitQty()).add(DateFormatter.nonNull(e.getUnitQty())));
                } else if(type != 207){
                    item.setUnitQty(item.getUnitQty().add(BigDecimal.ONE));
                }

                if (type == 191 || type == 198) {
                    item.setTaxAmount(DateFormatter.formatAmount(item.getTaxAmount()).add(DateFormatter.formatAmount(e.getTaxAmount())));
                }
                
                Vector<DimensionEntry> param1;
                // Format 207 merges pieces: the stored Pcs entry is replaced by the sum, so 3 and
                // 2 become 5, and the text uses the new line's length and breadth.
                if(type == 207 && (param1 = item.getChildren())!=null){
                    
                    DimensionEntry pc = (DimensionEntry) param1.stream().filter(entry -> {
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.getAttributeName(entry.getId());
                        if (name.equals("Pcs")) {

                            return true;
                        }

                        return false;
                    }).findFirst().orElse(new DimensionEntry());

                    Vector<DimensionEntry> children = line.getChildren();
                    DimensionEntry l = (DimensionEntry) children.stream().filter(entry -> {
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.getAttributeName(entry.getId());
                        if (name.equals("Length")) {

                            return true;
                        }

                        return false;
                    }).findFirst().orElse(new DimensionEntry());

                    DimensionEntry b = (DimensionEntry) children.stream().filter(entry -> {
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.getAttributeName(entry.getId());
                        if (name.equals("Breadth")) {

                            return true;
                        }

                        return false;
                    }).findFirst().orElse(new DimensionEntry());
                    
                    DimensionEntry pcs = (DimensionEntry) children.stream().filter(entry -> {
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.getAttributeName(entry.getId());
                        if (name.equals("Pcs")) {

                            return true;
                        }

                        return false;
                    }).findFirst().orElse(new DimensionEntry());

                   item.setSubText(DateFormatter.formatAmount(l.getValue()).intValue() + " x " + DateFormatter.formatAmount(b.getValue()).intValue() + " x " + DateFormatter.formatAmount(pc.getValue()).add(DateFormatter.formatAmount(pcs.getValue())).intValue());
                   
                    
                    param1.removeIf(entry->{
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.getAttributeName(entry.getId());
                        if (name.equals("Pcs")) {

                            return true;
                        }

                        return false;
                    });
                    
                    pcs.setValue(DateFormatter.formatAmount(pc.getValue()).add(DateFormatter.formatAmount(pcs.getValue())));
                    param1.add(pcs);
                    item.setChildren(param1);
                }
                aggregatedLines.put(key, item);
            }
        }
        // The bill's own line keeps a formatted quantity.
        line.setQuantity(DateFormatter.formatAmount(line.getQuantity()));
    }
}



// Builds the printed line rows of a bill: detail rows, summary rows, grouped rows and rows of renamed
// entries, plus small helpers.
    private boolean isNetPriced(com.as.common.LineItem lineItem)
    {
        // True only when the item exists and its group is named "Nett"; the group must exist.
        com.as.common.messages.ItemMaster itemMaster = null;
        if ((itemMaster = (com.as.common.messages.ItemMaster)catalog.getVoucherItemsById().get(lineItem.getItemId())) !=
            null
            && ((com.as.common.messages.ItemGroup)catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getName().equals("Nett"))
        {
            return true;
        }
        return false;
    }

    /**
     * Parses yyyy-MM-dd, returning null after printing the trace when the text does not parse.
     */
    private static Date parseDate(String strDate)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date test = null;

        try
        {
            test = (Date)formatter.parse(strDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return test;
    }

    /**
     * Builds detail rows, one per item-and-quantity pair. Descriptions list each merged row's
     * option label and units; the description formats instead build a category text joined by "-".
     * Amounts add into grandTotal.
     */
    private void buildDetailRows(com.as.common.messages.Bill2 rec, PrintOptions options, boolean isContra)
    {

        itemCount = 0;
        rowCount = 0;

        this.items = new Vector();

        int printingtype = isContra ? options.getAltType() : options.getFormat();

        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;

        // This local table shadows the items field.
        Hashtable<String, com.as.common.LineItem> items = new Hashtable();

        for (com.as.common.LineItem ri : (Vector<com.as.common.LineItem>)(Vector)rec.getItems())
        {
            com.as.common.messages.ItemMaster im =
                (com.as.common.messages.ItemMaster)catalog.getVoucherItemsById().get(ri.getItemId());

            ItemUnit ir =
                (ItemUnit)catalog.getGroupsById().get(ri.getUnitId());

            // rows with the same item and quantity are merged into one
            String key = ri.getItemId() + "#" + ri.getQuantity();
            com.as.common.LineItem billline = items.get(key);

            if (billline == null)
            {

                billline = new com.as.common.LineItem();
                // these form types list the categories of a row instead of its units
                if (printingtype == 197 || printingtype == 231 ||
                    printingtype == 278 || printingtype == 235 ||
                    printingtype == 228 || printingtype == 229 ||
                    printingtype == 206 || printingtype == 259 ||
                    printingtype == 241)
                {
                    billline.setDescription(formatValue(options,
                                                        ri.getItemId(), 0L,
                                                        0L,
                                                        false));
                    billline.setItemName(im.getName());

                    String cn;
                    if (options.isShowCategoryName() && billline.getCategoryId() > 0L
                        && (cn = ((Category)catalog.getTypesById().get(billline.getCategoryId())).getName()) != null
                        && !cn.isEmpty())
                    {
                        billline.setItemName((billline.getItemName() != null ?
                                              billline.getItemName()
                                              : "") +
                                             " " + cn);
                    }
                    billline.setCategoryText(DateFormatter.typeName(ri.getCategoryId(), false).trim());
                }
                else
                {
                    // The description reads "Name  (label- units)"; with no item name, the prefix
                    // is left out.
                    billline.setDescription((im.getName() == null ? "" : im.getName().trim() +
                                                                     "  (") +
                                            this.formatValue(options,
                                                             ri.getItemId(), ri.getCategoryId(),
                                                             ri.getSubCategoryId(),
                                                             false) +
                                            "- " + converter.roundAmount(ir.getDecimalPlaces(), ri.getUnits()) + ")");
                }
                BigDecimal discount = ri.getAmount();
                billline.setAmount(AdcNumberFormatter.getDefault().setAmount(discount));

                billline.setDisplayUnits(converter.roundAmount(ir.getDecimalPlaces(), ri.getUnits()));
                billline.setMarked(ri.isMarked());
                billline.setUnits(converter.roundAmount(0, ri.getDisplayUnits()));

                discount = ri.getAmount();
                billline.setLineTotal(AdcNumberFormatter.getDefault().setAmount(discount));
                billline.setAdjustmentAmount(BigDecimal.ZERO);
                billline.setUnitPrice(BigDecimal.ZERO);
                billline.setGroupName(((com.as.common.messages.ItemGroup)catalog.getLedgerRefsById().get(Long.valueOf(im.getGroupId()))).getName());
                long account = rec.getAccountId();
                im.getGroupId();

                // The tax comes from lookupTaxAmount with the bill's account, the item and the
                // branch, so it is zero for bills with status 11.
                billline.setTax(this.lookupTaxAmount(account, ri.getItemId(), rec.getBranchId()));
                billline.setItemId(ri.getItemId());
                billline.setCategoryId(ri.getCategoryId());
                billline.setSubCategoryId(ri.getSubCategoryId());
                // unit 21 takes the item's own price, every other unit the unit's price
                if (ri.getUnitId() == 21L)
                {
                    billline.setUnitPrice(im.getPrice());
                }
                else
                {
                    billline.setUnitPrice(ir.getPrice());
                }
                BigDecimal qty = ri.getQuantity();
                billline.setQuantity(AdcNumberFormatter.getDefault().setAmount(qty));
                billline.setUnitId(ri.getUnitId());
                billline.setRemarks(ri.getRemarks());
                billline.setLineReference(ri.getLineReference());
                if (isContra ?
                    options.isShowDetailTextOnContra() :
                    options.isShowDetailText())
                {
                    billline.setDetailText(ri.getDetailText());
                }
                if (options.isShowSerialNumbers())
                {
                    billline.setDetailText(ri.getSerialNumber() + " " + ri.getSerialDetails());
                }
                this.items.add(billline);
                items.put(key, billline);

                // The first line of each key adds its amount here; later lines add theirs in the
                // merge branch.
                this.grandTotal = this.grandTotal.add(billline.getAmount());

            }
            else
            {
                if (printingtype == 197 || printingtype == 231 ||
                    printingtype == 278 || printingtype == 235 ||
                    printingtype == 228 || printingtype == 229 ||
                    printingtype == 206 || printingtype == 259 ||
                    printingtype == 241)
                {
                    String[] eacts = billline.getCategoryText().split("-");

                    billline.setCategoryText(StringUtils.appendToken(eacts,
                                                                     DateFormatter.typeName(ri.getCategoryId(), false),
                                                                     "-"));
                }
                else
                {
                    // A merged row reopens the brackets: every ")" is removed and ", label-
                    // units)" is added. Example: "Shirt  (Red- 2)" plus Blue with 3 gives "Shirt
                    // (Red- 2, Blue- 3)".
                    String encthis = billline.getDescription();
                    encthis = encthis.replace(")", "");
                    encthis += ", ";
                    encthis += this.formatValue(options,
                                                ri.getItemId(), ri.getCategoryId(),
                                                ri.getSubCategoryId(),
                                                false) +
                               "- " + converter.roundAmount(ir.getDecimalPlaces(), ri.getUnits()) +
                               ")";
                    billline.setDescription(encthis);
                }

                BigDecimal discount = billline.getAmount();
                BigDecimal rowAmount = ri.getAmount();
                billline.setAmount(discount.add(AdcNumberFormatter.getDefault().setAmount(rowAmount)));
                billline.setDisplayUnits(billline.getDisplayUnits().add(converter.roundAmount(ir.getDecimalPlaces(), ri.getUnits())));
                billline.setUnits(billline.getUnits().add(converter.roundAmount(0, ri.getDisplayUnits())));
                discount = billline.getLineTotal();
                rowAmount = ri.getAmount();
                billline.setLineTotal(discount.add(AdcNumberFormatter.getDefault().setAmount(rowAmount)));
                rowAmount = ri.getAmount();
                this.grandTotal = this.grandTotal.add(AdcNumberFormatter.getDefault().setAmount(rowAmount));
            }
        }

    }

    // Collects one row per item, category or subcategory that carries an old name, by form type.
    private void buildRenamedRows(com.as.common.messages.Bill2 rec, int printingtype)
    {
        // Collects one row for each distinct item (242), category (243) or subcategory (244) that
        // has an old name. It uses the first line found and writes the old name onto that line.
        // Lines whose master has no old name are skipped, the master must exist, and other formats
        // give no rows.
        itemCount = 0;
        rowCount = 0;
        this.items = new Vector();
        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;

        Hashtable<Long, com.as.common.LineItem> renamed = new Hashtable();
        for (com.as.common.LineItem ri : (Vector<com.as.common.LineItem>)(Vector)rec.getItems())
        {
            switch (printingtype)
            {
                case 242:
                {
                    com.as.common.messages.ItemMaster im;
                    if (!renamed.containsKey(ri.getItemId())
                        && (im = (com.as.common.messages.ItemMaster)catalog.getVoucherItemsById().get(ri.getItemId())).getOldName() != null)
                    {
                        ri.setOldName(im.getOldName());
                        renamed.put(ri.getItemId(), ri);
                    }
                    continue;
                }
                case 243:
                {
                    Category cat;
                    if (!renamed.containsKey(ri.getCategoryId())
                        && (cat = (Category)catalog.getTypesById().get(ri.getCategoryId())).getOldName() != null)
                    {
                        ri.setOldName(cat.getOldName());
                        renamed.put(ri.getCategoryId(), ri);
                    }
                    continue;
                }
                case 244:
                {
                    com.as.common.Subcategory sub;
                    if (!renamed.containsKey(ri.getSubCategoryId())
                        && (sub = (com.as.common.Subcategory)catalog.getSubcategoriesById().get(ri.getSubCategoryId())).getOldName() != null)
                    {
                        ri.setOldName(sub.getOldName());
                        renamed.put(ri.getSubCategoryId(), ri);
                    }
                    continue;
                }
                default:
                    continue;
            }
        }
        // Rows come out in Hashtable order, which is not fixed.
        for (Map.Entry<Long, com.as.common.LineItem> entry : renamed.entrySet())
        {
            this.items.add(entry.getValue());
        }
    }

    /**
     * Builds summary rows, merging a line into the previous row when its quantity and value match,
     * and adds the amounts into grandTotal.
     */
    private void buildSummaryRows(com.as.common.messages.Bill2 rec, PrintOptions options,
                                  boolean isContra)
    {
        itemCount = 0;
        rowCount = 0;
        this.items = new Vector();

        int printingtype = 0;
        if (!isContra)
        {
            printingtype = options.getFormat();
        }
        else
        {
            printingtype = options.getContraSummaryFormType();
        }

        String encthis = null;
        BigDecimal quan = BigDecimal.ZERO;
        BigDecimal totprice = BigDecimal.ZERO;
        long prevItem = 0;
        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;
        com.as.common.messages.ItemMaster im = null;
        ItemUnit iu = null;
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal qty2 = BigDecimal.ZERO;
        Iterator<com.as.common.LineItem> iter = ((Vector<com.as.common.LineItem>)(Vector)rec.getItems()).iterator();
        com.as.common.LineItem ri;
        for (; iter.hasNext(); )
        {
            ri = iter.next();
            im = (com.as.common.messages.ItemMaster)catalog.getVoucherItemsById().get(ri.getItemId());
            iu =
                (ItemUnit)catalog.getGroupsById().get(ri.getUnitId());
            // The value is the charge value, or the quantity when the charge value is zero. Format
            // 45 uses quantity times base, and format 3 with customer pricing uses the party's
            // unit cost.
            qty = DateFormatter.compareAmounts(ri.getChargeValue(), BigDecimal.ZERO) ==
                  0 ? ri.getQuantity() : ri.getChargeValue();
            qty2 = AdcNumberFormatter.getDefault().setAmount(qty);

            if (printingtype == 45)
            {
                qty = DateFormatter.nonNull(ri.getQuantity()).multiply(DateFormatter.nonNull(getBaseAmount(options)));

                qty2 = AdcNumberFormatter.getDefault().setAmount(qty);
            }
            else if (printingtype == 3 &&
                     options.isCustomerPricing())
            {
                ComponentUtils.getInstance();

                qty2 = ComponentUtils.getUnitCost(
                    (com.as.common.messages.Account)catalog.getEntriesById().get(Long.valueOf(rec.getAccountId())),
                    (com.as.common.messages.ItemMaster)catalog.getVoucherItemsById().get(Long.valueOf(ri.getItemId())));
            }

            // consecutive rows with the same quantity and a positive equal value are merged
            if (DateFormatter.compareAmounts(quan, ri.getQuantity()) == 0 &&
                DateFormatter.compareAmounts(totprice, qty2) == 0 &&
                DateFormatter.compareAmounts(qty2, BigDecimal.ZERO) == 1 &&
                (printingtype != 157 && printingtype != 275 && printingtype != 216 &&
                 printingtype != 218 && printingtype != 211 || prevItem == ri.getItemId()))
            {
                // quan and totprice start at zero and the value must be positive, so the first
                // line always opens a row. Example: two lines of quantity 2 and value 50 merge,
                // and a following line of quantity 1 starts a new row. Formats 157, 275, 216, 218
                // and 211 also require the same item.
                com.as.common.LineItem billline = (com.as.common.LineItem)this.items.lastElement();
                encthis = billline.getDescription();
                encthis = encthis.replace(")", "");
                encthis += ", ";
                encthis += this.formatValue(options,
                                            ri.getItemId(), ri.getCategoryId(),
                                            ri.getSubCategoryId(),
                                            false) +
                           "- " + converter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()) + ")";

                billline.setDescription(encthis);
                BigDecimal prautoid = billline.getAmount();
                billline.setAmount(prautoid.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount())));
                billline.setDisplayUnits(billline.getDisplayUnits().add(converter.roundAmount(iu.getDecimalPlaces(), ri.getUnits())));
                billline.setUnits(billline.getUnits().add(converter.roundAmount(0, ri.getDisplayUnits())));
                prautoid = billline.getLineTotal();
                billline.setLineTotal(prautoid.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount())));

                this.grandTotal = this.grandTotal.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount()));
            }
            else
            {
                encthis =
                        (im.getName() == null ? "" : im.getName().trim() +
                                                     "  (");
                encthis += this.formatValue(options,
                                            ri.getItemId(), ri.getCategoryId(),
                                            ri.getSubCategoryId(),
                                            false) +
                           "- " + converter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()) + ")";
                com.as.common.LineItem billline =
                    new com.as.common.LineItem();

                billline.setDescription(encthis);
                BigDecimal prautoid =
                        ri.getAmount();
                billline.setAmount(AdcNumberFormatter.getDefault().setAmount(prautoid));
                billline.setDisplayUnits(converter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()));
                billline.setMarked(ri.isMarked());
                billline.setUnits(converter.roundAmount(0, ri.getDisplayUnits()));
                prautoid = ri.getAmount();
                billline.setLineTotal(AdcNumberFormatter.getDefault().setAmount(prautoid));
                billline.setAdjustmentAmount(BigDecimal.ZERO);
                billline.setUnitPrice(BigDecimal.ZERO);
                billline.setGroupName(((com.as.common.messages.ItemGroup)catalog.getLedgerRefsById().get(Long.valueOf(im.getGroupId()))).getName());
                // these form types print the tax stored on the row
                if (options.getFormat() == 94 ||
                    printingtype == 165 ||
                    options.getFormat() == 178 ||
                    printingtype == 232 ||
                    options.getFormat() == 110 ||
                    options.getFormat() == 276)
                {
                    billline.setTax(ri.getTax());
                }
                else
                {
                    long account = rec.getAccountId();
                    im.getGroupId();
                    billline.setTax(this.lookupTaxAmount(account, ri.getItemId(), rec.getBranchId()));
                }
                billline.setItemId(ri.getItemId());
                billline.setCategoryId(ri.getCategoryId());
                billline.setSubCategoryId(ri.getSubCategoryId());
                if (ri.getUnitId() == 21L)
                {
                    billline.setUnitPrice(im.getPrice());
                }
                else
                {
                    billline.setUnitPrice(iu.getPrice());
                }
                qty = ri.getQuantity();
                billline.setQuantity(AdcNumberFormatter.getDefault().setAmount(qty));
                billline.setChargeValue(AdcNumberFormatter.getDefault().setAmount(qty2));
                billline.setUnitId(ri.getUnitId());
                billline.setRemarks(ri.getRemarks());
                billline.setLineReference(ri.getLineReference());
                billline.setDetailText(ri.getDetailText());

                if (options.isShowSerialNumbers())
                {
                    billline.setDetailText(ri.getSerialNumber() + " " + ri.getSerialDetails());

                }
                this.items.add(billline);

                this.grandTotal = this.grandTotal.add(billline.getAmount());
            }

            quan = ri.getQuantity();
            quan = AdcNumberFormatter.getDefault().setAmount(quan);
            totprice = AdcNumberFormatter.getDefault().setAmount(qty2);
            prevItem = ri.getItemId();

        }
    }

    /**
     * Builds grouped rows, merging consecutive lines with the same value, quantity and item name,
     * and adds the amounts into grandTotal.
     */
    private void buildGroupedRows(com.as.common.messages.Bill2 rec, PrintOptions options,
                                  boolean isContra)
    {
        itemCount = 0;
        rowCount = 0;
        this.items = new Vector();
        int printingtype = options.getFormat();

        String encthis = null;
        com.as.common.LineItem ri;
        String id = null;
        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;

        String hint = null;

        BigDecimal qty2 = BigDecimal.ZERO;
        for (Iterator<com.as.common.LineItem> iter = ((Vector<com.as.common.LineItem>)(Vector)rec.getItems()).iterator();
             iter.hasNext(); )
        {
            ri = iter.next();
            com.as.common.messages.ItemMaster im =
                (com.as.common.messages.ItemMaster)catalog.getVoucherItemsById().get(ri.getItemId());
            ItemUnit iu =
                (ItemUnit)catalog.getGroupsById().get(ri.getUnitId());

            BigDecimal qty = DateFormatter.compareAmounts(ri.getChargeValue(),
                                                             BigDecimal.ZERO) ==
                             0 ? ri.getQuantity() : ri.getChargeValue();
            qty2 = AdcNumberFormatter.getDefault().setAmount(qty);

            if (printingtype == 45)
            {
                qty = DateFormatter.nonNull(ri.getQuantity()).multiply(DateFormatter.nonNull(getBaseAmount(options)));

                qty2 = AdcNumberFormatter.getDefault().setAmount(qty);
            }
            else if (printingtype == 3 &&
                     options.isCustomerPricing())
            {
                ComponentUtils.getInstance();
                qty2 = ComponentUtils.getUnitCost(
                    (com.as.common.messages.Account)catalog.getEntriesById().get(Long.valueOf(rec.getAccountId())),
                    (com.as.common.messages.ItemMaster)catalog.getVoucherItemsById().get(Long.valueOf(ri.getItemId())));
            }

            // consecutive rows with the same value, quantity and item name are merged
            hint = AdcNumberFormatter.getDefault().setAmount(qty2) + "#" + ri.getQuantity() +
                   "#" + im.getName();

            // The key is compared case-insensitively, e.g. "50#2#Shirt". The first line has no
            // previous key, so it always opens a row.
            if (id != null && id.equalsIgnoreCase(hint))
            {
                com.as.common.LineItem billline = (com.as.common.LineItem)this.items.lastElement();
                encthis = billline.getDescription();
                encthis = encthis.replace(")", "");
                encthis += ", ";
                encthis += this.formatValue(options,
                                            ri.getItemId(), ri.getCategoryId(),
                                            ri.getSubCategoryId(),
                                            false) +
                           "- " + converter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()) + ")";

                billline.setDescription(encthis);
                BigDecimal prautoid = billline.getAmount();
                billline.setAmount(prautoid.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount())));
                billline.setDisplayUnits(billline.getDisplayUnits().add(converter.roundAmount(iu.getDecimalPlaces(), ri.getUnits())));
                billline.setUnits(billline.getUnits().add(converter.roundAmount(0, ri.getDisplayUnits())));
                prautoid = billline.getLineTotal();
                billline.setLineTotal(prautoid.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount())));

                this.grandTotal = this.grandTotal.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount()));
            }
            else
            {
                com.as.common.LineItem billline =
                    new com.as.common.LineItem();
                encthis =
                        (im.getName() == null ? "" : im.getName().trim() +
                                                     "  (");
                encthis += this.formatValue(options,
                                            ri.getItemId(), ri.getCategoryId(),
                                            ri.getSubCategoryId(),
                                            false) +
                           "- " + converter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()) + ")";
                billline.setDescription(encthis);
                BigDecimal prautoid = ri.getAmount();
                billline.setAmount(AdcNumberFormatter.getDefault().setAmount(prautoid));
                billline.setDisplayUnits(converter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()));
                prautoid = converter.roundAmount(0, ri.getDisplayUnits());
                billline.setUnits(prautoid);
                prautoid = ri.getAmount();
                billline.setLineTotal(AdcNumberFormatter.getDefault().setAmount(prautoid));
                billline.setAdjustmentAmount(BigDecimal.ZERO);
                billline.setUnitPrice(BigDecimal.ZERO);
                billline.setGroupName(((com.as.common.messages.ItemGroup)catalog.getLedgerRefsById().get(Long.valueOf(im.getGroupId()))).getName());
                // these form types print the tax stored on the row
                if (options.getFormat() == 94 ||
                    printingtype == 165 ||
                    options.getFormat() == 178 ||
                    printingtype == 232 ||
                    options.getFormat() == 110 ||
                    options.getFormat() == 276)
                {
                    billline.setTax(ri.getTax());
                }
                else
                {
                    long account = rec.getAccountId();
                    im.getGroupId();
                    billline.setTax(this.lookupTaxAmount(account, ri.getItemId(), rec.getBranchId()));
                }
                billline.setItemId(ri.getItemId());
                billline.setCategoryId(ri.getCategoryId());
                billline.setSubCategoryId(ri.getSubCategoryId());
                if (ri.getUnitId() == 21L)
                {
                    billline.setUnitPrice(im.getPrice());
                }
                else
                {
                    billline.setUnitPrice(iu.getPrice());
                }
                qty = ri.getQuantity();
                billline.setQuantity(AdcNumberFormatter.getDefault().setAmount(qty));
                billline.setChargeValue(AdcNumberFormatter.getDefault().setAmount(qty2));
                billline.setUnitId(ri.getUnitId());
                billline.setRemarks(ri.getRemarks());
                billline.setLineReference(ri.getLineReference());
                if (options.isShowSerialNumbers())
                {
                    billline.setDetailText(ri.getSerialNumber() + " " + ri.getSerialDetails());

                }
                this.items.add(billline);

                this.grandTotal = this.grandTotal.add(billline.getAmount());
            }
            id = hint;
        }
    }


    /**
     * Builds summary lines merged by item, options, rate and note. It sorts the bill's own line
     * vector by label, then by NameComparator; Collections.sort is stable, so the label order
     * breaks ties.
     */
    private void buildSummaryLines(final Bill2 bill2, final PrintOptions printOptions) {
        this.itemCount = 0;
        this.rowCount = 0;
        this.items = new Vector();
        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;
        final BigDecimal adjustment = BigDecimal.ZERO;
        final Vector<LineItem> lineItems;
        Collections.sort(lineItems = bill2.getItems(), (o1, o2) -> (this.converter.itemLabelWithOptions(o1.getItemId(), o1.getCategoryId(), o1.getSubCategoryId())).compareTo(this.converter.itemLabelWithOptions(o2.getItemId(), o2.getCategoryId(), o2.getSubCategoryId())));
        Collections.sort(lineItems, new NameComparator(this));
        final Hashtable ht = new Hashtable();
        for (final LineItem lineItem : lineItems) {
            final ItemMaster itemMaster = (ItemMaster)this.catalog.getVoucherItemsById().get(lineItem.getItemId());
            final ItemUnit unitLabel = (ItemUnit)this.catalog.getGroupsById().get(lineItem.getUnitId());
            lineItem.setNote((lineItem.getRemarks() != null) ? lineItem.getRemarks() : "");
            // lines with the same item, options, rate and note are merged into one
            final String key = lineItem.getItemId() + "#" + lineItem.getCategoryId() + "#" + lineItem.getSubCategoryId() + "#" + lineItem.getRate() + "#" + lineItem.getNote();
            // A merge appends the alternate quantity to the remarks and sums amount, quantities
            // and net amount. The printed quantity is the line's alternate quantity, and the
            // alternate column holds its quantity.
            if (ht.get(key) != null) {
                final LineItem li;
                (li = (LineItem)ht.get(key)).setRemarks(li.getRemarks() + " + " + this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity()));
                li.setAmount(li.getAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                li.setQuantity(li.getQuantity().add(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity())));
                li.setAltQuantity(li.getAltQuantity().add(this.converter.roundAmount(0, lineItem.getQuantity())));
                li.setNetAmount(li.getNetAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                this.grandTotal = this.grandTotal.add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
            }
            else {
                final LineItem lineItem2;
                (lineItem2 = new LineItem()).setItemDescription(this.formatValue(printOptions, lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getSubCategoryId(), false));
                lineItem2.setAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                lineItem2.setQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity()));
                lineItem2.setAltQuantity(this.converter.roundAmount(0, lineItem.getQuantity()));
                lineItem2.setNetAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                lineItem2.setNote(lineItem.getNote());
                lineItem2.setRemarks((lineItem.getRemarks() == null) ? String.valueOf(lineItem2.getQuantity()) : (lineItem.getRemarks() + "- " + lineItem2.getQuantity()));
                lineItem2.setDiscount(BigDecimal.ZERO);
                lineItem2.setExpenseAmount(BigDecimal.ZERO);
                lineItem2.setGroupName(((ItemGroup) catalog.getLedgerRefsById().get(Long.valueOf(itemMaster.getGroupId()))).getGroupName());
                // these reports keep the tax stored on the line
                if (printOptions.getFormat() == 94 || printOptions.getFormat() == 165 || printOptions.getFormat() == 178 || printOptions.getFormat() == 232 || printOptions.getFormat() == 110 || printOptions.getFormat() == 276) {
                    lineItem2.setTaxAmount(lineItem.getTaxAmount());
                }
                else {
                    final long accountId = bill2.getAccountId();
                    itemMaster.getGroupId();
                    lineItem2.setTaxAmount(this.lookupTaxAmount(accountId, lineItem.getItemId(), bill2.getBranchId()));
                }
                lineItem2.setItemId(lineItem.getItemId());
                lineItem2.setCategoryId(lineItem.getCategoryId());
                lineItem2.setSubCategoryId(lineItem.getSubCategoryId());
                lineItem2.setTag(lineItem.getTag());
                if (printOptions != null && printOptions.isShowUnitName()) {
                    if (lineItem.getUnitId() == 21L) {
                        lineItem2.setUnitName(itemMaster.getUnitName());
                    }
                    else {
                        lineItem2.setUnitName(unitLabel.getUnitName());
                    }
                }
                lineItem2.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
                lineItem2.setAdjustmentAmount(AdcNumberFormatter.getDefault().setAmount(adjustment));
                lineItem2.setUnitId(lineItem.getUnitId());
                lineItem2.setRateId(lineItem.getRateId());
                lineItem2.setBatchNo(lineItem.getBatchNo());
                // With references appended, the remarks become the reference and its date.
                if (printOptions.isAppendReference()) {
                    lineItem2.setRemarks(lineItem.getReference() + " " + lineItem.getReferenceDate());
                }
                ht.put(key, lineItem2);
                this.items.add(lineItem2);
                this.grandTotal = this.grandTotal.add(lineItem2.getAmount());
            }
        }
    }

    /**
     * Builds merged lines keyed by item code, category, subcategory, tag and rate, summing
     * amounts, quantities, discount and expenses; grandTotal is not changed. The rows are sorted
     * with RankThenLabelComparator.
     */
    private void buildMergedLines(final Bill2 bill2, final PrintOptions printOptions) {
        this.items = new Vector();
        final Hashtable ht = new Hashtable();
        final Vector<LineItem> lineItems = bill2.getItems();
        for (final LineItem lineItem : lineItems) {
            // Format 259 clears the subcategory on the bill's own lines, so subcategories never
            // split a key.
            if (printOptions.getFormat() == 259) {
                lineItem.setSubCategoryId(0L);
            }
            final ItemMaster itemMaster = (ItemMaster)this.catalog.getVoucherItemsById().get(lineItem.getItemId());
            final ItemUnit unitLabel = (ItemUnit)this.catalog.getGroupsById().get(lineItem.getUnitId());
            final String key = itemMaster.getCode() + ";" + lineItem.getCategoryId() + ";" + lineItem.getSubCategoryId() + ";" + lineItem.getTag() + ";" + lineItem.getRate();
            LineItem li;
            if ((li = (LineItem)ht.get(key)) != null) {
                li.setAmount(li.getAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                li.setAltQuantity(li.getAltQuantity().add(this.converter.roundAmount(0, lineItem.getQuantity())));
                li.setDiscount(li.getDiscount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount())));
                li.setExpenseAmount(li.getExpenseAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount())));
                li.setQuantity(li.getQuantity().add(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity())));
                li.setNetAmount(li.getNetAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                li.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
                continue;
            }
            (li = new LineItem()).setItemDescription(this.formatValue(printOptions, lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getSubCategoryId(), false));
            li.setAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
            li.setTag(lineItem.getTag());
            li.setAltQuantity(this.converter.roundAmount(0, lineItem.getQuantity()));
            li.setRemarks((printOptions.isShowRemarks() ? StringUtils.normalize(lineItem.getRemarks()) : ""));
            li.setDiscount(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount()));
            li.setExpenseAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount()));
            li.setQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity()));
            li.setItemId(lineItem.getItemId());
            li.setCategoryId(lineItem.getCategoryId());
            li.setSubCategoryId(lineItem.getSubCategoryId());
            li.setRateName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getRateId())));
            li.setOldName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getOldRateId())));
            li.setNetAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
            if(printOptions.getFormat() ==86)
            {
            	// Format 86 shows "N/A" when neither rate id is positive; otherwise it shows the
            	// old rate label followed by the new one in brackets.
            	li.setRateDescription((lineItem.getOldRateId()<=0 && lineItem.getRateId()<=0)?"N/A":(((lineItem.getOldRateId() > 0) ? this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getOldRateId())) : "")+((lineItem.getRateId() > 0) ? " [ "+this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getRateId()))+" ]" : "")).trim());
            }
            if (printOptions != null && printOptions.isShowUnitName()) {
                if (lineItem.getUnitId() == 21L) {
                    li.setUnitName(itemMaster.getUnitName());
                }
                else {
                    li.setUnitName(unitLabel.getUnitName());
                }
            }
            li.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
            li.setUnitId(lineItem.getUnitId());
            ht.put(key, li);
        }
        // Merged rows come out of the Hashtable in no fixed order, so the comparator decides the
        // printed order.
        final Enumeration elements = ht.elements();
        while (elements.hasMoreElements()) {
            this.items.add(elements.nextElement());
        }
        Collections.sort(this.items, new RankThenLabelComparator(this));
    }

    /**
     * Builds rows grouped by brand and rate name (format 125) or by brand and print name, summing
     * amounts, quantities, expenses and discount. Quantity and alternate quantity are swapped on
     * the copy before use. items is cleared and refilled in Hashtable order.
     */
    private void buildGroupedByName(final Bill2 bill2, final PrintOptions printOptions) {
        final Hashtable ht = new Hashtable();
        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;
        final BigDecimal adjustment = BigDecimal.ZERO;
        for (final LineItem source : (Vector<LineItem>) bill2.getItems()) {
            // work on a copy so the bill's own lines stay untouched
            final LineItem lineItem = (LineItem) WindowPlacement.deepCopy(source);
            final ItemMaster itemMaster = (ItemMaster)this.catalog.getVoucherItemsById().get(lineItem.getItemId());
            final ItemUnit unitLabel = (ItemUnit)this.catalog.getGroupsById().get(lineItem.getUnitId());
            final BigDecimal roundAmount = this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity());
            lineItem.setAltQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getQuantity()));
            lineItem.setQuantity(roundAmount);
            lineItem.setTag(lineItem.getTag());
            lineItem.setRateName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getRateId())));
            String key;
            if (printOptions.getFormat() == 125 || printOptions.getFormat() == 125) {
                key = (((itemMaster.getBrandId() > 0L) ? AppContext.getInstance().findBrand(Long.valueOf(itemMaster.getBrandId())).getName() : "") + ";" + lineItem.getRateName() + ";");
            }
            else {
                key = (((itemMaster.getBrandId() > 0L) ? AppContext.getInstance().findBrand(Long.valueOf(itemMaster.getBrandId())).getName() : "") + ";" + itemMaster.getPrintName() + ";");
            }
            LineItem li;
            if ((li = (LineItem)ht.get(key)) != null) {
                li.setAmount(li.getAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                li.setQuantity(li.getQuantity().add(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getQuantity())));
                li.setAltQuantity(li.getAltQuantity().add(this.converter.roundAmount(0, lineItem.getAltQuantity())));
                li.setExpenseAmount(li.getExpenseAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount())));
                li.setDiscount(li.getDiscount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount())));
            }
            else {
                (li = new LineItem()).setItemDescription(this.formatValue(printOptions, lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getSubCategoryId(), false));
                li.setAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                li.setQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getQuantity()));
                li.setAltQuantity(this.converter.roundAmount(0, lineItem.getAltQuantity()));
                li.setRemarks((lineItem.getRemarks() == null) ? "" : lineItem.getRemarks());
                li.setDiscount(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount()));
                li.setExpenseAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount()));
                li.setBrandId(itemMaster.getBrandId());
                li.setBrandName((itemMaster.getBrandId() > 0L) ? AppContext.getInstance().findBrand(Long.valueOf(itemMaster.getBrandId())).getName() : "");
                li.setGroupName(((ItemGroup) catalog.getLedgerRefsById().get(Long.valueOf(itemMaster.getGroupId()))).getGroupName());
                li.setItemId(lineItem.getItemId());
                if (printOptions != null && printOptions.isShowUnitName()) {
                    if (lineItem.getUnitId() == 21L) {
                        li.setUnitName(itemMaster.getUnitName());
                    }
                    else {
                        li.setUnitName(unitLabel.getUnitName());
                    }
                }
                li.setCategoryId(lineItem.getCategoryId());
                li.setSubCategoryId(lineItem.getSubCategoryId());
                li.setRateName(lineItem.getRateName());
                li.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
                li.setAdjustmentAmount(AdcNumberFormatter.getDefault().setAmount(adjustment));
                li.setUnitId(lineItem.getUnitId());
                li.setDisplayName(itemMaster.getPrintName());
                // Appends the category description when requested; the category must exist.
                if (printOptions.isAppendCategoryDescription() && li.getCategoryId() > 0L) {
                    final String description;
                    if ((description = ((Category)this.catalog.getTypesById().get(li.getCategoryId())).getDescription()) != null && !description.isEmpty()) {
                        li.setDisplayName(((li.getDisplayName() != null) ? li.getDisplayName() : "") + " " + description);
                    }
                }
                ht.put(key, li);
            }
        }
        this.items.clear();
        final Enumeration elements = ht.elements();
        while (elements.hasMoreElements()) {
            this.items.add(elements.nextElement());
        }
    }
    
    /**
     * Merge key for dimension rows: item label, length, breadth and rate, such as
     * "Sheet;2.5;1.2;40;" with formatted amounts. Without attributes, both sizes stay 0.
     */
    private String buildDimensionKey(LineItem lineItem) {
	    BigDecimal length = BigDecimal.ZERO;
	    BigDecimal breadth = BigDecimal.ZERO;

	    Vector<AttributeValue> components = lineItem.getAttributes();
	    if (components != null) {
	        AttributeValue lengthComp = components.stream()
	            .filter(component -> {
	                ComponentUtils.load();
	                return ComponentUtils.getAttributeName(Long.valueOf(component.getAttributeId())).equals("Length");
	            })
	            .findFirst()
	            .orElse(new AttributeValue());
	        length = AdcNumberFormatter.getDefault().setAmount(DateFormatter.parseAmount(lengthComp.getValue()));

	        AttributeValue breadthComp = components.stream()
	            .filter(component -> {
	                ComponentUtils.load();
	                return ComponentUtils.getAttributeName(Long.valueOf(component.getAttributeId())).equals("Breadth");
	            })
	            .findFirst()
	            .orElse(new AttributeValue());
	        breadth = AdcNumberFormatter.getDefault().setAmount(DateFormatter.parseAmount(breadthComp.getValue()));
	    }


    	return converter.itemLabelWithOptions(
    		    lineItem.getItemId(),
    		    lineItem.getCategoryId(),
    		    lineItem.getSubCategoryId()
    		) + ";" + length + ";" + breadth + ";" + lineItem.getRate() + ";";
	}
    /**
     * Builds merged rows keyed by item code, category, subcategory and both rate ids, joining
     * remarks with a space and summing amounts. grandTotal grows by every line. The rows are
     * sorted with MultiKeyComparator.
     */
    private void buildMergedByItem(final Bill2 bill2, final PrintOptions printOptions) {
        this.itemCount = 0;
        this.rowCount = 0;
        this.items = new Vector();
        final Hashtable<String, LineItem> ht = new Hashtable<String, LineItem>();
        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;
        final BigDecimal adjustment = BigDecimal.ZERO;
        for (final LineItem lineItem : (Vector<LineItem>) bill2.getItems()) {
            final ItemMaster itemMaster = (ItemMaster)this.catalog.getVoucherItemsById().get(lineItem.getItemId());
            final ItemUnit unitLabel = (ItemUnit)this.catalog.getGroupsById().get(lineItem.getUnitId());
            final String key = itemMaster.getCode() + ";" + lineItem.getCategoryId() + ";" + lineItem.getSubCategoryId() + ";" + lineItem.getRateId() + ";" + lineItem.getOldRateId();
            LineItem li;
            if ((li = ht.get(key)) != null) {
                li.setRemarks((li.getRemarks() + " " + ((lineItem.getRemarks() == null) ? "" : lineItem.getRemarks())).trim());
                li.setAmount(li.getAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                li.setDiscount(li.getDiscount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount())));
                li.setExpenseAmount(li.getExpenseAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount())));
                li.setQuantity(li.getQuantity().add(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity())));
                li.setAltQuantity(li.getAltQuantity().add(this.converter.roundAmount(0, lineItem.getQuantity())));
                li.setNetAmount(li.getNetAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                this.grandTotal = this.grandTotal.add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
            }
            else {
                (li = new LineItem()).setItemDescription(this.formatValue(printOptions, lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getSubCategoryId(), false));
                li.setAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                li.setQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity()));
                li.setTag(lineItem.getTag());
                li.setAltQuantity(this.converter.roundAmount(0, lineItem.getQuantity()));
                li.setNetAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                li.setRemarks((lineItem.getRemarks() == null) ? "" : lineItem.getRemarks());
                li.setDiscount(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount()));
                li.setExpenseAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount()));
                li.setGroupName(((ItemGroup) catalog.getLedgerRefsById().get(Long.valueOf(itemMaster.getGroupId()))).getGroupName());
                // these reports keep the tax stored on the line
                if (printOptions.getFormat() == 94 || printOptions.getFormat() == 165 || printOptions.getFormat() == 178 || printOptions.getFormat() == 232 || printOptions.getFormat() == 110 || printOptions.getFormat() == 276) {
                    li.setTaxAmount(lineItem.getTaxAmount());
                }
                else {
                    final long accountId = bill2.getAccountId();
                    itemMaster.getGroupId();
                    li.setTaxAmount(this.lookupTaxAmount(accountId, lineItem.getItemId(), bill2.getBranchId()));
                }
                li.setItemId(lineItem.getItemId());
                li.setCategoryId(lineItem.getCategoryId());
                li.setSubCategoryId(lineItem.getSubCategoryId());
                if (printOptions != null && printOptions.isShowUnitName()) {
                    if (lineItem.getUnitId() == 21L) {
                        li.setUnitName(itemMaster.getUnitName());
                    }
                    else {
                        li.setUnitName(unitLabel.getUnitName());
                    }
                }
                li.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
                li.setAdjustmentAmount(AdcNumberFormatter.getDefault().setAmount(adjustment));
                li.setUnitId(lineItem.getUnitId());
                li.setRateId(lineItem.getRateId());
                li.setBatchNo(lineItem.getBatchNo());
                li.setRateName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getRateId())));
                li.setOldName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getOldRateId())));
                ht.put(key, li);
                this.grandTotal = this.grandTotal.add(li.getAmount());
            }
        }
        final Enumeration<LineItem> elements = ht.elements();
        while (elements.hasMoreElements()) {
            this.items.add(elements.nextElement());
        }
        Collections.sort(this.items, new MultiKeyComparator(this));
    }
	

	/**
	 * Fills the column buffers of the tax summary: one "<br>"-separated cell per line or merged
	 * row, each buffer wrapped in html. The buffers are rebuilt on every call, and any exception
	 * is passed on as an IllegalStateException so the print stops.
	 */
	private void buildTaxTableHtml(com.as.common.messages.PrintOptions options)
	{
		try
		{
			// All columns are recreated, so none keeps text from an earlier print.
			descriptionHtml = new StringBuffer();
			footerHtml = new StringBuffer();
			amountSummary = new StringBuffer();
			taxSummaryHtml = new StringBuffer();
			bodyText = new StringBuffer();
			cgstAmount = new StringBuffer();
			footerText = new StringBuffer();
			rowHtml = new StringBuffer();
			sgstAmount = new StringBuffer();
			detailText = new StringBuffer();

			// Format 168 prints only item names and quantities, without headers, and leaves the
			// other columns empty.
			if (options.getFormat() == 168)
			{
				descriptionHtml.append("<html>");
				detailText.append("<html>");

				for (com.as.common.LineItem lineItem : (Vector<com.as.common.LineItem>) WindowPlacement.toVector(items))
				{
					descriptionHtml.append(((com.as.common.messages.ItemMaster) catalog.getVoucherItemsById()
							.get(Long.valueOf(lineItem.getItemId()))).getName()).append("<br>");

					detailText.append(converter.convertQuantity(catalog.getItemUnit(lineItem.getItemId()),
							lineItem.getQuantity())).append("<br>");
				}

				descriptionHtml.append("</html>");
				detailText.append("</html>");
				return;
			}

			Hashtable taxTable = new Hashtable();

			if (items != null)
			{
				descriptionHtml.append("<html>");

				// Sets the header cells by format; 163, 290 and 251 show amount and measure unit
				// columns instead of IGST.
				if (options.getFormat() == 140
						|| options.getFormat() == 274
						|| options.getFormat() == 262
						|| options.getFormat() == 201
						|| options.getFormat() == 251
						|| options.getFormat() == 290
						|| options.getFormat() == 163)
				{
					descriptionHtml.append("HSN/SAC ").append("<br>");
				}
				else if (options.getFormat() == 148)
				{
					descriptionHtml.append("Taxes ").append("<br>");
				}

				if (!(options.getFormat() == 163
						|| options.getFormat() == 290
						|| options.getFormat() == 251))
				{
					amountSummary.append("<html>Total Tax Amount ").append("<br>");
					footerHtml.append("<html>IGST").append("<br>");
					footerText.append("<html>IGST Amt").append("<br>");
				}
				else
				{
					amountSummary.append("<html> Amount ").append("<br>");
					footerHtml.append("<html>Measure Unit").append("<br>");
					footerText.append("<html> ").append("<br>");
				}

				taxSummaryHtml.append("<html>Taxable Value ").append("<br>");
				bodyText.append("<html>CGST ").append("<br>");
				cgstAmount.append("<html>CGST Amt").append("<br>");
				rowHtml.append("<html>SGST ").append("<br>");
				sgstAmount.append("<html>SGST Amt").append("<br>");
				detailText.append("<html>Qty").append("<br>");

				// Lines sharing the same key are merged into one summary row
				for (com.as.common.LineItem item : (Vector<com.as.common.LineItem>) WindowPlacement.toVector(items))
				{
					String key = "";

					// The key depends on the format: HSN and tax description, tax description
					// only, or HSN, measure unit and tax id. Formats matching none of these share
					// the empty key, so all their lines merge into one row.
					if (options.getFormat() == 140
							|| options.getFormat() == 274
							|| options.getFormat() == 262
							|| options.getFormat() == 201)
					{
						key = (item.getHsnCode() + ";");
						ComponentUtils.getInstance();
						key = (key + ComponentUtils.describeId(item.getTaxId()) + ";");
					}
					else if (options.getFormat() == 148)
					{
						ComponentUtils.getInstance();
						key = (ComponentUtils.describeId(item.getTaxId()) + ";");
					}
					else if (options.getFormat() == 163
							|| options.getFormat() == 290
							|| options.getFormat() == 251)
					{
						key = item.getHsnCode() + ";";
						key = key + item.getMeasureUnit() + ";";
						key = key + (item.getTaxId());
					}
					else if (options.getFormat() == 283
							|| options.getFormat() == 288)
					{
						ComponentUtils.getInstance();
						key = (ComponentUtils.describeId(item.getTaxId()) + ";");
					}

					com.as.common.LineItem taxListItem = (com.as.common.LineItem) taxTable
							.get(key);

					com.as.common.messages.ItemMaster im = (com.as.common.messages.ItemMaster) catalog
							.getVoucherItemsById().get(item.getItemId());

					// A merged line adds its quantity (except category 21 items on invoices), tax,
					// taxable value (amount plus other charges) and, in the measure-unit formats,
					// amount. The stored row is the first line itself, so these sums also change
					// that row in items.
					if (taxListItem != null)
					{
						if ((options.getFormat() == 140
								|| options.getFormat() == 274
								|| options.getFormat() == 262
								|| options.getFormat() == 201
								|| options.getFormat() == 163
								|| options.getFormat() == 290
								|| options.getFormat() == 251)
								&& (!options.isInvoice() || im.getCategory() != 21))
						{
							taxListItem.setQuantity(DateFormatter.nonNull(taxListItem.getQuantity())
									.add(converter.convertQuantity(catalog.getItemUnit(item.getItemId()),
											item.getQuantity())));
						}

						BigDecimal val = DateFormatter.nonNull(taxListItem
								.getTaxAmount());
						val = val.add(DateFormatter.nonNull(item.getTaxAmount()));
						taxListItem.setTaxAmount(val);

						BigDecimal taxListItemTaxableValue = DateFormatter.nonNull(taxListItem.getTaxableValue());
						BigDecimal amt = DateFormatter.nonNull(item.getAmount())
								.add(DateFormatter.nonNull(item.getOtherCharges()));
						taxListItemTaxableValue = taxListItemTaxableValue
								.add(AdcNumberFormatter.getDefault().setAmount(amt));
						taxListItem.setTaxableValue(taxListItemTaxableValue);

						if (options.getFormat() == 163
								|| options.getFormat() == 290
								|| options.getFormat() == 251)
						{
							BigDecimal qt = (DateFormatter.nonNull(taxListItem.getAmount()))
									.add(DateFormatter.nonNull(item.getAmount()));
							taxListItem.setAmount(qt);
						}
					}
					else
					{
						BigDecimal taxableValue = DateFormatter.nonNull(item.getAmount())
								.add(DateFormatter.nonNull(item.getOtherCharges()));

						item.setTaxableValue(AdcNumberFormatter.getDefault().setAmount(taxableValue));

						// Items of category 21 carry no quantity when printing an invoice
						if (options.isInvoice()
								&& im.getCategory() == 21)
						{
							item.setQuantity(BigDecimal.ZERO);
						}

						taxTable.put(key, item);
					}

				}
				Iterator itr = taxTable.entrySet().iterator();

				while (itr.hasNext())
				{
					// The columns written for an entry are filled in the same pass over the table,
					// even though the Hashtable order is not fixed. The tax assignment must exist.
					Map.Entry entry = (Map.Entry) itr.next();
					com.as.common.LineItem item = (com.as.common.LineItem) entry
							.getValue();

					com.as.common.AccountAssignment accountAssignment = ClientSession.getInstance().findAssignmentById(item.getTaxId());
					if (options.getFormat() == 140
							|| options.getFormat() == 274
							|| options.getFormat() == 262
							|| options.getFormat() == 201
							|| options.getFormat() == 163
							|| options.getFormat() == 290
							|| options.getFormat() == 251)
					{
						descriptionHtml.append((item.getHsnCode() != null ? item
								.getHsnCode() : "")).append("<br>");
					}
					else if (options.getFormat() == 148)
					{
						ComponentUtils.getInstance();
						descriptionHtml.append(ComponentUtils.describeId(accountAssignment
								.getId())).append("<br>");
					}

					taxSummaryHtml.append(DateFormatter.nonNull(item.getTaxableValue())).append("<br>");

					bodyText.append(item.getTaxRateText()).append("<br>");

					// CGST and SGST each print half the tax to two places, half up: 18.25 gives
					// 9.13 in both.
					cgstAmount.append(AdcNumberFormatter
							.getDefault().setAmount(item.getTaxAmount()).divide(
									new BigDecimal(2), 2,
									RoundingMode.HALF_UP)).append("<br>");

					rowHtml.append(item.getTaxRateText()).append("<br>");

					sgstAmount.append(AdcNumberFormatter
							.getDefault().setAmount(item.getTaxAmount()).divide(
									new BigDecimal(2), 2,
									RoundingMode.HALF_UP)).append("<br>");

					if (!(options.getFormat() == 163
							|| options.getFormat() == 251))
					{
						amountSummary.append(DateFormatter.nonNull(item.getTaxAmount())).append("<br>");

						footerHtml.append(AdcNumberFormatter.getDefault()
								.setAmount(accountAssignment.getRate()))
								.append("<br>");

						footerText.append(AdcNumberFormatter
								.getDefault().setAmount(item.getTaxAmount())).append("<br>");
					}
					else
					{
						amountSummary.append(DateFormatter.nonNull(item.getTaxableValue())).append("<br>");

						footerHtml.append(item.getMeasureUnit()).append("<br>");
						StringBuffer taxLine = footerText.append("Tax - ");
						ComponentUtils.getInstance();
						taxLine.append(ComponentUtils.describeId(accountAssignment.getId())).append("<br>");
					}

					// A quantity whose whole part is not positive prints an empty cell.
					if (item.getQuantity().intValue() > 0)
					{

						detailText.append(converter.convertQuantity(catalog.getItemUnit(item.getItemId()),
								item.getQuantity())).append("<br>");
					}
					else
					{
						detailText.append("<br>");
					}
				}
			}

			descriptionHtml.append("</html>");
			taxSummaryHtml.append("</html>");
			footerHtml.append("</html>");
			amountSummary.append("</html>");
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Adds one row per charge detail of a line, named from the line's item. The "Making Charges"
	 * job gets quantity 1 and its amount as rate; other charges get their converted quantity and
	 * rate. The job must exist in getJobMap.
	 */
	private void addChargeLines(Vector charges, com.as.common.LineItem gateway, com.as.common.messages.PrintOptions inOptions)
	{
		Vector modshiftBlock = new Vector();

		for (int i = 0; i < charges.size(); i++)
		{
			com.as.common.ChargeDetail current_charge_detail = (com.as.common.ChargeDetail) charges.elementAt(i);
			com.as.common.LineItem current_lineItem = new com.as.common.LineItem();

			current_lineItem.setItemName(formatValue(inOptions, gateway.getItemId(), gateway.getBatchNo(),
					gateway.getSerialNo(), false));
			current_lineItem.setQuantity(ComponentUtils.getInstance().getStock(current_charge_detail.getItemId(), 0L, 0L));
			com.as.common.messages.ItemMaster itm = (com.as.common.messages.ItemMaster) catalog.getVoucherItemsById().get(
					Long.valueOf(current_charge_detail.getItemId()));
			current_lineItem.setTaxAmount(catalog.getCategoryTax(itm.getCategory()));
			current_lineItem.setDate(gateway.getDate());
			if (current_charge_detail.getItemId() == ((com.as.common.messages.ItemMaster) catalog.getJobMap()
					.get("Making Charges")).getId())
			{
				current_lineItem.setQuantity(BigDecimal.ONE);
				BigDecimal amt = current_charge_detail.getAmount();
				current_lineItem.setRate(AdcNumberFormatter.getDefault().setAmount(amt));
			}
			else
			{
				current_lineItem.setQuantity(converter.convertQuantity(catalog.getItemUnit(
						current_charge_detail.getItemId()), current_charge_detail.getQuantity()));

				BigDecimal price = current_charge_detail.getRate();
				price = AdcNumberFormatter.getDefault().setAmount(price);
				current_lineItem.setRate(price);
			}

			BigDecimal taxableValue = (current_charge_detail.getAmount());
			taxableValue = AdcNumberFormatter.getDefault().setAmount(taxableValue);
			current_lineItem.setAmount(taxableValue);
			modshiftBlock.add(current_lineItem);
		}
		// Charge rows are sorted among themselves with AmountComparator and appended after the
		// rows already in items.
		Collections.sort(modshiftBlock, new AmountComparator(this));
		items.addAll(modshiftBlock);
	}

	private void buildTaxBreakdown()
	{
		// Without a tax account nothing is built, and the buffers keep their earlier values.
		if (config != null)
		{
			buffer = new StringBuffer();
			excise2Text = new StringBuffer();
			BigDecimal cvd = BigDecimal.ZERO;

			// The excise part is adjustmentTotal times the base percent, divided by the rate to
			// four places when the rate is non-zero. The remainder then loses each component's
			// percent of that part. Example: 1000 with base 0.5 and rate 2 gives 250, and a 10
			// percent component takes 25, leaving 725. The first row then shows 975 and the total
			// 1000.
			if (!(config.getRate() == null || config
					.getRate().compareTo(BigDecimal.ZERO) == 0))
			{
				BigDecimal taxFreePortion = adjustmentTotal.multiply(DateFormatter.nonNull(config
						.getBasePercent()));
				taxFreePortion = AdcNumberFormatter.getDefault().setAmount(taxFreePortion);
				cvd = taxFreePortion.divide(config.getRate(), 4,
						RoundingMode.HALF_UP);
			}
			else
			{
				BigDecimal taxFreePortion = adjustmentTotal.multiply(DateFormatter.nonNull(config
						.getBasePercent()));
				taxFreePortion = AdcNumberFormatter.getDefault().setAmount(taxFreePortion);
				cvd = taxFreePortion;
			}
			BigDecimal cst = adjustmentTotal.subtract(cvd);

			Vector vat_set = null;

			String excises = "";
			String exciseAmnt = "";
			if (
					(vat_set = catalog.getTaxComponents(config.getId())) != null
							&& vat_set.size() > 0)
			{
				for (int i = 0; i < vat_set.size(); i++)
				{
					com.as.common.TaxRate vat = (com.as.common.TaxRate) vat_set.elementAt(i);
					BigDecimal taxAmount = cvd.multiply(DateFormatter.nonNull(vat.getPercent()))
							.divide(new BigDecimal(100));
					taxAmount = AdcNumberFormatter.getDefault().setAmount(taxAmount);

					excises = excises + "<TR><TD>" + vat.getName() + ":</TD>";

					exciseAmnt = exciseAmnt + "<TR><TD>" + AdcNumberFormatter
							.getDefault().setAmount(taxAmount) + "</TD>";

					cst = cst.subtract(taxAmount);
				}
			}

			if (DateFormatter.compareAmounts(config.getRate(), null) != 0)
			{
				buffer.append("<TR><TD>" + config.getName() + ":</TD>");

				excise2Text.append("<TR><TD>" + AdcNumberFormatter.getDefault()
						.setAmount(cvd.add(cst)) + "</TD>");
			}
			else
			{
				buffer.append("<TR><TD>" + config.getName() + " on " + AdcNumberFormatter
						.getDefault().setAmount(document.getTaxableAmount()) + " @ "
						+ AdcNumberFormatter.getDefault().setAmount(adjustmentTotal) + "</TD>");

				excise2Text.append("<TR><TD>" + AdcNumberFormatter.getDefault()
						.setAmount(adjustmentTotal) + "</TD>");
			}

			buffer.append(excises + "<TR><TD><b>Total :</b></TD>");

			excise2Text.append(exciseAmnt + "<TR><TD><b>" + AdcNumberFormatter
					.getDefault().setAmount(adjustmentTotal) + "</b></TD>");

		}
	}

	/**
	 * Turns each adjustment into a row named after its account. A debit that compareAmounts ranks
	 * above null is used as is; otherwise the credit is negated, so a credit of 50 prints as -50.
	 * Amounts add into grandTotal, and the rows go to the end of invoiceItems when it is not null.
	 * Each account id must exist in getAccountsById.
	 */
	private void addAdjustmentLines(Vector adjustments, Vector invoiceItems)
	{
		Vector modshiftBlock = new Vector();
		if (adjustments != null && adjustments.size() > 0)
		{
			for (com.as.common.AdjustmentRecord inAdjustment : (Vector<com.as.common.AdjustmentRecord>) adjustments)
			{
				com.as.common.LineItem current_lineItem = new com.as.common.LineItem();
				com.as.common.messages.Account acc = (com.as.common.messages.Account) catalog.getAccountsById().get(
						Long.valueOf(inAdjustment.getAccountId()));

				current_lineItem.setItemName(acc.getName());
				current_lineItem.setQuantity(BigDecimal.ZERO);
				current_lineItem.setDiscountPercent(BigDecimal.ZERO);
				current_lineItem.setDate(inAdjustment.getDate());
				BigDecimal trx_amt;
				if (DateFormatter.compareAmounts(inAdjustment.getDebit(), null) == 1)
				{
					trx_amt = inAdjustment.getDebit();
				}
				else
				{
					trx_amt = inAdjustment.getCredit().negate();
				}

				current_lineItem.setAmount(AdcNumberFormatter.getDefault().setAmount(trx_amt));
				current_lineItem.setDiscountAmount(BigDecimal.ZERO);
				current_lineItem.setTaxAmount(BigDecimal.ZERO);
				current_lineItem.setCategory("Adjustments");

				grandTotal = grandTotal.add(current_lineItem.getAmount());

				modshiftBlock.add(current_lineItem);
			}
		}
		if (invoiceItems != null)
		{
			invoiceItems.addAll(modshiftBlock);
		}
	}

	/**
	 * Lists adjustments that have an account as "name amount" lines, or nothing in print mode 5.
	 * It puts debit minus credit as "adjust" (debits of 100 and credits of 30 give 70), replaces
	 * total_amount, and adds the adjustment total into grandTotal.
	 */
	private void putAdjustmentTotals(com.as.common.messages.PrintOptions options, Vector adj, HashMap alphaMap)
	{
		new Vector();
		BigDecimal total_adjustment = BigDecimal.ZERO;

		if (adj != null && adj.size() > 0)
		{
			String str = "<html>";
			for (com.as.common.AdjustmentRecord curr_adj : (Vector<com.as.common.AdjustmentRecord>) adj)
			{
				if (
						curr_adj.getAccountId() > 0)
				{
					str = str + " "
							+ ((com.as.common.messages.Account) catalog.getEntriesById()
									.get(Long.valueOf(curr_adj.getAccountId()))).getName();
					str = str + "   ";
					BigDecimal trx_amt;
					if (DateFormatter.compareAmounts(curr_adj.getDebit(), null) == 1)
					{
						trx_amt = curr_adj.getDebit();
					}
					else
					{
						trx_amt = curr_adj.getCredit().negate();
					}

					str = str + AdcNumberFormatter.getDefault().setAmount(trx_amt) + "<br>";

					total_adjustment = total_adjustment.add(AdcNumberFormatter
							.getDefault().setAmount(curr_adj.getDebit())
							.subtract(AdcNumberFormatter.getDefault().setAmount(
									curr_adj.getCredit())));
				}
			}
			str = str + "</html>";

			alphaMap.put("Adjustment", (options.getPrintMode() == 5)
					? ""
					: str);
		}

		alphaMap.put("adjust", AdcNumberFormatter.getDefault().setAmount(
				total_adjustment));

		{
			// A base amount other than 1 (outside format 45) gives net times base; otherwise net
			// divided by exchangeRate to three places.
			if (DateFormatter.compareAmounts(getBaseAmount(options),
					BigDecimal.ONE) != 0
					&& options.getFormat() != 45)
			{
				BigDecimal total_amount = document.getNetTotal()
						.multiply(DateFormatter.nonNull(getBaseAmount(options)));
				total_amount = AdcNumberFormatter.getDefault().setAmount(total_amount);
				alphaMap.put("total_amount", total_amount);
			}
			else
			{
				BigDecimal total_amount = DateFormatter.nonNull(document.getNetTotal())
						.divide(exchangeRate, 3, RoundingMode.HALF_UP);
				total_amount = AdcNumberFormatter.getDefault().setAmount(total_amount);
				alphaMap.put("total_amount", total_amount);
			}
		}

		if (grandTotal == null)
		{
			grandTotal = BigDecimal.ZERO;
		}

		grandTotal = grandTotal.add(total_adjustment);
	}

	private int countDistinctGroups(Vector<com.as.common.LineItem> itemsParam, int documentType)
	{
		// Sorts the given vector by group key (and by date for 48 and 66) as a side effect, then
		// counts the distinct keys.
		if (documentType == 48 || documentType == 66)
			converter.sortBy(itemsParam, com.as.common.LineItem::getGroupKey, com.as.common.LineItem::getDate);
		else
			converter.sortBy(itemsParam, com.as.common.LineItem::getGroupKey);

		HashSet<String> keys = new HashSet<String>();
		itemsParam.forEach(li -> keys.add(li.getGroupKey()));
		return keys.size();
	}

	// Maps a document type to its alternate type when the GST check applies
	private int getAlternateCode(int inType)
	{
		// Without GST nothing changes. With GST most ids map to the next number (113 to 114), and
		// 120 maps to 264.
		if (GstTypes.isGstApplicable())
		{
			if (inType == 113)
				return 114;
			else if (inType == 115)
				return 116;
			else if (inType == 117)
				return 118;
			else if (inType == 123)
				return 124;
			else if (inType == 125)
				return 126;
			else if (inType == 127)
				return 128;
			else if (inType == 267)
				return 268;
			else if (inType == 248)
				return 249;
			else if (inType == 134)
				return 135;
			else if (inType == 140)
				return 141;
			else if (inType == 262)
				return 263;
			else if (inType == 120)
				return 264;
			else if (inType == 148)
				return 149;
			else if (inType == 154)
				return 155;
			else if (inType == 158)
				return 159;
			else if (inType == 171)
				return 172;
			else if (inType == 183)
				return 184;
			else if (inType == 185)
				return 186;
			else if (inType == 276)
				return 277;
			else
				return inType;
		}
		else
			return inType;
	}

	/**
	 * True only for a non-null bill whose status flag is exactly "Y".
	 */
	private static boolean isFlagYes(com.as.common.messages.Bill2 doc)
	{
		if (doc != null && doc.getStatusFlag() != null)
		{
			if (doc.getStatusFlag().equals("Y"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Multiplier for foreign totals: the party's exchange rate when compareAmounts ranks it above
	 * null, else the options' rate. A placeholder party is first replaced by the bill's account,
	 * and a missing party falls back to the options' rate.
	 */
	private BigDecimal getBaseAmount(com.as.common.messages.PrintOptions options)
	{
		com.as.common.messages.Account party = (com.as.common.messages.Account) catalog.getAccountsById().get(document.getPartyId());

		if (ItemPredicates.isPlaceholderAccount().test(party))
		{
			party = (com.as.common.messages.Account) catalog.getAccountsById().get(document.getAccountId());
		}

		if (party == null)
			return options.getExchangeRate();
		else
		{
			BigDecimal amount = party.getExchangeRate();

			if (DateFormatter.compareAmounts(amount, null) == 1)
				return amount;
			else
				return options.getExchangeRate();
		}
	}

	/**
	 * Distinct group keys of the rows; paging adds their count as extra lines.
	 */
	private static HashSet<String> collectKeys(Vector<com.as.common.LineItem> items)
	{
		HashSet set = new HashSet(30);

		for (com.as.common.LineItem item : items)
		{
			set.add(item.getGroupKey());
		}

		return set;
	}
}
