package com.as.common.paymentGatewayMessages;

import java.util.HashMap;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;

/** A payment of the payment gateway (amount in paise, created_at in seconds) with its notes. */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long amount;
    private String method;
    private String bank;
    private String vpa;
    private long created_at;
    private AcquirerData acquirer_data;
    private HashMap<String, Object> notes = new HashMap<>();
}
