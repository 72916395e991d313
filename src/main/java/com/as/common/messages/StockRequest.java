package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A stock slip request (remarks update, warehouse slip print) over the selected slip lines. */
@Getter
@Setter
public class StockRequest extends Message {
    private static final long serialVersionUID = 1L;
    private java.util.Vector items;
    private String remarks;
    private int rows;
}
