package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** A bill to print with its advance entries, extra lines, rounding and discount. */
@Getter
@Setter
public class BillPrintData implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Bill2 bill;
    private Vector extraItems;
    private BigDecimal adjustments;
    private BigDecimal discount;
    private Vector advanceEntries;
}
