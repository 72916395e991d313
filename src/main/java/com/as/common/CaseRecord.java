package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A case: its account and item (type, style) and case number. */
@Getter
@Setter
public class CaseRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private long itemId;
    private long typeId;
    private long styleId;
    private String caseNumber;
}
