package com.as.interfaces;

/** What the one-combo, one-field selector dialog tells its owner: submit, close and a new combo choice. */
public interface SelectorDialogListener {

    void submit();

    void release();

    void refreshDisplay();
}
