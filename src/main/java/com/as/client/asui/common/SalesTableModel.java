/*
 * Serves as the CompareListener table model for the sales panel's account rows, with three
 * read-only columns (serial number, labelled invoice number and formatted amount) and totals for
 * columns 0 and 2. The constructor adds a Print popup item that sorts the selected rows' ids into
 * an SbdpMessage and sends it through the client. A double click opens the shared sale editor
 * dialog on the first selected row when the settings allow sale editing. Row data is read straight
 * from the component's accountRows vector at each call, so later changes to that vector show on
 * the next read.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.commonUI.SaleEditorDialog;
import com.as.common.AccountRow;
import com.as.common.messages.SbdpMessage;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JMenuItem;

public final class SalesTableModel implements CompareListener {
   private SalesTopComponent component;

   public SalesTableModel(SalesTopComponent component) {
      this.component = component;
      // The popup menu is set up here so that the Print item can be added to it at the end of the
      // constructor.
      this.component.table.initPopupMenu();
      this.component.printMenuItem = new JMenuItem("Print");
      this.component.printMenuItem.addActionListener((e) -> {
         // A negative selected row means nothing is selected, so the user is told to pick a row
         // and no message is sent.
         if (this.component.table.getSelectedRow() < 0) {
            DialogUtils.showInfo(this.component.client.getFrame(), "Please select a row first");
         } else {
            Vector roomTypeIds = new Vector();
            Vector nonWallkinRoomTypeIds = new Vector();
            Vector currentAccounts = this.component.table.getSelectedRows();

            for(int i = 0; i < currentAccounts.size(); ++i) {
               AccountRow currentRow = (AccountRow)currentAccounts.elementAt(i);
               // Rows flagged "F" go to the flagged id list; rows with any other flag, or none, go
               // to the plain list. For example, flags F, null and X give one flagged id and two
               // plain ids.
               if (currentRow.getFlag() != null && currentRow.getFlag().equals("F")) {
                  nonWallkinRoomTypeIds.add(currentRow.getId());
               } else {
                  roomTypeIds.add(currentRow.getId());
               }
            }

            // The message is sent only if at least one id was collected.
            if (roomTypeIds.size() > 0 || nonWallkinRoomTypeIds.size() > 0) {
               SbdpMessage msg = new SbdpMessage();
               msg.setIds(roomTypeIds);
               msg.setFlaggedIds(nonWallkinRoomTypeIds);
               // Hotel company profiles get the type SBDP_HOTEL; all others get SBDP.
               if (this.component.client.getCompanyProfile().isHotel()) {
                  msg.setType("SBDP_HOTEL");
               } else {
                  msg.setType("SBDP");
               }

               this.component.client.sendMessage(msg);
            }
         }

      });
      this.component.table.getPopupMenu().add(this.component.printMenuItem);
   }

   public final boolean showTotalForColumn(int x) {
      return x == 0 || x == 2;
   }

   public final String[] getColumnNames() {
      String[] data = new String[]{"S/no", "Inv.No", "Amount"};
      return data;
   }

   public final String getReportTitle() {
      return "";
   }

   public final Vector getTableRows() {
      return this.component.accountRows;
   }

   public final boolean isCellEditable(int arg0, int arg1) {
      return false;
   }

   public final int getVisibleColumnCount() {
      return 3;
   }

   public final Class getcolumnClass(int col) {
      // The array holds exactly three classes, so an index outside 0 to 2 throws
      // ArrayIndexOutOfBoundsException.
      Class[] classDef = new Class[]{CellRendererType.class, Long.class, BigDecimal.class};
      return classDef[col];
   }

   public final Object getValueAt(int rowIndex, int colIndex) {
      // A row index outside the vector yields an empty string rather than an exception.
      if (rowIndex >= 0 && rowIndex < this.component.accountRows.size()) {
         AccountRow row = (AccountRow)this.component.accountRows.elementAt(rowIndex);
         switch(colIndex) {
         case 0:
            // Serial numbers are one-based, so row index 0 shows 1.
            return rowIndex + 1;
         case 1:
            // The invoice number is combined with the series name looked up from the row's type
            // id.
            return DateFormatter.bracketLabel(row.getInvoiceNo(), this.component.client.getSeriesName(row.getTypeId()));
         case 2:
            BigDecimal amount = row.getAmount();
            return AdcNumberFormatter.getDefault().setAmount(amount);
         default:
            return "";
         }
      } else {
         return "";
      }
   }

   public final void setValueAt(Object arg0, int arg1, int arg2) {
   }

   public final void tableMouseClickedAction(MouseEvent e) {
      // Acts only on a double click when sale editing is enabled and at least one row is selected;
      // only the first selected row is opened.
      if (e.getClickCount() == 2 && this.component.client.getSettings().isSaleEditingEnabled()
            && !this.component.table.getSelectedRows().isEmpty()) {
         AccountRow current = (AccountRow)this.component.table.getSelectedRows().elementAt(0);
         SaleEditorDialog entryPanel = SaleEditorDialog.getInstance(this.component.client);
         entryPanel.setSource("Sale_Panel");
         entryPanel.setRow(current);
         // The dialog is centred using its current size before it is shown.
         entryPanel.setLocation(WindowPlacement.centerLocation(entryPanel.getSize()));
         entryPanel.setVisible(true);
      }
   }

   public final void setTableAttributes() {
      // Only column 0 is given a width setting; the other columns keep the table's defaults.
      this.component.table.setColumnWidths(0, 40, 40);
   }

   public final void refreshTable() {
   }

   public final void getAddBtnAction() {
   }

   public final String getParentName() {
      return this.getClass().getName();
   }
}
