/*
 * Shared Swing dialog that adds or modifies a tax calendar entry, or edits an entry's filing
 * details, depending on the mode given to initForMode. Package listeners read and write its
 * package-visible fields: a tax-type choice fills taxTypes and the return-type combo, and a
 * return-type choice sets selectedItem. Callers take the dialog from getInstance and call
 * setTaxCalendar before initForMode, because both modify modes read that entry there. submit
 * validates the form, queues one request on the ClientSession and disposes the dialog.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Optional;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

import com.as.common.admin.TaxCalendarEntry;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ReportRequest;
import com.as.common.utils.DateUtils;
import com.as.common.utils.StringUtils;

public class TaxDetailDialog
extends JDialog {
    private final ClientSession app;
    /**
     * Package-visible so WindowClosedHandler can clear it; cancel also clears it, so the next
     * getInstance builds a fresh dialog.
     */
    static TaxDetailDialog instance;
    /**
     * Its parseInt reads the month and year digits of the return period, here and in
     * ReturnTypeListener.
     */
    final DateFormatter converter;
    /**
     * Rebuilt by filterReturnTypes; submit sends the id of its first entry as the tax type id, and
     * ReturnTypeListener searches it by code.
     */
    ArrayList<CacheEntry> taxTypes;
    /**
     * Set by ReturnTypeListener or initForMode; its group id is sent as the return type id, and
     * while it is null submit rejects the form.
     */
    CacheEntry selectedItem;
    /**
     * Set only by initForMode; the code acts on ADD_TAX_CALENDAR, MODIFY_TAX_CALENDAR and
     * MODIFY_RETURN_STATUS.
     */
    private String mode;
    /**
     * In MODIFY_RETURN_STATUS, submit writes the form values into this same object and sends it.
     */
    private TaxCalendarEntry taxCalendar;
    /**
     * This combo and statusCombo list month names for the start and end month in the calendar
     * modes, but source options and filing statuses in MODIFY_RETURN_STATUS.
     */
    AccountComboBox modeCombo;
    AccountComboBox statusCombo;
    AccountComboBox returnTypeCombo;
    private AccountComboBox taxTypeCombo;
    private JButton cancelButton;
    private JButton submitButton;
    private JLabel filledDateLabel;
    private JLabel taxTypeLabel;
    private JLabel returnPeriodLabel;
    private JLabel arnLabel;
    private JLabel returnTypeLabel;
    private JLabel modeLabel;
    private JLabel statusLabel;
    private JLabel sortIdLabel;
    private JPanel formPanel;
    /**
     * Due date in the calendar modes, filed date in MODIFY_RETURN_STATUS; the default sort ID is
     * derived from it.
     */
    DateField dateChooser;
    /**
     * Return period in the calendar modes, ARN in MODIFY_RETURN_STATUS.
     */
    JTextField returnPeriodField;
    private JTextField sortIdField;

    private TaxDetailDialog() {
        super(ClientSession.getInstance().getFrame());
        this.formPanel = new JPanel();
        this.cancelButton = new JButton();
        this.submitButton = new JButton();
        this.dateChooser = new DateField();
        this.filledDateLabel = new JLabel();
        this.returnPeriodField = new JTextField();
        this.arnLabel = new JLabel();
        this.taxTypeCombo = new AccountComboBox();
        this.taxTypeLabel = new JLabel();
        this.returnTypeLabel = new JLabel();
        this.modeLabel = new JLabel();
        this.statusLabel = new JLabel();
        this.returnTypeCombo = new AccountComboBox();
        this.modeCombo = new AccountComboBox();
        this.statusCombo = new AccountComboBox();
        this.returnPeriodLabel = new JLabel();
        this.sortIdLabel = new JLabel();
        this.sortIdField = new JTextField();
        // 2 is DISPOSE_ON_CLOSE, so closing disposes the dialog and fires windowClosed, which
        // WindowClosedHandler uses to clear instance.
        this.setDefaultCloseOperation(2);
        Mnemonics.setLocalizedText(this.cancelButton, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.btnCancel.text"));
        this.cancelButton.addActionListener(new CancelButtonListener(this));
        Mnemonics.setLocalizedText(this.submitButton, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.btnSubmit.text"));
        this.submitButton.addActionListener(new SubmitButtonListener(this));
        Mnemonics.setLocalizedText(this.filledDateLabel, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.jLabel1.text"));
        this.returnPeriodField.setText(NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.txtReturnPrd.text"));
        // The sort ID depends only on the date field, yet it is refreshed when this field loses
        // focus.
        this.returnPeriodField.addFocusListener(new SortIdFocusListener(this));
        Mnemonics.setLocalizedText(this.arnLabel, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.jLabel4.text"));
        this.taxTypeCombo.addSelectionListener(new TaxTypeListener(this));
        Mnemonics.setLocalizedText(this.taxTypeLabel, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.jLabel2.text"));
        Mnemonics.setLocalizedText(this.returnTypeLabel, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.jLabel5.text"));
        Mnemonics.setLocalizedText(this.modeLabel, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.jLabel6.text"));
        Mnemonics.setLocalizedText(this.statusLabel, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.jLabel7.text"));
        this.returnTypeCombo.addSelectionListener(new ReturnTypeListener(this));
        this.modeCombo.addSelectionListener(new ModeComboListener(this));
        this.statusCombo.addSelectionListener(new TaxDetailPlaceholderListener(this));
        Mnemonics.setLocalizedText(this.returnPeriodLabel, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.jLabel3.text"));
        Mnemonics.setLocalizedText(this.sortIdLabel, NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.jLabel8.text"));
        this.sortIdField.setText(NbBundle.getMessage(TaxDetailDialog.class, "TaxCalendarAddItem.txtSortId.text"));
        GroupLayout groupLayout = new GroupLayout(this.formPanel);
        this.formPanel.setLayout(groupLayout);
        // Labels sit in a left column and inputs in a right one. The return period field is fixed
        // at 118 wide with its label at 64, and the buttons are right-aligned at the bottom.
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addContainerGap().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.filledDateLabel, -1, -1, 32767).addComponent(this.returnTypeLabel, -1, -1, 32767).addComponent(this.arnLabel, -1, -1, 32767).addComponent(this.taxTypeLabel, -1, -1, 32767).addComponent(this.modeLabel, -1, -1, 32767).addComponent(this.statusLabel, -1, -1, 32767).addComponent(this.sortIdLabel, -1, -1, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.sortIdField).addComponent(this.taxTypeCombo, -1, -1, 32767).addComponent(this.dateChooser, -1, -1, 32767).addComponent(this.returnTypeCombo, GroupLayout.Alignment.TRAILING, -1, -1, 32767).addComponent(this.modeCombo, -1, -1, 32767).addComponent(this.statusCombo, GroupLayout.Alignment.TRAILING, -1, -1, 32767).addGroup(groupLayout.createSequentialGroup().addComponent(this.returnPeriodField, -2, 118, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.returnPeriodLabel, -2, 64, -2).addGap(0, 2, 32767)))).addGroup(GroupLayout.Alignment.TRAILING, groupLayout.createSequentialGroup().addGap(0, 0, 32767).addComponent(this.submitButton).addGap(18, 18, 18).addComponent(this.cancelButton))).addContainerGap()));
        // Axis 0 is horizontal: these six labels share one width, and the sort ID label is left
        // out.
        groupLayout.linkSize(0, new Component[]{this.filledDateLabel, this.taxTypeLabel, this.arnLabel, this.returnTypeLabel, this.modeLabel, this.statusLabel});
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, groupLayout.createSequentialGroup().addContainerGap().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.taxTypeCombo, -1, -1, 32767).addComponent(this.taxTypeLabel, -1, -1, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.returnTypeLabel, -1, -1, 32767).addComponent(this.returnTypeCombo, -1, -1, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.arnLabel, -2, 22, -2).addComponent(this.returnPeriodField, -2, -1, -2).addComponent(this.returnPeriodLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.filledDateLabel, -2, 23, -2).addComponent(this.dateChooser, -1, -1, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.modeLabel, -1, 22, 32767).addComponent(this.modeCombo, -1, -1, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.statusLabel, -2, 20, -2).addComponent(this.statusCombo, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.sortIdLabel, -2, 22, -2).addComponent(this.sortIdField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.submitButton).addComponent(this.cancelButton)).addContainerGap()));
        // Axis 1 is vertical: the tax type combo, date field, return period field and five labels
        // share one height.
        groupLayout.linkSize(1, new Component[]{this.taxTypeCombo, this.filledDateLabel, this.taxTypeLabel, this.arnLabel, this.returnTypeLabel, this.modeLabel, this.dateChooser, this.returnPeriodField});
        GroupLayout groupLayout2 = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(groupLayout2);
        groupLayout2.setHorizontalGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.formPanel, -1, -1, 32767));
        groupLayout2.setVerticalGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout2.createSequentialGroup().addComponent(this.formPanel, -1, -1, 32767).addContainerGap()));
        // Packing first lets centerLocation below work from the real packed size.
        this.pack();
        this.app = ClientSession.getInstance();
        this.converter = this.app.getSettingsObject();
        // Mode and status start as month lists because they hold start and end months in the
        // calendar modes.
        this.taxTypeCombo.setItems(OptionLists.getInstance().distinctModuleNames());
        this.modeCombo.setItems(OptionLists.getInstance().monthNames());
        this.statusCombo.setItems(OptionLists.getInstance().monthNames());
        this.formPanel.setBorder(ClientSession.createTitledBorder("Add Tax Details"));
        this.setLocation(WindowPlacement.centerLocation(this.getSize()));
        this.addWindowListener(new WindowClosedHandler(this));
        // Ctrl+S submits, Ctrl+W cancels
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
        KeyStroke keyStroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK);
        // The shortcut works whichever child has focus.
        this.submitButton.registerKeyboardAction(event -> submit(), keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.cancelButton.registerKeyboardAction(event -> cancel(), keyStroke2, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Builds the dialog on the first call and returns that same one until cancel or
     * WindowClosedHandler sets instance back to null.
     */
    public static TaxDetailDialog getInstance() {
        if (instance == null) {
            instance = new TaxDetailDialog();
        }
        return instance;
    }

    /**
     * Other mode strings match neither branch, so nothing is queued and the dialog stays open.
     */
    final void submit() {
        if (StringUtils.contains(this.mode, new String[]{"ADD_TAX_CALENDAR", "MODIFY_TAX_CALENDAR"})) {
            // Tax type id is the first entry's id. A null or empty list gives 0, which fails the
            // check below, as does any id under 1.
            long taxTypeId = this.taxTypes == null || this.taxTypes.isEmpty() ? 0L : this.taxTypes.get(0).getId();
            if (taxTypeId < 1L) {
                DialogUtils.showError(null, "Invalid Tax Type");
                return;
            }
            // The group id of selectedItem is used, so a return type must be chosen, or preset by
            // initForMode, beforehand.
            long returnTypeId = this.selectedItem == null ? 0L : this.selectedItem.getGroupId();
            if (returnTypeId < 1L) {
                DialogUtils.showError(null, "Invalid Return Type");
                return;
            }
            TaxCalendarEntry calendarEntry = new TaxCalendarEntry();
            // The setters take int, so both ids must fit in int range to arrive unchanged.
            calendarEntry.setTaxTypeId((int)taxTypeId);
            calendarEntry.setReturnTypeId((int)returnTypeId);
            calendarEntry.setReturnPeriod(this.returnPeriodField.getText().trim());
            calendarEntry.setDueDate(DateFormatter.toSqlDate(this.dateChooser.getDate()));
            OptionLists.getInstance();
            // monthCode turns the month names into numbers: the mode combo gives the start month
            // and the status combo the end month.
            calendarEntry.setStartMonth(OptionLists.monthCode(this.modeCombo.getSelectedText().trim()));
            OptionLists.getInstance();
            calendarEntry.setEndMonth(OptionLists.monthCode(this.statusCombo.getSelectedText().trim()));
            try {
                // An empty or non-numeric sort ID stops here. The request is queued only at the
                // end, so every failed check leaves the dialog open with nothing sent.
                calendarEntry.setSis_id(Long.parseLong(this.sortIdField.getText().trim()));
            }
            catch (NumberFormatException numberFormatException) {
                DialogUtils.showError(null, "Enter valid sort ID.");
                return;
            }
            // nullToEmpty avoids calling equals on a null mode. MODIFY reuses the existing entry's
            // id, so setTaxCalendar must come first; ADD sends id 0.
            if (StringUtils.nullToEmpty(this.mode).equals("MODIFY_TAX_CALENDAR")) {
                calendarEntry.setMsg_key("MODIFY_TAX_CALENDAR");
                calendarEntry.setId(this.taxCalendar.getId());
            } else {
                calendarEntry.setMsg_key("ADD_TAX_CALENDAR");
                calendarEntry.setId(0L);
            }
            calendarEntry.setModuleName("CORD");
            // After queueing, dispose fires windowClosed, which clears instance.
            this.app.queueRequest(calendarEntry);
            this.dispose();
        } else if (StringUtils.contains(this.mode, new String[]{"MODIFY_RETURN_STATUS"})) {
            String string = this.modeCombo.getSelectedText().trim();
            // Text must be an item of the same list initForMode loaded into the combo. Both checks
            // run before taxCalendar is written, so a rejected form leaves the entry unchanged.
            if (!OptionLists.sourceOptions().contains(string)) {
                DialogUtils.showError(null, "Invalid Mode.");
                return;
            }
            String string2 = this.statusCombo.getSelectedText().trim();
            if (!OptionLists.filingStatuses().contains(string2)) {
                DialogUtils.showError(null, "Invalid Status");
                return;
            }
            ReportRequest request = new ReportRequest();
            // These writes change the caller's entry itself. The status text goes into oldName,
            // from which initForMode later preselects the status.
            this.taxCalendar.setArn(this.returnPeriodField.getText().trim());
            this.taxCalendar.setFiledDate(DateFormatter.toSqlDate(this.dateChooser.getDate()));
            this.taxCalendar.setMode(this.modeCombo.getSelectedText().trim());
            this.taxCalendar.setOldName(this.statusCombo.getSelectedText().trim());
            this.taxCalendar.setFlagMessage(this.app.getCompanyMessage().getDetails().getFlag());
            // The one updated entry becomes the request's item list, with the company id taken
            // from that entry.
            request.setItems(Stream.of(this.taxCalendar).collect(Collectors.toCollection(Vector::new)));
            request.setCompanyId(this.taxCalendar.getCompanyId());
            request.setReportType("MODIFY_RETURN_STATUS");
            request.setModuleName("FIN");
            this.app.queueRequest(request);
            this.dispose();
        }
    }

    /**
     * Only a result of 0 disposes the dialog and clears instance; any other answer keeps it open
     * with its values.
     */
    final void cancel() {
        int result;
        if ((result = DialogUtils.showConfirm((Component)this.app.getFrame(), (Object)"Do you want to close this Dialog.", "Cancel")) == 0) {
            this.dispose();
            instance = null;
        }
    }

    /**
     * Replaces taxTypes with entries whose name matches the trimmed tax-type text and returns that
     * same list, so callers and later submits share it; no match gives an empty list.
     */
    final ArrayList<CacheEntry> filterReturnTypes() {
        this.taxTypes = OptionLists.getInstance().gstReturnTypes().stream().filter(entry -> StringUtils.sameText(entry.getName(), this.taxTypeCombo.getSelectedText().trim())).collect(Collectors.toCollection(ArrayList::new));
        return this.taxTypes;
    }

    /**
     * Needed before initForMode and submit in either modify mode, since both read this entry.
     */
    public final void setTaxCalendar(TaxCalendarEntry taxCalendar) {
        this.taxCalendar = taxCalendar;
    }

    /**
     * The argument must not be null, because equals is called on it. ADD_TAX_CALENDAR matches
     * neither branch and keeps the form as the constructor built it.
     */
    public final void initForMode(String string) {
        this.mode = string;
        if (this.mode.equals("MODIFY_TAX_CALENDAR")) {
            // Pairs entry id with tax type id and group id with return type id, the same pairing
            // submit sends back.
            Optional<CacheEntry> optional = OptionLists.getInstance().gstReturnTypes().stream().filter(entry -> entry.getId() == this.taxCalendar.getTaxTypeId() && entry.getGroupId() == this.taxCalendar.getReturnTypeId()).findFirst();
            if (optional.isPresent()) {
                this.taxTypeCombo.setSelected(optional.get().getName());
                // Called directly so taxTypes and the return-type items match the preselected tax
                // type before its code is selected.
                ArrayList<String> arrayList = this.filterReturnTypes().stream().map(CacheEntry::getCode).collect(Collectors.toCollection(ArrayList::new));
                this.returnTypeCombo.setItems(arrayList);
                this.returnTypeCombo.setSelected(optional.get().getCode());
                // Lets submit pass without the user choosing a return type again; with no match it
                // keeps its earlier value.
                this.selectedItem = optional.get();
            }
            this.returnPeriodField.setText(this.taxCalendar.getReturnPeriod());
            this.dateChooser.setDate(this.taxCalendar.getDueDate());
            if (this.taxCalendar.getReturnPeriod() != null) {
                // return period is MMYYYY
                int month = this.converter.parseInt(this.taxCalendar.getReturnPeriod().substring(0, 2));
                // For "042024", month is 4 and year 2024.
                int year = this.converter.parseInt(this.taxCalendar.getReturnPeriod().substring(2));
                if (this.selectedItem != null) {
                    // Only tax type id 1 in group 3 or 1 gets presets. Start and end month become
                    // the period month, and the reference date is day 20 (group 3) or day 11
                    // (group 1) of that month, given to DateUtils.addPeriod with 1 and "M".
                    if (this.selectedItem.getId() == 1L) {
                        if (this.selectedItem.getGroupId() == 3L) {
                            this.taxCalendar.setStartMonth(month);
                            this.taxCalendar.setEndMonth(this.taxCalendar.getStartMonth());
                            // The month is not zero-padded, so "042024" builds "20/4/2024".
                            this.dateChooser.setReferenceDate(DateUtils.addPeriod(DateUtils.parseDate(new StringBuilder("20/").append(month).append("/").append(year).toString()), 1, "M"));
                        } else if (this.selectedItem.getGroupId() == 1L) {
                            this.taxCalendar.setStartMonth(month);
                            this.taxCalendar.setEndMonth(this.taxCalendar.getStartMonth());
                            this.dateChooser.setReferenceDate(DateUtils.addPeriod(DateUtils.parseDate(new StringBuilder("11/").append(month).append("/").append(year).toString()), 1, "M"));
                        }
                    }
                }
            }
            // Months 1 to 12 map to index 0 to 11, so start month 4 selects monthNames().get(3); 0
            // leaves the combo unchanged.
            if (this.taxCalendar.getStartMonth() > 0) {
                this.modeCombo.setSelected(OptionLists.getInstance().monthNames().get(this.taxCalendar.getStartMonth() - 1).toString());
            }
            if (this.taxCalendar.getEndMonth() > 0) {
                this.statusCombo.setSelected(OptionLists.getInstance().monthNames().get(this.taxCalendar.getEndMonth() - 1).toString());
            }
            // A positive stored sort ID is shown as it is; 0 or less is replaced by the
            // date-derived value.
            if (this.taxCalendar.getSis_id() > 0L) {
                this.sortIdField.setText(String.valueOf(this.taxCalendar.getSis_id()));
            } else {
                this.setDefaultSortId();
            }
            this.submitButton.setText("Modify");
            return;
        }
        // Reuses the calendar widgets: tax type, return type and sort ID rows are hidden, and the
        // rest relabelled. No shown code reverses this on the same instance.
        if (this.mode.equals("MODIFY_RETURN_STATUS")) {
            this.formPanel.setBorder(ClientSession.createTitledBorder("Return Details"));
            this.taxTypeLabel.setVisible(false);
            this.taxTypeCombo.setVisible(false);
            this.returnTypeLabel.setVisible(false);
            this.returnTypeCombo.setVisible(false);
            this.arnLabel.setText("ARN");
            this.returnPeriodField.setText(this.taxCalendar.getArn());
            this.returnPeriodLabel.setVisible(false);
            this.filledDateLabel.setText("Filled Date");
            this.dateChooser.setDate(this.taxCalendar.getFiledDate());
            this.modeLabel.setText("Mode");
            // These are the lists submit validates against, replacing the month names.
            this.modeCombo.setItems(OptionLists.sourceOptions());
            this.modeCombo.setSelected(this.taxCalendar.getMode());
            this.statusLabel.setText("Status");
            this.statusCombo.setItems(OptionLists.filingStatuses());
            this.statusCombo.setSelected(this.taxCalendar.getOldName());
            this.sortIdLabel.setVisible(false);
            this.sortIdField.setVisible(false);
            this.submitButton.setText("Modify");
        }
    }

    /**
     * Writes as text the day count DateUtils.daysBetween gives between 2019-04-20 and the date
     * field's date.
     */
    final void setDefaultSortId() {
        this.sortIdField.setText(String.valueOf(DateUtils.daysBetween(DateUtils.parseIsoDate("2019-04-20"), this.dateChooser.getDate())));
    }
}
