package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A name of an imported sheet and the existing master (by kind code and id) it stands for. */
@Getter
@Setter
public class PartSubstitution implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fieldName;
    private String typeCode;
    private long replacementId;
}
