package com.as.client.asui.common;

/**
 * Stand-in for an entry panel of the larger program, which is not in this code: the owner that
 * OwnerActionListener2 and OwnerFocusAdapter2 name; they call none of its members.
 */
final class EntryPanel extends javax.swing.JPanel {
}
