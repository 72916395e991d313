package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** Asks the server to change an item's dimensions (length, breadth). */
@Getter
@Setter
public class DimensionUpdateRequest extends Message {

    private static final long serialVersionUID = 1L;

    private String oldName;
    private long length;
    private long breadth;
    private String action;
}
