package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A request about the e-way bill of a sale bill (command, e.g. "getewaybill"). */
@Getter
@Setter
public class EWayBillMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String command;
    private String billNo;
    private String oldName;
}
