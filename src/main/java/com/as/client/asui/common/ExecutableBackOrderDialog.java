/*
 * Shows back orders as a table inside one shared dialog and lets the user tick rows to hand over
 * to the sales screen. The dialog acts as the table's listener: the table asks it for column
 * names, classes, editability and cell values, and writes ticks back through setValueAt into each
 * LineItem's duplicate-request flag. Callers obtain the dialog through getInstance and supply rows
 * with setRows. Save collects the ticked items, fills in their code and description from the
 * session's item map, passes them on and discards the dialog; confirmed cancel or closing the
 * window also clears the shared instance so a later call builds a new one.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

import com.as.common.Category;
import com.as.common.ItemGroupRecord;
import com.as.common.LineItem;
import com.as.common.messages.ItemMaster;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;

public class ExecutableBackOrderDialog extends javax.swing.JDialog implements CompareListener 
{
    /**
     * Shared dialog. Save, confirmed cancel and window closing reset it to null so that the next
     * getInstance builds a fresh dialog.
     */
    static ExecutableBackOrderDialog instance = null;
    /**
     * Back-order LineItems shown in the table; null until setRows is called, so getValueAt and
     * setValueAt rely on setRows having run first.
     */
    private Vector rows;
    /**
     * Session supplying the parent frame and the id-keyed maps used to resolve item, type and
     * style names.
     */
    ClientSession owner;
    /**
     * Returns the existing dialog while instance is set, otherwise builds one; the constructor
     * already makes it visible, so a first call also shows it.
     */
    public static ExecutableBackOrderDialog getInstance(ClientSession p_owner){
        if(instance==null){
            instance = new ExecutableBackOrderDialog(p_owner);
        }
        return instance;
    }
    /**
     * Components are built and packed before getSize is read for centring, and the table listener
     * is set before the dialog becomes visible.
     */
    private ExecutableBackOrderDialog(ClientSession session) 
    {
        super(session.getFrame());
        owner = session;
        initComponents();
        setTitle("Executable Back Orders");
        table.setTableListener(this);
        setLocation(WindowPlacement.centerLocation(getSize()));
        setResizable(false);
        setVisible(true);
        
        // The dialog is modeless (built with only an owner frame), so setVisible returns at once
        // and the shortcuts and closing listener are attached while it is already showing.
        registerKeyStokeForDialog();
        addWindowListener(new DialogWindowListener3(this));
    }

    private void initComponents() {
        contentPanel = new JPanel();
        table = new ExecutableTable();
        cancelButton = new JButton();
        saveButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        contentPanel.setBorder(BorderFactory.createTitledBorder(null,
                NbBundle.getMessage(ExecutableBackOrderDialog.class, "ExecutableBackOrderDialog.jPanel1.border.title"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));

        // The group layout below gives the table fixed sizes of 527 by 219 pixels, which override
        // this preferred size for placement inside the panel.
        table.setPreferredSize(new Dimension(6020, 100));

        cancelButton.setText(NbBundle.getMessage(ExecutableBackOrderDialog.class, "ExecutableBackOrderDialog.btnCancel.text"));
        cancelButton.addActionListener(new CancelButtonListener2(this));

        saveButton.setText(NbBundle.getMessage(ExecutableBackOrderDialog.class, "ExecutableBackOrderDialog.btnSave.text"));
        saveButton.addActionListener(new SaveButtonListener(this));

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // The 409-pixel minimum leading gap pushes Save and Cancel to the right edge, while the
        // table keeps a fixed 527-pixel width from the left.
        contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                        .addContainerGap(409, Short.MAX_VALUE)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)
                        .addContainerGap())
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(table, GroupLayout.PREFERRED_SIZE, 527, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        // The 240-pixel minimum gap above the button row keeps Save and Cancel below the
        // 219-pixel-high table.
        contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                        .addContainerGap(240, Short.MAX_VALUE)
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(cancelButton)
                                .addComponent(saveButton))
                        .addContainerGap())
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(table, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(44, Short.MAX_VALUE))));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 549, GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        pack();
    }

    // Ctrl+S saves, Ctrl+W cancels
    private void registerKeyStokeForDialog() {
        KeyStroke saveKey = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        // WHEN_IN_FOCUSED_WINDOW makes both keys work whichever component has focus; Ctrl+S saves
        // without asking, while Ctrl+W still goes through the cancel confirmation.
        saveButton.registerKeyboardAction(e -> saveButtonActionPerformed(e), saveKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke closeKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        cancelButton.registerKeyboardAction(e -> cancelButtonActionPerformed(e), closeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * A confirm result of 0 counts as yes; only then is the shared instance cleared and the dialog
     * disposed, otherwise it stays open unchanged.
     */
    void cancelButtonActionPerformed(ActionEvent e) {
        if (DialogUtils.showConfirm(owner.getFrame(), "Do you want to close this dialog", "Cancel") == 0) {
            instance = null;
            dispose();
        }
    }

    // Passes the rows marked in the last column on to the sales screen
    void saveButtonActionPerformed(ActionEvent e) {
        // Reads rows back from the table; the ticks in them were written by setValueAt into each
        // LineItem's duplicate-request flag.
        Vector tableRows = table.getRows();
        Vector selectedRows = new Vector();
        for (int i = 0; i < tableRows.size(); i++) {
            LineItem item = (LineItem) tableRows.elementAt(i);
            // Only ticked items are passed on; for example, rows 1 and 3 ticked out of 4 give a
            // two-element vector.
            if (item.isDuplicateRequest()) {
                // Code and description from the item master are set on the LineItem itself, so the
                // same objects the table holds are changed too.
                ItemMaster master = (ItemMaster) owner.getVoucherItemsById().get(item.getItemId());
                item.setItemCode(master.getCode());
                item.setItemDescription(master.getDescription());
                selectedRows.add(item);
            }
        }
        // The ticked items go to the sales screen tagged ExeBackOrders; an empty vector is passed
        // on as well when nothing is ticked.
        SalesTopComponent.findInstance().setInfo(selectedRows, null, "ExeBackOrders");
        instance = null;
        dispose();
    }
    
    @Override
    public boolean showTotalForColumn(int column) 
    {
        // Only column 0, the serial number, is flagged for a total.
        return (column==0) ? true : false;
    }

    @Override
    public String[] getColumnNames() {
        // Eight headers, matching getVisibleColumnCount and the eight entries in getcolumnClass;
        // index 7 is the tick column.
        String columnNames[] = {"S.No","Date","Order No.","Item","Type","Style","Qty","#"};
          return columnNames;
    }

    @Override
    public Vector getTableRows() {
       return rows;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
        // Only the tick column accepts edits; every other column is read-only.
        return (colIndex==7) ? true : false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 8;
    }

    @Override
    public Class getcolumnClass(int columnIndex) {
        // Entries must stay in the same order as getColumnNames; an index above 7 throws
        // ArrayIndexOutOfBoundsException.
        Class clazz[] = {CellRendererType.class, Date.class, String.class, String.class,
                            String.class, String.class, BigDecimal.class, Boolean.class};
        return clazz[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        LineItem item = (LineItem)rows.elementAt(rowIndex);
        switch(colIndex){
            // Serial numbers are 1-based: row index 0 shows 1.
            case 0: return (rowIndex+1);
            case 1: return item.getDate();
            case 2: return item.getOrderNo();
            // Columns 3 to 5 resolve names through the session's id-keyed maps each time the cell
            // is read, rather than storing them on the row.
            case 3: return ((ItemMaster)owner.getVoucherItemsById().get(item.getItemId())).getName();
            case 4: return ((Category)owner.getTypesById().get(item.getTypeId())).getName();
            case 5: return ((ItemGroupRecord)owner.getSubAccountsById().get(item.getStyleId())).getName();
            case 6: return item.getQuantity();
            case 7: return item.isDuplicateRequest(); 
            default:return null;
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {
        //Nothing effective here
    }

    @Override
    public void setTableAttributes() {
        //Nothing effective here
    }

    @Override
    public void refreshTable() {//Nothing effective here
    }

    @Override
    public String getReportTitle() {
     // An empty title means ExportExcelDialog would keep a generic output.xlsx name for this table
     // instead of renaming it after the report.
     return "";
    }
    

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only Boolean values are stored, so a non-Boolean value is ignored; the change lands on
        // the LineItem object held in rows.
        LineItem item = (LineItem)rows.elementAt(rowIndex);
        if(aValue instanceof Boolean)
            item.setDuplicateRequest((Boolean)aValue);
    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
     //Nothing effective here
    }

    /**
     * Ends with rows referring to the passed vector itself, which is also handed to the table, so
     * both read and edit the same LineItems.
     */
    public final void setRows(Vector backOrderRows) 
    {
       if(this.rows==null)
           this.rows = new Vector();
       else
           this.rows.clear();
       
       this.rows = backOrderRows;
       table.setRows(this.rows);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    ExecutableTable table;
    private javax.swing.JPanel contentPanel;
    javax.swing.JButton cancelButton;
    javax.swing.JButton saveButton;
    // End of variables declaration//GEN-END:variables
}
/**
 * Clears the shared instance when the window is closed from its frame; DISPOSE_ON_CLOSE then
 * disposes the dialog, with no confirmation.
 */
class DialogWindowListener3 extends WindowAdapter
{
    private ExecutableBackOrderDialog listener;
    
    public DialogWindowListener3(ExecutableBackOrderDialog listener)
    {
       this.listener=listener;
    }
    
    @Override
    public void windowClosing(WindowEvent e) {
       ExecutableBackOrderDialog.instance = null;
    }
    
}

/**
 * Forwards Cancel clicks to the dialog so the confirmation runs.
 */
class CancelButtonListener2 implements ActionListener
{
    private ExecutableBackOrderDialog listener;
    
    public CancelButtonListener2(ExecutableBackOrderDialog listener)
    {
       this.listener=listener;
    }

    @Override
    public  void actionPerformed(ActionEvent e) {
        listener.cancelButtonActionPerformed(e);
    }
    
}
/**
 * Forwards Save clicks to the dialog's save handler.
 */
class SaveButtonListener implements ActionListener
{
    private ExecutableBackOrderDialog listener;
    
    public SaveButtonListener(ExecutableBackOrderDialog listener)
    {
       this.listener=listener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        listener.saveButtonActionPerformed(e);
    }
    
}
