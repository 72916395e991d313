/*
 * Logs in from a JSON stub file, then drives ImportBarcodeDialog twice: once with its default
 * document type, checking the sales window's lines and the locally stored barcodes, and once as
 * Stock Audit, checking the request queued for the server.
 */
package com.as.client.asui.actions;

import static org.junit.Assert.assertEquals;

import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.ExecutableTable;
import com.as.client.asui.common.LocalStore;
import com.as.client.asui.common.SalesTopComponent;
import com.as.common.LineItem;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.StockAuditRequest;
import com.as.conn.RequestQueue;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Area E: pasted barcodes go into the sale of the sales window, or ask the warehouse for their stock audit. */
public class ImportBarcodeDialogTest {

    /**
     * Searches the component tree depth-first for the first ExecutableTable whose first row is a
     * LineItem; empty tables are skipped, and null means none was found.
     */
    private static ExecutableTable saleLines(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof ExecutableTable && !((ExecutableTable) child).getRows().isEmpty() && ((ExecutableTable) child).getRows().get(0) instanceof LineItem) {
                return (ExecutableTable) child;
            }
            ExecutableTable found = child instanceof Container ? saleLines((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void saleTypesTakeKnownBarcodesIntoTheSaleAndStockAuditAsksTheWarehouse() throws Exception {
        ClientSession.getInstance().handleMessage(new ObjectMapper().readValue(new File(System.getProperty("basedir"), "stubs/data/login.json"), LoginMessage.class));
        // An empty task run with invokeAndWait returns only after events queued on the Swing
        // thread by the login have run.
        SwingUtilities.invokeAndWait(() -> { });
        // Three pasted lines, one per barcode; the assertions expect two sale lines from them
        // while all three are kept in LocalBarcodeData.
        ImportBarcodeDialog dialog = new ImportBarcodeDialog("TEA250#3\nXYZ\nRICE5#2");
        ImportBarcodeDialog.proceedActionPerformed(dialog, null);
        List<?> lines = saleLines(SalesTopComponent.findInstance()).getRows();
        assertEquals(2, lines.size());
        assertEquals(new BigDecimal("480"), ((LineItem) lines.get(0)).getAmount());
        assertEquals(3, ((List<?>) LocalStore.getInstance().get("LocalBarcodeData")).size());

        // Clearing the queue first makes the only pending request the stock audit asked for below.
        RequestQueue.getPendingRequests().clear();
        dialog.documentTypeCombo.setSelectedItem("Stock Audit");
        dialog.itemSelector.setSelectedValue("Assam Tea 250g");
        ImportBarcodeDialog.proceedActionPerformed(dialog, null);
        StockAuditRequest sent = (StockAuditRequest) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("GET_BARCODE_STOCK_AUDIT", sent.getRequestType());
        assertEquals(202L, sent.getItemId());
        assertEquals(0L, sent.getBranchId());
        assertEquals(0L, sent.getAuditId());
    }
}
