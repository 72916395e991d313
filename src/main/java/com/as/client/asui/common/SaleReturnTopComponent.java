package com.as.client.asui.common;

import java.math.BigDecimal;
import java.util.Vector;

/** Stand-in for the sale return window, which is not in this code: only the members its callers use (currency, changed lines). */
public final class SaleReturnTopComponent {

    private static SaleReturnTopComponent instance;
    private String exportCurrency;
    private BigDecimal exchangeRate = BigDecimal.ZERO;
    private Vector lines = new Vector();

    public static synchronized SaleReturnTopComponent findInstance() {
        if (instance == null) {
            instance = new SaleReturnTopComponent();
        }
        return instance;
    }

    public String getExportCurrency() {
        return exportCurrency;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setImportCurrencyRate(String currency, BigDecimal rate) {
        exportCurrency = currency;
        exchangeRate = rate;
    }

    /** Would ask for the sale return window's voucher series; that window is not in this code. */
    public void sendRequestForSeries() {
    }

    /** Takes the lines (when given) after a change named by key; lines edited in place need none. */
    public void setDetailsInfo(Vector lines, String key) {
        if (lines != null) {
            this.lines = lines;
        }
    }
}
