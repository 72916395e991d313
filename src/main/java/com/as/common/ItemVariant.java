package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A variant of an item by type and style: its barcode (description) and its stock quantity and value. */
@Getter
@Setter
public class ItemVariant implements Serializable {

    private static final long serialVersionUID = 1L;

    private long typeId;
    private long styleId;
    private String description;
    private BigDecimal quantity;
    private BigDecimal value;
}
