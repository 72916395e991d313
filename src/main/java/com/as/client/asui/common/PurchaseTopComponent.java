package com.as.client.asui.common;

import java.math.BigDecimal;

/** Stand-in for the purchase window, which is not in this code: only the currency members the action dialog calls. */
public final class PurchaseTopComponent {

    private static PurchaseTopComponent instance;
    private String exportCurrency;
    private BigDecimal exchangeRate = BigDecimal.ZERO;

    public static synchronized PurchaseTopComponent findInstance() {
        if (instance == null) {
            instance = new PurchaseTopComponent();
        }
        return instance;
    }

    public String getExportCurrency() {
        return exportCurrency;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExportCurrencyRate(String currency, BigDecimal rate) {
        exportCurrency = currency;
        exchangeRate = rate;
    }
}
