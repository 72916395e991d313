package com.as.client.asui.common;

import java.awt.Frame;

import org.openide.windows.WindowManager;

/**
 * The program's main window and the dialogs it owns (ClientSession.getMainWindow()).
 */
public final class MainWindow {

    public Frame getFrame() {
        return WindowManager.getDefault().getMainWindow();
    }

    public LockDialog createLockDialog(boolean modal, boolean undecorated) {
        return new LockDialog(getFrame(), modal, undecorated);
    }

    /** A new Excel export dialog of the session; modal as asked. */
    public ExportExcelDialog openExportExcelDialog(boolean modal) {
        ExportExcelDialog dialog = new ExportExcelDialog(ClientSession.getInstance());
        dialog.setModal(modal);
        return dialog;
    }

    /** A new item/type/style rate dialog over the controller. */
    public com.as.client.asui.commonUI.ItemTypeStyleDialog createItemTypeStyleDialog(com.as.interfaces.TableDataSource controller) {
        return new com.as.client.asui.commonUI.ItemTypeStyleDialog(getFrame(), controller);
    }

    /** A new table dialog over the controller. */
    public com.as.client.asui.commonUI.TableDialog createTableDialog(com.as.interfaces.DialogCallback controller) {
        return new com.as.client.asui.commonUI.TableDialog(getFrame(), controller);
    }
}
