package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** Export terms of a bill printed on its invoice. */
@Getter
@Setter
public class ExportDetails implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String cif;
    private String shipment;
    private String paymentTerms;
    private String salesPerson;
    private String despatchMode;
    private String finalDestination;
}
