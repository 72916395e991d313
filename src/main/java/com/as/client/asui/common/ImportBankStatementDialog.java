/*
 * Shows bank statement rows read from a spreadsheet in an editable table, and turns the ticked
 * rows into payment or receipt vouchers that are sent to the server. loadFromSheet fills the
 * shared rows vector, and the table reads and edits it through the CompareListener methods
 * getValueAt, setValueAt and getCellColor. Verifying sends the selected rows that have an account,
 * saves every row locally under "VSBI" and closes the dialog. mergeSavedEntries rebuilds the rows
 * from that store against a FlagUpdateRequest's entries and flags the rows that already have a
 * voucher. Buttons and combos reach the static on* handlers through small listener classes wired
 * up in initComponents.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.commonUI.StatusDialog;
import com.as.common.VoucherEntry;
import com.as.common.admin.BankStatementEntry;
import com.as.common.messages.Account;
import com.as.common.messages.ColorTip;
import com.as.common.messages.FlagUpdateRequest;
import com.as.common.messages.MultiVoucherRequest;
import com.as.common.messages.VoucherMessage;
import com.as.common.utils.StringUtils;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.ImportColumnFilter;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.utilities.ColorPalette;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.openide.util.NbBundle;

/**
 * One dialog object is shared through getInstance, and it serves as its own table model, import
 * column filter and cell color provider.
 */
public class ImportBankStatementDialog extends javax.swing.JDialog implements CompareListener,ImportColumnFilter,CellColorProvider {

    /**
     * Handles the table's popup "Set Account" item, matched case-insensitively after trimming.
     * With no row selected it only shows a message. Otherwise it opens the shared StatusDialog and
     * gives it the singleton instance as the account handler.
     */
    private final ActionListener setAccountListener = e -> {
        if (e.getSource() instanceof JMenuItem) {
            if (e.getActionCommand() != null && e.getActionCommand().trim()
                    .equalsIgnoreCase("Set Account")) {
                if (this.table.getSelectedRow() < 0) {
                    DialogUtils.showInfo(this.sheetReader,
                            "Please select Atleast one row");
                } else {
                    com.as.client.asui.commonUI.StatusDialog actionDialog = StatusDialog.getInstance();
                    actionDialog.configure("IMPORT_BANK_STATEMENT");
                    actionDialog.setAccountHandler(instance);
                }
            }
        }
    };


    /**
     * Gives loadFromSheet its row range, cell text, dates and amounts, and is the parent of the
     * no-selection message in setAccountListener.
     */
    private RowReader sheetReader;
    /**
     * Read only in the constructor, where it picks the list for accountCombo: cash messages when
     * true, bank messages when false.
     */
    private boolean showDuplicates = false;

    /**
     * The vector the table shows and every model method indexes. loadFromSheet and
     * mergeSavedEntries replace it rather than clear it, so each replacement must be followed by
     * table.setRows.
     */
    Vector rows;
    /**
     * Settings object used for date checks, voucher sorting and amount formatting in onSubmit and
     * onModeSelected.
     */
    DateFormatter bankHelper;
    ClientSession app;
    private static ImportBankStatementDialog instance = null;
    JButton submitButton;
    JLabel modeInfoLabel;
    private javax.swing.JButton cancelButton;
    /**
     * The table gets its columns, values, editing rules and totals from this dialog's
     * CompareListener methods.
     */
    ExecutableTable table;
    /**
     * Account every submitted voucher is posted against. A null selection makes onSubmit report an
     * invalid mode.
     */
    AccountComboBox accountCombo;
    private javax.swing.JLabel accountLabel;
    /**
     * Account that onSetAccount copies onto the selected rows. Selecting one also re-enables
     * submit and shows the account's balance in modeInfoLabel.
     */
    AccountComboBox modeCombo;
    private javax.swing.JButton verifyButton;

    private javax.swing.JButton setAccountButton;
    /**
     * Lazily creates the single dialog. The sheetReader argument is used only on the first call,
     * and later calls return the existing object with its old reader.
     */
    public static ImportBankStatementDialog getInstance(RowReader sheetReader) {
        if (instance == null)
            instance = new ImportBankStatementDialog(sheetReader, false);
        return instance;
    }

    private ImportBankStatementDialog(RowReader sheetReader, boolean focusOnTable) {
        super(ClientSession.getInstance().getFrame());
        this.sheetReader = sheetReader;
        app = ClientSession.getInstance();
        this.bankHelper = app.getSettingsObject();
        rows = new Vector();
        showDuplicates = false;
        initComponents();

        // Registers this dialog as the table's source of columns and values, then gives it the
        // still-empty rows vector.
        table.setTableListener((CompareListener) this);
        table.setRows(rows);
        if (showDuplicates) {
            accountCombo.setItems(
                    InventoryService.getInstance().filterItems(
                            MessageCache.getInstance().getCashMessages(), false));
        } else {
                accountCombo.setItems(
                        InventoryService.getInstance().filterItems(
                                MessageCache.getInstance().getBankMessages(), false));
        }
        modeCombo.setItems(
                InventoryService.getInstance().filterItems(
                        MessageCache.getInstance().getJournalMessages(), false));
        this.setTitle("Imported Bank Statement Data Dialog \\www.vendor.example");
        // Hooks setAccountListener to the table's popup menu through the event registry, so the
        // popup's Set Account item reaches it.
        EventRegistry.getInstance().register(721, table.getPopupMenu(), setAccountListener);
    }

    /**
     * Creates every control before attaching its listener. Each listener class forwards to the
     * matching static on* method with this dialog.
     */
    private void initComponents() {

        table = new ExecutableTable();
        cancelButton = new javax.swing.JButton();
        submitButton = new javax.swing.JButton();
        accountCombo = new AccountComboBox();
        accountLabel = new javax.swing.JLabel();
        verifyButton = new javax.swing.JButton();
        setAccountButton = new javax.swing.JButton();
        modeCombo = new com.as.client.asui.common.AccountComboBox();
        this.modeInfoLabel = new javax.swing.JLabel();

        // Disposing closes the window, but the static instance still holds the object, so a later
        // getInstance returns it with its rows and combo selections unchanged.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        cancelButton.setText(NbBundle.getMessage(ImportBankStatementDialog.class, "ImportBankStatement.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new ImportCancelListener(this));

        submitButton.setText(NbBundle.getMessage(ImportBankStatementDialog.class, "ImportBankStatement.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new ImportSubmitListener(this));

        accountCombo.addSelectionListener(new ImportAccountListener(this));
        accountLabel.setText(NbBundle.getMessage(ImportBankStatementDialog.class, "ImportBankStatement.jLabel1.text")); // NOI18N
        verifyButton.setText(NbBundle.getMessage(ImportBankStatementDialog.class, "ImportBankStatement.btnVerifyEntries.text")); // NOI18N
        verifyButton.addActionListener(new ImportVerifyListener(this));
        setAccountButton.setText(NbBundle.getMessage(ImportBankStatementDialog.class, "ImportBankStatement.btnSetAccount.text")); // NOI18N
        setAccountButton.addActionListener(new ImportSetAccountListener(this));

        modeCombo.addSelectionListener(new ImportModeListener(this));
        this.modeInfoLabel.setBackground(new Color(255, 255, 204));
        this.modeInfoLabel.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        this.modeInfoLabel.setText(org.openide.util.NbBundle.getMessage(ImportBankStatementDialog.class, "ImportBankStatement.lblModeInfo.text")); // NOI18N
        this.modeInfoLabel.setOpaque(true);

        // The table stretches in both directions above one row of controls. In that row the
        // account and mode combos stay 138 pixels wide, and only the mode info label widens.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addComponent(accountLabel)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(accountCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(verifyButton)
                                                .addGap(61, 61, 61)
                                                .addComponent(modeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(modeInfoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(setAccountButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(submitButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancelButton)
                                                .addGap(21, 21, 21))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(table, GroupLayout.DEFAULT_SIZE, 862, Short.MAX_VALUE)
                                                .addContainerGap()))));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                                .addGap(5, 5, 5)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(submitButton)
                                        .addComponent(cancelButton)
                                        .addComponent(accountLabel)
                                        .addComponent(accountCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(verifyButton)
                                        .addComponent(setAccountButton)
                                        .addComponent(modeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(modeInfoLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        this.pack();

    }


    /**
     * Reads sheet rows from getStartRow up to but excluding getEndRow into new entries. Columns 0
     * to 5 hold date, narration, cheque number, withdrawal, deposit and account name, in the order
     * of getImportColumns.
     */
    public final void loadFromSheet(Sheet firstSheet) {
        Vector newRows = new Vector();
        ClientSession.getInstance();
        BigDecimal withdrawal = BigDecimal.ZERO;
        BigDecimal deposit = BigDecimal.ZERO;
        BankStatementEntry item;
        Row row;
        for (int row_num = sheetReader.getStartRow(); row_num < sheetReader.getEndRow(); ++row_num) {
            // Row 0 is never read, even when the start row is 0. Missing rows (null) are skipped
            // without adding an entry.
            if (row_num > 0) {
                row = firstSheet.getRow(row_num);
                if (row != null) {
                    item = new BankStatementEntry();
                    item.setDate(DateFormatter.toSqlDate(sheetReader.getCellValue(row, 0)));
                    item.setNarration(sheetReader.getCellText(row, 1, false));
                    item.setChequeNo(sheetReader.getCellText(row, 2, false));
                    // A positive withdrawal makes a payment, and anything else becomes a receipt
                    // with the deposit amount. For example, withdrawal 500 and deposit 0 give type
                    // P with amount 500; withdrawal 0 and deposit 1200 give R with 1200; both 0
                    // give R with 0.
                    withdrawal = sheetReader.readAmount(row, 3, true);
                    deposit = sheetReader.readAmount(row, 4, true);
                    if (withdrawal.doubleValue() > 0) {
                        item.setAmount(withdrawal);
                        item.setType("P");
                    } else {
                        item.setAmount(deposit);
                        item.setType("R");
                    }
                    // The account is looked up by bank name. When it is found, the row gets that
                    // id and is ticked for import. Otherwise it stays without an account and
                    // unticked until Set Account or the popup fills it in.
                    Account account = (Account) app.getBanksByName().get(
                            sheetReader.getCellText(row, 5, false));
                    if (account != null) {
                        item.setAccountId(account.getId());
                        item.setDuplicateRequest(true);
                    }
                    newRows.add(item);
                }
            }
        }
        // Swaps in the new vector and hands it to the table, dropping any earlier rows and their
        // edits.
        rows = newRows;
        table.setRows(rows);

    }

    /**
     * Six headings accepted by isImportColumn. Their positions match the cell indexes 0 to 5 that
     * loadFromSheet reads.
     */
    public static String[] getImportColumns() {
        String[] importRequiredColumns = {"Date", "Narration", "Chq No", "Withdrawal", "Deposit", "Account"};
        return importRequiredColumns;
    }

    @Override
    public final boolean isImportColumn(String cellname, String sheetName) {
        String[] Columns = getImportColumns();
        return StringUtils.contains(cellname, Columns);
    }

    /**
     * Eight headings. Each index must match the cases in getValueAt, the types in getcolumnClass
     * and the count from getVisibleColumnCount.
     */
    @Override
    public String[] getColumnNames() {
        String[] columns = {"S.No.", "Date", "Narration", "Chq No",
                "Withdrawal", "Deposit", "Account", "#"};
        return columns;
    }

    @Override
    public Vector getTableRows() {
        return rows;
    }

    /**
     * Only narration (2) and the import tick (7) can be edited, and setValueAt handles exactly
     * these two model columns.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        switch (column) {
            case 2:
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getVisibleColumnCount() {
        return 8;
    }

    /**
     * Column 7 is Boolean so the tick shows as a checkbox. An index outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public Class getcolumnClass(int column) {
        Class[] types = new Class[]{CellRendererType.class, Date.class,
                String.class, String.class, BigDecimal.class, BigDecimal.class,
                String.class, Boolean.class};
        return types[column];
    }

    /**
     * The row is used directly as an index into rows, so S.No. is that position plus one. The
     * amount is split by type: a P entry of 500 shows 500 under Withdrawal and 0 under Deposit.
     */
    @Override
    public Object getValueAt(int row, int column) {
        BankStatementEntry item = (BankStatementEntry) rows.elementAt(row);
        switch (column) {
            case 0:
                return row + 1;
            case 1:
                return item.getDate();
            case 2:
                return item.getNarration();
            case 3:
                return item.getChequeNo();
            case 4:
                if (item.getType().equals("P")) {
                    return item.getAmount();
                } else {
                    return BigDecimal.ZERO;
                }
            case 5:
                if (item.getType().equals("R")) {
                    return item.getAmount();
                } else {
                    return BigDecimal.ZERO;
                }
            case 6:
                MessageCache.getInstance();
                return MessageCache.getLabel(item.getAccountId(), false, false);
            case 7:
                return item.isDuplicateRequest();
            default:
                return "";
        }
    }

    /**
     * Converts the view column to the model column before choosing what to change, so moved
     * columns still edit the right field.
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
        int columnIndex = table.getTable().convertColumnIndexToModel(column);
        if (columnIndex == 2) {
            BankStatementEntry item = (BankStatementEntry) rows.elementAt(row);
            item.setNarration(value != null ? String.valueOf(value) : null);
        } else if (columnIndex == 7) {
            BankStatementEntry item = (BankStatementEntry) rows.elementAt(row);
            // Flips the tick instead of reading the value, so every edit of column 7 toggles it.
            item.setDuplicateRequest(!item.isDuplicateRequest());
        }

    }

    /**
     * Custom renderers for the date column and the narration column.
     */
    @Override
    public void setTableAttributes() {
        table.setColumnRenderer(1, new DateCellRenderer(this));
        table.setColumnRenderer(2, new NarrationCellRenderer(this));
    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {
    }

    /**
     * Footer totals are shown for the S.No. column and the two amount columns.
     */
    @Override
    public boolean showTotalForColumn(int column) {
        switch (column) {
            case 0:
            case 4:
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public String getReportTitle() {
        return "Imported Data";
    }

    @Override
    public void refreshTable() {

    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public void getAddBtnAction() {

    }

    /**
     * Rebuilds rows from the vector saved under "VSBI" in onVerifyEntries. Each saved row is
     * compared with the entries of the given request, and saved rows with no match are still kept
     * with their earlier values.
     */
    public final void mergeSavedEntries(FlagUpdateRequest fair) {
        rows = new Vector();
        Vector<BankStatementEntry> savedItems = LocalStore.getInstance().getVectorByKey("VSBI");
        Vector<BankStatementEntry> sheetEntries = fair.getEntries();
        for (BankStatementEntry savedItem : savedItems) {
            for (BankStatementEntry sheetItem : sheetEntries) {
                // A match needs the same account, date, amount and type. Amounts use
                // BigDecimal.equals, which also compares scale, so 100.0 and 100.00 do not match.
                if (savedItem.getAccountId() == sheetItem.getAccountId()
                        && savedItem.getDate().equals(sheetItem.getDate())
                        && savedItem.getAmount().equals(sheetItem.getAmount())
                        && savedItem.getType().equals(sheetItem.getType())) {
                    savedItem.setExistingVoucherId(sheetItem.getExistingVoucherId());
                    // Copies the existing voucher id and ticks the row only when that id is 0. A
                    // row that already has a voucher therefore ends up unticked and is left out of
                    // submit.
                    savedItem
                            .setDuplicateRequest(sheetItem.getExistingVoucherId() == 0L);
                    // Removing the matched entry stops it from matching a second saved row. The
                    // break right after is needed, because continuing the for-each over the
                    // changed Vector would throw ConcurrentModificationException.
                    sheetEntries.remove(sheetItem);
                    break;
                }
            }
            rows.add(savedItem);
        }
        table.setRows(rows);
    }

    /**
     * Here the row is an index into the displayed rows, not into rows, and the column is converted
     * to the model index. Only the date cell of an entry with an existing voucher id above 0 is
     * highlighted; every other cell is white.
     */
    public Color getCellColor(int row, int column) {
        BankStatementEntry item = (BankStatementEntry) table.getDisplayedRows().elementAt(row);
        int convertIndex = table.getTable().convertColumnIndexToModel(column);
        // highlight the date of entries that already have a matching voucher
        if (convertIndex == 1) {
            if (item.getExistingVoucherId() > 0L) {
                WindowPlacement.getInstance();
                ColorPalette.getInstance();
                return ColorPalette.getHighlightColor();
            }
        }
        return Color.white;
    }

    /**
     * A single legend entry that ties the highlight color used by getCellColor to its meaning.
     */
    @Override
    public Vector getToolTipForColor() {
        Vector tipList = new Vector();
        WindowPlacement.getInstance();
        WindowPlacement.getInstance();
        ColorPalette.getInstance();
        tipList
                .add(new ColorTip(
                        1,
                        (WindowPlacement.colorToString(
                                ColorPalette.getHighlightColor())),
                        "Account entry for same amount exists on this Date"));
        return tipList;
    }

    /**
     * Gives every selected row the given bank account and ticks it for import. The table is then
     * refreshed so the Account and tick columns show the change.
     */
    public final void markAllAsDuplicates(Account bank) {
        Vector<BankStatementEntry> last = table.getSelectedRows();
        last.forEach(entry -> {
            entry.setAccountId(bank.getId());
            entry.setDuplicateRequest(true);
        });
        table.updateUI();
    }

    /**
     * Only closes the window. The rows stay in the shared instance.
     */
    static void onCancel(ImportBankStatementDialog dialog, ActionEvent event) {
        dialog.dispose();
    }

    /**
     * Builds one voucher for each row that has an account (id of 1 or more) and is ticked, sorts
     * the vouchers by date and sends them in one CREATE_MULTI_VOUCHER request. The submit button
     * is disabled once the request is sent.
     */
    static void onSubmit(ImportBankStatementDialog dialog, ActionEvent event) {
        Vector vouchers = new Vector();
        boolean sent = false;
        Account mode = (Account) dialog.accountCombo.getSelectedObject();
        // Recovers the session and settings objects if app has been cleared, since both are needed
        // below.
        if (dialog.app == null) {
            dialog.app = ClientSession.getInstance();
            dialog.bankHelper = dialog.app.getSettingsObject();
        }
        if (mode != null) {
            Iterator iterator = dialog.rows.iterator();
            int rowNumber = 0;
            // Runs until the iterator is empty, then either reports that no row qualified or sends
            // the request. A narration error breaks out early, so nothing is sent and the button
            // stays enabled.
            while (true) {
                if (!iterator.hasNext()) {
                    if (vouchers.isEmpty()) {
                        DialogUtils.showInfo(null, "Select atleast one entry!");
                        break;
                    }
                    // Sorts the collected vouchers by their date before they are put into the
                    // request.
                    dialog.bankHelper.sortBy(vouchers, new Function[]{(Function<VoucherMessage, Object>) VoucherMessage::getDate});
                    MultiVoucherRequest request = new MultiVoucherRequest();
                    request.setVouchers(vouchers);
                    request.setAction("CREATE_MULTI_VOUCHER");
                    request.setMsg_key("IMPORT_BANK_STMT");
                    request.setModuleName("FIN");
                    dialog.app.sendMessage(request);
                    sent = true;
                    break;
                }
                BankStatementEntry entry = (BankStatementEntry) iterator.next();
                // Counts every row, including rows that are skipped, so the number in the
                // narration error matches the S.No. column. For example, the third row of rows
                // reports row 3.
                rowNumber++;
                // only entries with an account that are ticked for import become vouchers
                if (entry.getAccountId() >= 1L && entry.isDuplicateRequest()) {
                    VoucherMessage voucher = new VoucherMessage();
                    BigDecimal amount = entry.getAmount();
                    voucher.setOldName(AdcNumberFormatter.getDefault().setAmount(amount).toString());
                    voucher.setDate(DateFormatter.toSqlDate(entry.getDate()));
                    // Voucher mode B or C is set by whether the group of the chosen account has
                    // either of the two type ids. The voucher header always carries the
                    // accountCombo account.
                    if (MessageCache.hasAnyType(mode.getGroupId(), 14L, 46L)) {
                        voucher.setVoucherMode("B");
                    } else {
                        voucher.setVoucherMode("C");
                    }
                    voucher.setAccountId(mode.getId());
                    VoucherEntry line = new VoucherEntry();
                    // A row whose date the settings reject is skipped without any message, and no
                    // voucher is added for it.
                    if (dialog.bankHelper.isDateAllowed(entry.getDate())) {
                        Account account = (Account) dialog.app.getAccountsById().get(entry.getAccountId());
                        line.setAccountCode(account.getCode());
                        line.setAccountId(entry.getAccountId());
                        line.setChequeNo(entry.getChequeNo());
                        line.setAmount(DateFormatter.formatAmount(entry.getAmount()));
                        line.setNarration(entry.getNarration());
                        line.setLinkedId(0L);
                        line.setRemarks("");
                        line.setSelected(false);
                        MessageCache.getInstance();
                        line.setAccountName(MessageCache.getLabel(account.getId(), true, true));
                        // A narration longer than 256 characters stops the whole submit. A null
                        // narration counts as empty and passes.
                        if (StringUtils.nullToEmpty(line.getNarration()).length() > 256) {
                            DialogUtils.showError(null, "Narration limit exceed at row: " + rowNumber);
                            break;
                        }
                        // Each voucher gets exactly one line. A payment debits the row's account,
                        // and a receipt credits it.
                        if (entry.getType().equals("P")) {
                            voucher.setVoucherType("P");
                            line.setDrCr("D");
                            Vector lines = new Vector();
                            lines.add(line);
                            voucher.setEntries(lines);
                        } else if (entry.getType().equals("R")) {
                            voucher.setVoucherType("R");
                            line.setDrCr("C");
                            Vector lines = new Vector();
                            lines.add(line);
                            voucher.setEntries(lines);
                        }
                        vouchers.add(voucher);
                    }
                }
            }
        } else {
            DialogUtils.showError(null, "Invalid mode!");
            dialog.accountCombo.requestFocus();
        }
        // The button is disabled only once the request is sent; after an error it stays enabled.
        // In this class, only onModeSelected enables it again.
        if (sent) {
            dialog.submitButton.setEnabled(false);
        }
    }

    /**
     * Clears the combo when the chosen account is blocked. Otherwise it shows the account's label
     * as the combo description.
     */
    static void onAccountSelected(ImportBankStatementDialog dialog, ActionEvent event) {
        Account account = (Account) dialog.accountCombo.getSelectedObject();
        if (account != null) {
            if (ComponentUtils.isOrderBlocked(account.getId())) {
                dialog.accountCombo.reset();
                return;
            }
            dialog.accountCombo.setDescription(MessageCache.getLabelByName(dialog.accountCombo.getSelectedText(), true, true));
        }
    }

    /**
     * Sends only the selected rows that already have an account. The full rows are stored first
     * under "VSBI", where mergeSavedEntries later reads them. The dialog then closes.
     */
    static void onVerifyEntries(ImportBankStatementDialog dialog, ActionEvent event) {
        Vector selected = dialog.table.getSelectedRows();
        Vector withAccount = new Vector();
        for (BankStatementEntry entry : (Vector<BankStatementEntry>) selected) {
            if (entry.getAccountId() > 0L) {
                withAccount.add(entry);
            }
        }
        FlagUpdateRequest request = new FlagUpdateRequest();
        request.setEntries(withAccount);
        request.setReportType("VBSI");
        LocalStore.getInstance().put("VSBI", dialog.rows);
        dialog.app.sendMessage(request);
        dialog.dispose();
    }

    /**
     * Does nothing without a modeCombo selection. Otherwise it gives each selected row that
     * account, ticks it, and repaints the table.
     */
    static void onSetAccount(ImportBankStatementDialog dialog, ActionEvent event) {
        if (dialog.modeCombo.getSelectedObject() != null) {
            Account account = (Account) dialog.modeCombo.getSelectedObject();
            Vector selected = dialog.table.getSelectedRows();
            for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
                BankStatementEntry entry = (BankStatementEntry) iterator.next();
                entry.setAccountId(account.getId());
                entry.setDuplicateRequest(true);
            }
            dialog.table.updateUI();
        }
    }

    /**
     * Re-enables submit before any check, so the button is enabled again even when a blocked
     * account resets the combo.
     */
    static void onModeSelected(ImportBankStatementDialog dialog, ActionEvent event) {
        dialog.submitButton.setEnabled(true);
        Account account = (Account) dialog.modeCombo.getSelectedObject();
        if (account != null) {
            if (ComponentUtils.isOrderBlocked(account.getId())) {
                dialog.modeCombo.reset();
                return;
            }
            dialog.modeCombo.setDescription(MessageCache.getLabelByName(dialog.modeCombo.getSelectedText(), true, true));
            // show the balance of the chosen account next to the combo
            BigDecimal balance = account.getBalance();
            // Shows the formatted balance, a space, then the balance type, or nothing after the
            // space when the type is null.
            dialog.modeInfoLabel.setText(new StringBuilder()
                    .append(dialog.bankHelper.formatAmount(AdcNumberFormatter.getDefault().setAmount(balance)))
                    .append(" ")
                    .append(account.getBalanceType() == null ? "" : account.getBalanceType()).toString());
        }
    }

}
