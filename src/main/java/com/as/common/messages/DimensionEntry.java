package com.as.common.messages;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** One dimension (length, breadth, pieces ...) of a line. */
@Getter
@Setter
public class DimensionEntry implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private BigDecimal value;
}
