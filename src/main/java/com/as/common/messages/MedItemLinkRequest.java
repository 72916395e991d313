package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** Asks the server to link an item to another clinic (SIS) item id. */
@Getter
@Setter
public class MedItemLinkRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long sisId;
    private long itemId;
    private String action;
}
