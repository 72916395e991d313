/*
 * On/off menu action for the "isTableStretch" flag, stored through the preference flag methods
 * rather than putBoolean. Initialization loads the field and icon. Each click flips the field,
 * saves it first and then swaps the icon.
 */
package com.as.client.asui.actions;

import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.IconLoader;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public final class TableStretchAction extends CallableSystemAction {

    private boolean enabled;

    public final void performAction() {
        enabled = !enabled;
        AppPreferences.getInstance().setFlag("isTableStretch", enabled);
        if (enabled) {
            setIcon(IconLoader.getOnIcon());
        } else {
            setIcon(IconLoader.getOffIcon());
        }
    }

    public final String getName() {
        return "Stretch";
    }

    public final HelpCtx getHelpCtx() {
        return null;

    }

    @Override
    protected final void initialize() {
        super.initialize();
        enabled = AppPreferences.getInstance().getFlag("isTableStretch");
        if (enabled) {
            setIcon(IconLoader.getOnIcon());
        } else {
            setIcon(IconLoader.getOffIcon());
        }
        // The action is disabled once its state has been loaded.
        setEnabled(false);
    }

}
