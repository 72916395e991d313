/*
 * Builds action listeners that call the gateway client, turn its answer into table rows and show
 * them in a plain message dialog over the session frame. When an exception is thrown while
 * building the rows, the error shown is the response's message if it has one, otherwise the
 * exception's message.
 */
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
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** The menu entries (layer.xml) that fetch the payment gateway's payments of the financial year and its QR codes (RazorpayClient) and list them. */
public final class PaymentStarts {

    private PaymentStarts() {
    }

    public static ActionListener fetchPayments() {
        return e -> {
            // Both bounds are in seconds, each a millisecond count divided by 1000: from the start
            // of the financial year to now.
            ApiResponse response = RazorpayClient.fetchPayments(ClientSession.getInstance().getFinancialYear().getStartDate().getTime() / 1000,
                    System.currentTimeMillis() / 1000);
            try {
                Vector<Vector<Object>> rows = new Vector<>();
                // Each row reads its date, source, amount and transaction id from the item's notes
                // map by key, so a missing key leaves that cell null.
                for (PaymentItem item : RazorpayClient.parseTransactions(response, "")) {
                    HashMap<String, Object> notes = item.getNotes();
                    rows.add(new Vector<>(Arrays.asList(notes.get("getCreated_at"), notes.get("source"), notes.get("getAmount"), item.getMethod(), notes.get("transaction_id"))));
                }
                show(rows, "Gateway Payments", "Date", "Source", "Amount", "Method", "Transaction Id");
            } catch (Exception ex) {
                DialogUtils.showError(null, response.getMessage() != null ? response.getMessage() : ex.getMessage());
            }
        };
    }

    /** Lists the gateway's QR codes (RazorpayClient.fetchQrCodes) with the payments and the amount they received. */
    public static ActionListener fetchQrCodes() {
        return e -> {
            ApiResponse response = RazorpayClient.fetchQrCodes();
            try {
                // A failed response becomes an exception that carries the body, so it reaches the
                // same error path as a parse failure.
                if (!response.isSuccess()) {
                    throw new RuntimeException(response.getBody());
                }
                Vector<Vector<Object>> rows = new Vector<>();
                // path never returns null: a missing items array iterates as empty, and a missing
                // field reads as empty text or 0.
                for (JsonNode qr : new ObjectMapper().readTree(response.getBody()).path("items")) {
                    // The received amount uses integer division by 100, which drops the remainder,
                    // so 12345 becomes 123.
                    rows.add(new Vector<>(Arrays.asList(qr.path("id").asText(), qr.path("payments_count_received").asLong(),
                            qr.path("payments_amount_received").asLong() / 100)));
                }
                show(rows, "Gateway QR Codes", "QR Code", "Payments", "Amount Received");
            } catch (Exception ex) {
                DialogUtils.showError(null, response.getMessage() != null ? response.getMessage() : ex.getMessage());
            }
        };
    }

    private static void show(Vector<Vector<Object>> rows, String title, String... columns) {
        JOptionPane.showMessageDialog(ClientSession.getInstance().getFrame(), new JScrollPane(new JTable(rows, new Vector<>(Arrays.asList(columns)))),
                title, JOptionPane.PLAIN_MESSAGE);
    }
}
