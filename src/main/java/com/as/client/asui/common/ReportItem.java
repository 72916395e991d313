package com.as.client.asui.common;

import lombok.Getter;
import lombok.Setter;

/** An entry of the session's report source; code 0 means no code. */
@Getter
@Setter
public class ReportItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
}
