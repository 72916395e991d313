package com.as.interfaces;

/** The controller behind an item/type/style rate dialog: its buttons' actions and its cell colours. */
public interface TableDataSource extends CellColorProvider {

    void add();

    void save();

    void delete();

    void close();

    void resetRateField();
}
