package com.as.common.messages;


import lombok.Getter;
import lombok.Setter;

/** A message carrying a flag text. */
@Getter
@Setter
public class FlaggedMessage extends com.as.common.Message {

    private static final long serialVersionUID = 1L;

    private String flagMessage;
}
