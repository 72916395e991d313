/*
 * On/off menu action for the "MultiDashboard" preference. The enabled field is loaded from the
 * preference at initialization. Each click flips the field, writes it back and swaps the on or off
 * icon, so the field, stored value and icon stay in step.
 */
package com.as.client.asui.actions;

import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.IconLoader;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public final class MultiDashboard extends CallableSystemAction {

    private boolean enabled;

    @Override
    public final void performAction() {
        enabled = !enabled;
        if (enabled) {
            setIcon(IconLoader.getOnIcon());
            AppPreferences.getInstance().putBoolean("MultiDashboard", true);
        } else {
            AppPreferences.getInstance().putBoolean("MultiDashboard", false);
            setIcon(IconLoader.getOffIcon());
        }
    }

    @Override
    public final String getName() {
        return "MultiDashboard";
    }

    @Override
    public final HelpCtx getHelpCtx() {
        return null;
    }

    @Override
    protected final void initialize() {
        super.initialize();
        enabled = AppPreferences.getInstance().getBoolean("MultiDashboard");
        if (enabled) {
            setIcon(IconLoader.getOnIcon());
        } else {
            setIcon(IconLoader.getOffIcon());
        }
        // Unlike several sibling actions, this one is left enabled after initialization.
        setEnabled(true);
    }

}
