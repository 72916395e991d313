/*
 * Shows a delivery data-entry dialog whose rows of labels and inputs are configured, read and
 * acted on by an outside DeliveryController, which the dialog only forwards events to. The
 * constructor builds every component in initComponents, wires Ctrl+S and Ctrl+W shortcuts, and
 * hides several rows until populate is called. The controller then calls populate to give each row
 * its label text, which also decides whether that row is shown at all. It reads and writes the
 * inputs through the getters. Submit, cancel, window closing and focus on the description field
 * are all passed back to the controller. Closing through any path disposes the window before
 * telling the controller through dialogClosed.
 */
package com.as.client.asui.commonUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import com.as.client.asui.common.AccountComboBox;
import com.as.client.asui.common.CityResolver;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.DialogUtils;
import com.as.client.asui.common.InventoryService;
import com.as.common.messages.AccountMessage;
import com.as.common.utils.StringUtils;
import com.as.interfaces.DeliveryController;
import com.as.interfaces.UiFiles.LookupField;

public class DeliveryDialog extends JDialog {

    /**
     * Shared client session taken from the singleton in the constructor; used for the parent frame
     * of the cancel confirmation and for the account lookup map.
     */
    final ClientSession appContext;
    /**
     * Receiver of every user action; set once in the constructor, and most handlers call it
     * without a null check, so the dialog must be built with a non-null controller.
     */
    DeliveryController controller = null;
    
    /**
     * Package-visible, like grNotApplicableBox, cityField and grDatePicker, so code in the same
     * package can reach these components directly as well as through the getters.
     */
    AccountComboBox accountField;
    private JButton cancelButton;
    private JButton submitButton;
    JCheckBox grNotApplicableBox;
    private JPanel panel;
    private JLabel accountLabel;
    private JLabel cityLabel;
    private JLabel deliveryModeLabel;
    private JLabel grDateLabel;
    private JLabel grNoLabel;
    private JLabel invoiceAmountLabel;
    private JLabel casesLabel;
    private JLabel qtyLabel;
    private JLabel remarksLabel;
    private JLabel salesPersonLabel;
    private JLabel wayFormLabel;
    private JTextField cashReturnField;
    JTextField cityField;
    private JTextField descriptionField;
    DateField grDatePicker;
    private JTextField invoiceAmountField;
    private JTextField salesPersonField;
    private JTextField qtyField;
    private JTextField remarksField;
    /**
     * Declared as a JTextField but created in initComponents as a LookupField over the delivery
     * modes; refreshRename depends on that concrete type for its cast.
     */
    private JTextField renameField;
    private JTextField wayFormNoField;

    /**
     * The parent frame comes from the same ClientSession singleton that is stored in appContext,
     * so the dialog is owned by the application's main frame.
     */
    public DeliveryDialog(DeliveryController c) {
        super(ClientSession.getInstance().getFrame());
        appContext = ClientSession.getInstance();
        controller = c;

        initComponents();

        // Ctrl+S is bound with WHEN_IN_FOCUSED_WINDOW, so it fires from any component inside the
        // dialog, not only when the submit button has focus.
        KeyStroke baladjKeyStroke = KeyStroke.getKeyStroke('S', InputEvent.CTRL_MASK);
        ActionListener baladjAction = event11 -> {
            // Focus moves to the submit button before submit runs, the same place focus ends up
            // when the button is clicked with the mouse.
            submitButton.requestFocus();
            submit();
        };
        submitButton.registerKeyboardAction(baladjAction, baladjKeyStroke,
                javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Ctrl+W goes through confirmCancel, so the keyboard shortcut asks for confirmation
        // exactly like the Cancel button does.
        KeyStroke canceltKeyStroke = KeyStroke.getKeyStroke('W', InputEvent.CTRL_MASK);
        ActionListener cancelAction = event1 -> confirmCancel();
        cancelButton.registerKeyboardAction(cancelAction, canceltKeyStroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Sets renameField editable explicitly, so the delivery-mode lookup accepts typed text as
        // well as choices from its list.
        renameField.setEditable(true);

        // components hidden by default

        cashReturnField.setVisible(false);

        // These rows start hidden; populate later sets the visibility of every row from its label
        // text, so these defaults only matter until populate is called.
        salesPersonField.setVisible(false);


        casesLabel.setVisible(false);
        grDatePicker.setVisible(false);
        deliveryModeLabel.setVisible(false);
        grNotApplicableBox.setVisible(false);
        salesPersonLabel.setVisible(false);
        
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panel = new JPanel();
        grDateLabel = new JLabel();
        // Unlike cityField, the delivery-mode and sales-person lookups are built with this dialog
        // as their first argument; their lists come from InventoryService at construction time.
        renameField = new LookupField( this, InventoryService.getInstance().getDeliveryModes());
        cancelButton = new JButton();
        submitButton = new JButton();
        grNoLabel = new JLabel();
        descriptionField = new JTextField();
        casesLabel = new JLabel();
        cashReturnField = new JTextField();
        deliveryModeLabel = new JLabel();
        grDatePicker = new DateField();
        grNotApplicableBox = new JCheckBox();
        wayFormLabel = new JLabel();
        wayFormNoField = new JTextField();
        invoiceAmountLabel = new JLabel();
        invoiceAmountField = new JTextField();
        qtyLabel = new JLabel();
        cityLabel = new JLabel();
        qtyField = new JTextField();
        cityField = new LookupField(InventoryService.getInstance().getCityList());
        accountLabel = new JLabel();
        accountField = new AccountComboBox();
        remarksField = new JTextField();
        remarksLabel = new JLabel();
        salesPersonField = new LookupField( this, InventoryService.getInstance().getSalesPersons(0L));
        salesPersonLabel = new JLabel();

        // The default close action is turned off so that the window listener below decides what
        // happens. Closing from the title bar goes to closeDialog, which disposes and notifies the
        // controller without the confirmation that Cancel shows.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });


        // The title border and label texts set here are resource-bundle defaults; populate
        // replaces the border and label texts when the controller configures the dialog.
        panel.setBorder(BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N

        grDateLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblGRDate.text")); // NOI18N
        renameField.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.txtRename.text")); // NOI18N

        cancelButton.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        submitButton.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                submitButtonActionPerformed(evt);
            }
        });

        grNoLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblGrNo.text")); // NOI18N

        descriptionField.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.txtDescription.text")); // NOI18N
        descriptionField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                descriptionFieldFocusGained(evt);
            }
        });

        casesLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblNoOfCases.text")); // NOI18N

        cashReturnField.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.txtCashReturn.text")); // NOI18N

        deliveryModeLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblDmode.text")); // NOI18N

        grNotApplicableBox.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.chkGrNA.text")); // NOI18N
        grNotApplicableBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                grNotApplicableBoxItemStateChanged(evt);
            }
        });

        wayFormLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblWayForm.text")); // NOI18N

        wayFormNoField.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.txtWayFormNo.text")); // NOI18N

        invoiceAmountLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblInvAmt.text")); // NOI18N

        invoiceAmountField.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.txtInvoiceAmt.text")); // NOI18N

        qtyLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblQty.text")); // NOI18N

        cityLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblCity.text")); // NOI18N

        qtyField.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.txtQty.text")); // NOI18N

        accountLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblAcc.text")); // NOI18N
        accountField.addContainerListener(new ContainerAdapter() {
            public void componentAdded(ContainerEvent evt) {
                accountFieldComponentAdded(evt);
            }
        });
        // Selection changes on the account combo drive accountFieldActionPerformed, which can fill
        // in the city for transport deliveries.
        accountField.addSelectionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                accountFieldActionPerformed(evt);
            }
        });

        remarksField.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.txtRemarks.text")); // NOI18N

        remarksLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblRem.text")); // NOI18N

        salesPersonLabel.setText(org.openide.util.NbBundle.getMessage(DeliveryDialog.class, "DeliveryDialog.lblSalePer.text")); // NOI18N

        // Horizontal layout: the submit and cancel buttons are pushed to the trailing edge, the
        // labels form one left column, and the inputs form a second column 18 pixels to the right.
        // The invoice amount and quantity share one line, with a stretchable gap before the
        // quantity field. GroupLayout by default leaves no room for invisible components, so rows
        // hidden by populate take no space.
        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                .addContainerGap(-1, Short.MAX_VALUE)
                .addComponent(submitButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cancelButton))
            .addGroup(panelLayout.createSequentialGroup()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGap(289, 289, 289)
                        .addComponent(grNotApplicableBox))
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(grDateLabel)
                        .addGap(18, 18, 18)
                        .addComponent(grDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(wayFormLabel)
                                    .addComponent(invoiceAmountLabel)
                                    .addComponent(cityLabel)
                                    .addComponent(remarksLabel)
                                    .addComponent(salesPersonLabel)
                                    .addComponent(deliveryModeLabel)
                                    .addComponent(accountLabel)
                                    .addComponent(casesLabel)))
                            .addGroup(panelLayout.createSequentialGroup()
                                .addGap(12, 12, 12)
                                .addComponent(grNoLabel)))
                        .addGap(18, 18, 18)
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(cityField, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                                .addComponent(salesPersonField, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                                .addGroup(panelLayout.createSequentialGroup()
                                    .addComponent(invoiceAmountField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                    .addGap(16, 16, 16)
                                    .addComponent(qtyLabel)
                                    .addPreferredGap(ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                                    .addComponent(qtyField, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(wayFormNoField, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cashReturnField, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)
                            .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)
                            .addComponent(accountField, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
                            .addComponent(renameField, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );

        // Makes every row label the width of the widest one, so the input column lines up
        // whichever labels populate makes visible.
        panelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {accountLabel, cityLabel, deliveryModeLabel, grDateLabel, grNoLabel, invoiceAmountLabel, casesLabel, remarksLabel, salesPersonLabel, wayFormLabel});

        // Gives the main single-field inputs one common width, overriding the different preferred
        // widths of 215, 222 and 224 given above.
        panelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {accountField, cashReturnField, cityField, descriptionField, salesPersonField, remarksField, renameField, wayFormNoField});

        // Vertical layout: one row per label and input pair in a fixed order, from the GR date row
        // at the top down to the sales person row, with the buttons on the last row.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(grDateLabel)
                    .addComponent(grDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grNotApplicableBox))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deliveryModeLabel)
                    .addComponent(renameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(accountLabel)
                    .addComponent(accountField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(grNoLabel)
                    .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(casesLabel)
                    .addComponent(cashReturnField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(wayFormLabel)
                    .addComponent(wayFormNoField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(invoiceAmountLabel)
                    .addComponent(invoiceAmountField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(qtyLabel)
                    .addComponent(qtyField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cityLabel)
                    .addComponent(cityField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(remarksLabel)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(salesPersonLabel)
                    .addComponent(salesPersonField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(submitButton))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Makes all row labels and the delivery-mode field the same height, so rows keep an even
        // spacing.
        panelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {accountLabel, cityLabel, deliveryModeLabel, grDateLabel, grNoLabel, invoiceAmountLabel, casesLabel, remarksLabel, salesPersonLabel, wayFormLabel, renameField});

        // Gives the quantity label and field a common height so that this pair lines up with the
        // invoice amount on its shared row.
        panelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {qtyLabel, qtyField});

        // The content pane holds only the panel at its preferred size; the trailing zero-minimum
        // gap takes up any extra vertical space, so the panel stays at the top.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Sizes the window to the preferred size of the layout as it stands after construction.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void accountFieldComponentAdded(ContainerEvent evt) {//GEN-FIRST:event_accountFieldComponentAdded
    }//GEN-LAST:event_accountFieldComponentAdded

    /**
     * Passes focus on the description field straight to the controller; the dialog does nothing
     * else with it.
     */
    private void descriptionFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_descriptionFieldFocusGained
        controller.descriptionFocused();
}//GEN-LAST:event_descriptionFieldFocusGained

    private void grNotApplicableBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_grNotApplicableBoxItemStateChanged
        // no GR: the date cannot be entered
        if (grNotApplicableBox.isSelected()) {
            // Both the text editor and the calendar button of the picker are turned off, so a date
            // can be neither typed nor picked while the box is ticked.
            grDatePicker.editor.setEnabled(false);
            grDatePicker.dateButton.setEnabled(false);
            // Returning here keeps the enabling lines below for the unticked case only.
            return;
        }
        grDatePicker.editor.setEnabled(true);
        grDatePicker.dateButton.setEnabled(true);
    }//GEN-LAST:event_grNotApplicableBoxItemStateChanged

    /**
     * The city is only set automatically when the controller reports the delivery type
     * "GR_TRANSPORT"; for any other type, or a null type or controller, the selection changes
     * nothing here.
     */
    private void accountFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_accountFieldActionPerformed
        // for transport deliveries the city follows the chosen account
        if (controller != null && controller.getDeliveryType() != null && controller.getDeliveryType().equals("GR_TRANSPORT")) {
            AccountMessage account;
            // The selected value of the combo is used as the key into the session's account map; a
            // value with no map entry counts as an invalid account.
            if ((account = (AccountMessage) appContext.getAccountMap().get(accountField.getSelected())) == null) {
                // On an invalid account the user sees an error, focus goes back to the account
                // combo, and the city field keeps its previous text.
                DialogUtils.showError(null, "Please select valid Account");
                accountField.requestFocus();
                return;
            }
            // The city text comes from CityResolver, which receives both the city in the account's
            // address and the account code.
            cityField.setText(CityResolver.getInstance().resolveCity(account.getAddress().getCity(), account.getCode()));
        }
    }//GEN-LAST:event_accountFieldActionPerformed

    /**
     * The button click and the Ctrl+S shortcut both end in submit.
     */
    private void submitButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_submitButtonActionPerformed
        submit();
    }//GEN-LAST:event_submitButtonActionPerformed

    /**
     * The button click and the Ctrl+W shortcut both end in confirmCancel.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        confirmCancel();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Title-bar closing: the window is disposed first, then the controller is told, without asking
     * the user.
     */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        dispose();
        controller.dialogClosed();
    }//GEN-LAST:event_closeDialog

    /**
     * Submission lives entirely in the controller; the dialog neither checks nor reads any field
     * itself at this point.
     */
    final void submit() {
        controller.submit();
    }

    /**
     * Asks the user before closing; the dialog is disposed and the controller notified only when
     * showConfirm returns 0, and any other result leaves the dialog open and unchanged.
     */
    final void confirmCancel() {
        int choice;
        if ((choice = DialogUtils.showConfirm((Component) appContext.getFrame(), (Object) "Do you want to close this dialog", "Cancel")) == 0) {
            dispose();
            controller.dialogClosed();

        }
    }

    /**
     * These getters hand out the live components themselves, so the controller reads input and
     * changes text, state or visibility directly on the dialog's own widgets.
     */
    public final DateField getGrDatePicker() {
        return grDatePicker;
    }

    public final JCheckBox getGrNotApplicableBox() {
        return grNotApplicableBox;
    }

    public final JTextField getRenameField() {
        return renameField;
    }

    public final JTextField getDescriptionField() {
        return descriptionField;
    }

    public final JTextField getWayFormNoField() {
        return wayFormNoField;
    }

    public final JTextField getCashReturnField() {
        return cashReturnField;
    }

    public final JLabel getGrDateLabel() {
        return grDateLabel;
    }

    public final JLabel getGrNoLabel() {
        return grNoLabel;
    }

    public final JLabel getCasesLabel() {
        return casesLabel;
    }

    public final JLabel getDeliveryModeLabel() {
        return deliveryModeLabel;
    }

    public final JLabel getWayFormLabel() {
        return wayFormLabel;
    }

    public final JLabel getInvoiceAmountLabel() {
        return invoiceAmountLabel;
    }

    public final JLabel getQtyLabel() {
        return qtyLabel;
    }

    public final JLabel getCityLabel() {
        return cityLabel;
    }

    public final JLabel getAccountLabel() {
        return accountLabel;
    }

    public final JLabel getRemarksLabel() {
        return remarksLabel;
    }

    public final JLabel getSalesPersonLabel() {
        return salesPersonLabel;
    }

    public final JTextField getInvoiceAmountField() {
        return invoiceAmountField;
    }

    public final JTextField getQtyField() {
        return qtyField;
    }

    public final JTextField getCityField() {
        return cityField;
    }

    public final JTextField getRemarksField() {
        return remarksField;
    }

    public final JTextField getSalesPersonField() {
        return salesPersonField;
    }

    public final AccountComboBox getAccountField() {
        return accountField;
    }

    public final JPanel getPanel() {
        return panel;
    }





/**
 * Lets the controller close the dialog from code, in the same order as the title-bar path:
 * dispose, then dialogClosed.
 */
public final void closeDialog() {
    dispose();
    controller.dialogClosed();
}

/**
 * The cast holds because initComponents creates renameField as a LookupField; changing that type
 * would make this call fail at run time.
 */
public final void refreshRename() {
    ((LookupField) renameField).refresh();
}

/**
 * Same reasoning as refreshRename: cityField is created as a LookupField in initComponents, which
 * this cast relies on.
 */
public final void refreshCity() {
    ((LookupField) cityField).refresh();
}


    /**
     * Configures the dialog for one kind of delivery. Each label parameter sets its label text,
     * with null turned into empty text, and makes the label and its paired input visible only when
     * StringUtils.isNotEmpty holds for it. For example, passing "City" as cityLabelTxt shows
     * cityLabel with that text together with cityField, while a value failing isNotEmpty hides
     * both.
     */
    public final void populate(String titleText, String accountLabelText, String accTableName, String delModeLabelText, String wayFormLabelTxt,
                         String grNoLabelTxt,
                         String grDateLabelTxt,
                         String noOfCasesLabelTxt,
                         String cashRetLabelTxt,
                         String invoiceAmtLabelTxt,
                         String qtyLabelTxt,
                         String cityLabelTxt,
                         String empLabelTxt) {


        String first = StringUtils.nullToEmpty(titleText);
        // Replaces the bundle border from initComponents with one built by the session from the
        // given title.
        panel.setBorder(ClientSession.getInstance().createTitledBorder(first));
        grDateLabel.setText(StringUtils.nullToEmpty(grDateLabelTxt));
        // The GR date parameter controls three components: the label, the date picker and the
        // not-applicable checkbox.
        grDateLabel.setVisible(StringUtils.isNotEmpty(grDateLabelTxt));
        grDatePicker.setVisible(StringUtils.isNotEmpty(grDateLabelTxt));
        // The checkbox's text is not taken from any parameter; only its visibility follows
        // grDateLabelTxt.
        grNotApplicableBox.setText(StringUtils.nullToEmpty((String) null));
        grNotApplicableBox.setVisible(StringUtils.isNotEmpty(grDateLabelTxt));
        deliveryModeLabel.setText(StringUtils.nullToEmpty(delModeLabelText));
        deliveryModeLabel.setVisible(StringUtils.isNotEmpty(delModeLabelText));
        // The delivery-mode label is paired with renameField, the delivery-mode lookup.
        renameField.setVisible(StringUtils.isNotEmpty(delModeLabelText));
        accountLabel.setText(StringUtils.nullToEmpty(accountLabelText));
        accountLabel.setVisible(StringUtils.isNotEmpty(accountLabelText));
        accountField.setVisible(StringUtils.isNotEmpty(accountLabelText));
        grNoLabel.setText(StringUtils.nullToEmpty(grNoLabelTxt));
        grNoLabel.setVisible(StringUtils.isNotEmpty(grNoLabelTxt));
        // The GR number label is paired with descriptionField, whose focus is reported to the
        // controller.
        descriptionField.setVisible(StringUtils.isNotEmpty(grNoLabelTxt));
        casesLabel.setText(StringUtils.nullToEmpty(noOfCasesLabelTxt));
        casesLabel.setVisible(StringUtils.isNotEmpty(noOfCasesLabelTxt));
        // The cases label is paired with cashReturnField.
        cashReturnField.setVisible(StringUtils.isNotEmpty(noOfCasesLabelTxt));
        wayFormLabel.setText(StringUtils.nullToEmpty(wayFormLabelTxt));
        wayFormLabel.setVisible(StringUtils.isNotEmpty(wayFormLabelTxt));
        wayFormNoField.setVisible(StringUtils.isNotEmpty(wayFormLabelTxt));
        invoiceAmountLabel.setText(StringUtils.nullToEmpty(invoiceAmtLabelTxt));
        invoiceAmountLabel.setVisible(StringUtils.isNotEmpty(invoiceAmtLabelTxt));
        invoiceAmountField.setVisible(StringUtils.isNotEmpty(invoiceAmtLabelTxt));
        qtyLabel.setText(StringUtils.nullToEmpty(qtyLabelTxt));
        qtyLabel.setVisible(StringUtils.isNotEmpty(qtyLabelTxt));
        qtyField.setVisible(StringUtils.isNotEmpty(qtyLabelTxt));
        cityLabel.setText(StringUtils.nullToEmpty(cityLabelTxt));
        cityLabel.setVisible(StringUtils.isNotEmpty(cityLabelTxt));
        cityField.setVisible(StringUtils.isNotEmpty(cityLabelTxt));
        // The remarks row takes its text and visibility from cashRetLabelTxt.
        remarksLabel.setText(StringUtils.nullToEmpty(cashRetLabelTxt));
        remarksLabel.setVisible(StringUtils.isNotEmpty(cashRetLabelTxt));
        remarksField.setVisible(StringUtils.isNotEmpty(cashRetLabelTxt));
        salesPersonLabel.setText(StringUtils.nullToEmpty(empLabelTxt));
        salesPersonLabel.setVisible(StringUtils.isNotEmpty(empLabelTxt));
        // The sales person row is the last row handled here and follows empLabelTxt; it also
        // overrides the hidden state set for this row in the constructor.
        salesPersonField.setVisible(StringUtils.isNotEmpty(empLabelTxt));
    }
}
