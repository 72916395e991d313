package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A slip setting: its mode and the ';'-separated account ids it offers. */
@Getter
@Setter
public class SlipSetting implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int mode;
    private String idList;
}
