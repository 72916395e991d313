/*
 * Builds a bank payment spreadsheet from a list of transaction entries. The public constructor
 * finds a template workbook path in the stored preferences, prompting through a modal export
 * dialog when needed, and then, for the one bank name its switch handles, calls writeBankSheet.
 * writeBankSheet writes a header row, flattens each entry's primary bank details and amount into
 * one list of six values per row, and hands that list to fillRows. It then saves the workbook
 * under the export folder's Bank subfolder as the bank name plus ".xlsx". Failures are reported to
 * the user through dialogs rather than thrown to the caller.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.messages.Account;
import com.as.common.messages.BankDetail;
import com.as.common.messages.TransactionEntry;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class BankExcelExporter {

    private ClientSession session = ClientSession.getInstance();
    /**
     * Converts numeric values to cell numbers in fillRows; it is taken from the session's settings
     * object once, when the instance is created.
     */
    private DateFormatter numberParser = session.getSettingsObject();

    /**
     * Root export folder; the file itself is written into its Bank subfolder, and both folders are
     * created if missing.
     */
    private String exportDir = "C:/FileADC";
    private String fileName;
    private File templateFile;

    private BankExcelExporter() {

    }

    public BankExcelExporter(String bankName, Vector<TransactionEntry> billDtls) {
        this();
        fileName = bankName + ".xlsx";
        String xlsDefaultFile = AppPreferences.getInstance().getString("xlsDefaultFile", null);
        // In mode "A" with no stored template path the user is prompted; otherwise, for company
        // types M, O or C, only an administrator may go on, and is prompted only if no path is
        // stored yet.
        if (ClientSession.getInstance().getMode().equals("A") && xlsDefaultFile == null) {
            promptForTemplate();
        } else if (StringUtils.contains(SettingsCache.getSettings().getCompanyType(), new String[]{"M", "O", "C"})) {
            if (!session.getLicenseState().isAdministrator()) {
                DialogUtils.showError(null, "Please contact the Administrator");
                templateFile = null;
                // Non-administrators stop here with templateFile null, so no workbook is read or
                // written.
                return;
            } else {
                xlsDefaultFile = AppPreferences.getInstance().getString("xlsDefaultFile", null);
                if (xlsDefaultFile == null) {
                    promptForTemplate();
                }
            }
        }
        // Read again after any prompt so that a path chosen in the modal dialog, if it was stored,
        // is picked up; a missing path or missing file ends with an error dialog.
        xlsDefaultFile = AppPreferences.getInstance().getString("xlsDefaultFile", null);
        if (xlsDefaultFile == null) {
            DialogUtils.showError(null, "File not Found");
            return;
        }
        templateFile = new File(xlsDefaultFile);
        if (!templateFile.exists()) {
            DialogUtils.showError(null, "File not Found");
            return;
        }
        // Only the case that calls writeBankSheet produces a file; any other bank name leaves the
        // constructor having written nothing.
        switch (bankName) {
            case "ICICI":
                writeBankSheet(bankName, billDtls);
                break;
            case "HDFC":
                break;
        }
    }

    private void writeBankSheet(String bankName, Vector<TransactionEntry> billDtls) {
        // Six columns; every entry that reaches the else branch below adds exactly six values in
        // this order.
        String[] columnHeading = "Transaction type,IFSC,Beneficiary Account No,Beneficiary Name,Amount,Remarks for Beneficiary".split(",");
        try (FileInputStream fs = new FileInputStream(templateFile); XSSFWorkbook wb = new XSSFWorkbook(fs)) {
            StringBuilder errorMessages = new StringBuilder();
            writeHeaderRow(wb.getSheetAt(0), columnHeading);
            int count = 0;
            // Flat list of cell values: row r uses indices 6r to 6r+5, so two entries with ledgers
            // give 12 values and count 2.
            ArrayList arr = new ArrayList();
            for (int i = 0; i < billDtls.size(); i++) {
                TransactionEntry entry = billDtls.get(i);
                Account ledger = MessageCache.getMessage(entry.getLedgerId());
                if (ledger == null) {
                    // An entry without a ledger adds no values and does not raise count, so later
                    // entries move up a row; each such entry gets its own dialog.
                    DialogUtils.showInfo(null, "Ledger Not Found Row: " + (i + 1));
                } else {
                    BankDetail bankDetails = findBankDetails(ledger);
                    // A ledger without primary bank details still yields a row with blank bank
                    // columns and the amount; these messages are gathered and shown once after the
                    // loop.
                    if (bankDetails == null) {
                        errorMessages.append("No Bank Details Found Row: ").append(i + 1).append("\n");
                    }

                    // "WIB" when the detail's bank name contains the target bank name ignoring
                    // case, otherwise "NFT"; for example "Alpha Bank Ltd" with bank name "ALPHA"
                    // gives "WIB".
                    arr.add(bankDetails != null ? (bankDetails.getBankName().toLowerCase().contains(bankName.toLowerCase()) ? "WIB" : "NFT") : "");
                    arr.add(bankDetails != null ? bankDetails.getIfsc() : "");
                    arr.add(bankDetails != null ? bankDetails.getAccountNumber() : "");
                    arr.add(bankDetails != null ? bankDetails.getBeneficiaryName() : "");
                    BigDecimal amount = entry.getAmount();
                    // The type of the formatted value decides in fillRows whether the cell is
                    // numeric or text.
                    arr.add(AdcNumberFormatter.getDefault().setAmount(amount));
                    arr.add("");
                    count++;
                }
            }
            if (!errorMessages.toString().isEmpty()) {
                DialogUtils.showInfo(null, errorMessages.toString());
            }
            // The workbook is saved only when every row was filled without an exception.
            if (fillRows(count, columnHeading, wb.getSheetAt(0), arr, 0)) {
                try {
                    // mkdir creates just one level, so the root folder must exist before the Bank
                    // subfolder is made.
                    File dir = new File(exportDir);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File bankDir = new File(exportDir + "/Bank");
                    if (!bankDir.exists()) {
                        bankDir.mkdir();
                    }
                    try (FileOutputStream output = new FileOutputStream(bankDir.getAbsolutePath() + "\\" + fileName)) {
                        wb.write(output);
                        output.flush();
                        output.close();
                        DialogUtils.showSuccess(session.getFrame(), "Successfully Export To " + exportDir + "/Bank/" + fileName);
                    }
                } catch (Exception ex) {
                    // Any failure while creating the folders or writing the file is reported as
                    // the file being open elsewhere.
                    DialogUtils.showError(session.getFrame(), fileName + " already in process.\nPlease close " + fileName + " and try again!");
                }
            }
        } catch (Exception ex) {
            // Covers failures opening or parsing the template and building the rows.
            DialogUtils.showError(null, "Something Wrong!\n" + ex.getMessage());
        }
    }

    /**
     * Returns the first bank detail flagged primary, or null when the ledger is null, it has no
     * details, or none is primary.
     */
    private static BankDetail findBankDetails(Account ledger) {
        if (ledger == null) {
            return null;
        }
        Vector<BankDetail> bankDetails = ledger.getBankDetails();
        if (ArrayUtils.isNotEmpty(bankDetails)) {
            for (BankDetail bankDtl : bankDetails) {
                if (bankDtl.isPrimary()) {
                    return bankDtl;
                }
            }
        }
        return null;
    }

    /**
     * Replaces row 0 with the headings in cells 0 to n-1.
     */
    private static void writeHeaderRow(Sheet sheet, String[] col) {
        Row row = sheet.createRow(0);
        int i = 0;
        for (String c : col) {
            Cell cell = row.createCell(i++);
            cell.setCellValue(c);
        }
    }

    /**
     * Writes count rows starting at sheet row 1, taking values from arr in order,
     * columnHeading.length per row; returns false after showing an error if any cell write throws.
     */
    private boolean fillRows(int count, String[] columnHeading, XSSFSheet sheet, ArrayList<Object> arr, int start) {
        try {
            int narrationIndex = 0;
            for (int r = 0; r < count; r++) {
                Row row = sheet.getRow(r + 1);
                if (row == null) {
                    row = sheet.createRow(r + 1);
                }
                // Stops early when arr runs out, leaving the rest of the row's template cells as
                // they were.
                for (int c = 0; c < columnHeading.length && narrationIndex < arr.size(); c++) {
                    // Reuses a cell already in the template where present, otherwise creates a
                    // blank one.
                    Cell cell = row.getCell(c, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                    Object value = arr.get(narrationIndex++);
                    // Double and BigDecimal values go through formatAmountText to a numeric cell,
                    // Integer through parseInt, and anything else, null included, becomes text via
                    // orEmpty.
                    if (value instanceof Double || value instanceof BigDecimal) {
                        cell.setCellValue(numberParser.formatAmountText(value.toString()).doubleValue());
                    } else if (value instanceof Integer) {
                        cell.setCellValue(numberParser.parseInt(value.toString()));
                    } else {
                        cell.setCellType(CellType.STRING);
                        cell.setCellValue(StringUtils.orEmpty(value));
                    }
                }
            }
        } catch (Exception ex) {
            DialogUtils.showError(null, "Error Occured!\n" + ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Opens the main window's export dialog centred and modal, so setVisible blocks until the user
     * closes it.
     */
    private static void promptForTemplate() {
        ExportExcelDialog openExportExcelDialog = ClientSession.getInstance().getMainWindow().openExportExcelDialog(true);
        openExportExcelDialog.setLocation(WindowPlacement.centerLocation(openExportExcelDialog.getSize()));
        openExportExcelDialog.setReportName("generateExcelForBank");
        openExportExcelDialog.setModal(true);
        openExportExcelDialog.setVisible(true);
    }
}
