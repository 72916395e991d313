package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** Where a supply is taxed: its state (place of supply) and whether it is inter-state. */
@Getter
@Setter
public class TaxPlace implements Serializable {

    private static final long serialVersionUID = 1L;

    private long type;
    private boolean interState;
    private long stateId;
    private String stateName;

    /** An intra-state supply splits its tax into central and state parts (CGST and SGST). */
    public boolean isSplit() {
        return !interState;
    }
}
