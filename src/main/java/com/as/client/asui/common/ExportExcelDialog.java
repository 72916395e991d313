/*
 * Collects Excel export options (target .xlsx file, sheet number, first row, and whether to
 * include column headers and a title) and writes a table's contents through TableExcelExporter.
 * The caller supplies the table, file name, title (via setSheetName) and report name through
 * setters before Submit, which reads them at that moment. Submit validates the numbers, then
 * either only records the chosen path for two named reports or runs exportToExcel, storing the
 * file's path under xlsDefaultFile in AppPreferences after a successful export. exportToExcel also
 * saves the header and title choices as a user setting and disposes the dialog when the exporter
 * reports success or failure.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.NbBundle;

import com.as.common.utils.AppPreferences;
import org.apache.commons.lang3.StringUtils;

public class ExportExcelDialog extends javax.swing.JDialog 
{
    /**
     * Created on first use by the choose button and then kept, so later choices reopen in the same
     * directory.
     */
    JFileChooser fileChooser;
    /**
     * Table whose contents are exported; also used as the parent for some error messages.
     */
    ExecutableTable reportPanel;
    /**
     * Name given to the exporter's setFileName after formatting; a value of output.xlsx is
     * replaced by the report title.
     */
    String fileName;
    /**
     * Target workbook; set in the constructor to a fixed default file and replaced when the
     * chooser is approved.
     */
    File selectedFile;
    /**
     * Exporter for the current attempt; reset to null after every outcome.
     */
    TableExcelExporter exporter;
    /**
     * Checked on Submit: BalanceSheet and generateExcelForBank only record the chosen path.
     */
    String reportName;
    
    public ExportExcelDialog(ClientSession session) 
    {
        super(session.getFrame());
        initComponents();
        
        // Creates the default folder if absent and preselects the file inside it; the local
        // fileName here shadows the field, which stays unset.
        String path = "C:/FileADC";
        String fileName = "adc.xlsx";
        File file = new File(path);
            if(!file.exists())
                file.mkdirs();
        
        selectedFile = new File(file, fileName);
        // The name shows in the field only when the file already exists; otherwise the field keeps
        // its bundle text while selectedFile still points at the default.
        if(selectedFile.exists())
        {
            fileField.setText(selectedFile.getName());
            fileField.setToolTipText(selectedFile.getAbsolutePath()); 
        }
        registerKeyStokeForDialog();
        setResizable(false);
    }

    private void initComponents() {
        fileField = new JTextField();
        chooseButton = new JButton();
        rowLabel = new JLabel();
        rowField = new JTextField();
        submitButton = new JButton();
        closeButton = new JButton();
        fileLabel = new JLabel();
        includeColumnsCheck = new JCheckBox();
        sheetLabel = new JLabel();
        sheetField = new JTextField();
        includeTitleCheck = new JCheckBox();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.title"));

        fileField.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.txtFile.text"));
        // Disabled so the file can only be changed through the chooser.
        fileField.setEnabled(false);

        chooseButton.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.btnChoose.text"));
        chooseButton.addActionListener(evt -> chooseButtonActionPerformed(evt));

        rowLabel.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.jLabel1.text"));

        rowField.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.txtRow.text"));

        submitButton.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.btnSubmit.text"));
        submitButton.addActionListener(evt -> submitButtonActionPerformed(evt));

        closeButton.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.btnClose.text"));
        closeButton.addActionListener(evt -> closeButtonActionPerformed(evt));

        fileLabel.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.jLabel2.text"));

        // Both checkboxes start ticked; exportToExcel later saves the user's choices as a setting.
        includeColumnsCheck.setSelected(true);
        includeColumnsCheck.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.inclCol.text"));
        includeColumnsCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        sheetLabel.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.jLabel3.text"));

        sheetField.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.txtSheet.text"));

        includeTitleCheck.setSelected(true);
        includeTitleCheck.setText(NbBundle.getMessage(ExportExcelDialog.class, "ExportExcelDailog.inclTitle.text"));
        includeTitleCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // File label, then field and chooser button, then sheet and row fields, then the two
        // checkboxes, with Submit and Close at the bottom right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(fileLabel, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(fileField, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(chooseButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(rowLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(sheetLabel, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                                        .addGap(37, 37, 37)))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(rowField)
                                .addComponent(sheetField, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE))
                        .addGap(63, 63, 63))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(submitButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeButton)
                        .addGap(22, 22, 22))
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(includeColumnsCheck)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(includeTitleCheck)
                        .addGap(0, 0, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(fileLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(fileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(chooseButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                        .addGap(21, 21, 21)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(sheetLabel)
                                .addComponent(sheetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(rowLabel)
                                .addComponent(rowField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(includeColumnsCheck)
                                .addComponent(includeTitleCheck))
                        .addGap(9, 9, 9)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(submitButton)
                                .addComponent(closeButton))
                        .addContainerGap()));

        pack();
    }

    // Ctrl+S submits the export
    private void registerKeyStokeForDialog() {
        KeyStroke saveKey = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        // WHEN_IN_FOCUSED_WINDOW lets the shortcut run the same submit path as the button
        // whichever field has focus.
        submitButton.registerKeyboardAction(evt -> submitButtonActionPerformed(evt), saveKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void submitButtonActionPerformed(ActionEvent evt) {
        // A blank file field stops with an error and moves focus to the chooser; any non-blank
        // text passes, and the export then uses selectedFile rather than this text.
        if (fileField.getText() != null && fileField.getText().trim().length() > 0) {
            int sheetIndex = 0;
            int rowIndex = 0;
            try {
                if (sheetField != null) {
                    // The sheet number is typed 1-based and turned into a 0-based index, while the
                    // row number is used as typed: sheet 2 and row 5 give sheetIndex 1 and
                    // rowIndex 5.
                    sheetIndex = Integer.parseInt(sheetField.getText().trim());
                    sheetIndex--;
                }
                if (rowField != null) {
                    rowIndex = Integer.parseInt(rowField.getText().trim());
                }
                // Sheet 0 (index -1) or a negative row is rejected through the same
                // NumberFormatException path as non-numeric input such as abc.
                if (sheetIndex < 0 || rowIndex < 0) {
                    throw new NumberFormatException();
                }
                // These two reports skip the export: only the path is stored and the dialog
                // closes, though the number checks above still apply to them.
                if (StringUtils.equalsAny(reportName, new String[]{"BalanceSheet", "generateExcelForBank"})) {
                    AppPreferences.getInstance().putString("xlsDefaultFile", selectedFile.getAbsolutePath());
                    dispose();
                    exporter = null;
                    return;
                }
                // A generic output name is replaced by the report title
                if (fileName != null && !fileName.isEmpty() && fileName.equalsIgnoreCase("output.xlsx") && reportPanel != null
                        && reportPanel.getTableListener() != null && reportPanel.getTableListener().getReportTitle() != null
                        && !reportPanel.getTableListener().getReportTitle().trim().isEmpty()) {
                    // For example, output.xlsx with a report title of Sales Report becomes Sales
                    // Report.xlsx before formatting; any other name, or a blank title, is left
                    // unchanged.
                    fileName = reportPanel.getTableListener().getReportTitle() + ".xlsx";
                }
                // The path is remembered only when the export reports success; a failure leaves
                // the previous default in place.
                if (exportToExcel(WindowPlacement.formatFileName(fileName), reportPanel, selectedFile,
                        includeColumnsCheck.isSelected(), includeTitleCheck.isSelected(), sheetIndex, rowIndex)) {
                    AppPreferences.getInstance().putString("xlsDefaultFile", selectedFile.getAbsolutePath());
                }
                return;
            } catch (NumberFormatException e) {
                DialogUtils.showError(reportPanel, "Sheet no. or Row no. is invalid.\n" + e.getMessage());
                return;
            }
        }
        DialogUtils.showError(reportPanel, "Choose Excel File");
        chooseButton.requestFocus();
    }

    private void chooseButtonActionPerformed(ActionEvent evt) {
        if (fileChooser == null) {
            fileChooser = new JFileChooser();
            FileNameExtensionFilter filter = new FileNameExtensionFilter("All Microsoft Office Excel Files", "xlsx");
            fileChooser.setFileFilter(filter);
        }
        // Shown with no parent component; cancelling keeps the previous selectedFile and field
        // text.
        if (fileChooser.showDialog(null, "Select Excel File") == JFileChooser.APPROVE_OPTION) {
            // The filter only limits what is listed, so a name typed without .xlsx is accepted as
            // it is.
            selectedFile = fileChooser.getSelectedFile();
            fileField.setText(selectedFile.getName());
            fileField.setToolTipText(selectedFile.getAbsolutePath());
        }
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        // Closes only when the confirm returns 0; unlike Submit, Close has no keyboard shortcut.
        if (DialogUtils.showConfirm(this, "Do you want to close this Form ", "Cancel") == 0) {
            dispose();
        }
    }

    /**
     * Must be set before Submit; exportToExcel takes the table to export from it.
     */
    public final void setReportPanel(ExecutableTable reportPanel) {
        this.reportPanel = reportPanel;
    }

   public final void setFileName(String fileName) {
       this.fileName = fileName;
   }

    /**
     * Delegates placement of this dialog inside the given panel to WindowPlacement.
     */
    public final void showInPanel(JPanel mainPanel){
        WindowPlacement.getInstance().showInPanel(mainPanel, this);
    }

    /**
     * Passed to the exporter as its title, not as a sheet name.
     */
    private String sheetName;

    /**
     * @param sheetName the sheetName to set
     */
    public final void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

   
    // Variables declaration - do not modify//GEN-BEGIN:variables
    JButton chooseButton;
    private JButton closeButton;
    private JButton submitButton;
    JCheckBox includeColumnsCheck;
    JCheckBox includeTitleCheck;
    private JLabel rowLabel;
    private JLabel fileLabel;
    private JLabel sheetLabel;
    JTextField fileField;
    JTextField rowField;
    JTextField sheetField;
    // End of variables declaration//GEN-END:variables

    final boolean exportToExcel(String sheetName, ExecutableTable reportPanel, File selectedFile, boolean includeColumns, boolean includeTitle, int sheetIndex, int rowIndex)
    {
        boolean status = false;
        try {
            // A null reportPanel fails here with NullPointerException, caught by the outer
            // handler, which shows the error and leaves the dialog open.
            exporter = new TableExcelExporter(reportPanel.getTable());
            exporter.setFileName(sheetName);
            exporter.setFilePath(selectedFile.getAbsolutePath());
            exporter.setSheetIndex(sheetIndex);
            exporter.setRowIndex(rowIndex);
            exporter.setIncludeHeaders(includeColumns);
            exporter.setHasTitle(includeTitle);
            exporter.setTitle(this.sheetName);
            try{
                // On success the header and title choices are saved as a user setting under
                // SMTableExportToExcel before the dialog closes; a false result shows an error and
                // also closes it.
                if(exporter.exportExcel()){
                    DialogUtils.showSuccess(this, "Successfully Exported To Excel.");
                    boolean incTitle = includeTitle;
                    ConcurrentHashMap<String, Boolean> states = new ConcurrentHashMap<>();
                    states.put("Include Header", includeColumns);
                    states.put("Include Title", incTitle);
                    AppPreferences.getInstance().saveUserSetting(AppPreferences.getInstance().getCurrentUser(), MenuButton.formatStates(states),"SMTableExportToExcel");
                    this.dispose();
                    status= true;
                    exporter = null;
                }
                else{
                    DialogUtils.showError(this, "Export To Excel Failed.");
                    this.dispose();
                    exporter = null;
                    status= false;
                }
            }
            catch(Exception _ex){
                _ex.printStackTrace();
                status = false;
                DialogUtils.showError(this.reportPanel, "File format is corrupted.\n "+_ex);
                exporter = null;
            }
        } 
        catch (Exception ex) {
            ex.printStackTrace();
            DialogUtils.showError(this, "Export To Excel Failed.\n" + ex);
            exporter = null;
            status = false;
        }
        return status;
    }

    /**
     * @param reportName the reportName to set
     */
    final void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
