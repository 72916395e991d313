package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A note of an owner. */
@Getter
@Setter
public class NoteDetail implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long ownerId;
}
