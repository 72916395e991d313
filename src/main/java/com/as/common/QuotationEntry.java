package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A party's quoted rate of an item in a type and style. */
@Getter
@Setter
public class QuotationEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private long sis_id;
    private long categoryId;
    private long styleId;
    private BigDecimal rate;
    private long accountId;
    private boolean modifyRequest;
}
