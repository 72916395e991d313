/*
 * Builds a transparent tab component: a title label plus a flat close button that removes
 * whichever tab currently uses this header.
 */
package com.as.client.asui.common;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** The header of a tab: its title and a button that closes the tab. */
public class TabHeader extends JPanel {

    private final String title;

    public TabHeader(JTabbedPane pane, String title) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.title = title;
        setOpaque(false);
        add(new JLabel(title));
        JButton close = new JButton("x");
        close.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
        close.setContentAreaFilled(false);
        close.setToolTipText("Close " + title);
        close.addActionListener(e -> {
            // The index is looked up at click time, since other tabs may have shifted it; -1 means
            // this header is no longer attached, so nothing is removed.
            int index = pane.indexOfTabComponent(this);
            if (index >= 0) {
                pane.remove(index);
            }
        });
        add(close);
    }

    public String getTitle() {
        return title;
    }
}
