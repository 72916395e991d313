/*
 * A single shared four-row form dialog is reconfigured for one of three actions and then carries
 * out that action when submitted. The action key given to configure picks the title, the visible
 * rows and the pre-filled values, and submit branches on the same key: printing e-way bills for
 * one party's bills, editing a post-dated cheque voucher, or opening the alternate unit relation
 * report. Callers get the dialog from getInstance, call whichever setters the action reads (target
 * id, record, submit callback, header list), then call configure, and only then may submit run.
 * Work leaves the dialog through session.queueRequest, LocalStore entries, saved preferences or
 * another dialog, and a successful submit disposes the window, which clears the shared instance.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AlternateUnitRelationDialog;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchTask;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.DialogUtils;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.LocalStore;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.PdcVoucher;
import com.as.common.AccountRow;
import com.as.common.ItemUnit;
import com.as.common.Message;
import com.as.common.messages.Bill;
import com.as.common.messages.EWayBillMessage;
import com.as.common.messages.PdcChequeStatus;
import com.as.common.messages.ReportRequest;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.NumberUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.UiFiles.LookupField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class InfoSelectorAutoFillDialog extends javax.swing.JDialog {

    /**
     * Shared dialog handed out by getInstance; DialogCloseListener resets it to null when the
     * window closes, so a closed dialog is not handed out again.
     */
    static InfoSelectorAutoFillDialog instance = null;
    private final ClientSession session;
    /**
     * Session settings object, used to check the voucher date and to turn the amount text into a
     * BigDecimal.
     */
    private final DateFormatter amountParser;
    /**
     * Normalized key stored by configure; submit switches on it, so configure has to run before
     * the first submit.
     */
    private String currentAction;
    private Vector headerList;
    /**
     * Read by configure as well as submit for modifyPDCVoucher, so it must be set before configure
     * is called.
     */
    private Message currentRecord;
    /**
     * Run by the PrintEWayWithInv branch before it reads the sale bills from LocalStore; when it
     * is null, submit shows an error and stops.
     */
    private Runnable onSubmit;
    /**
     * Party id: configure keeps only output bills whose party id equals it, and submit puts it on
     * the fallback Bill.
     */
    private long targetId;

    /**
     * Builds the form, binds the shortcuts, centres the dialog and shows it at once; callers reach
     * it only through getInstance.
     */
    private InfoSelectorAutoFillDialog() {
        super(ClientSession.getInstance().getFrame());
        initComponents();
        // Ctrl+S submits, Ctrl+W asks to close the form
        KeyStroke submitKey = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        KeyStroke cancelKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        ActionListener submitListener = (ActionEvent event) -> submit();
        ActionListener cancelListener = (ActionEvent event) -> confirmClose();
        // WHEN_IN_FOCUSED_WINDOW lets the shortcuts fire while any component in the dialog has
        // focus, not only the buttons.
        submitButton.registerKeyboardAction(submitListener, submitKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        cancelButton.registerKeyboardAction(cancelListener, cancelKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        session = ClientSession.getInstance();
        amountParser = session.getSettingsObject();
        // getSize is usable here because initComponents ends with pack, which has already set the
        // dialog's size.
        this.setLocation(WindowPlacement.centerLocation(getSize()));
        this.setVisible(true);
        this.setTitle("www.ledgerapp.example");
        // The date row starts hidden; configureFields shows it again only for forms that pass
        // useCombo as true.
        optionComponent.setVisible(false);
        jLabel5.setVisible(false);
    }

    /**
     * Returns the open dialog if there is one, so a second caller reconfigures the same window
     * instead of getting another.
     */
    public static InfoSelectorAutoFillDialog getInstance() {
        if (instance == null) {
            instance = new InfoSelectorAutoFillDialog();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        formPanel = new javax.swing.JPanel();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        firstField = new LookupField(new Vector());
        jLabel2 = new javax.swing.JLabel();
        secondField = new LookupField(new Vector());
        jLabel3 = new javax.swing.JLabel();
        thirdField = new LookupField(new Vector());
        jLabel4 = new javax.swing.JLabel();
        fourthField = new LookupField(new Vector());
        jLabel5 = new javax.swing.JLabel();
        optionComponent=new DateField();

        // Closing disposes the window, which makes DialogCloseListener clear the shared instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new DialogCloseListener(this));

        org.openide.awt.Mnemonics.setLocalizedText(submitButton, org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.btnSubmit.text")); // NOI18N
        submitButton.setToolTipText(org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.btnSubmit.toolTipText")); // NOI18N
        // Clicks and Ctrl+S both end up in submit, and Cancel clicks and Ctrl+W both end up in
        // confirmClose.
        submitButton.addActionListener(new SubmitActionListener(this));

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.btnCancel.text")); // NOI18N
        cancelButton.setToolTipText(org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.btnCancel.toolTipText")); // NOI18N
        cancelButton.addActionListener(new CancelActionListener(this));

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.jLabel1.text")); // NOI18N

        // All four fields start with the same bundle text; configure overwrites it wherever a form
        // pre-fills a value.
        firstField.setText(org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.jTextField1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.jLabel2.text")); // NOI18N

        secondField.setText(org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.jTextField1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.jLabel3.text")); // NOI18N

        thirdField.setText(org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.jTextField1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel4, org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.jLabel4.text")); // NOI18N

        fourthField.setText(org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.jTextField1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel5, org.openide.util.NbBundle.getMessage(InfoSelectorAutoFillDialog.class, "InfoSelectorFourAutoFillDialog.jLabel5.text")); // NOI18N

        javax.swing.GroupLayout formPanelLayout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // Columns: buttons pushed right by a flexible gap, then three label and field rows, then a
        // row whose label column holds both jLabel1 and jLabel5 and whose field column holds the
        // date field and firstField.
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                        .addGap(0, 102, Short.MAX_VALUE)
                        .addComponent(submitButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton))
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(secondField))
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(thirdField))
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fourthField))
                    .addGroup(formPanelLayout.createSequentialGroup()
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel1)
                        .addComponent(jLabel5))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(optionComponent,javax.swing.GroupLayout.DEFAULT_SIZE,javax.swing.GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                        .addComponent(firstField)))
                    )
                .addContainerGap())
        );
        // All five labels get the same width, so the fields start in one column.
        formPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jLabel1, jLabel2, jLabel3, jLabel4,jLabel5});

        // Rows from top to bottom: date field, the four label and field rows, then the buttons.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5)
                    .addComponent(optionComponent,javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(firstField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(secondField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(thirdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(fourthField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(submitButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );
                        // Labels and fields share one height, so every row is the same height.
                        formPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel1, jLabel2, jLabel3, jLabel4,
            jLabel5,  firstField, secondField, thirdField, fourthField,optionComponent});
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Normalizes the key and sets up the title, visible rows and pre-filled values for it; a key
     * with no matching case leaves the form as it was and only repacks it.
     */
    public final void configure(String key) {
        currentAction = StringUtils.normalize(key);
        switch (currentAction) {
			case "PrintEWayWithInv" -> {
				// Only the first two rows are shown here, with no date row.
				configureFields("Select Header", false, "Headers",
						"Empty Page Remark", null, null);
				// The set removes repeated bill numbers, and the ';' separator set below is the
				// one submit splits on, e.g. 'B1;B2'.
				Set<String> billNoSet = new HashSet<>();
				// Only bills whose party id equals targetId are offered, so setTargetId must come
				// before this configure call.
				session.getOutputItems().stream().filter(record -> (record.getPartyId() == targetId))
						.forEachOrdered((bill) -> {
							billNoSet.add(bill.getBillNo());
						});
				((LookupField) firstField).setSeparator(";");
				((LookupField) firstField).setPlaceholder("Headers");
				((LookupField) firstField).setItems(new Vector<>(billNoSet));
				// Default text that submit sends as the old name on every e-way request.
				secondField.setText("NO EWAY");
			}
			case "modifyPDCVoucher" -> {
				// Date row plus three rows are shown; the fourth row stays hidden.
				configureFields("Modify PDC Voucher", true, "Amount", "Cheque No.", "Narration", null);
				// setRecord must have supplied a PdcVoucher, or this cast fails.
				PdcVoucher instance = (PdcVoucher) currentRecord;
				// The cheque status fetched here for the voucher's id decides below whether the
				// cheque number may be edited.
				PdcChequeStatus pdcInfo = AppContext.getInstance().getRecord(instance.getId());
				optionComponent.setDate(instance.getDate());
				// "P" vouchers carry the paid side, all others the received side
				firstField.setText(("P".equals(instance.getType()) ? instance.getPaidAmount()
						: instance.getReceivedAmount()).toString());
				// The cheque number stays editable only when AppContext returns no status for this
				// voucher.
				secondField.setEnabled(pdcInfo == null);
				secondField.setText(instance.getChequeNo());
				// Shows 'bank, branch', or just whichever is present, e.g. bank 'X' with no branch
				// gives 'X'; with both null it shows a single space.
				thirdField.setText((instance.getBranchName() != null)
						? (instance.getBankName() != null) ? instance.getBankName() + ", " + instance.getBranchName()
								: instance.getBranchName()
						: (instance.getBankName() != null) ? instance.getBankName() : " ");
			}

			// Offers three fixed consolidation choices and the session's unit names, then restores
			// the last values that submit saved.
			case "ALT_UNIT_REL" -> {
				configureFields("Select Alternate Unit",
						false, "Consolidate On", "On Unit", null, null);
				((LookupField) firstField)
						.setItems(new Vector<>(new ArrayList<>() {
							{
								// These labels must match the strings that submit maps to 1, 2 and
								// 3.
								add("Item");
								add("Item Type");
								add("Item Type Style");
							}
						}));
				((LookupField) secondField).setItems((Vector<String>) ArrayUtils.collect(session.getCyList(), null, ItemUnit::getUnitName, Vector::new));
				// Preference keys written by submit; they fall back to an empty string when
				// nothing has been saved yet.
				firstField.setText(AppPreferences.getInstance().getString("ALT_UNIT_REL_CONS_ON", ""));
				secondField.setText(AppPreferences.getInstance().getString("ALT_UNIT_REL_UNIT", ""));
			}
		}
        // Repacks because the set of visible rows has changed.
        pack();
    }

    /**
     * Carries out the action picked by the last configure call; when a check fails it returns and
     * leaves the dialog open, and when the work is sent it disposes the dialog.
     */
    final void submit() {
        switch (currentAction) {
            case "modifyPDCVoucher" -> {
                // When the picked date fails isNotPastDate, submit ends here and the dialog stays
                // open.
                if (!amountParser.isNotPastDate(optionComponent.getDate())) {
                    return;
                }
                // The amount text is parsed here to reject values of zero or less, e.g. '0' or
                // '-5', and parsed again below to be stored.
                if (NumberUtils.isNotPositive(amountParser.formatAmountText(firstField.getText().trim()), BigDecimal.ZERO)) {
                    DialogUtils.showError(null, "Amount cannot be zero or less than zero");
                    return;
                }
                PdcVoucher instance = (PdcVoucher) currentRecord;
                instance.setDate(optionComponent.getDate());
                instance.setChequeNo(StringUtils.normalize(secondField.getText().trim()));
                BigDecimal amount = amountParser.formatAmountText(firstField.getText().trim());
                String narration = StringUtils.normalize(thirdField.getText().trim());
                // Uses the same 'P' test as configure, so the amount and narration go back to the
                // side they were read from.
                if ("P".equals(instance.getType())) {
                    instance.setPaidAmount(amount);
                    instance.setPaidRemark(narration);
                } else {
                    instance.setReceivedAmount(amount);
                    instance.setReceivedRemark(narration);
                }
                // Marks the voucher as an update request for the FIN module before it is queued.
                instance.setMsg_key("UPDATE_PDC");
                instance.setModuleName("FIN");
                session.queueRequest(instance);
                dispose();
            }
            case "PrintEWayWithInv" -> {
                // Bill numbers chosen in the first field, joined by the ';' separator that
                // configure set.
                String header = firstField.getText().trim().trim();
                Vector<Bill> bills = new Vector<>();
                String[] billNos = null;
                if (StringUtils.hasText(header)) {
                    billNos = header.split(";");
                    // Each number is matched against the session's output bills and unmatched ones
                    // are dropped, e.g. 'B1;X9' with only B1 known gives one bill.
                    for (String string : billNos) {
                        Bill record = session.getOutputItems().stream()
                                .filter(b -> (b.getBillNo().equals(string.trim()))).findFirst().orElse(null);
                        if (record != null) {
                            bills.add(record);
                        }
                    }
                }
                EWayBillMessage eWayData;
                String oldName = secondField.getText().trim();
                // When nothing matched, one new Bill holding the raw text and targetId is added,
                // so the stored list is never empty.
                if (bills.isEmpty()) {
                    Bill bill = new Bill();
                    bill.setBillNo(firstField.getText().trim().trim());
                    bill.setPartyId(targetId);
                    bills.add(bill);
                }
                // The callback runs before the loop below reads PrintEWayWithInv_saleBills from
                // LocalStore, so that entry must exist by the time it returns.
                if (onSubmit == null) {
                    DialogUtils.showError(this, "Something wrong...");
                    return;
                }
                onSubmit.run();
                // The selected bills stay in LocalStore under this key; unlike the sale-bills
                // entry, it is not removed here.
                LocalStore.getInstance().put("PrintEWayWithInv_header", bills);
                int count = 0;
                // One getewaybill request is queued for each sale that has a non-blank invoice
                // number, and count records how many were sent.
                for (AccountRow sale : (Vector<AccountRow>) LocalStore.getInstance().get("PrintEWayWithInv_saleBills")) {
                    var eWayAbleSale = sale;
                    if (StringUtils.normalize(eWayAbleSale.getInvoiceNo()).isEmpty()) {
                        continue;
                    }
                    eWayData = new EWayBillMessage();
                    eWayData.setCommand("getewaybill");
                    eWayData.setMsg_key("PrintEWayWithInv");
                    eWayData.setBillNo(eWayAbleSale.getInvoiceNo());
                    eWayData.setOldName(oldName);
                    session.queueRequest(eWayData);
                    count++;
                }
                // The sale list is removed once it has been read, so a later run cannot pick it up
                // again.
                LocalStore.getInstance().remove("PrintEWayWithInv_saleBills");
                // The tracker's total is count + 1, e.g. three queued requests give a total of 4.
                BatchTask.forKey("PrintEWayWithInv_resp")
                        .setTotal(count + 1).startTracking(
                        "Processing",
                        "Please wait for print...", null, true);
                dispose();
            }
            case "ALT_UNIT_REL" -> {
                var consOn = firstField.getText().trim();
                var unitName = secondField.getText().trim();
                // Maps the label to a code: Item 1, Item Type 2, Item Type Style 3; any other text
                // gives 0, which is rejected below.
                int type = switch (StringUtils.normalize(consOn)) {
                    case "Item" ->
                        1;
                    case "Item Type" ->
                        2;
                    case "Item Type Style" ->
                        3;
                    default ->
                        0;
                };
                if (type == 0) {
                    DialogUtils.showError(null, "Invalid Consolidate On");
                    firstField.requestFocus();
                    return;
                }
                // The unit is looked up by its typed name; a missing entry or a blank name keeps
                // the dialog open with focus on the unit field.
                ItemUnit unitRecord = (ItemUnit) session.getGroupsByName().get(unitName);
                if (unitRecord == null || StringUtils.isBlank(unitName)) {
                    DialogUtils.showError(null, "Invalid Unit");
                    secondField.requestFocus();
                    return;
                }
                // The request carries the header list from setHeaderList, the type code and label,
                // and the unit's id and name.
                ReportRequest newReq = new ReportRequest();
                newReq.setHeaderList(headerList);
                newReq.setConsolidateOn(type);
                newReq.setItemId(unitRecord.getId());
                newReq.setConsolidateLabel(consOn);
                newReq.setUnitName(unitRecord.getUnitName());
                // Reuses an Alternate Unit Relation dialog the session already has open, or else
                // creates a new one.
                AlternateUnitRelationDialog aurInstance = (AlternateUnitRelationDialog) session.getOpenDialog("Alternate Unit Relation");
                if (aurInstance == null) {
                    aurInstance = new AlternateUnitRelationDialog();
                }
                aurInstance.setHeading("Alternate Unit Relation");
                aurInstance.setRequest(newReq);
                aurInstance.setVisible(true);
                aurInstance.setLocation(WindowPlacement.centerLocation(aurInstance.getSize()));
                // The choices are saved only after both checks pass, so configure can pre-fill
                // them next time.
                AppPreferences.getInstance().putString("ALT_UNIT_REL_CONS_ON", consOn);
                AppPreferences.getInstance().putString("ALT_UNIT_REL_UNIT", unitName);
                dispose();
            }
        }
    }

    /**
     * Disposes the form only when the confirm prompt returns 0; any other result leaves it open.
     */
    final void confirmClose() {
        int response = DialogUtils.showConfirm(session.getFrame(), "Do you want to Close this form. ", "Cancel");
        if (response == 0) {
            this.dispose();
        }
    }
    //<editor-fold defaultstate="collapsed" desc="Generated Code">

    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel formPanel;
    /**
     * These four are built as LookupField in initComponents, which is what makes configure's casts
     * work.
     */
    private javax.swing.JTextField firstField;
    private javax.swing.JTextField secondField;
    private javax.swing.JTextField thirdField;
    private javax.swing.JTextField fourthField;
    private javax.swing.JButton submitButton;
    /**
     * Date picker, shown only when useCombo is true; the modifyPDCVoucher branches of configure
     * and submit read and write its date.
     */
    private DateField optionComponent;
    //</editor-fold>

    private void configureFields(
            String formTitle, boolean useCombo, String firstLabelText,
            String secondLabelText, String thirdLabelText, String fourthLabelText
    ) {
        // Sets the border title, then shows each label and field row only when its label text has
        // content, so passing null or blank text hides that row; useCombo controls only the date
        // row.
        formPanel.setBorder(ClientSession.createTitledBorder(StringUtils.normalize(formTitle)));
        jLabel5.setVisible(useCombo);
        optionComponent.setVisible(useCombo);
        jLabel1.setText(StringUtils.normalize(firstLabelText));
        jLabel1.setVisible(StringUtils.hasText(firstLabelText));
        firstField.setVisible(StringUtils.hasText(firstLabelText));

        jLabel2.setText(StringUtils.normalize(secondLabelText));
        jLabel2.setVisible(StringUtils.hasText(secondLabelText));
        secondField.setVisible(StringUtils.hasText(secondLabelText));

        jLabel3.setText(StringUtils.normalize(thirdLabelText));
        jLabel3.setVisible(StringUtils.hasText(thirdLabelText));
        thirdField.setVisible(StringUtils.hasText(thirdLabelText));

        jLabel4.setText(StringUtils.normalize(fourthLabelText));
        jLabel4.setVisible(StringUtils.hasText(fourthLabelText));
        fourthField.setVisible(StringUtils.hasText(fourthLabelText));
    }

    /**
     * Needed before submit on an ALT_UNIT_REL form; the vector is stored as given.
     */
    public final void setHeaderList(Vector headerList) {
        this.headerList = headerList;
    }

    /**
     * For "modifyPDCVoucher" this must be a PdcVoucher, and submit changes it in place.
     */
    public final void setRecord(Message record) {
        // Must be called before configure, because configure reads this voucher to fill the form.
        currentRecord = record;
    }

    /**
     * Needed before submit on a PrintEWayWithInv form; without it submit shows an error and keeps
     * the dialog open.
     */
    public final void setOnSubmit(Runnable onSubmit) {
        this.onSubmit = onSubmit;
    }

    /**
     * Must be set before configure because the PrintEWayWithInv branch filters bills by it there.
     */
    public final void setTargetId(long targetId) {
        this.targetId = targetId;
    }

}
