package com.as.interfaces;

/** The owner of an InfoSelectorOneTxtDialog: both the listener and the action key. */
public interface InfoSelectorCallback extends SelectorDialogListener, DialogActionProvider {
}
