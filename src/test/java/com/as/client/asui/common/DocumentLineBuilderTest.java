/*
 * Drives DocumentLineBuilder and InvoiceStarts against a session filled by
 * MasterDataLoginTest.login, printing a sale of three lines for party 103. The filled report is
 * checked in one of three ways: by the text of its first page, by PDF files written under the
 * prints folder of a temporary user directory, or by the report that a visible ReportViewer shows.
 * A DialogAnswerer runs for the whole class, answering any option pane and recording its message,
 * so tests can assert that no pane appeared or which text it showed. After each test, preview is
 * switched off and every window is disposed, so viewer lookups find only the current test's
 * window.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.as.common.LineItem;
import com.as.common.messages.Bill2;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.SbdpMessage;

import com.as.report.ReportViewer;

import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Vector;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sale invoices of a bill with several lines, filled from the stand-in's login data. */
public class DocumentLineBuilderTest {

    /**
     * Shared by all tests. Tests that check its messages clear them first.
     */
    private static DialogAnswerer answerer;

    @BeforeClass
    public static void login() throws Exception {
        // Started before login, so panes raised while logging in are answered too.
        answerer = new DialogAnswerer();
        // The PDF test later reads its files from the prints folder below this directory.
        System.setProperty("netbeans.user", Files.createTempDirectory("docline").toString());
        MasterDataLoginTest.login();
    }

    /**
     * Fills paired fields from two inputs. Units and charge copy the quantity, rate copies the net
     * amount, and amount and quantity both get qty times rate, e.g. 2 × 80 = 160. The unit id is
     * looked up in the session's voucher items, so the item id must exist there.
     */
    private static LineItem line(long itemId, String qty, String rate) {
        LineItem line = new LineItem();
        line.setItemId(itemId);
        line.setOriginalItemId(itemId);
        line.setUnitId(ClientSession.getInstance().getVoucherItemsById().get(itemId).getUnitId());
        line.setUnitQty(new BigDecimal(qty));
        line.setUnits(line.getUnitQty());
        line.setCharge(line.getUnitQty());
        line.setNetAmount(new BigDecimal(rate));
        line.setRate(line.getNetAmount());
        line.setAmount(new BigDecimal(qty).multiply(new BigDecimal(rate)));
        line.setQuantity(line.getAmount());
        return line;
    }

    /**
     * The lines come to 160, 450 and 250, 860 in all. Invoice number 17 shows as "S- 17" on the
     * sale templates.
     */
    static Bill2 bill() {
        Bill2 bill = InvoiceStarts.bill(103, java.sql.Date.valueOf("2026-12-16"), new Vector<>(java.util.Arrays.asList(
                line(201, "2", "80"), line(202, "3", "150"), line(203, "5", "50"))));
        bill.setInvoiceNo("17");
        return bill;
    }

    /** Sale n of party 103 with the bill's lines and advance, as the server answers it (SALE_BILL, SBDP). */
    private static Bill2 sale(int n, String advance) {
        // Invoice number and number both take n, so titles and file names below show n. The lines
        // are a fresh copy of bill()'s, and the advance decides whether an advance page is added.
        Bill2 sale = new Bill2();
        sale.setLedgerId(103);
        sale.setInvoiceNo(String.valueOf(n));
        sale.setNumber(n);
        sale.setDate(java.sql.Date.valueOf("2026-12-16"));
        sale.setAdvance(new BigDecimal(advance));
        sale.setItems(bill().getItems());
        return sale;
    }

    /**
     * Only the first page is read. Each text element is followed by '|', so an assertion like
     * "Basmati Rice|2|80|160" checks neighbouring cells in print order.
     */
    private static String text(JasperPrint print) {
        StringBuilder text = new StringBuilder();
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                text.append(((JRPrintText) e).getFullText()).append('|');
            }
        }
        return text.toString();
    }

    @Test
    public void invoiceOfSeveralLinesFillsTheTemplateWithTheBillsValues() {
        answerer.messages.clear();
        Bill2 bill = bill();
        PrintOptions options = ClientSession.getInstance().getPrintOptionsById().get(bill.getTypeId());
        JasperPrint print = new DocumentLineBuilder(bill).printSale(bill, options);
        // An empty list shows that printing raised no option pane.
        assertTrue(answerer.messages.toString(), answerer.messages.isEmpty());
        assertNotNull(print);
        String text = text(print);
        assertTrue(text, text.contains("Basmati Rice") && text.contains("Assam Tea 250g") && text.contains("Ball Pen (10)"));
        assertTrue(text, text.contains("Demo Traders") && text.contains("Ravi Traders") && text.contains("S- 17"));
        assertTrue(text, text.contains("160.00") && text.contains("450.00") && text.contains("250.00") && text.contains("860.00"));
    }

    @Test
    public void aChargeLineLowersTheSubTotalByItsBaseAndTheTaxTotalByItsTax() {
        // The charge line has base 100 with taxes 9 and 9. Printing lowers the bill's sub total
        // from 860 to 760 and its tax total from 50 by 18 to 32. printSale writes these values
        // back into the bill passed in.
        Bill2 bill = bill();
        bill.setTaxTotal(new BigDecimal("50"));
        com.as.common.InvoiceItem charge = new com.as.common.InvoiceItem();
        charge.setItemId(201);
        charge.setQty(BigDecimal.ONE);
        charge.setBaseValue(new BigDecimal("100"));
        charge.setFirstTax(new BigDecimal("9"));
        charge.setSecondTax(new BigDecimal("9"));
        com.as.common.messages.ItemGroup2 charges = new com.as.common.messages.ItemGroup2();
        charges.setInvoices(new Vector<>(java.util.List.of(charge)));
        com.as.common.messages.BillPrintData data = new com.as.common.messages.BillPrintData();
        data.setBill(bill);
        data.setExtraItems(new Vector<>(java.util.List.of(charges)));
        new DocumentLineBuilder(data).printSale(bill, ClientSession.getInstance().getPrintOptionsById().get(bill.getTypeId()));
        assertEquals(new BigDecimal("760"), bill.getSubTotal());
        // compareTo ignores scale, so both 32 and 32.00 pass. The sub total check above uses
        // equals and therefore also needs scale zero.
        assertEquals(0, new BigDecimal("32").compareTo(bill.getTaxTotal()));
    }

    @After
    public void closeViewers() {
        // Preview is reset so a test that switched it on does not leak it into the next one.
        ClientSession.getInstance().getSettings().setPreviewEnabled(false);
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /**
     * Returns the first visible ReportViewer, or null, in which case the callers' getTitle fails.
     */
    private static ReportViewer viewer() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ReportViewer && w.isVisible()) {
                return (ReportViewer) w;
            }
        }
        return null;
    }

    @Test
    public void pickedBillsAndTheSaleListsSelectionArePrintedEachAsItsOwnPdf() {
        // One SALE_BILL answer with sale 17 and one SbdpMessage with sales 18 and 19 must each
        // print a separate PDF. A length over 1000 bytes also fails when a file is missing, since
        // File.length then returns 0.
        ReportRequest answer = new ReportRequest();
        answer.setReportType("SALE_BILL");
        answer.setItems(new Vector<>(java.util.List.of(sale(17, "0"))));
        ClientSession.getInstance().dispatch(answer);
        SbdpMessage printed = new SbdpMessage();
        printed.setItems(new Vector<>(java.util.List.of(sale(18, "0"), sale(19, "0"))));
        ClientSession.getInstance().dispatch(printed);
        for (String name : new String[]{"\\PurchaseS- 17.pdf", "\\PurchaseS- 18.pdf", "\\PurchaseS- 19.pdf"}) {
            File pdf = new File(new File(System.getProperty("netbeans.user"), "prints"), name);
            assertTrue(pdf.getPath(), pdf.length() > 1000);
        }
        // The answer is reused with voucher id 99 and no items, which must raise exactly one pane
        // naming that id.
        answerer.messages.clear();
        answer.setVoucherId(99);
        answer.setItems(new Vector<>());
        ClientSession.getInstance().dispatch(answer);
        assertEquals("[No sale bill 99]", answerer.messages.toString());
    }

    @Test
    public void invoiceOpensInTheViewerWhenPreviewIsOn() {
        // With preview on, printInvoice shows the report in a viewer whose title is built from the
        // bill's number.
        ClientSession.getInstance().getSettings().setPreviewEnabled(true);
        new DocumentLineBuilder(bill()).printInvoice();
        assertEquals("Purchase Invoice # 17", viewer().getTitle());
    }

    /** The report the viewer shows. */
    private static JasperPrint shown() throws Exception {
        // Reads JRViewer's private viewerContext field through reflection. This expects the
        // viewer's content pane to be a JRViewer, or the cast fails.
        java.lang.reflect.Field context = net.sf.jasperreports.swing.JRViewer.class.getDeclaredField("viewerContext");
        context.setAccessible(true);
        return ((net.sf.jasperreports.swing.JRViewerController) context.get(viewer().getContentPane())).getJasperPrint();
    }

    @Test
    public void copyOfTheBillAddsItsAdvancePage() throws Exception {
        ClientSession.getInstance().getSettings().setPreviewEnabled(true);
        // An advance of 500 adds a second page to the copy format.
        InvoiceStarts.print(sale(17, "500"), "copy");
        assertEquals("Sale Invoice # 17", viewer().getTitle());
        JasperPrint print = shown();
        assertTrue(text(print), text(print).contains("Sales 17") && text(print).contains("Ravi Traders"));
        assertEquals(2, print.getPages().size());
    }

    @Test
    public void configFormatPreviewsTheBillUnderItsNumber() throws Exception {
        // Preview is not switched on here, yet the config format is still expected to open a
        // viewer.
        InvoiceStarts.print(sale(17, "0"), "config");
        assertEquals("Config Format", viewer().getTitle());
        String text = text(shown());
        assertTrue(text, text.contains("S- 17") && text.contains("Ravi Traders") && text.contains("860.00"));
    }

    @Test
    public void customerCopyNotesThePartysBalance() throws Exception {
        InvoiceStarts.print(sale(17, "0"), "customer");
        assertEquals("Customer Copy # 17", viewer().getTitle());
        String text = text(shown());
        // The balance text comes from the session's data for party 103, not from the bill's own
        // 860.
        assertTrue(text, text.contains("Customer Copy") && text.contains("Ball Pen (10)") && text.contains("5450.00 Dr"));
    }

    @Test
    public void pickingSlipCopyFormatPrintsTheBillsLinesAndQuantities() throws Exception {
        InvoiceStarts.print(sale(17, "0"), "Picking Slip");
        assertEquals("Picking Slip # 17", viewer().getTitle());
        String text = text(shown());
        // Each line prints its name, quantity, rate and amount in that order.
        assertTrue(text, text.contains("Basmati Rice|2|80|160") && text.contains("Ball Pen (10)|5|50|250"));
    }
}
