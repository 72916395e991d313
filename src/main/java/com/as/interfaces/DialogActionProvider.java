package com.as.interfaces;

/** Gives the action key a selector dialog is configured for. */
public interface DialogActionProvider {

    String getActionName();
}
