package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A print request of an account; direct ones print without preview. */
@Getter
@Setter
public class PrintRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private boolean directPrintRequest;
}
