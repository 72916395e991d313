/*
 * On/off menu action backed by the "ShowTableImage" preference. Initialization loads the field and
 * icon, and each click flips the field, updates the icon and saves the new value. Its label comes
 * from the resource bundle.
 */
package com.as.client.asui.actions;

import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconLoader;

import org.openide.util.NbBundle;

public final class ShowTableImage extends ADCallableSystemAction {

    private boolean enabled;

    public final String getActionId() {
        return "com.as.client.asui.action.ShowTableImage";
    }

    @Override
    public final void performAction() {
        enabled = !enabled;
        setIcon(enabled ? IconLoader.getOnIcon() : IconLoader.getOffIcon());
        AppPreferences.getInstance().putBoolean("ShowTableImage", enabled);
    }

    @Override
    public final String getName() {
        return NbBundle.getMessage(ShowTableImage.class, "CTL_ShowTableImage");
    }

    @Override
    protected final void initialize() {
        super.initialize();
        enabled = AppPreferences.getInstance().getBoolean("ShowTableImage");
        setIcon(enabled ? IconLoader.getOnIcon() : IconLoader.getOffIcon());
        // Disabled right after loading, so the saved state is shown but cannot be toggled until
        // the action is enabled.
        setEnabled(false);
    }

}
