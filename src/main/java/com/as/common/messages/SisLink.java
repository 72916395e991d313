package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A link of a clinic medicine to the item (sis_id) that stocks it. */
@Getter
@Setter
public class SisLink implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private long sis_id;
}
