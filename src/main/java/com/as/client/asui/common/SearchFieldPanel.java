package com.as.client.asui.common;

/** The search-field panel whose listeners (RefreshTask, NoOpActionListener) name it as their owner. */
final class SearchFieldPanel extends javax.swing.JPanel {
}
