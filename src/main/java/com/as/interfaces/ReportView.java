package com.as.interfaces;

import java.awt.event.ActionEvent;

/** A report view's Print and Close buttons. */
public interface ReportView {

    void onPrint(ActionEvent evt);

    void onClose(ActionEvent evt);
}
