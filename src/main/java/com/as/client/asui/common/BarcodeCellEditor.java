package com.as.client.asui.common;

import com.as.interfaces.CellColorProvider;
import com.as.interfaces.cellRenderer.ColorCellRenderer;

/** Draws the barcode cells of a rate table in the colour its controller gives for the row. */
final class BarcodeCellEditor extends ColorCellRenderer {

    BarcodeCellEditor(CellColorProvider provider) {
        super(provider);
    }
}
