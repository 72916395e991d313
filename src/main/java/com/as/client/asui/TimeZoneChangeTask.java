package com.as.client.asui;

import com.as.client.asui.common.ClientSession;

import java.util.TimeZone;

/**
 * Makes the company's time zone the program's default, so dates read as the server's, and
 * sets the session's date format to it.
 */
final class TimeZoneChangeTask implements Runnable {

    private final TimeZone timeZone;

    TimeZoneChangeTask(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void run() {
        TimeZone.setDefault(timeZone);
        ClientSession.getInstance().getSettingsObject().reloadDateFormat();
    }
}
