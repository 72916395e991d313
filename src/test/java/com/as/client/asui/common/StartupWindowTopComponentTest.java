/*
 * Checks the startup window in two steps. First, every button in its component tree is clicked,
 * and the report types of the requests each click newly queued are gathered and compared with the
 * expected set. Then ranking and sales-chart answers are dispatched through the logged-in session,
 * and the tabs and labels they produce are checked. Tab titles are read from each tab's TabHeader
 * and joined with semicolons, so a title can be matched together with its trailing ";".
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.AccountRow;
import com.as.common.DocLine;
import com.as.common.Message;
import com.as.common.messages.FlagUpdateRequest;
import com.as.common.messages.PerformanceReportParams;
import com.as.conn.RequestQueue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

/** The startup window: each button sends its request; the ranking and sales-chart answers, through the session's dispatch, fill their tabs. */
public class StartupWindowTopComponentTest {

    /**
     * Walks the component tree depth first and adds every component of the given type, including
     * those nested inside components that already matched.
     */
    private static void collect(Container c, Class<?> type, List<Component> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(child);
            }
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
    }

    /**
     * Appends each tab title followed by ';', so a search for "Title;" cannot match the start of a
     * longer title.
     */
    private static String titles(StartupWindowTopComponent startup) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < startup.tabbedPane.getTabCount(); i++) {
            titles.append(((TabHeader) startup.tabbedPane.getTabComponentAt(i)).getTitle()).append(';');
        }
        return titles.toString();
    }

    @Test
    public void buttonsSendTheirRequestsAndAnswersFillTheTabs() throws Exception {
        ClientSession session = MasterDataLoginTest.login();
        StartupWindowTopComponent startup = StartupWindowTopComponent.getDefault();
        List<Component> buttons = new ArrayList<>();
        collect(startup, JButton.class, buttons);
        List<String> sent = new ArrayList<>();
        for (Component button : buttons) {
            // The keys pending before the click are recorded, so only requests queued by this
            // button are collected.
            Set<Long> before = new HashSet<>(RequestQueue.getPendingRequests().keySet());
            ((JButton) button).doClick();
            RequestQueue.getPendingRequests().forEach((key, request) -> {
                if (!before.contains(key)) {
                    Message m = request.getMessage();
                    try {
                        // Not every message type has getReportType, so reflection reads it where
                        // present and falls back to the message's simple class name.
                        sent.add((String) m.getClass().getMethod("getReportType").invoke(m));
                    } catch (ReflectiveOperationException e) {
                        sent.add(m.getClass().getSimpleName());
                    }
                }
            });
        }
        assertTrue(sent.toString(), sent.containsAll(List.of("BM_TRACK", "TOP_ACCOUNTS", "TOP_ITEMS", "IP", "Reminder_Report", "SDACCEPT", "UN_ADJUSTED_ACCOUNT")));
        assertTrue(titles(startup).contains("Reorder Report;"));
        // the reorder report shows the items below their reorder level as it opens (it has no server answer)
        assertEquals(2, startup.reorderPanel.getReportTable().getTable().getRowCount());

        // TOP_ACCOUNTS with top true is expected to open a "Fast Account" tab, and TOP_ITEMS with
        // top false a "Slow Item" tab.
        PerformanceReportParams accounts = new PerformanceReportParams();
        accounts.setReportType("TOP_ACCOUNTS");
        accounts.setTop(true);
        AccountRow account = new AccountRow();
        account.setAccountId(103);
        account.setAmount(new BigDecimal("9200"));
        accounts.getEntries().add(account);
        accounts.setCount(1);
        session.dispatch(accounts);
        PerformanceReportParams items = new PerformanceReportParams();
        items.setReportType("TOP_ITEMS");
        items.setTop(false);
        DocLine item = new DocLine();
        item.setItemId(203);
        item.setQuantity(new BigDecimal("12"));
        items.getEntries().add(item);
        items.setCount(1);
        session.dispatch(items);
        assertTrue(titles(startup).contains("Fast Account;"));
        assertTrue(titles(startup).contains("Slow Item;"));
        // The last dispatched ranking, Slow Item, is expected to be the selected tab, holding its
        // single entry.
        ReportPanel slowItems = (ReportPanel) startup.tabbedPane.getSelectedComponent();
        assertEquals(1, slowItems.getReportTable().getTable().getRowCount());

        // The chart answer carries a date range and one day's total; the chart panel is expected
        // to show a label naming that range.
        FlagUpdateRequest chart = new FlagUpdateRequest();
        chart.setReportType("SALE_CHART");
        chart.setFromDate(java.sql.Date.valueOf("2026-04-01"));
        chart.setToDate(java.sql.Date.valueOf("2026-04-30"));
        chart.setSaleTotals(new LinkedHashMap<>(java.util.Map.of("2026-04-03", new BigDecimal("3200"))));
        session.dispatch(chart);
        List<Component> labels = new ArrayList<>();
        collect(startup.salesChartPanel, JLabel.class, labels);
        assertTrue(labels.stream().anyMatch(l -> "Sales from 2026-04-01 to 2026-04-30".equals(((JLabel) l).getText())));
    }
}
