package com.as.interfaces;

/** The owner of a PeriodSelectorDialog: reads the chosen period and filters on submit and on each selection. */
public interface PeriodSelectorCallback {

    void onSubmit();

    void onClose();

    void onAccountSelected();

    void onTypeSelected();

    void onItemSelected();

    void onStyleSelected();

    void onSupplierSelected();

    void onBookSelected();

    void onItemGroupSelected();
}
