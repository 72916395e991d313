package com.as.interfaces.UiFiles;

import java.awt.event.MouseEvent;
import java.util.Vector;

/** The data source of a table widget: its columns, rows, cells and the table's events. */
public interface CompareListener {

    boolean showTotalForColumn(int column);

    Vector getTableRows();

    boolean isCellEditable(int row, int column);

    int getVisibleColumnCount();

    String[] getColumnNames();

    Class getcolumnClass(int column);

    Object getValueAt(int row, int column);

    void tableMouseClickedAction(MouseEvent event);

    void setTableAttributes();

    void refreshTable();

    String getReportTitle();

    void setValueAt(Object value, int row, int column);

    String getParentName();

    void getAddBtnAction();
}
