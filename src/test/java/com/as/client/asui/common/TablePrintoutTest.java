/*
 * Drives a report table's Print button with Horizontal Printing and Page No ticked. It then reads
 * the report shown in the viewer to check for landscape orientation and for the title, column
 * headings and row texts on the first page.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTabbedPane;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.type.OrientationEnum;

import org.junit.Test;

/** A report table printed from its Print button with Horizontal Printing ticked shows its title, headings and rows in the report viewer. */
public class TablePrintoutTest {

    @Test
    public void horizontalPrintoutCarriesTheTablesHeadingsAndRows() throws Exception {
        MasterDataLoginTest.login();
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Barcode Register Report");
        MenuButton button = panel.getReportTable().printButton;
        // The states are set straight in the button's map rather than through clicks, and the main
        // action is then fired with a null event.
        button.getSelectedStates().put("Page No", true);
        button.getSelectedStates().put("Horizontal Printing", true);
        MenuButton.onMainButtonAction(button, null);

        JasperPrint print = BarcodeRegisterTest.shownPrint();
        assertEquals(OrientationEnum.LANDSCAPE, print.getOrientationValue());
        // Only the first page's text elements are collected, so every expected text must fit on
        // page one.
        List<String> texts = print.getPages().get(0).getElements().stream().filter(e -> e instanceof JRPrintText)
                .map(e -> ((JRPrintText) e).getFullText()).collect(Collectors.toList());
        // Passing texts.toString() as the message prints every collected text when a string is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("Barcode Register Report", "S/no", "Set Name", "Barcode", "Item", "Qty",
                "Tea shelf", "TEA250", "Ball Pen (10)", "Rice bags", "RICE5", "Basmati Rice", "Page 1")));
        // The test expects exactly three cells reading "Regular", so a repeated or dropped row
        // changes this count.
        assertEquals(3, texts.stream().filter(t -> t.equals("Regular")).count());
    }
}
