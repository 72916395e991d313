package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A document line of a stock item priced at its sale rate. */
@Getter
@Setter
public class StockLine extends DocLine {

    private static final long serialVersionUID = 1L;

    private java.math.BigDecimal saleRate;

    public void assignShelf(long shelfId) {
        setShelfId(shelfId);
    }
}
