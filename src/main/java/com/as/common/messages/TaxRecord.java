/*
 * Holds a name, GSTIN, codes and contact text as plain serializable fields with Lombok accessors,
 * and checks none of them.
 */
package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A transporter with its GSTIN. */
@Getter
@Setter
public class TaxRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String gstin;
    private String code;
    private long id;
    private String uid;
    private String remarks;
    private String mobile;
}
