package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;
import com.as.common.AccountAssignment;
import com.as.common.AdjustmentRecord;
import com.as.common.LineItem;
import com.as.common.PrintContext;
import com.as.common.messages.Account;
import com.as.common.messages.Bill2;
import com.as.common.messages.BillPrintData;
import com.as.common.messages.PrintOptions;
import com.as.report.ReportViewer;
import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Builds the Jasper report for one Bill2 and then shows, prints or exports it. Totals and the
 * report name are kept in fields between calls, so buildPrint and buildPrintSummary clear them
 * before reusing an instance.
 */
public class DocumentLineBuilder {
    private Vector itemRows;
    private Hashtable<Long, LineItem> itemsById = null;
    private DateFormatter converter;
    private ClientSession catalog = null;
    private Bill2 document = null;
    private Vector extraItems = null;
    private boolean directPrint = false;
    private boolean alternateLayout = false;
    private long defaultTax1Id;
    private long counter;
    private int lineCount = 0;
    private int lineIndex = 0;
    private BigDecimal grandTotal = BigDecimal.ZERO;
    private BigDecimal balanceAmount = BigDecimal.ZERO;
    private String label = null;
    private BigDecimal discount = null;
    private BigDecimal adjustment = null;
    private BigDecimal adjustmentsAmount = null;
    private BigDecimal netSaleTotal = null;
    private BigDecimal adjustmentTotal = null;
    private BigDecimal multiplier = BigDecimal.ONE;
    private BigDecimal conversionFactor = BigDecimal.ONE;
    private Hashtable<String, AccountAssignment> assignmentsByName = null;
    private boolean hasAdvance = false;
    private PrintContext printContext;
    private StringBuffer headerHtml;
    private StringBuffer footerHtml;
    private StringBuffer advanceHtml;
    private int pageCount;
    private int copyIndex;
    private int copyMode = 0;
    private PrintOptions currentDocument;
    private String caption = null;
    private String reportName;
    private StringBuffer expText1;
    private StringBuffer expText2;
    private StringBuffer expText3;
    private StringBuffer expText4;
    private StringBuffer expText5;
    private StringBuffer expText6;
    private StringBuffer expText7;
    private StringBuffer expText8;
    private StringBuffer expText9;
    private StringBuffer expText10;
    private StringBuffer expText11;
    private StringBuffer expText12;

    /**
     * Clears only the per-document amounts. The label becomes "" rather than null, and multiplier
     * and conversionFactor keep their values.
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

    public DocumentLineBuilder(Bill2 p) {
        catalog = ClientSession.getInstance();
        converter = catalog.getSettingsObject();

        document = p;
        reportName = null;

    }

    /**
     * The preset name stops printInvoice from deriving one. The document stays null until
     * buildPrint or buildPrintSummary assigns it.
     */
    public DocumentLineBuilder(String taxModename) {
        catalog = ClientSession.getInstance();
        converter = catalog.getSettingsObject();

        reportName = taxModename;


    }

    /**
     * Advance pages are added when settings force them or when any of the advance format, header
     * or footer is configured.
     */
    private boolean shouldPrintAdvance(PrintOptions docType) {
        return catalog.getSettings().isAdvancePrintForced()
                || docType.getAdvanceFormat() != null || docType.getAdvanceHeader() != null
                || docType.getAdvanceFooter() != null;
    }

    public DocumentLineBuilder(BillPrintData ad) {

        catalog = ClientSession.getInstance();
        converter = catalog.getSettingsObject();

        document = ad.getBill();
        extraItems = ad.getExtraItems();
        BigDecimal roundedTotal = ad.getDiscount();
        // The type id must resolve to a PrintOptions, because the format checks below dereference
        // it.
        PrintOptions bt = (PrintOptions) catalog.getAcById().get(Long.valueOf(document.getTypeId()));

        discount = AdcNumberFormatter.getDefault().setAmount(roundedTotal);
        adjustment = BigDecimal.ZERO;
        // For these formats the adjustments are left out and stored as zero.
        if (bt.getFormat() != 1078
                && bt.getFormat() != 237
                && bt.getFormat() != 259
                && bt.getFormat() != 227) {
            BigDecimal rounded = ad.getAdjustments();
            adjustmentsAmount = AdcNumberFormatter.getDefault().setAmount(rounded);
        } else {
            adjustmentsAmount = BigDecimal.ZERO;
        }
        // This is set even when there are no advance entries.
        hasAdvance = true;
        if (ad.getAdvanceEntries() != null) {
            advanceHtml = new StringBuffer();
            advanceHtml.append("<html>");
            advanceHtml.append("<b><U>Advance amount includes following<U></b><br>");
            for (AdjustmentRecord entry : (Vector<AdjustmentRecord>) (Vector) ad.getAdvanceEntries()) {
                advanceHtml.append("<i>");
                advanceHtml.append(entry.getDate()).append("   ");
                // Every entry's account id must be present in the catalog, otherwise getName
                // fails.
                advanceHtml.append("   ").append(((Account) catalog.getEntriesById().get(Long.valueOf(entry.getAccountId()))).getName()).append("   ");
                advanceHtml.append("   ").append(converter.itemName(entry.getItemId())).append("   ");
                String narrationLabel = entry.getNarration() == null ? "" : entry.getNarration();
                String creditNote = entry.getChequeNo() == null ? "" : " (Ch. No.-" + entry.getChequeNo() + ")";
                advanceHtml.append("   ").append(narrationLabel + creditNote).append("   ");
                advanceHtml.append("   ").append(AdcNumberFormatter.getDefault().setAmount(entry.getAmount()));
                advanceHtml.append("</i>");
                // The amounts are summed as positive values and negated after the loop. For
                // example, entries of 100 and 50 leave adjustment at -150. With no entries it
                // stays zero.
                adjustment = adjustment.add(AdcNumberFormatter.getDefault().setAmount(entry.getAmount()));
            }
            advanceHtml.append("</html>");
            adjustment = adjustment.negate();
        }
        reportName = null;

    }

    public final void printInvoice() {
        List pages;
        JasperPrint advancePage;
        ComponentUtils.reset();
        if (ComponentUtils.isReadOnly(document)) {
            return;
        }


        PrintOptions docType = (PrintOptions) catalog.getAcById().get(document.getTypeId());

        // A name preset by the constructor is kept. Otherwise a bill number takes precedence over
        // the id label.
        if (reportName == null) {
            reportName = DateFormatter.idLabel(document.getTypeId(), document.getNumber());
            if (document.getBillNo() != null) {
                reportName = (catalog.getBillPrefix(document.getTypeId()) + " " + document.getBillNo()).trim();
            }
            if ("1".equals(document.getReturnType())) {
                reportName = document.getReferenceTitle() + " ( Ref No. " + reportName + " )";
                // This changes the caller's document, so the remark stays empty after printing.
                document.getPrintInfo().setRemark("");
            }
        }
        JasperPrint awtDialog;
        // A null report ends printing without any message.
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
            for (itemVectors = (split = groupByItemName(deepCopy, docType)).elements(); itemVectors.hasMoreElements();) {
                // The items are replaced on each pass, so every report holds exactly one group.
                deepCopy.setItems(new Vector());
                deepCopy.getItems().addAll((Vector) itemVectors.nextElement());
                JasperPrint otherDialog;
                if ((otherDialog = printSale(deepCopy, preview)) != null) {
                    List itemPages = otherDialog.getPages();
                    for (JRPrintPage itemPage : (List<JRPrintPage>) itemPages) {
                        // Each page is inserted at index 0, so every group printed later ends up
                        // ahead of the earlier ones.
                        awtDialog.addPage(0, itemPage);
                    }
                }
            }
        }

        if (shouldPrintAdvance(docType)) {
            if ((advancePage = new AdvanceReport(document).build(document, docType)) != null) {
                pages = advancePage.getPages();
                for (JRPrintPage pageObj : (List<JRPrintPage>) pages) {
                    // Advance pages are always appended after the invoice pages.
                    awtDialog.addPage(pageObj);
                }
            }
        }
        // Bills without a number skip the viewer, the duplicate-copy setting and PDF export.
        if (document.getBillNo() == null) {
            showOrExport(awtDialog);
            return;
        }
        if (!alternateLayout && catalog.getSettings().isDuplicateCopyEnabled()) {
            copyMode = 1;
        }
        final JasperPrint finalWebDialog = awtDialog;
        // There are three outputs: a direct viewer, a titled viewer in simple mode, or a PDF
        // written under the "prints" folder and opened with the desktop application.
        if (directPrint) {
            new ReportViewer(finalWebDialog, true);
            return;
        } else if (catalog.isSimpleMode()) {
            final ReportViewer dialog = new ReportViewer(catalog.canRead("V"), catalog.canWrite("V"), finalWebDialog);
            // "P" gives a purchase-return title, while "SR" and "1" give a sale-return title.
            // Anything else shows the bill number.
            if (document.getReturnType() != null && document.getReturnType().equals("P")) {
                dialog.setTitle("Purchase Return");
            } else if (document.getReturnType() != null && (document.getReturnType().equals("SR") || document.getReturnType().equals("1"))) {
                dialog.setTitle("Sale Return");
            } else {
                dialog.setTitle("Purchase Invoice" + " # " + document.getBillNo());
            }
            dialog.setVisible(true);

        } else {
            File directory = null;
            directory = new File(System.getProperty("netbeans.user") + System.getProperty("file.separator") + "prints");
            if (!directory.exists()) {
                directory.mkdir();
            }
            try {
                File appClient = null;
                appClient = new File(directory.getAbsolutePath(), "\\Purchase" + reportName + ".pdf");
                OutputStream strStreamOut = new FileOutputStream(appClient);
                JasperExportManager.exportReportToPdfStream(finalWebDialog, strStreamOut);
                strStreamOut.close();
                Desktop.getDesktop().open(appClient);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Every failure to write or open the PDF is reported with this one message.
                DialogUtils.showError(null, "File already opened");
            }
        }

    }

    public final void printCopy(boolean directPrintFlag) {
        PrintOptions preview;
        // This works on a clone, so setFormat(6) for the advance pages never touches the cached
        // print options.
        int originalDocType = (preview = (PrintOptions) ((PrintOptions) catalog.getAcById().get(document.getTypeId())).clone()).getFormat();
        int originalCopies = preview.getCopies();
        if (reportName == null) {
            reportName = DateFormatter.idLabel(document.getTypeId(), document.getNumber());
        }
        HashMap reportParams = buildReportMap(preview, null, 0, 0, true);
        JasperPrint copyReport = buildReport(preview, reportParams, false);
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
        showOrExport(copyReport);
        preview.setFormat(originalDocType);
        preview.setCopies(originalCopies);
    }

    /**
     * The viewer is given currentDocument, not printOptions, and the totals are not reset here.
     */
    public final void showConfigFormat(Bill2 document, PrintOptions printOptions) {
        final ReportViewer diallog;
        (diallog = new ReportViewer(catalog.canRead("V"), catalog.canWrite("V"), printSale(document, printOptions), currentDocument)).setTitle("Config Format");
        diallog.setVisible(true);
    }

    /**
     * The report name always comes from the id label, even when the bill has a number.
     */
    public final JasperPrint buildPrint(Bill2 document, PrintOptions printOptions) {
        resetTotals();
        this.document = document;
        currentDocument = printOptions;
        reportName = DateFormatter.idLabel(
                this.document.getTypeId(), this.document.getNumber());
        return buildReport(printOptions, buildReportMap(printOptions, null, 0, 0, true), false);
    }

    public final JasperPrint buildPrintSummary(Bill2 document, PrintOptions printOptions) {
        resetTotals();
        this.document = document;
        currentDocument = printOptions;
        reportName = DateFormatter.idLabel(
                this.document.getTypeId(), this.document.getNumber());
        // This is the same as buildPrint except that the summary flag is true.
        return buildReport(printOptions, buildReportMap(printOptions, null, 0, 0, true), true);
    }

}
