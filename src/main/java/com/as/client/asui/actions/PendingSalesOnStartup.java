/*
 * On/off menu action backed by the "PendingSaleStartup" preference. Initialization loads the field
 * and icon from the stored value. Each click flips the field, updates the icon and saves the
 * value, so the three stay matched.
 */
package com.as.client.asui.actions;

import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconLoader;

import org.openide.util.NbBundle;

public final class PendingSalesOnStartup extends ADCallableSystemAction {

    private boolean enabled;

    public final String getActionId() {
        return "com.as.client.asui.action.PendingSalesOnStartup";
    }

    @Override
    public final void performAction() {
        enabled = !enabled;
        setIcon(enabled ? IconLoader.getOnIcon() : IconLoader.getOffIcon());
        AppPreferences.getInstance().putBoolean("PendingSaleStartup", enabled);
    }

    @Override
    public final String getName() {
        return NbBundle.getMessage(PendingSalesOnStartup.class, "CTL_PendingSaleStartup");
    }

    @Override
    protected final void initialize() {
        super.initialize();
        enabled = AppPreferences.getInstance().getBoolean("PendingSaleStartup");
        setIcon(enabled ? IconLoader.getOnIcon() : IconLoader.getOffIcon());
        // The action is disabled at initialization, so it accepts no clicks until other code
        // enables it.
        setEnabled(false);
    }

}
