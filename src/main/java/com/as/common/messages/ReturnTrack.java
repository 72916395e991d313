package com.as.common.messages;

import java.io.Serializable;

/** A tracked GST return of the company. */
public class ReturnTrack implements Serializable {

    private static final long serialVersionUID = 1L;
}
