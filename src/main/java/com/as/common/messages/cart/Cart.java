package com.as.common.messages.cart;

/** A shopping cart of a branch. */
public class Cart implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
