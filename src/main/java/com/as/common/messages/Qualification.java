package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A qualification of the contact masters. */
@Getter
@Setter
public class Qualification implements Serializable {

    private static final long serialVersionUID = 1L;

    private String qualificationName;
}
