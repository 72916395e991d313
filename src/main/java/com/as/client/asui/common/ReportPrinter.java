package com.as.client.asui.common;

import java.awt.print.PrinterException;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.JTextArea;

/** Prints report rows on the system printer, one line per row. */
public final class ReportPrinter {

    public void print(Vector rows) {
        JTextArea page = new JTextArea(((Vector<?>) rows).stream().map(String::valueOf).collect(Collectors.joining("\n")));
        try {
            page.print();
        } catch (PrinterException ex) {
            DialogUtils.showError(null, ex.getMessage());
        }
    }
}
