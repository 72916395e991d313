/*
 * Holds one bed's occupancy as a serializable bean with Lombok accessors. Status is free text.
 */
package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** The occupancy of a bed. */
@Getter
@Setter
public class BedStatus implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long bedId;
    private long assignedBedId;
    private String status;
}
