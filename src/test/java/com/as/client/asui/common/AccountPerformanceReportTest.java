package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.AccountRow;
import com.as.common.messages.PerformanceReportParams;
import com.as.common.messages.ReportRequest;
import com.as.conn.RequestQueue;

import java.math.BigDecimal;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** Fast/slow accounts: the answer reaches the report through ReportPanel.onMessage and fills its table; Create Tour asks the server. */
public class AccountPerformanceReportTest {

    @Test
    public void answerFillsTheFastAccountTableAndCreateTourAsksTheServer() {
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Fast Account");
        PerformanceReportParams answer = answer();
        AccountRow row = (AccountRow) answer.getEntries().get(0);
        panel.onMessage(answer);
        assertEquals(1, panel.getReportTable().getTable().getRowCount());
        assertTrue(panel.report.getReportTitle().contains("1 Fast Accounts (Sale)"));

        // Create Tour on the selected row goes to the server as a FIN report request of that row
        RequestQueue.getPendingRequests().clear();
        panel.getReportTable().getTable().setRowSelectionInterval(0, 0);
        for (java.awt.Component item : panel.getReportTable().getPopupMenu().getComponents()) {
            if ("Create Tour".equals(((JMenuItem) item).getText())) {
                ((JMenuItem) item).doClick();
            }
        }
        ReportRequest sent = (ReportRequest) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals(Arrays.asList("PER_TOUR_CHART", "FIN", row), Arrays.asList(sent.getReportCode(), sent.getModuleName(), sent.getSelectedRows().get(0)));
    }

    /** The Startup window loads a report again into the same panel and table: the old rows are not read through the new report. */
    @Test
    public void reportLoadedAgainInItsPanelShowsItsNextAnswer() {
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Fast Account");
        panel.onMessage(answer());
        panel.loadReport("Fast Account");
        assertEquals(0, panel.getReportTable().getTable().getRowCount());
        panel.onMessage(answer());
        assertEquals(new BigDecimal("11650.00"), panel.getReportTable().getTable().getValueAt(0, 5));
    }

    private static PerformanceReportParams answer() {
        PerformanceReportParams answer = new PerformanceReportParams();
        answer.setReportType("TOP_ACCOUNTS");
        answer.setTop(true);
        answer.setCount(1);
        answer.setFromDate(java.sql.Date.valueOf("2026-04-01"));
        answer.setToDate(java.sql.Date.valueOf("2027-03-31"));
        AccountRow row = new AccountRow();
        row.setAmount(new BigDecimal("11650"));
        answer.getEntries().add(row);
        return answer;
    }
}
