package com.as.common.messages;

import java.util.Date;
import java.util.HashMap;

import lombok.Getter;
import lombok.Setter;

/** A hotel stay of a bill: check-in, departure and extra values. */
@Getter
@Setter
public class StayRecord implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long checkInTime;
    private long departureTime;
    private HashMap extra;
    private Date fy_from_date;
}
