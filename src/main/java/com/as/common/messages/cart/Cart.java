package com.as.common.messages.cart;

/** A shopping cart of a branch; type 4 is the branch's HDFC Razorpay payment gateway (base URL, key secret, extra "M_ID"). */
@lombok.Getter
@lombok.Setter
public class Cart implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private int type;
    private String baseUrl;
    private String keySecret;
    private java.util.HashMap<String, String> extra = new java.util.HashMap<>();
}
