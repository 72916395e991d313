package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** An HSN (harmonized system of nomenclature) code of items. */
@Getter
@Setter
public class HsnCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private long id;
    private String description;
    private boolean duplicateRequest;
}
