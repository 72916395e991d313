package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** An invalid mobile number of a party and the number to replace it with. */
@Getter
@Setter
public class UpdateMobileRequest extends Message {
    private static final long serialVersionUID = 1L;
    private String number;
}
