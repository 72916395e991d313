/*
 * Renders a cell with the default label renderer, then adds its text as the tooltip and, for an
 * unselected cell, the provider's colour for that row and column.
 */
package com.as.client.asui.common;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.as.interfaces.CellColorProvider;

/** Shows a narration cell with its full text as tooltip, on the provider's cell colour. */
final class NarrationCellRenderer extends DefaultTableCellRenderer {

    private final CellColorProvider provider;

    NarrationCellRenderer(CellColorProvider provider) {
        this.provider = provider;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
        super.getTableCellRendererComponent(table, value, selected, focus, row, column);
        setToolTipText(value == null ? null : value.toString());
        // Selected cells keep the selection background set by the super call. The provider's
        // colour replaces it only when the cell is not selected.
        if (!selected) {
            setBackground(provider.getCellColor(row, column));
        }
        return this;
    }
}
