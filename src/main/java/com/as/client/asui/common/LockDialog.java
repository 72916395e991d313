/*
 * Centres a message, a password field and an Unlock button in the dialog; both the button and
 * Enter in the field call unlock, which compares the typed password with the session's and, on a
 * match, closes the dialog and restarts ScreenLockTimer.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.Timer;

/**
 * Covers the screen until the logged-in user gives the password again; unlocking starts the lock
 * and logout countdowns anew.
 */
public final class LockDialog extends JDialog {

    private final JLabel messageLabel = new JLabel("Screen locked. Enter your password to unlock.");
    private final JPasswordField passwordField = new JPasswordField(16);

    LockDialog(Frame owner, boolean modal, boolean undecorated) {
        super(owner, modal);
        setUndecorated(undecorated);
        JButton unlockButton = new JButton("Unlock");
        JPanel panel = new JPanel();
        panel.add(messageLabel);
        panel.add(passwordField);
        panel.add(unlockButton);
        JPanel center = new JPanel(new GridBagLayout());
        center.add(panel);
        getContentPane().add(center, BorderLayout.CENTER);
        unlockButton.addActionListener(e -> unlock());
        passwordField.addActionListener(e -> unlock());
        getRootPane().setDefaultButton(unlockButton);
    }

    /** Minutes the lock lasts by itself; -1 keeps it until unlocked. */
    public void setDuration(long minutes) {
        if (minutes > 0) {
            // Minutes become milliseconds, e.g. 5 gives 300000; the timer fires once and disposes
            // the dialog even if nobody unlocked it, while zero or negative minutes start no
            // timer.
            Timer timer = new Timer((int) (minutes * 60000L), e -> dispose());
            timer.setRepeats(false);
            timer.start();
        }
    }

    private void unlock() {
        if (ClientSession.getInstance().isPassword(passwordField.getPassword())) {
            dispose();
            ScreenLockTimer.startTimer();
        } else {
            // On a mismatch the dialog stays open, shows the retry text and empties the field for
            // the next try.
            messageLabel.setText("Wrong password. Enter your password to unlock.");
            passwordField.setText("");
        }
    }
}
