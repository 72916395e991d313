package com.as.client.asui.common;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** A dialog that shows a table's rows in a window of their own. */
final class TableViewDialog extends JDialog {

    private final JTable source;

    TableViewDialog(JTable source) {
        super(org.openide.windows.WindowManager.getDefault().getMainWindow());
        this.source = source;
    }

    /** Puts a table over the source's model into the dialog. */
    void prepare() {
        JTable view = new JTable(source.getModel());
        view.setAutoCreateRowSorter(true);
        getContentPane().add(new JScrollPane(view));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
