package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** The user's access profile: privileged rights apply while it is active. */
@Getter
@Setter
public class AccessProfile implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private boolean active;
    private boolean privileged;
}
