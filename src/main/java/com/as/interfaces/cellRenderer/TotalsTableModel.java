package com.as.interfaces.cellRenderer;

/** A table model that totals some of its columns. */
public interface TotalsTableModel {

    boolean isTotalColumn(int column);

    Object getTotalValue(int column, boolean selectedOnly);
}
