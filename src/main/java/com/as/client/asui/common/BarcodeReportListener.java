package com.as.client.asui.common;

/** Compiles and saves the session's pending custom barcode configurations when the barcode report printer starts. */
final class BarcodeReportListener {

    BarcodeReportListener(BarcodeReportPrinter printer) {
        printer.printPendingBarcodes();
    }
}
