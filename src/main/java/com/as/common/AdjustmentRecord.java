/*
 * Carries one adjustment row of a document as plain serializable fields with Lombok getters and
 * setters; it holds no logic.
 */
package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An adjustment row of a document; OrderComparator prints the rows by their order.
 */
@Getter
@Setter
public class AdjustmentRecord implements Serializable {

    /**
     * Fixed at 1, so Java serialization reads older streams after fields change; fields missing
     * from a stream come back as 0, false or null.
     */
    private static final long serialVersionUID = 1L;

    private long order;
    private long accountId;
    private java.math.BigDecimal addAmount;
    private long adjustmentAccountId;
    /**
     * Amount sits beside separate debit, credit, add and less amounts; each BigDecimal is null
     * until it is set.
     */
    private java.math.BigDecimal amount;
    private int amountType;
    private String chequeNo;
    private java.math.BigDecimal credit;
    private java.util.Date date;
    private java.math.BigDecimal debit;
    private long itemId;
    private java.math.BigDecimal lessAmount;
    private String narration;
    private java.math.BigDecimal quantity;
    private java.math.BigDecimal rate;
    private long refId;
    private int type;
}
