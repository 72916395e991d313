package com.as.common.messages;

import com.as.common.Message;

import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** Asks the server to print the sales of these ids (flagged ones apart); the answer brings their lines. */
@Getter
@Setter
public class SbdpMessage extends Message {

    private static final long serialVersionUID = 1L;

    private Vector ids;
    private Vector flaggedIds;
    private String type;
    /** The answer: the lines (LineItem) of the sales. */
    private Vector items;
}
