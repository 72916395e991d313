package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.as.common.messages.ReportRequest;

/** The exchange rates dialog: each currency's stored rate and its value in INR (1 / rate). */
final class ExchangeRateWindow extends JDialog {

    private final JTable table = new JTable();

    ExchangeRateWindow() {
        super(ClientSession.getInstance().getMainFrame(), false);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(400, 250);
    }

    /** Titles the dialog and keeps it as the session's open dialog of that name until it is closed. */
    void init(String title) {
        setTitle(title);
        ClientSession.getInstance().addOpenDialog(title, this);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                ClientSession.getInstance().removeOpenDialog(title);
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Shows the rates map, the request's first item. */
    void setRequest(ReportRequest request) {
        Vector<Vector<Object>> rows = new Vector<>();
        Map<?, ?> rates = (Map<?, ?>) request.getItems().get(0);
        if (rates != null) {
            for (Map.Entry<?, ?> rate : rates.entrySet()) {
                Object inr = rate.getValue() instanceof Double ? ClientSession.getInstance().getSettingsObject().formatAmountDouble(1D / (Double) rate.getValue()) : "";
                rows.add(new Vector<>(java.util.List.of(rate.getKey(), rate.getValue(), inr)));
            }
        }
        table.setModel(new DefaultTableModel(rows, new Vector<>(java.util.List.of("Currency", "Rate", "INR"))));
    }
}
