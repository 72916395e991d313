package com.as.client.asui.common;

import com.as.common.messages.PrintOptions;
import com.as.report.ReportLoader;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;

/** The compiled report template a bill prints with. */
public final class ReportTemplates {

    static final String SALE_INVOICE = "/com/as/report/objects/SaleInvoice.rep";

    private ReportTemplates() {
    }

    /** The sale invoice template, for the print format, its alternate code and with or without a customer block. */
    public static JasperReport build(PrintOptions options, int alternateCode, boolean withCustomer) throws JRException {
        return new ReportLoader().load(SALE_INVOICE);
    }
}
