package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** The tax of a line: tax and surcharge amounts and their extra parts. */
@Getter
@Setter
public class TaxDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal taxAmount;
    private BigDecimal extraTaxAmount;
    private BigDecimal surchargeAmount;
    private BigDecimal extraSurchargeAmount;
}
