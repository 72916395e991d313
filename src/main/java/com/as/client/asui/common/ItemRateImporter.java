/*
 * Imports spreadsheet sheets of item pricing data and turns each row into request messages that
 * the client session submits. The two sheet loaders first map header names to column indexes held
 * in fields and check that the required headers are present. Each then hands the sheet to a row
 * processor that looks up items, grades, taxes, types and styles by the text in each cell.
 * Item-rate rows gather into a shared entries vector sent as one batch, while type/style rows are
 * split into new, updated and missing-name lists sent as separate import requests. The barcode,
 * comment, type-remarks and quotation methods read header-driven or fixed columns directly, and
 * each sends at most one request after its row loop.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.AccountAssignment;
import com.as.common.Category;
import com.as.common.ItemGroupRecord;
import com.as.common.ItemStyle;
import com.as.common.ItemTransaction;
import com.as.common.QuotationEntry;
import com.as.common.messages.Account;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ConfigRequestMessage;
import com.as.common.messages.CountryItem;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.utils.StringUtils;
import com.as.interfaces.ImportColumnFilter;

import java.awt.Component;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.openide.util.Exceptions;

/**
 * The class implements ImportColumnFilter through isImportColumn, which decides which header names
 * are required for each sheet name. hasRequiredHeaders relies on it, so changing isImportColumn
 * changes which missing columns abort an import.
 */
public final class ItemRateImporter implements ImportColumnFilter {

    /**
     * Supplies row bounds, cell text, amounts, column lookup, header checks and the
     * success/failure callbacks. It is also the parent for every dialog, which is why it is cast
     * to Component in the confirm prompts.
     */
    private final RowReader reader;
    /**
     * The column indexes are set by whichever loader ran last, and both loaders share them, so a
     * row processor must only run after its own loader has filled them.
     */
    private int itemColumn;
    private int gradeColumn;
    private int diffAmountColumn;
    private int diffPercentColumn;
    private int effectiveRateColumn;
    /**
     * In the type/style sheet, tax1Column holds the Type column and tax2Column holds the Style
     * column, so their meaning depends on which loader set them.
     */
    private int tax1Column,  tax2Column, mrpColumn, purRateColumn, commentColumn, barcodeColumn;
    private final DateFormatter mathHelper;
    /**
     * Accumulates grade/item rate messages from the item-rate rows. Each loader replaces it with a
     * new vector so rows from an earlier import are not resent, and submitEntries sends its
     * contents as one batch.
     */
    private Vector<ConfigRequestMessage> entries = new Vector<ConfigRequestMessage>();

    public ItemRateImporter(RowReader rowReader) {
        this.reader = rowReader;
        ClientSession clientSession = ClientSession.getInstance();
        mathHelper = clientSession.getSettingsObject();
    }

    /**
     * Maps each item-rate header to its column by its position in itemRateHeaders, so reordering
     * that array changes which field gets which column. If a required header is missing, the
     * failure callback runs and no row is read; otherwise processItemRates runs and the success
     * callback follows. A NumberFormatException or IOException from these steps is shown in a
     * dialog and ends the import as failed.
     */
    public void loadItemRateSheet(Sheet sheet) {
        try {
            // Starting a new vector here keeps entries from a previous import out of this batch.
            entries = new Vector<ConfigRequestMessage>();
            Row fieldRow = sheet.getRow(0);
            gradeColumn = reader.findColumn(fieldRow, itemRateHeaders()[0]);
            itemColumn = reader.findColumn(fieldRow, itemRateHeaders()[1]);
            diffAmountColumn = reader.findColumn(fieldRow, itemRateHeaders()[2]);
            diffPercentColumn = reader.findColumn(fieldRow, itemRateHeaders()[3]);
            effectiveRateColumn = reader.findColumn(fieldRow, itemRateHeaders()[4]);



            tax1Column = reader.findColumn(fieldRow, itemRateHeaders()[5]);
            tax2Column = reader.findColumn(fieldRow, itemRateHeaders()[6]);

            if (!hasRequiredHeaders(fieldRow, "Item Rate List")) {
                reader.onImportFailure();
                return;
            }

            processItemRates(sheet);
            reader.onImportSuccess();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            DialogUtils.showError(reader, "Please Enter Valid Sheet No.\n" + nfe);
            reader.onImportFailure();

        } catch (IOException iOException) {
            DialogUtils.showError(reader, "Format not supported");
            Exceptions.printStackTrace(iOException);
            reader.onImportFailure();
        }
    }

    /**
     * Each data row becomes one ConfigRequestMessage linking a grade to an item, with optional tax
     * ids and a difference amount or percent, and is added to entries. A row whose item name is
     * not found is skipped, and its 1-based number is listed after the batch is sent. An unknown
     * grade or tax name instead stops the whole method with an error before submitEntries, so no
     * row of that run is sent. Rows with no row object or no item cell are skipped silently.
     */
    private void processItemRates(Sheet sheet) {
        Row row;
        Row headerRow;
        ItemMaster itemMaster = null;
        CountryItem countryItem;
        BigDecimal effectiveRate = null;
        ConfigRequestMessage configRequestMessage;
        ClientSession clientSession = ClientSession.getInstance();
        StringBuilder b = new StringBuilder();
        // The loader checks the headers before this runs; the check inside the loop stops at the
        // first iteration and submits nothing if a required header is missing.
        for (int i = reader.getStartRow(); i < reader.getEndRow(); i++) {
            headerRow = sheet.getRow(0);
            if (!hasRequiredHeaders(headerRow, "Item Rate List")) {
                reader.onImportFailure();
                return;
            }

            // Index 0 is the header row, so even a start row of 0 never reads the headers as data.
            if (i > 0) {
                row = sheet.getRow(i);
                if (row == null) {
                    continue;
                }
                // A missing item cell means the row is ignored without being reported, unlike an
                // item name that fails to match.
                if (row.getCell(itemColumn) == null) {
                    continue;
                }
                LookupService.ensureLoaded();
                // The lookup result is assigned and tested in one step; a null result goes to the
                // else branch that records the row as missing.
                if ((itemMaster = LookupService.findItemByName(reader.getCellText(row, itemColumn, false))) != null) {
                    if (row == null) {
                        continue;
                    }
                    // A row with a known item but no grade cell is skipped without a report.
                    if (row.getCell(gradeColumn) == null) {
                        continue;
                    }
                    // Grades are resolved from the session's Hashtable by the exact cell text, so
                    // a name that differs in case or spacing from the map key is looked up as a
                    // different key and finds no grade.
                    Hashtable gradesByName = clientSession.getGradesByName();
                    countryItem = (CountryItem) gradesByName.get(reader.getCellText(row, gradeColumn, false));
                    if (countryItem == null) {
                        // Row numbers in messages are i + 1 because sheet indexes are zero-based;
                        // for example, index 4 is reported as row 5.
                        DialogUtils.showError(reader, "Grade not available at row- " + (i + 1));
                        return;
                    }
                    // Rate and both differences start at zero and are only overwritten by non-zero
                    // sheet values, so blank or zero cells leave them at zero rather than null.
                    configRequestMessage = new ConfigRequestMessage();
                    configRequestMessage.setGradeId(countryItem.getId());
                    configRequestMessage.setItemId(itemMaster.getId());
                    configRequestMessage.setRate(BigDecimal.ZERO);
                    configRequestMessage.setDifferenceAmount(BigDecimal.ZERO);
                    configRequestMessage.setDifferencePercent(BigDecimal.ZERO);
                    String tax1 = reader.getCellText(row, tax1Column, false);
                    // A blank tax cell is stored as id 0L instead of being looked up.
                    if (tax1 == null || tax1.isEmpty()) {
                        configRequestMessage.setTax1Id(0L);
                    } else {
                        LookupService.ensureLoaded();
                        AccountAssignment assignment = LookupService.findTaxByName(tax1);
                        // A tax name that is present but unknown aborts the method and drops every
                        // entry gathered so far in this run.
                        if (assignment == null) {
                            DialogUtils.showError(reader, "Tax-1 not available at row- " + (i + 1));
                            return;
                        }
                        configRequestMessage.setTax1Id(assignment.getId());
                    }
                    String tax2 = reader.getCellText(row, tax2Column, false);
                    if (tax2 == null || tax2.isEmpty()) {
                        configRequestMessage.setTax2Id(0L);
                    } else {
                        LookupService.ensureLoaded();
                        AccountAssignment assignment = LookupService.findTaxByName(tax2);
                        if (assignment == null) {
                            DialogUtils.showError(reader, "Tax-2 not available at row- " + (i + 1));
                            return;
                        }
                        configRequestMessage.setTax2Id(assignment.getId());
                    }
                    BigDecimal diffAmount = reader.readAmount(row, diffAmountColumn, false);
                    // Each amount passes through the shared AdcNumberFormatter before comparison,
                    // so the zero checks below see the formatted value.
                    diffAmount = AdcNumberFormatter.getDefault().setAmount(diffAmount);
                    BigDecimal diffPercent = reader.readAmount(row, diffPercentColumn, false);
                    diffPercent = AdcNumberFormatter.getDefault().setAmount(diffPercent);
                    effectiveRate = reader.readAmount(row, effectiveRateColumn, false);
                    effectiveRate = AdcNumberFormatter.getDefault().setAmount(effectiveRate);
                    // The item's MRP is used only in the effective-rate case below.
                    BigDecimal mrp = itemMaster.getMrp();
                    mrp = AdcNumberFormatter.getDefault().setAmount(mrp);

                    if (DateFormatter.compareAmounts(diffAmount, BigDecimal.ZERO) != 0) {
                        configRequestMessage.setDifferenceAmount(diffAmount);
                    }
                    if (DateFormatter.compareAmounts(diffPercent, BigDecimal.ZERO) != 0) {
                        configRequestMessage.setDifferencePercent(diffPercent);
                    }
                    // A positive effective rate replaces the difference amount with its gap to the MRP
                    if (DateFormatter.compareAmounts(effectiveRate, BigDecimal.ZERO) == 1) {
                        // For example, an effective rate of 95 with an item MRP of 100 gives a
                        // difference amount of -5, which overrides any Difference Amount cell on
                        // that row; an effective rate of 0 leaves the cell's value in place.
                        BigDecimal amount = effectiveRate.subtract(mrp);
                        configRequestMessage.setDifferenceAmount(AdcNumberFormatter.getDefault().setAmount(amount));
                    }
                    entries.add(configRequestMessage);
                } else {
                    // Builds text such as ", 5, 9" for unmatched item names; the leading comma is
                    // kept in the final message.
                    b.append(", ").append(i + 1);
                    continue;
                }
            }
        }
        // The batch is sent before the missing-item message, so rows that matched are submitted
        // even when some items were not found.
        submitEntries();
        if (b.length() > 0) {
            DialogUtils.showError(reader, "All data processed Except Items not available at rows - " + b.toString());
        }
    }

    /**
     * Sends every accumulated entry in one ConfigRequestMessage with action key "Grade_Item". With
     * no entries, nothing is sent and only the count is printed.
     */
    private void submitEntries() {
        System.out.println("Total Entries : " + entries.size());
        if (entries.size() > 0) {
            ConfigRequestMessage configRequestMessage = new ConfigRequestMessage();
            configRequestMessage.setActionKey("Grade_Item");
            configRequestMessage.setEntries(entries);
            ClientSession clientSession = ClientSession.getInstance();
            clientSession.submitRequest(configRequestMessage);
        }
    }

    /**
     * Follows the same steps as loadItemRateSheet, but for the type/style sheet. The Type header's
     * index goes into tax1Column and the Style header's into tax2Column, and the MRP, purchase
     * rate, comment and barcode columns are recorded too. Comment and Barcode are not part of the
     * required-header check.
     */
    public void loadItemTypeStyleSheet(Sheet sheet) {
        try {
            entries = new Vector<ConfigRequestMessage>();
            Row fieldRow = sheet.getRow(0);
            itemColumn = reader.findColumn(fieldRow, itemTypeStyleHeaders()[0]);

            tax1Column = reader.findColumn(fieldRow, itemTypeStyleHeaders()[1]);
            tax2Column = reader.findColumn(fieldRow, itemTypeStyleHeaders()[2]);
            mrpColumn = reader.findColumn(fieldRow, itemTypeStyleHeaders()[3]);
            purRateColumn = reader.findColumn(fieldRow, itemTypeStyleHeaders()[4]);
            commentColumn = reader.findColumn(fieldRow, itemTypeStyleHeaders()[5]);
            barcodeColumn = reader.findColumn(fieldRow, itemTypeStyleHeaders()[6]);

            if (!hasRequiredHeaders(fieldRow, "Item Type Style Rate List")) {
                reader.onImportFailure();
                return;
            }

            processItemTypeStyles(sheet);
            reader.onImportSuccess();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            DialogUtils.showError(reader, "Please Enter Valid Sheet No.\n" + nfe);
            reader.onImportFailure();

        } catch (IOException iOException) {
            DialogUtils.showError(reader, "Format not supported");
            Exceptions.printStackTrace(iOException);
            reader.onImportFailure();
        }
    }

    /**
     * For each row, the item, Type and Style cells are looked up. When all three match, the
     * existing transaction for that item/type/style triple decides whether the row becomes a new
     * transaction or an update. Unmatched type and style names are collected, de-duplicated by
     * name, and sent first as creation requests, after which the method returns so the user can
     * resubmit once the new names exist. Only when no names were missing are the new and updated
     * transactions sent, as two separate requests.
     */
    private void processItemTypeStyles(Sheet sheet) {
        Row row;
        Row headerRow;
        Category category;
        ItemGroupRecord style;
        ItemTransaction dataItemGroupTax, oldDataItemGroupTax;
        ClientSession clientSession = ClientSession.getInstance();
        StringBuilder b = new StringBuilder();
        Vector<CacheEntry> typeNames = new Vector<CacheEntry>();
        Vector<ItemStyle> styleNames = new Vector<ItemStyle>();
        Vector<ItemTransaction> updateItemTransactions = new Vector<ItemTransaction>();
        Vector<ItemTransaction> saveItemTransactions = new Vector<ItemTransaction>();
        for (int i = reader.getStartRow(); i < reader.getEndRow(); i++) {
            headerRow = sheet.getRow(0);
            if (!hasRequiredHeaders(headerRow, "Item Type Style Rate List")) {
                reader.onImportFailure();
                return;
            }

            if (i > 0) {
                row = sheet.getRow(i);
                System.out.println("row no  --  " + i);
                if (row == null) {
                    continue;
                }
                if (row.getCell(itemColumn) == null) {
                    continue;
                }
                LookupService.ensureLoaded();
                ItemMaster dataItem = LookupService.findItemByName(reader.getCellText(row, itemColumn, false));
                LookupService.ensureLoaded();
                // The Type and Style names come from the columns that the type/style loader stored
                // in tax1Column and tax2Column.
                category = LookupService.findCategoryByName(reader.getCellText(row, tax1Column, false));
                LookupService.ensureLoaded();
                style = LookupService.findStyleByName(reader.getCellText(row, tax2Column, false));
                // A row is processed only when item, type and style all resolve; otherwise the
                // chain below checks type first, then style, and finally treats the row as an
                // unknown item. For example, a row with a known item, an unknown type and an
                // unknown style records only the type name, and its style is picked up on
                // resubmission.
                if (dataItem != null && category != null && style != null) {
                    CompanyContact.ensureLoaded();
                    // The existing transaction is found by item, type and style ids together; null
                    // means no transaction exists yet for that combination.
                    dataItemGroupTax = CompanyContact.findItemTransaction(dataItem.getId(), category.getId(), style.getId());


                    String comment = reader.getCellText(row, commentColumn, false);
                    String barcode = reader.getCellText(row, barcodeColumn, false);

                    if (dataItemGroupTax == null) {
                        dataItemGroupTax = new ItemTransaction();
                        final ItemTransaction newTransaction = dataItemGroupTax;
                        newTransaction.setItemId(dataItem.getId());
                        newTransaction.setTypeId(category.getId());
                        newTransaction.setStyleId(style.getId());

                        // New transactions start with zero sale rate, discount and margin and the
                        // "CHANGE_RATE" transaction type; only MRP, purchase rate, comment and
                        // barcode come from the sheet.
                        newTransaction.setSaleRate(BigDecimal.ZERO);
                        newTransaction.setDiscount(BigDecimal.ZERO);
                        newTransaction.setMargin(BigDecimal.ZERO);
                        BigDecimal amount = null;
                        String transactionType = "CHANGE_RATE";
                        newTransaction.setTransactionType(transactionType);

                        // A blank MRP cell falls back to the item's own MRP
                        if (StringUtils.isBlank(reader.getCellText(row, mrpColumn, true))) {
                            amount = dataItem.getMrp();
                            amount = AdcNumberFormatter.getDefault().setAmount(amount);
                        } else {
                            amount = reader.readAmount(row, mrpColumn, false);
                            amount = AdcNumberFormatter.getDefault().setAmount(amount);
                        }
                        newTransaction.setMrp(amount);

                        // The purchase rate has no fallback; the cell is always read through
                        // readAmount.
                        amount = reader.readAmount(row, purRateColumn, false);
                        amount = AdcNumberFormatter.getDefault().setAmount(amount);
                        newTransaction.setPurchaseRate(amount);
                        // Blank comment or barcode cells leave those fields unset rather than
                        // clearing them.
                        if (comment != null && !comment.isEmpty()) {
                            newTransaction.setComment(comment);
                        }
                        if (barcode != null && !barcode.isEmpty()) {
                            newTransaction.setBarcode(barcode);
                        }
                        saveItemTransactions.add(dataItemGroupTax);

                    } else {
                        // An update is built as a fresh object that carries only the existing
                        // transaction's id, so fields not set here, such as sale rate, discount
                        // and margin, are not taken from the stored transaction.
                        oldDataItemGroupTax = dataItemGroupTax;
                        dataItemGroupTax = new ItemTransaction();
                        final ItemTransaction newTransaction = dataItemGroupTax;
                        newTransaction.setId(oldDataItemGroupTax.getId());
                        newTransaction.setItemId(dataItem.getId());
                        newTransaction.setTypeId(category.getId());
                        newTransaction.setStyleId(style.getId());
                        // The transaction type comes from the item rather than being fixed to
                        // "CHANGE_RATE" as it is for new rows.
                        newTransaction.setTransactionType(dataItem.getTransactionType());


                        BigDecimal amount = null;


                        // Uses the same MRP rule as a new row: a blank cell takes the item's MRP,
                        // otherwise the cell amount is used.
                        if (StringUtils.isBlank(reader.getCellText(row, mrpColumn, true))) {
                            amount = dataItem.getMrp();
                            amount = AdcNumberFormatter.getDefault().setAmount(amount);
                        } else {
                            amount = reader.readAmount(row, mrpColumn, false);
                            amount = AdcNumberFormatter.getDefault().setAmount(amount);
                        }
                        newTransaction.setMrp(amount);

                        amount = reader.readAmount(row, purRateColumn, false);
                        amount = AdcNumberFormatter.getDefault().setAmount(amount);

                        newTransaction.setPurchaseRate(amount);
                        if (comment != null && !comment.isEmpty()) {
                            newTransaction.setComment(comment);
                        }
                        if (barcode != null && !barcode.isEmpty()) {
                            newTransaction.setBarcode(barcode);
                        }
                        updateItemTransactions.add(dataItemGroupTax);
                    }
                } else if (category == null) {
                    String typeName = reader.getCellText(row, tax1Column, false);
                    // anyMatch on the name keeps one entry per missing type name, so ten rows
                    // naming the same unknown type add it once; names are compared
                    // case-sensitively with equals.
                    if (!typeNames.stream().anyMatch(mp -> mp.getName().equals(typeName))) {
                        CacheEntry typeName1 = new CacheEntry();
                        typeName1.setName(typeName);
                        typeNames.add(typeName1);
                    }
                } else if (style == null) {
                    String styleName = reader.getCellText(row, tax2Column, false);
                    if (!styleNames.stream().anyMatch(mp -> mp.getName().equals(styleName))) {
                        ItemStyle styleName1 = new ItemStyle();
                        styleName1.setName(styleName);
                        styleNames.add(styleName1);
                    }
                } else {
                    // This branch is reached only when type and style both resolved, so the item
                    // name is the one that failed.
                    b.append(", ").append(i + 1);
                    continue;
                }
            }
        }

        // Type creation is sent under form 1016, and the method returns at once, so styles and
        // transactions from this run are not sent until the sheet is submitted again.
        if (typeNames.size() > 0) {
            final ImportRequest importRequest = new ImportRequest();
            importRequest.setItems(typeNames);
            importRequest.setActionKey("IMPORT_TYPE");
            importRequest.setFormId(1016L);
            importRequest.setModuleName("FIN");
            clientSession.submitRequest(importRequest);

            DialogUtils.showInfo(reader, "New Types created succesfully. Resubmit to process Data.");
            return;
        }

        // Style creation uses the same action key with form 1017 and likewise ends the run.
        if (styleNames.size() > 0) {
            final ImportRequest importRequest = new ImportRequest();
            importRequest.setItems(styleNames);
            importRequest.setActionKey("IMPORT_TYPE");
            importRequest.setFormId(1017L);
            importRequest.setModuleName("FIN");
            clientSession.submitRequest(importRequest);

            DialogUtils.showInfo(reader, "New Styles created succesfully. Resubmit to process Data.");
            return;
        }

        // New transactions and updates go as two requests with different action keys; only the
        // update request carries form id 748.
        if (saveItemTransactions.size() > 0) {
            final ImportRequest importRequest = new ImportRequest();
            importRequest.setItems(saveItemTransactions);
            importRequest.setActionKey("CHANGE_RATE");
            clientSession.submitRequest(importRequest);
        }
        if (updateItemTransactions.size() > 0) {
            final ImportRequest importRequest = new ImportRequest();
            importRequest.setItems(updateItemTransactions);
            importRequest.setActionKey("CHANGE_PUR_RATE");
            importRequest.setFormId(748L);
            clientSession.submitRequest(importRequest);
        }

        // The missing-item list is shown after both transaction requests have been sent.
        if (b.length() > 0) {
            DialogUtils.showError(reader, "All data processed Except Items not available at rows - " + b.toString());
        }
        submitEntries();
    }

    /**
     * Order matters: the item-rate loader reads index 0 as Grade Name through index 6 as Tax-2. A
     * new array is built on each call, so no caller can change another caller's copy.
     */
    public static String[] itemRateHeaders() {
        String[] headers = {"Grade Name", "Item Name", "Difference Amount", "Difference %", "Effective Rate",
            "Tax-1", "Tax-2"};
        return headers;
    }

    /**
     * Indexes 1 and 2 (Type and Style) feed tax1Column and tax2Column in the type/style loader.
     */
    public static String[] itemTypeStyleHeaders() {
        String[] headers = {"Item Name", "Type", "Style", "MRP", "Pur Rate", "Comment", "Barcode"};
        return headers;
    }

    /**
     * Returns true for the header names that must be present on each known sheet, compared without
     * regard to case. That is four names for Item Rate List, five for Item Type Style Rate List,
     * Type and Remarks for Modify Type Remarks, and every name for Party Item Rate. Any other
     * sheet name gives false for every column.
     */
    @Override
    public boolean isImportColumn(String name, String sheetName) {
        if ("Item Rate List".equalsIgnoreCase(sheetName)) {
            if (name.equalsIgnoreCase("Grade Name") || name.equalsIgnoreCase("Item Name")
                    || name.equalsIgnoreCase("Tax-1") || name.equalsIgnoreCase("Tax-2")) {
                return true;
            }

        } else if ("Item Type Style Rate List".equalsIgnoreCase(sheetName)) {
            if (name.equalsIgnoreCase("Type") || name.equalsIgnoreCase("Item Name")
                    || name.equalsIgnoreCase("Style") || name.equalsIgnoreCase("MRP") || name.equalsIgnoreCase("Pur Rate")) {
                return true;
            }
        } else if ("Modify Type Remarks".equalsIgnoreCase(sheetName)) {
            if (name.equalsIgnoreCase("Type") || name.equalsIgnoreCase("Remarks")) {
                return true;
            }

        } else if ("Party Item Rate".equalsIgnoreCase(sheetName)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the required-header list by filtering the sheet's header array through
     * isImportColumn, then asks the reader whether the header row contains them. For Item Rate
     * List this yields Grade Name, Item Name, Tax-1 and Tax-2. For any sheet other than the two
     * handled here the list is empty, and the result depends only on how hasHeaders treats an
     * empty list.
     */
    private boolean hasRequiredHeaders(Row headerRow, String sheetName) {
        ArrayList<String> headers = new ArrayList<String>();
        if ("Item Rate List".equalsIgnoreCase(sheetName)) {
            for (int i = 0; i < itemRateHeaders().length; i++) {
                if (isImportColumn(itemRateHeaders()[i], sheetName)) {
                    headers.add(itemRateHeaders()[i]);
                }
            }

        } else if ("Item Type Style Rate List".equalsIgnoreCase(sheetName)) {
            for (int i = 0; i < itemTypeStyleHeaders().length; i++) {
                if (isImportColumn(itemTypeStyleHeaders()[i], sheetName)) {
                    headers.add(itemTypeStyleHeaders()[i]);
                }
            }
        }
        return reader.hasHeaders(headerRow, headers);
    }

    /**
     * Sets the barcode column of matching item type/style entries and submits them.
     */
    public void submitBarcodeModify(Sheet sheet) {
        // Column 0 of each row must be an item name; other cells are read by the header text above
        // them, collecting type and style ids and the barcode into a scratch transaction. The
        // barcode travels in the oldName field. The item's stored transactions are then each
        // passed through WindowPlacement.deepCopy, and the first result with the same type and
        // style ids is given the barcode and queued.
        Row headerRow;
        headerRow = sheet.getRow(0);
        Row row;
        ItemTransaction dataItemGroupTax;
        Vector<ItemTransaction> modifyItemGroupTaxes = new Vector<ItemTransaction>();
        Vector<ItemTransaction> blItemGroupTaxes;
        ItemTransaction dbItemGroupTax;
        StringBuilder b = new StringBuilder();
        for (int i = reader.getStartRow(); i < reader.getEndRow(); i++) {
            if (i > 0) {
                row = sheet.getRow(i);
                if (row == null) {
                    continue;
                }
                dataItemGroupTax = new ItemTransaction();
                ItemMaster dataItem = null;
                // Cells are read up to getLastCellNum, which in Apache POI is one past the last
                // cell index, so every present cell is visited.
                for (int j = 0; j < row.getLastCellNum(); j++) {
                    if (row.getCell(j) == null) {
                        continue;
                    }
                    String fieldValue = reader.getCellText(row, j, false);
                    if (j == 0) {
                        LookupService.ensureLoaded();
                        dataItem = LookupService.findItemByName(fieldValue);
                    }
                    // When the item in column 0 is unknown, the row number is appended once for
                    // each non-null cell of that row, so one row may appear several times in the
                    // list.
                    if (dataItem == null) {
                        b.append(", ").append(i + 1);
                        continue;
                    }

                    // Header text decides each cell's role, so columns with any other header are
                    // ignored.
                    String headerValue = reader.getCellText(headerRow, j, false);
                    if (fieldValue == null || fieldValue.trim().length() <= 0) {
                        continue;
                    }
                    if (headerValue.equals("Item Name")) {
                        if (fieldValue == null || fieldValue.trim().length() <= 0) {
                            DialogUtils.showError(reader, "Please check column for Item Name. at row " + (i + 1));
                            return;
                        }
                        dataItemGroupTax.setItemId(dataItem.getId());
                    } else if (headerValue.equals("Type")) {
                        LookupService.ensureLoaded();
                        Category category = LookupService.findCategoryByName(fieldValue);
                        if (category == null) {
                            DialogUtils.showError(reader, "Please check column for Type. at row " + (i + 1));
                            return;
                        }
                        // The Type cell is validated through the lookup, but the id stored comes
                        // from the session's getTypeId for the same text.
                        dataItemGroupTax.setTypeId(ClientSession.getInstance().getTypeId(fieldValue));
                    } else if (headerValue.equals("Style")) {
                        LookupService.ensureLoaded();
                        ItemGroupRecord style = LookupService.findStyleByName(fieldValue);
                        if (style == null) {
                            DialogUtils.showError(reader, "Please check column for style. at row " + (i + 1));
                            return;
                        }
                        dataItemGroupTax.setStyleId(ClientSession.getInstance().getStyleId(fieldValue));
                    } else if (headerValue.equals("Barcode")) {
                        dataItemGroupTax.setOldName(fieldValue);
                    }

                }
                // Only the first stored transaction with matching type and style ids is queued. A
                // row whose combination has no stored transaction adds nothing and is not
                // reported.
                if (dataItem != null && (blItemGroupTaxes = dataItem.getTransactions()) != null) {
                    for (int j = 0; j < blItemGroupTaxes.size(); j++) {
                        dbItemGroupTax = (ItemTransaction) blItemGroupTaxes.elementAt(j);

                        ItemTransaction dataItemGroupTax1 = (ItemTransaction) WindowPlacement.deepCopy(dbItemGroupTax);
                        if (dataItemGroupTax1.getTypeId() == dataItemGroupTax.getTypeId() && dataItemGroupTax1.getStyleId() == dataItemGroupTax.getStyleId()) {
                            dataItemGroupTax1.setOldName(dataItemGroupTax.getOldName());
                            modifyItemGroupTaxes.add(dataItemGroupTax1);
                            break;
                        }
                    }
                }
            }
        }
        int c = 0;
        // If any item was missing, the user is asked to confirm; choosing No or closing the dialog
        // cancels the whole submission, including rows that matched.
        if (b.length() > 0) {
            c = DialogUtils.showConfirm((Component) reader, (Object) ("Items Not Found Do You Want to continue \n" + b.toString()), "information");
            if (c == JOptionPane.NO_OPTION || c == JOptionPane.CLOSED_OPTION) {
                return;
            }
        }

        final ImportRequest requestMessage = new ImportRequest();

        requestMessage.setActionKey("Modify_Barcode_Type_Style_Excel");
        requestMessage.setModifyRequest(true);

        requestMessage.setItems(modifyItemGroupTaxes);
        requestMessage.setFormId(785L);
        requestMessage.setModuleName("FIN");
        // The request is sent only when at least one transaction matched.
        if (!modifyItemGroupTaxes.isEmpty()) {
            ClientSession clientSession = ClientSession.getInstance();

            clientSession.submitRequest(requestMessage);
        }

    }

    /**
     * Sets the comment column of matching item type/style entries and submits them.
     */
    public void submitCommentModify(Sheet sheet) {

        // Works like submitBarcodeModify, except that the Comment column's text is carried in
        // oldName and the request uses its own action key; the form id and module are the same.
        Row headerRow;
        headerRow = sheet.getRow(0);
        Row row;
        ItemTransaction dataItemGroupTax;
        Vector<ItemTransaction> modifyItemGroupTaxes = new Vector<ItemTransaction>();
        ItemTransaction dbItemGroupTax;
        ItemMaster dataItem;
        Vector<ItemTransaction> blItemGroupTaxes;
        StringBuilder b = new StringBuilder();
        for (int i = reader.getStartRow(); i < reader.getEndRow(); i++) {
            if (i > 0) {
                row = sheet.getRow(i);
                if (row == null) {
                    continue;
                }
                dataItemGroupTax = new ItemTransaction();
                dataItem = null;
                for (int j = 0; j < row.getLastCellNum(); j++) {
                    if (row.getCell(j) == null) {
                        continue;
                    }
                    String fieldValue = reader.getCellText(row, j, false);
                    if (j == 0) {
                        LookupService.ensureLoaded();
                        dataItem = LookupService.findItemByName(fieldValue);
                    }
                    if (dataItem == null) {
                        b.append(", ").append(i + 1);
                        continue;
                    }

                    String headerValue = reader.getCellText(headerRow, j, false);
                    if (fieldValue == null || fieldValue.trim().length() <= 0) {
                        continue;
                    }
                    if (headerValue.equals("Item Name")) {
                        if (fieldValue == null || fieldValue.trim().length() <= 0) {
                            DialogUtils.showError(reader, "Please check column for Item Name. at row " + (i + 1));
                            return;
                        }
                        dataItemGroupTax.setItemId(dataItem.getId());
                    } else if (headerValue.equals("Type")) {
                        LookupService.ensureLoaded();
                        Category category = LookupService.findCategoryByName(fieldValue);
                        if (category == null) {
                            DialogUtils.showError(reader, "Please check column for Type. at row " + (i + 1));
                            return;
                        }
                        dataItemGroupTax.setTypeId(ClientSession.getInstance().getTypeId(fieldValue));
                    } else if (headerValue.equals("Style")) {
                        LookupService.ensureLoaded();
                        ItemGroupRecord style = LookupService.findStyleByName(fieldValue);
                        if (style == null) {
                            DialogUtils.showError(reader, "Please check column for style. at row " + (i + 1));
                            return;
                        }
                        dataItemGroupTax.setStyleId(ClientSession.getInstance().getStyleId(fieldValue));
                    } else if (headerValue.equals("Comment")) {
                        dataItemGroupTax.setOldName(fieldValue);
                    }

                }
                // As with barcodes, only the first stored transaction with the same type and style
                // ids receives the comment.
                if (dataItem != null && (blItemGroupTaxes = dataItem.getTransactions()) != null) {
                    for (int j = 0; j < blItemGroupTaxes.size(); j++) {
                        dbItemGroupTax = (ItemTransaction) blItemGroupTaxes.elementAt(j);

                        ItemTransaction dataItemGroupTax1 = (ItemTransaction) WindowPlacement.deepCopy(dbItemGroupTax);
                        if (dataItemGroupTax1.getTypeId() == dataItemGroupTax.getTypeId() && dataItemGroupTax1.getStyleId() == dataItemGroupTax.getStyleId()) {
                            dataItemGroupTax1.setOldName(dataItemGroupTax.getOldName());
                            modifyItemGroupTaxes.add(dataItemGroupTax1);
                            break;
                        }
                    }
                }
            }
        }

        int c = 0;
        if (b.length() > 0) {
            // The user decides whether to go on when any item was missing; declining sends
            // nothing.
            c = DialogUtils.showConfirm((Component) reader, (Object) ("Items Not Found Do You Want to continue \n" + b.toString()), "information");
            if (c == JOptionPane.NO_OPTION || c == JOptionPane.CLOSED_OPTION) {
                return;
            }
        }
        final ImportRequest requestMessage = new ImportRequest();

        requestMessage.setActionKey("Modify_Comment_Type_Style_Excel");
        requestMessage.setModifyRequest(true);

        requestMessage.setItems(modifyItemGroupTaxes);
        requestMessage.setFormId(785L);
        requestMessage.setModuleName("FIN");
        if (!modifyItemGroupTaxes.isEmpty()) {
            ClientSession clientSession = ClientSession.getInstance();

            clientSession.submitRequest(requestMessage);
        }
    }

    /**
     * Updates the remarks of the types listed in the sheet and submits them.
     */
    public void submitTypeRemarksModify(Sheet sheet) {

        // Column 0 must name an existing type, and the Remarks column's text is set on the type
        // object returned by the lookup, which is queued once per row. When the Type column names
        // the General type, the method shows a message and returns without sending anything.
        Row headerRow;
        headerRow = sheet.getRow(0);
        Row row;

        Vector<Category> modifyTypes = new Vector<Category>();

        Category newType;
        StringBuilder b = new StringBuilder();
        for (int i = reader.getStartRow(); i < reader.getEndRow(); i++) {
            if (i > 0) {
                row = sheet.getRow(i);
                if (row == null) {
                    continue;
                }
                newType = null;
                for (int j = 0; j < row.getLastCellNum(); j++) {
                    if (row.getCell(j) == null) {
                        continue;
                    }
                    String fieldValue = reader.getCellText(row, j, false);
                    if (j == 0) {
                        LookupService.ensureLoaded();
                        newType = LookupService.findCategoryByName(fieldValue);
                    }
                    if (newType == null) {
                        b.append(", ").append(i + 1);
                        continue;
                    }

                    String headerValue = reader.getCellText(headerRow, j, false);
                    if (fieldValue == null || fieldValue.trim().length() <= 0) {
                        continue;
                    }
                    if (headerValue.equals("Type")) {
                        if (fieldValue == null || fieldValue.trim().length() <= 0) {
                            DialogUtils.showError(reader, "Please check column for Type at row " + (i + 1));
                            return;
                        }
                        if ("General".equals(newType.getName())) {
                            DialogUtils.showInfo(reader, "General Cannot be Change Remarks at row " + (i + 1));
                            return;
                        }
                        // Copies the type's own id into its typeId field before it is sent.
                        newType.setTypeId(newType.getId());
                    } else if (headerValue.equals("Remarks")) {
                        newType.setRemarks(fieldValue);
                    }
                }

                // A type is queued even when its row has no Remarks cell.
                if (newType != null) {
                    modifyTypes.add(newType);
                }
            }
        }
        int c = 0;
        if (b.length() > 0) {
            // A "Type Not Found" prompt lists rows whose first cell matched no type; declining
            // cancels every row.
            c = DialogUtils.showConfirm((Component) reader, (Object) ("Type Not Found Do You Want to continue \n" + b.toString()), "information");
            if (c == JOptionPane.NO_OPTION || c == JOptionPane.CLOSED_OPTION) {
                return;
            }
        }

        final ImportRequest requestMessage = new ImportRequest();

        requestMessage.setActionKey("MODIFY_TYPE_REMARKS_MULTI");
        requestMessage.setModifyRequest(true);

        requestMessage.setItems(modifyTypes);
        // Unlike the barcode and comment requests, no form id is set here.
        requestMessage.setModuleName("FIN");
        if (!modifyTypes.isEmpty()) {
            ClientSession clientSession = ClientSession.getInstance();

            clientSession.submitRequest(requestMessage);
        }
    }

    /**
     * Reads account, item, type, style and rate per row and submits them as quotations.
     */
    public void submitQuotations(Sheet sheet) {

        // This local vector shadows the entries field, so quotations never mix with the grade/item
        // batch.
        Vector<QuotationEntry> entries = new Vector<QuotationEntry>();
        QuotationEntry quotationEntry;
        try {
            Row row;
            for (int i = reader.getStartRow(); i < reader.getEndRow(); i++) {
                if (i > 0) {
                    row = sheet.getRow(i);
                    quotationEntry = new QuotationEntry();
                    Account account;
                    ItemMaster dataItem;
                    Category category;
                    ItemGroupRecord style;
                    BigDecimal amount;

                    LookupService.ensureLoaded();
                    // Columns are fixed by position (account, item, type, style and rate in
                    // columns 0 to 4), and the header text is not consulted.
                    account = LookupService.findAccountByName(reader.getCellText(row, 0, false));
                    LookupService.ensureLoaded();
                    dataItem = LookupService.findItemByName(reader.getCellText(row, 1, false));
                    LookupService.ensureLoaded();
                    category = LookupService.findCategoryByName(reader.getCellText(row, 2, false));
                    LookupService.ensureLoaded();
                    style = LookupService.findStyleByName(reader.getCellText(row, 3, false));
                    amount = DateFormatter.parseAmount(reader.getCellText(row, 4, true));

                    // The first unknown name stops the whole import with nothing sent, including
                    // earlier valid rows; account is checked before item, type and style.
                    if (account == null) {
                        DialogUtils.showError(reader, "Account not defined at row no.: " + (i + 1));
                        return;
                    } else if (dataItem == null) {
                        DialogUtils.showError(reader, "Item not defined at row no.: " + (i + 1));
                        return;
                    } else if (category == null) {
                        DialogUtils.showError(reader, "Type not defined at row no.: " + (i + 1));
                        return;
                    } else if (style == null) {
                        DialogUtils.showError(reader, "Style not defined at row no.: " + (i + 1));
                        return;
                    }
                    // Rows with a rate of zero or below are skipped without a message; for
                    // example, a rate cell of 0 adds no quotation.
                    if (amount.doubleValue() > 0) {
                        quotationEntry.setItemId(dataItem.getId());
                        quotationEntry.setSis_id(dataItem.getSisId());
                        quotationEntry.setCategoryId(category.getId());
                        quotationEntry.setStyleId(style.getId());
                        quotationEntry.setRate(amount);
                        quotationEntry.setAccountId(account.getId());
                        quotationEntry.setModifyRequest(false);
                        entries.add(quotationEntry);
                    }
                }
            }
            // submit entries

            if (entries.size() > 0) {
                // All quotations go in one request with action key "QUOTATION" and module "FIN".
                final ImportRequest message = new ImportRequest();
                message.setItems(entries);
                message.setActionKey("QUOTATION");
                message.setModuleName("FIN");
                ClientSession clientSession = ClientSession.getInstance();
                clientSession.submitRequest(message);
            }
        } catch (Exception ex) {
            // Any exception thrown while reading or submitting is only printed, so the user sees
            // no dialog; if it happens inside the loop, no quotation from this run is sent.
            ex.printStackTrace();
        }
    }
}
