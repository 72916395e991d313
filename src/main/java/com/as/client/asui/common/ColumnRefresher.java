package com.as.client.asui.common;

import com.as.interfaces.UiFiles.CompareListener;

import java.util.Vector;

/** A report table whose columns follow its data source each time rows are set (the source's columns change with its kind). */
public class ColumnRefresher extends ExecutableTable {

    private CompareListener listener;

    public void setListener(CompareListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRows(Vector rows) {
        if (listener != null) {
            setTableListener(listener);
        }
        super.setRows(rows);
    }
}
