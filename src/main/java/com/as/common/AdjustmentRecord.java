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

    private static final long serialVersionUID = 1L;

    private long order;
}
