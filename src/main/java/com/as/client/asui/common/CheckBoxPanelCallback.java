package com.as.client.asui.common;

/** The dashboard's check box bar (admin, double click): redraws the tiles after the choices stored by its check boxes. */
final class CheckBoxPanelCallback implements Runnable {

    private final DashBoardWindowTopComponent dashboard;

    CheckBoxPanelCallback(DashBoardWindowTopComponent dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        dashboard.updateGroupsData();
    }
}
