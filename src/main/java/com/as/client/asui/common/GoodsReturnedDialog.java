/*
 * Collects the lines of a goods return in a Swing dialog and shows them in an ExecutableTable, for
 * which the dialog itself answers the CompareListener callbacks: column names, cell values, edit
 * rules and edits. Lines arrive in three ways: a sale barcode that queues a report request, a
 * search code or parsed barcode that adds lines at once or queues a scan request, and a manual
 * panel of item, type, style and shelf selectors with quantity and rate fields. addItem builds
 * each DocLine, applies the party's tax assignment, recalculates its totals, appends it to
 * goodsReturned and re-sets the table rows. The list can be the same Vector that the
 * SalesTopComponent singleton stores, since the constructor adopts that stored list, and
 * submitReturn passes the list back to that component through setInfo. The event logic sits in
 * static methods that take the dialog as an argument.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.openide.util.Exceptions;

import com.as.common.DocLine;
import com.as.common.AccountAssignment;
import com.as.common.ItemStyle;
import com.as.common.ItemTransaction;
import com.as.common.ItemType;
import com.as.common.LineItem;
import com.as.common.StockLine;
import com.as.common.messages.Account;
import com.as.common.messages.Bill2;
import com.as.common.messages.CfItem;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemLine;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ScanRequest;
import com.as.common.messages.TaxAssignment;
import com.as.common.messages.TaxSplit;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.NumberUtils;
import com.as.common.utils.ParsedBarcode;
import com.as.common.utils.StringUtils;
import com.as.interfaces.StyledLabel;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.utilities.FieldHighlighter;

public class GoodsReturnedDialog extends JDialog implements CompareListener {

    /**
     * Session that supplies the parent frame, the lookup maps for items, accounts, shelves, types
     * and styles, the settings, and the queue that takes outgoing requests.
     */
    final ClientSession appContext;
    /**
     * The session's settings object, used here only to parse a long from the barcode text and an
     * amount from the rate field.
     */
    final DateFormatter amountParser;
    /**
     * Rows of the table, read by getValueAt by index, so the table must be re-set after each
     * change. Elements are DocLine, or StockLine for kind-7 barcode lines. When the constructor
     * adopts the list stored by SalesTopComponent, both refer to one Vector, so clearing or adding
     * here also changes that stored list.
     */
    Vector goodsReturned;
    /**
     * Selects the editing rules. loadFromSale sets "CreateSale", which limits edits to remarks and
     * returned quantity; "Multiple" makes every cell read-only and turns a double-click into
     * picking a row. Null keeps the default rules.
     */
    private String mode = null;
    /**
     * Created lazily on first use and replaced by setItems with the Vector that it receives.
     */
    private Vector savedItems;
    /**
     * Ledger of the party the return belongs to; 0 until setItems gives it. It is stamped on each
     * new line, used to find the Account for tax assignment, and compared by loadFromSale to
     * reject sales of another ledger.
     */
    long ledgerId = 0;
    /**
     * Registered for the "Delete" command on the table's button panel. It removes the selected row
     * when there is one and then re-sets the rows, so the serial numbers in column 0 close up. Any
     * other command throws AssertionError.
     */
    private final ActionListener deleteListener = event -> {
        switch (event.getActionCommand()) {
            case "Delete":
                    if (this.goodsTable.getSelectedRow() != -1) {
                        goodsReturned.remove(this.goodsTable.getSelectedRow());
                    }
                    this.goodsTable.setRows(goodsReturned);
                break;
            default:
                throw new AssertionError();
        }
    };
    /**
     * Switches the manual entry panel. Its state is stored under a preference key and restored
     * when the dialog opens. When it is off, setValueAt keeps quantities within the sold quantity,
     * and kind-7 barcode lines are added only while it is on.
     */
    JCheckBox manualCheck;
    /**
     * Item picker; its selected text is the key into the session's job map, from which addPressed
     * and itemSelected take the ItemMaster.
     */
    AccountComboBox itemSelector;
    /**
     * Shelf picker. The name "Store" means no shelf id; any other name is resolved to a CfItem id
     * through the session's name map.
     */
    AccountComboBox shelfSelector;
    /**
     * Style picker. Its choices depend on the selected type, and styleSelected forces "General"
     * when no type is chosen.
     */
    AccountComboBox styleSelector;
    AccountComboBox typeSelector;
    private javax.swing.JButton addButton;
    private javax.swing.JButton closeButton;
    javax.swing.JButton deleteButton;
    private javax.swing.JButton submitButton;

    private javax.swing.JLabel totalLabel;
    private javax.swing.JLabel barcodeLabel;
    private javax.swing.JLabel qtyLabel;
    private javax.swing.JLabel rateLabel;
    private javax.swing.JLabel amountLabel;
    private javax.swing.JLabel searchLabel;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JLabel styleLabel;
    private javax.swing.JLabel itemLabel;
    private javax.swing.JPanel contentPanel;
    javax.swing.JPanel itemPanel;
    /**
     * Table whose data, headers, renderers and editing rules all come back to this dialog through
     * setTableListener.
     */
    ExecutableTable goodsTable;
    JTextField amountField;
    JTextField barcodeField;
    JTextField searchField;
    JTextField qtyField;
    JTextField rateField;

    /**
     * Builds the goods-returned dialog, fills its selectors and shows it.
     * @param appContext
     */
    public GoodsReturnedDialog(ClientSession appContext) {
        // The session's frame becomes the owner. The dialog is modeless, so the later
        // setVisible(true) returns at once and the setup after it still runs.
        super(appContext.getFrame());
        this.appContext = appContext;
        // The same object that getValueAt asks again for item labels and rounding.
        amountParser = appContext.getSettingsObject();
        contentPanel = new javax.swing.JPanel();
        barcodeField = new JTextField();
        barcodeLabel = new javax.swing.JLabel();
        goodsTable = new ExecutableTable();
        submitButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        manualCheck = new javax.swing.JCheckBox();
        itemPanel = new javax.swing.JPanel();
        itemLabel = new StyledLabel(1);
        itemSelector = new AccountComboBox();
        typeLabel = new StyledLabel(2);
        typeSelector = new AccountComboBox();
        styleLabel = new StyledLabel(3);
        styleSelector = new AccountComboBox();
        qtyLabel = new javax.swing.JLabel();
        qtyField = new JTextField();
        rateLabel = new javax.swing.JLabel();
        rateField = new JTextField();
        addButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        amountField = new JTextField();
        amountLabel = new javax.swing.JLabel();
        shelfSelector = new AccountComboBox();
        totalLabel = new javax.swing.JLabel();
        searchField = new JTextField();
        searchLabel = new javax.swing.JLabel();

        // Closing the window disposes the dialog without asking; only the Close button and Ctrl+W
        // go through confirmClose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The border title, and the label and button texts below, come from the resource bundle of
        // this class through NbBundle.
        contentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        // Focus and Enter on the barcode field are handled separately; Enter leads to
        // barcodeEntered.
        barcodeField.addFocusListener(new BarcodeFieldFocusHandler(this));
        barcodeField.addActionListener(new BarcodeFieldActionHandler(this));
        barcodeLabel.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jLabel10.text")); // NOI18N

        submitButton.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new SubmitButtonHandler(this));

        closeButton.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.btnClose.text")); // NOI18N
        closeButton.addActionListener(new CloseButtonHandler(this));

        manualCheck.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.ChkManual.text")); // NOI18N
        // Toggling the check box runs manualToggled, which also clears the lines already entered.
        manualCheck.addActionListener(new ManualCheckHandler(this));

        itemPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jPanel2.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12), new java.awt.Color(0, 51, 204))); // NOI18N

        itemLabel.setDisplayedMnemonic('I');
        itemLabel.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jLabel4.text")); // NOI18N

        // Each selector gets its own handler, which checks for blocked items, types or styles and
        // resets the selection.
        itemSelector.addSelectionListener(new ItemSelectorHandler(this));

        typeLabel.setDisplayedMnemonic('T');
        typeLabel.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jLabel33.text")); // NOI18N

        typeSelector.addSelectionListener(new TypeSelectorHandler(this));

        styleLabel.setDisplayedMnemonic('Y');
        styleLabel.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jLabel34.text")); // NOI18N

        styleSelector.addSelectionListener(new StyleSelectorHandler(this));

        qtyLabel.setDisplayedMnemonic('Q');
        qtyLabel.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jLabel11.text")); // NOI18N

        qtyField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        qtyField.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.txtFQty.text")); // NOI18N
        // On focus lost, and again on Enter, the amount is recomputed from quantity and rate.
        qtyField.addFocusListener(new QuantityFieldFocusHandler(this));
        qtyField.addActionListener(new QuantityFieldActionHandler(this));

        rateLabel.setDisplayedMnemonic('R');
        rateLabel.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jLabel12.text")); // NOI18N

        rateField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        rateField.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.txtFRate.text")); // NOI18N
        // The rate field has only a focus handler; Enter on it does nothing here.
        rateField.addFocusListener(new RateFieldFocusHandler(this));

        addButton.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.btnAdd.text")); // NOI18N
        addButton.addActionListener(new AddButtonHandler(this));

        deleteButton.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.btnDelete.text")); // NOI18N
        deleteButton.addActionListener(new DeleteButtonHandler(this));

        amountField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        amountField.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.txtAmt.text")); // NOI18N
        amountField.addFocusListener(new AmountFieldFocusHandler(this));

        amountLabel.setDisplayedMnemonic('R');
        amountLabel.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jLabel13.text")); // NOI18N

        // The shelf selector is built for every company, but the constructor hides it when shelves
        // may not be edited.
        shelfSelector.addSelectionListener(new ShelfSelectorHandler(this));

        totalLabel.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jLabel1.text")); // NOI18N

        // Enter on the search field runs searchEntered, which treats the text either as a plain
        // code or as a barcode.
        searchField.addFocusListener(new SearchFieldFocusHandler(this));
        searchField.addActionListener(new SearchFieldActionHandler(this));

        searchLabel.setText(org.openide.util.NbBundle.getMessage(GoodsReturnedDialog.class, "GoodsReturnedDialog.jLabel14.text")); // NOI18N

        // The item panel lays out three rows: item selector with search field, type and style
        // selectors with the shelf picker, and the quantity, rate and amount fields beside the Add
        // and Delete buttons.
        javax.swing.GroupLayout itemPanelLayout = new javax.swing.GroupLayout(itemPanel);
        itemPanel.setLayout(itemPanelLayout);
        itemPanelLayout.setHorizontalGroup(
            itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(itemPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(itemPanelLayout.createSequentialGroup()
                        .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(itemLabel)
                            .addComponent(typeLabel))
                        .addGap(10, 10, 10)
                        .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(itemPanelLayout.createSequentialGroup()
                                .addComponent(qtyField, javax.swing.GroupLayout.PREFERRED_SIZE, 77, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(rateLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(rateField, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(amountLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(amountField)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(totalLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(itemPanelLayout.createSequentialGroup()
                                        .addComponent(addButton)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(deleteButton))
                                    .addComponent(shelfSelector, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(itemPanelLayout.createSequentialGroup()
                                .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(itemSelector, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(typeSelector, javax.swing.GroupLayout.PREFERRED_SIZE, 191, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(styleLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(itemPanelLayout.createSequentialGroup()
                                        .addComponent(searchLabel)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(searchField, javax.swing.GroupLayout.PREFERRED_SIZE, 202, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(styleSelector, javax.swing.GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)))))
                    .addComponent(qtyLabel))
                .addContainerGap())
        );
        // Rows are centred on one another; the last row aligns the fields and buttons on their
        // text baseline.
        itemPanelLayout.setVerticalGroup(
            itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(itemPanelLayout.createSequentialGroup()
                .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(itemLabel)
                    .addComponent(itemSelector, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(typeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typeSelector, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(styleSelector, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(styleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(shelfSelector, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(qtyLabel)
                    .addGroup(itemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addButton)
                        .addComponent(deleteButton)
                        .addComponent(rateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(rateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(qtyField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(amountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))))
        );

        // The content panel puts the barcode row on top, then the item panel and the table, which
        // takes any extra height, then Submit and Close on the right.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(submitButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeButton)
                .addGap(12, 12, 12))
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(barcodeLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(barcodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 250, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(manualCheck))
                    .addComponent(itemPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(goodsTable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(barcodeLabel)
                    .addComponent(barcodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(manualCheck))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(itemPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(goodsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(closeButton)))
        );

        // The content panel fills the whole dialog in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The dialog is packed before centring, because centerLocation works from the packed size
        // returned by getSize.
        pack();
        setTitle("Goods Returned: www.ledgersuite.example");
        setLocation(WindowPlacement.centerLocation(getSize()));
        setVisible(true);
        KeyStroke ks;
        // Ctrl+S anywhere in the window submits the return, just as the Submit button does.
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK);
        ActionListener save = event -> {
            // Focus moves to the submit button before the return is submitted.
            submitButton.requestFocusInWindow();
            submitReturn();
        };
        submitButton.registerKeyboardAction(save, ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Ctrl+W asks before closing, as the Close button does.
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK);
        ActionListener exit = event -> {
            submitButton.requestFocusInWindow();
            confirmClose();
        };
        closeButton.registerKeyboardAction(exit, ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Items are loaded after the dialog is showing, so the selectors fill in while it is
        // already on screen.
        itemSelector.setItems(com.as.client.asui.common.InventoryService.getInstance().getItemsByKey(0, false));
        ComponentUtils.getInstance().bindCombo(typeSelector, null, null);
        // Styles are bound to the type that is selected at this moment, so the type combo must be
        // bound first.
        ComponentUtils.getInstance().bindDependentCombo(styleSelector, typeSelector.getSelectedText(), null, null);
        // From here on, the table asks this dialog for headers, values, renderers and edit rules.
        goodsTable.setTableListener(this);
        itemPanel.setVisible(false);
        // The manual panel is hidden first and shown again only when the stored preference says
        // manual entry was last in use.
        manualCheck.setSelected(AppPreferences.getInstance().getBoolean("GoodsReturned_Manual_CASE"));
        if (manualCheck.isSelected()) {
            itemPanel.setVisible(true);
        }
        // A fresh list is used unless the sales component already holds returns. In that case the
        // same Vector is shared, and lines entered earlier show up again.
        goodsReturned = new Vector();
        if (SalesTopComponent.findInstance().getGoodsRetrn() != null) {
            goodsReturned = SalesTopComponent.findInstance().getGoodsRetrn();
        }
        goodsTable.setRows(goodsReturned);
        ComponentUtils.getInstance();
        ComponentUtils.setShelfEnabled(shelfSelector, true);
        ComponentUtils.getInstance();
        // Shelf choice is shown and enabled only when shelf editing is allowed; otherwise the
        // selector stays hidden.
        if (ComponentUtils.canEditShelf()) {
            shelfSelector.setVisible(true);
            shelfSelector.setEnabled(true);
        } else {
            shelfSelector.setVisible(false);
            shelfSelector.setEnabled(false);
        }
        // The table's own buttons are removed and a single "Delete" button is registered through
        // EventRegistry to deleteListener.
        goodsTable.getButtonPanel().removeAll();
        EventRegistry.getInstance().register("Delete", goodsTable.getButtonPanel(), deleteListener);
        SaleReturnTopComponent.findInstance().sendRequestForSeries();
        // A second pack fits the dialog to the item panel and shelf selector once their visibility
        // is settled.
        pack();
    }

    /**
     * Needs at least one line. The list, tagged "AdvanceGoods", goes to the sales component
     * through setInfo and the dialog is disposed; with no lines an error is shown and the dialog
     * stays open.
     */
    final void submitReturn() {
        if (goodsReturned != null && goodsReturned.size() > 0) {
            SalesTopComponent salesForm = SalesTopComponent.findInstance();
            salesForm.setInfo(goodsReturned, null, "AdvanceGoods");
            dispose();
        } else {
            DialogUtils.showError(this, "There is no entry.");
        }
    }

    /**
     * Only a Yes answer disposes the dialog. No, Cancel and closing the prompt all leave it open
     * and the lines untouched.
     */
    final void confirmClose() {
        int choice = DialogUtils.showYesNoConfused(this, "Do you want to close this form.", "Cancel");
        switch (choice) {
            case JOptionPane.YES_OPTION:
                dispose();
                break;
            case JOptionPane.NO_OPTION:
                break;
            case JOptionPane.CANCEL_OPTION:
                break;
            case JOptionPane.CLOSED_OPTION:
                break;
            default:
                break;
        }
    }

    /**
     * Builds a line for the active ledger and appends it. A missing shelf ends the method before
     * anything is added. Worked case: quantity 2 at rate 150.00 gives a total of 300.00 before any
     * markup; with a markup the rate is raised first, and recalculateTotals then multiplies again.
     */
    final void addItem(long itemId, long styleId, long typeId, BigDecimal rate, BigDecimal quantity) {
        DocLine docLine;
        docLine = new DocLine();
        docLine.setItemId(itemId);
        docLine.setLedgerId(ledgerId);
        docLine.setStyleId(styleId);
        docLine.setTypeId(typeId);
        // "Store" leaves the shelf id unset, which getValueAt shows as "Store" in the shelf
        // column.
        if (!shelfSelector.getSelectedText().equals("Store")) {
            CfItem shelf = (CfItem) appContext.getCfByName().get(shelfSelector.getSelectedText());
            if (shelf == null) {
                DialogUtils.showError(this, "Please Define Shelf First");
                return;
            }
            docLine.setShelfId(shelf.getId());
        }
        // Quantity is passed through nonNull before it is stored, and the rate is formatted before
        // it is multiplied.
        docLine.setQuantity(DateFormatter.nonNull(quantity));
        docLine.setRate(AdcNumberFormatter.getDefault().setAmount(rate));
        BigDecimal total;
        total = docLine.getQuantity().multiply(docLine.getRate());
        docLine.setTotal(AdcNumberFormatter.getDefault().setAmount(total));
        // With ledger 0 or an account not in the map, no assignment is looked up, so the rate
        // stays as given and no CGST or SGST is set.
        Account acount = (Account) appContext.getEntriesById().get(ledgerId);
        if (acount != null) {
            ComponentUtils.getInstance();
            TaxAssignment assign = ComponentUtils.getInstance().rateAssignment(acount, (ItemMaster) appContext.getVoucherItemsById().get(itemId), docLine.getTypeId(), docLine.getStyleId(), 1);
            if (assign != null) {
                // In every billing mode except 16, the rate is raised by the markup of the
                // assignment. The CGST/SGST split below is taken from whichever rate results, so
                // these two steps must stay in this order.
                if (appContext.getSettings().getBillingMode() != 16) {
                    docLine.setRate((ComponentUtils.getInstance().applyAssignment(assign, docLine.getRate())));
                }
                TaxSplit surcharges = ComponentUtils.getInstance().surchargeOf(assign, docLine.getRate());
                docLine.setCgst(surcharges.getCgst());
                docLine.setSgst(surcharges.getSgst());
            }
        }
        // Recomputes the tax amounts and the total, then formats the total.
        recalculateTotals(docLine);
        BigDecimal t;
        t = docLine.getTotal();
        docLine.setTotal(AdcNumberFormatter.getDefault().setAmount(t));
        // Lines are appended in arrival order and the whole Vector is re-set, so the serial number
        // in column 0 follows that order.
        goodsReturned.add(docLine);
        goodsTable.setRows(goodsReturned);
    }

    /**
     * Sets total = quantity × rate, then the tax amounts. Tax 1 is computed from the total, the
     * quantity and the rate of its assignment. Tax 2 also takes the tax 1 amount, so tax 1 must be
     * computed first. A tax id of 0 or below skips that tax and leaves any earlier amount in
     * place.
     */
    private void recalculateTotals(DocLine docLine) {
        BigDecimal total;
        total = docLine.getQuantity().multiply(docLine.getRate());
        docLine.setTotal(AdcNumberFormatter.getDefault().setAmount(total));
        if (docLine.getTax1Id() > 0) {
            docLine.setTax1Amount(ComponentUtils.getInstance().computeTax(docLine.getTotal(), docLine.getQuantity(),
                    ((AccountAssignment) ClientSession.getInstance().getDetailsById().get(ClientSession.getInstance().clampPositive(docLine.getTax1Id()))).getRate(), false, BigDecimal.ZERO));
        }
        if (docLine.getTax2Id() > 0) {
            docLine.setTax2Amount(ComponentUtils.getInstance().computeCompoundTax(docLine.getTotal(), DateFormatter.nonNull(docLine.getTax1Amount()), docLine.getQuantity(), ((AccountAssignment) ClientSession.getInstance().getDetailsById().get(docLine.getTax2Id())).getRate(), false));
        }
        BigDecimal dbl;
        dbl = docLine.getTotal();
        // The total is stored formatted, so the amount columns show the rounded value.
        docLine.setTotal(AdcNumberFormatter.getDefault().setAmount(dbl));
    }

    @Override
    public boolean showTotalForColumn(int column) {
        switch (column) {
            case 0:
            case 3:
            case 5:
            case 8:
                return true;

            default:
                return false;
        }
    }

    @Override
    public String[] getColumnNames() {
        String names[];
        names = new String[]{"S.no", "Item Name", "Unit", "Quantity", "Rate", "Amount", Labels.getInstance().getLabel("Tax-1"), Labels.getInstance().getLabel("Tax-2"),
            "Total Amount", "Remarks", "Returned Qty", "Inv No", "Inv Dt.", "Shelf"};
        return names;
    }

    @Override
    public Vector getTableRows() {
        return goodsReturned;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        boolean result;
        result = "Multiple".equals(mode);
        if (result || (col != 3 && col != 9 && col != 10) || (col == 3 && "CreateSale".equals(mode))) {
            return false;
        }
        return true;
    }

    @Override
    public int getVisibleColumnCount() {
        // When shelves are off, 13 columns hide the last one, Shelf.
        if (appContext.getCompanyMessage().isShelfEnabled()) {
            return 14;
        } else {
            return 13;
        }
    }

    @Override
    public Class getcolumnClass(int column) {
        Class classes[];
        classes = new Class[]{CellRendererType.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class, BigDecimal.class, String.class, Date.class, String.class};
        return classes[column];
    }

    @Override
    public Object getValueAt(int row, int col) {
        // A row outside the list gives an empty string, as do unknown columns.
        Object obj = "";
        if (row < 0 || row >= goodsReturned.size()) {
            return "";
        }
        DocLine docLine = (DocLine) goodsReturned.elementAt(row);
        switch (col) {
            case 0:
                // Serial numbers count from 1.
                obj = row + 1;
                break;
            case 1:
                obj = appContext.getSettingsObject().itemLabelWithOptions(docLine.getItemId(), docLine.getTypeId(), docLine.getStyleId());
                break;
            case 2:
                obj = ((ItemMaster) appContext.getVoucherItemsById().get(docLine.getItemId())).getUnit();
                break;
            case 3:
                BigDecimal qty;
                qty = docLine.getQuantity();
                obj = AdcNumberFormatter.getDefault().setAmount(qty);
                break;
            case 4:
                BigDecimal rt;
                rt = docLine.getRate();
                obj = AdcNumberFormatter.getDefault().setAmount(rt);
                break;
            case 5:
                BigDecimal dble;
                dble = docLine.getTotal();
                obj = AdcNumberFormatter.getDefault().setAmount(dble);
                break;
            case 6:
                dble = docLine.getTax1Amount();
                obj = AdcNumberFormatter.getDefault().setAmount(dble);
                break;
            case 7:
                dble = docLine.getTax2Amount();
                obj = AdcNumberFormatter.getDefault().setAmount(dble);
                break;
            // Total Amount adds each formatted part: total 300.00 with tax 1 of 27.00 and tax 2 of
            // 27.00 gives 354.00.
            case 8:
                BigDecimal dbl;
                dbl = docLine.getTotal();
                dbl = AdcNumberFormatter.getDefault().setAmount(dbl);
                dbl = dbl.add(AdcNumberFormatter.getDefault().setAmount(docLine.getTax1Amount()));
                dbl = dbl.add(AdcNumberFormatter.getDefault().setAmount(docLine.getTax2Amount()));
                obj = dbl;
                break;
            case 9:
                obj = docLine.getRemarks();
                break;
            case 10:
                // Returned quantity is rounded by the settings object for the item's class.
                obj = appContext.getSettingsObject().roundAmount(appContext.getBvClassById(docLine.getItemId()), docLine.getReturnedQty());
                break;
            case 11:
                obj = docLine.getInvoiceNo();
                break;
            case 12:
                obj = docLine.getInvoiceDate();
                break;
            case 13:
                // The shelf cell stays empty when the company has shelves off; a shelf id of 0 or
                // below shows "Store".
                if (appContext.getCompanyMessage().isShelfEnabled()) {
                    if (docLine.getShelfId() > 0) {
                        obj = ((CfItem) appContext.getShelvesById().get(docLine.getShelfId())).getName();
                    } else {
                        obj = "Store";
                    }
                }
                break;
            default:
                break;
        }
        return obj;
    }

    @Override
    public void tableMouseClickedAction(MouseEvent evt) {
        if (savedItems == null) {
            savedItems = new Vector();
        }
        if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
            if (mode != null && mode.equals("Multiple")) {
                if (goodsReturned != null) {
                    DocLine docLine;
                    docLine = (DocLine) goodsTable.getRows().elementAt(goodsTable.getSelectedRow());
                    if (SalesTopComponent.findInstance().getGoodsRetrn() != null) {
                        for (int i = 0; i < SalesTopComponent.findInstance().getGoodsRetrn().size(); i++) {
                            DocLine docLine2 = (DocLine) SalesTopComponent.findInstance().getGoodsRetrn().elementAt(i);
                            if (docLine2.getLineId() == docLine.getLineId()) {
                                DialogUtils.showError(appContext.getFrame(), "Same entry cannot enter");
                                return;
                            }
                        }
                        // The list is cleared only when a stored list exists; addAll then copies
                        // the whole stored list in, the new row included.
                        goodsReturned.clear();
                    }
                    SalesTopComponent.findInstance().setGoodsRetrn(docLine);
                    goodsReturned.addAll(SalesTopComponent.findInstance().getGoodsRetrn());
                    GoodsReturnedDialog open;
                    open = SalesTopComponent.findInstance().GoodsReturnedDialogfindInstance();
                    open.setItems(goodsReturned, ledgerId);
                    dispose();
                }
            }
        }
    }

    @Override
    public void setTableAttributes() {
        // Invoice date in column 12 is drawn with a date renderer; the other columns use the
        // table's defaults.
        goodsTable.setColumnRenderer(12, new DateCellRenderer());
    }

    @Override
    public void refreshTable() {
    }

    @Override
    public String getReportTitle() {
        return "";
    }

    @Override
    public void setValueAt(Object o, int row, int col) {
        if ("CreateSale".equals(mode)) {
            DocLine docLine = (DocLine) goodsTable.getRows().elementAt(row);
            switch (col) {
                case 9:
                    docLine.setRemarks(StringUtils.orEmpty(o));
                    break;
                // Returned quantity must be above zero and no more than the line quantity. With
                // quantity 5: entering 0 or 6 shows an error and keeps the old value, while 3 is
                // stored.
                case 10:
                    BigDecimal rqty;
                    rqty = DateFormatter.parseAmount(String.valueOf(o));
                    if (NumberUtils.isNotPositive(rqty, null)) {
                        DialogUtils.showError(null, "Return Qty cannot be negative or zero!");
                        return;
                    }
                    if (NumberUtils.isGreater(rqty, docLine.getQuantity())) {
                        DialogUtils.showError(null, "Return Qty cannot be greater then quantity!");
                        return;
                    }
                    docLine.setReturnedQty(rqty);
                    break;
            }
            goodsTable.updateUI();
            return;
        }

        DocLine docLine = (DocLine) goodsTable.getRows().elementAt(row);
        switch (col) {
            case 3:
                BigDecimal qty;
                qty = DateFormatter.parseAmount(o.toString());
                // The sold-quantity limit applies only without manual entry; with manual entry any
                // parsed quantity is accepted.
                if (!manualCheck.isSelected()) {
                    // Case qty
                    if (DateFormatter.compareAmounts(docLine.getSoldQty(), qty) == -1) {
                        DialogUtils.showError(contentPanel, "Quantity modification not allowed.");
                        return;
                    }
                }
                docLine.setQuantity(qty);
                // After the new quantity, total and taxes are recomputed from the stored rate.
                docLine.setTotal(docLine.getQuantity().multiply(docLine.getRate()));
                recalculateTotals(docLine);
                break;
            default:
                break;
        }
    }

    @Override
    public String getParentName() {
        return "";
    }

    @Override
    public void getAddBtnAction() {
    }

    /**
     * Adopts the given Vector by reference as both the row list and savedItems, sets the ledger
     * and re-sets the table. Call it before loadFromSale, whose ledger check compares against this
     * ledger.
     */
    public final void setItems(Vector items, long ledger) {
        if (savedItems == null) {
            savedItems = new Vector();
        }
        goodsReturned = items;
        this.ledgerId = ledger;
        savedItems = items;
        goodsTable.setRows(goodsReturned);
    }

    /**
     * The mode is set to "CreateSale" before the ledger check, so it stays set even when the sale
     * is rejected. For a ledger marked in MessageCache the party id is compared instead. On a
     * match the current lines are replaced by the sale's lines, each with its returned quantity
     * preset to the full quantity and the invoice number stored as text.
     */
    public final void loadFromSale(Bill2 sale) {
        this.mode = "CreateSale";
        long id = sale.getLedgerId();
        if (MessageCache.isMarked(id)) {
            id = sale.getPartyId();
        }
        if (id != ledgerId) {
            DialogUtils.showInfo(null, "Sale from different ledger is not allowed!");
            return;
        }
        if (goodsReturned == null) {
            goodsReturned = new Vector();
        }
        goodsReturned.clear();
        for (Iterator iterator = sale.getItems().iterator(); iterator.hasNext();) {
            LineItem lineItem2 = (LineItem) iterator.next();
            DocLine docLine;
            docLine = TextUtils.toDocLine(lineItem2);
            docLine.setLedgerId(ledgerId);
            docLine.setReturnedQty(docLine.getQuantity());
            docLine.setInvoiceNo(sale.getInvoiceNo() + "");
            goodsReturned.add(docLine);
        }
        goodsTable.setRows(goodsReturned);
        goodsTable.updateUI();
    }

    /**
     * Expects text with at least two space-separated parts, the second being the sale id: "S 1234"
     * gives parts ["S", "1234"] and sale 1234. A sale id of 0 or below is refused. The current
     * lines are cleared and a request of type "DI" for voucher type "S" is queued; this method
     * adds no lines itself. Any exception shows a message and clears the field.
     */
    static void barcodeEntered(GoodsReturnedDialog dialog, ActionEvent event) {
        try {
            if (dialog.barcodeField.getText() == null || dialog.barcodeField.getText().trim().length() <= 0) {
                return;
            }
            String[] parts = dialog.barcodeField.getText().split(" ");
            if (parts.length < 2) {
                DialogUtils.showError(dialog, "Enter Full Barcode values Please.");
                return;
            }
            long saleId = dialog.amountParser.parseLong(parts[1]);
            if (saleId <= 0L) {
                DialogUtils.showError(dialog, "Enter Valid values");
                return;
            }
            dialog.goodsReturned.clear();
            ReportRequest request = new ReportRequest();
            request.setVoucherType("S");
            request.setVoucherId(saleId);
            request.setRequestType("DI");
            request.getExtra().put("SR", String.valueOf(saleId));
            request.getExtra().put("GOODS_RETURN", "GOODS_RETURN");
            dialog.appContext.queueRequest(request);
            dialog.barcodeField.setText("");
        } catch (Exception e) {
            Exceptions.printStackTrace(e);
            DialogUtils.showError(dialog, "Enter numeric values Please.");
            dialog.barcodeField.setText("");
        }
    }

    static void submitPressed(GoodsReturnedDialog dialog, ActionEvent event) {
        dialog.submitReturn();
    }

    static void closePressed(GoodsReturnedDialog dialog, ActionEvent event) {
        dialog.confirmClose();
    }

    /**
     * Stores the new choice and shows or hides the item panel. The current lines and the sales
     * component's stored list are then both cleared, since they may be the same Vector. Packing
     * again fits the dialog to the panel.
     */
    static void manualToggled(GoodsReturnedDialog dialog, ActionEvent event) {
        AppPreferences.getInstance().putBoolean("GoodsReturned_Manual_CASE", dialog.manualCheck.isSelected());
        if (dialog.manualCheck.isSelected()) {
            dialog.itemPanel.setVisible(true);
        } else {
            dialog.itemPanel.setVisible(false);
        }
        if (dialog.goodsReturned != null) {
            dialog.goodsReturned.clear();
            Vector stored = SalesTopComponent.findInstance().getGoodsRetrn();
            if (stored != null) {
                stored.clear();
            }
        }
        dialog.pack();
    }

    /**
     * A new item resets the rate to 0.00. A blocked item clears the selection.
     */
    static void itemSelected(GoodsReturnedDialog dialog, ActionEvent event) {
        dialog.rateField.setText("0.00");
        ItemMaster item = (ItemMaster) dialog.appContext.getJobMap().get(dialog.itemSelector.getSelectedText());
        if (ComponentUtils.isItemBlocked(item.getId(), true)) {
            dialog.itemSelector.reset();
        }
    }

    /**
     * An empty or "General" type forces the style to "General". A type not in the name map skips
     * the blocked check.
     */
    static void typeSelected(GoodsReturnedDialog dialog, ActionEvent event) {
        if (dialog.typeSelector.getSelectedText().trim().equals("") || dialog.typeSelector.getSelectedText().trim().equals("General")) {
            dialog.styleSelector.setSelected("General");
        }
        ItemType type = dialog.appContext.getTypesByName().get(dialog.typeSelector.getSelectedText());
        if (type != null && ComponentUtils.isTypeBlocked(type.getId())) {
            dialog.typeSelector.reset();
        }
    }

    static void styleSelected(GoodsReturnedDialog dialog, ActionEvent event) {
        // The pairing rules apply only when the event comes from the style selector itself. An
        // empty type or style, or a "General" type with another style, resets the style to
        // "General" and returns focus to the type. The blocked check then runs for any other
        // source.
        if (event.getSource() == dialog.styleSelector) {
            if (dialog.typeSelector.getSelectedText().equals("") || dialog.styleSelector.getSelectedText().equals("")) {
                dialog.styleSelector.setSelected("General");
                DialogUtils.showInfo(dialog, "Select Type first against Style");
                dialog.typeSelector.requestFocus();
                return;
            }
            if (dialog.typeSelector.getSelectedText().equals("General") && !dialog.styleSelector.getSelectedText().equals("General")) {
                dialog.styleSelector.setSelected("General");
                DialogUtils.showInfo(dialog, "Select Type first against Style");
                dialog.typeSelector.requestFocus();
                return;
            }
        }
        ItemStyle style = dialog.appContext.getStylesByName().get(dialog.styleSelector.getSelectedText());
        if (ComponentUtils.isStyleBlocked(style.getId())) {
            dialog.styleSelector.reset();
        }
    }

    static void quantityFocusGained(GoodsReturnedDialog dialog, FocusEvent event) {
        // The text is selected so that typing replaces the quantity.
        FieldHighlighter.focusGained(dialog.qtyField, false);
        dialog.qtyField.selectAll();
    }

    static void quantityFocusLost(GoodsReturnedDialog dialog, FocusEvent event) {
        FieldHighlighter.focusLost(dialog.qtyField, false);
        // The amount field is refreshed from quantity and rate whenever the quantity field loses
        // focus.
        ComponentUtils.computeAmount(dialog.qtyField, dialog.rateField, dialog.amountField, dialog.itemSelector.getSelectedText());
    }

    static void quantityEntered(GoodsReturnedDialog dialog, ActionEvent event) {
        // The rate stays editable when the settings allow it or the session mode is "A"; otherwise
        // it is locked once a quantity is entered.
        if (!dialog.appContext.getSettings().isRateEditable() && !dialog.appContext.getMode().trim().equals("A")) {
            dialog.rateField.setEditable(false);
        } else {
            dialog.rateField.setEditable(true);
        }
        ComponentUtils.computeAmount(dialog.qtyField, dialog.rateField, dialog.amountField, dialog.itemSelector.getSelectedText());
    }

    static void rateFocusGained(GoodsReturnedDialog dialog, FocusEvent event) {
        FieldHighlighter.focusGained(dialog.rateField, false);
        dialog.rateField.selectAll();
    }

    static void rateFocusLost(GoodsReturnedDialog dialog, FocusEvent event) {
        FieldHighlighter.focusLost(dialog.rateField, false);
        ComponentUtils.computeAmount(dialog.qtyField, dialog.rateField, dialog.amountField, dialog.itemSelector.getSelectedText());
    }

    /**
     * Checks in this order, stopping at the first failure: item, type, style, a rate above zero,
     * then a shelf name. The rate is taken as its absolute value, so "-5" counts as 5 and "0" is
     * refused. The amount field is refreshed before the line is added.
     */
    static void addPressed(GoodsReturnedDialog dialog, ActionEvent event) {
        ItemMaster item = (ItemMaster) dialog.appContext.getJobMap().get(dialog.itemSelector.getSelectedText());
        if (item == null) {
            DialogUtils.showError(dialog, "Please select Item First");
            dialog.itemSelector.requestFocus();
            dialog.itemSelector.editor.requestFocus();
            return;
        }
        ItemType type = dialog.appContext.getTypesByName().get(dialog.typeSelector.getSelectedText());
        if (type == null) {
            DialogUtils.showError(dialog, "Please select Type First");
            dialog.typeSelector.requestFocus();
            dialog.typeSelector.editor.requestFocus();
            return;
        }
        ItemStyle style = dialog.appContext.getStylesByName().get(dialog.styleSelector.getSelectedText());
        if (style == null) {
            DialogUtils.showError(dialog, "Please select Style First");
            dialog.styleSelector.requestFocus();
            dialog.styleSelector.editor.requestFocus();
            return;
        }
        BigDecimal rate = dialog.amountParser.parseAmount(dialog.rateField.getText()).abs();
        if (rate.doubleValue() <= 0.0) {
            DialogUtils.showError(dialog, "Please enter Rate First");
            dialog.rateField.requestFocus();
            return;
        }
        if (dialog.shelfSelector.getSelectedText().isEmpty()) {
            ComponentUtils.getInstance();
            DialogUtils.showError(dialog, ComponentUtils.shelfRequiredMessage());
            dialog.shelfSelector.requestFocus();
            return;
        }
        ComponentUtils.computeAmount(dialog.qtyField, dialog.rateField, dialog.amountField, dialog.itemSelector.getSelectedText());
        dialog.addItem(item.getId(), style.getId(), type.getId(), rate, DateFormatter.parseAmount(dialog.qtyField.getText()));
    }

    static void deletePressed(GoodsReturnedDialog dialog, ActionEvent event) {
        // Only the Delete button's own event removes a row, and only when a row is selected and
        // the list is not empty. Any exception is shown as a message.
        if (event.getSource() == dialog.deleteButton) {
            try {
                if (dialog.goodsTable.getSelectedRow() != -1) {
                    if (dialog.goodsReturned != null && dialog.goodsReturned.size() > 0) {
                        dialog.goodsReturned.remove(dialog.goodsTable.getSelectedRow());
                    }
                    dialog.goodsTable.setRows(dialog.goodsReturned);
                }
            } catch (Exception e) {
                DialogUtils.showError(dialog, "The Delete operation cannot be performed");
            }
        }
    }

    /**
     * Blank text is ignored. An invalid collection boy clears the field and stops. Text without
     * '#', '-' or a space is looked up as a code; an unknown code adds nothing and shows no
     * message. Anything else goes to the barcode parser, and unparsable text is dropped without a
     * message. Any exception shows a message and clears the field.
     */
    static void searchEntered(GoodsReturnedDialog dialog, ActionEvent event) {
        try {
            if (dialog.searchField.getText() != null && dialog.searchField.getText().trim().length() > 0) {
                Account account = (Account) dialog.appContext.getEntriesById().get(dialog.ledgerId);
                if (dialog.appContext.getSettings().isCollectionBoyInvalid()) {
                    DialogUtils.showError(null, "Please select valid Collection Boy.");
                    dialog.searchField.setText("");
                    return;
                }
                new Vector();
                if (!dialog.searchField.getText().contains("#") && !dialog.searchField.getText().contains("-") && !dialog.searchField.getText().contains(" ")) {
                    // a plain code is looked up directly
                    ItemTransaction entry = (ItemTransaction) ItemCodeCache.getInstance().getEntriesByCode().get(dialog.searchField.getText().trim());
                    if (entry != null) {
                        long itemId = entry.getItemId();
                        long styleId = entry.getStyleId();
                        long typeId = entry.getTypeId();
                        BigDecimal rate = entry.getSaleRate();
                        ComponentUtils.getInstance();
                        // The line uses the code entry's sale rate and quantity.
                        dialog.addItem(itemId, styleId, typeId, rate, DateFormatter.nonNull(entry.getQuantity()));
                    }
                } else {
                    BarcodeParser parser = BarcodeParser.getInstance();
                    String text = dialog.searchField.getText();
                    ParsedBarcode parsed = parser.parse(text, true);
                    if (parsed != null) {
                        // kinds 1, 4, 5, 6, 8 and 9 carry the item itself, 2 and 3 are resolved by the server, 7 lists several lines
                        if (parsed.getHeader().getKind() != 1 && parsed.getHeader().getKind() != 6 && parsed.getHeader().getKind() != 5 && parsed.getHeader().getKind() != 8 && parsed.getHeader().getKind() != 9
                                && parsed.getHeader().getKind() != 4) {
                            if (parsed.getHeader().getKind() != 2 && parsed.getHeader().getKind() != 3) {
                                if (parsed.getHeader().getKind() == 7) {
                                    // Each line's rate is looked up afresh. In billing mode 17
                                    // with a known account it is adjusted for that party. Lines
                                    // are added only with manual entry on, and the first line met
                                    // without a shelf ends the loop, keeping the lines already
                                    // added.
                                    for (Iterator iterator = parsed.getDetails().getLines().iterator(); iterator.hasNext();) {
                                        ItemLine line = (ItemLine) iterator.next();
                                        StockLine stockLine = TextUtils.toStockLine(line.getItemId(), line.getStyleId(), line.getTypeId());
                                        stockLine.setLedgerId(line.getLedgerId());
                                        stockLine.setSaleRate(ComponentUtils.getInstance().itemRate(line.getItemId(), line.getTypeId(), line.getStyleId(), false));
                                        if (account != null && dialog.appContext.getSettings().getBillingMode() == 17) {
                                            ComponentUtils.getInstance();
                                            stockLine.setSaleRate(ComponentUtils.adjustRateForParty(stockLine.getSaleRate(), true, account));
                                        }
                                        if (dialog.manualCheck.isSelected()) {
                                            if (dialog.shelfSelector.getSelectedText().trim().isEmpty()) {
                                                DialogUtils.showError(dialog.appContext.getFrame(), "Please Select Shelf First");
                                                dialog.shelfSelector.requestFocus();
                                                return;
                                            }
                                            stockLine.assignShelf(((CfItem) dialog.appContext.getCfByName().get(dialog.shelfSelector.getSelectedText())).getId());
                                            ComponentUtils.getInstance().calculateLine(stockLine);
                                            dialog.goodsReturned.add(stockLine);
                                            dialog.goodsTable.setRows(dialog.goodsReturned);
                                        }
                                    }
                                }
                            } else {
                                // Kinds 2 and 3 are sent as a return scan request. The price type
                                // defaults to "P" when the barcode gives none, and no line is
                                // added here.
                                ScanRequest scan = new ScanRequest();
                                scan.setRequestType("BARCODE");
                                if (parsed.getPriceType() != null) {
                                    scan.setPriceType(parsed.getPriceType());
                                } else {
                                    scan.setPriceType("P");
                                }
                                scan.setQuantity(parsed.getQuantity());
                                scan.setBarcodeData(parsed.getBarcodeData());
                                scan.setItemCode(parsed.getHeader().getItemCode());
                                scan.setItemCode(parsed.getHeader().getItemCode());
                                scan.setReturnFlag(true);
                                dialog.appContext.queueRequest(scan);
                            }
                        } else {
                            // The direct kinds carry item, style, type, rate and quantity, so they
                            // go straight to addItem.
                            dialog.addItem(parsed.getItemId(), parsed.getStyleId(), parsed.getTypeId(), parsed.getRate(), parsed.getQuantity());
                        }
                    }
                    dialog.searchField.setText("");
                }
                dialog.searchField.setText("");
            }
        } catch (Exception e) {
            Exceptions.printStackTrace(e);
            DialogUtils.showError(dialog, "Enter numeric values Please.");
            dialog.searchField.setText("");
        }
    }
}
