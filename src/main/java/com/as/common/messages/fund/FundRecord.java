/*
 * An empty serializable type with no state beyond its fixed version id.
 */
package com.as.common.messages.fund;

/** A fund record. */
public class FundRecord implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
