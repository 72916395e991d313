/*
 * Table model whose cell data, editability and column classes all come from the owning
 * ExecutableTable's table listener; it keeps only column names and the row vector, which supplies
 * the row count. It listens to its own change events so each one refreshes the owner's summary,
 * and its totals come from the owner's selectedValues array.
 */
package com.as.client.asui.common;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import com.as.interfaces.cellRenderer.TotalsTableModel;

/**
 * Defines the Table Model for all the window Tables
 */
public final class ResultTableModel extends AbstractTableModel implements TotalsTableModel, TableModelListener {

    private String[] columnNames;
    /**
     * Zero until set; a negative value makes getColumnCount fall back to the number of column
     * names.
     */
    private int columnCount;
    Vector rows;    //vector of rows
    private ExecutableTable parentPanel;

    ResultTableModel(ExecutableTable executableTable) {
        super();
        parentPanel = executableTable;
        addTableModelListener(this);
    }

    public final void tableChanged(final TableModelEvent tableModelEvent) {
        parentPanel.updateSummary();
    }

    public final boolean isCellEditable(int row, int col) {
        return parentPanel.getTableListener().isCellEditable(row, col);
    }

    /**
     * Clears rows, selection and row filter, but fires no model event itself.
     */
    public final void clearRows() {
        if (rows != null) {
            rows.clear();
        }
        parentPanel.table.clearSelection();
        parentPanel.rowSorter.setRowFilter(null);
    }

    public final void setColumnNames(final String[] columnNames) {
        this.columnNames = columnNames;
    }

    public final void setColumnCount(final int aCount) {
        columnCount = aCount;
    }

    public final int getRowCount() {
        if (rows == null) {
            return 0;
        }
        return rows.size();
    }

    public final Class getColumnClass(int col) {
        return parentPanel.getTableListener().getcolumnClass(col);
    }

    /**
     * Indexes past the names give null, so a column count above the name count yields unnamed
     * columns.
     */
    public final String getColumnName(int col) {
        if (col < columnNames.length) {
            return columnNames[col];
        }
        return null;
    }

    public final int getColumnCount() {
        if (columnCount >= 0) {
            return columnCount;
        }
        return columnNames.length;
    }

    public final Object getValueAt(int row, int col) {
        return parentPanel.getTableListener().getValueAt(row, col);
    }

    @Override
    public final boolean isTotalColumn(int column) {
        return parentPanel.getTableListener().showTotalForColumn(column);
    }

    /**
     * The boolean argument is ignored; the total is whatever the owner last stored for the column.
     */
    @Override
    public final Object getTotalValue(int column, boolean dummy) {
        return parentPanel.selectedValues[column];
    }

    public final void setValueAt(Object value, int row, int col) {
        parentPanel.getTableListener().setValueAt(value, row, col);
        parentPanel.updateSummary();
    }
}
