package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.as.common.LineItem;
import com.as.common.messages.Bill2;
import com.as.common.messages.PrintOptions;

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

    private static DialogAnswerer answerer;

    @BeforeClass
    public static void login() throws Exception {
        answerer = new DialogAnswerer();
        System.setProperty("netbeans.user", Files.createTempDirectory("docline").toString());
        MasterDataLoginTest.login();
    }

    private static LineItem line(long itemId, String qty, String rate) {
        LineItem line = new LineItem();
        line.setItemId(itemId);
        line.setOriginalItemId(itemId);
        line.setUnitId(ClientSession.getInstance().getVoucherItemsById().get(itemId).getUnitId());
        line.setUnitQty(new BigDecimal(qty));
        line.setNetAmount(new BigDecimal(rate));
        line.setAmount(new BigDecimal(qty).multiply(new BigDecimal(rate)));
        line.setQuantity(line.getAmount());
        return line;
    }

    static Bill2 bill() {
        Bill2 bill = InvoiceStarts.bill(103, java.sql.Date.valueOf("2026-12-16"), new Vector<>(java.util.Arrays.asList(
                line(201, "2", "80"), line(202, "3", "150"), line(203, "5", "50"))));
        bill.setInvoiceNo("17");
        return bill;
    }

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
        assertTrue(answerer.messages.toString(), answerer.messages.isEmpty());
        assertNotNull(print);
        String text = text(print);
        assertTrue(text, text.contains("Basmati Rice") && text.contains("Assam Tea 250g") && text.contains("Ball Pen (10)"));
        assertTrue(text, text.contains("Demo Traders") && text.contains("Ravi Traders") && text.contains("S- 17"));
        assertTrue(text, text.contains("160.00") && text.contains("450.00") && text.contains("250.00") && text.contains("860.00"));
    }

    @After
    public void closeViewers() {
        ClientSession.getInstance().getSettings().setPreviewEnabled(false);
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    private static ReportViewer viewer() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ReportViewer && w.isVisible()) {
                return (ReportViewer) w;
            }
        }
        return null;
    }

    @Test
    public void invoiceIsExportedToAPdfUnderPrints() {
        new DocumentLineBuilder(bill()).printInvoice();
        File[] pdfs = new File(System.getProperty("netbeans.user"), "prints").listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, pdfs.length);
        assertEquals("\\PurchaseS- 17.pdf", pdfs[0].getName());
        assertTrue(pdfs[0].getPath(), pdfs[0].length() > 1000);
    }

    @Test
    public void invoiceOpensInTheViewerWhenPreviewIsOn() {
        ClientSession.getInstance().getSettings().setPreviewEnabled(true);
        new DocumentLineBuilder(bill()).printInvoice();
        assertEquals("Purchase Invoice # 17", viewer().getTitle());
    }

    @Test
    public void copyAndConfigFormatOpenInTheViewer() {
        ClientSession.getInstance().getSettings().setPreviewEnabled(true);
        new DocumentLineBuilder(bill()).printCopy(false);
        assertEquals("Sale Invoice # 17", viewer().getTitle());
        viewer().dispose();
        Bill2 bill = bill();
        new DocumentLineBuilder("Format").showConfigFormat(bill, ClientSession.getInstance().getPrintOptionsById().get(bill.getTypeId()));
        assertEquals("Config Format", viewer().getTitle());
    }

    @Test
    public void pickingSlipCopyFormatPrintsTheLines() {
        Bill2 bill = bill();
        PrintOptions options = (PrintOptions) ClientSession.getInstance().getPrintOptionsById().get(bill.getTypeId()).clone();
        options.setCopyFormat(5);
        JasperPrint print = new DocumentLineBuilder(bill).buildPrintSummary(bill, options);
        String text = text(print);
        assertTrue(text, text.contains("Basmati Rice") && text.contains("Ball Pen (10)"));
    }
}
