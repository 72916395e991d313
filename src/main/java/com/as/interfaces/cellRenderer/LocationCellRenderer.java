package com.as.interfaces.cellRenderer;

import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

/** Shows a location cell as a link in blue; style 1 underlines it. */
public class LocationCellRenderer extends DefaultTableCellRenderer {

    private final int style;

    public LocationCellRenderer(int style) {
        this.style = style;
        setForeground(Color.BLUE);
    }

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : style == 1 ? "<html><u>" + value + "</u></html>" : value.toString());
    }
}
