/*
 * Loops forever on its own thread, queuing ReconnectionStatusPanel.setTimeLable on the Swing event
 * thread each second.
 */
package com.as.client.asui;

import javax.swing.SwingUtilities;

/**
 * Ticks the status line's server clock once a second.
 */
final class TimerThread extends Thread {

    TimerThread() {
        super("StatusLineClock");
        // Marked daemon so this endless loop does not keep the JVM alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            SwingUtilities.invokeLater(ReconnectionStatusPanel::setTimeLable);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ex) {
                // An interrupt is the only way out of the loop.
                return;
            }
        }
    }
}
