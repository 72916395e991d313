package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * A line of a printed or shown document (sale lines, charges), as the comparators order them.
 */
@Getter
@Setter
public class LineItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String label;
    private BigDecimal amount;
    private int priority;
    private String groupKey;
    private String sortKey;
    private long serial;
    private int sectionOrder;
    private int groupOrder;
    private int itemOrder;
    private int rank;
}
