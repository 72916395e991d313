package com.as.common.paymentGatewayMessages;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;

/** One page of payments as the payment gateway lists them. */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentPage implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private List<PaymentItem> items;
}
