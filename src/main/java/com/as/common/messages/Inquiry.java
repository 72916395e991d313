package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** An inquiry of an owner. */
@Getter
@Setter
public class Inquiry implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long ownerId;
}
