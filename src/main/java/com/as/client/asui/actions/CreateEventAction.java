/*
 * Menu action that opens the shared event-planner dialog once the client session holds a company
 * message. Without one it shows an information message instead. Its initializer marks the action
 * to appear in menus without an icon.
 */
package com.as.client.asui.actions;

import com.as.client.asui.common.EventPlannerDialog;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DialogUtils;
import com.as.interfaces.UiFiles.ADCallableSystemAction;

import org.openide.util.HelpCtx;

public final class CreateEventAction extends ADCallableSystemAction {

    @Override
    public final void performAction() {
        System.out.println("CLICKED");
        
        // A null company message is the not-logged-in state, so the method stops here and the
        // dialog is never shown.
        if(ClientSession.getInstance().getCompanyMessage() == null) {
            DialogUtils.showInfo(null, "Kindly Login First.");
            return;
        }
        
        EventPlannerDialog dialog = EventPlannerDialog.getInstance();
        dialog.setVisible(true);
    }

    @Override
    public final String getName() {
        return "Create Event";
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
        return "com.as.finance.action.CreateEventAction";
    }
}
