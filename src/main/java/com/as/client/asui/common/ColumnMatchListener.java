/*
 * Reacts to a choice of operation in the compare dialog. It first checks that report B is loaded,
 * that the typed report A column has a known class and that the operation accepts that class,
 * showing an error for each failed check. Validation only sets a flag; only when the flag is set
 * does the second step read the A column class again. That step then fills the report B lookup
 * with B's columns of the same class and moves focus to the B field.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import com.as.common.messages.CacheEntry;
import com.as.interfaces.UiFiles.LookupField;

final class ColumnMatchListener implements ActionListener {

        private CompareReportDialog dialog;

        ColumnMatchListener(CompareReportDialog de) {
            this.dialog = de;
        }

        @Override
        public final void actionPerformed(ActionEvent evt) {
            boolean continued = false;
            // Report B must be loaded and its model must report an owner; otherwise the user is
            // asked to select report B and nothing is filled.
            if (dialog.reportBColumns != null && dialog.reportBColumns.getOwner() != null) {
                Class aClass = dialog.reportAColumns != null
                        ? dialog.reportAColumns.getColumnClass(dialog.getColumnsAText()) : null;
                if (aClass == null) {
                    continued = false;
                    DialogUtils.showError(null, "Invalid Report A Column");
                } else {
                    CacheEntry cacheEntry = (CacheEntry) dialog.operationBox.getSelectedObject();
                    if (cacheEntry == null) {
                        DialogUtils.showError(null, "Invalid Opearation");
                        continued = false;
                    } else {
                        boolean matched = false;
                        boolean allowed = false;
                        // The operation's group name lists the column kinds it accepts, split on
                        // semicolons: with "Number;String" both kinds pass, while with "Number" a
                        // String column is refused.
                        HashSet<String> allowedTypes = new HashSet(Arrays.asList(cacheEntry.getGroupName().split(";")));
                        // Only Number and String subclasses are recognised. Any other class leaves
                        // both flags false, so the user sees two errors: the type message and the
                        // operation message.
                        if (Number.class.isAssignableFrom(aClass)) {
                            allowed = allowedTypes.contains("Number");
                            matched = true;
                        } else if (String.class.isAssignableFrom(aClass)) {
                            allowed = allowedTypes.contains("String");
                            matched = true;
                        }
                        if (!matched) {
                            DialogUtils.showError(null, aClass.getSimpleName() + " is not allowed for. [ "
                                    + dialog.getColumnsAText() + " ]");
                        }
                        if (!allowed) {
                            DialogUtils.showError(null, cacheEntry.getName() + " (" + cacheEntry.getCode()
                                    + ") Operation is not allowed for column [ " + dialog.getColumnsAText() + " ]");
                        }
                        // Both conditions must hold; a recognised kind that the operation does not
                        // list shows only the operation error.
                        continued = matched && allowed;
                    }
                }
            } else {
                continued = false;
                DialogUtils.showError(null, "Select Report B");
            }
            // The flag is set only after aClass was found non-null, so reportAColumns is non-null
            // here.
            if (continued) {
                Class aClass = dialog.reportAColumns.getColumnClass(dialog.getColumnsAText());
                // B's columns are filtered by A's class, so a Number column in A offers only B's
                // columns of that class.
                ArrayList columnNamesByClass = dialog.reportBColumns.getColumnsOfClass(aClass);
                ((LookupField) dialog.columnsBField).setItems(new Vector(columnNamesByClass));
                dialog.columnsBField.requestFocus();
            }
        }

    }
