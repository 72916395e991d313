/*
 * Loads the Class Finder report and feeds it a ReportRequest. The ReportRequest row's column 10
 * must equal the number of String fields declared on ReportRequest plus those on Message, counted
 * by reflection. Columns 1 and 21 must show no total.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.as.common.messages.ReportRequest;

import java.lang.reflect.Field;

import javax.swing.JTabbedPane;

import org.junit.Test;

/** Class finder: field-type counts per message class, a message class also counting the base Message's fields (class 223). */
public class ClassFinderReportTest {

    @Test
    public void countsDeclaredAndInheritedFieldTypes() {
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Class Finder Report Class");
        panel.onMessage(new ReportRequest());
        ExecutableTable table = panel.getReportTable();
        int strings = 0;
        // getDeclaredFields counts only fields declared directly on each class, private and static
        // ones included, hence the explicit Message entry.
        for (Class<?> type : new Class<?>[]{ReportRequest.class, com.as.common.Message.class}) {
            for (Field f : type.getDeclaredFields()) {
                strings += f.getType() == String.class ? 1 : 0;
            }
        }
        int row = -1;
        // The loop keeps the last row whose column 1 reads ReportRequest; if none matches, row
        // stays -1.
        for (int r = 0; r < table.getRows().size(); r++) {
            if ("ReportRequest".equals(table.getTableListener().getValueAt(r, 1))) {
                row = r;
            }
        }
        assertEquals(strings, table.getTableListener().getValueAt(row, 10));
        assertFalse(table.getTableListener().showTotalForColumn(1));
        assertFalse(table.getTableListener().showTotalForColumn(21));
    }
}
