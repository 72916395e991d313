package com.as.common.paymentGatewayMessages;

import lombok.Getter;
import lombok.Setter;

/** A payment gateway offered to the company, by name. */
@Getter
@Setter
public class GatewayInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
}
