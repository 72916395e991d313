package com.as.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/** Binds a callback to a component: a double click on the component runs it. */
public class ComponentBinder {

    public ComponentBinder(JComponent component, Runnable callback) {
        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    callback.run();
                }
            }
        });
    }
}
