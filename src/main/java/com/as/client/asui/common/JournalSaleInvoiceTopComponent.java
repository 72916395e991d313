package com.as.client.asui.common;

import java.math.BigDecimal;

/** Stand-in for the journal sale invoice window, which is not in this code: only the currency members the action dialog calls. */
public final class JournalSaleInvoiceTopComponent {

    private static JournalSaleInvoiceTopComponent instance;
    private String exportCurrency;
    private BigDecimal exchangeRate = BigDecimal.ZERO;

    public static synchronized JournalSaleInvoiceTopComponent findInstance() {
        if (instance == null) {
            instance = new JournalSaleInvoiceTopComponent();
        }
        return instance;
    }

    public void setExportCurrencyRate(String currency, BigDecimal rate) {
        exportCurrency = currency;
        exchangeRate = rate;
    }
}
