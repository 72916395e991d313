package com.as.client.asui.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.as.common.LineItem;
import com.as.common.messages.Bill2;
import com.as.common.messages.PrintOptions;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Vector;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sale invoices of a bill with several lines, filled from the stand-in's login data. */
public class DocumentLineBuilderTest {

    @BeforeClass
    public static void login() throws Exception {
        System.setProperty("netbeans.user", Files.createTempDirectory("docline").toString());
        MasterDataLoginTest.login();
    }

    private static LineItem line(long itemId, String qty, String rate) {
        LineItem line = new LineItem();
        line.setItemId(itemId);
        line.setOriginalItemId(itemId);
        line.setUnitId(ClientSession.getInstance().getVoucherItemsById().get(itemId).getUnitId());
        line.setQuantity(new BigDecimal(qty));
        line.setUnitQty(new BigDecimal(qty));
        line.setNetAmount(new BigDecimal(rate));
        line.setRate(new BigDecimal(rate));
        line.setAmount(new BigDecimal(qty).multiply(new BigDecimal(rate)));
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
        Bill2 bill = bill();
        PrintOptions options = ClientSession.getInstance().getPrintOptionsById().get(bill.getTypeId());
        JasperPrint print = new DocumentLineBuilder(bill).printSale(bill, options);
        assertNotNull(print);
        String text = text(print);
        assertTrue(text, text.contains("Basmati Rice") && text.contains("Assam Tea 250g") && text.contains("Ball Pen (10)"));
        assertTrue(text, text.contains("Demo Traders") && text.contains("Ravi Traders") && text.contains("S/ 17"));
        assertTrue(text, text.contains("160.00") && text.contains("450.00") && text.contains("250.00") && text.contains("860.00"));
    }
}
