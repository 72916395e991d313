/*
 * Builds a modal dialog, owned by the session's frame, that shows one sale as read-only text.
 * getInstance makes a new dialog on each call, and setSource must come before setRow because
 * setRow reads the source into the title.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.ClientSession;
import com.as.common.AccountRow;
import com.as.common.messages.Account;

import javax.swing.JDialog;
import javax.swing.JTextArea;

/** Shows a sale of the sale list (number, date, party, amount) opened from the named source. */
public final class SaleEditorDialog extends JDialog {

    private final ClientSession session;
    private final JTextArea details = new JTextArea(5, 30);
    /**
     * Stays null until setSource is called; a row set before that shows "(null)" in the title.
     */
    private String source;

    private SaleEditorDialog(ClientSession session) {
        super(session.getFrame(), true);
        this.session = session;
        details.setEditable(false);
        add(details);
    }

    public static SaleEditorDialog getInstance(ClientSession session) {
        return new SaleEditorDialog(session);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRow(AccountRow row) {
        // Looks the party up by the row's account id in the session's entries; an unknown id
        // leaves the Party line blank.
        Account party = session.getEntriesById().get(row.getAccountId());
        setTitle("Sale " + row.getInvoiceNo() + " (" + source + ")");
        details.setText("Invoice No: " + row.getInvoiceNo() + "\nDate: " + row.getBillDate() + "\nParty: " + (party == null ? "" : party.getName()) + "\nAmount: " + row.getAmount());
        // Repacks so the dialog fits the new text.
        pack();
    }
}
