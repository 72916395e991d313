/*
 * Checks BatchTask's counting. A task registered under a key with a callback and a total of 2 runs
 * the callback only when the second answer arrives, whether that answer is a result, an error or a
 * null result. Once the callback has run, the key is gone from the registry.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Keyed batch progress: the callback runs once every unit has answered. */
public class BatchTaskTest {

    @Test
    public void completesAfterTotalAndRunsCallbackOnce() {
        AtomicInteger runs = new AtomicInteger();
        BatchTask task = BatchTask.forKeyWithCallback("PrintEWayWithInv_resp", runs::incrementAndGet).setTotal(2);
        task.addResult("a");
        assertEquals(0, runs.get());
        task.addError(new Exception("x"));
        // The error counts like a result: one result plus one error reach the total of 2, so the
        // callback runs exactly once.
        assertEquals(1, runs.get());
        assertFalse(BatchTask.getRegistry().containsKey("PrintEWayWithInv_resp"));
    }

    @Test
    public void aUnitAnsweringNothingStillCountsTowardsTheTotal() {
        AtomicInteger runs = new AtomicInteger();
        BatchTask task = BatchTask.forKeyWithCallback("PrintEWayWithInv_resp", runs::incrementAndGet).setTotal(2);
        task.addResult(null);
        task.addResult("a");
        assertEquals(1, runs.get());
    }
}
