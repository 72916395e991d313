/*
 * Shows the sale's lines in an ExecutableTable with a totals label below it and seven line actions
 * in the table's popup menu, and takes multiple-quantity entries for the selected line. Totals
 * take two steps: recalculate rebuilds the totals array from items, and updateTotals shows
 * whichever array it is given and redraws the table. A caller that changes items must therefore
 * call recalculate before updateTotals(totals).
 */
package com.as.client.asui.common;

import com.as.common.LineItem;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/** The lines of the sale in the sales window (SaleItemTableModel) with their totals and the line popup actions. */
final class SaleItemsPanel extends JPanel implements com.as.interfaces.EntryCallback {

    /**
     * Given to the table through setRows and summed by recalculate.
     */
    final Vector items = new Vector();
    final DateFormatter formatter = ClientSession.getInstance().getSettingsObject();
    final SalesTopComponent parentPanel;
    /** Quantity, amount, tax-1 and tax-2 of all lines. */
    final BigDecimal[] totals = new BigDecimal[4];
    final ExecutableTable lines = new ExecutableTable();
    private final JLabel totalsLabel = new JLabel(" ");

    SaleItemsPanel(SalesTopComponent parentPanel) {
        super(new BorderLayout());
        this.parentPanel = parentPanel;
        lines.setTableListener(new SaleItemTableModel(this));
        lines.setRows(items);
        // Names and listeners pair by index, so the i-th menu item runs the i-th listener; the
        // loop runs over names.length, so both arrays must keep the same order and length.
        String[] names = {"Clear References", "Reset Adjustment", "Modify Bundle No", "Modify Remarks", "Modify Tax-1", "Modify Tax-2", "Modify Collection Boy"};
        java.awt.event.ActionListener[] actions = {new ClearItemsListener(parentPanel, lines), new ResetItemsListener(parentPanel, lines), new ModifyBundleNoListener(parentPanel, lines),
            new ModifyRemarksListener(parentPanel, lines), new ModifyTax1Listener(parentPanel, lines), new ModifyTax2Listener(parentPanel, lines), new ModifyCollectionListener(parentPanel, lines)};
        for (int i = 0; i < names.length; i++) {
            JMenuItem item = new JMenuItem(names[i]);
            item.addActionListener(actions[i]);
            lines.getPopupMenu().add(item);
        }
        add(lines, BorderLayout.CENTER);
        add(totalsLabel, BorderLayout.SOUTH);
    }

    void recalculate() {
        // The array starts as four nulls, and add on a null would throw; the reset also stops a
        // second call from adding onto the first call's sums.
        java.util.Arrays.fill(totals, BigDecimal.ZERO);
        for (Object line : items) {
            // Every element of items must be a LineItem, or this cast throws ClassCastException.
            LineItem item = (LineItem) line;
            totals[0] = totals[0].add(DateFormatter.nonNull(item.getQuantity()));
            totals[1] = totals[1].add(DateFormatter.nonNull(item.getAmount()));
            totals[2] = totals[2].add(DateFormatter.nonNull(item.getTax1()));
            totals[3] = totals[3].add(DateFormatter.nonNull(item.getTax2()));
        }
    }

    /**
     * Displays the array it is given, not the field, and recalculates nothing; each of the four
     * elements must be non-null.
     */
    void updateTotals(BigDecimal[] totals) {
        totalsLabel.setText("Qty: " + totals[0].toPlainString() + "   Amount: " + totals[1].toPlainString() + "   Tax-1: " + totals[2].toPlainString() + "   Tax-2: " + totals[3].toPlainString());
        lines.updateUI();
    }

    /** Multiple quantities ("2;3;") entered for the selected line: its quantity becomes their sum. */
    @Override
    public void onEntries(Vector entries, Object extra) {
        int row = lines.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected.
        if (row < 0) {
            DialogUtils.showInfo(parentPanel, "Please select a row first");
            return;
        }
        BigDecimal sum = BigDecimal.ZERO;
        // Only the first entry is read. For "2; ;3;" split gives "2", " ", "3" (the trailing empty
        // part is dropped), the blank part is skipped, and the sum is parseAmount("2") plus
        // parseAmount("3").
        for (String part : entries.get(0).toString().split(";")) {
            if (!part.trim().isEmpty()) {
                sum = sum.add(DateFormatter.parseAmount(part.trim()));
            }
        }
        lines.getTableListener().setValueAt(sum.toPlainString(), row, 4);
    }
}
