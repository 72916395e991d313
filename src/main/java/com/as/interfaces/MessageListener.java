package com.as.interfaces;

import com.as.common.Message;

/** A handler that a message is handed back to on the client (the session's back-end handlers). */
public interface MessageListener {

    void onMessage(Message message, boolean flagA, boolean flagB);
}
