package com.as.client.asui;

import java.util.TimeZone;

/**
 * Makes the company's time zone the program's default, so dates read as the server's.
 */
final class TimeZoneChangeTask implements Runnable {

    private final TimeZone timeZone;

    TimeZoneChangeTask(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void run() {
        TimeZone.setDefault(timeZone);
    }
}
