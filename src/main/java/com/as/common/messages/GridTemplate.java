package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A grid template: rows x columns, also kept by its old name. */
@Getter
@Setter
public class GridTemplate implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String oldName;
    private int rows;
    private int columns;
}
