/*
 * JasperReports data source with no rows: next is false at once, and any field reads as an empty
 * string.
 */
package com.as.client.asui.common;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

final class EmptyJRDataSource
implements JRDataSource {
    EmptyJRDataSource(BarcodeReportPrinter barcodeReportPrinter) {
    }

    public final boolean next() {
        return false;
    }

    public final Object getFieldValue(JRField jRField) {
        return "";
    }
}
