/*
 * Gates a configuration dialog on the SMS flag of the session's company message. When the flag is
 * set, the dialog is built, centred and shown. Otherwise a failure message asks the user to
 * contact an administrator. The action starts disabled and without a menu icon.
 */
package com.as.client.asui.actions;

import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DialogUtils;
import com.as.client.asui.common.SelectorFourDialog;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.messages.ResponseHandler;
import com.as.interfaces.UiFiles.ADCallableSystemAction;

import org.openide.util.HelpCtx;

/**
 * The menu label reads "WhatsApp Configuration". A click opens SelectorFourDialog filled from the
 * company message's user name, SMS balance and provider.
 */
public final class SmsConfiguration extends ADCallableSystemAction {

    @Override
    public final void performAction() {
        
        // The company message is read once and reused for the flag check and for every dialog
        // argument.
        ResponseHandler comMessage = ClientSession.getInstance().getCompanyMessage();
        if(comMessage.isSmsEnabled()) {
            
            SelectorFourDialog dialog = new SelectorFourDialog(
                    comMessage.getUserName(), 
                    comMessage.getSmsLeft(), comMessage.getProvider());
            dialog.applyRequestType("");
            dialog.setLocation(WindowPlacement.centerLocation(dialog.getSize()));
            dialog.setVisible(true);
            // Returning here limits the failure message to the case where SMS is not enabled.
            return;
        }
        
        DialogUtils.showFailure(null, "SMS Facility not activated. Contact your administrator.");
    }

    @Override
    public final String getName() {
        return "WhatsApp Configuration";
    }

    @Override
    protected final void initialize() {
        super.initialize();
            putValue("noIconInMenu", Boolean.TRUE);
         setEnabled(false);
    }

    @Override
    public final HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected final boolean asynchronous() {
        // Returning false makes performAction run synchronously.
        return false;
    }

    public final String getActionId() {
        // This id uses hyphens, unlike the dotted ids of the other actions in this package.
        return "com-as-client-asui-actions-SmsConfiguration";
    }
}
