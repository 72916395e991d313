package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** The two tax rates that apply to an item's taxable value. */
@Getter
@Setter
public class TaxResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal tax1Rate;
    private BigDecimal tax2Rate;
}
