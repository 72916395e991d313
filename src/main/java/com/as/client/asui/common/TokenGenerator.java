package com.as.client.asui.common;

/** Device tokens for transaction labels: a plain stand-in built from the device id and the time. */
public final class TokenGenerator {

    private static final TokenGenerator INSTANCE = new TokenGenerator();

    public static TokenGenerator getInstance() {
        return INSTANCE;
    }

    /** A token of the device: its id and the current time, base 36. */
    public static String generate(long deviceId) {
        return (Long.toString(deviceId, 36) + "-" + Long.toString(System.currentTimeMillis(), 36)).toUpperCase();
    }
}
