package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A device registered for the company. */
@Getter
@Setter
public class DeviceMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String name;
}
