package com.as.client.asui.common;

import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.sf.jasperreports.engine.data.JRTableModelDataSource;

/**
 * The report table widget: a table over a CompareListener's rows with a column menu (shown
 * columns, saved layout), a row popup menu, a refresh button, a summary line, and the print and
 * Excel-export split buttons whose drop-downs hold their ticked options.
 */
public class ExecutableTable extends JPanel {

    final JTable table;
    final JScrollPane scrollPane;
    final JPopupMenu popupMenu = new JPopupMenu();
    final JPopupMenu buttonPopup = new JPopupMenu();
    final JPopupMenu contextMenu = new JPopupMenu();
    final JButton menuButton = new JButton("Columns");
    final JButton actionButton = new JButton("Refresh");
    /** The table printout and its "SMTablePrint" options. */
    final MenuButton printButton = new MenuButton();
    /** The Excel export and its "SMTableExportToExcel" options. */
    final MenuButton exportButton = new MenuButton();
    final List<TableColumn> columns = new ArrayList<>();
    final List<JCheckBoxMenuItem> columnItems = new ArrayList<>();
    final String settingsKey = "TableColumns";
    final ClientSession session = ClientSession.getInstance();
    /** The data source's refresh; null until a data source is set. */
    RefreshAction refreshAction;
    CustomToolTip toolTip;
    int selectedRow = -1;
    private final JLabel summaryLabel = new JLabel(" ");
    private final ResultTableModel model = new ResultTableModel(this);
    /** The table's sorter (and row filter). */
    final javax.swing.table.TableRowSorter<ResultTableModel> rowSorter = new javax.swing.table.TableRowSorter<>(model);
    /** The totals of the columns the data source totals, by column (from updateSummary). */
    Object[] selectedValues = new Object[0];
    private CompareListener tableListener;
    private Vector rows = new Vector();
    private final java.util.Map<String, String> displayValues = new java.util.HashMap<>();
    private JPanel toolbar;
    /** A row's double click opens the detail of its category (rows that are CategoryItems). */
    private final OpenReportListener openReportListener = new OpenReportListener(this);

    public ExecutableTable() {
        super(new BorderLayout());
        table = new ToolTipTable(this);
        table.setModel(model);
        table.setRowSorter(rowSorter);
        table.setDefaultRenderer(Object.class, new HighlightCellRenderer((ToolTipTable) table));
        HighlightCellRenderer numbers = new HighlightCellRenderer((ToolTipTable) table);
        numbers.setHorizontalAlignment(SwingConstants.RIGHT);
        table.setDefaultRenderer(Number.class, numbers);
        scrollPane = new JScrollPane(table);
        toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        ToolbarListener toolbarListener = new ToolbarListener(this);
        for (JButton button : new JButton[]{menuButton, actionButton}) {
            button.addActionListener(toolbarListener);
            button.addChangeListener(toolbarListener);
            toolbar.add(button);
        }
        menuButton.addMouseListener(toolbarListener);
        JButton addButton = new JButton("Add");
        addButton.addActionListener(e -> tableListener.getAddBtnAction());
        toolbar.add(addButton);
        Properties userSettings = AppPreferences.getInstance().getProperties("UserSettings", AppPreferences.getInstance().getCurrentUser());
        printButton.loadStates(userSettings, "SMTablePrint");
        printButton.applyPreset("SMTablePrint", e -> { });
        printButton.setCallback(() -> setPrintMode(printButton.isSelected("Horizontal Printing") ? 2 : 1));
        printButton.setText("Print");
        printButton.setToolTipText("Print Table Report");
        // The export dialog's own check boxes start ticked, and so do its options until saved.
        exportButton.loadStatesWithDefault(userSettings, "SMTableExportToExcel", true);
        exportButton.applyPreset("SMTableExportToExcel", e -> { });
        exportButton.setCallback(this::openExportDialog);
        exportButton.setText("Excel");
        exportButton.setToolTipText("Export To Excel");
        toolbar.add(printButton);
        toolbar.add(exportButton);
        toolbar.add(summaryLabel);
        JMenuItem showDialog = new JMenuItem("Show Dialog");
        showDialog.addActionListener(new ShowDialogListener(this));
        contextMenu.add(showDialog);
        JMenuItem flexible = new JMenuItem("Flexible Report");
        flexible.addActionListener(e -> CreateFlexibleReportDialog.getInstance(table.getSelectedRowCount() > 0 ? getSelectedRows() : rows, table, tableListener, false));
        contextMenu.add(flexible);
        JMenuItem export = new JMenuItem("Export to Excel");
        export.addActionListener(e -> openExportDialog());
        contextMenu.add(export);
        table.addMouseListener(new PopupListener(this));
        table.addMouseListener(new TableMouseAdapter(this));
        table.getTableHeader().addMouseMotionListener(new DragListener(this));
        table.getSelectionModel().addListSelectionListener(new RowSelectionListener(this));
        table.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ctrl M"), "columnMenu");
        table.getActionMap().put("columnMenu", new ClickButtonAction(this));
        scrollPane.addMouseListener(new TableHoverListener(this));
        add(toolbar, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
    }

    /** Sets the data source: its columns (with the saved layout) and its rows. */
    public void setTableListener(CompareListener listener) {
        if (listener != tableListener) {
            // The old rows are not the new source's: they are not read through it.
            rows = new Vector();
            model.rows = rows;
        }
        tableListener = listener;
        refreshAction = listener::refreshTable;
        model.setColumnNames(listener.getColumnNames());
        model.setColumnCount(listener.getColumnNames() == null ? 0 : listener.getColumnNames().length);
        model.fireTableStructureChanged();
        columns.clear();
        columnItems.clear();
        buttonPopup.removeAll();
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            columns.add(column);
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(String.valueOf(column.getHeaderValue()), i < listener.getVisibleColumnCount());
            item.addActionListener(e -> refreshLayout());
            columnItems.add(item);
            buttonPopup.add(item);
        }
        JMenuItem save = new JMenuItem("Save Settings");
        save.addActionListener(new SaveSettingsListener(this));
        buttonPopup.addSeparator();
        buttonPopup.add(save);
        Properties saved = AppPreferences.getInstance().getProperties(settingsKey, listener.getParentName());
        for (int i = 0; i < columns.size(); i++) {
            String[] setting = saved.getProperty(String.valueOf(columns.get(i).getHeaderValue()), "").split(";");
            if (setting.length == 2) {
                columnItems.get(i).setSelected(Boolean.parseBoolean(setting[0]));
                columns.get(i).setPreferredWidth(Integer.parseInt(setting[1]));
            }
        }
        refreshLayout();
        if (!columns.isEmpty()) {
            listener.setTableAttributes();
        }
    }

    public CompareListener getTableListener() {
        return tableListener;
    }

    public JTable getTable() {
        return table;
    }

    /** The display text of each item value, shown by ItemCellRenderer. */
    public java.util.Map<String, String> getDisplayValues() {
        return displayValues;
    }

    /** The bar above the table where a report adds its action buttons. */
    public JPanel getButtonPanel() {
        return toolbar;
    }

    /** Draws the cells of this (model) column with the renderer. */
    public void setColumnRenderer(int column, javax.swing.table.TableCellRenderer renderer) {
        columns.get(column).setCellRenderer(renderer);
    }

    /** The rows in the order the table shows them (sorted). */
    public Vector getDisplayedRows() {
        Vector shown = new Vector();
        for (int row = 0; row < table.getRowCount(); row++) {
            shown.add(rows.get(table.convertRowIndexToModel(row)));
        }
        return shown;
    }

    /** Shows the report's colour legend (its ColorTip rows) as the tooltip of the table header. */
    public void setColorProvider(com.as.interfaces.CellColorProvider provider) {
        StringBuilder legend = new StringBuilder("<html>");
        for (Object tip : provider.getToolTipForColor()) {
            com.as.common.messages.ColorTip colorTip = (com.as.common.messages.ColorTip) tip;
            legend.append("<font bgcolor='#").append(colorTip.getColorCode()).append("'>&nbsp;&nbsp;&nbsp;</font> ").append(colorTip.getText()).append("<br>");
        }
        table.getTableHeader().setToolTipText(legend.append("</html>").toString());
    }

    /** Empties the row popup menu for the data source's own items. */
    public void initPopupMenu() {
        popupMenu.removeAll();
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public JButton getButton() {
        return actionButton;
    }

    /** Shows these rows (the data source's own vector) from the top. */
    public void setRows(Vector rows) {
        this.rows = rows == null ? new Vector() : rows;
        model.rows = this.rows;
        selectedRow = -1;
        String[] names = tableListener == null ? null : tableListener.getColumnNames();
        if (columns.size() != (names == null ? 0 : names.length)) {
            setTableListener(tableListener);
        }
        model.fireTableDataChanged();
        SwingUtilities.invokeLater(new ScrollToTopTask(this));
        updateSummary();
    }

    public Vector getRows() {
        return rows;
    }

    /** Also shows the rows again after their vector changed in place (model is null while the panel is built). */
    @Override
    public void updateUI() {
        super.updateUI();
        if (model != null) {
            model.fireTableDataChanged();
            updateSummary();
        }
    }

    /** The row index (in the rows) of the selected table row; -1 for none. */
    public int getSelectedRow() {
        int row = table.getSelectedRow();
        return row < 0 ? -1 : table.convertRowIndexToModel(row);
    }

    /** The row objects of the selected table rows, in table order. */
    public Vector getSelectedRows() {
        Vector selected = new Vector();
        for (int row : table.getSelectedRows()) {
            selected.add(rows.get(table.convertRowIndexToModel(row)));
        }
        return selected;
    }

    /** Sets a column's preferred and maximum width. */
    public void setColumnWidths(int column, int width, int maxWidth) {
        columns.get(column).setPreferredWidth(width);
        columns.get(column).setMaxWidth(maxWidth);
    }

    /**
     * Prints the shown rows and columns through TableReportPrinter with the print button's ticked
     * options, landscape for 2 (Horizontal Printing), and shows the print in the report viewer.
     */
    public void setPrintMode(int mode) {
        Map<String, Boolean> options = new HashMap<>(printButton.getSelectedStates());
        options.put("Horizontal Printing", mode == 2);
        Object[][] cells = new Object[table.getRowCount()][table.getColumnCount()];
        Object[] headings = new Object[table.getColumnCount()];
        Vector totals = new Vector();
        for (int col = 0; col < headings.length; col++) {
            headings[col] = table.getColumnName(col);
            int modelColumn = table.convertColumnIndexToModel(col);
            totals.add(modelColumn < selectedValues.length && selectedValues[modelColumn] != null ? ((BigDecimal) selectedValues[modelColumn]).toPlainString() : null);
            for (int row = 0; row < cells.length; row++) {
                Object value = table.getValueAt(row, col);
                cells[row][col] = value == null ? "" : String.valueOf(value);
            }
        }
        TableReportPrinter printer = new TableReportPrinter();
        printer.setIgnorePagination(!options.getOrDefault("Pagination", false));
        com.as.report.ReportViewer viewer = new com.as.report.ReportViewer(session.canRead("R"), session.canWrite("R"),
                printer.generatePrint(this, new JRTableModelDataSource(new DefaultTableModel(cells, headings)), totals, options));
        AppPreferences.getInstance().saveUserSetting(AppPreferences.getInstance().getCurrentUser(), printButton.getStatesString(), "SMTablePrint");
        viewer.setTitle(String.valueOf(tableListener.getReportTitle()));
        viewer.setVisible(true);
    }

    /** Opens the Excel export of this table with the export button's ticked options. */
    void openExportDialog() {
        ExportExcelDialog dialog = new ExportExcelDialog(session);
        dialog.setReportPanel(this);
        dialog.setSheetName(tableListener.getReportTitle());
        dialog.setFileName("output.xlsx");
        dialog.includeColumnsCheck.setSelected(exportButton.isSelected("Include Header"));
        dialog.includeTitleCheck.setSelected(exportButton.isSelected("Include Title"));
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /** Keeps the column layout of this report (kept columns and widths) for its next opening. */
    public void saveColumnSettings(CompareListener report) {
        Properties p = AppPreferences.getInstance().getProperties();
        prepareSave();
        AppPreferences.getInstance().saveProperties(p, settingsKey, report.getParentName());
    }

    /** Puts each column's shown flag and width into the preferences' column settings. */
    void prepareSave() {
        Properties p = AppPreferences.getInstance().getProperties();
        p.clear();
        for (int i = 0; i < columns.size(); i++) {
            p.setProperty(String.valueOf(columns.get(i).getHeaderValue()), columnItems.get(i).isSelected() + ";" + columns.get(i).getWidth());
        }
    }

    /** Keeps the widths the user dragged the columns to as their preferred widths. */
    void saveWindowPosition() {
        for (TableColumn column : columns) {
            column.setPreferredWidth(column.getWidth());
        }
    }

    void repaintFrame() {
        revalidate();
        repaint();
    }

    /** Shows the ticked columns only, in the column menu's order. */
    void refreshLayout() {
        for (TableColumn column : columns) {
            table.removeColumn(column);
        }
        for (int i = 0; i < columns.size(); i++) {
            if (columnItems.get(i).isSelected()) {
                table.addColumn(columns.get(i));
            }
        }
        refreshWidths();
    }

    void refreshWidths() {
        table.doLayout();
        repaintFrame();
    }

    /** The rows' count, the selection and the totals of the columns the data source totals. */
    void updateSummary() {
        selectedValues = new Object[model.getColumnCount()];
        StringBuilder text = new StringBuilder("Rows: " + rows.size() + "   Selected: " + table.getSelectedRowCount());
        for (int col = 0; tableListener != null && col < model.getColumnCount(); col++) {
            if (!tableListener.showTotalForColumn(col) || tableListener.getcolumnClass(col) == CellRendererType.class) {
                continue;
            }
            BigDecimal total = BigDecimal.ZERO;
            for (int row = 0; row < rows.size(); row++) {
                Object value = tableListener.getValueAt(row, col);
                if (value instanceof Number || value instanceof String && ((String) value).matches("-?[\\d,]*\\.?\\d+")) {
                    total = total.add(new BigDecimal(value.toString().replace(",", "")));
                }
            }
            selectedValues[col] = total;
            text.append("   ").append(model.getColumnName(col)).append(": ").append(total.toPlainString());
        }
        summaryLabel.setText(text.toString());
    }

    void tablePanelMouseEntered(MouseEvent evt) {
        table.setToolTipText(tableListener == null ? null : tableListener.getReportTitle());
    }

    static void handleMouseClicked(ExecutableTable owner, MouseEvent event) {
        if (owner.tableListener != null) {
            owner.tableListener.tableMouseClickedAction(event);
        }
        if (event.getClickCount() == 2 && owner.getSelectedRow() >= 0) {
            owner.openReportListener.actionPerformed(new java.awt.event.ActionEvent(owner, java.awt.event.ActionEvent.ACTION_PERFORMED, "openReport"));
        }
    }

    static void handleMouseReleased(ExecutableTable owner, MouseEvent event) {
        owner.updateSummary();
    }

    /** The refresh of the table's data source. */
    interface RefreshAction {
        void execute();
    }
}
