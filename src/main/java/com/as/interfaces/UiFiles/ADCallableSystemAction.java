package com.as.interfaces.UiFiles;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

/**
 * A menu action of the program that carries its own action id (the name it is registered under in
 * the layer).
 */
public abstract class ADCallableSystemAction extends CallableSystemAction {

    public abstract String getActionId();

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }
}
