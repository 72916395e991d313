package com.as.client.asui.common;

import java.math.BigDecimal;

/** Stand-in for the journal invoice window, which is not in this code: only the currency members the action dialog calls. */
public final class JournalInvoiceTopComponent {

    private static JournalInvoiceTopComponent instance;
    private String exportCurrency;
    private BigDecimal exchangeRate = BigDecimal.ZERO;

    public static synchronized JournalInvoiceTopComponent findInstance() {
        if (instance == null) {
            instance = new JournalInvoiceTopComponent();
        }
        return instance;
    }

    public void setExportCurrencyRate(String currency, BigDecimal rate) {
        exportCurrency = currency;
        exchangeRate = rate;
    }
}
