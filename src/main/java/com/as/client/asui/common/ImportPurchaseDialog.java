/*
 * Imports purchase vouchers from a spreadsheet sheet whose first row holds column headers.
 * loadSheet first scans the data rows for names that the session's lookup maps do not know. If
 * there are none, it parses every row, groups rows into vouchers by date, invoice number, book and
 * ledger, validates them and queues one import request. Otherwise the dialog lists each unknown
 * name in a table; the user either ticks Create New or fills in a replacement through the popup
 * actions, and Submit queues the creation and substitution requests, after which the sheet has to
 * be submitted again. The entries vector is the one row store shared by the table callbacks, the
 * scan and the submit.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

import com.as.client.asui.commonUI.StatusDialog;
import com.as.common.AccountAssignment;
import com.as.common.Category;
import com.as.common.InvoiceItem;
import com.as.common.ItemGroupRecord;
import com.as.common.ItemUnit;
import com.as.common.messages.Account;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.Shelf;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemGroup2;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PartSubstitution;
import com.as.common.messages.RegionItem;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.TaxAssignment;
import com.as.common.messages.TaxResult;
import com.as.common.utils.FileCrypto;
import com.as.common.utils.StringUtils;
import com.as.interfaces.ImportColumnFilter;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;

/**
 * Dialog and table model in one: it answers the table's column, value and edit callbacks from
 * entries, and tells the import framework which purchase columns count as import columns.
 */
public class ImportPurchaseDialog extends javax.swing.JDialog implements CompareListener,ImportColumnFilter {

    /**
     * Client session singleton; its name maps decide which sheet values are known, and it queues
     * every outgoing request.
     */
    private ClientSession session;
    /**
     * One row per unknown name; it is created empty in the constructor and filled by
     * createSelectionList.
     */
    private Vector<CacheEntry> entries;
    /**
     * Supplies the sheet's row range and cell text, parents the error dialogs and receives the
     * success or failure callback of an import.
     */
    private RowReader cellReader;
    private final DateFormatter amountParser;

    public ImportPurchaseDialog(RowReader cellReader) {
        super(ClientSession.getInstance().getFrame());
        this.cellReader = cellReader;
        session = ClientSession.getInstance();
        amountParser = session.getSettingsObject();

        initComponents();
        setTitle("Import Purchase Data Dialog:www.ledgerapp.example");
        setLocation(WindowPlacement.centerLocation(getSize()));

        // Registers this object as the table's listener, so the table calls the column and value
        // methods below.
        table.setTableListener(this);
        // Routes the two popup commands, listed in one semicolon-separated string, to
        // actionHandler.
        EventRegistry.getInstance().register("Replace Unit;Replace Field;", table.getPopupMenu(), actionHandler);
        // Closing from the window frame disposes at once, without the confirmation that Cancel and
        // Ctrl+W ask for.
        addWindowListener(new java.awt.event.WindowAdapter() { @Override public void windowClosing(java.awt.event.WindowEvent e) { dispose(); } });
        KeyStroke bCancel = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK);
        cancelButton.registerKeyboardAction((ActionEvent e) -> { confirmClose(); }, bCancel, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke bIOk = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK);
        // Ctrl+S works anywhere in the focused window; it moves focus to Submit and then runs the
        // same creation as the button.
        submitButton.registerKeyboardAction((ActionEvent e) -> {
            submitButton.requestFocus();
            createMissingData();
        }, bIOk, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        // entries is not yet set at this point, so a fresh empty vector is created and handed to
        // the table before any unknowns are listed.
        if (entries == null) {
            entries = new Vector<>();
        }
        table.setRows(entries);
        
        // The request for stored import substitutions is queued only when the client cache reports
        // zero of them.
        if (ClientCache.getInstance().getImportSubstitutions().getCount() == 0) {
            ReportRequest rR = new ReportRequest();
            rR.setModuleName("FIN");
            rR.setReportType("GET_IMPORT_SUBS");
            session.queueRequest(rR);
        }
    }

    /**
     * Turns the resolved table rows into requests: ticked rows become new items, types, styles or
     * accounts, and rows with a replacement become substitutions. Requests are only collected
     * inside the loop, so every early return leaves nothing queued for any row.
     */
    final void createMissingData() {
        Vector imReqs = new Vector();
        Vector types = new Vector();
        Vector styles = new Vector();
        Vector items = new Vector();
        Vector accounts = new Vector();
        for (CacheEntry im : entries) {
            // Rows whose replacement fails DateFormatter.allPresent, or that have Create New
            // ticked, take this branch; a ticked row is created even if a replacement is also
            // filled in.
            if (!DateFormatter.allPresent(new String[]{im.getValue()}) || im.isCreateNew()) {
                if (im.isCreateNew()) {
                    // Only Item, Type, Style and Account rows are created; a ticked row of any
                    // other type adds nothing, and setValueAt keeps the tick off for Tax-1, Tax-2,
                    // Book, Shelf and Agent rows.
                    if (im.getType().equals("Item")) {
                        // New items go under the Finished Goods entry of the balance-ref map and
                        // use the unit found by the row's unit text, which createSelectionList
                        // sets to Pcs.
                        ItemGroup  ig = (ItemGroup) session.getBalanceRefsByName().get("Finished Goods");
                        ItemUnit  iUnit = (ItemUnit) session.getGroupsByName().get(im.getUnit());
                        ItemMaster irm = AccountFactory.getInstance().createItem(ig, im.getFieldName(), BigDecimal.ONE, iUnit, false);
                        items.add(irm);
                    } else if (im.getType().equals("Type")) {
                        Category itm = AccountFactory.getInstance().createType(im.getFieldName(), null, null);
                        types.add(itm);
                    } else if (im.getType().equals("Style")) {
                        ItemGroupRecord itg = AccountFactory.getInstance().createStyle(im.getFieldName(), null, null);
                        styles.add(itg);
                    } else if (im.getType().equals("Account")) {
                        Account agt = AccountFactory.getInstance().createAccount(im.getFieldName());
                        // A null account aborts the whole submit before anything is queued.
                        if(agt==null){
                            return;
                        }
                        accounts.add(agt);
                    }
                } else {
                    // A row with neither a replacement nor Create New stops the submit with a
                    // message; rows after it are not checked.
                    DialogUtils.showError(cellReader, "Enter New Part or Replace Part ");
                    return;
                }
            } else {
                // A filled replacement becomes a substitution that maps the unknown sheet name to
                // the id of an existing entity of the same type.
                PartSubstitution partSub = new PartSubstitution();
                partSub.setFieldName(im.getFieldName());
                partSub.setTypeCode(LookupUtils.getTypeCode(im.getType()));
                long pId = (LookupUtils.getEntityId(im.getType(), im.getValue()));
                // An id of 0 means the replacement name was not found; the submit stops before
                // queuing.
                if (pId == 0) {
                    DialogUtils.showError(cellReader, "Replace part does not exist" + im.getValue());
                    return;
                }
                partSub.setReplacementId(pId);
                imReqs.add(partSub);
            }
        }
        // Queue order: all substitutions in one request, then each new item and each new account
        // as its own request, then types, then styles.
        if (imReqs.size() > 0) {
            ImportRequest request = new ImportRequest();
            request.setItems(imReqs);
            request.setModuleName("FIN");
            request.setActionKey("ADD_IMPORT_SUBS");
            session.queueRequest(request);
        }
        if (items.size() > 0) {
            for (Iterator<ItemMaster> iterator = items.iterator(); iterator.hasNext();) {
                ItemMaster itemMaster = iterator.next();
                session.queueRequest(itemMaster);
            }
        }
        if (accounts.size() > 0) {
            for (Iterator<Account> iterator = accounts.iterator(); iterator.hasNext();) {
                Account itemMaster = iterator.next();
                session.queueRequest(itemMaster);
            }
        }
        //send types
        sendImportEntries(types, false);
        // Styles go in a separate request from types, distinguished by form id.
        sendImportEntries(styles, true);
        // The sheet is not re-imported here; the message asks the user to submit again so that
        // loadSheet scans it afresh.
        DialogUtils.showInfo(cellReader, "Missing Data created Successfully, ReSubmit");
        dispose();
    }

    /**
     * Disposes only when the user answers OK; any other answer leaves the dialog open.
     */
    final void confirmClose() {
        int res = DialogUtils.showConfirm((Component) null, (Object) "Do you want to close this Dialog ", "cancel");
        if (res == JOptionPane.OK_OPTION) {
            dispose();
        }
    }

    /**
     * Only the serial-number column shows a total.
     */
    @Override
    public boolean showTotalForColumn(int column) {
        if (column == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Six columns, in the order that getValueAt, getcolumnClass and setValueAt index them.
     */
    @Override
    public String[] getColumnNames() {
        return new String[]{"S.No", "Type", "Missing Field", "Units(if applicable)", "Replace", "Create New"};
       
    }

    @Override
    public Vector getTableRows() {
        return entries;
    }

    /**
     * Only Create New (column 5) is editable; the replacement and unit are filled in through the
     * popup actions.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
        if (colIndex == 5) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getVisibleColumnCount() {
        return 6;
       
    }

    /**
     * The serial column uses the renderer marker type and Create New uses Boolean; an index
     * outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public Class getcolumnClass(int columnIndex) {
        return new Class[]{CellRendererType.class, String.class, String.class, String.class, String.class, Boolean.class}[columnIndex];
        
    }

    /**
     * Column 0 is a 1-based serial, e.g. row index 0 shows 1; columns 1 to 5 read straight from
     * the entry.
     */
    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        CacheEntry bi = entries.elementAt(rowIndex);
        switch (colIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                return bi.getType();
            case 2:
                return bi.getFieldName();
            case 3:
                return bi.getUnit();
            case 4:
                return bi.getValue();
            case 5:
                return bi.isCreateNew();
          
            default:
                return null;
        }

    }

    /**
     * Handles the two popup commands; both need at least one selected table row and hand the
     * selection to the shared StatusDialog with a mode key.
     */
    private final ActionListener actionHandler = (ActionEvent ae) -> {
        if (ae.getActionCommand() == null) {
            return;
        }
        if (this.table.getSelectedRow() < 0) {
            DialogUtils.showError(cellReader, "Please Select a row first");
            return;
        }
        switch (ae.getActionCommand().trim()) {

            // Unit replacement applies only to items; a single non-item in the selection (type
            // compared ignoring case) cancels the whole action.
            case "Replace Unit": {
                Vector v = this.table.getSelectedRows();
                for (Iterator iterator = v.iterator(); iterator.hasNext();) {
                    CacheEntry cacheEntry = (CacheEntry) iterator.next();
                    if (!"Item".equalsIgnoreCase(cacheEntry.getType())) {
                        DialogUtils.showError(null, "Only items are allowed!");
                        return;
                    }
                }
                StatusDialog iD = StatusDialog.getInstance();
                iD.configure("replacePurUnit");
                iD.setSelection(v);
            }
            break;
            // All selected rows must share the first row's type, compared with case; that type is
            // passed on as the field name.
            case "Replace Field": {
                Vector vx = this.table.getSelectedRows();
                String idName = ((CacheEntry) vx.get(0)).getType();
                for (Iterator iterator = vx.iterator(); iterator.hasNext();) {
                    CacheEntry cacheEntry = (CacheEntry) iterator.next();
                    if (!idName.equals(cacheEntry.getType())) {
                        DialogUtils.showError(null, "Only same types are allowed!");
                        return;
                    }
                }

                StatusDialog iAD = StatusDialog.getInstance();
                iAD.setSelection(vx);
                iAD.setFieldName(idName);
                iAD.configure("replacePurField");

            }
            break;

        }

    };

    /**
     * The incoming value is ignored: an edit in Create New flips the entry's flag, but only when
     * its type is not Tax-1, Tax-2, Book, Shelf or Agent, so those rows can only be resolved with
     * a replacement. The view column is converted to the model index first, so the check still
     * finds Create New if the columns are reordered.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int colIndex) {
        int crrColumn = table.getTable().convertColumnIndexToModel(colIndex);
        CacheEntry bi = entries.elementAt(rowIndex);
        if (crrColumn == 5) {
            if ((!StringUtils.contains(bi.getType(),
                    new String[]{"Tax-1", "Tax-2", "Book", "Shelf", "Agent"}))) {
                bi.setCreateNew(!bi.isCreateNew());
            }
        }

    }

    @Override
    public void tableMouseClickedAction(MouseEvent evt) {
    }

    /**
     * Fixes the widths of the serial, missing-field and unit columns.
     */
    @Override
    public void setTableAttributes() {
        table.setColumnWidths(0, 45, 45);
        table.setColumnWidths(2, 150, 150);
        table.setColumnWidths(3, 150, 150);

    }

    @Override
    public void refreshTable() {
    }


    @Override
    public String getReportTitle() {
        return "";
    }

    @Override
    public String getParentName() {
        return "";
    }

    @Override
    public void getAddBtnAction() {

    }

    /**
     * Scans the data rows for names absent from the session maps and returns them keyed by name,
     * with their kind (Book, Account, Agent, Item, Type, Style, Shelf, Tax-1 or Tax-2) as the
     * value. A name seen twice keeps one entry, and under two kinds the later put wins, e.g. a
     * name first seen as a Type and then as a Style ends up as Style. On an exception the error is
     * shown, onImportFailure is called, and the names found so far are still returned.
     */
    private Hashtable<String, String>findMissingFields(Sheet objWorkSheet) {
        Hashtable unknowns = new Hashtable();
        try {
            // Row 0 is the header row; each cell's header text decides how the cell in the same
            // column of a data row is checked.
            Row ro = objWorkSheet.getRow(0);
            // col walks row numbers from getStartRow up to but not including getEndRow; e.g. start
            // 0 and end 5 checks rows 1 to 4, because row 0 is skipped below.
            for (int col = cellReader.getStartRow(); col < cellReader.getEndRow(); col++) {
                if (col > 0) {                                  //Skip header row
                    Row rowContent = objWorkSheet.getRow(col);
                    // getLastCellNum of the data row bounds the columns, so header columns past a
                    // shorter row's last cell are not checked.
                    for (int i = 0; i < rowContent.getLastCellNum(); i++) {
                        String colName = cellReader.getCellText(ro, i, false);
                        // Headers match getColumnHeaders by index and ignore case; a header not in
                        // that list is passed over.
                        if (colName.equalsIgnoreCase(getColumnHeaders()[2])) {
                            // Purchase Book names are checked against the session's bank map;
                            // unlike the Agent, Shelf and tax columns, there is no blank check
                            // here.
                            boolean fl = session.getBanksByName().containsKey(cellReader.getCellText(rowContent, i, false));
                            if (!fl) {
                                String krp = cellReader.getCellText(rowContent, i, false);
                                String ledRefId = "Book";
                                long accId = 0;
                                LookupUtils.getTypeCode(ledRefId);
                                if (accId == 0) {
                                    unknowns.put(cellReader.getCellText(rowContent, i, false), "Book");
                                }
                            }
                            //Check Account Field
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[3])) {
                            // Account names are also checked against the bank map.
                            boolean fl = session.getBanksByName().containsKey(cellReader.getCellText(rowContent, i, false));
                            if (!fl) {
                                String agtSheet = cellReader.getCellText(rowContent, i, false);
                                long agtRefAcc = 0;
                                LookupUtils.getTypeCode("Account");
                                if (agtRefAcc == 0) {
                                    unknowns.put(cellReader.getCellText(rowContent, i, false), "Account");
                                }
                            }
                            //Check Agent Field
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[4])) {
                            // Blank agent cells are skipped.
                            String grAgt = cellReader.getCellText(rowContent, i, false);
                            if (grAgt.trim().length() > 0) {
                                boolean fl = session.getBanksByName().containsKey(cellReader.getCellText(rowContent, i, false));
                                if (!fl) {
                                    String agtSheet = cellReader.getCellText(rowContent, i, false);
                                    String agtRef = "Agent";
                                    long agtRefAcc = 0;
                                    LookupUtils.getTypeCode(agtRef);
                                    if (agtRefAcc == 0) {
                                        unknowns.put(cellReader.getCellText(rowContent, i, false), "Agent");
                                    }
                                }
                            }
                            // Check Item
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[10])) { //ItemName
                            // Item names are checked against the job map, the same map
                            // importSheetRows uses to resolve items.
                            boolean fl = session.getJobMap().containsKey(cellReader.getCellText(rowContent, i, false));
                            if (!fl) {
                                String itemName = cellReader.getCellText(rowContent, i, false);
                                long itemId = 0;
                                LookupUtils.getTypeCode("Item");
                                if (itemId == 0) {
                                    unknowns.put(cellReader.getCellText(rowContent, i, false), "Item");
                                }
                            } 
                            // Check ItemType
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[11])) { //ItemType
                            // Type names are checked against the session's types map.
                            boolean fl = session.getTypesByName().containsKey(cellReader.getCellText(rowContent, i, false));
                            if (!fl) {
                                String itemType = cellReader.getCellText(rowContent, i, false);
                                long itemTypeId = 0;
                                LookupUtils.getTypeCode("Type");
                                if (itemTypeId == 0) {
                                    unknowns.put(cellReader.getCellText(rowContent, i, false), "Type");
                                }
                            }
                              // Check ItemStyle
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[12])) { //ItemStyle
                            // Style names are checked against the session's styles map.
                            boolean fl = session.getStylesByName().containsKey(cellReader.getCellText(rowContent, i, false));
                            if (!fl) {
                                String itemStyle = cellReader.getCellText(rowContent, i, false);
                                long itemStyleId = 0;
                                LookupUtils.getTypeCode("Style");
                                if (itemStyleId == 0) {
                                    unknowns.put(cellReader.getCellText(rowContent, i, false), "Style");
                                }
                            }
                              // Check Shelf
                        }else  if (colName.equalsIgnoreCase(getColumnHeaders()[17])) { //Shelf
                            // Blank shelf cells are skipped; other names are checked against the
                            // cf map.
                            String shelf = cellReader.getCellText(rowContent, i, false);
                            if (shelf.trim().length() > 0) {
                                boolean fl = session.getCfByName().containsKey(cellReader.getCellText(rowContent, i, false));
                                if (!fl) {
                                    String shelfName = cellReader.getCellText(rowContent, i, false);
                                    long shelfID = 0;
                                    LookupUtils.getTypeCode("Shelf");
                                    if (shelfID == 0) {
                                        unknowns.put(cellReader.getCellText(rowContent, i, false), "Shelf");
                                    }
                                }
                            }
                        }else  if (colName.equalsIgnoreCase(getColumnHeaders()[18])) { //Tax1
                            // Both tax columns skip blank cells and look the code up in the
                            // details-by-code map.
                            String tax1 = cellReader.getCellText(rowContent, i, false);
                            if (tax1.trim().length() > 0) {
                                boolean fl = session.getDetailsByCode().containsKey(cellReader.getCellText(rowContent, i, false));
                                if (!fl) {
                                    String tax1Name = cellReader.getCellText(rowContent, i, false);
                                    long tax1Id = 0;
                                    LookupUtils.getTypeCode("Tax-1");
                                    if (tax1Id == 0) {
                                        unknowns.put(cellReader.getCellText(rowContent, i, false), "Tax-1");
                                    }
                                }
                            }
                        }else  if (colName.equalsIgnoreCase(getColumnHeaders()[19])) { //Tax2
                            String tax1 = cellReader.getCellText(rowContent, i, false);
                            if (tax1.trim().length() > 0) {
                                boolean fl = session.getDetailsByCode().containsKey(cellReader.getCellText(rowContent, i, false));
                                if (!fl) {
                                    String tax1Name = cellReader.getCellText(rowContent, i, false);
                                    long tax1Id = 0;
                                    LookupUtils.getTypeCode("Tax-2");
                                    if (tax1Id == 0) {
                                        unknowns.put(cellReader.getCellText(rowContent, i, false), "Tax-2");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            // A NumberFormatException is reported as a sheet-number problem, and any other
            // exception as an unsupported format.
            e.printStackTrace();
            DialogUtils.showError(cellReader,"Please Enter Valid Sheet No.\n"+e);
            cellReader.onImportFailure();
        } catch (Exception ex) {
            DialogUtils.showError(cellReader,"Format not supported");
            Exceptions.printStackTrace(ex);
            cellReader.onImportFailure();
        }
        return unknowns;
    }
    
    /**
     * Parses each data row into a voucher header and one line item, groups the rows into vouchers,
     * fills defaults, recalculates and validates each voucher, and queues all of them in one
     * request. Returns part-way on a null date, an unknown account, an unknown state or an invalid
     * voucher, in each case before anything is queued.
     */
    private void importSheetRows(Sheet objWorkSheet) {
        try {
            Row ro = objWorkSheet.getRow(0);
            Vector imReqs = new Vector();
            Hashtable ledgers = new Hashtable();
             
            // Same row range and header skip as findMissingFields.
            for (int col = cellReader.getStartRow(); col < cellReader.getEndRow(); col++) {                //First Row are head
                if (col > 0) {
                    Row rowContent = objWorkSheet.getRow(col);
                    // tempId collects the grouping key from Date, Inv No, Purchase Book and
                    // Account, in the order their columns appear; e.g. invoice 7, book id 12 and
                    // ledger id 40 give a key ending in #7#12#40.
                    String tempId = "";
                    // ig holds this row's voucher header and bi its single line item; ig is kept
                    // only if this row starts a new group.
                    ItemGroup2 ig =  new ItemGroup2();
                    InvoiceItem bi = new InvoiceItem();
                    
                    for (int i = 0; i < rowContent.getLastCellNum(); i++) {
                        String colName = cellReader.getCellText(ro, i, false);
                        if (colName.equalsIgnoreCase(getColumnHeaders()[0])) {                    // Date
                            ig.setDate((DateFormatter.toSqlDate(cellReader.getCellValue( rowContent, i))));
                            // A date that converts to null ends the whole import at once, with
                            // nothing queued and neither success nor failure reported.
                            if (ig.getDate() == null) {
                                return;
                            }
                            tempId += ig.getDate().toString();
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[1])) {            //InvNo
                            ig.setInvoiceNo(cellReader.getCellText(rowContent, i, false));
                            tempId += "#" + ig.getInvoiceNo();
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[2])) {            //PurBook
                            java.util.Map accs = session.getBanksByName();
                            Account acc = (Account) accs.get(cellReader.getCellText(rowContent, i, false));
                            // An unknown book name gets book id 0.
                            if (acc == null) {
                                cellReader.getCellText(rowContent, i, false);
                                String ledRefId = "Book";
                                LookupUtils.getTypeCode(ledRefId);
                                ig.setBookId(0L);
                            } else {
                                ig.setBookId(acc.getId());
                            }
                            tempId += "#" + ig.getBookId();
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[3])) {            //Account
                            // The vendor is resolved with ItemFilter.getAccountByName, not with
                            // the bank map used for the book and the agent.
                            Account vendor  = ItemFilter.getAccountByName( cellReader.getCellText(rowContent, i, false));
                            // An unknown account name shows an error and ends the import before
                            // anything is queued.
                            if (vendor == null) {
                                cellReader.getCellText(rowContent, i, false);
                                String agtRef = "Account";
                                long agtRefAcc = 0;
                                LookupUtils.getTypeCode(agtRef);
                                ig.setLedgerId(0L);
                                if (agtRefAcc <= 0) {
                                    DialogUtils.showError(cellReader, cellReader.getCellText(rowContent, i, false) + " <> Account not found");
                                    return;
                                } else {
                                    ig.getDetails().setPlaceOfSupply((((Account) session.getAccountsById().get(0L)).getStateCode()));
                                }
                            } else {
                                ig.setLedgerId(vendor.getId());
                                // The vendor's state code becomes the default place of supply; a
                                // Place of Supply cell later in the row can replace it.
                                ig.getDetails().setPlaceOfSupply(vendor.getStateCode());
                            }
                            tempId += "#" + ig.getLedgerId();
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[4])) {            //Agent // Agent Name
                            String agt = cellReader.getCellText(rowContent, i, false);
                            // Blank or unknown agent names give agent id 0.
                            if (agt.trim().length() > 0) {
                                java.util.Map accs = session.getBanksByName();
                                Account acc = (Account) accs.get(cellReader.getCellText(rowContent, i, false));
                                if (acc == null) {
                                    cellReader.getCellText(rowContent, i, false);
                                    String agtRef = "Agent";
                                    LookupUtils.getTypeCode(agtRef);
                                    ig.setAgentId(0L);
                                } else {
                                    ig.setAgentId(acc.getId());
                                }
                            } else {
                                ig.setAgentId(0L);
                            }
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[5])) {           //Ch.no
                            ig.setChallanNo(cellReader.getCellText(rowContent, i, false));
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[6])) {           //Remarks
                            ig.setRemarks(cellReader.getCellText(rowContent, i, false));
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[7])) {           //D-Mode
                            ig.getDetails().setDeliveryMode(cellReader.getCellText(rowContent, i, false));
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[8])) {           //Gr. No
                            ig.getDetails().setGrNo(cellReader.getCellText(rowContent, i, false));
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[9])) {           //Gr. Date
                            String grDate = cellReader.getCellText(rowContent, i, false);
                            // A blank GR date stores null rather than attempting a conversion.
                            if (grDate.trim().length() > 0) {
                                ig.getDetails().setGrDate(DateFormatter.toSqlDate(cellReader.getCellValue(rowContent, i)));
                            } else {
                                ig.getDetails().setGrDate((Date) null);
                            }
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[10])) {       //Item Name
                            // An unknown item gets id 0 and the price of the item stored under id
                            // 0. Whichever of Item Name and Rate comes later in the sheet sets the
                            // final rate.
                            java.util.Map items = session.getJobMap();
                            ItemMaster itm = (ItemMaster) items.get(cellReader.getCellText(rowContent, i, false));
                            if (itm == null) {
                                cellReader.getCellText(rowContent, i, false);
                                String ledRefrId = "Item";
                                LookupUtils.getTypeCode(ledRefrId);
                                bi.setItemId(0L);
                                bi.setRate(((ItemMaster) session.getVoucherItemsById().get(0L)).getPrice());
                            } else {
                                bi.setItemId(itm.getId());
                                bi.setRate(itm.getPrice());
                            }
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[11])) {           //Type          
                            java.util.Map types = session.getTypesByName();
                                Category typ = (Category) types.get(cellReader.getCellText(rowContent, i, false));
                                if (typ == null) {
                                    cellReader.getCellText(rowContent, i, false);
                                    String ledRefrId = "Type";
                                    LookupUtils.getTypeCode(ledRefrId);
                                    bi.setTypeId(0L);
                                } else {
                                    bi.setTypeId( typ.getId());
                                }
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[12])) {           //Style
                            java.util.Map styles = session.getStylesByName();
                                ItemGroupRecord style = (ItemGroupRecord) styles.get(cellReader.getCellText(rowContent, i, false));
                                if (style == null) {
                                    cellReader.getCellText(rowContent, i, false);
                                    String ledRefrId = "Style";
                                    LookupUtils.getTypeCode(ledRefrId);
                                    bi.setStyleId(0L);
                                } else {
                                    bi.setStyleId(style.getId());
                                }
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[13])) {          //Qty
                            // Commas are stripped before parsing, e.g. "1,250.50" becomes
                            // "1250.50"; Rate, Amount, the tax amounts and MRP do the same.
                            String mrp = cellReader.getCellText(rowContent, i, true).replace(",", "");
                            BigDecimal qQty = DateFormatter.parseAmount(mrp);
                            bi.setQty(AdcNumberFormatter.getDefault().setAmount(qQty));
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[14])) {          //Rate
                            String mrp = cellReader.getCellText(rowContent, i, true).replace(",", "");
                            BigDecimal qRate = DateFormatter.parseAmount(mrp);
                            bi.setRate(AdcNumberFormatter.getDefault().setAmount(qRate));
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[15])) {          //Amount
                            String mrp = cellReader.getCellText(rowContent, i, true).replace(",", "");
                            BigDecimal qRate = DateFormatter.parseAmount(mrp);
                            bi.setAmount(AdcNumberFormatter.getDefault().setAmount(qRate));
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[16])) {          //Tran Remarks
                            bi.setRemarks(cellReader.getCellText(rowContent, i, false));
                        }
                        else if (colName.equalsIgnoreCase(getColumnHeaders()[17])) {             //Shelf
                            java.util.Map shelves = session.getCfByName();
                            Shelf shelf = (Shelf) shelves.get(cellReader.getCellText(rowContent, i, false));
                            if (shelf == null) {
                                cellReader.getCellText(rowContent, i, false);
                                String ledRefrId = "Shelf";
                                LookupUtils.getTypeCode(ledRefrId);
                                bi.setShelfId(0L);
                            } else {
                                bi.setShelfId(shelf.getId());
                            }
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[18])) {          //Tax1
                            // A blank tax cell sets nothing, and a code not in the details map
                            // gives id 0. With tax on the voucher the id goes to the header,
                            // otherwise to the line item.
                            String tax1 = cellReader.getCellText(rowContent, i, false);
                            if (tax1.trim().length() > 0) {
                                java.util.Map taxs = session.getDetailsByCode();
                                AccountAssignment tax = (AccountAssignment) taxs.get(cellReader.getCellText(rowContent, i, false));
                                long tax1RefId = 0;
                                if (tax == null) {
                                    cellReader.getCellText(rowContent, i, false);
                                    String ledRefrId = "Tax-1";
                                    LookupUtils.getTypeCode(ledRefrId);
                                } else {
                                    tax1RefId = tax.getId();
                                }
                                if (FileCrypto.isTaxOnVoucher()) {
                                    ig.setTax1Id(tax1RefId);
                                } else {
                                    bi.setTax1Id(tax1RefId);
                                }
                            }
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[19])) {          //Tax2
                            String tax1 = cellReader.getCellText(rowContent, i, false);
                            if (tax1.trim().length() > 0) {
                                java.util.Map taxs = session.getDetailsByCode();
                                AccountAssignment tax = (AccountAssignment) taxs.get(cellReader.getCellText(rowContent, i, false));
                                long tax1RefId = 0;
                                if (tax == null) {
                                    cellReader.getCellText(rowContent, i, false);
                                    String ledRefrId = "Tax-2";
                                    LookupUtils.getTypeCode(ledRefrId);
                                } else {
                                    tax1RefId = tax.getId();
                                }
                                if (FileCrypto.isTaxOnVoucher()) {
                                    ig.setTax2Id(tax1RefId);
                                } else {
                                    bi.setTax2Id(tax1RefId);
                                }
                            }
                        }
                        else if (colName.equalsIgnoreCase(getColumnHeaders()[20])) {        //Tax1 Amount
                            // Tax amounts follow the same voucher-or-item choice as the tax ids.
                            if (FileCrypto.isTaxOnVoucher()) {
                                String mrp = cellReader.getCellText(rowContent, i, true).replace(",", "");
                                BigDecimal tax1Pr = DateFormatter.parseAmount(mrp);
                                ig.setTax1Amount(AdcNumberFormatter.getDefault().setAmount(tax1Pr));
                            } else {
                                String mrp = cellReader.getCellText(rowContent, i, true).replace(",", "");
                                BigDecimal tax1Pr = DateFormatter.parseAmount(mrp);
                                bi.setTax1Amount(AdcNumberFormatter.getDefault().setAmount(tax1Pr));
                            }
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[21])) {        //Tax2 Amount
                            if (FileCrypto.isTaxOnVoucher()) {
                                String mrp = cellReader.getCellText(rowContent, i, true).replace(",", "");
                                BigDecimal tax1Pr = DateFormatter.parseAmount(mrp);
                                ig.setTax2Amount(AdcNumberFormatter.getDefault().setAmount(tax1Pr));
                            } else {
                                String mrp = cellReader.getCellText(rowContent, i, true).replace(",", "");
                                BigDecimal tax1Pr = DateFormatter.parseAmount(mrp);
                                bi.setTax2Amount(AdcNumberFormatter.getDefault().setAmount(tax1Pr));
                            }
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[22])) {        //MRP
                            String mrp = cellReader.getCellText(rowContent, i, true).replace(",", "");
                            BigDecimal tax1Pr = DateFormatter.parseAmount(mrp);
                            bi.setMrp(AdcNumberFormatter.getDefault().setAmount(tax1Pr));
                        }else if (colName.equalsIgnoreCase(getColumnHeaders()[23])) {        // Place of supply
                            // A named state must exist or the import stops with an error. A blank
                            // cell uses the state code of the account under the ledger id that the
                            // Account column has already set on this row.
                            String pos = cellReader.getCellText(rowContent, i, false);
                            if (pos != null && !pos.isEmpty()) {
                                    RegionItem state = session.findStateByName(pos);
                                    if (state == null) {
                                        DialogUtils.showError(cellReader, pos + " State not found");
                                        return;
                                    }
                                    ig.getDetails().setPlaceOfSupply(state.getStateCode());
                                } else {
                                    Account agent = ((Account) session.getAccountsById().get(ig.getLedgerId()));
                                    ig.getDetails().setPlaceOfSupply(agent.getStateCode());
                                }
                        } else if (colName.equalsIgnoreCase(getColumnHeaders()[24])) {        // Packs
                            // Packs is parsed like an amount and truncated to a whole number by
                            // longValue, e.g. "2.5" becomes 2.
                            String packs = cellReader.getCellText(rowContent, i, false);
                            BigDecimal pk = DateFormatter.parseAmount(packs.replace(",", ""));
                            bi.setPacks(pk.longValue());
                        }
                    }
                    // With tax kept on items, each line takes its tax rates from the tax
                    // assignment matched by ledger, item, rate and quantity; calculateItem then
                    // runs whether or not a match was found.
                    if (!FileCrypto.isTaxOnVoucher()) {
                        ComponentUtils ut = ComponentUtils.getInstance();
                        Account ledger = ((Account) session.getAccountsById().get(ig.getLedgerId()));
                        ItemMaster itm = ((ItemMaster) session.getVoucherItemsById().get(bi.getItemId()));
                        TaxAssignment tbatr = ut.findTaxAssignment( ledger, itm, bi.getRate(), bi.getQty(), 2);
                        if (tbatr != null) {
                            TaxResult tx = ComponentUtils.getInstance().resolveTax(tbatr, bi.getTaxableValue());
                            ut.applyTax(bi, tx.getTax1Rate(), tx.getTax2Rate());
                        }
                        ComponentUtils.getInstance().calculateItem(bi);
                    }
                    // Rows with the same key join one voucher: the first row's header is kept and
                    // later rows only add their line item, so header fields such as remarks or
                    // agent on later rows are dropped.
                    ItemGroup2 igNew = (ItemGroup2) ledgers.get(tempId);
                    if (igNew == null) {
                        igNew = ig;
                        Vector entries = new Vector();
                        entries.add(bi);
                        igNew.setItems(entries);
                    } else {
                        Vector entries = igNew.getItems();
                        entries.add(bi);
                        igNew.setItems(entries);
                    }
                    ledgers.put(tempId, igNew);
                }
            }
            
            // Iteration follows Hashtable order, not sheet order, so vouchers are recalculated and
            // validated in no fixed sequence.
            Set coll = ledgers.entrySet();
            for (Iterator i = coll.iterator(); i.hasNext();) {
                Map.Entry mp = (Map.Entry) i.next();//Get Voucher
                ItemGroup2 vou = (ItemGroup2) mp.getValue();
                // Null tax amounts and MRP, on the voucher and on each line, are set to zero
                // before recalculation and validation.
                if(vou.getTax2Amount()==null ){
                    vou.setTax2Amount(BigDecimal.ZERO);
                }
                if(vou.getTax1Amount()==null ){
                    vou.setTax1Amount(BigDecimal.ZERO);
                }
                for (int j=0; j < vou.getItems().size();j++) {
                    InvoiceItem bi = (InvoiceItem) vou.getItems().elementAt(j);
                    if(bi.getTax2Amount()==null){
                        bi.setTax2Amount(BigDecimal.ZERO);
                    }
                    if(bi.getTax1Amount()==null){
                        bi.setTax1Amount(BigDecimal.ZERO);
                    }
                    if(bi.getMrp()==null){
                        bi.setMrp(BigDecimal.ZERO);
                    }
                }
                if(FileCrypto.isTaxOnVoucher()){
                    ItemFilter.getInstance().recalculate(vou);
                }else{
                    ItemFilter.getInstance().recalculate(vou);
                }
                // Every voucher is stamped with the current user's id.
                vou.setUserId(FileCrypto.getUser().getId());
                // The first voucher that fails validation stops the import with its invoice number
                // and date; the request is queued only after the loop, so no voucher from the
                // sheet is sent.
                boolean isFine = DataValidator.validatePurchase(vou);
                if (isFine) {
                    imReqs.add(vou);
                } else {
                    DialogUtils.showError(cellReader,"Please Enter Valid Values for Inv No.\n" + vou.getInvoiceNo() + " Dtd.: " + vou.getDate());
                    return;
                }                
            }
            // All valid vouchers go in one IMPORT_PUR request; a sheet with no data rows queues
            // nothing but still reports success.
            if (imReqs.size() > 0) {
                ImportRequest request = new ImportRequest();
                request.setModuleName("FIN");
                request.setActionKey("IMPORT_PUR");
                request.setItems(imReqs);
                session.queueRequest(request);
            }
            cellReader.onImportSuccess();
            
        } catch (NumberFormatException e) {
            e.printStackTrace();
            DialogUtils.showError(cellReader,"Please Enter Valid Sheet No.\n"+e);
            cellReader.onImportFailure();
        } catch (Exception ex) {
            DialogUtils.showError(cellReader,"Format not supported");
            Exceptions.printStackTrace(ex);
            cellReader.onImportFailure();
        }
        // Reached after success or a caught exception; the early returns above leave before this
        // dispose.
        dispose();
    }

    /**
     * Entry point for a sheet: unknown names open this dialog so the user can resolve them,
     * otherwise the rows are imported at once. If the scan hits an exception it reports the
     * failure itself and returns the names found so far, so an empty result still leads on to
     * importSheetRows.
     */
    public final void loadSheet(Sheet objWorkSheet) {
        try {
            Hashtable unknowns = findMissingFields(objWorkSheet);
            if (!unknowns.isEmpty()) {
                this.setVisible(true);
                createSelectionList(unknowns);
            }else{
                importSheetRows(objWorkSheet);
            }
        } catch (NumberFormatException e) {
            Exceptions.printStackTrace(e);
            DialogUtils.showError(cellReader,"Please Enter Valid Sheet No.\n"+e);
            cellReader.onImportFailure();
        } catch (Exception ex) {
            DialogUtils.showError(cellReader,"Format not supported");
            Exceptions.printStackTrace(ex);
            cellReader.onImportFailure();
        }
    }
    

    /**
     * Turns each unknown name into a table row, appended after any existing rows. The row gets the
     * kind as its type, the name as the missing field, Pcs as the unit for items and an empty
     * replacement. Rows are then sorted by type name with case, e.g. Account before Book before
     * Item, and handed to the table.
     */
    private void createSelectionList(Hashtable unknowns) {
        if (entries == null) {
            entries = new Vector();
        }
        Set<Map.Entry<String, String>> coll = unknowns.entrySet();
        for (Map.Entry<String, String> mp : coll) {
            CacheEntry fu = new CacheEntry();
            fu.setType(mp.getValue());
            fu.setFieldName(mp.getKey());
            fu.setUnit("Item".equalsIgnoreCase(mp.getValue()) ? "Pcs" : "");
            fu.setValue("");
            entries.add(fu);
        }

        Collections.sort(entries, (p1, p2) -> {
            String s1 = p1.getType();
            String s2 = p2.getType();
            return s1.compareTo(s2);
        });
        table.setRows(entries);
    }
    
    
   

    /**
     * Sends created types or styles as one IMPORT_TYPE request, where styleToo picks form id 1017
     * for styles and 1016 for types. An empty vector sends nothing, though the size is printed
     * either way.
     */
    private static void sendImportEntries(Vector left, boolean styleToo) {
        System.out.println("Left Entries : " + left.size());
        if (!left.isEmpty()) {
            ImportRequest request = new ImportRequest();
            request.setItems(left);
            request.setActionKey("IMPORT_TYPE");
            if(styleToo){
                request.setFormId(1017L);
            }else{
                request.setFormId(1016L);
            }
            request.setModuleName("FIN");
            ClientSession.getInstance().queueRequest(request);
        }
    }
    
    /**
     * Expected header texts for the purchase sheet. findMissingFields and importSheetRows refer to
     * them by index, so reordering this list changes which header each branch handles. A new array
     * is built on every call, and both scans call it for each header comparison.
     */
    public static String[] getColumnHeaders(){
         return new String[]{
                                    "Date",
                                    "Inv No",
                                    "Purchase Book",
                                    "Account",
                                    "Agent",
                                    "Challan No",
                                    "Remarks",
                                    "D-Mode",
                                    "Gr. No",
                                    "Gr. Date",
                                    "Item Name",
                                    "Type",
                                    "Style",
                                    "Qty",
                                    "Rate",
                                    "Amount",
                                    "Tran Remarks",
                                    "Shelf",
                                    "Tax1",
                                    "Tax2",
                                    "Tax1-Amount",
                                    "Tax2-Amount",
                                    "Mrp",
                                    "Place of Supply",
                                    "Packs"};
    }

    /**
     * For the Import Purchase instance (matched ignoring case), returns true for ten headers:
     * Date, Inv No, Purchase Book, Account, Item Name, Type, Style, Qty, Rate and Amount; any
     * other column or instance gives false.
     */
    @Override
    public final boolean isImportColumn(String col,String instance) {
        if(instance.equalsIgnoreCase("Import Purchase") && (col.equalsIgnoreCase("Purchase Book")
                || col.equalsIgnoreCase("Account")
                || col.equalsIgnoreCase("Item Name") 
                || col.equalsIgnoreCase("Type") 
                || col.equalsIgnoreCase("Style")
                || col.equalsIgnoreCase("Qty")
                || col.equalsIgnoreCase("Rate")
                ||  col.equalsIgnoreCase("Amount")
                || col.equalsIgnoreCase("Date")
                || col.equalsIgnoreCase("Inv No"))){
            return true;
        }
        return false;
    }
   
    /**
     * Builds the titled panel with the table above Submit and Cancel; Submit runs
     * createMissingData and Cancel asks before closing, the same actions as Ctrl+S and Ctrl+W.
     */
    private void initComponents() {

        contentPanel = new javax.swing.JPanel();
        table = new ExecutableTable();
        submitButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The border title text comes from the resource bundle, in bold blue 14-point Tahoma.
        contentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, NbBundle.getMessage(ImportPurchaseDialog.class, "CreatePurFromExcel.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        table.setPreferredSize(new java.awt.Dimension(6020, 100));

        submitButton.setText(NbBundle.getMessage(ImportPurchaseDialog.class, "CreatePurFromExcel.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(e -> createMissingData());

        cancelButton.setText(NbBundle.getMessage(ImportPurchaseDialog.class, "CreatePurFromExcel.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(e -> confirmClose());

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGap(0, 437, Short.MAX_VALUE)
                        .addComponent(submitButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton))
                    .addComponent(table, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton))
        ));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JButton submitButton;
    private ExecutableTable table;
}
