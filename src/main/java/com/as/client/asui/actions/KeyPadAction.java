/*
 * Toggle-style menu action that selects the keypad input mode. It shares the "Keyboard" preference
 * with the Qwerty action. A click stores "KeyPad" and asks the session to rebuild keyboard
 * actions. The icon shows on only while the stored value equals "KeyPad", ignoring case.
 */
package com.as.client.asui.actions;

import com.as.client.asui.common.ClientSession;
import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.IconLoader;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public final class KeyPadAction extends CallableSystemAction {

    @Override
    public final void performAction() {
        
        AppPreferences.getInstance().putString("Keyboard", getName());
        ClientSession.getInstance().initKeyboardActions();
    }

    @Override
    public final String getName() {
        // getName refreshes the icon each time it is called; a missing preference defaults to
        // "KeyPad", so this action starts shown as on.
        String str = AppPreferences.getInstance().getString("Keyboard", "KeyPad");
        if("KeyPad".equalsIgnoreCase(str)) {
            setIcon(IconLoader.getOnIcon());
        } else
            setIcon(IconLoader.getOffIcon());
        return "KeyPad";
    }

    @Override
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
        return false;
    }

}
