package com.as.client.asui.common;

import com.as.common.Message;

/** Sends a request whose entries the action dialog rewrote ("REPLACE_TYPE"); getInstance(null) returns the current one. */
public final class ReplaceController {

    private static ReplaceController instance;
    private final Message request;

    private ReplaceController(Message request) {
        this.request = request;
    }

    public static synchronized ReplaceController getInstance(Message request) {
        if (request != null || instance == null) {
            instance = new ReplaceController(request);
        }
        return instance;
    }

    /** Queues the request to the server; nothing when there is none. */
    public void apply() {
        if (request != null) {
            ClientSession.getInstance().queueRequest(request);
        }
    }
}
