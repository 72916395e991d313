package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The transport details of a document (e-way bill). */
@Getter
@Setter
public class TransportInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String transporterName;
    private String shippedTo;
    private String vehicleNo;
}
