package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The outcome of an account's credit limit check. */
@Getter
@Setter
public class LimitCheck implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean allowed;
}
