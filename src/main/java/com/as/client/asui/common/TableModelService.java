/*
 * Looks up table columns by name and by class, using maps built once when the service is created
 * from an ExecutableTable's model. getValueAt takes a view row, converts it to a model row through
 * the owning table, and reads the model column index stored for the name. dispose clears the maps
 * and drops the table references, so later getValueAt or getTableListener calls throw
 * NullPointerException.
 */
package com.as.client.asui.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableModel;

public final class TableModelService {
    private TableModel tableModel;
    private ExecutableTable owner;
    private String name;
    /**
     * Maps a column name to its model index and class; when a name repeats, only its last column
     * is kept.
     */
    private final HashMap<String, Tuple<Integer, Class>> columnsByName;
    /**
     * Maps a column class to its names in model order; a repeated name is listed once for each
     * column.
     */
    private final HashMap<Class<?>, ArrayList<String>> columnsByClass;
    
    public TableModelService(ExecutableTable table, String name) {
        this(table.getTable().getModel(), name);
        this.owner = table;
    }
    
    private TableModelService(TableModel tableModel, String name) {
        // The owner's table must already have a model.
        if (tableModel == null) {
            throw new IllegalArgumentException("TableModel cannot be null");
        }
        this.tableModel = tableModel;
        this.name = name;
        this.columnsByName = new HashMap<>();
        this.columnsByClass = new HashMap<>();
        this.populateColumns();
    }

    private void populateColumns() {
        for (int column = 0; column < this.tableModel.getColumnCount(); ++column) {
            Class columnClass = this.tableModel.getColumnClass(column);
            String columnName = this.tableModel.getColumnName(column);
            this.columnsByName.put(columnName, new Tuple<>(column, columnClass));
            this.columnsByClass.computeIfAbsent(columnClass, (key) -> {
                return new ArrayList<>();
            }).add(columnName);
        }

    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns a copy in HashMap order, not in column order.
     */
    public final ArrayList<String> getColumnNames() {
        return new ArrayList<>(this.columnsByName.keySet());
    }

    /**
     * An unknown name gives null.
     */
    public final Class<?> getColumnClass(String columnName) {
        return this.columnsByName.getOrDefault(columnName, new Tuple<>(-1, null)).getSecond();
    }

    /**
     * Scans every entry and returns null when no name maps to that index.
     */
    public final String getColumnName(int column) {
        for (Map.Entry<String, Tuple<Integer, Class>> entry : this.columnsByName.entrySet()) {
            if (entry.getValue().getFirst().equals(column)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * For a known class this is the stored list itself, so changes to it change the service; an
     * unknown class gets a new empty list.
     */
    public final ArrayList<String> getColumnsOfClass(Class<?> columnClass) {
        return this.columnsByClass.getOrDefault(columnClass, new ArrayList<>());
    }

    public final void dispose() {
        this.columnsByName.clear();
        this.columnsByClass.clear();
        this.owner = null;
        this.tableModel = null;
        this.name = null;
    }

    /**
     * An unknown name resolves to column -1, which is passed on to the model as it is.
     */
    public final Object getValueAt(int row, String columnName) {
        int column = this.columnsByName.getOrDefault(columnName, new Tuple<>(-1, null)).getFirst().intValue();
        return this.tableModel.getValueAt(this.owner.getTable().convertRowIndexToModel(row), column);
    }

    public final ExecutableTable getOwner() {
        return this.owner;
    }

    public final com.as.interfaces.UiFiles.CompareListener getTableListener() {
        return this.owner.getTableListener();
    }

    public final int[] getSelectedRows() {
        return this.owner.getTable().getSelectedRows();
    }

    @Override
    public final String toString() {
        return "TableModelServiceClass {\n  Columns (by name): " + this.columnsByName + ",\n  Columns (by class): " + this.columnsByClass + "\n}";
    }
}
