package com.as.client.asui.common;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import org.openide.windows.TopComponent;

import com.as.interfaces.cellRenderer.ItemRenderKey;

/**
 * Plainest stand-in for the main explorer (the tree of the program's screens, not in this tree):
 * it opens and shows the node that the dashboard asked for.
 */
public final class MainExplorerTopComponent extends TopComponent {

    private static MainExplorerTopComponent instance;
    private final JLabel nodeLabel = new JLabel();

    private MainExplorerTopComponent() {
        setName("Main Explorer");
        setLayout(new BorderLayout());
        add(nodeLabel, BorderLayout.NORTH);
    }

    public static synchronized MainExplorerTopComponent getDefault() {
        if (instance == null) {
            instance = new MainExplorerTopComponent();
        }
        return instance;
    }

    /** Opens the node of this key (by mouse or keyboard in the tree). */
    public void performTreeEventByMouseOrKeyBoard(ItemRenderKey key) {
        nodeLabel.setText(key.getTitle() + " (id " + key.getId() + ", type " + key.getType() + ")");
        open();
        requestActive();
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }
}
