package com.as.common.messages;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** An item's price record: its item and grade, and its default and special amounts. */
@Getter
@Setter
public class ConfigRequestMessage extends com.as.common.Message {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private long gradeId;
    private long branchId;
    private BigDecimal defaultAmount;
    private BigDecimal specialAmount;
    private BigDecimal factor;
    private long itemIdRef;
    private BigDecimal rate;
    private BigDecimal differenceAmount;
    private BigDecimal differencePercent;
    private long tax1Id;
    private long tax2Id;
    private java.util.Vector<ConfigRequestMessage> entries;
}
