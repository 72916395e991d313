/*
 * Shows Date values as dd-MM-yyyy text, other values by toString and null as empty. When a
 * CellColorProvider is given, it also colours the backgrounds of unselected cells.
 */
package com.as.interfaces.cellRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/** Shows a date cell as dd-MM-yyyy. */
public class DateCellRenderer extends DefaultTableCellRenderer {

    /** Gives the cells' background; null: the table's. */
    private com.as.interfaces.CellColorProvider provider;

    /**
     * Without a provider, cells keep the background that the default renderer sets.
     */
    public DateCellRenderer() {
    }

    public DateCellRenderer(com.as.interfaces.CellColorProvider provider) {
        this.provider = provider;
    }

    @Override
    public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean selected, boolean focus, int row, int column) {
        // super sets the colours and calls setValue, so the provider's colour has to be applied
        // after it or it would be overwritten.
        super.getTableCellRendererComponent(table, value, selected, focus, row, column);
        if (provider != null && !selected) {
            setBackground(provider.getCellColor(row, column));
        }
        return this;
    }

    @Override
    protected void setValue(Object value) {
        // Values that are not dates fall back to toString, so a mixed column still renders.
        setText(value instanceof Date ? new SimpleDateFormat("dd-MM-yyyy").format((Date) value) : value == null ? "" : value.toString());
    }
}
