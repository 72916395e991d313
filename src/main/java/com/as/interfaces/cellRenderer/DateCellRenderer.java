package com.as.interfaces.cellRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/** Shows a date cell as dd-MM-yyyy. */
public class DateCellRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Date ? new SimpleDateFormat("dd-MM-yyyy").format((Date) value) : value == null ? "" : value.toString());
    }
}
