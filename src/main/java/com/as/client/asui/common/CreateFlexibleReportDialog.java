/*
 * Builds a pivot-style flexible report from the rows of an existing report table. The user picks a
 * text or date column whose values become output column headers, one or more grouping columns, and
 * numeric value columns or a row count. Only one dialog exists at a time through getInstance, and
 * the window listener clears it on close. Small listener classes send combo, field and button
 * events back into refreshColumnNames, updateSecondKeyCombo, submitReport and confirmClose.
 * submitReport sums the values per group and header, saves the choices under the parent name, and
 * hands the result to a Flexible Report window.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import com.as.common.messages.ReportRequest;
import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.UiFiles.LookupField;

import org.openide.util.NbBundle;

public class CreateFlexibleReportDialog extends JDialog {
    /**
     * Shared single instance. getInstance creates it only while this is null, and
     * ReportDialogWindowListener sets it back to null when the dialog closes, so a later call
     * builds a fresh dialog over the new table.
     */
    static CreateFlexibleReportDialog instance;
    private ClientSession controller = null;
    private final DateFormatter formatter;
    private final String reportTitle;
    JTable reportTable = null;
    /**
     * Only the size of this vector is read; it sets how many table rows submitReport walks.
     */
    private final Vector rows;
    /**
     * Snapshot of the table selection taken in the constructor. When it is non-empty, submitReport
     * reads rows through these indexes instead of 0..n-1.
     */
    private int[] selectedRows = null;
    /**
     * Grouping columns filled by submitReport. This list is parallel by position with
     * columnClasses and columnNames, so entry k of each describes the same table column.
     */
    private final ArrayList<Integer> valueColumnIndexes;
    private final ArrayList<Class> columnClasses;
    private ArrayList<String> columnNames;
    private final String parentName;
    /**
     * Period codes for the first and second key combos, written by their action listeners; each is
     * -1 until its combo fires an event.
     */
    int firstComboIndex = -1;
    int secondComboIndex = -1;

    /**
     * Later calls return the existing dialog and ignore their arguments, so the table and listener
     * from the first call stay in use until that dialog closes.
     */
    public static CreateFlexibleReportDialog getInstance(Vector _rows, JTable _reportTable, CompareListener listener, boolean isFromFlexible) {
        if (instance == null) {
            instance = new CreateFlexibleReportDialog(_rows, _reportTable, listener , isFromFlexible);
        }
        return instance;
    }
    private CreateFlexibleReportDialog(Vector _rows, JTable _reportTable, CompareListener listener, boolean isFromFlexible) {
        super(ClientSession.getInstance().getFrame());
        controller = ClientSession.getInstance();
        formatter = controller.getSettingsObject();
        rows = _rows;
        reportTable = _reportTable;
        reportTitle = listener.getReportTitle();
        this.parentName = listener.getParentName();
        valueColumnIndexes = new ArrayList<>();
        columnClasses = new ArrayList<>();
        columnNames = new ArrayList<>();
        initComponents();

        ((LookupField) columnNameField).setSeparator(";");
        ((LookupField) columnNameField).setPlaceholder("Column Name");
        ((LookupField) valueField).setSeparator(";");
        ((LookupField) valueField).setPlaceholder("Values");
        // Centring uses the size that pack set in initComponents, so this must come after that
        // call.
        this.setLocation(WindowPlacement.centerLocation(getSize()));
        setResizable(false);
        setVisible(true);
        // The selection is read once here; submitReport reuses it even if the table selection
        // changes later.
        selectedRows = reportTable.getSelectedRows();

        // Choices come from the table's column classes: text and date columns for the flexible
        // selector, and numeric columns plus Count for values.
        populateFlexibleColumns();
        populateValueColumns();
        // Both combos take their period choices from the same source; their models must exist
        // before the saved selections below are restored.
        firstKeyCombo.setModel(OptionLists.getInstance().periodComboModel());
        secondKeyCombo.setModel(OptionLists.getInstance().periodComboModel());

        KeyStroke keyStrokeToSubmit = KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK);
        // Focus moves to the submit button first, taking it off whichever field was being edited,
        // and then the report is built.
        ActionListener submitAction = (ActionEvent e) -> {
            submitButton.requestFocus();
            submitReport();
        };
        // WHEN_IN_FOCUSED_WINDOW lets Ctrl+S and Ctrl+W work from any field in the dialog, not
        // only when the button has focus.
        submitButton.registerKeyboardAction(submitAction, keyStrokeToSubmit, JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke keyBack = KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK);
        ActionListener cancelAction = (ActionEvent e) -> confirmClose();
        cancelButton.registerKeyboardAction(cancelAction, keyBack, JComponent.WHEN_IN_FOCUSED_WINDOW);

        Vector<Hashtable> mainVector;
        // Restores the choices that submitReport saved under the same FlexibleReport plus
        // parent-name key; only the first table in the stored vector is read.
        if((mainVector = AppPreferences.getInstance().getVector("FlexibleReport" + parentName)) != null) {
            Hashtable mainHashtable;
            if((mainHashtable = mainVector.elementAt(0)) != null) {
                flexibleColumnSelector.setSelected((String) mainHashtable.get("combFlexibleColumn"));
                ((LookupField) valueField).setValue((String) mainHashtable.get("combValue"));
                columnNameField.setText((String) mainHashtable.get("txtColName"));
                // The key combo choices are restored only when they were saved; otherwise the
                // default entry stays selected.
                if(mainHashtable.get("comboKey1") != null) {
                    firstKeyCombo.setSelectedItem(mainHashtable.get("comboKey1"));
                }
                if(mainHashtable.get("comboKey2") != null) {
                    secondKeyCombo.setSelectedItem(mainHashtable.get("comboKey2"));
                }
            }
        }

        // Without this listener the shared instance would keep pointing at a disposed dialog, and
        // getInstance would go on returning it.
        this.addWindowListener(new ReportDialogWindowListener(this));
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contentPanel = new JPanel();
        flexibleColumnLabel = new JLabel();
        flexibleColumnSelector = new AccountComboBox();
        columnNameLabel = new JLabel();
        columnNameField = new LookupField(new Vector());
        valuesLabel = new JLabel();
        submitButton = new JButton();
        cancelButton = new JButton();
        firstKeyCombo = new JComboBox<>();
        secondKeyCombo = new JComboBox<>();
        valueField = new LookupField(new Vector());

        // Disposing rather than hiding on close is what lets windowClosed fire and clear the
        // shared instance.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        contentPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(CreateFlexibleReportDialog.class, "CreateFlexibleReportDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N

        flexibleColumnLabel.setText(NbBundle.getMessage(CreateFlexibleReportDialog.class, "CreateFlexibleReportDialog.jLabel1.text")); // NOI18N

        // Changing the flexible column rebuilds the column-name choices and decides whether the
        // first key combo can be used.
        flexibleColumnSelector.addSelectionListener(new ColumnSelectionActionListener(this));

        columnNameLabel.setText(NbBundle.getMessage(CreateFlexibleReportDialog.class, "CreateFlexibleReportDialog.jLabel2.text")); // NOI18N

        // Editing the column names decides whether the second key combo can be used.
        columnNameField.addActionListener(new ColumnNameActionListener(this));

        valuesLabel.setText(NbBundle.getMessage(CreateFlexibleReportDialog.class, "CreateFlexibleReportDialog.jLabel3.text")); // NOI18N

        submitButton.setText(NbBundle.getMessage(CreateFlexibleReportDialog.class, "CreateFlexibleReportDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new SubmitActionListener3(this));

        cancelButton.setText(NbBundle.getMessage(CreateFlexibleReportDialog.class, "CreateFlexibleReportDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelActionListener2(this));

        // Both key combos start disabled; setComboEnabledForColumn turns one on only when its
        // column holds dates.
        firstKeyCombo.setEnabled(false);
        firstKeyCombo.addActionListener(new FirstKeyComboActionListener(this));

        secondKeyCombo.setEnabled(false);
        secondKeyCombo.addActionListener(new SecondKeyComboActionListener(this));

        valueField.addActionListener(new NoOpActionListener22(this));

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                .addComponent(flexibleColumnLabel)
                                                .addGap(18, 18, 18)
                                                .addComponent(flexibleColumnSelector, javax.swing.GroupLayout.PREFERRED_SIZE, 183, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(columnNameLabel)
                                                        .addComponent(valuesLabel))
                                                .addGap(27, 27, 27)
                                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(columnNameField)
                                                        .addComponent(valueField))))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                .addComponent(firstKeyCombo, 0, 97, Short.MAX_VALUE)
                                                .addGap(2, 2, 2))
                                        .addComponent(secondKeyCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addGap(123, 123, 123)
                                .addComponent(submitButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton)
                                .addGap(0, 0, Short.MAX_VALUE))
        );

        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(flexibleColumnLabel)
                                        .addComponent(flexibleColumnSelector, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(firstKeyCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(columnNameLabel)
                                        .addComponent(columnNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(secondKeyCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(valueField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(valuesLabel))
                                .addGap(24, 24, 24)
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancelButton)
                                        .addComponent(submitButton))
                                .addGap(0, 0, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // pack sets the dialog's size here, and the constructor relies on that size to centre the
        // dialog.
        pack();
        setTitle("Create Flexible Dialog");
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Offers every column except the flexible one as a grouping choice, and for the flexible
     * column itself sets the first key combo's state. For example, headers Date, Region and
     * Amount, with a Date-typed Date column chosen, give the items Region and Amount and enable
     * the first combo.
     */
    public final void refreshColumnNames() {
        String previousSelection = columnNameField.getText();

        LookupField lookupField = (LookupField) columnNameField;
        String selectedName = flexibleColumnSelector.getSelected();
        Vector newItems = new Vector();
        for (int i = 0; i < reportTable.getColumnModel().getColumnCount(); i++) {
            if (!selectedName.equals(reportTable.getColumnModel().getColumn(i).getHeaderValue())) {
                newItems.add(reportTable.getColumnModel().getColumn(i).getHeaderValue());
            } else {
                setComboEnabledForColumn(i, firstKeyCombo);
            }

        }

        lookupField.setItems(newItems);
        // Puts back the text typed before the items were replaced, so changing the flexible column
        // keeps the grouping choice.
        this.columnNameField.setText(previousSelection);
    }

    final void confirmClose() {
        int confirm;
        // Only a result of 0 from the confirmation disposes the dialog; any other answer leaves it
        // open with its inputs.
        if ((confirm = DialogUtils.showConfirm((Component) ClientSession.getInstance().getFrame(), (Object) "Do you want to Close this form. ", "Cancel")) == 0) {
            this.dispose();
        }
    }

    final void submitReport() {
        // The checks run in field order and stop at the first empty field, moving focus there;
        // nothing is computed until all three fields have text.
        if (flexibleColumnSelector.getSelected().isEmpty()) {
            DialogUtils.showError(this, "Please Select Flexible Column First");
            flexibleColumnSelector.requestFocus();
            return;
        }
        if (columnNameField.getText().isEmpty()) {
            DialogUtils.showError(this, "Please Select Column Name");
            columnNameField.requestFocus();
            return;
        }
        if (valueField.getText().isEmpty()) {
            DialogUtils.showError(this, "Please Select Value");
            valueField.requestFocus();
            return;
        }

        // Disabled while the report is built so that a second click cannot start another run; it
        // is enabled again just before dispose.
        submitButton.setEnabled(false);

        int sortColumnIndex = -1;
        ArrayList<Integer> sortedColumns = new ArrayList<>();
        // Finds the first column whose header text equals the chosen flexible column; that
        // column's values become the output headers.
        for (int i = 0; i < reportTable.getColumnCount(); i++) {
            if (reportTable.getColumnModel().getColumn(i).getHeaderValue().toString().equals(flexibleColumnSelector.getSelected())) {
                sortColumnIndex = i;
                break;
            }
        }
        final LookupField valueLookupField;

        // Value columns keep the order they were typed in, each matched to its first header and
        // added once. "Count" uses the flexible column as its only entry.
        if (!(valueLookupField = (LookupField) valueField).getText().trim().equals("Count")) {
            final String[] valueColumnSplit = valueField.getText().split(";");
            for (int i = 0; i < valueColumnSplit.length; i++) {
                for (int j = 0; j < reportTable.getColumnCount(); j++) {
                    if (reportTable.getColumnModel().getColumn(j).getHeaderValue().toString().equals(valueColumnSplit[i].trim()) && !sortedColumns.contains(j)) {
                        sortedColumns.add(j);
                        break;
                    }
                }
            }
        } else {
            sortedColumns.add(sortColumnIndex);
        }

        // Grouping columns are taken in table order, not in typed order, and each only once. For
        // example, headers Date, Region, Product and Amount with Product;Region typed give indexes
        // 1 and 2 and the names Region and Product.
        for (int i = 0; i < reportTable.getColumnCount(); i++) {
            String[] columnSplit = columnNameField.getText().split(";");
            for (int j = 0; j < columnSplit.length; j++) {
                if (reportTable.getColumnModel().getColumn(i).getHeaderValue().toString().equals(columnSplit[j].trim()) && !valueColumnIndexes.contains(i)) {
                    valueColumnIndexes.add(i);
                    columnClasses.add(reportTable.getColumnClass(i));
                    columnNames.add(columnSplit[j].trim());
                }
            }
        }

        // Maps each grouping key to an ordered map from output header to summed amount; insertion
        // order keeps the groups in the order their rows are first seen.
        final Map data =  new LinkedHashMap<>();

        // Output headers, local to this method and separate from the columnNames field, which
        // holds the grouping names.
        final ArrayList columnNames = new ArrayList();

        for (int i = 0; i < rows.size(); i++) {
            // Both the selection test and the indexes come from the snapshot.
            // rows.size() must equal the selected row count when rows are selected, or the table
            // row count otherwise.
            Object j = reportTable.getValueAt(selectedRows.length > 0 ? selectedRows[i] : i, sortColumnIndex);
            Object key = convertDateValue(j != null ? j : "", firstComboIndex);
            // Adds one header per value column for each new flexible key, using the first value
            // column's header to test whether the key is new. For example, keys Jan, Feb, Jan with
            // values Amount;Qty give Jan Amount, Jan Qty, Feb Amount and Feb Qty.
            if (key != null && !columnNames.contains(key.toString() + " " + reportTable.getColumnModel().getColumn(sortedColumns.get(0).intValue()).getHeaderValue().toString())) {
                for (Integer index : sortedColumns) {
                    columnNames.add(key.toString() + " " + reportTable.getColumnModel().getColumn(index.intValue()).getHeaderValue().toString());
                }
            }
        }

        for (int i = 0; i < rows.size(); i++) {
            for (Integer index : sortedColumns) {
                Object j;
                // Joins this row's grouping values, each followed by #_#. For example, Region East
                // and Product Pen give East#_#Pen#_#, so rows with equal grouping values share one
                // entry.
                StringBuilder compositeKey = new StringBuilder();
                for (int k = 0; k < valueColumnIndexes.size(); k++) {
                    j = reportTable.getValueAt(selectedRows.length > 0 ? selectedRows[i] : i, valueColumnIndexes.get(k));
                    j = convertDateValue(j, secondComboIndex);
                    // markers for null and blank key parts
                    if(j == null) {
                        j = "&678;";
                    } else if(j.toString().trim().length() == 0) {
                        j = "&987;";
                    }
                    compositeKey.append(j);
                    compositeKey.append("#_#");
                }

                Map rowVector;
                if((rowVector = (Map) data.get(compositeKey.toString())) == null) {
                    rowVector = new LinkedHashMap();
                }
                j = reportTable.getValueAt(selectedRows.length > 0 ? selectedRows[i] : i, sortColumnIndex);
                // Builds the same header text as the header pass above, so each sum lands under a
                // listed header.
                final String keyName = (String) convertDateValue((j != null) ? j : "", firstComboIndex) + " " + reportTable.getColumnModel().getColumn(index.intValue()).getHeaderValue().toString();

                BigDecimal tempValue;
                // With Count, each row adds 1 per group and key; otherwise the cell is parsed as
                // an amount, and a null cell counts as zero.
                if (!valueLookupField.getText().trim().equals("Count")) {

                    Object value = reportTable.getValueAt(selectedRows.length > 0 ? selectedRows[i] : i, index);

                    tempValue = value != null ? controller.getSettingsObject().parseAmount(value.toString()) : BigDecimal.ZERO;
                    tempValue = AdcNumberFormatter.getDefault().setAmount(tempValue);
                } else {
                    tempValue = BigDecimal.ONE;
                }
                // previousValue is null the first time a group meets this header; the new sum is
                // the formatted previous value plus this row's value.
                BigDecimal previousValue = (BigDecimal) rowVector.get(keyName);
                BigDecimal newValue = AdcNumberFormatter.getDefault().setAmount(previousValue);
                newValue = newValue.add(tempValue);

                rowVector.put(keyName, newValue);

                // Stored back every time because a newly created inner map is not yet in data.
                data.put(compositeKey.toString(), rowVector);
            }
        }

        // The result is packed by position: grouping names, output headers, grouping column
        // classes, then the grouped sums.
        Vector response = new Vector();
        response.add(this.columnNames);
        response.add(columnNames);
        response.add(columnClasses);
        response.add(data);

        // Saved under the key the constructor restores from, so the next dialog opened for this
        // parent starts with these choices.
        Vector mainVector = new Vector();
        Hashtable mainHashtable = new Hashtable();
        mainHashtable.put("combFlexibleColumn", flexibleColumnSelector.getSelected());
        mainHashtable.put("txtColName", columnNameField.getText());
        mainHashtable.put("combValue", valueLookupField.getText().trim());
        mainHashtable.put("comboKey1", firstKeyCombo.getSelectedItem().toString());
        mainHashtable.put("comboKey2", secondKeyCombo.getSelectedItem().toString());
        mainVector.add(mainHashtable);
        AppPreferences.getInstance().save(mainVector, "FlexibleReport" + parentName);

        ReportRequest rr = new ReportRequest();
        rr.setData(response);
        rr.setOldName(reportTitle);
        // A single value column, the Count case included, marks the result as single-row.
        rr.setSingleRow(sortedColumns.size() == 1);

        // Reuses an open Flexible Report window when the session has one, and otherwise creates
        // one of that type; either way it then shows the new response.
        AsuiReportPanelTopComponent tc2 =  (AsuiReportPanelTopComponent) controller.getOpenWindow("Flexible Report");
        if (tc2 == null) {
            tc2 = new AsuiReportPanelTopComponent();
            tc2.setReportType("Flexible Report");
        }
        tc2.setResponse(rr);
        tc2.open();
        tc2.requestActive();
        tc2.setVisible(true);
        submitButton.setEnabled(true);
        // Disposing fires windowClosed, which clears the shared instance.
        this.dispose();
    }

    /**
     * Date cells become period keys through formatDateKey with the given period code; any other
     * value, null included, is returned unchanged. Callers pass firstComboIndex for flexible keys
     * and secondComboIndex for grouping values.
     */
    private static Object convertDateValue(Object j, int firstComboIndex) {
        if (j instanceof Date) {
            j = OptionLists.getInstance().formatDateKey(firstComboIndex, (Date) j);
        } else if (j instanceof java.sql.Date) {
            j = OptionLists.getInstance().formatDateKey(firstComboIndex, (java.sql.Date) j);
        }
        return j;
    }

    /**
     * Text and date columns can serve as the flexible column whose values become output headers.
     */
    private void populateFlexibleColumns() {
        ArrayList col = new ArrayList();

        for (int i = 0   ; i < reportTable.getColumnModel().getColumnCount(); i++) {
            if (reportTable.getColumnClass(i).equals(String.class)
                    || reportTable.getColumnClass(i) == Date.class
                    || reportTable.getColumnClass(i) == java.sql.Date.class) {
                col.add(reportTable.getColumnModel().getColumn(i).getHeaderValue().toString());
            }
        }

        flexibleColumnSelector.setItems(col);
    }

    /**
     * Numeric columns (BigDecimal, Integer, Long) plus Count, which is always last and makes
     * submitReport count rows instead of summing them.
     */
    private void populateValueColumns() {
        Vector valueColumns = new Vector();
        for (int i = 0; i < reportTable.getColumnModel().getColumnCount(); i++) {
            if (reportTable.getColumnClass(i).equals(BigDecimal.class)
                    || reportTable.getColumnClass(i).equals(Integer.class)
                    || reportTable.getColumnClass(i).equals(Long.class)) {
                valueColumns.add(reportTable.getColumnModel().getColumn(i).getHeaderValue().toString());
            }
        }
        valueColumns.add("Count");
        ((LookupField) valueField).setItems(valueColumns);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton submitButton;
    private AccountComboBox flexibleColumnSelector;
    private javax.swing.JTextField valueField;
    /**
     * Package-private so the key combo listeners can read the current choice.
     */
    JComboBox firstKeyCombo;
    JComboBox secondKeyCombo;
    private javax.swing.JLabel flexibleColumnLabel;
    private javax.swing.JLabel columnNameLabel;
    private javax.swing.JLabel valuesLabel;
    private javax.swing.JPanel contentPanel;
    JTextField columnNameField;
    // End of variables declaration//GEN-END:variables

    void updateSecondKeyCombo() {
        for (int i = 0; i < reportTable.getColumnModel().getColumnCount(); i++) {
            String[] columnSplit = columnNameField.getText().split(";");
            for (int j = 0; j < columnSplit.length; j++) {
                if (reportTable.getColumnModel().getColumn(i).getHeaderValue().toString().equals(columnSplit[j].trim())) {
                    setComboEnabledForColumn(i, secondKeyCombo);
                }
            }
        }
    }

    /**
     * Enables the combo and returns true when the column holds java.util.Date or java.sql.Date
     * values; otherwise it resets the combo to its first entry, disables it and returns false.
     */
    private boolean setComboEnabledForColumn(int columnNumber, JComboBox cmb) {
        if (reportTable.getColumnClass(columnNumber) == Date.class
                || reportTable.getColumnClass(columnNumber) == java.sql.Date.class) {
            cmb.setEnabled(true);
            return true;
        }
        cmb.setSelectedIndex(0);
        cmb.setEnabled(false);
        return false;
    }
}
