package com.as.interfaces.UiFiles;

import com.as.common.Message;

import javax.swing.ComboBoxModel;

/** A report shown in a ReportPanel: its table data plus the panel's messages, printing and flag. */
public interface ReportData extends CompareListener {

    void handleMessage(Message message);

    void print(int printType);

    /** The print choices of the panel's combo; null for the table printing alone. */
    ComboBoxModel getPrintTypes();

    void printTypeChanged();

    void setZeroBalance(Boolean flag);
}
