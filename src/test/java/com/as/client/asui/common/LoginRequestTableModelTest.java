/*
 * Checks that ticking the flag column on two rows of the Login Request Manager report and pressing
 * the panel's print button queues a FlagUpdateRequest that carries both rows' keys. The session is
 * filled from the login answer that LoginRequestRegistryTest builds. The report is populated by
 * handing the panel a report request. The queued message is then read back from RequestQueue's
 * pending map.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;

import com.as.common.messages.FlagUpdateRequest;
import com.as.conn.RequestQueue;

import javax.swing.JTabbedPane;

import org.junit.Test;

/** The Login Request Manager lists the requests; ticking Returns Status and Finance Dashboard and "Update Requests" sends keys "3;2". */
public class LoginRequestTableModelTest {

    @Test
    public void updateRequestsSendsTheActiveKeys() {
        ClientSession.getInstance().dispatch(LoginRequestRegistryTest.login(null));
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Login Request Manager");
        panel.onMessage(new com.as.common.messages.ReportRequest());
        ExecutableTable table = panel.getReportTable();
        assertEquals("Returns Status", table.getTableListener().getValueAt(0, 2));
        // Column 4 holds the tick box, and rows 0 and 1 are ticked; the expected "3;2" is those
        // two rows' keys joined by a semicolon.
        table.getTableListener().setValueAt(Boolean.TRUE, 0, 4);
        table.getTableListener().setValueAt(Boolean.TRUE, 1, 4);
        // Started before the click so that any dialog the print button opens is handled while
        // doClick runs.
        new DialogAnswerer();
        panel.getPrintButton().doClick();
        FlagUpdateRequest sent = (FlagUpdateRequest) RequestQueue.getPendingRequests().values().stream()
                .filter(r -> r.getMessage() instanceof FlagUpdateRequest).findFirst().get().getMessage();
        assertEquals("UPDATE_AUTO_REQS", sent.getAction());
        assertEquals("3;2", sent.getKeys());
    }
}
