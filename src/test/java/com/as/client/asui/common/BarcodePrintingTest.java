/*
 * Exercises barcode labels, stickers and the envelope print, each started directly on a printer
 * class or through BarcodeStarts.dispatch with a ReportRequest whose report name selects the job.
 * Each test then reads back what the report viewer shows: shown() finds the visible viewer window
 * and pulls its JasperPrint, and text() flattens a page's text into one string for contains
 * checks. Class setup points the user directory at a temporary folder and logs in once through
 * MasterDataLoginTest, which supplies the items, accounts and company data the pages are filled
 * from. Disposing every window after each test keeps shown() from finding an earlier viewer.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.DocLine;
import com.as.common.EntryLine;
import com.as.common.LineItem;
import com.as.common.ProductionOrder;
import com.as.common.messages.Bill2;
import com.as.common.messages.ReportRequest;
import com.as.report.ReportViewer;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Barcode labels, stickers and the envelope, filled from the stand-in's login data and shown in the report viewer. */
public class BarcodePrintingTest {

    @BeforeClass
    public static void login() throws Exception {
        // Set before login so anything written under the user directory, such as the custom report
        // checked below, lands in a fresh temporary folder.
        System.setProperty("netbeans.user", Files.createTempDirectory("barcode").toString());
        MasterDataLoginTest.login();
    }

    @After
    public void closeViewers() {
        // Disposes all windows, not only viewers, so the next test's shown() sees only its own
        // viewer.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    private static DocLine line(long itemId, String barcodeNo, int qty, String rate) {
        DocLine line = new DocLine();
        line.setItemId(itemId);
        // The name comes from the session's items loaded at login; an id not loaded there gives
        // null and a NullPointerException.
        line.setItemName(ClientSession.getInstance().getVoucherItemsById().get(itemId).getName());
        line.setBarcodeNo(barcodeNo);
        line.setQuantity(new BigDecimal(qty));
        line.setRate(new BigDecimal(rate));
        line.setMrp(new BigDecimal(rate));
        // Every line carries the same invoice number, which the tests either look for or expect to
        // be absent.
        line.setInvoiceNo("S-17");
        line.setDate(java.sql.Date.valueOf("2026-05-04"));
        return line;
    }

    private static Vector<DocLine> lines() {
        Vector<DocLine> lines = new Vector<>();
        // Quantities 2 and 3 give five units in all, which the per-unit layouts turn into five
        // pages.
        lines.add(line(202, "TEA250", 2, "95.50"));
        lines.add(line(203, "PEN10", 3, "40.00"));
        return lines;
    }

    /** The print of the viewer opened last. */
    private static JasperPrint shown() throws Exception {
        // Keeps the last visible viewer in window order; with no viewer showing it stays null and
        // the getContentPane call below throws.
        ReportViewer viewer = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof ReportViewer && w.isVisible()) {
                viewer = (ReportViewer) w;
            }
        }
        // The print is reached through JRViewer's private viewerContext field, so the viewer's
        // content pane must be a JRViewer.
        Field context = JRViewer.class.getDeclaredField("viewerContext");
        context.setAccessible(true);
        return ((JRViewerController) context.get(viewer.getContentPane())).getJasperPrint();
    }

    private static String text(JRPrintPage page) {
        StringBuilder text = new StringBuilder();
        collect(page.getElements(), text);
        return text.toString();
    }

    /**
     * Appends each text element followed by a pipe and descends into frames, so text nested in
     * frames is found too; other element kinds are skipped.
     */
    private static void collect(java.util.List<JRPrintElement> elements, StringBuilder text) {
        for (JRPrintElement e : elements) {
            if (e instanceof JRPrintText) {
                text.append(((JRPrintText) e).getFullText()).append('|');
            } else if (e instanceof JRPrintFrame) {
                collect(((JRPrintFrame) e).getElements(), text);
            }
        }
    }

    @Test
    public void defaultLayoutPrintsOneLabelPerLineWithItemMrpAndInvoice() throws Exception {
        new BarcodePrinter().printBarcodes(lines(), 1);
        JasperPrint print = shown();
        // One page per line, not per unit, despite quantities of 2 and 3.
        assertEquals(2, print.getPages().size());
        String first = text(print.getPages().get(0));
        // Rate 95.50 is expected as MRP 0095: the whole part padded to four digits, with no
        // fraction.
        assertTrue(first, first.contains("Assam Tea 250g") && first.contains("MRP 0095") && first.contains("S-17"));
        assertTrue(text(print.getPages().get(1)).contains("Ball Pen (10)"));
    }

    @Test
    public void customLayoutPrintsOneLabelPerUnitWithTheLayoutsFieldsOnly() throws Exception {
        BarcodeReportPrinter.getInstance().printCustomBarcode(lines(), " Shelf Tag ");
        JasperPrint print = shown();
        // Two plus three units give five pages, and the layout's page width is expected to be 170.
        assertEquals(5, print.getPages().size());
        assertEquals(170, print.getPageWidth());
        String first = text(print.getPages().get(0));
        // The layout is expected to print only its own fields, so the invoice number shared by
        // every line must be missing.
        assertTrue(first, first.contains("Assam Tea 250g") && first.contains("MRP:") && first.contains("0095") && !first.contains("S-17"));
        assertTrue(text(print.getPages().get(4)).contains("Ball Pen (10)"));
    }

    @Test
    public void pendingCustomConfigIsCompiledAndSavedUnderTheUserDir() {
        // Merely fetching the instance is expected to leave the compiled layout under the
        // temporary user directory.
        BarcodeReportPrinter.getInstance();
        assertTrue(new File(System.getProperty("netbeans.user") + File.separator + "CustomReps\\Shelf Tag.rep").isFile());
    }

    @Test
    public void stickersRepeatEachLineAndPrintCurrencyAndBarcodeNumber() throws Exception {
        new BarcodePrinter().printStickers(lines(), 2);
        JasperPrint print = shown();
        // Two copies of each line in order: pages 0 and 1 hold the first line, pages 2 and 3 the
        // second, and here the MRP keeps two decimals.
        assertEquals(4, print.getPages().size());
        assertTrue(text(print.getPages().get(1)).contains("Assam Tea 250g"));
        String third = text(print.getPages().get(2));
        assertTrue(third, third.contains("Ball Pen (10)") && third.contains("MRP 40.00"));
    }

    @Test
    public void envelopePrintsTheCompanyDetails() throws Exception {
        new StickerPrinter().printCompanyDetail(false);
        JasperPrint print = shown();
        // One page with the company name, GSTIN and address from the login data.
        assertEquals(1, print.getPages().size());
        String page = text(print.getPages().get(0));
        assertTrue(page, page.contains("Demo Traders") && page.contains("GSTIN 27ABCDE1234F1Z5") && page.contains("12 Market Road"));
    }

    /** The server's answer to a document request of a menu start: the job as report name, the document's items and data. */
    private static ReportRequest answer(String job, Vector items, Vector data) {
        ReportRequest answer = new ReportRequest();
        answer.setReportName(job);
        answer.setItems(items);
        answer.setData(data);
        return answer;
    }

    private static ProductionOrder order() {
        // Quantity 3 is what yields three pages in the production tests.
        ProductionOrder order = new ProductionOrder();
        order.setItemId(202);
        order.setTypeId(1);
        order.setStyleId(1);
        order.setDocumentNo(42);
        order.setOrderNo("PO-42");
        order.setRemarks("Festival packs");
        order.setDate(java.sql.Date.valueOf("2026-05-10"));
        order.setQuantity(new BigDecimal(3));
        return order;
    }

    private static EntryLine entry() {
        // The only party detail set is account 104, so the supplier name on the sticker pages
        // comes from that account.
        EntryLine entry = new EntryLine();
        entry.setAccountId(104);
        entry.setEntryNo(1);
        entry.setBarcodeNo("1");
        entry.setDate(java.sql.Date.valueOf("2026-05-04"));
        entry.setInvoiceNo("MS/118");
        entry.setCases("3");
        entry.setQuantity(new BigDecimal(74));
        entry.setAmount(new BigDecimal(4980));
        return entry;
    }

    @Test
    public void productionOrderPrintsOneLabelPerUnitWithTheOrdersNumberAndRemarks() throws Exception {
        BarcodeStarts.dispatch(answer("Production Barcodes", new Vector(List.of(order())), null));
        JasperPrint print = shown();
        // One label per unit of the order's quantity; the last page still carries the order
        // number, remarks and quantity.
        assertEquals(3, print.getPages().size());
        String last = text(print.getPages().get(2));
        assertTrue(last, last.contains("Assam Tea 250g") && last.contains("PO-42") && last.contains("Festival packs") && last.contains("Qty 3"));
    }

    @Test
    public void purchaseLinesPrintOneLabelPerLineWithTheBill() throws Exception {
        Vector<DocLine> lines = lines();
        // Each line gets supplier 104 and a purchase quantity equal to its own quantity.
        lines.forEach(l -> l.setSupplierId(104));
        lines.forEach(l -> l.setPurchaseQty(l.getQuantity()));
        BarcodeStarts.dispatch(answer("Purchase Barcodes", lines, null));
        JasperPrint print = shown();
        assertEquals(2, print.getPages().size());
        String second = text(print.getPages().get(1));
        // Purchase labels keep one page per line and put the quantity after the padded MRP.
        assertTrue(second, second.contains("Ball Pen (10)") && second.contains("MRP 0040  Qty 3") && second.contains("S-17"));
    }

    @Test
    public void entryStickerPrintsGrinoSupplierBillAndTotals() throws Exception {
        BarcodeStarts.dispatch(answer("Purchase Entry Stickers", new Vector(List.of(entry())), null));
        String page = text(shown().getPages().get(0));
        // Amount 4980 is expected with two decimals, and invoice and cases are expected in one
        // text.
        assertTrue(page, page.contains("MAY4-1") && page.contains("Mehta Suppliers") && page.contains("Inv MS/118  Cases 3") && page.contains("Amt 4980.00"));
    }

    /** The layout is written to the code's fixed C:/FileADC, a relative folder here. */
    @Test
    public void exportedLayoutIsSavedAsACompiledReportOfItsPageSize() throws Exception {
        DialogAnswerer answerer = new DialogAnswerer();
        try {
            // The layout is taken from the client cache by name before it is exported under that
            // same name.
            BarcodeReportPrinter.getInstance().setBarcodeSetting(ClientCache.getInstance().getBarcodeLayouts().get("Price Card"));
            BarcodeReportPrinter.getInstance().exportBarcodePdf(new HashMap(), "Price Card");
            net.sf.jasperreports.engine.JasperReport report = (net.sf.jasperreports.engine.JasperReport) net.sf.jasperreports.engine.util.JRLoader.loadObjectFromFile("C:/FileADC\\Price Card.rep");
            // The saved file is loaded back as a compiled report, and its page width is checked.
            assertEquals(255, report.getPageWidth());
            assertTrue(answerer.messages.toString().contains("Barcode Exported successfully"));
        } finally {
            // Ended in finally so the answerer does not outlast a failed assertion.
            answerer.interrupt();
            Files.walk(new File("C:").toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    @Test
    public void purchaseStickerShowsTheEntrysInvoiceSummary() throws Exception {
        BarcodeStarts.dispatch(answer("Purchase Stickers", new Vector(List.of(entry())), null));
        String page = text(shown().getPages().get(0));
        assertTrue(page, page.contains("MS/118") && page.contains("Mehta Suppliers") && page.contains("4980.00"));
    }

    @Test
    public void saleStickersShowTheSalesItemsWithQuantityAndMrp() throws Exception {
        LineItem line = new LineItem();
        line.setItemId(201);
        line.setQuantity(new BigDecimal(40));
        Bill2 sale = new Bill2();
        sale.setItems(new Vector(List.of(line)));
        // The sale's only line sets item 201 and quantity 40; the quantity is expected with two
        // decimals and the MRP as a whole number.
        BarcodeStarts.dispatch(answer("Sale Stickers", new Vector(List.of(sale)), null));
        String page = text(shown().getPages().get(0));
        assertTrue(page, page.contains("Basmati Rice") && page.contains("Qty 40.00 MRP 95"));
    }

    @Test
    public void purchaseItemDetailStickersListTheLinesOrSheetThemOnA4() throws Exception {
        BarcodeStarts.dispatch(answer("Purchase Item Detail Stickers", lines(), null));
        String page = text(shown().getPages().get(0));
        assertTrue(page, page.contains("Assam Tea 250g") && page.contains("Qty 3.00"));
        // Closes the first viewer so that shown() picks up the one opened by the 77x100 job.
        closeViewers();
        BarcodeStarts.dispatch(answer("Purchase Item Detail Stickers 77x100", lines(), null));
        page = text(shown().getPages().get(0));
        assertTrue(page, page.contains("Assam Tea 250g") && page.contains("Ball Pen (10)"));
    }

    @Test
    public void productionStickersRepeatTheOrdersLineOncePerUnit() throws Exception {
        DocLine line = lines().get(0);
        line.setLotNo("LOT-42");
        line.setWorker("Suresh");
        // The order supplies the copy count of three, while the data line supplies the lot and
        // worker printed on every copy.
        BarcodeStarts.dispatch(answer("Production Stickers 40x60", new Vector(List.of(order())), new Vector(List.of(line))));
        JasperPrint print = shown();
        assertEquals(3, print.getPages().size());
        String last = text(print.getPages().get(2));
        assertTrue(last, last.contains("Assam Tea 250g") && last.contains("Lot LOT-42") && last.contains("Suresh"));
    }
}
