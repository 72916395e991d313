/*
 * Shows a non-modal table dialog placed at WindowPlacement.centerLocation for its size. The caller
 * opens it with open, then fills it through setExecutions or setCrmUsers, and each of these
 * replaces the whole table model.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.as.common.DocLine;

/** The dashboard's detail dialog: the orders with their executed amounts, or the CRM users ("crm_user"). */
final class OrderExecutionDialog extends JDialog {

    private final JTable table = new JTable();

    private OrderExecutionDialog(ClientSession session, String kind) {
        // Passing false makes the dialog non-modal, so open returns at once and the caller can
        // fill the table afterwards.
        super(session.getMainFrame(), "crm_user".equals(kind) ? "CRM Users" : "Orders Execution", false);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(600, 300);
        setLocation(WindowPlacement.centerLocation(getSize()));
    }

    static OrderExecutionDialog open(ClientSession session, String kind) {
        OrderExecutionDialog dialog = new OrderExecutionDialog(session, kind);
        dialog.setVisible(true);
        return dialog;
    }

    /** One row per order: order, order amount, executed amount and the pending share in percent. */
    void setExecutions(Vector executions) {
        Vector<Vector<Object>> rows = new Vector<>();
        for (Object o : executions) {
            DocLine line = (DocLine) o;
            BigDecimal order = DateFormatter.nonNull(line.getOrderAmount());
            BigDecimal executed = DateFormatter.nonNull(line.getExecutedAmount());
            // Pending % is (order − executed) × 100 ÷ order, kept to two places and rounded half
            // up. For example, order 200 and executed 150 give 50 × 100 ÷ 200 = 25.00. An order of
            // zero gives 0 instead of dividing by zero.
            rows.add(new Vector<>(java.util.List.of(String.valueOf(line.getName()), order, executed, order.signum() == 0 ? BigDecimal.ZERO
                    : order.subtract(executed).multiply(BigDecimal.valueOf(100)).divide(order, 2, RoundingMode.HALF_UP))));
        }
        table.setModel(new DefaultTableModel(rows, new Vector<>(java.util.List.of("Order", "Order Amount", "Executed Amount", "Pending %"))));
    }

    void setCrmUsers(Vector<Vector<Object>> rows) {
        table.setModel(new DefaultTableModel(rows, new Vector<>(java.util.List.of("User", "Role", "Location"))));
    }
}
