/*
 * Colours each unselected cell's background with the colour the CellColorProvider gives for that
 * row and column, and leaves selected cells as the default renderer draws them.
 */
package com.as.interfaces.cellRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.as.interfaces.CellColorProvider;

/** Paints each cell of its column in the colour its report gives for the row. */
public class ColorCellRenderer extends DefaultTableCellRenderer {

    private final CellColorProvider provider;

    public ColorCellRenderer(CellColorProvider provider) {
        this.provider = provider;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, selected, focus, row, column);
        // Selected cells keep the selection background that super set, so the selection stays
        // visible.
        if (!selected) {
            c.setBackground(provider.getCellColor(row, column));
        }
        return c;
    }
}
