package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A tax amount split into its central and state halves. */
@Getter
@Setter
public class TaxSplit implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private java.math.BigDecimal cgst;
    private java.math.BigDecimal sgst;
}
