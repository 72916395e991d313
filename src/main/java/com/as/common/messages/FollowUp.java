package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A follow-up of an owner (contact or patient). */
@Getter
@Setter
public class FollowUp implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long ownerId;
}
