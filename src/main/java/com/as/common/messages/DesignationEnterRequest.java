package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/**
 * The entry of a designation, answered to the DesignationListeners.
 */
@Getter
@Setter
public class DesignationEnterRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long designationId;
}
