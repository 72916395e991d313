/*
 * Updates item HSN codes from a spreadsheet. It finds the "Item Name" and "HSN Code" columns in
 * row 0, and turns each data row into an ItemMaster that carries only the item id and HSN id. All
 * of them go out in a single queued ImportRequest. Rows run from the RowReader's start row up to,
 * but not including, its end row, and the outcome is reported through the reader's success and
 * failure callbacks. A bad header row, a blank item name or an unknown HSN code stops the import
 * with nothing sent, while items that the item filter cannot find are skipped and listed
 * afterward.
 */
package com.as.client.asui.common;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.openide.util.Exceptions;

import com.as.common.messages.HsnCode;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemMaster;
import com.as.interfaces.ImportColumnFilter;

public final class HsnCodeExcelImporter implements ImportColumnFilter {

    private RowReader context;
    private int itemNameColumn, hsnCodeColumn;
    /**
     * Accumulates update records across importSheet calls on this instance, and nothing in this
     * class clears it.
     */
    private Vector<ItemMaster> items = new Vector<>();

    public HsnCodeExcelImporter(RowReader context) {
        this.context = context;
        ClientSession.getInstance();
    }

    public final void importSheet(final Sheet sheet) {
        try {
            final Row firstRow = sheet.getRow(0);
            // Column indexes are found by header text in row 0, following the order that
            // getColumnHeaders gives.
            this.itemNameColumn = context.findColumn(firstRow, HsnCodeExcelImporter.getColumnHeaders()[0]);
            this.hsnCodeColumn = context.findColumn(firstRow, HsnCodeExcelImporter.getColumnHeaders()[1]);

            final Sheet sheet3 = sheet;
            final HsnCodeExcelImporter obj = this;

            final ClientSession client = ClientSession.getInstance();
            StringBuffer skippedRowVal = new StringBuffer();
            // leaving this block early skips sending the update request
            rows: {
                for (int i = context.getStartRow(); i < context.getEndRow(); i++) {

                    // The check runs on every pass but always reads row 0, so in effect a missing
                    // header stops the import on the first pass. When the row range is empty, the
                    // check never runs and an empty request is still queued.
                    if (!obj.checkHeaderRow(sheet3.getRow(0), "Update HSN Code")) {
                        context.onImportFailure();
                        break rows;
                    }

                    if (i > 0) { // SHOULD NOT CHECK HEADER ROW
                        final Row sheetRow = sheet3.getRow(i);
                        System.out.println("row no  --  " + i);
                        ItemMaster item;

                        // A missing row or an empty item-name cell is passed over silently and is
                        // not listed as skipped.
                        if (sheetRow != null && sheetRow.getCell(obj.itemNameColumn) != null) {

                            item = ItemFilter.getInstance().getItemByName(obj.context.getCellText(sheetRow, obj.itemNameColumn, false));

                            if (item != null) {

                                // The item must also exist in the session's job map keyed by name,
                                // and the id that is sent comes from that entry.
                                ItemMaster itemMaster = (ItemMaster) client.getJobMap().get(obj.context.getCellText(sheetRow, obj.itemNameColumn, false));

                                if (itemMaster != null) {

                                    ItemMaster itemMaster1 = new ItemMaster();
                                    String itemName = obj.context.getCellText(sheetRow, obj.itemNameColumn, false);

                                    if (itemName != null && !itemName.isEmpty()) {
                                        itemMaster1.setId(itemMaster.getId());
                                    } else {
                                        // Messages report row i + 1 to match the sheet's 1-based
                                        // numbering, so index 4 is reported as row 5.
                                        DialogUtils.showError(this.context, "Item not available at row- " + (i + 1));
                                        context.onImportFailure();
                                        break rows;
                                    }
                                    String hscode = obj.context.getCellText(sheetRow, obj.hsnCodeColumn, false);
                                    if (hscode != null && !hscode.isEmpty()) {

                                        // The code is trimmed before lookup, and an unknown code
                                        // aborts the whole import.
                                        HsnCode hsnItem = AppContext.getInstance().findHsnByCode(hscode.trim());

                                        if (hsnItem != null) {
                                            itemMaster1.setHsnId(hsnItem.getId());
                                        } else {
                                            DialogUtils.showError(this.context, hscode + " >> HSN Code not available at row- " + (i + 1));
                                            context.onImportFailure();
                                            break rows;

                                        }

                                    } else {
                                        // A blank HSN cell sends id 0 for the item rather than
                                        // skipping it.
                                        itemMaster1.setHsnId(0L);
                                    }

                                    obj.items.addElement(itemMaster1);

                                } else {
                                    // An item found by the filter but absent from the job map gets
                                    // an error dialog and is left out, and the loop goes on.
                                    DialogUtils.showError(this.context, "Item not available at row- " + (i + 1));

                                }
                            } else {
                                // Each skipped row adds its 1-based number after ", ", so indexes
                                // 3 and 6 build ", 4, 7", leading comma included.
                                skippedRowVal.append(", ").append(i + 1);

                            }
                        }
                    }
                }

                ImportRequest request = new ImportRequest();
                request.setItems(obj.items);

                // Head-office companies use a separate action key, and both keys target the FIN
                // module.
                if (ClientSession.getInstance().getCompanyMessage().isHeadOffice()) {
                    request.setActionKey("UPDATE_HSN_CODE_EXCEL_HO");
                } else {
                    request.setActionKey("UPDATE_HSN_CODE_EXCEL");
                }

                request.setModuleName("FIN");
                ClientSession.getInstance().queueRequest(request);

                if (skippedRowVal.length() > 0) {
                    DialogUtils.showError(obj.context, "All data processed Except Items not available at rows - " + skippedRowVal.toString());
                }
                // Success is reported even when some rows were skipped or left out.
                context.onImportSuccess();
            }
        } catch (NumberFormatException numberFormatException) {
            // A number format problem is reported as a bad sheet number and any other exception as
            // an unsupported format, and both end in onImportFailure.
            numberFormatException.printStackTrace();
            DialogUtils.showError(context, "Please Enter Valid Sheet No.\n" + numberFormatException);
            context.onImportFailure();
        } catch (Exception exception) {
            DialogUtils.showError(context, "Format not supported");
            Exceptions.printStackTrace(exception);
            context.onImportFailure();
        }
    }

    /**
     * Index 0 is the item-name header and index 1 the HSN-code header, and importSheet relies on
     * this order.
     */
    public static String[] getColumnHeaders() {
        return new String[]{ "Item Name", "HSN Code"};
    }

    /**
     * Only the "Update HSN Code" mode accepts columns, and only these two headers, compared
     * ignoring case.
     */
    @Override
    public final boolean isImportColumn(final String valueHeader, final String idSelectedRadio) {
        if ("Update HSN Code".equalsIgnoreCase(idSelectedRadio)) {
            if (valueHeader.equalsIgnoreCase("Item Name")
                    || valueHeader.equalsIgnoreCase("HSN Code")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the list of required headers for the mode, which is empty for any other mode, and has
     * the RowReader check it against the given row.
     */
    private boolean checkHeaderRow(final Row firstRow, final String idSelectedRadio) {
        final ArrayList headers = new ArrayList();

        if ("Update HSN Code".equalsIgnoreCase(idSelectedRadio)) {
            for (int i = 0; i < getColumnHeaders().length; ++i) {
                if (this.isImportColumn(getColumnHeaders()[i], idSelectedRadio)) {
                    headers.add(getColumnHeaders()[i]);
                }
            }
        }

        return this.context.hasHeaders(firstRow, headers);
    }
}
