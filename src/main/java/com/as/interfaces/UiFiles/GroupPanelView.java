/*
 * Builds the dashboard's two button areas: a one-row grid of header tiles on top, and a
 * left-flowing, scrollable panel of item buttons below it. setGroups relabels the tile buttons by
 * position and adds or removes only the surplus. setItems copies the items and rebuilds every item
 * button through initButtons. Each click passes its own button to the DashBoardListener, which can
 * read the button's title.
 */
package com.as.interfaces.UiFiles;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.as.common.messages.GroupItem;
import com.as.interfaces.DashBoardListener;

/** The dashboard's buttons: a row of header tiles above the item buttons; clicks go to the listener. */
public class GroupPanelView extends JPanel {

    private final DashBoardListener listener;
    /**
     * One row with zero columns given, so the grid adds a column for each tile; 8-pixel gaps.
     */
    private final JPanel groupsPanel = new JPanel(new GridLayout(1, 0, 8, 8));
    private final JPanel itemsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 8));
    /**
     * Holds the tiles in the same order as groupsPanel's children, so index i is the tile of the
     * i-th group; the trimming loop in setGroups relies on this.
     */
    private final Vector<GroupButton> groupButtons = new Vector<>();
    private final Vector<GroupItem> items = new Vector<>();

    public GroupPanelView(DashBoardListener listener) {
        super(new BorderLayout());
        this.listener = listener;
        add(groupsPanel, BorderLayout.NORTH);
        add(new JScrollPane(itemsPanel), BorderLayout.CENTER);
    }

    /** Builds the item buttons of the items set last (the tiles are built by setGroups). */
    public void initButtons() {
        itemsPanel.removeAll();
        for (GroupItem item : items) {
            GroupButton button = button(item);
            // The lambda captures this exact button, so the listener gets the button that was
            // clicked.
            button.addActionListener(e -> listener.itemButtonsAction(button));
            itemsPanel.add(button);
        }
        itemsPanel.revalidate();
        itemsPanel.repaint();
    }

    /** Shows these header tiles, reusing the tile buttons by position. */
    public void setGroups(Vector<GroupItem> groups) {
        for (int i = 0; i < groups.size(); i++) {
            // Example: with 2 tiles and 3 groups, i = 2 equals the size, so one tile is created;
            // tiles 0 and 1 are only relabelled.
            if (i == groupButtons.size()) {
                GroupButton button = new GroupButton("");
                button.addActionListener(e -> listener.groupButtonsAction(button));
                groupButtons.add(button);
                groupsPanel.add(button);
            }
            show(groupButtons.get(i), groups.get(i));
        }
        // Example: with 4 tiles and 2 groups, the last two are removed from both the list and the
        // panel; an empty vector removes every tile.
        while (groupButtons.size() > groups.size()) {
            groupsPanel.remove(groupButtons.remove(groupButtons.size() - 1));
        }
        groupsPanel.revalidate();
        groupsPanel.repaint();
    }

    public void setItems(Vector<GroupItem> items) {
        // Copies the element references, so later changes to the caller's vector are not seen
        // until the next setItems.
        this.items.clear();
        this.items.addAll(items);
        initButtons();
    }

    /** The header tiles, in their order. */
    public GroupButton[] getGroupButtons() {
        return groupButtons.toArray(new GroupButton[0]);
    }

    private static GroupButton button(GroupItem item) {
        GroupButton button = new GroupButton("");
        show(button, item);
        return button;
    }

    private static void show(GroupButton button, GroupItem item) {
        button.setTitle(item.getLabel());
        // Strips html tags already in the label and wraps it once, so Swing renders any markup
        // without nested html tags; the title keeps the raw label.
        button.setText("<html>" + item.getLabel().replace("<html>", "").replace("</html>", "") + "</html>");
    }
}
