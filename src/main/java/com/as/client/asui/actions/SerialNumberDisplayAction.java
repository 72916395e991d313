/*
 * On/off menu action for the "AsView" preference that also mirrors the value into the static
 * WindowPlacement.asViewEnabled flag. Initialization copies the stored value into the field, the
 * icon and the flag. Each click flips the field and updates the icon, preference and flag
 * together.
 */
package com.as.client.asui.actions;

import com.as.client.asui.common.WindowPlacement;
import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.IconLoader;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public final class SerialNumberDisplayAction extends CallableSystemAction {

    private boolean enabled;

    @Override
    public final void performAction() {
        enabled = !enabled;
        if (enabled) {
            setIcon(IconLoader.getOnIcon());
        } else {
            setIcon(IconLoader.getOffIcon());
        }
        AppPreferences.getInstance().putBoolean("AsView", enabled);
        // Setting the static flag here and in initialize keeps it equal to the stored preference
        // for any code that reads it.
        WindowPlacement.asViewEnabled =enabled;
    }

    @Override
    public final String getName() {
        return NbBundle.getMessage(SerialNumberDisplayAction.class, "CTL_SrNoDisplay");
    }

    @Override
    protected final void initialize() {
        super.initialize();
        enabled = AppPreferences.getInstance().getBoolean("AsView");
        if (enabled) {
            setIcon(IconLoader.getOnIcon());
        } else {
            setIcon(IconLoader.getOffIcon());
        }
        WindowPlacement.asViewEnabled =enabled;
        // The action is disabled at initialization, although the flag has already been set from
        // the preference.
        setEnabled(false);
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
