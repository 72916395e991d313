/*
 * Runs a RefreshTask on a bill while three back-end handlers are registered on the session, a null
 * one first, and checks that the bill reaches only the second handler, the first non-null one.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.as.common.Message;
import com.as.common.messages.Bill2;

/** [L] A refreshed bill goes back to the first non-null back-end handler of the session only. */
public class RefreshTaskTest {

    @Test
    public void deliversToFirstNonNullHandlerOnly() {
        List<Message> first = new ArrayList<>();
        List<Message> second = new ArrayList<>();
        // These handlers go into the shared session list and are not removed afterwards.
        ClientSession.getInstance().getBeHandlers().add(null);
        ClientSession.getInstance().getBeHandlers().add((m, a, b) -> first.add(m));
        ClientSession.getInstance().getBeHandlers().add((m, a, b) -> second.add(m));
        Bill2 bill = new Bill2();
        new RefreshTask(new SearchFieldPanel(), bill).run();
        assertEquals(List.of(bill), first);
        assertTrue(second.isEmpty());
    }
}
