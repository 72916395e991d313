/*
 * Drives the request-queue report through the shared client session. A report request is queued,
 * the "Requests Queue" report is loaded into a report panel, and the queued entry is found and
 * selected in the table. Its "Remove From Queue" popup item is then clicked, and the request must
 * no longer be pending. The queue and session are global singletons, so requests queued by other
 * tests are visible here too.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.messages.ReportRequest;
import com.as.conn.RequestQueue;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** The request-queue monitor lists the queued requests and its "Remove From Queue" (the one entry of an unactivated installation) removes the selected one. */
public class RequestQueueTableModelTest {

    @Test
    public void listsQueuedRequestsAndRemovesOne() {
        ClientSession session = ClientSession.getInstance();
        ReportRequest request = new ReportRequest();
        request.setReportType("Reminder_Report");
        session.queueRequest(request);
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Requests Queue");
        panel.getTableButton().doClick();
        ExecutableTable table = panel.getReportTable();
        // The row is found by the identity of the wrapped message rather than by position, because
        // the queue may hold other requests; get() fails the test if the request never reached the
        // queue.
        int row = table.getRows().indexOf(RequestQueue.getPendingRequests().values().stream().filter(r -> r.getMessage() == request).findFirst().get());
        assertTrue(row >= 0);
        // The model row is converted to a view row, so the right line is selected even if the
        // table's view order differs from the model's.
        table.getTable().setRowSelectionInterval(table.getTable().convertRowIndexToView(row), table.getTable().convertRowIndexToView(row));
        for (Component item : table.getPopupMenu().getComponents()) {
            if (item instanceof JMenuItem && "Remove From Queue".equals(((JMenuItem) item).getText())) {
                ((JMenuItem) item).doClick();
            }
        }
        assertEquals(0, RequestQueue.getPendingRequests().values().stream().filter(r -> r.getMessage() == request).count());
    }
}
