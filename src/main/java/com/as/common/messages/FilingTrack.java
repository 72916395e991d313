package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The filing status of a GST return for a period. */
@Getter
@Setter
public class FilingTrack implements Serializable {

    private static final long serialVersionUID = 1L;

    private String returnType;
    private String period;
    private String status;
    private java.sql.Date filedDate;
}
