package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.as.common.AccountRow;
import com.as.common.LineItem;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.SbdpMessage;
import com.as.conn.RequestQueue;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** Area I: the sale list and its print, the line popup actions, multiple quantities and the back-order picker. */
public class SalesWindowTest {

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
        answer.setItems(new Vector<>(List.of(sale(1, null), sale(2, "F"))));
        ClientSession.getInstance().dispatch(answer);
        SalesTopComponent sales = SalesTopComponent.findInstance();
        assertEquals(2, sales.table.getRows().size());
        assertEquals(2, sales.table.getTableListener().getValueAt(1, 0));

        RequestQueue.getPendingRequests().clear();
        sales.table.getTable().selectAll();
        sales.printMenuItem.doClick();
        SbdpMessage sent = (SbdpMessage) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("SBDP", sent.getType());
        assertEquals(List.of(1L), sent.getIds());
        assertEquals(List.of(2L), sent.getFlaggedIds());
    }

    @Test
    public void lineActionsClearReferencesAndResetAdjustmentsOfTheSelectedLines() {
        ExecutableTable lines = new ExecutableTable();
        lines.setTableListener(SalesTopComponent.findInstance().itemsPanel.lines.getTableListener());
        LineItem picked = new LineItem();
        picked.setReferenceId(7);
        picked.setReferenceCode("R7");
        picked.setAdjustment(5);
        LineItem other = new LineItem();
        other.setAdjustment(5);
        lines.setRows(new Vector<>(List.of(picked, other)));
        lines.getTable().setRowSelectionInterval(0, 0);
        new ClearItemsListener(null, lines).actionPerformed(null);
        new ResetItemsListener(null, lines).actionPerformed(null);
        assertEquals(0, picked.getReferenceId());
        assertNull(picked.getReferenceCode());
        assertEquals(0, picked.getAdjustment());
        assertEquals(5, other.getAdjustment());
    }

    @Test
    public void multipleQuantitiesAreCountedOnEnterAndHandedOverRaw() {
        Vector<Vector> got = new Vector<>();
        MultipleQtyDialog dialog = new MultipleQtyDialog(ClientSession.getInstance(), (entries, extra) -> got.add(entries));
        dialog.inputArea.setText("2; 3.5;;");
        new EnterKeyListener(dialog).keyPressed(new KeyEvent(dialog.inputArea, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        assertEquals("2", dialog.countField.getText());
        assertEquals("5.50", new BigDecimal(dialog.totalField.getText()).setScale(2).toPlainString());
        dialog.verticalCheckBox.setSelected(true);
        new VerticalCheckBoxListener(dialog).actionPerformed(null);
        assertEquals("2;\n3.5;\n", dialog.inputArea.getText());
        dialog.submit();
        assertEquals(List.of("2;\n3.5;\n"), got.get(0));
    }

    @Test
    public void tickedBackOrdersGoIntoTheSale() {
        LineItem ticked = new LineItem();
        ticked.setItemId(1);
        ticked.setQuantity(BigDecimal.TEN);
        LineItem left = new LineItem();
        ExecutableBackOrderDialog dialog = ExecutableBackOrderDialog.getInstance(ClientSession.getInstance());
        dialog.setRows(new Vector<>(List.of(ticked, left)));
        dialog.setValueAt(Boolean.TRUE, 0, 7);
        com.as.common.messages.ItemMaster master = new com.as.common.messages.ItemMaster();
        master.setCode("RICE5");
        ClientSession.getInstance().getVoucherItemsById().put(1L, master);
        SalesTopComponent sales = SalesTopComponent.findInstance();
        int before = sales.itemsPanel.items.size();
        dialog.saveButtonActionPerformed(null);
        assertEquals(before + 1, sales.itemsPanel.items.size());
        assertEquals("RICE5", ((LineItem) sales.itemsPanel.items.lastElement()).getItemCode());
        assertEquals(new BigDecimal("10"), sales.itemsPanel.totals[0]);
    }
}
