/*
 * Two stacked buttons move the wrapped table's selection one row up or down and scroll it into
 * view. They then re-enable only the buttons that still have a row to move to.
 */
package com.as.client.asui.common;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/** The touch-screen buttons beside a report table: move the selected row up or down. */
final class ReportSidePanel extends JPanel {

    private final ExecutableTable table;
    private final JButton upButton = new JButton("Up");
    private final JButton downButton = new JButton("Down");

    ReportSidePanel(ExecutableTable table) {
        super(new GridLayout(2, 1, 0, 4));
        this.table = table;
        upButton.addActionListener(e -> select(table.getTable().getSelectedRow() - 1));
        downButton.addActionListener(e -> select(table.getTable().getSelectedRow() + 1));
        add(upButton);
        add(downButton);
    }

    private void select(int row) {
        // Targets out of range are ignored; for example, Up on row 0 asks for -1. With no
        // selection, getSelectedRow is -1, so Down selects row 0.
        if (row >= 0 && row < table.getTable().getRowCount()) {
            table.getTable().setRowSelectionInterval(row, row);
            table.getTable().scrollRectToVisible(table.getTable().getCellRect(row, 0, true));
        }
        refresh();
    }

    /** Enables the buttons that can move the selection. */
    void refresh() {
        int row = table.getTable().getSelectedRow();
        upButton.setEnabled(row > 0);
        downButton.setEnabled(row < table.getTable().getRowCount() - 1);
    }
}
