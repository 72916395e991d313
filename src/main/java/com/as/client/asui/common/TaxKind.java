package com.as.client.asui.common;

/** The kinds of tax a rate is split into (GstTypes.getTaxPortion). */
public final class TaxKind {

    public static final int TYPE_A = 1;
    public static final int TYPE_B = 2;
    public static final int TYPE_C = 3;
    public static final int TYPE_D = 4;

    private TaxKind() {
    }
}
