/*
 * Modeless dialog that takes a block of barcodes, one per line, and either imports them locally or
 * asks the server for a stock audit. The instance initializer builds and lays out the widgets. The
 * constructor fills the branch, item and audit selectors, prefills the text and shows the dialog.
 * Listener objects are constructed with a reference to the dialog, and the two static handlers
 * take the same kind of reference. The proceed handler stores the lines in the local store, then
 * branches on the chosen document type.
 */
package com.as.client.asui.actions;

import com.as.client.asui.BarcodeImporter;
import com.as.client.asui.common.AccountComboBox;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.ComponentUtils;
import com.as.client.asui.common.InventoryService;
import com.as.client.asui.common.LocalStore;
import com.as.client.asui.common.LookupService;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.branch.Branch;
import com.as.common.messages.StockAuditMessage;
import com.as.common.messages.StockAuditRequest;
import com.as.interfaces.StyledLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

/**
 * Widgets are package-visible fields, so the static handlers below can read and toggle them
 * through a dialog reference.
 */
public class ImportBarcodeDialog extends JDialog {

    /**
     * The session is captured at construction; it supplies recent names, the branch map and the
     * stock audit map, and it queues the audit request.
     */
    ClientSession session = ClientSession.getInstance();
    /**
     * Lists branch-map keys plus "All"; "All" becomes branch id 0 in the audit request.
     */
    AccountComboBox branchSelector;
    /**
     * Lists the session's recent names plus "All"; its selection is the key looked up in the stock
     * audit map.
     */
    AccountComboBox stockAuditSelector;
    /**
     * Item names; the selected name is resolved to an item id when an audit request is built.
     */
    AccountComboBox itemSelector;
    /**
     * Holds "Sale Order", "Sale Voucher" or "Stock Audit"; the choice decides which path proceed
     * takes.
     */
    JComboBox documentTypeCombo;
    private JButton proceedButton;
    JLabel typeLabel;
    JLabel branchLabel;
    JLabel auditLabel;
    private JPanel contentPanel;
    private JScrollPane scrollPane;
    /**
     * Barcode input, one barcode per line.
     */
    JTextArea barcodeArea;

    {
        // This instance initializer runs after the JDialog super constructor and before the
        // constructor body, so every widget exists when the constructor fills the selectors.
        contentPanel = new JPanel();
        scrollPane = new JScrollPane();
        barcodeArea = new JTextArea();
        proceedButton = new JButton();
        documentTypeCombo = new JComboBox<Object>();
        typeLabel = new JLabel();
        itemSelector = new AccountComboBox();
        stockAuditSelector = new AccountComboBox();
        branchLabel = new StyledLabel(1);
        branchSelector = new AccountComboBox();
        auditLabel = new JLabel();

        //======== this ========
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        //======== contentPanel ========
        {
            contentPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(ImportBarcodeDialog.class, "ImportBarCodeDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(51, 51, 255)));

            //======== scrollPane ========
            {

                //---- barcodeArea ----
                barcodeArea.setColumns(20);
                barcodeArea.setRows(5);
                scrollPane.setViewportView(barcodeArea);
            }

            //---- proceedButton ----
            proceedButton.setText(NbBundle.getMessage(ImportBarcodeDialog.class, "ImportBarCodeDialog.btnProceed.text"));
            // Each listener object is constructed with this dialog reference, as are the listeners
            // added below.
            proceedButton.addActionListener(new ProceedButtonListener(this));

            //---- documentTypeCombo ----
            documentTypeCombo.setModel(new DefaultComboBoxModel<Object>(new String[] {
                "Sale Order",
                "Sale Voucher",
                "Stock Audit"
            }));
            // The model selects its first entry, "Sale Order", at creation, which is why the
            // constructor starts the audit controls disabled.
            documentTypeCombo.addActionListener(new DocumentTypeListener(this));

            //---- typeLabel ----
            typeLabel.setText(NbBundle.getMessage(ImportBarcodeDialog.class, "ImportBarCodeDialog.jLabel1.text"));

            //---- itemSelector ----
            itemSelector.addActionListener(new ItemSelectorListener(this));

            //---- stockAuditSelector ----
            stockAuditSelector.addActionListener(new StockAuditSelectorListener(this));

            //---- branchLabel ----
            branchLabel.setText(NbBundle.getMessage(ImportBarcodeDialog.class, "ImportBarCodeDialog.jLabel3.text"));

            //---- branchSelector ----
            branchSelector.addActionListener(new BranchSelectorListener(this));

            //---- auditLabel ----
            auditLabel.setText(NbBundle.getMessage(ImportBarcodeDialog.class, "ImportBarCodeDialog.jLabel4.text"));

            // The barcode area spans the top. Beneath it, one row holds the type label, item
            // selector, branch label and branch selector. The next row holds the audit label,
            // audit selector, document-type combo and proceed button.
            GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
            contentPanel.setLayout(contentPanelLayout);
            contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup()
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(scrollPane, GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.LEADING, contentPanelLayout.createSequentialGroup()
                                .addGroup(contentPanelLayout.createParallelGroup()
                                    .addComponent(typeLabel)
                                    .addComponent(auditLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(stockAuditSelector, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                                    .addComponent(itemSelector, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addGroup(contentPanelLayout.createSequentialGroup()
                                        .addComponent(branchLabel)
                                        .addGap(32, 32, 32)
                                        .addComponent(branchSelector, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(contentPanelLayout.createSequentialGroup()
                                        .addComponent(documentTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(proceedButton, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)))))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
            // Vertically, the scroll pane is fixed at 147 pixels, with an 18-pixel gap between the
            // two control rows.
            contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup()
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(contentPanelLayout.createParallelGroup()
                            .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(typeLabel)
                                .addComponent(itemSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(branchSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(branchLabel))
                        .addGap(18, 18, 18)
                        .addGroup(contentPanelLayout.createParallelGroup()
                            .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(stockAuditSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(auditLabel))
                            .addComponent(proceedButton)
                            .addComponent(documentTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(23, Short.MAX_VALUE))
            );
        }

        // The content pane holds only contentPanel, kept at its preferred size.
        GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentPaneLayout);
        contentPaneLayout.setHorizontalGroup(
            contentPaneLayout.createParallelGroup()
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        contentPaneLayout.setVerticalGroup(
            contentPaneLayout.createParallelGroup()
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // The dialog has a fixed 472 by 309 size; it is centred on screen here and re-centred by
        // the constructor after it is shown.
        setSize(new Dimension(472, 309));
        setLocationRelativeTo(null);
    }

    /**
     * Builds on the widgets from the initializer: fills the selectors, puts every audit control
     * into its disabled starting state, places barcodeText in the text area and shows the dialog.
     */
    public ImportBarcodeDialog(String barcodeText) {
        // The owner-only JDialog constructor makes the dialog modeless, so setVisible below
        // returns at once and the setLocation after it still takes effect.
        super(ClientSession.getInstance().getFrame());

        // "All" is appended to the recent names and selected as the default audit choice.
        ArrayList list = session.getRecentNames();
        list.add("All");
        stockAuditSelector.setItems(list);
        stockAuditSelector.setSelectedValue("All");

        ComponentUtils.getInstance();
        ComponentUtils.setEnabledRecursive(itemSelector, true);

        itemSelector.setItems(InventoryService.getInstance().getItemsByKey(0l, true));
        // Branch names come from the branch map's keys, so proceed can map a selected name back to
        // its Branch; "All" is added and selected as the default.
        ArrayList branches = new ArrayList(session.getBranchMap().keySet());
        branches.add("All");
        branchSelector.setItems(branches);
        branchSelector.setSelectedValue("All");
        branchSelector.setEnabled(false);

        // These are disabled to match the state the document-type handler sets for the initially
        // selected "Sale Order".
        itemSelector.setEnabled(false);
        stockAuditSelector.setEnabled(false);
        typeLabel.setEnabled(false);
        auditLabel.setEnabled(false);
        branchLabel.setEnabled(false);

        setResizable(false);
        setTitle("Import Barcode www.ledgersuite.example");
        barcodeArea.setText(barcodeText);
        setVisible(true);

        setLocation(WindowPlacement.centerLocation(this.getSize()));
    }

    // Stores the entered barcodes; for a stock audit sends a request to the server, otherwise imports them locally.
    static void proceedActionPerformed(ImportBarcodeDialog dialog, ActionEvent event) {
        String text = dialog.barcodeArea.getText();
        Vector vector = new Vector<>();
        // split keeps inner empty strings but drops trailing ones: "A\n\nB\n" gives A, an empty
        // entry and B. Empty text gives one empty entry, and "\r\n" line endings leave "\r" on
        // each barcode.
        String[] lines = text.split("\n");
        for (int index = 0; index < lines.length; index++) {
            vector.add(lines[index]);
        }
        // The vector is stored under "LocalBarcodeData" before the type check, so it is saved on
        // the audit path as well as the import path.
        LocalStore.getInstance().put("LocalBarcodeData", vector);
        // Of the three listed choices, only "Stock Audit" fails both tests and builds a server
        // request.
        if (!dialog.documentTypeCombo.getSelectedItem().equals("Sale Order") && !dialog.documentTypeCombo.getSelectedItem().equals("Sale Voucher")) {
            StockAuditRequest request = new StockAuditRequest();
            // "All" is sent as branch id 0; any other name is looked up in the branch map and that
            // Branch's id is used.
            if (dialog.branchSelector.getSelected().equals("All")) {
                request.setBranchId(0L);
            } else {
                request.setBranchId(((Branch) dialog.session.getBranchMap().get(dialog.branchSelector.getSelected())).getBranchId());
            }
            // The selected item name is resolved through the lookup service to an item id.
            request.setItemId(LookupService.findItemByName(dialog.itemSelector.getSelected()).getId());
            StockAuditMessage audit = (StockAuditMessage) dialog.session.getStockAuditMap().get(dialog.stockAuditSelector.getSelected());
            // A selection with no entry in the stock audit map sends audit id 0.
            if (audit != null) {
                request.setAuditId(audit.getAuditId());
            } else {
                request.setAuditId(0L);
            }
            request.setRequestType("GET_BARCODE_STOCK_AUDIT");
            request.setModuleName("WH");
            // After queuing, the dialog is disposed and the method returns, so the local import
            // below never runs for an audit.
            dialog.session.queueRequest(request);
            dialog.dispose();
            return;
        }
        // The sale types import the same vector locally; this path leaves the dialog open.
        BarcodeImporter importer = new BarcodeImporter();
        importer.importBarcodes(vector);
    }

    // The selectors and their labels are only usable for a stock audit.
    static void documentTypeActionPerformed(ImportBarcodeDialog dialog, ActionEvent event) {
        // The constructor's starting state equals the disabling branch below, so both must change
        // together if the initial document type changes.
        if (dialog.documentTypeCombo.getSelectedItem().equals("Stock Audit")) {
            dialog.branchSelector.setEnabled(true);
            dialog.itemSelector.setEnabled(true);
            dialog.stockAuditSelector.setEnabled(true);
            dialog.typeLabel.setEnabled(true);
            dialog.auditLabel.setEnabled(true);
            dialog.branchLabel.setEnabled(true);
            return;
        }
        dialog.branchSelector.setEnabled(false);
        dialog.itemSelector.setEnabled(false);
        dialog.stockAuditSelector.setEnabled(false);
        dialog.typeLabel.setEnabled(false);
        dialog.auditLabel.setEnabled(false);
        dialog.branchLabel.setEnabled(false);
    }
}
