package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** An update of an in-patient (IPD) data line: its type or sort id, by line description. */
@Getter
@Setter
public class IpdRequest extends Message {
    private static final long serialVersionUID = 1L;
    private int flag_id;
    private String value;
}
