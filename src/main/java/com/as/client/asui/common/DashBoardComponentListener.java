package com.as.client.asui.common;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Redraws the dashboard's tiles each time its window is shown. */
final class DashBoardComponentListener extends ComponentAdapter {

    private final DashBoardWindowTopComponent dashboard;

    DashBoardComponentListener(DashBoardWindowTopComponent dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        dashboard.updateGroupsData();
    }
}
