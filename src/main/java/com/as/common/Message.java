package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Base of every message sent to the application server and of every answer it sends back. The
 * request key ties an answer to the request that asked for it.
 */
@Getter
@Setter
public abstract class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private String requestKey;
    private String module;

    /** The module is also set and read under this name. */
    public void setModuleName(String moduleName) {
        this.module = moduleName;
    }

    public String getModuleName() {
        return module;
    }
    private String msg_key;
    private String actionKey;
}
