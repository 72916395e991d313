package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A document line of the client cache, under a parent. */
@Getter
@Setter
public class DocLine implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private long parentId;
    private String name;
    private int sortKey;
    private long itemId;
    private long categoryId;
    private long styleId;
    private java.math.BigDecimal quantity;
}
