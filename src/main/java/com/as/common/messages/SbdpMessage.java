package com.as.common.messages;

import com.as.common.Message;

import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** Asks the server to print the sales of these ids (flagged ones apart); the answer brings them as bills. */
@Getter
@Setter
public class SbdpMessage extends Message {

    private static final long serialVersionUID = 1L;

    private Vector ids;
    private Vector flaggedIds;
    private String type;
    /** The answer: the sales (Bill2: party as ledgerId, number, date, advance and lines). */
    private Vector items;
}
