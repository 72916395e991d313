/*
 * Opens the category detail for the selected row of a report table whose rows hold CategoryItem
 * objects. The row's category key is looked up in the session's categories, and the detail is
 * shown through CategoryViewer.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.common.Category;
import com.as.common.CategoryItem;
import com.as.interfaces.UiFiles.CategoryViewer;

final class OpenReportListener implements ActionListener {

        private ExecutableTable report;

        OpenReportListener(ExecutableTable n) {
            this.report = n;
        }

        @Override
        public final void actionPerformed(ActionEvent arg0) {
            // Only the first row's type is checked before the selected row is read and cast.
            if (report.getRows().firstElement() instanceof CategoryItem) {
                CategoryItem btimestamp = (CategoryItem) report.getRows().elementAt(report.getSelectedRow());
                Category category = (Category) report.session.getCategories().get(btimestamp.getCategoryKey());
                CategoryViewer.open(category.getDetail());
            }
        }

    }
