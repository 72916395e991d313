package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A store (branch) of the company: its label and code. */
@Getter
@Setter
public class StoreMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String label;
    private long code;
}
