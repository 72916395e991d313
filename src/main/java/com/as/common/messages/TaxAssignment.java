package com.as.common.messages;

/** A party's rate assignment: the markup percent on the rates printed for it. */
@lombok.Getter
@lombok.Setter
public class TaxAssignment implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private java.math.BigDecimal markupPercent;
    private java.math.BigDecimal rate;
}
