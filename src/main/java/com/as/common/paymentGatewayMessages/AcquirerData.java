package com.as.common.paymentGatewayMessages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;

/** The bank's or UPI's transaction id of a gateway payment. */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AcquirerData implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String bank_transaction_id;
    private String upi_transaction_id;
}
