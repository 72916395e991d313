package com.as.common.messages.cart;

/** An item of a shopping cart. */
public class CartItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
