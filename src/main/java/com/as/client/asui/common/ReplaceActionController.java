package com.as.client.asui.common;

import com.as.common.Message;

/** Sends a request whose entry keys the action dialog rewrote ("Replace Item", "Replace Type", "Replace Style"); getInstance(null) returns the current one. */
public final class ReplaceActionController {

    private static ReplaceActionController instance;
    private final Message request;

    private ReplaceActionController(Message request) {
        this.request = request;
    }

    public static synchronized ReplaceActionController getInstance(Message request) {
        if (request != null || instance == null) {
            instance = new ReplaceActionController(request);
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
