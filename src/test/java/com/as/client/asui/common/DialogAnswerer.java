package com.as.client.asui.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: answers every option pane that shows up with "Yes"/"OK" and keeps their messages. */
final class DialogAnswerer extends Thread {

    final java.util.List<Object> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
    private JOptionPane last;

    DialogAnswerer() {
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        while (true) {
            for (Window window : Window.getWindows()) {
                JOptionPane pane = window.isShowing() ? find(window) : null;
                if (pane != null && pane != last) {
                    messages.add(pane.getMessage());
                    last = pane;
                } else if (pane != null) {
                    // answered from its second sighting on, after the events queued so far: the pane resets its value once it is shown
                    SwingUtilities.invokeLater(() -> SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.YES_OPTION)));
                }
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    static JOptionPane find(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JOptionPane) {
                return (JOptionPane) c;
            }
            if (c instanceof Container && find((Container) c) != null) {
                return find((Container) c);
            }
        }
        return null;
    }
}
