/*
 * Each period link sets how many days back from today the chart covers and calls load, which
 * queues a SALE_CHART request. The server's answer comes back through updateData, which replaces
 * totals and repaints the inner Chart. Chart reads totals on every paint, so days (the chosen
 * period) and totals (the last answer) are the state the panel shares with it.
 */
package com.as.client.asui.common;

import com.as.common.messages.FlagUpdateRequest;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Summary tab of the startup window: a bar chart of the sales totals the server sends for a
 * period (by day, or by month for long periods), with seven links choosing the period.
 */
public class SalesChartPanel extends JPanel {

    /**
     * There are seven labels but six day counts. The seventh label, Refresh, has no entry in DAYS,
     * so choose keeps the current days and only reloads.
     */
    private static final String[] PERIODS = {"Today", "Week", "Month", "Quarter", "Half Year", "Year", "Refresh"};
    /**
     * Offsets subtracted from today to get the start date: 0 gives today only, and 6 gives today
     * plus the six days before it.
     */
    private static final int[] DAYS = {0, 6, 29, 90, 181, 364};
    private final Chart chart = new Chart();
    private final JLabel titleLabel = new JLabel("Sales");
    private Map<String, BigDecimal> totals = new LinkedHashMap<>();
    /**
     * 6 is the Week entry of DAYS, so the chart starts on the week.
     */
    private int days = 6;

    public SalesChartPanel() {
        super(new BorderLayout());
        setBackground(Color.WHITE);
        JPanel links = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
        links.setOpaque(false);
        // Pairs with PERIODS by index: the loop gives listener i to the link labelled PERIODS[i].
        MouseListener[] listeners = {new MouseClickListenerA(this), new MouseClickListenerB(this), new MouseClickListenerC(this),
            new MouseClickListenerD(this), new MouseClickListenerE(this), new MouseClickListenerF(this), new MouseClickListenerG(this)};
        for (int i = 0; i < PERIODS.length; i++) {
            JLabel link = new JLabel("<html><u>" + PERIODS[i] + "</u></html>");
            link.setForeground(Color.BLUE);
            link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            link.addMouseListener(listeners[i]);
            links.add(link);
        }
        links.add(titleLabel);
        add(links, BorderLayout.NORTH);
        add(chart, BorderLayout.CENTER);
    }

    /** Asks the server for the sales totals of the chosen period, ending today. */
    public void load() {
        // Uses the session's current date when one is set, converted through java.sql.Date to a
        // LocalDate. Otherwise it uses the system date.
        LocalDate today = ClientSession.getInstance().getCurrentDate() == null ? LocalDate.now()
                : new java.sql.Date(ClientSession.getInstance().getCurrentDate().getTime()).toLocalDate();
        FlagUpdateRequest request = new FlagUpdateRequest();
        request.setReportType("SALE_CHART");
        request.setFromDate(java.sql.Date.valueOf(today.minusDays(days)));
        request.setToDate(java.sql.Date.valueOf(today));
        request.setModuleName("FIN");
        ClientSession.getInstance().queueRequest(request);
    }

    /** Shows the totals of the server's answer. */
    public void updateData(FlagUpdateRequest flag) {
        // A null map becomes an empty one, so the chart's paint loop and size checks never meet
        // null.
        totals = flag.getSaleTotals() == null ? new LinkedHashMap<>() : flag.getSaleTotals();
        titleLabel.setText("Sales from " + flag.getFromDate() + " to " + flag.getToDate());
        resizeChart();
    }

    public void resizeChart() {
        chart.revalidate();
        chart.repaint();
    }

    private static void choose(SalesChartPanel owner, int period) {
        // Only indexes 0 to 5 change days; index 6 (Refresh) reloads the same period.
        if (period < DAYS.length) {
            owner.days = DAYS[period];
        }
        owner.load();
    }

    static void onClickA(SalesChartPanel owner, MouseEvent e) {
        choose(owner, 0);
    }

    static void onClickB(SalesChartPanel owner, MouseEvent e) {
        choose(owner, 1);
    }

    static void onClickC(SalesChartPanel owner, MouseEvent e) {
        choose(owner, 2);
    }

    static void onClickD(SalesChartPanel owner, MouseEvent e) {
        choose(owner, 3);
    }

    static void onClickE(SalesChartPanel owner, MouseEvent e) {
        choose(owner, 4);
    }

    static void onClickF(SalesChartPanel owner, MouseEvent e) {
        choose(owner, 5);
    }

    static void onClickG(SalesChartPanel owner, MouseEvent e) {
        choose(owner, 6);
    }

    /** The bars, scaled to the largest total and to the panel's size. */
    private final class Chart extends JPanel {

        Chart() {
            setBackground(Color.WHITE);
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            // The reduction starts at ONE, so the divisor is never zero, and totals below 1 are
            // scaled against 1.
            BigDecimal max = totals.values().stream().reduce(BigDecimal.ONE, BigDecimal::max);
            // Counts at least one bar, so an empty map does not divide by zero.
            int n = Math.max(totals.size(), 1);
            // Example: a width of 720 with seven totals gives (720 - 20) / 7 = 100 px per bar, and
            // never less than 1.
            int barWidth = Math.max((getWidth() - 20) / n, 1);
            // Leaves 20 px above for the value text and 20 px below for the key text.
            int height = getHeight() - 40;
            int x = 10;
            for (Map.Entry<String, BigDecimal> entry : totals.entrySet()) {
                // Example: with max 500 and height 200, a total of 125 gives 125 × 200 / 500 = 50
                // px, rounded half up.
                int bar = entry.getValue().multiply(BigDecimal.valueOf(height)).divide(max, 0, java.math.RoundingMode.HALF_UP).intValue();
                g.setColor(new Color(70, 110, 180));
                // Each bar rises from the baseline at 20 + height, inset 2 px on each side.
                g.fillRect(x + 2, 20 + height - bar, Math.max(barWidth - 4, 1), bar);
                g.setColor(Color.DARK_GRAY);
                g.drawString(entry.getValue().toPlainString(), x + 2, 16 + height - bar);
                g.drawString(entry.getKey(), x + 2, getHeight() - 6);
                x += barWidth;
            }
        }
    }
}
