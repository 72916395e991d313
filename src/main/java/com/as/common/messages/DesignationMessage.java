package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A lookup (object) of the company with its enabled field ids (comma-separated). */
@Getter
@Setter
public class DesignationMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String name;
    private String fields;
}
