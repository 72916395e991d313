package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** The ledger settings of the company: the names it lists. */
@Getter
@Setter
public class LedgerSettings implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private java.util.List<String> values = new java.util.ArrayList<>();
}
