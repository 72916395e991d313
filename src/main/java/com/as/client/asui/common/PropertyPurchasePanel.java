/*
 * Swing form that collects a date, a UUID, a purchase account, a seller and per-account attribute
 * values. It queues them on the client session as a ReportRequest of type "ADD_LAND" in module
 * "ASTM". onAccountSelected fills the shared attributes vector from MasterData. The panel itself
 * serves that vector as the attribute table's model, and edits in the Value column are written
 * back into the AttributeValue objects. submit validates the fields, queues the request and
 * disables the submit button; clearForm empties the form and enables the button again. Ctrl+S and
 * Ctrl+W call submit and cancel.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

import com.as.common.messages.Account;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;

public class PropertyPurchasePanel extends javax.swing.JPanel implements CompareListener {

    /**
     * Used as the owner of the cancel dialog and closed when the user confirms cancel.
     */
    private final PropertyPurchaseTopComponent parentWindow;

    /**
     * One vector serves as the table's rows, the submitted attribute list and the target of
     * onAccountSelected. It is cleared and refilled in place, never replaced. It is
     * package-private so the static handlers can reach it.
     */
    final Vector<AttributeValue> attributes;
    private final ClientSession host;
    private final DateFormatter context;

    /**
     * Package-private so the static onAccountSelected handler can read the selected account.
     */
    AccountComboBox accountField;
    private AccountComboBox sellerField;
    private JButton cancelButton;
    private JButton submitButton;
    private JLabel accountLabel;
    private JLabel sellerLabel;
    private JLabel attributeLabel;
    private JPanel outerPanel;
    private JPanel innerPanel;
    private JLabel uuidLabel;
    /**
     * Its data source is this panel, which supplies its columns and rows.
     */
    ExecutableTable attributeTable;
    /**
     * Despite its name, this is a DateField. It supplies the request date in submit.
     */
    private DateField propertyCombo;
    private JTextField uuidField;
    
    /**
     * Creates new form PropertyPurchasePanel
     */
    public PropertyPurchasePanel(ClientSession main, PropertyPurchaseTopComponent parentWindow) {
        // Must run first: every component field is null until initComponents creates it, and the
        // lines below use them.
        this.initComponents();

        this.parentWindow = parentWindow;
        this.host = main;

        this.context = main.getSettingsObject();
        this.attributes = new Vector<>();

        // From here on the table asks this panel for columns, values and edits.
        this.attributeTable.setTableListener(this);
        // Limits the seller combo to account type 47.
        this.sellerField.setAccountType(47);

        ComponentUtils.setEnabled(uuidField, true);

        KeyStroke ctrl_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        KeyStroke ctrl_w = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);

        ActionListener sAction = (ActionEvent _e) -> {
            this.submit();
        };

        ActionListener cAction = (ActionEvent _e) -> {
            this.cancel();
        };

        // WHEN_IN_FOCUSED_WINDOW fires these shortcuts from any component in the window, not only
        // when the button has focus.
        this.submitButton.registerKeyboardAction(sAction, ctrl_s, WHEN_IN_FOCUSED_WINDOW);
        this.cancelButton.registerKeyboardAction(cAction, ctrl_w, WHEN_IN_FOCUSED_WINDOW);

    }

    public final void refreshData() {
        // The account combo gets items filtered from the message cache by category, while the
        // seller combo gets every inventory item.
        this.accountField.setItems(InventoryService.getInstance().filterItems(
                MessageCache.getInstance().getMessagesByCategory(), false));
        this.sellerField.setItems(InventoryService.getInstance().getItems());
        // Binds the shared attributes vector to the table, so later in-place changes to it show up
        // after a repaint.
        this.attributeTable.setRows(this.attributes);
    }

    public final void clearForm() {
        this.uuidField.setText("");
        this.accountField.reset();
        this.sellerField.reset();
        // Clears the vector in place, so the table bound to it shows no rows after updateUI.
        this.attributes.clear();
        this.attributeTable.updateUI();

        // Enables submit again after the previous submit disabled it. The date field is not reset.
        this.setSubmitEnabled(true);
    }

    public final void setSubmitEnabled(boolean enabled) {
        this.submitButton.setEnabled(enabled);
    }

    /**
     * Checks run in order: UUID, account, attributes, then seller. The first failure shows an
     * error, moves focus and returns before any request is built.
     */
    final void submit() {
        if (this.uuidField.getText().isEmpty()) {
            DialogUtils.showError(null, "Invalid UUID.");
            this.uuidField.requestFocus();
            return;
        }

        Account account;
        if ((account = (Account) this.accountField.getSelectedObject()) == null) {
            DialogUtils.showError(null, "Invalid Account.");
            this.accountField.editor.requestFocus();
            return;
        }

        if (this.attributes.isEmpty()) {
            // Focus goes to the account field because choosing an account is what fills the
            // attributes.
            DialogUtils.showError(null, "Atleast one Attribute is mandatory.");
            this.accountField.editor.requestFocus();
            return;
        }

        ContactMessage seller;
        if ((seller = (ContactMessage) this.sellerField.getSelectedObject()) == null) {
            DialogUtils.showError(null, "Invalid Seller.");
            this.sellerField.editor.requestFocus();
            return;
        }

        // Built only after every check above has passed.
        ReportRequest request = new ReportRequest();

        //Header Details
        request.setDate(DateFormatter.toSqlDate(this.propertyCombo.getDate()));
        request.setUuid(this.uuidField.getText());
        request.setAccountId(account.getId());
        request.setSellerId(seller.getId());
        // Passes the shared attributes vector, so it must not be cleared while the request is
        // still pending.
        request.setAttributes(this.attributes);
        request.setType("ADD_LAND");
        request.setModuleName("ASTM");

        this.host.queueRequest(request);
        // Disabled after queuing, so the button cannot send the same form again until clearForm
        // enables it.
        this.setSubmitEnabled(false);
    }

    final void cancel() {
        // 0 is JOptionPane.YES_OPTION, so the window closes only when the user answers Yes.
        if (0 == DialogUtils.showConfirm(this.parentWindow, "Do you want to close this Form ", "cancel")) {
            this.parentWindow.close();
        }
    }

    @Override
    public boolean showTotalForColumn(int col) {
        // Only the serial-number column is totalled.
        if (col == 0) {
            return true;
        }

        return false;
    }

    @Override
    public Class getcolumnClass(int columnIndex) {
        // Entries line up by index with getColumnNames: serial number, attribute name, decimal
        // value.
        Class[] clsArray = new Class[]{
            CellRendererType.class,
            String.class,
            BigDecimal.class,};
        return clsArray[columnIndex];
    }

    @Override
    public String[] getColumnNames() {
        String[] columnNames = new String[]{
            "S/No.", "Attribute", "Value"
        };

        return columnNames;
    }

    @Override
    public Vector getTableRows() {
        return this.attributes;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only the Value column can be edited; its changes arrive through setValueAt.
        switch (col) {
            case 2:
                return true;
        }

        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        AttributeValue attribute = this.attributes.elementAt(rowIndex);

        switch (colIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                // The name comes from the "ATTRI_NAME" local-data entry written by
                // onAccountSelected. If the entry is missing, the cell is empty.
                return attribute.getLocalData().getOrDefault("ATTRI_NAME", "");
            case 2:
                return attribute.getValue();
        }

        return "";
    }

    @Override
    public void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    @Override
    public void setTableAttributes() {
    }

    @Override
    public void refreshTable() {
    }

    @Override
    public String getReportTitle() {
        return "";
    }

    /**
     * A column 2 edit is stored as the value's string form on the shared AttributeValue, which
     * submit later sends.
     */
    @Override
    public void setValueAt(Object value, int renderedRow, int col) {
        switch (col) {
            case 2:
                AttributeValue attribute;
                (attribute = this.attributes.get(renderedRow)).setValue(value.toString());
                break;
        }

        // Repaints after every call, even for columns that change nothing.
        this.attributeTable.updateUI();
    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public void getAddBtnAction() {

    }

    /**
     * Loads the attributes configured for the selected account into the table.
     */
    static void onAccountSelected(PropertyPurchasePanel panel, ActionEvent event) {
        // With no account selected, the handler shows an error and leaves the previous attributes
        // in place.
        Account account;
        if ((account = (Account) panel.accountField.getSelectedObject()) == null) {
            DialogUtils.showError(null, "Invalid Account");
            return;
        }

        // Cleared before the lookup, so an account with no attributes leaves the vector empty and
        // submit then fails its attribute check.
        panel.attributes.clear();

        Vector accountAttributes;
        // MasterData maps account id to a vector of AttributeValue templates.
        if ((accountAttributes = (Vector) MasterData.getInstance().getAccountAttributes().get(account.getId())) == null) {
            DialogUtils.showError(null, "No attribute found!");
            return;
        }

        // Adds the elements of the vector returned by WindowPlacement.deepCopy rather than the
        // MasterData vector itself.
        panel.attributes.addAll((Vector) WindowPlacement.deepCopy(accountAttributes));
        for (AttributeValue attribute : panel.attributes) {
            AttributeDefinition definition = (AttributeDefinition) MasterData.getInstance().getAttributeDefinitions()
                    .get(attribute.getAttributeId());
            // Stores the display name for getValueAt column 1. If no definition matches the
            // attribute id, an empty name is stored.
            attribute.getLocalData().put("ATTRI_NAME", definition != null ? definition.getName() : "");
            attribute.setValue(attribute.getValue());
        }

        // Rebinds the table so it shows the refilled rows.
        panel.attributeTable.setRows(panel.attributes);
    }

    /**
     * Static entry point that runs the panel's submit checks and queuing.
     */
    static void onSubmit(PropertyPurchasePanel panel, ActionEvent event) {
        panel.submit();
    }

    /**
     * Static entry point that shows the panel's close confirmation.
     */
    static void onCancel(PropertyPurchasePanel panel, ActionEvent event) {
        panel.cancel();
    }

    /**
     * Builds the form's components and layout.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every component is created before any border, listener or layout call uses it.
        outerPanel = new JPanel();
        innerPanel = new JPanel();
        attributeTable = new ExecutableTable();
        accountLabel = new JLabel();
        propertyCombo = new DateField();
        sellerLabel = new JLabel();
        sellerField = new AccountComboBox();
        attributeLabel = new JLabel();
        accountField = new AccountComboBox();
        submitButton = new JButton();
        cancelButton = new JButton();
        uuidLabel = new JLabel();
        uuidField = new JTextField();

        // The outer panel's title text comes from the resource bundle. It uses a bold 14-point
        // font in dark blue.
        outerPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(PropertyPurchasePanel.class, "PropertyPurchasePanel.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 102)));

        // The inner panel holds only the attribute table and uses a bold 12-point title.
        innerPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(PropertyPurchasePanel.class, "PropertyPurchasePanel.jPanel2.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12), new Color(0, 0, 102)));

        GroupLayout innerPanelLayout = new GroupLayout(innerPanel);
        innerPanel.setLayout(innerPanelLayout);
        // The table has a fixed preferred width of 462, with container gaps on both sides.
        innerPanelLayout.setHorizontalGroup(innerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(innerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(attributeTable, GroupLayout.PREFERRED_SIZE, 462, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically the table starts at 285 and can grow without limit, so it takes up any extra
        // height of the inner panel.
        innerPanelLayout.setVerticalGroup(innerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(innerPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(attributeTable, GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
            .addContainerGap())
        );

        // The localized text may carry a mnemonic marker, which Mnemonics applies to the label.
        Mnemonics.setLocalizedText(accountLabel, NbBundle.getMessage(PropertyPurchasePanel.class, "PropertyPurchasePanel.jLabel14.text")); // NOI18N

        Mnemonics.setLocalizedText(sellerLabel, NbBundle.getMessage(PropertyPurchasePanel.class, "PropertyPurchasePanel.jLabel26.text")); // NOI18N

        // Selection listeners are attached to the combos before layout, so they work as soon as
        // the panel is shown.
        sellerField.addSelectionListener(new SellerSelectListener(this));

        Mnemonics.setLocalizedText(attributeLabel, NbBundle.getMessage(PropertyPurchasePanel.class, "PropertyPurchasePanel.jLabel43.text")); // NOI18N

        accountField.addSelectionListener(new CoDelegateListener(this));

        Mnemonics.setLocalizedText(submitButton, NbBundle.getMessage(PropertyPurchasePanel.class, "PropertyPurchasePanel.btnSubmit.text")); // NOI18N
        // The buttons get their action listeners here; the keyboard shortcuts are added separately
        // in the constructor.
        submitButton.addActionListener(new CoSecondDelegateListener(this));

        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(PropertyPurchasePanel.class, "PropertyPurchasePanel.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CoThirdDelegateListener(this));

        Mnemonics.setLocalizedText(uuidLabel, NbBundle.getMessage(PropertyPurchasePanel.class, "PropertyPurchasePanel.lblUUID.text")); // NOI18N

        // The UUID field starts with text from the resource bundle, and clearForm later empties
        // it.
        uuidField.setText(NbBundle.getMessage(PropertyPurchasePanel.class, "PropertyPurchasePanel.txtUUID.text")); // NOI18N

        GroupLayout outerPanelLayout = new GroupLayout(outerPanel);
        outerPanel.setLayout(outerPanelLayout);
        // Horizontally: a label column (accountLabel, attributeLabel), then the date and account
        // fields, then a gap that stretches, then the UUID and seller label-field pairs. The inner
        // panel spans the full width above a right-aligned Cancel-then-Submit row.
        outerPanelLayout.setHorizontalGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(outerPanelLayout.createSequentialGroup()
                .addGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(innerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(outerPanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, outerPanelLayout.createSequentialGroup()
                                    .addComponent(attributeLabel, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED))
                                .addGroup(outerPanelLayout.createSequentialGroup()
                                    .addComponent(accountLabel)
                                    .addGap(31, 31, 31)))
                            .addGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(propertyCombo, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                .addComponent(accountField, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(outerPanelLayout.createSequentialGroup()
                                    .addComponent(uuidLabel, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(uuidField))
                                .addGroup(outerPanelLayout.createSequentialGroup()
                                    .addComponent(sellerLabel, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(sellerField, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)))
                            .addGap(3, 3, 3)))
                    .addGroup(GroupLayout.Alignment.TRAILING, outerPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(cancelButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(submitButton)))
                .addContainerGap())
        );
        // Vertically, top to bottom: accountLabel, date, UUID label and field centred in one row;
        // then attributeLabel, account, seller field and seller label in a second row; then the
        // inner panel, which takes any extra height; then the two buttons on a shared baseline.
        outerPanelLayout.setVerticalGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, outerPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(accountLabel, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                .addComponent(propertyCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(uuidLabel)
                .addComponent(uuidField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(attributeLabel)
                .addComponent(accountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(sellerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(sellerLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(innerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(outerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(submitButton)
                .addComponent(cancelButton))
            .addContainerGap())
        );

        // Each linkSize call gives the paired components the same height, so labels and fields
        // line up within their rows.
        outerPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {sellerField, sellerLabel});

        outerPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {accountLabel, propertyCombo});

        outerPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {accountField, attributeLabel});

        outerPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {uuidLabel, uuidField});

        // The form panel fills this panel's height, while its width stays at its preferred size.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(outerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
            .addComponent(outerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGap(0, 0, 0))
        );
    }
}
