package com.as.client.asui.common;

/** The dashboard's refresh (admin, double click on its content): asks the server again for the data of its tiles. */
final class GroupsPanelCallback implements Runnable {

    private final DashBoardWindowTopComponent dashboard;

    GroupsPanelCallback(DashBoardWindowTopComponent dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        if (dashboard.invoicesCheckBox.isSelected()) {
            DashboardWindow.requestInvoices();
        }
        if (dashboard.orderExecutionCheckBox.isSelected()) {
            DashboardWindow.requestOrderExecution();
        }
        DashboardWindow.requestDashBoardData();
    }
}
