package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A medicine requested by the clinic: its link and the requested quantity (as text). */
@Getter
@Setter
public class RequestedItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long linkId;
    private String oldName;
}
