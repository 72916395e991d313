/*
 * Opens the shared compare-report dialog after two checks on the client session. A company message
 * must be present, and at least two report windows must be open. If either check fails, an error
 * dialog is shown and nothing opens.
 */
package com.as.client.asui.actions;

import com.as.client.asui.common.CompareReportDialog;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DialogUtils;
import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconLoader;

import org.openide.util.HelpCtx;

public class AdcCompareReportAction extends ADCallableSystemAction {

    public String getActionId() {
        return "com.as.finance.action.AdcCompareReportAction";
    }

    @Override
    public String getName() {
        return "Compare";
    }

    public String getToolTipText() {
        return "Compare two opened reports.";
    }



    @Override
    protected void initialize() {
        super.initialize();
        setIcon(IconLoader.loadIcon(18, 18));
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Returning false makes the platform run performAction synchronously, not in a separate
        // thread.
        return false;
    }

    @Override
    public void performAction() {

        if (ClientSession.getInstance().getCompanyMessage() == null) {
            DialogUtils.showError(null, "Kindly Login First");
            return;
        }

        // With a single open report, for example, size() is 1, so the comparison is refused.
        if (ClientSession.getInstance().getOpenWindowsIfOpened().size() < 2) {
            DialogUtils.showError(null, "Please open at least two report before attempting to compare.");
            return;
        }
        CompareReportDialog dialog = CompareReportDialog
                .getInstance();
        dialog.setVisible(true);
    }


}
