package com.as.client.asui.common;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Helpers for the ";"-separated name lists of lookup fields. */
final class TextUtils {

    private TextUtils() {
    }

    /** The names of the list trimmed, blanks dropped, each followed by ";": " A; ;B" gives "A;B;". */
    static String normalizeList(String text) {
        return Arrays.stream(com.as.common.utils.StringUtils.nullToEmpty(text).split(";")).map(String::trim).filter(s -> !s.isEmpty())
                .map(s -> s + ";").collect(Collectors.joining());
    }

    /** The list as a lookup field with this heading shows it: normalized. */
    static String formatList(String text, String heading) {
        return normalizeList(text);
    }

    /** A document line made from an invoice line: item, type, style, unit, quantity (also its unit count), rate, base value, amount (with tax when asked). */
    static com.as.common.LineItem toLineItem(com.as.common.InvoiceItem item, String status, boolean withTax) {
        com.as.common.LineItem line = new com.as.common.LineItem();
        line.setItemId(item.getItemId());
        line.setItemName(item.getItemName());
        line.setAccountId(item.getTypeId());
        line.setSubAccountId(item.getStyleId());
        line.setUnitId(item.getUnitId());
        line.setQuantity(DateFormatter.nonNull(item.getQty()));
        line.setUnitPrice(DateFormatter.nonNull(item.getQty()));
        line.setRate(item.getRate());
        line.setBaseValue(DateFormatter.nonNull(item.getBaseValue()));
        line.setTaxAmount(item.getTaxAmount());
        line.setAmount(withTax ? DateFormatter.nonNull(item.getAmount()).add(DateFormatter.nonNull(item.getTaxAmount())) : item.getAmount());
        line.setStatus(status);
        return line;
    }

    /** The sale line as a goods-returned line: item, type, style, quantity (sold), rate, amount and taxes. */
    static com.as.common.DocLine toDocLine(com.as.common.LineItem item) {
        com.as.common.DocLine line = new com.as.common.DocLine();
        line.setItemId(item.getItemId());
        line.setTypeId(item.getTypeId());
        line.setStyleId(item.getStyleId());
        line.setQuantity(item.getQuantity());
        line.setSoldQty(item.getQuantity());
        line.setRate(item.getRate());
        line.setTotal(item.getAmount());
        line.setTax1Amount(item.getTax1());
        line.setTax2Amount(item.getTax2());
        return line;
    }

    /** A line of one piece of the item's type and style. */
    static com.as.common.StockLine toStockLine(long itemId, long styleId, long typeId) {
        com.as.common.StockLine line = new com.as.common.StockLine();
        line.setItemId(itemId);
        line.setStyleId(styleId);
        line.setTypeId(typeId);
        line.setQuantity(java.math.BigDecimal.ONE);
        return line;
    }
}
