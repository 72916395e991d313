/*
 * Presents a SaleItemsPanel's line items as an 11-column table through the CompareListener
 * interface, reading rows directly from the panel's items vector. Item, type and style names come
 * from DateFormatter lookups, numeric columns from the AdcNumberFormatter default instance, and
 * tax-code labels from the panel's formatter. Only the quantity column is editable. Setting it
 * updates the LineItem, then has the parent panel recompute quantity, rate and amount, and has the
 * items panel recalculate and refresh its totals. The mouse, attribute, refresh and add-button
 * callbacks do nothing.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import com.as.common.LineItem;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;

public final class SaleItemTableModel implements CompareListener {

    private SaleItemsPanel panel;
    
    public SaleItemTableModel(SaleItemsPanel panel) {
        super();
        this.panel=panel;
    }

    @Override
    public final boolean showTotalForColumn(int columnIndex) {
        if(columnIndex==0 || columnIndex==4 || columnIndex==6 || columnIndex==7 || columnIndex==8)
            return true;
        else
            return false;
    }

    @Override
    public final Vector getTableRows() {
        // Returns the panel's own vector, so rows added to or removed from panel.items show up
        // without copying.
        return panel.items;
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        if(columnIndex==4)
            return true;
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        return 11;
    }

    @Override
    public final Class getcolumnClass(int columnIndex) {
        // Entry order must match getColumnNames. An index outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException.
        Class[] classTypes = new Class[] {CellRendererType.class, String.class, String.class,
                String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class,
                BigDecimal.class, BigDecimal.class, String.class, String.class
        };
        return classTypes[columnIndex];
    }

    @Override
    public final String[] getColumnNames() {
        String columnNames[] = {"S/no", "Item", "Type", "Style", "Qty", "Rate", "Amount", "Tax-1", "Tax-2", // NOI18N
                "T-1", "T-2"}; // NOI18N
        return columnNames;
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        // Rows outside the vector and columns outside 0 to 10 yield an empty string rather than
        // throwing.
        if(rowIndex>=0 && rowIndex < panel.items.size()){
            LineItem data=(LineItem) panel.items.elementAt(rowIndex);
            switch(columnIndex) {
                case 0:
                    // The serial number is one-based: row 0 shows 1.
                    return rowIndex+1;

                case 1:
                    return DateFormatter.itemName(data.getItemId());


                case 2:
                    return DateFormatter.typeName(data.getTypeId(), true);

                case 3:
                    return DateFormatter.styleName(data.getStyleId(), true);

                case 4:
                    return AdcNumberFormatter.getDefault().setAmount(data.getQuantity());

                case 5:
                    return AdcNumberFormatter.getDefault().setAmount(data.getRate());

                case 6:
                    return AdcNumberFormatter.getDefault().setAmount(data.getAmount());

                case 7:
                    return AdcNumberFormatter.getDefault().setAmount(data.getTax1());

                case 8:
                    return AdcNumberFormatter.getDefault().setAmount(data.getTax2());

                case 9:
                    ComponentUtils.getInstance();
                    return panel.formatter.taxTypeLabel(data.getTax1Code());

                case 10:
                    ComponentUtils.getInstance();
                    return panel.formatter.taxTypeLabel(data.getTax2Code());
            }
        }
        return ""; // NOI18N
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent e) {
    }

    @Override
    public final void setTableAttributes() {
    }

    @Override
    public final void refreshTable() {
    }

    @Override
    public final String getReportTitle() {
    	return "";
    }

    @Override
    public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        try{
            // Only quantity edits are applied, and null values are ignored. The order matters: the
            // new quantity is stored before setQtyRateAmount reads the item, and totals are
            // refreshed last. If any step throws, for example when the text fails to parse, an
            // error dialog is shown and earlier steps stay applied.
            if(columnIndex==4){
                if(aValue!=null) {
                    LineItem item=(LineItem)panel.items.elementAt(rowIndex);
                    item.setQuantity(DateFormatter.parseAmount(aValue.toString()));
                    panel.parentPanel.setQtyRateAmount(item);
                    panel.recalculate();
                    panel.updateTotals(panel.totals);
                }
            }
        }
        catch (Exception ex){
            DialogUtils.showError(panel.parentPanel,"Error in setting details.");
        }
    }

    @Override
    public final String getParentName() {
        // The parent is reported as this fully qualified class-name string.
        return "com.as.client.asui.common.SaleUi_Mobile_Sub";
    }

    @Override
    public final void getAddBtnAction() {
    }
}
