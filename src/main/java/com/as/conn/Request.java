/*
 * Tracks one message sent to the server: a key built from the message class and the id is written
 * into the message, and the state moves from pending through active to complete, with timestamps
 * for its age and total time.
 */
package com.as.conn;

import com.as.common.Message;

/**
 * One message on its way to the server: pending until sent, active until its answer comes,
 * then complete.
 */
public final class Request {

    public enum State { PENDING, ACTIVE, COMPLETE }

    private final long id;
    private final String key;
    private final Message message;
    private final long created = System.currentTimeMillis();
    private volatile long completed;
    private volatile State state = State.PENDING;

    Request(long id, Message message) {
        this.id = id;
        this.message = message;
        // The key goes into the message so an answer carrying the same key can be matched back to
        // this request; a Foo message with id 7 gets "Foo#7".
        this.key = message.getClass().getSimpleName() + "#" + id;
        message.setRequestKey(key);
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Message getMessage() {
        return message;
    }

    public Class<?> getType() {
        return message.getClass();
    }

    public String getModule() {
        return message.getModule();
    }

    public State getState() {
        return state;
    }

    void setState(State state) {
        this.state = state;
        if (state == State.COMPLETE) {
            completed = System.currentTimeMillis();
        }
    }

    public boolean isInRequest() {
        return state == State.ACTIVE;
    }

    public boolean isComplete() {
        return state == State.COMPLETE;
    }

    public long getAgeSeconds() {
        return (System.currentTimeMillis() - created) / 1000;
    }

    public long getTotalTimeSeconds() {
        // A complete request is measured up to its completion time, any other up to now; seconds
        // are truncated.
        return ((isComplete() ? completed : System.currentTimeMillis()) - created) / 1000;
    }
}
