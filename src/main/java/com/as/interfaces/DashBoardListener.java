package com.as.interfaces;

import java.util.Vector;

import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.GroupButton;

/**
 * The dashboard as its group view and the session's answers reach it: tile and item button
 * clicks, and the data of its tiles.
 */
public interface DashBoardListener {

    void groupButtonsAction(GroupButton button);

    void itemButtonsAction(GroupButton button);

    void setOrderExecution(Vector orderExecutions);

    void setInvoicesData(ReportRequest response);

    void setCrmUsersData(ReportRequest response);
}
