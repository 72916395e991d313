package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;

/**
 * Stand-in for the search-field screen of the larger program, which is not in this code: the owner
 * that RefreshTask, NoOpActionListener, ActionDelegateOne…Nine, FocusDelegateOne…Five,
 * FocusGainDelegate and ShownDelegate name, with only the handlers they call. Their work is not in
 * this code: they do nothing.
 */
final class SearchFieldPanel extends javax.swing.JPanel {

    void firstActionPerformed(ActionEvent e) {}
    void secondActionPerformed(ActionEvent e) {}
    void thirdActionPerformed(ActionEvent e) {}
    void fourthActionPerformed(ActionEvent e) {}
    void fifthActionPerformed(ActionEvent e) {}
    void sixthActionPerformed(ActionEvent e) {}
    void seventhActionPerformed(ActionEvent e) {}
    void eighthActionPerformed(ActionEvent e) {}
    void ninthActionPerformed(ActionEvent e) {}

    void firstFieldFocusGained(FocusEvent e) {}
    void firstFieldFocusLost(FocusEvent e) {}
    void secondFieldFocusGained(FocusEvent e) {}
    void secondFieldFocusLost(FocusEvent e) {}
    void thirdFieldFocusGained(FocusEvent e) {}
    void thirdFieldFocusLost(FocusEvent e) {}
    void fourthFieldFocusGained(FocusEvent e) {}
    void fourthFieldFocusLost(FocusEvent e) {}
    void fifthFieldFocusGained(FocusEvent e) {}
    void fifthFieldFocusLost(FocusEvent e) {}

    void formFocusGained(FocusEvent e) {}
    void formComponentShown(ComponentEvent e) {}
}
