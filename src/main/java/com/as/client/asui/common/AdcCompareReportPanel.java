/*
 * Shows a CompareListener's rows in a table whose model reads directly from the current report, so
 * the table is empty until setReport is called. Reverse and Edit Rules reach the static handlers
 * here through forwarder listeners; the handlers ask the owner top component for the reversed
 * report or the rule editing. Row colours come from a map keyed by row number as text, which
 * setRowFlags replaces as a whole; rows with no entry keep the table background.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import com.as.interfaces.UiFiles.CompareListener;

/** The compare result: the checked report's rows, a paired row green when it keeps the rules and red when it breaks one; Reverse and Edit Rules. */
public class AdcCompareReportPanel extends JPanel {

    private final AdcCompareReportTopComponent owner;
    private final JButton reverseButton = new JButton("Reverse");
    private final JButton editButton = new JButton("Edit Rules");
    private final JTable table = new JTable();
    /**
     * Null until setReport. While it is null the row and column counts are zero, so the table asks
     * for no names or values before it is set.
     */
    private CompareListener report;
    /**
     * Keys are String.valueOf(row), for example "3" for row 3.
     */
    private Map<String, Boolean> rowFlags = new HashMap<>();

    private final AbstractTableModel model = new AbstractTableModel() {
        @Override
        public int getRowCount() {
            return report == null ? 0 : report.getTableRows().size();
        }

        @Override
        public int getColumnCount() {
            return report == null ? 0 : report.getColumnNames().length;
        }

        @Override
        public String getColumnName(int column) {
            return report.getColumnNames()[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            return report.getValueAt(row, column);
        }
    };

    public AdcCompareReportPanel(ClientSession session, AdcCompareReportTopComponent owner) {
        super(new BorderLayout());
        this.owner = owner;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        reverseButton.addActionListener(new ComparePanelActionForwarder(this));
        editButton.addActionListener(new ComparePanelSecondaryActionForwarder(this));
        buttons.add(reverseButton);
        buttons.add(editButton);
        add(buttons, BorderLayout.NORTH);
        table.setModel(model);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int column) {
                super.getTableCellRendererComponent(t, value, selected, focus, row, column);
                // Looked up by the view row index as text; a row with no entry keeps the table's
                // own background.
                Boolean kept = rowFlags.get(String.valueOf(row));
                // Selected rows keep the selection colour set by the superclass call.
                if (!selected) {
                    setBackground(kept == null ? t.getBackground() : kept ? new Color(200, 240, 200) : new Color(255, 170, 170));
                }
                return this;
            }
        });
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** Shows this report's rows; the rules are the Edit Rules button's tool tip. */
    public void setReport(CompareListener report) {
        this.report = report;
        // A structure change rather than a data change, because a new report can bring a different
        // column count and names.
        model.fireTableStructureChanged();
        setBorder(ClientSession.createTitledBorder(report.getReportTitle()));
        // Read from the owner each time a report is set.
        editButton.setToolTipText(owner.getRulesToolTip());
    }

    /** The result of each paired row by its row number: true kept the rules, false broke one. */
    public void setRowFlags(HashMap<String, Boolean> flags) {
        rowFlags = flags;
        // The renderer reads the map at paint time, so a repaint is enough to recolour the rows.
        table.repaint();
    }

    static void handlePrimaryAction(AdcCompareReportPanel panel, ActionEvent event) {
        // Replaces the shown report with the owner's reversed one. The row flags stay as they are
        // until setRowFlags is called again.
        panel.setReport(panel.owner.reverseReport());
    }

    static void handleSecondaryAction(AdcCompareReportPanel panel, ActionEvent event) {
        panel.owner.editRules();
    }
}
