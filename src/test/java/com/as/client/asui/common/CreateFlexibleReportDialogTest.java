/*
 * Loads the Reorder report, switches it to its table view, and drives CreateFlexibleReportDialog
 * on the event thread. Units is the flexible column, CBal the value column and Name the key
 * column; the private selector and value fields are set by reflection. The resulting Flexible
 * Report window is fetched from the session, and its ExecutableTable is found by walking the
 * component tree. The test is skipped when headless.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/** Flexible report: the report table's rows pivoted by a key column and the flexible column's values, summed, shown in the "Flexible Report" window. */
public class CreateFlexibleReportDialogTest {

    private static ExecutableTable find(Container c) {
        for (Component child : c.getComponents()) {
            // Depth-first; returns the first ExecutableTable found, or null if the tree has none.
            ExecutableTable found = child instanceof ExecutableTable ? (ExecutableTable) child
                    : child instanceof Container ? find((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pivotsTheReorderRowsByUnit() throws Exception {
        Assume.assumeFalse("needs a display", java.awt.GraphicsEnvironment.isHeadless());
        MasterDataLoginTest.login();
        ReportPanel panel = new ReportPanel(new JTabbedPane());
        panel.loadReport("Reorder Report");
        panel.getTableButton().doClick();
        ExecutableTable source = panel.getReportTable();
        // Building and submitting the dialog inside invokeAndWait means the Flexible Report window
        // exists before getOpenWindow is called.
        SwingUtilities.invokeAndWait(() -> {
            CreateFlexibleReportDialog dialog = CreateFlexibleReportDialog.getInstance(source.getRows(), source.getTable(), source.getTableListener(), false);
            try {
                java.lang.reflect.Field selector = CreateFlexibleReportDialog.class.getDeclaredField("flexibleColumnSelector");
                selector.setAccessible(true);
                ((AccountComboBox) selector.get(dialog)).editor.setText("Units");
                java.lang.reflect.Field values = CreateFlexibleReportDialog.class.getDeclaredField("valueField");
                values.setAccessible(true);
                ((JTextField) values.get(dialog)).setText("CBal");
            } catch (ReflectiveOperationException e) {
                // Reflection failures become an AssertionError, which invokeAndWait rethrows
                // wrapped in an InvocationTargetException, failing the test.
                throw new AssertionError(e);
            }
            dialog.columnNameField.setText("Name");
            dialog.submitReport();
        });
        AsuiReportPanelTopComponent window = (AsuiReportPanelTopComponent) ClientSession.getInstance().getOpenWindow("Flexible Report");
        ExecutableTable pivot = find(window);
        // The key column comes first, then one column per Units value, named after that value and
        // the value column: "Kg CBal" and "Pcs CBal".
        assertEquals(Arrays.asList("Name", "Kg CBal", "Pcs CBal"), Arrays.asList(pivot.getTableListener().getColumnNames()));
        assertEquals(2, pivot.getTable().getRowCount());
        // Row order is not fixed, so the rice row is located by name and the other row is 1 -
        // rice.
        int rice = "Basmati Rice".equals(pivot.getTableListener().getValueAt(0, 0)) ? 0 : 1;
        assertEquals(0, new BigDecimal("35.5").compareTo((BigDecimal) pivot.getTableListener().getValueAt(rice, 1)));
        // Rice has no Pcs entry, so its cell stays null rather than zero.
        assertEquals(null, pivot.getTableListener().getValueAt(rice, 2));
        assertEquals(0, new BigDecimal("12").compareTo((BigDecimal) pivot.getTableListener().getValueAt(1 - rice, 2)));
        window.close();
    }
}
