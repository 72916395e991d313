package com.as.interfaces;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;

/** The rows and columns of a result (pick) table, and how it sets up its table. */
public interface ResultTableModel {

    int getColumnCount();

    Object getValueAt(int row, int column, boolean forExport);

    String[] getColumnNames();

    Class getColumnClass(int column);

    Vector getRows(boolean refetch);

    void setRows(Vector rows);

    Object toValue(String value, boolean isDB);

    void customizePanel(Vector settings, JPanel panel, boolean isContentPanel);

    void sortFirstColumn(JTable table);

    String getModelName();

    void configureTable(JTable table, boolean disableEverything);
}
