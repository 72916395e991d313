/*
 * A serializable type with no fields, only its fixed version id.
 */
package com.as.common.messages.fund;

/** A fund item. */
public class FundItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
