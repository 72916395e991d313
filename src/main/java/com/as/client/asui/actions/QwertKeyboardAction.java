/*
 * Counterpart of the keypad action on the shared "Keyboard" preference: a click stores "Qwerty"
 * and asks the session to rebuild keyboard actions. getName sets the on icon only when the stored
 * value is "Qwerty", ignoring case, so the default "KeyPad" leaves it off.
 */
package com.as.client.asui.actions;

import com.as.client.asui.common.ClientSession;
import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.IconLoader;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public final class QwertKeyboardAction extends CallableSystemAction {

    public final void performAction() {
        
        AppPreferences.getInstance().putString("Keyboard", getName());
        ClientSession.getInstance().initKeyboardActions();
     
    }

    public final String getName() {
        if("Qwerty".equalsIgnoreCase(AppPreferences.getInstance().getString("Keyboard", "KeyPad"))) {
            setIcon(IconLoader.getOnIcon());
        } else
            setIcon(IconLoader.getOffIcon());
        return "Qwerty";
    }

    public final HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected final void initialize() {
        super.initialize();
         setEnabled(false);
    }

    @Override
    protected final boolean asynchronous() {
        // Returning true makes the platform run performAction asynchronously, unlike the keypad
        // action.
        return true;
    }

}
