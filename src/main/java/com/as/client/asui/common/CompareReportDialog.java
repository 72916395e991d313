/*
 * A single shared Swing dialog in which the user picks two open report windows, A and B, and
 * builds a list of comparison rules. Each rule pairs a report A column, a comparison operation and
 * a report B column. Picking a report wraps its table in a TableModelService and resets the column
 * lookups; choosing an operation narrows B's columns to the class of the A column; Add validates
 * the inputs and appends a rule to the shared rows vector. The dialog is also the listener for its
 * own rule table, supplying headers and cell values from rows. Submit passes rows and both column
 * models to the compare top component and disposes the dialog, after which the window listener
 * clears the shared instance.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.as.common.messages.CacheEntry;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.UiFiles.LookupField;
import com.as.interfaces.cellRenderer.CellRendererType;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class CompareReportDialog extends JDialog implements CompareListener {

    /**
     * Shared slot filled lazily by getInstance and set back to null by DialogWindowListener2 once
     * the window closes, so the next request builds a fresh dialog.
     */
    static CompareReportDialog instance = null;
    private final ClientSession appContext;
    /**
     * Column model of the chosen report A window. It is null until a report loads, becomes null
     * again when loadReport fails or a full reset runs, and is null-checked by submit, addRule and
     * ColumnMatchListener.
     */
    TableModelService reportAColumns;
    /**
     * Column model of report B, set the same way through loadReport and cleared by a full reset.
     */
    TableModelService reportBColumns;
    /**
     * Rules shown in resultTable. The same vector is handed to the table and returned by
     * getTableRows; populate may replace it with a caller's vector.
     */
    Vector<CompareRule> rows;

    /**
     * Order matters here: initComponents must create the widgets before the border, table listener
     * and key bindings use them. appContext must be assigned before populateReportLists reads the
     * open windows from it.
     */
    private CompareReportDialog() {
        super(ClientSession.getInstance().getFrame());
        initComponents();
        setLocationRelativeTo(null);
        appContext = ClientSession.getInstance();        
        formPanel.setBorder(ClientSession.createTitledBorder("Compare __ report with __ report"));
        tipsLabel.setText("");
        rows = new Vector<>();        
        resultTable.setTableListener(this);        
        resultTable.setRows(rows);        
        // Ctrl+S submits and Ctrl+W asks to cancel while the dialog window has focus, matching the
        // two buttons.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        KeyStroke keyStroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        ActionListener actionListener = (ActionEvent ae) -> {
            submit();
        };
        ActionListener actionListener2 = (ActionEvent ae) -> {
            cancel();
        };
        submitButton.registerKeyboardAction(actionListener, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        cancelButton.registerKeyboardAction(actionListener2, keyStroke2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        populateReportLists();
    }

    /**
     * Returns the existing dialog, or builds one when the slot is empty, as it is on first use and
     * after the dialog has closed.
     */
    public static CompareReportDialog getInstance() {
        if (instance == null) {
            instance = new CompareReportDialog();
        }
        return instance;
    }

    /**
     * The checks run in order: rules present, both reports loaded, then selected rows in each
     * report's table. The first failing check shows its message and returns. For example, rows
     * chosen in A but none in B give only the report B message; none in either gives the combined
     * message.
     */
    final void submit() {
        if (!ArrayUtils.isNotEmpty(rows)) {
            DialogUtils.showError(null, "No data to process.");
            return;
        }
        if (reportAColumns == null || reportBColumns == null) {
            DialogUtils.showError(null, "Invalid report selection");
            return;
        }
        int[] rowSelectedForA = reportAColumns.getSelectedRows();
        int[] rowSelectedForB = reportBColumns.getSelectedRows();
        if (rowSelectedForA.length <= 0 && rowSelectedForB.length <= 0) {
            DialogUtils.showError(null, "No Rows Selected in both report.");
            return;
        }
        if (rowSelectedForA.length <= 0) {
            DialogUtils.showError(null, "No Rows Selected in report A.");
            return;
        }
        if (rowSelectedForB.length <= 0) {
            DialogUtils.showError(null, "No Rows Selected in report B.");
            return;
        }
        // On success the rules and both column models go to the compare top component, which is
        // opened and made active before this dialog is disposed.
        AdcCompareReportTopComponent tc = AdcCompareReportTopComponent.findInstance();
        tc.initialize(rows, reportAColumns, reportBColumns);
        tc.open();
        tc.requestActive();
        dispose();
    }

    final void cancel() {
        // The dialog closes only on a Yes answer; any other answer leaves the dialog and its rules
        // as they were.
        int showConfirm = DialogUtils.showConfirm(ClientSession.getInstance().getFrame(), "Do you want to Close this form. ", "Cancel");
        if (showConfirm == JOptionPane.YES_OPTION) {
            dispose();
        }
    }

    /**
     * Report B's lookup starts with no items, because its columns are filled later by
     * ColumnMatchListener once an operation is chosen.
     */
    final void loadReportB() {
        String columnsBName = reportBBox.getSelected().trim();
        reportBColumns = loadReport(columnsBField, reportBLabel, columnsBName, false);
    }

    /**
     * Report A's lookup is filled with the column names of the chosen report, so an A column can
     * be picked before any operation.
     */
    final void loadReportA() {
        String columnsAName = reportABox.getSelected().trim();
        reportAColumns = loadReport(columnsAField, reportALabel, columnsAName, true);
    }

    /**
     * Finds the open window by the trimmed selector name and reads its panel's report table. A
     * missing window, panel or table shows an error and returns null, and the caller stores that
     * null, clearing that side's model. Otherwise the table is wrapped in a new TableModelService,
     * the lookup and label are updated, and the model is returned.
     */
    private TableModelService loadReport(JTextField col, JLabel label, String name, boolean showColumns) {
        AsuiReportPanelTopComponent reportPanel = (AsuiReportPanelTopComponent) appContext.getOpenWindow(name);
        ExecutableTable columnRefresher = reportPanel != null && reportPanel.getPanel() != null
                ? reportPanel.getPanel().getReportTable() : null;
        if (columnRefresher == null) {
            DialogUtils.showError(null, "Invalid report selection");
            return null;
        }
        TableModelService customTableModel2 = new TableModelService(columnRefresher, name);
        ((LookupField) col).setItems(showColumns ? new Vector(customTableModel2.getColumnNames())
                : new Vector());
        ((LookupField) col).setPlaceholder(name + " Columns");
        // The text is set to a space and then emptied, so the field goes through two changes even
        // when it was already blank.
        col.setText(" ");
        col.setText("");
        label.setText(name);
        // The border title is rebuilt from both selectors on each load, so it names both reports
        // once each one is chosen.
        formPanel.setBorder(ClientSession.createTitledBorder("Compare " + reportABox.getSelected().trim() + " with " + reportBBox.getSelected().trim()));
        return customTableModel2;
    }

    /**
     * Loads an existing rule set. It refreshes the report lists, adopts the caller's vector as
     * rows, selects both reports and loads their columns. It then resets without clearing, which
     * disables the report selectors when the group holds rules and hands the new rows to the
     * table.
     */
    public final void populate(Vector group, String reportA, String reportB) {
        populateReportLists();
        rows = group;
        reportABox.setSelected(reportA);
        reportBBox.setSelected(reportB);
        loadReportA();
        loadReportB();
        reset(false);
    }

    /**
     * With reset true it first clears the rules, both report selections, both column models and
     * both lookups. In every case it empties the typed columns, clears the operation and passes
     * rows to the table again.
     */
    final void reset(final boolean reset) {
        if (reset) {
            rows.clear();
            reportABox.resetSelection();
            reportBBox.resetSelection();
            reportAColumns = null;
            reportBColumns = null;
            ((LookupField) columnsAField).setPlaceholder("");
            ((LookupField) columnsBField).setPlaceholder("");
            ((LookupField) columnsAField).setItems(new Vector());
            ((LookupField) columnsBField).setItems(new Vector());
            // The fields get a space here and are emptied just below, the same two-step change
            // used in loadReport.
            columnsAField.setText(" ");
            columnsBField.setText(" ");
        }
        // With one rule or more both report selectors are disabled, so the reports cannot change
        // while rules refer to their columns. Once the rule count drops to zero the selectors are
        // enabled again.
        reportABox.setEnabled(rows.size() <= 0);
        reportBBox.setEnabled(rows.size() <= 0);
        columnsAField.setText("");
        columnsBField.setText("");
        operationBox.resetSelection();
        resultTable.setRows(rows);
    }

    private void populateReportLists() {
        // Both report boxes get the same list: the names of the report windows currently open. The
        // operation box gets the comparison operators as combo items.
        ArrayList reportNames = new ArrayList(appContext.getOpenWindowsIfOpened().keySet());
        reportABox.setItems(reportNames);
        reportBBox.setItems(reportNames);
        operationBox.setItems(InventoryService.getInstance().toComboItems(OptionLists.getInstance().comparisonOperators()));
    }

    /**
     * Validates the chosen columns and operation and adds them as a new rule.
     */
    final void addRule() {
        // A column counts as valid only when its report is loaded and getColumnClass gives a class
        // for the trimmed field text.
        Class aClass = reportAColumns != null ? reportAColumns.getColumnClass(getColumnsAText()) : null;
        Class bClass = reportBColumns != null ? reportBColumns.getColumnClass(getColumnsBText()) : null;
        CacheEntry operation = (CacheEntry) operationBox.getSelectedObject();
        String aError = aClass == null ? "Invalid Column [ " + getColumnsAText() + " ]" : "";
        String bError = bClass == null ? "Invalid Column [ " + getColumnsBText() + " ]" : "";
        String operationError = operation == null ? "Invalid Operation" : "";
        // All problems are joined into one message. A bad A column plus a missing operation gives
        // the A error, a newline, then the operation error. A bad B column alone gives just its
        // own message.
        if (!aError.isEmpty() || !bError.isEmpty() || !operationError.isEmpty()) {
            DialogUtils.showError(null, aError + (!aError.isEmpty() && !bError.isEmpty() ? "\n" : "") + bError
                    + (operationError.isEmpty() ? "" : "\n") + operationError);
            return;
        }
        // A new rule holds id 0, the trimmed A column text, the selected operation's id and the
        // trimmed B column text.
        CompareRule rule = new CompareRule(0L, getColumnsAText(),
                ((CacheEntry) operationBox.getSelectedObject()).getId(), getColumnsBText());
        rows.add(rule);
        // Resetting without clearing empties the inputs, disables the report selectors and
        // refreshes the table; focus then returns to the A column field for the next rule.
        reset(false);
        columnsAField.requestFocus();
    }

    /**
     * Removes the rule selected in the result table.
     */
    final void deleteRule() {
        // The index from getSelectedRow is used directly as the position in rows; -1 means no row
        // is selected and stops the removal with an error.
        int selectedRow = resultTable.getSelectedRow();
        if (selectedRow == -1) {
            DialogUtils.showError(null, "No row for removal");
            return;
        }
        if (ArrayUtils.isNotEmpty(rows)) {
            rows.remove(selectedRow);
            resultTable.setRows(rows);
        }
        // After a removal, reset(false) enables the report selectors again if the last rule is
        // gone.
        reset(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        formPanel = new JPanel();
        submitButton = new JButton();
        cancelButton = new JButton();
        reportBBox = new AccountComboBox();
        reportBLabel = new JLabel();
        reportABox = new AccountComboBox();
        reportALabel = new JLabel();
        columnsAField = new LookupField(new Vector());
        columnsBField = new LookupField(new Vector());
        tipsLabel = new JLabel();
        operationBox = new AccountComboBox();
        operationLabel = new JLabel();
        clearButton = new JButton();
        addButton = new JButton();
        resultTable = new ExecutableTable();
        deleteButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.title")); // NOI18N
        // The window listener empties the shared instance slot when the dialog closes.
        addWindowListener(new DialogWindowListener2(this));

        Mnemonics.setLocalizedText(submitButton, NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.btnSubmit.text")); // NOI18N
        // Buttons, selectors and fields each forward to a small listener class that calls back
        // into this dialog: submit, cancel, report selection, column clearing, operation matching,
        // reset and add.
        submitButton.addActionListener(new SubmitListener4(this));

        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelListener3(this));

        reportBBox.addSelectionListener(new ReportBSelectListener(this));

        reportBLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(reportBLabel, NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.lblReportB.text")); // NOI18N

        reportABox.addSelectionListener(new ReportASelectListener(this));

        reportALabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(reportALabel, NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.lblReportA.text")); // NOI18N

        columnsAField.setText(NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.txtColumnsA.text")); // NOI18N
        // An action on the A column field, such as pressing Enter, clears the B lookup and the
        // operation, so B must be matched again.
        columnsAField.addActionListener(new ClearColumnsBListener(this));

        columnsBField.setText(NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.txtColumnsB.text")); // NOI18N

        Mnemonics.setLocalizedText(tipsLabel, NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.lblTips.text")); // NOI18N

        // Choosing an operation runs the class check and fills the B column lookup with matching
        // columns.
        operationBox.addSelectionListener(new ColumnMatchListener(this));

        operationLabel.setHorizontalAlignment(SwingConstants.CENTER);
        Mnemonics.setLocalizedText(operationLabel, NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.jLabel5.text")); // NOI18N

        Mnemonics.setLocalizedText(clearButton, NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.btnClear.text")); // NOI18N
        clearButton.setFocusable(false);
        clearButton.addActionListener(new ResetListener(this));

        Mnemonics.setLocalizedText(addButton, NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.btnAdd.text")); // NOI18N
        addButton.addActionListener(new AddRuleActionListener(this));

        Mnemonics.setLocalizedText(deleteButton, NbBundle.getMessage(CompareReportDialog.class, "AdcCompareReportDialog.btnDelete.text")); // NOI18N
        deleteButton.addActionListener(new CompareDialogActionForwarder(this));

        // The top row holds report A, the operation, report B and the rule buttons; the rule table
        // sits below, with tips, submit and cancel along the bottom.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(resultTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(reportABox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(columnsAField)
                            .addComponent(reportALabel, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(operationBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(operationLabel, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(reportBBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(columnsBField)
                            .addComponent(reportBLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addComponent(addButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(deleteButton))
                            .addComponent(clearButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(0, 18, Short.MAX_VALUE))
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addComponent(tipsLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(submitButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );

        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(reportALabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(reportBLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(reportABox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(operationLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(operationBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(columnsAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(reportBBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addComponent(clearButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(addButton)
                            .addComponent(columnsBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(deleteButton))))
                .addGap(18, 18, 18)
                .addComponent(resultTable, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tipsLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cancelButton)
                        .addComponent(submitButton)))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(5, 5, 5))
        );

        // pack sizes the dialog to the layout before the constructor centres it on screen.
        pack();
    }// </editor-fold>                        


    /**
     * Both getters trim the text, so surrounding spaces are ignored in class lookups and in stored
     * rules.
     */
    final String getColumnsAText(){
        return columnsAField.getText().trim();
    }

    final String getColumnsBText(){
        return columnsBField.getText().trim();
    }

    // Variables declaration - do not modify                     
    private JButton addButton;
    private JButton cancelButton;
    private JButton clearButton;
    private JButton deleteButton;
    private JButton submitButton;
    /**
     * These fields are package-visible because the listener classes in this package read and reset
     * them directly.
     */
    AccountComboBox operationBox;
    private AccountComboBox reportABox;
    private AccountComboBox reportBBox;
    private JLabel operationLabel;
    private JPanel formPanel;
    private JLabel reportALabel;
    private JLabel reportBLabel;
    private JLabel tipsLabel;
    ExecutableTable resultTable;
    JTextField columnsAField;
    JTextField columnsBField;
    // End of variables declaration                   

    @Override
    public boolean showTotalForColumn(int columnIndex) {
        // Only the first column, the serial number, reports true.
        if (columnIndex == 0) {
            return true;
        }
        return false;
    }

    /**
     * The four headers line up with getVisibleColumnCount and with the four cases of getValueAt
     * and getcolumnClass.
     */
    @Override
    public String[] getColumnNames() {
        final String[] columns = new String[]{
            "Sr No.", "Report A", "Operation", "Report B"};
        return columns;
    }

    @Override
    public Vector getTableRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 0 reports as editable.
        if (columnIndex == 0) {
            return true;
        }

        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 4;
    }

    @Override
    public Class getcolumnClass(int columnIndex) {
        // Column 0 uses CellRendererType and the rest use String; an index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        Class[] classes = new Class[]{CellRendererType.class, String.class, String.class, String.class};
        return classes[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object obj = "";

        // rowIndex must lie within rows. Column 0 shows a 1-based serial, so the first rule shows
        // 1, and column 2 turns the stored operation id into its symbol through OptionLists.
        CompareRule row = rows.get(rowIndex);

        switch (columnIndex) {
            case 0:
                obj = rowIndex + 1;
                break;
            case 1:
                obj = row.getReportAColumn();
                break;
            case 2:
                obj = OptionLists.getInstance().comparisonSymbol(row.getOperationId());
                break;
            case 3:
                obj = row.getReportBColumn();
                break;
            // Any other column index yields the empty string set above.
            default:
                break;
        }
        return obj;

    }

    /**
     * These listener hooks have empty bodies, so clicks, attribute setup, refreshes and the add
     * action do nothing for the rule table.
     */
    @Override
    public void tableMouseClickedAction(MouseEvent event) {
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

    @Override
    public void getAddBtnAction() {
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }
    
    /**
     * The table is told its parent is this dialog's class name.
     */
    @Override
    public String getParentName() {
        return this.getClass().getName();
    }
}
