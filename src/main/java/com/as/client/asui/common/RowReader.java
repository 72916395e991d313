package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.IOUtils;

/**
 * The Excel import window: picks an .xls/.xlsx file and one of its sheets, shows its rows, and hands
 * the sheet to its importer; the importers read the rows and cells through it.
 */
public class RowReader extends JDialog {

    private final BiConsumer<RowReader, Sheet> importer;
    private final JTextField fileField = new JTextField(30);
    private final JComboBox<String> sheetBox = new JComboBox<>();
    private final JSpinner fromRow = new JSpinner(new SpinnerNumberModel(1, 1, 1048576, 1));
    private final JSpinner toRow = new JSpinner(new SpinnerNumberModel(1, 1, 1048576, 1));
    private final DefaultTableModel rows = new DefaultTableModel();
    private final JLabel status = new JLabel(" ");
    private final DataFormatter formatter = new DataFormatter();
    private Workbook workbook;
    private FormulaEvaluator evaluator;

    public RowReader(java.awt.Frame owner, String importName, BiConsumer<RowReader, Sheet> importer) {
        super(owner, "Import " + importName, false);
        this.importer = importer;
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("File"));
        top.add(fileField);
        top.add(new JButton(new AbstractAction("Browse...") {
            @Override
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                chooser.setFileFilter(new FileNameExtensionFilter("Excel workbook", "xls", "xlsx"));
                if (chooser.showOpenDialog(RowReader.this) == JFileChooser.APPROVE_OPTION) {
                    fileField.setText(chooser.getSelectedFile().getPath());
                    openFile(chooser.getSelectedFile());
                }
            }
        }));
        top.add(new JLabel("Sheet"));
        top.add(sheetBox);
        top.add(new JLabel("Rows"));
        top.add(fromRow);
        top.add(new JLabel("to"));
        top.add(toRow);
        fileField.addActionListener(e -> openFile(new File(fileField.getText().trim())));
        sheetBox.addActionListener(e -> showSheet());
        JPanel bottom = new JPanel(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new JButton(new AbstractAction("Import") {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (getSheet() == null) {
                    DialogUtils.showError(RowReader.this, "Select a file and sheet first");
                } else {
                    importSheet(getSheet());
                }
            }
        }));
        buttons.add(new JButton(new AbstractAction("Close") {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }));
        bottom.add(status, BorderLayout.WEST);
        bottom.add(buttons, BorderLayout.EAST);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(rows)), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(900, 500);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Closes the workbook open before, then opens this one and lists its sheets. */
    void openFile(File file) {
        IOUtils.closeQuietly(workbook);
        workbook = null;
        try {
            workbook = WorkbookFactory.create(file, null, true);
            evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            sheetBox.removeAllItems();
            for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
                sheetBox.addItem(workbook.getSheetName(i));
            }
        } catch (Exception ex) {
            DialogUtils.showError(this, "Cannot read " + file + "\n" + ex.getMessage());
        }
    }

    /** The window closes with its workbook. */
    @Override
    public void dispose() {
        IOUtils.closeQuietly(workbook);
        super.dispose();
    }

    public Sheet getSheet() {
        return workbook == null || sheetBox.getSelectedIndex() < 0 ? null : workbook.getSheetAt(sheetBox.getSelectedIndex());
    }

    /** Shows the rows of the chosen sheet and sets the row range to all of them. */
    private void showSheet() {
        Sheet sheet = getSheet();
        rows.setRowCount(0);
        rows.setColumnCount(0);
        if (sheet == null) {
            return;
        }
        int columns = 0;
        for (Row row : sheet) {
            columns = Math.max(columns, row.getLastCellNum());
        }
        rows.setColumnCount(columns);
        for (int i = 0; i <= sheet.getLastRowNum(); i++) {
            Object[] values = new Object[columns];
            for (int c = 0; c < columns; c++) {
                values[c] = getCellText(sheet.getRow(i), c, false);
            }
            rows.addRow(values);
        }
        toRow.setValue(Math.max(1, sheet.getLastRowNum() + 1));
    }

    /** Hands the sheet to the importer of this window's import. */
    public void importSheet(Sheet sheet) {
        status.setText("Importing " + sheet.getSheetName());
        importer.accept(this, sheet);
    }

    /** The first row to import (0-based). */
    public int getStartRow() {
        return (Integer) fromRow.getValue() - 1;
    }

    /** The row after the last one to import (0-based). */
    public int getEndRow() {
        return (Integer) toRow.getValue();
    }

    /** The import went through: the window closes. */
    public void onImportSuccess() {
        status.setText("Imported");
        dispose();
    }

    /** The import failed: the window stays open for another try. */
    public void onImportFailure() {
        status.setText("Import failed");
    }

    /** The column whose header cell reads name (case and outer blanks ignored); -1 for none. */
    public int findColumn(Row header, String name) throws IOException {
        if (header == null) {
            throw new IOException("The sheet has no header row");
        }
        return indexOf(header, name);
    }

    private int indexOf(Row header, String name) {
        if (header != null) {
            for (int c = 0; c < header.getLastCellNum(); c++) {
                if (getCellText(header, c, false).equalsIgnoreCase(name.trim())) {
                    return c;
                }
            }
        }
        return -1;
    }

    /** Whether the header row has every named column; reports the missing ones. */
    public boolean hasHeaders(Row header, List<String> names) {
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (indexOf(header, name) < 0) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            DialogUtils.showError(this, "Column(s) not found: " + String.join(", ", missing));
        }
        return missing.isEmpty();
    }

    /**
     * The cell's text, trimmed; "" for no cell. raw gives a number as its plain value, otherwise
     * it reads as the sheet shows it.
     */
    public String getCellText(Row row, int column, boolean raw) {
        Cell cell = row == null || column < 0 ? null : row.getCell(column);
        if (cell == null) {
            return "";
        }
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        if (raw && type == CellType.NUMERIC && !DateUtil.isCellDateFormatted(cell)) {
            return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
        }
        return formatter.formatCellValue(cell, evaluator).trim();
    }

    /** The cell's amount; zero for a blank or non-numeric cell. */
    public BigDecimal readAmount(Row row, int column, boolean raw) {
        return DateFormatter.parseAmount(getCellText(row, column, raw).replace(",", ""));
    }

    /** A date cell's date, or a text cell read in the user's date format; null for a blank cell. */
    public java.util.Date getCellValue(Row row, int column) {
        Cell cell = row == null || column < 0 ? null : row.getCell(column);
        if (cell != null && cell.getCellType() == CellType.NUMERIC) {
            return cell.getDateCellValue();
        }
        String text = getCellText(row, column, false);
        return text.isEmpty() ? null : ClientSession.getInstance().getSettingsObject().parseDate(text);
    }

    /** A true boolean cell, or the text TRUE/Yes/Y/1. */
    public boolean getCellBoolean(Row row, int column) {
        Cell cell = row == null || column < 0 ? null : row.getCell(column);
        if (cell != null && cell.getCellType() == CellType.BOOLEAN) {
            return cell.getBooleanCellValue();
        }
        return List.of("true", "yes", "y", "1").contains(getCellText(row, column, true).toLowerCase());
    }
}
