/*
 * Keeps the latest status text of each batch task, keyed by task key, in one concurrent map shared
 * by all callers, and logs starts and status checks. Calls go startTask, then any updateStatus and
 * notifyChanged, then finishTask.
 */
package com.as.interfaces;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/** The running batch tasks of the program by key, with their progress status. */
public final class ProgressTracker {

    private static final Logger LOG = Logger.getLogger(ProgressTracker.class.getName());
    private static final Map<String, String> STATUS = new ConcurrentHashMap<>();

    private ProgressTracker() {
    }

    public static void startTask(String key, String detail, String label, String status, int total) {
        STATUS.put(key, status == null ? "" : status);
        LOG.info("started " + key + " " + label + " " + detail + " of " + total);
    }

    public static void updateStatus(String key, String status) {
        // computeIfPresent changes only keys that startTask put and finishTask has not removed, so
        // an update before start or after finish is dropped.
        STATUS.computeIfPresent(key, (k, v) -> status == null ? "" : status);
    }

    public static void notifyChanged(String key) {
        // An unknown key logs as "null".
        LOG.fine(key + ": " + STATUS.get(key));
    }

    public static void finishTask(String key) {
        STATUS.remove(key);
    }
}
