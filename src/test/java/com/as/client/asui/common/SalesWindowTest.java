/*
 * Exercises the sales window and its helper dialogs through the client session singleton and the
 * global request queue. Server answers are fed in with dispatch, and UI actions are triggered by
 * clicking items or calling listeners directly. Outgoing requests are read back from the
 * pending-request map; tests that inspect them clear the map first, so the first pending entry is
 * the one just queued. Dialogs that stop on an input question are answered from a background
 * thread started just before the action.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.as.common.AccountRow;
import com.as.common.LineItem;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.SbdpMessage;
import com.as.conn.RequestQueue;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Area I: the sale list and its print, the line popup actions, multiple quantities and the back-order picker. */
public class SalesWindowTest {

    /**
     * Builds a sale row with the given id and flag and a fixed amount; the print check expects a
     * non-null flag to put the sale in the flagged group.
     */
    private static AccountRow sale(long id, String flag) {
        AccountRow row = new AccountRow();
        row.setId(id);
        row.setFlag(flag);
        row.setAmount(new BigDecimal("150.00"));
        return row;
    }

    @Test
    public void saleListAnswerFillsTheListAndPrintSendsFlaggedSalesApart() {
        ReportRequest answer = new ReportRequest();
        answer.setReportType("SALE_LIST");
        // One unflagged sale (id 1) and one flagged "F" (id 2); after dispatch the list holds
        // both, and the first column of the second row shows id 2.
        answer.setItems(new Vector<>(List.of(sale(1, null), sale(2, "F"))));
        ClientSession.getInstance().dispatch(answer);
        SalesTopComponent sales = SalesTopComponent.findInstance();
        assertEquals(2, sales.table.getRows().size());
        assertEquals(2, sales.table.getTableListener().getValueAt(1, 0));

        // Clearing the queue first makes the print request the first pending entry.
        RequestQueue.getPendingRequests().clear();
        sales.table.getTable().selectAll();
        sales.printMenuItem.doClick();
        // Printing all selected sales is expected to send one SBDP message that splits the ids: 1
        // in the plain list and 2 in the flagged list.
        SbdpMessage sent = (SbdpMessage) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("SBDP", sent.getType());
        assertEquals(List.of(1L), sent.getIds());
        assertEquals(List.of(2L), sent.getFlaggedIds());
    }

    @Test
    public void lineActionsClearReferencesAndResetAdjustmentsOfTheSelectedLines() {
        ExecutableTable lines = new ExecutableTable();
        // The standalone table reuses the listener of the sales window's lines table, so the
        // listeners under test act on a table set up like that one.
        lines.setTableListener(SalesTopComponent.findInstance().itemsPanel.lines.getTableListener());
        LineItem picked = new LineItem();
        picked.setReferenceId(7);
        picked.setReferenceCode("R7");
        picked.setAdjustment(5);
        LineItem other = new LineItem();
        other.setAdjustment(5);
        lines.setRows(new Vector<>(List.of(picked, other)));
        // Only row 0 is selected; the second line, which also has an adjustment of 5, must keep
        // it. This shows that the actions touch only the selected rows.
        lines.getTable().setRowSelectionInterval(0, 0);
        // Both listeners are called with a null first argument and a null event, so neither may
        // depend on them.
        new ClearItemsListener(null, lines).actionPerformed(null);
        new ResetItemsListener(null, lines).actionPerformed(null);
        assertEquals(0, picked.getReferenceId());
        assertNull(picked.getReferenceCode());
        assertEquals(0, picked.getAdjustment());
        assertEquals(5, other.getAdjustment());
    }

    @Test
    public void multipleQuantitiesAreCountedOnEnterAndHandedOverRaw() {
        // The consumer records the entries vector each time the dialog hands its input over.
        Vector<Vector> got = new Vector<>();
        MultipleQtyDialog dialog = new MultipleQtyDialog(ClientSession.getInstance(), (entries, extra) -> got.add(entries));
        // Two non-empty entries and two empty ones; only the non-empty ones are counted.
        dialog.inputArea.setText("2; 3.5;;");
        // A synthetic Enter press triggers the recount: count 2, total 2 + 3.5 = 5.50. The total
        // is compared at scale 2, so the scale of the field's text does not matter.
        new EnterKeyListener(dialog).keyPressed(new KeyEvent(dialog.inputArea, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        assertEquals("2", dialog.countField.getText());
        assertEquals("5.50", new BigDecimal(dialog.totalField.getText()).setScale(2).toPlainString());
        dialog.verticalCheckBox.setSelected(true);
        // Switching to vertical layout puts one entry per line and drops the empty entries, giving
        // "2;\n3.5;\n".
        new VerticalCheckBoxListener(dialog).actionPerformed(null);
        assertEquals("2;\n3.5;\n", dialog.inputArea.getText());
        // submit hands over the raw text as a single entry, not the parsed numbers.
        dialog.submit();
        assertEquals(List.of("2;\n3.5;\n"), got.get(0));
    }

    @Test
    public void tickedBackOrdersGoIntoTheSaleAndTheNextAnswerOpensThePickerAgain() {
        LineItem ticked = new LineItem();
        ticked.setItemId(1);
        ticked.setQuantity(BigDecimal.TEN);
        LineItem left = new LineItem();
        ExecutableBackOrderDialog dialog = ExecutableBackOrderDialog.getInstance(ClientSession.getInstance());
        dialog.setRows(new Vector<>(List.of(ticked, left)));
        // TRUE in column 7 ticks row 0; the second line stays unticked and is left for the next
        // answer.
        dialog.setValueAt(Boolean.TRUE, 0, 7);
        com.as.common.messages.ItemMaster master = new com.as.common.messages.ItemMaster();
        master.setCode("RICE5");
        // The item master for id 1 is registered, so the added line can take its code RICE5.
        ClientSession.getInstance().getVoucherItemsById().put(1L, master);
        SalesTopComponent sales = SalesTopComponent.findInstance();
        // The size before saving lets the check confirm exactly one line was added, whatever
        // earlier tests left in the panel.
        int before = sales.itemsPanel.items.size();
        dialog.saveButtonActionPerformed(null);
        assertEquals(before + 1, sales.itemsPanel.items.size());
        assertEquals("RICE5", ((LineItem) sales.itemsPanel.items.lastElement()).getItemCode());
        // The first total is expected to equal the ticked line's quantity of 10.
        assertEquals(new BigDecimal("10"), sales.itemsPanel.totals[0]);

        ReportRequest again = new ReportRequest();
        again.setReportType("EXE_BACK_ORDERS");
        again.setItems(new Vector<>(List.of(left)));
        // A new EXE_BACK_ORDERS answer holding only the unticked line is expected to show the
        // picker again with that one row.
        ClientSession.getInstance().dispatch(again);
        assertTrue(ExecutableBackOrderDialog.getInstance(null).isShowing());
        assertEquals(1, ExecutableBackOrderDialog.getInstance(null).getTableRows().size());
    }

    /**
     * Answers the next input question from a background thread. It polls up to 50 times, 100 ms
     * apart (about five seconds), looking through all showing windows for an option pane that
     * DialogAnswerer.find reports. When it finds one, it sets the pane's input and OK on the event
     * thread and stops. The listener is then called on the current thread and may wait while the
     * question is open, so this thread has to be running first. An interruption ends the search
     * quietly.
     */
    private static void answerInput(String text) {
        new Thread(() -> {
            for (int i = 0; i < 50; i++) {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    JOptionPane pane = window.isShowing() ? DialogAnswerer.find(window) : null;
                    if (pane != null) {
                        // The pane is changed on the event thread because it is a Swing component.
                        SwingUtilities.invokeLater(() -> {
                            pane.setInputValue(text);
                            pane.setValue(JOptionPane.OK_OPTION);
                        });
                        // Returning after the first pane found means each call answers exactly one
                        // question.
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }).start();
    }

    @Test
    public void popupActionsSetBundleNoRemarksAndTaxOfTheSelectedLines() {
        LineItem line = new LineItem();
        line.setAmount(new BigDecimal("200"));
        ExecutableTable lines = new ExecutableTable();
        lines.setTableListener(SalesTopComponent.findInstance().itemsPanel.lines.getTableListener());
        lines.setRows(new Vector<>(List.of(line, new LineItem())));
        lines.getTable().setRowSelectionInterval(0, 0);
        // Each answerInput call comes just before the listener it answers, so "B-7" goes to the
        // bundle number question and "fragile" to the remarks question.
        answerInput("B-7");
        new ModifyBundleNoListener(null, lines).actionPerformed(null);
        answerInput("fragile");
        new ModifyRemarksListener(null, lines).actionPerformed(null);
        assertEquals("B-7", line.getBundleNumber());
        assertEquals("fragile", line.getRemarks());

        // A tax named "GST 5%" with rate 5 is added to the session's detail list, so the tax
        // selector can offer it.
        com.as.common.AccountAssignment gst = new com.as.common.AccountAssignment();
        gst.setName("GST 5%");
        gst.setRate(new BigDecimal("5"));
        ClientSession.getInstance().getDetailList().add(gst);
        new ModifyTax1Listener(null, lines).actionPerformed(null);
        // The showing tax selector window is found among all windows, and its search field is set
        // to the new tax's name.
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window instanceof com.as.client.asui.commonUI.InfoSelectorOneTxtDialog && window.isShowing()) {
                ((com.as.client.asui.commonUI.InfoSelectorOneTxtDialog) window).getSearchField().setSelectedItem("GST 5%");
            }
        }
        // Submitting applies the chosen tax to the selected line: 5% of 200 gives a tax1 of 10.00.
        com.as.client.asui.commonUI.StatusDialog.getInstance().submit();
        assertEquals("10.00", line.getTax1().setScale(2).toPlainString());
    }

    @Test
    public void searchDialogKeepsTheItemsThatContainTheTypedText() throws Exception {
        ClientSession session = ClientSession.getInstance();
        // The item map is cleared so that only the two items below are searched; their ids come
        // from the map size, giving 1 and 2.
        session.getVoucherItemsById().clear();
        for (String name : new String[]{"Basmati Rice", "Assam Tea"}) {
            com.as.common.messages.ItemMaster item = new com.as.common.messages.ItemMaster();
            item.setId(session.getVoucherItemsById().size() + 1);
            item.setName(name);
            item.setGroupId(1);
            item.setModeCode("A");
            session.getVoucherItemsById().put(item.getId(), item);
        }
        session.getGroupsById().put(0L, new com.as.common.ItemUnit());
        com.as.common.messages.ItemGroup group = new com.as.common.messages.ItemGroup();
        group.setName("Grocery");
        session.getLedgerRefsById().put(1L, group);
        SearchDialog dialog = SalesTopComponent.findInstance().openSearch("SEARCH_ITEM");
        QwertyKeyPad pad = new QwertyKeyPad(dialog.getResultTable(), dialog);
        // The text is set on the event thread and awaited. The filter is expected to ignore case,
        // so "rICE" keeps only "Basmati Rice", which shows in column 2.
        SwingUtilities.invokeAndWait(() -> pad.text.setText("rICE"));
        assertEquals(1, dialog.getResultTable().getTable().getRowCount());
        assertEquals("Basmati Rice", dialog.getResultTable().getTable().getValueAt(0, 2));
        dialog.dispose();
    }

    @Test
    public void goodsReturnedFromASaleComeBackIntoTheSalesWindowAndAShortBarcodeIsRefused() throws Exception {
        // The answerer is created before login and interrupted at the end; its messages list is
        // read for the last message shown.
        DialogAnswerer answerer = new DialogAnswerer();
        MasterDataLoginTest.login();
        SalesTopComponent sales = SalesTopComponent.findInstance();
        GoodsReturnedDialog dialog = sales.GoodsReturnedDialogfindInstance();
        dialog.setItems(dialog.goodsReturned, 103);
        // "1045" is refused, and the last message shown asks for the full barcode.
        dialog.barcodeField.setText("1045");
        GoodsReturnedDialog.barcodeEntered(dialog, null);
        assertEquals("Enter Full Barcode values Please.", answerer.messages.get(answerer.messages.size() - 1).toString());

        RequestQueue.getPendingRequests().clear();
        // "S 4" is accepted and sends a request for voucher 4; clearing the queue just before
        // makes it the first pending entry.
        dialog.barcodeField.setText("S 4");
        GoodsReturnedDialog.barcodeEntered(dialog, null);
        ReportRequest sent = (ReportRequest) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals(4, sent.getVoucherId());
        com.as.common.messages.Bill2 sale = new com.as.common.messages.Bill2();
        sale.setLedgerId(103);
        LineItem line = new LineItem();
        line.setItemId(201);
        line.setQuantity(new BigDecimal("3"));
        line.setAmount(new BigDecimal("240"));
        sale.setItems(new Vector<>(List.of(line)));
        // The sent request is reused as its own answer, now carrying one sale for ledger 103 (the
        // ledger set on the dialog) with a line of 3 units.
        sent.setItems(new Vector<>(List.of(sale)));
        ClientSession.getInstance().dispatch(sent);
        // submitReturn is expected to move that line into the sales window's returned goods with a
        // returned quantity of 3.
        dialog.submitReturn();
        assertEquals(1, sales.getGoodsRetrn().size());
        assertEquals(new BigDecimal("3"), ((com.as.common.DocLine) sales.getGoodsRetrn().get(0)).getReturnedQty());
        answerer.interrupt();
    }

    @Test
    public void refreshAsksTheServerForTheSaleListAgain() {
        // Clearing first makes the refresh request the only pending entry.
        RequestQueue.getPendingRequests().clear();
        new SalesRefreshListener(SalesTopComponent.findInstance()).actionPerformed(null);
        ReportRequest sent = (ReportRequest) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("SALE_LIST", sent.getReportType());
    }
}
