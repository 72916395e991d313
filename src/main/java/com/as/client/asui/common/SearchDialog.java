/*
 * Shows a modal pick list of items, accounts, tables, sale books, taxes, agents or contacts in a
 * ColumnRefresher table stacked above an on-screen keypad. The dialog is itself the table's
 * CompareListener: the table asks it for headers, visible column count, column classes and cell
 * values, each chosen by the current searchType string. setSearchType stores that string, sets the
 * title and calls loadRows, which fills the shared results vector from session and cache lookups
 * and hands it to the table; refreshTable repeats the load. setAllowedCodes has to come before
 * setSearchType for its filter to shape the first load, and setupKeyPad adds whichever keyboard
 * the preferences name.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;
import com.as.common.AccountAssignment;
import com.as.common.ItemUnit;
import com.as.common.messages.Account;
import com.as.common.messages.AccountItem;
import com.as.common.branch.Branch;
import com.as.common.messages.ConfigRequestMessage;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.interfaces.cellRenderer.CellRendererType;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public final class SearchDialog extends JDialog implements com.as.interfaces.UiFiles.CompareListener {

    /**
     * Session supplying the parent frame, the settings formatter, and the item, group, ledger and
     * price lookups used while building rows.
     */
    private ClientSession appContext;
    /**
     * Rows for the table; their element type depends on searchType (ItemMaster, Account,
     * ContactMessage or AccountAssignment), and getValueAt casts by that same rule, so the two
     * must stay in step.
     */
    private Vector results;
    /**
     * Settings object from the session, used to format tax rates and to pass item quantities
     * through taxAmountByCode with a unit code.
     */
    private DateFormatter calculator;
    /**
     * Group id filter for SEARCH_ITEM loads; 0 lets items of every group through.
     */
    private long filterId = 0;
    /**
     * Item names allowed in KOT item searches, matched against getName; null lists every item.
     */
    private ArrayList<String> allowedCodes;
    /**
     * Only one of the two keypads is created, by setupKeyPad, according to the Keyboard
     * preference.
     */
    private NumericKeyPad numericKeyPad;
    private QwertyKeyPad qwertyKeyPad;
    /**
     * Chooses data source, title, headers and cell mapping; it is compared after trim everywhere
     * except the first branch of loadRows, which compares it untrimmed.
     */
    private String searchType;
    private JPanel keyPadPanel;
    private ColumnRefresher resultTable;

    public SearchDialog(ClientSession appContext) {
        super(appContext.getMainFrame());
        this.appContext = appContext;
        // The settings object is fetched once here, so later changes to the session's settings
        // object are not seen by this dialog.
        this.calculator = this.appContext.getSettingsObject();
        this.resultTable = new ColumnRefresher();
        this.keyPadPanel = new JPanel();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
        setPreferredSize(new Dimension(800, 470));

        // Temporary layout giving the still-empty keypad panel a 714 by 205 preferred area;
        // setupKeyPad later replaces it with a FlowLayout.
        GroupLayout keyPadPanelLayout = new GroupLayout(keyPadPanel);
        keyPadPanel.setLayout(keyPadPanelLayout);
        keyPadPanelLayout.setHorizontalGroup(
                keyPadPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 714, Short.MAX_VALUE)
        );
        keyPadPanelLayout.setVerticalGroup(
                keyPadPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 205, Short.MAX_VALUE)
        );

        // Table above keypad: the table stretches vertically from a 163 preferred height, while
        // the keypad stays fixed at its preferred height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(resultTable, 0, 0, Short.MAX_VALUE)
                .addComponent(keyPadPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(resultTable, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(keyPadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        pack();
        // From here the table calls back into the overridden CompareListener methods below for its
        // columns and cells.
        resultTable.setListener(this);
        setTitle("Search Dialog");
        // Packs again after the title is set so the dialog is sized with the final title in place.
        pack();
    }

    public final void setAllowedCodes(ArrayList<String> allowedCodes) {
        this.allowedCodes = allowedCodes;
    }

    /**
     * Reads the Keyboard preference with KeyPad as default; only a case-insensitive match of
     * Qwerty picks the QwertyKeyPad, any other value gives the NumericKeyPad, and both are bound
     * to the result table and this dialog.
     */
    public final void setupKeyPad() {
        if ("Qwerty".equalsIgnoreCase(com.as.common.utils.AppPreferences.getInstance().getString("Keyboard", "KeyPad"))) {
            qwertyKeyPad = new QwertyKeyPad(resultTable, this);
            keyPadPanel.add(qwertyKeyPad);
            // Swapping in FlowLayout drops the placeholder GroupLayout so the added keypad is laid
            // out at its own preferred size.
            keyPadPanel.setLayout(new FlowLayout());
        } else {
            numericKeyPad = new NumericKeyPad(resultTable, this);
            keyPadPanel.add(numericKeyPad);
            keyPadPanel.setLayout(new FlowLayout());
        }
        // Repacks so the dialog grows or shrinks to fit the keypad just added.
        this.pack();
    }

    /**
     * Only column 0, the serial number column, is marked for a total.
     */
    @Override
    public final boolean showTotalForColumn(int col) {
        if (col == 0) {
            return true;
        }
        return false;
    }

    /**
     * searchType must already be set, since trim is called on it before any check; an unrecognised
     * type yields null headers.
     */
    @Override
    public final String[] getColumnNames() {
        if (searchType.trim().equals("SEARCH_ITEM") || searchType.trim().equals("SEARCH_ITEM_KOT") || searchType.trim().equals("SEARCH_ITEM_KOT_HOTEL")) {
            return new String[]{"S.No", "Group", "Name", "C/Qty[F/Y]", "MRP"};
        } else if (searchType.trim().equals("SEARCH_LEDGER") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD_HOTEL") || searchType.trim().equals("SEARCH_JOBWORKER")) {
            return new String[]{"S.No", "Account Group", "Account Name"};
        } else if (searchType.trim().equals("SEARCH_TABLE") || searchType.trim().equals("SEARCH_TABLE_HOTEL")) {
            return new String[]{"S.No", "Table"};
        } else if (searchType.trim().equals("SALE_BOOK")) {
            return new String[]{"S.No", "Book"};
        } else if (searchType.trim().equals("Tax-1") || searchType.trim().equals("Tax-2")) {
            return new String[]{"S.No", "Tax", "Effective Rate"};
        } else if (searchType.trim().equals("AGENTS") || searchType.trim().equals("CONTACT_PERSON")) {
            return new String[]{"S.No", "Name"};
        } else {
            return null;
        }
    }

    @Override
    public final Vector getTableRows() {
        return results;
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Item searches report 4 visible columns although they define 5 headers and classes; ledger
     * and tax types report 3, tables, sale books, agents and contacts 2, anything else 0.
     */
    @Override
    public final int getVisibleColumnCount() {
        if (searchType.trim().equals("SEARCH_ITEM") || searchType.trim().equals("SEARCH_ITEM_KOT") || searchType.trim().equals("SEARCH_ITEM_KOT_HOTEL")) {
            return 4;
        } else if (searchType.trim().equals("SEARCH_LEDGER") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD_HOTEL") || searchType.trim().equals("SEARCH_JOBWORKER")) {
            return 3;
        } else if ((searchType.trim().equals("SEARCH_TABLE") || searchType.trim().equals("SEARCH_TABLE_HOTEL")) || searchType.trim().equals("SALE_BOOK")) {
            return 2;
        } else if (searchType != null && (searchType.trim().equals("AGENTS") || searchType.trim().equals("CONTACT_PERSON"))) {
            return 2;
        } else if (searchType != null && (searchType.trim().equals("Tax-1") || searchType.trim().equals("Tax-2"))) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * col must lie within the header count for the current type, since each branch indexes a fixed
     * array; column 0 is always CellRendererType and the numeric columns are BigDecimal.
     */
    @Override
    public final Class getcolumnClass(int col) {
        if (searchType.trim().equals("SEARCH_ITEM") || searchType.trim().equals("SEARCH_ITEM_KOT") || searchType.trim().equals("SEARCH_ITEM_KOT_HOTEL")) {
            return new Class[]{CellRendererType.class, String.class, String.class, BigDecimal.class, BigDecimal.class}[col];
        } else if (searchType.trim().equals("SEARCH_LEDGER") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD_HOTEL") || searchType.trim().equals("SEARCH_JOBWORKER")) {
            return new Class[]{CellRendererType.class, String.class, String.class}[col];
        } else if (searchType.trim().equals("SEARCH_TABLE") || searchType.trim().equals("SEARCH_TABLE_HOTEL") || searchType.trim().equals("SALE_BOOK")) {
            return new Class[]{CellRendererType.class, String.class}[col];
        } else if (searchType.trim().equals("AGENTS") || searchType.trim().equals("CONTACT_PERSON")) {
            return new Class[]{CellRendererType.class, String.class}[col];
        } else if (searchType.trim().equals("Tax-1") || searchType.trim().equals("Tax-2")) {
            return new Class[]{CellRendererType.class, String.class, BigDecimal.class}[col];
        } else {
            return null;
        }
    }

    /**
     * Rows outside results return an empty string instead of throwing; column 0 is the 1-based
     * serial, so row 0 shows 1 and row 9 shows 10.
     */
    @Override
    public final Object getValueAt(int row, int col) {
        if (row >= 0 && row < results.size()) {
            if (searchType.trim().equals("SEARCH_ITEM") || searchType.trim().equals("SEARCH_ITEM_KOT") || searchType.trim().equals("SEARCH_ITEM_KOT_HOTEL")) {
                ItemMaster itemMaster = (ItemMaster) results.elementAt(row);
                // The item's group id is resolved through the ledger reference map and cast to
                // ItemGroup; the lookup must return a group or the name call in column 1 fails.
                ItemGroup group = (ItemGroup) appContext.getLedgerRefsById().get(itemMaster.getGroupId());
                switch (col) {
                    case 0:
                        return row + 1;
                    case 1:
                        return group.getName();
                    case 2:
                        return itemMaster.getName();
                    case 3:
                        return itemMaster.getClosingQuantity();
                    case 4:
                        return itemMaster.getMrp();
                    default:
                        return "";
                }
            } else if (searchType.trim().equals("SEARCH_LEDGER") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD_HOTEL") || searchType.trim().equals("SEARCH_JOBWORKER")) {
                Account account = (Account) results.elementAt(row);
                // Ledger and job-worker rows are Accounts whose group name is resolved the same
                // way as items.
                ItemGroup itemGroup = (ItemGroup) appContext.getLedgerRefsById().get(account.getGroupId());
                switch (col) {
                    case 0:
                        return row + 1;
                    case 1:
                        return itemGroup.getName();
                    case 2:
                        return account.getName();
                    default:
                        return "";
                }
            } else if (searchType.trim().equals("SEARCH_TABLE") || searchType.trim().equals("SEARCH_TABLE_HOTEL") || searchType.trim().equals("SALE_BOOK") || searchType.trim().equals("AGENTS")) {
                Account account1 = (Account) results.elementAt(row);
                switch (col) {
                    case 0:
                        return row + 1;
                    case 1:
                        return account1.getName();
                    default:
                        return "";
                }
            } else if (searchType.trim().equals("CONTACT_PERSON")) {
                com.as.common.messages.ContactMessage account1 = (com.as.common.messages.ContactMessage) results.elementAt(row);
                switch (col) {
                    case 0:
                        return row + 1;
                    case 1:
                        return account1.getName();
                    default:
                        return "";
                }
            } else if (searchType != null && (searchType.trim().equals("Tax-1") || searchType.trim().equals("Tax-2"))) {
                AccountAssignment list = (AccountAssignment) results.elementAt(row);
                switch (col) {
                    case 0:
                        return row + 1;
                    case 1:
                        return list.getName();
                    case 2:
                        // The tax rate is returned already formatted by the settings object, as an
                        // absolute amount.
                        return calculator.formatAmountAbs(list.getRate());
                    default:
                        return "";
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Empty because isCellEditable returns false for every cell, so edits never reach here.
     */
    @Override
    public final void setValueAt(Object value, int row, int col) {
    }

    @Override
    public final String getReportTitle() {
        return null;
    }

    @Override
    public final void refreshTable() {
        // Rebuilds results from the current sources for the current searchType.
        loadRows();
    }

    @Override
    public final void getAddBtnAction() {
    }

    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final void setTableAttributes() {
        // Narrows the serial number column: column 0 gets 45 for both width arguments.
        resultTable.setColumnWidths(0, 45, 45);
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent evt) {
    }

    public final ColumnRefresher getResultTable() {
        return resultTable;
    }

    // Copies an item into a display row with amounts and quantities formatted.
    private ItemMaster buildItemRow(ItemMaster itemMaster) {
        // A fresh ItemMaster is built rather than altering the cached one, so the formatted values
        // never leak back into the session's item list.
        ItemMaster item = new ItemMaster();
        item.setName(itemMaster.getName());
        item.setShortName(itemMaster.getShortName());
        item.setDescription(itemMaster.getDescription());
        item.setCode(itemMaster.getCode());
        item.setComment(itemMaster.getComment());
        BigDecimal mrp = itemMaster.getMrp();
        item.setMrp(AdcNumberFormatter.getDefault().setAmount(mrp));
        // The unit is looked up by unit id in the groups map; its code feeds every quantity call
        // below, so the lookup must return a unit even for unit id 21.
        ItemUnit unit = (ItemUnit) appContext.getGroupsById().get(itemMaster.getUnitId());
        // Unit id 21 keeps the item's own unit name; every other id takes the name from the
        // looked-up unit.
        if (itemMaster.getUnitId() != 21) {
            item.setUnitName(unit.getUnitName());
        } else {
            item.setUnitName(itemMaster.getUnitName());
        }
        item.setUnitId(itemMaster.getUnitId());
        // Minimum order, maximum, reorder, opening and closing quantities all pass through
        // taxAmountByCode with the unit's code.
        item.setMinOrderQuantity(calculator.taxAmountByCode(unit.getCode(), itemMaster.getMinOrderQuantity()));
        item.setGroupId(itemMaster.getGroupId());
        item.setMaxLevel(calculator.taxAmountByCode(unit.getCode(), itemMaster.getMaxLevel()));
        item.setStatus(itemMaster.getStatus());
        // Stock is fetched for this item id with 0 for both remaining arguments.
        item.setStock(ComponentUtils.getInstance().getStock(itemMaster.getId(), 0, 0));
        BigDecimal openingBalance = itemMaster.getOpeningBalance();
        item.setOpeningBalance(AdcNumberFormatter.getDefault().setAmount(openingBalance));
        item.setReorderLevel(calculator.taxAmountByCode(unit.getCode(), itemMaster.getReorderLevel()));
        item.setOpeningQuantity(calculator.taxAmountByCode(unit.getCode(), itemMaster.getOpeningQuantity()));
        BigDecimal wholeSalePrice = itemMaster.getPrice();
        item.setPrice(AdcNumberFormatter.getDefault().setAmount(wholeSalePrice));
        item.setClosingQuantity(calculator.taxAmountByCode(unit.getCode(), itemMaster.getClosingQuantity()));
        item.setCategory(itemMaster.getCategory());
        // Mode code A, after trimming, shows Automatic and any other code shows Manual;
        // getModeCode must not return null here.
        if (itemMaster.getModeCode().trim().equals("A")) {
            item.setModeName("Automatic");
        } else {
            item.setModeName("Manual");
        }
        item.setId(itemMaster.getId());
        // Only business types 5, 10, 11 and 12 collect branch names; all others get an empty
        // string.
        if (appContext.getSettings().getBusinessType() == 5 || appContext.getSettings().getBusinessType() == 10 || appContext.getSettings().getBusinessType() == 11 || appContext.getSettings().getBusinessType() == 12) {
            String PL_Branch = "";
            // Scans every item price entry; each one for this item appends its branch name and a
            // slash, so two matching entries for branches A and B give A/B/.
            for (int i = 0; i < appContext.getItemPrices().size(); i++) {
                ConfigRequestMessage glassDetail = (ConfigRequestMessage) appContext.getItemPrices().elementAt(i);
                if (glassDetail.getItemId() == itemMaster.getId()) {
                    PL_Branch = PL_Branch + ((Branch) ClientCache.getInstance().getBranchesById().get(Long.valueOf(glassDetail.getBranchId()))).getName() + "/";
                }
            }
            // Drops the trailing slash, so A/B/ becomes A/B; with no matches the string stays
            // empty and the empty branch is set.
            if (PL_Branch.length() > 1) {
                item.setBranchNames(PL_Branch.substring(0, PL_Branch.length() - 1));
            } else {
                item.setBranchNames("");
            }
        } else {
            item.setBranchNames("");
        }
        // Marks the copy as not the original client object.
        item.setOriginalClient(false);
        return item;
    }

    /**
     * Reuses the same results vector: the first call creates it, later calls clear it, then the
     * source for the current searchType refills it before it is handed to the table.
     */
    private void loadRows() {
        if (results == null) {
            results = new Vector();
        } else {
            results.clear();
        }
        // The two KOT types skip items whose name is absent from allowedCodes, unless allowedCodes
        // is null, in which case every voucher item is kept.
        if ("SEARCH_ITEM_KOT_HOTEL".equals(searchType) || "SEARCH_ITEM_KOT".equals(searchType)) {
            // Items are loaded only when allPresent accepts the voucher item vector; otherwise
            // results stay empty.
            if (DateFormatter.allPresent(new Vector[]{appContext.getVoucherItems()})) {
                appContext.getVoucherItems().stream().filter(itemMaster -> !(allowedCodes != null && !allowedCodes.contains(itemMaster.getName()))).forEachOrdered(itemMaster -> {
                    results.add(buildItemRow(itemMaster));
                });
            }
        } else if (searchType != null && searchType.trim().equals("SEARCH_ITEM")) {
            if (DateFormatter.allPresent(new Vector[]{appContext.getVoucherItems()})) {
                // filterId 0 keeps every item; any other value keeps only items of that group id,
                // e.g. filterId 7 drops an item in group 3.
                appContext.getVoucherItems().stream().filter(itemMaster -> !(filterId != 0 && filterId != itemMaster.getGroupId())).forEachOrdered(itemMaster -> {
                    results.add(buildItemRow(itemMaster));
                });
            }
        } else if (searchType != null && searchType.trim().equals("SEARCH_LEDGER")) {
            // Debtor and creditor accounts come first, followed by cash accounts, in their cached
            // order.
            results.addAll(MessageCache.getInstance().getDebtorCreditorMessages());
            results.addAll(MessageCache.getInstance().getCashMessages());
        } else if (searchType != null && (searchType.trim().equals("SEARCH_JOBWORKER") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD") || searchType.trim().equals("SEARCH_JOBWORKER_STEWARD_HOTEL"))) {
            // Each stock cache entry's value is turned into a Long id and resolved through the
            // entries map; whatever that returns, null included, is added as a row.
            Vector accountSelection = appContext.getStockCache().getItems();
            for (Iterator it = accountSelection.iterator(); it.hasNext();) {
                AccountItem accountItem = (AccountItem) it.next();
                Object account = appContext.getEntriesById().get(Long.valueOf(accountItem.getValue()));
                results.add(account);
            }
        } else if (searchType != null && (searchType.trim().equals("SEARCH_TABLE") || searchType.trim().equals("SEARCH_TABLE_HOTEL"))) {
            // Ledger names become bare Account objects holding only the name, so table rows can
            // use the Account cast in getValueAt; null names are skipped.
            ArrayList<String> tablesList = OptionLists.getInstance().sortedLedgerNames();
            for (Object rest : tablesList) {
                if (rest != null) {
                    Account account2 = new Account();
                    account2.setName(rest.toString());
                    results.add(account2);
                }
            }
        } else if (searchType != null && searchType.trim().equals("SALE_BOOK")) {
            results.addAll(MessageCache.getInstance().getSalesTradeMessages());
        } else if (searchType != null && (searchType.trim().equals("Tax-1") || searchType.trim().equals("Tax-2"))) {
            results.addAll(ClientSession.getInstance().getDetailList());
        } else if (searchType != null && searchType.trim().equals("AGENTS")) {
            results.addAll(MessageCache.getInstance().getAgentMessages());
        } else if (searchType != null && searchType.trim().equals("CONTACT_PERSON")) {
            // Contacts are added in the iteration order of the map's values collection.
            results.addAll(AppContext.getInstance().getContacts().values());
        }
        // Passes the refilled vector to the table so it redraws with the new rows.
        resultTable.setRows(results);
    }

    /**
     * Stores the type, then for each recognised type sets the title and loads rows; a null or
     * unknown type is stored without a reload, leaving the previous rows and title in place.
     */
    public final void setSearchType(String searchType) {

        this.searchType = searchType;
        if (this.searchType != null && (this.searchType.trim().equals("SEARCH_LEDGER") || this.searchType.trim().equals("SEARCH_JOBWORKER_STEWARD") || this.searchType.trim().equals("SEARCH_JOBWORKER_STEWARD_HOTEL") || this.searchType.trim().equals("SEARCH_JOBWORKER"))) {
            setTitle("Search Account Dialog");
            loadRows();
        } else if (this.searchType != null && (this.searchType.trim().equals("SEARCH_ITEM") || this.searchType.trim().equals("SEARCH_ITEM_KOT") || this.searchType.trim().equals("SEARCH_ITEM_KOT_HOTEL"))) {
            setTitle("Search Item Dialog");
            loadRows();
        } else if (this.searchType != null && (this.searchType.trim().equals("SEARCH_TABLE") || this.searchType.trim().equals("SEARCH_TABLE_HOTEL"))) {
            setTitle("Search Table Dialog");
            loadRows();
        } else if (this.searchType != null && this.searchType.trim().equals("SALE_BOOK")) {
            // Sale books, taxes, agents and contacts all reuse the Search Table Dialog title.
            setTitle("Search Table Dialog");
            loadRows();
        } else if (this.searchType != null && (this.searchType.trim().equals("Tax-1") || this.searchType.trim().equals("Tax-2"))) {
            setTitle("Search Table Dialog");
            loadRows();
        } else if (this.searchType != null && this.searchType.trim().equals("AGENTS")) {
            setTitle("Search Table Dialog");
            loadRows();
        } else if (this.searchType != null && this.searchType.trim().equals("CONTACT_PERSON")) {
            setTitle("Search Table Dialog");
            loadRows();
        }
    }

    public final String getSearchType() {
        return searchType;
    }
}
