package com.as.interfaces;

/** Tells which header columns an import of the named sheet needs. */
public interface ImportColumnFilter {

    boolean isImportColumn(String column, String sheetName);
}
