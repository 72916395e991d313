/*
 * Loads a report template through ReportLoader, fills it with parameters and map rows using
 * JasperReports, and checks the first page's texts and the PDF export. It also expects a missing
 * template to raise JRException.
 */
package com.as.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import org.junit.Test;

public class ReportLoaderTest {

    @Test
    public void copyFormatTemplateFillsLinesAndTotalsAndExportsPdf() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("invoice_no", "INV 12");
        params.put("name", "Ravi Traders");
        // The grand total is handed in as a parameter, 200.00 plus 150.00 giving 350.00, rather
        // than being summed by the report from the lines.
        params.put("grand_total", new BigDecimal("350.00"));
        List<Map<String, ?>> lines = new ArrayList<>();
        for (String[] l : new String[][]{{"Shirt", "2", "200.00"}, {"Cap", "3", "150.00"}}) {
            Map<String, Object> line = new HashMap<>();
            // Each row is a map whose keys are the field names the template reads: i_name, qty and
            // amount.
            line.put("i_name", l[0]);
            line.put("qty", l[1]);
            line.put("amount", l[2]);
            lines.add(line);
        }
        JasperPrint print = JasperFillManager.fillReport(new ReportLoader().load("/com/as/report/objects/PickingSlip.rep"),
                params, new JRMapCollectionDataSource(lines));
        List<String> texts = new ArrayList<>();
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                texts.add(((JRPrintText) e).getFullText());
            }
        }
        // Only the first page is searched, so both lines and the header values must fit on it.
        assertTrue(texts.containsAll(List.of("INV 12", "Ravi Traders", "Shirt", "Cap", "150.00", "350.00")));
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        JasperExportManager.exportReportToPdfStream(print, pdf);
        // A PDF file starts with the bytes "%PDF", so the first four bytes show the export
        // produced a PDF.
        assertEquals("%PDF", new String(pdf.toByteArray(), 0, 4));
    }

    @Test(expected = JRException.class)
    public void missingTemplateIsAnError() throws Exception {
        // A path that does not exist must make load throw JRException.
        new ReportLoader().load("/com/as/report/objects/NoSuch.rep");
    }
}
