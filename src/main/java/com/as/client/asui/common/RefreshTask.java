package com.as.client.asui.common;

import java.util.Iterator;

import com.as.common.messages.Bill2;
import com.as.interfaces.MessageListener;

/**
 * {@link Runnable} that delivers a {@link Bill2} message to the first
 * non-null handler in the session's handler list.
 */
final class RefreshTask implements Runnable {
    private SearchFieldPanel owner;
    private Bill2 message;

    /**
     * @param owner   the panel that created this task
     * @param message the {@link Bill2} message to deliver
     */
    RefreshTask(SearchFieldPanel owner, Bill2 message) {
        this.owner = owner;
        this.message = message;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        ClientSession clientSession = ClientSession.getInstance();
        Iterator beHandlers = clientSession.getBeHandlers().iterator();

        MessageListener beHandler;
        // An empty handler list, or one holding only nulls, means the message goes nowhere.
        while (beHandlers.hasNext()) {
            // Null entries are skipped, and the break means handlers after the first non-null one
            // never receive the message.
            if ((beHandler = (MessageListener) beHandlers.next()) != null) {
                beHandler.onMessage(this.message, false, false);
                break;
            }
        }
    }
}
