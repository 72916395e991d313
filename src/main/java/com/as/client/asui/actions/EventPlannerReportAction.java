/*
 * Menu action that asks the server for the events report by queuing a report request on the client
 * session. It refuses with an information message when no company message is present, and it opens
 * no window itself.
 */
package com.as.client.asui.actions;

import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DialogUtils;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.ADCallableSystemAction;

import org.openide.util.HelpCtx;

public final class EventPlannerReportAction extends ADCallableSystemAction {

    @Override
    public final void performAction() {
        System.out.println("CLICKED");
        
        if(ClientSession.getInstance().getCompanyMessage() == null) {
            
            DialogUtils.showInfo(null, "Kindly Login First.");
            return;
        }
        
        // The request carries only a report type of "EVENTS" and a module name of "SERVICE" before
        // it is handed to the session's queue.
        ReportRequest report = new ReportRequest();
        report.setReportType("EVENTS");
        report.setModuleName("SERVICE");
        
        ClientSession.getInstance().queueRequest(report);
        
        
        
    }

    @Override
    public final String getName() {
        return "Events Report";
    }

    @Override
    public final HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected final void initialize() {
        super.initialize();
         putValue("noIconInMenu", Boolean.TRUE);
    }

    public final String getActionId() {
        return "com.as.finance.action.EventPlannerReportActions";
    }
}
