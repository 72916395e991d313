package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.as.common.messages.DesignationMessage;

/** A settings tab of the user master settings (Controls, Forms, Reports): the user's screen items, each ticked while kept. */
final class MasterSettingsPanel extends JPanel {

    private final JPanel boxes = new JPanel(new GridLayout(0, 1));
    private final Vector entries = new Vector();
    private final Vector items = new Vector();

    MasterSettingsPanel(ClientSession app, UserMasterSettingsDialog owner) {
        super(new BorderLayout());
        JPanel bar = new JPanel();
        JButton refresh = new JButton("Refresh");
        refresh.addActionListener(new WzRefreshListener(this));
        JButton all = new JButton("Clear All");
        all.addActionListener(new WzNavigateListener(this));
        bar.add(refresh);
        bar.add(all);
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(boxes), BorderLayout.CENTER);
    }

    /** Shows the screen items (DesignationMessage) of the user, all ticked; handlerId is the screen handler the user is bound to (0: none). */
    void loadItems(Vector entries, int handlerId) {
        this.entries.clear();
        if (entries != null) {
            this.entries.addAll(entries);
        }
        onRefresh(this, null);
    }

    /** The ticked screen items. */
    Vector getItems() {
        return items;
    }

    /** A box was ticked or cleared. */
    void handleAction(ActionEvent e) {
        JCheckBox box = (JCheckBox) e.getSource();
        Object entry = entries.get(boxes.getComponentZOrder(box));
        items.remove(entry);
        if (box.isSelected()) {
            items.add(entry);
        }
    }

    /** Shows the loaded items again, all ticked. */
    static void onRefresh(MasterSettingsPanel panel, ActionEvent e) {
        panel.boxes.removeAll();
        panel.items.clear();
        for (Object entry : panel.entries) {
            JCheckBox box = new JCheckBox(((DesignationMessage) entry).getName(), true);
            box.addActionListener(new MasterSettingsEventForwarder(panel));
            panel.boxes.add(box);
            panel.items.add(entry);
        }
        panel.revalidate();
        panel.repaint();
    }

    /** Clears every item. */
    static void onNavigate(MasterSettingsPanel panel, ActionEvent e) {
        for (java.awt.Component box : panel.boxes.getComponents()) {
            ((JCheckBox) box).setSelected(false);
        }
        panel.items.clear();
    }
}
