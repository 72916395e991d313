/*
 * Renders table cells with the table's selection background and white text when selected.
 * Unselected cells get black text on white, replacing the colours the default renderer set.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class HighlightCellRenderer extends DefaultTableCellRenderer {

        /**
         * The parent table is accepted but not stored.
         */
        HighlightCellRenderer(ToolTipTable parent) {
        }

        @Override
        public final Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
            if (isSelected) {
                component.setBackground(table.getSelectionBackground());
                component.setForeground(Color.white);
            } else {
                // The model row index is computed, but the colours chosen below do not depend on
                // it.
                int srIndex = table.convertRowIndexToModel(row);
                component.setBackground(Color.WHITE);
                component.setForeground(Color.BLACK);
            }
            // Returns this renderer, which is the same component the superclass call has just
            // configured.
            return this;
        }
    }
