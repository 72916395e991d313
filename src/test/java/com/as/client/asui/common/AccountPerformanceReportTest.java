package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.AccountRow;
import com.as.common.messages.PerformanceReportParams;

import java.math.BigDecimal;

import javax.swing.JTabbedPane;

import org.junit.Test;

/** Fast/slow accounts: the answer reaches the report through ReportPanel.onMessage and fills its table. */
public class AccountPerformanceReportTest {

    @Test
    public void answerFillsTheFastAccountTable() {
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Fast Account");
        PerformanceReportParams answer = new PerformanceReportParams();
        answer.setReportType("TOP_ACCOUNTS");
        answer.setTop(true);
        answer.setCount(1);
        answer.setFromDate(java.sql.Date.valueOf("2026-04-01"));
        answer.setToDate(java.sql.Date.valueOf("2027-03-31"));
        AccountRow row = new AccountRow();
        row.setAmount(new BigDecimal("11650"));
        answer.getEntries().add(row);
        panel.onMessage(answer);
        assertEquals(1, panel.getReportTable().getTable().getRowCount());
        assertTrue(panel.report.getReportTitle().contains("1 Fast Accounts (Sale)"));
    }
}
