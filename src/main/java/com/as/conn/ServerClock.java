package com.as.conn;

/**
 * The difference between this machine's clock and the server's, taken at login.
 */
public final class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();
    private volatile long timeOffset;

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    /** Local time minus server time, in milliseconds. */
    public long getTimeOffset() {
        return timeOffset;
    }

    public void setServerTime(long serverMillis) {
        timeOffset = System.currentTimeMillis() - serverMillis;
    }
}
