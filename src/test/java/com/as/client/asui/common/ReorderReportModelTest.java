/*
 * Checks the reorder report on the login data from MasterDataLoginTest. The table must list the
 * two items below their reorder level, and printing with all rows selected must queue a
 * REORDER_REPORT_PRINT request holding both items. Where a display exists, the Excel export must
 * write a workbook from a chosen template. The print request is taken as the last matching one in
 * RequestQueue's pending map, since other requests may also be pending.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;

import com.as.common.messages.ReportRequest;
import com.as.conn.RequestQueue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/** Reorder report: items below their reorder level; the panel's print sends REORDER_REPORT_PRINT, the table exports to an Excel template. */
public class ReorderReportModelTest {

    @Test
    public void listsItemsBelowReorderLevelPrintsAndExports() throws Exception {
        MasterDataLoginTest.login();
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Reorder Report");
        // The table button fills the report table from the session data.
        panel.getTableButton().doClick();
        ExecutableTable table = panel.getReportTable();
        // The row order is not fixed, so the names are compared as a set and the Basmati Rice row
        // is found by name.
        assertEquals(2, table.getTable().getRowCount());
        assertEquals(java.util.Set.of("Basmati Rice", "Ball Pen (10)"),
                java.util.Set.of(table.getTableListener().getValueAt(0, 1), table.getTableListener().getValueAt(1, 1)));
        assertEquals("35.500", table.getTableListener().getValueAt(rowOf(table, "Basmati Rice"), 4).toString());

        // Selecting every row makes print send both items.
        table.getTable().selectAll();
        panel.getPrintButton().doClick();
        ReportRequest print = (ReportRequest) RequestQueue.getPendingRequests().values().stream().map(r -> r.getMessage())
                .filter(m -> m instanceof ReportRequest && "REORDER_REPORT_PRINT".equals(((ReportRequest) m).getReportName()))
                .reduce((a, b) -> b).get();
        assertEquals(2, print.getItems().size());

        // On headless machines the rest is skipped, after the print checks have passed.
        org.junit.Assume.assumeFalse("the export dialog needs a display", java.awt.GraphicsEnvironment.isHeadless());
        // An empty workbook with one sheet serves as the template file.
        File template = File.createTempFile("reorder", ".xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(template)) {
            book.createSheet("Sheet1");
            book.write(out);
        }
        // the table's Excel export with a template picked: the workbook is named after the report's title, in C:/FileADC (two
        // folders made under the working folder)
        org.apache.commons.io.FileUtils.deleteDirectory(new File("C:"));
        new DialogAnswerer();
        // The dialog is opened on the event thread and then found among the showing windows.
        SwingUtilities.invokeAndWait(table::openExportDialog);
        ExportExcelDialog dialog = (ExportExcelDialog) java.util.Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof ExportExcelDialog && w.isShowing()).findFirst().get();
        // The chosen file is set directly instead of through a file chooser.
        dialog.selectedFile = template;
        dialog.fileField.setText(template.getName());
        // Submit is clicked on the event thread; the read below expects the workbook to exist once
        // invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> java.util.Arrays.stream(dialog.getContentPane().getComponents())
                .filter(c -> c instanceof javax.swing.JButton && "Submit".equals(((javax.swing.JButton) c).getText()))
                .forEach(c -> ((javax.swing.JButton) c).doClick()));
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(new File("C:/FileADC/Reorder Report.xlsx")))) {
            Sheet sheet = book.getSheetAt(0);
            assertEquals("Reorder Report", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Name", sheet.getRow(1).getCell(1).getStringCellValue());
            // Four rows: the title row, the header row and one row for each of the two items.
            assertEquals(4, sheet.getLastRowNum() + 1);
        }
    }

    /**
     * Returns the index of the first row whose column 1 equals the name, or -1 if none does.
     */
    private static int rowOf(ExecutableTable table, String name) {
        for (int r = 0; r < table.getRows().size(); r++) {
            if (name.equals(table.getTableListener().getValueAt(r, 1))) {
                return r;
            }
        }
        return -1;
    }
}
