package com.as.interfaces.cellRenderer;

/** Column class of a table's serial-number column (shown by the table as the row's number). */
public final class CellRendererType {

    private CellRendererType() {
    }
}
