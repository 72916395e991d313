package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** The answer of an outside HTTP service: success, status code, body and a message for the user. */
@Getter
@Setter
public class ApiResponse implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    private int statusCode;
    private String body;
    private String message;
}
