/*
 * Menu action that prepares and shows the dashboard window, with its menu label read from the
 * resource bundle. Whether it is enabled depends on the login state at the moment the action
 * initializes.
 */
package com.as.client.asui.actions;

import com.as.client.asui.common.DashboardWindow;
import com.as.client.asui.common.ClientSession;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public final class DashBoardAction extends CallableSystemAction {

   
    
    @Override
    public final void performAction() {
       
        // init() is called before show() on every click.
        DashboardWindow.init();
        DashboardWindow.show();
    }

    @Override
    public final String getName() {
        return NbBundle.getMessage(DashBoardAction.class, "CTL_DashBoardAction");
    }

    @Override
    protected final void initialize() {
        super.initialize();
        // This is checked only here, at initialization; with no company message the action is
        // disabled and drawn without a menu icon.
        if( ClientSession.getInstance().getCompanyMessage() == null) {
            putValue("noIconInMenu", Boolean.TRUE);
            setEnabled(false);
        }else
            setEnabled(true);
    }

    @Override
    public final HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected final boolean asynchronous() {
        return false;
    }

	
    
    
}
