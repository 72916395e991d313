package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A line of a document: its account and item (type, style). */
@Getter
@Setter
public class DocumentLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private long itemId;
    private long typeId;
    private long styleId;
}
