package com.as.interfaces.UiFiles;

/**
 * Stand-in for the category viewer of another part of the larger program, which is not in this
 * code: it shows the category detail it is given in a message window.
 */
public final class CategoryViewer {

    private CategoryViewer() {
    }

    public static void open(String detail) {
        com.as.client.asui.common.DialogUtils.showMessage(null, detail, "Category");
    }
}
