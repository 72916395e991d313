/*
 * Drives the barcode register report through a ReportPanel: each test opens the report, selects
 * rows and clicks popup entries by their text. It then checks the table cells, the JasperPrint of
 * the last visible ReportViewer, or the last PendingMessage left in the RequestQueue. A login runs
 * once for the class. Every window is disposed after each test, so shownPrint sees only viewers of
 * the current test. The table field is set by open and read by click, so open must run before
 * click.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.BarcodeAddAction;
import com.as.client.asui.commonUI.StatusDialog;
import com.as.common.messages.PendingMessage;
import com.as.conn.RequestQueue;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.report.ReportViewer;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The barcode register lists the stand-in's barcode sets; its popup prints, attaches and deletes; Add sends a new set. */
public class BarcodeRegisterTest {

    private ExecutableTable table;

    @BeforeClass
    public static void login() throws Exception {
        // Points the platform's user directory at a fresh temporary directory before the login
        // runs, so the test run writes its settings there.
        System.setProperty("netbeans.user", Files.createTempDirectory("register").toString());
        MasterDataLoginTest.login();
    }

    @After
    public void closeWindows() {
        // Disposing every window after each test keeps a ReportViewer from an earlier test from
        // being picked up by shownPrint.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    private ExecutableTable open(int... rows) {
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Barcode Register Report");
        table = panel.getReportTable();
        // addRowSelectionInterval adds to the selection rather than replacing it, so open(0, 1)
        // selects both rows; with no arguments no row is selected.
        for (int row : rows) {
            table.getTable().addRowSelectionInterval(row, row);
        }
        return table;
    }

    private void click(String action) {
        // Matches on the exact menu text; every item with that text is clicked, and a text that
        // matches nothing clicks nothing without failing.
        for (Component item : table.getPopupMenu().getComponents()) {
            if (item instanceof JMenuItem && action.equals(((JMenuItem) item).getText())) {
                ((JMenuItem) item).doClick();
            }
        }
    }

    private static PendingMessage queued(String key) {
        // Scans every pending request and keeps the PendingMessages whose msg_key equals key;
        // Objects.equals lets a null key match a message without one. The reduce keeps the last
        // match in the map's iteration order, and get() throws NoSuchElementException if nothing
        // matched.
        return RequestQueue.getPendingRequests().values().stream().map(r -> r.getMessage())
                .filter(m -> m instanceof PendingMessage && java.util.Objects.equals(key, ((PendingMessage) m).getMsg_key()))
                .map(m -> (PendingMessage) m).reduce((a, b) -> b).get();
    }

    @Test
    public void listsOneRowPerItemOfEachSet() {
        CompareListener report = open().getTableListener();
        assertEquals(3, report.getTableRows().size());
        // Joins columns 1, 3, 4, 5, 7 and 8 of the first row with "|" so that one assertion checks
        // six cells.
        assertEquals("Tea shelf|Assam Tea 250g|Regular|Standard|Default 50x38|1", report.getValueAt(0, 1) + "|" + report.getValueAt(0, 3)
                + "|" + report.getValueAt(0, 4) + "|" + report.getValueAt(0, 5) + "|" + report.getValueAt(0, 7) + "|" + report.getValueAt(0, 8));
        assertEquals("Rice bags", report.getValueAt(2, 1));
    }

    @Test
    public void generateBarcodePrintsOneLabelPerSelectedRow() throws Exception {
        open(0, 1);
        click("Generate Barcode");
        // The popup action goes through the StatusDialog, so the dialog is submitted before the
        // print is looked up.
        StatusDialog.getInstance().submit();
        JasperPrint print = shownPrint();
        // Two selected rows give two pages, one label per row; page index 1 is the label of the
        // second row.
        assertEquals(2, print.getPages().size());
        assertTrue(print.getPages().get(1).getElements().stream().anyMatch(e -> e instanceof net.sf.jasperreports.engine.JRPrintText
                && ((net.sf.jasperreports.engine.JRPrintText) e).getFullText().contains("Ball Pen (10)")));
    }

    /** The print of the report viewer that shows last. */
    static JasperPrint shownPrint() throws ReflectiveOperationException {
        ReportViewer viewer = null;
        for (Window w : Window.getWindows()) {
            // Keeps the last visible ReportViewer in Window.getWindows order, since that is the
            // one the action opened.
            viewer = w instanceof ReportViewer && w.isVisible() ? (ReportViewer) w : viewer;
        }
        // JRViewer keeps its controller in the private field viewerContext, so reflection is used
        // to reach the JasperPrint it shows.
        Field context = JRViewer.class.getDeclaredField("viewerContext");
        context.setAccessible(true);
        return ((JRViewerController) context.get(viewer.getContentPane())).getJasperPrint();
    }

    @Test
    public void attachBarcodeSendsTheRowsItem() {
        open(2);
        click("Attach Barcode");
        StatusDialog.getInstance().submit();
        assertEquals(201L, queued("ATTACH_BARCODE").getItemId());
    }

    @Test
    public void deleteSingleRowSendsRowAndSetIds() {
        new DialogAnswerer();
        open(1);
        click("Delete Single Row");
        PendingMessage sent = queued("DELETE_BARCODE_SET_ROW");
        assertEquals(12L, sent.getId());
        assertEquals(1L, sent.getBarcodeSetId());
        assertTrue(sent.isDeletionRequest());
    }

    @Test
    public void addSendsANewSetOfTheGivenName() throws Exception {
        CompareListener report = open().getTableListener();
        // Clearing the queue first means queued(null) can only find the message that Add sends,
        // which carries no msg_key.
        RequestQueue.getPendingRequests().clear();
        // Types "Counter" into the next input prompt, which the Add action reads as the name of
        // the new set.
        SettingsRatesJobsTest.typeIntoNextInput("Counter");
        report.getAddBtnAction();
        assertEquals("Counter", queued(null).getSetName());
    }
}
