package com.as.interfaces;

/** The controller of a table dialog, told when the dialog is submitted or closed. */
public interface DialogCallback {

    void onSubmit();

    void onClosed();
}
