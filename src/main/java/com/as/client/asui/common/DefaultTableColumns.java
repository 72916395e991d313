/*
 * Menu action that resets the saved table column settings through AppPreferences and shows any
 * exception's message in an error dialog.
 */
package com.as.client.asui.common;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

import com.as.common.utils.AppPreferences;

public final class DefaultTableColumns extends CallableSystemAction {

    @Override
    public final void performAction() {
        // Runs on the calling thread because asynchronous returns false; initialize hides the menu
        // icon.
        try {
            AppPreferences.getInstance().resetTableColumns();
        } catch (Exception ex) {
            DialogUtils.showError(null, ex.getMessage());
        }
    }

    @Override
    public final String getName() {
        return NbBundle.getMessage(DefaultTableColumns.class, "CTL_DefaultTableColumns");
    }

    @Override
    protected final void initialize() {
        super.initialize();
        putValue("noIconInMenu", Boolean.TRUE);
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
