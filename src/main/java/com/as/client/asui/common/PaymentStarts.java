package com.as.client.asui.common;

import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import com.as.common.ApiResponse;
import com.as.common.paymentGatewayMessages.PaymentItem;

/** The menu entry (layer.xml) that fetches the payment gateway's payments of the financial year (RazorpayClient) and lists them. */
public final class PaymentStarts {

    private PaymentStarts() {
    }

    public static ActionListener fetchPayments() {
        return e -> {
            ApiResponse response = RazorpayClient.fetchPayments(ClientSession.getInstance().getFinancialYear().getStartDate().getTime() / 1000,
                    System.currentTimeMillis() / 1000);
            try {
                Vector<Vector<Object>> rows = new Vector<>();
                for (PaymentItem item : RazorpayClient.parseTransactions(response, "")) {
                    HashMap<String, Object> notes = item.getNotes();
                    rows.add(new Vector<>(Arrays.asList(notes.get("getCreated_at"), notes.get("source"), notes.get("getAmount"), item.getMethod(), notes.get("transaction_id"))));
                }
                JOptionPane.showMessageDialog(ClientSession.getInstance().getFrame(), new JScrollPane(new JTable(rows,
                        new Vector<>(Arrays.asList("Date", "Source", "Amount", "Method", "Transaction Id")))), "Gateway Payments", JOptionPane.PLAIN_MESSAGE);
            } catch (Exception ex) {
                DialogUtils.showError(null, response.getMessage() != null ? response.getMessage() : ex.getMessage());
            }
        };
    }
}
