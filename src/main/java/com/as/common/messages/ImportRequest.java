package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** An import sent to the server; its answer names the form it belongs to. */
@Getter
@Setter
public class ImportRequest extends Message {

    private static final long serialVersionUID = 1L;

    private String formName;
    private String remarks;
    private java.util.Vector items;
    private long userCode;
    private String oldName;
    private long recordId;
    private String sourceName;
    private int flagId;
    /** The form (master kind) the import is for. */
    private long formId;
    private boolean modifyRequest;
    private String comment;
    /** The server's result code (684: the change was applied). */
    private int response_id;
}
