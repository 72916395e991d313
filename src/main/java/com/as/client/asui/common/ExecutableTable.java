package com.as.client.asui.common;

import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

/**
 * The report table widget: a table over a CompareListener's rows with a column menu (shown
 * columns, saved layout), a row popup menu, a refresh button, a summary line and table printing.
 */
public class ExecutableTable extends JPanel {

    final JTable table;
    final JScrollPane scrollPane;
    final JPopupMenu popupMenu = new JPopupMenu();
    final JPopupMenu buttonPopup = new JPopupMenu();
    final JPopupMenu contextMenu = new JPopupMenu();
    final JButton menuButton = new JButton("Columns");
    final JButton actionButton = new JButton("Refresh");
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

    public ExecutableTable() {
        super(new BorderLayout());
        table = new ToolTipTable(this);
        table.setModel(model);
        table.setRowSorter(rowSorter);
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
        toolbar.add(summaryLabel);
        JMenuItem showDialog = new JMenuItem("Show Dialog");
        showDialog.addActionListener(new ShowDialogListener(this));
        contextMenu.add(showDialog);
        JMenuItem flexible = new JMenuItem("Flexible Report");
        flexible.addActionListener(e -> CreateFlexibleReportDialog.getInstance(table.getSelectedRowCount() > 0 ? getSelectedRows() : rows, table, tableListener, false));
        contextMenu.add(flexible);
        JMenuItem export = new JMenuItem("Export to Excel");
        export.addActionListener(e -> {
            ExportExcelDialog dialog = new ExportExcelDialog(session);
            dialog.setReportPanel(this);
            dialog.setSheetName(tableListener.getReportTitle());
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        });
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

    /** Prints the table on the system printer: 1 portrait (vertical), 2 landscape (horizontal). */
    public void setPrintMode(int mode) {
        HashPrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        attributes.add(mode == 2 ? OrientationRequested.LANDSCAPE : OrientationRequested.PORTRAIT);
        try {
            table.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(String.valueOf(tableListener.getReportTitle())),
                    new MessageFormat("Page {0}"), true, attributes, true);
        } catch (PrinterException ex) {
            DialogUtils.showError(this, ex.getMessage());
        }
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
    }

    static void handleMouseReleased(ExecutableTable owner, MouseEvent event) {
        owner.updateSummary();
    }

    /** The refresh of the table's data source. */
    interface RefreshAction {
        void execute();
    }
}
