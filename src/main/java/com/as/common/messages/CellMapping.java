package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A cell (row, column) of a grid layout. */
@Getter
@Setter
public class CellMapping implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int row;
    private int column;
}
