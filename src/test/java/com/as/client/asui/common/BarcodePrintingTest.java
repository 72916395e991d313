package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.DocLine;
import com.as.report.ReportViewer;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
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
        System.setProperty("netbeans.user", Files.createTempDirectory("barcode").toString());
        MasterDataLoginTest.login();
    }

    @After
    public void closeViewers() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    private static DocLine line(long itemId, String barcodeNo, int qty, String rate) {
        DocLine line = new DocLine();
        line.setItemId(itemId);
        line.setBarcodeNo(barcodeNo);
        line.setQuantity(new BigDecimal(qty));
        line.setRate(new BigDecimal(rate));
        line.setMrp(new BigDecimal(rate));
        line.setInvoiceNo("S-17");
        line.setDate(java.sql.Date.valueOf("2026-05-04"));
        return line;
    }

    private static Vector<DocLine> lines() {
        Vector<DocLine> lines = new Vector<>();
        lines.add(line(202, "TEA250", 2, "95.50"));
        lines.add(line(203, "PEN10", 3, "40.00"));
        return lines;
    }

    /** The print of the viewer opened last. */
    private static JasperPrint shown() throws Exception {
        ReportViewer viewer = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof ReportViewer && w.isVisible()) {
                viewer = (ReportViewer) w;
            }
        }
        Field context = JRViewer.class.getDeclaredField("viewerContext");
        context.setAccessible(true);
        return ((JRViewerController) context.get(viewer.getContentPane())).getJasperPrint();
    }

    private static String text(JRPrintPage page) {
        StringBuilder text = new StringBuilder();
        collect(page.getElements(), text);
        return text.toString();
    }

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
        assertEquals(2, print.getPages().size());
        String first = text(print.getPages().get(0));
        assertTrue(first, first.contains("Assam Tea 250g") && first.contains("MRP 0095") && first.contains("S-17"));
        assertTrue(text(print.getPages().get(1)).contains("Ball Pen (10)"));
    }

    @Test
    public void customLayoutPrintsOneLabelPerUnitWithTheLayoutsFieldsOnly() throws Exception {
        BarcodeReportPrinter.getInstance().printCustomBarcode(lines(), " Shelf Tag ");
        JasperPrint print = shown();
        assertEquals(5, print.getPages().size());
        assertEquals(170, print.getPageWidth());
        String first = text(print.getPages().get(0));
        assertTrue(first, first.contains("Assam Tea 250g") && first.contains("MRP:") && first.contains("0095") && !first.contains("S-17"));
        assertTrue(text(print.getPages().get(4)).contains("Ball Pen (10)"));
    }

    @Test
    public void pendingCustomConfigIsCompiledAndSavedUnderTheUserDir() {
        BarcodeReportPrinter.getInstance();
        assertTrue(new File(System.getProperty("netbeans.user") + File.separator + "CustomReps\\Shelf Tag.rep").isFile());
    }

    @Test
    public void stickersRepeatEachLineAndPrintCurrencyAndBarcodeNumber() throws Exception {
        new BarcodePrinter().printStickers(lines(), 2);
        JasperPrint print = shown();
        assertEquals(4, print.getPages().size());
        assertTrue(text(print.getPages().get(1)).contains("Assam Tea 250g"));
        String third = text(print.getPages().get(2));
        assertTrue(third, third.contains("Ball Pen (10)") && third.contains("MRP 40.00"));
    }

    @Test
    public void envelopePrintsTheCompanyDetails() throws Exception {
        new StickerPrinter().printCompanyDetail(false);
        JasperPrint print = shown();
        assertEquals(1, print.getPages().size());
        String page = text(print.getPages().get(0));
        assertTrue(page, page.contains("Demo Traders") && page.contains("GSTIN 27ABCDE1234F1Z5") && page.contains("12 Market Road"));
    }
}
