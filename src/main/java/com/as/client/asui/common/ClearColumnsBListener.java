/*
 * When the report A column field fires an action, this empties the report B column lookup, clears
 * the chosen operation and blanks the B text. A new A column therefore forces the operation and
 * the B column to be picked again.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import com.as.interfaces.UiFiles.LookupField;

final class ClearColumnsBListener implements ActionListener {

        private CompareReportDialog dialog;

        ClearColumnsBListener(CompareReportDialog compareDialog) {
            this.dialog = compareDialog;
        }

        @Override
        public final void actionPerformed(ActionEvent a) {
            ((LookupField) dialog.columnsBField).setItems(new Vector());
            // The operation is cleared too, since the B list is filled only when an operation is
            // chosen against the current A column.
            dialog.operationBox.resetSelection();
            ((LookupField) dialog.columnsBField).setText("");
        }
    };
