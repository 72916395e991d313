/*
 * Drives a singleton table dialog in which the user enters one rate adjustment per item style and
 * applies it to a list of transactions. A caller gets the instance, passes the transactions to
 * setSourceRows, then calls setupMode("setRetailIncrement"). That call builds one row per distinct
 * style and wires the buttons and Ctrl+S. The table's callbacks switch on mode and give a single
 * blank S.No column until setupMode has run. onSubmit writes the adjusted rates into the
 * transactions, reloads TranRateController's table and disposes the dialog.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.ItemGroupRecord;
import com.as.common.ItemTransaction;
import com.as.common.messages.CacheEntry;
import com.as.common.utils.StringUtils;
import com.as.interfaces.DialogCallback;
import com.as.interfaces.cellRenderer.CellRendererType;

import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public final class RetailRateDialogController implements com.as.interfaces.UiFiles.CompareListener, DialogCallback {
    /**
     * Created on the first getInstance call and set back to null by onSubmit and onClosed, so the
     * next getInstance builds a fresh controller and dialog.
     */
    private static RetailRateDialogController instance = null;
    private com.as.client.asui.commonUI.TableDialog dialog;
    private final ClientSession context;
    private final DateFormatter model;
    /**
     * Rows shown by the table. In setRetailIncrement mode, each row is a CacheEntry built by
     * setupMode, whose value holds the rate text the user types.
     */
    private Vector rows;
    private String mode = "";
    /**
     * The transactions the rates apply to. The caller's Vector is kept as it is, so onSubmit
     * changes the caller's own items.
     */
    private Vector sourceRows;
    
 
    /**
     * Handles button-panel commands after trimming them. Set Rate needs a selected row; it then
     * hands the selected rows to BundleModifier and publishes setRetailIncrementRate. A null
     * command or any other command is ignored.
     */
    private final ActionListener actionHandler=(event)->{
        String type=event.getActionCommand();
        if(type==null) {
            return;
        }
        switch(type.trim()) {
            case "Set Rate":
                if(this.dialog.getTable().getSelectedRow()<0) {
                    DialogUtils.showError(this.dialog, "Please select a row first");
                }else {
                    Vector items=this.dialog.getTable().getSelectedRows();
                    BundleModifier modifier=BundleModifier.getInstance();
                    modifier.setSelectedItems(items);
                    modifier.publish("setRetailIncrementRate");
                }
                break;
            default:
                break;
        }
    };
    
    /**
     * Lazily creates the single controller on the first call and returns that same one until it is
     * cleared.
     */
    public static RetailRateDialogController getInstance() {
        if (instance == null) {
            instance = new RetailRateDialogController(ClientSession.getInstance());
        }
        return instance;
    }

    /**
     * mode stays "" (the default columns) until setupMode runs.
     */
    private RetailRateDialogController(ClientSession context) {
        // Builds the dialog and shows it at once, placed by WindowPlacement.centerLocation, and
        // only afterwards registers this controller as the table listener.
        this.context = context;
        this.model = this.context.getSettingsObject();
        this.rows = new Vector();
        this.dialog = context.getMainWindow().createTableDialog(this);
        this.dialog.setLocation(WindowPlacement.centerLocation(this.dialog.getSize()));
        this.dialog.setVisible(true);
        this.dialog.getTable().setTableListener(this);
    }

    public final com.as.client.asui.commonUI.TableDialog getDialog() {
        return this.dialog;
    }

    /**
     * Both branches give the same answer: only column 0 shows a total, whatever the mode.
     */
    @Override
    public final boolean showTotalForColumn(int column) {
        switch (this.mode) {
            case "setRetailIncrement":
                if (column == 0) {
                    return true;
                } else return false;
            default:
                if (column == 0) {
                   return true;
                } else return false;
        }
    }

    @Override
    public final Vector getTableRows() {
        return this.rows;
    }

    /**
     * Only the Rate column, index 2, accepts edits, and only in setRetailIncrement mode.
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        switch (this.mode) {
            case "setRetailIncrement":
                if (column == 2) {
                    return true;
                } else return false;
            default:
                return false;
        }
    }

    @Override
    public final int getVisibleColumnCount() {
        switch (this.mode) {
            case "setRetailIncrement":
                return 3;
            default:
                return 1;
        }
    }

    @Override
    public final String[] getColumnNames() {
        String[] defaultNames = new String[]{"S.No"};
        switch (this.mode) {
            case "setRetailIncrement":
                String[] columnNames = {"S.No", "Style", "Rate"};
                return columnNames;
            default:
                return defaultNames;
        }
    }

    /**
     * Indexes a class array chosen by mode, so column must stay below getVisibleColumnCount (3 or
     * 1); a larger index throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final Class getcolumnClass(int column) {
        Class[] defaultClasses = new Class[]{CellRendererType.class};
        switch (this.mode) {
            case "setRetailIncrement":
                return new Class[]{CellRendererType.class, String.class, String.class}[column];
            default:
                return defaultClasses[column];
        }
    }

    /**
     * Column 0 shows a 1-based serial, so row 0 shows 1. Column 1 shows the name of the
     * ItemGroupRecord that getSubAccountsById holds under the entry key parsed as a Long, or an
     * empty string if there is none. Column 2 shows the rate text.
     */
    @Override
    public final Object getValueAt(int row, int column) {
        switch (this.mode) {
            case "setRetailIncrement":
                Object value = "";
                Object obj=this.rows.elementAt(row);
                CacheEntry entry=(CacheEntry)obj;
                switch (column) {
                    case 0:
                        value = row + 1;
                        break;
                    case 1:
                        if(context.getSubAccountsById().get(Long.valueOf(entry.getKey()))!=null) {
                            value = ((ItemGroupRecord)context.getSubAccountsById().get(Long.valueOf(entry.getKey()))).getName();
                        } else {
                            value = "";
                        }                        
                        break;
                    case 2:
                        value = entry.getValue();
                        break;
                }
                return value;
            default:
                return "";
        }
    }

    public final void setSourceRows(Vector sourceRows) {
        this.sourceRows = sourceRows;
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent event) {
    }

    @Override
    public final void setTableAttributes() {
    }

    @Override
    public final void refreshTable() {
    }

    @Override
    public final String getReportTitle() {
        return "";
    }

    /**
     * Checks the typed text before storing it: one leading sign is stripped and the rest must
     * parse as a BigDecimal. For +12.5, 12.5 is checked and +12.5 is stored. For abc, or a lone
     * minus sign (which falls back to parsing "-"), the parse fails, Invalid Input! is shown and
     * the entry stays unchanged.
     */
    @Override
    public final void setValueAt(Object newValue, int row, int column) {
        switch (this.mode) {
            case "setRetailIncrement":
                Object obj = this.rows.elementAt(row);
                CacheEntry entry = (CacheEntry) obj;

                String value = StringUtils.orEmpty(newValue);
                String num = "";
                if (value.startsWith("-") || value.startsWith("+")) {
                    num = value.substring(1);
                }
                try {
                    new BigDecimal(num.isEmpty() ? value : num);
                    entry.setValue(value);
                } catch (Exception e) {
                    DialogUtils.showError(null, "Invalid Input!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {
    }

    public final void setupMode(String mode) {
        // A null mode becomes the empty default layout; only setRetailIncrement does any setup
        // here.
        this.mode = StringUtils.nullToEmpty(mode);

        KeyStroke keyStroke;
        ActionListener submitListener;
        switch (this.mode) {
            case "setRetailIncrement":
                if (this.mode.equals("setRetailIncrement")) {
                    // Ctrl+S submits the entered rates
                    keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
                    submitListener = (event) -> {
                        this.onSubmit();
                    };
                    // The shortcut works wherever focus sits in the dialog.
                    this.dialog.getSubmitButton().registerKeyboardAction(submitListener, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
                }

                // The dialog is hidden before its modality changes, so APPLICATION_MODAL takes
                // effect when it is next shown.
                this.dialog.setVisible(false);
                this.dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

                String submitText = "Submit";

                // Hides the five optional buttons and the two separators, and shows only Submit.
                this.configureButtons(null, null, null, null, null, submitText);
                this.dialog.getTable().setVisible(true);
                this.dialog.setTitle("www.product.example");
                this.dialog.setMode("setRetailIncrement");

                // Rebuilds the rows from sourceRows, which must be set first, keeping only the
                // first item of each style. Items with styles A, B, A give two rows, A then B.
                this.rows.clear();

                Set set = new HashSet<>();

                for (ItemTransaction item : (Vector<ItemTransaction>) this.sourceRows) {
                    if (!set.contains(item.getStyle())) {
                        set.add(item.getStyle());
                        CacheEntry newEntry = new CacheEntry("", "0", item.getStyle());
                        this.rows.add(newEntry);
                    }
                }
                this.dialog.getTable().setRows(this.rows);

                String pn = this.mode;
                RetailRateDialogController parentObj = this;

                // Clears the button panel before registering Set Rate, so buttons from an earlier
                // setup do not stay on it.
                this.dialog.getTable().getButtonPanel().removeAll();

                switch (StringUtils.nullToEmpty(pn)) {
                    case "setRetailIncrement":
                        EventRegistry.getInstance().register("Set Rate;", parentObj.dialog.getTable().getButtonPanel(), actionHandler);
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    public final void onSubmit() {
        // Maps each row key to its typed value; Collectors.toMap throws IllegalStateException if
        // two rows share a key. Each transaction's style must be one of these keys, because its
        // value is used without a null check.
        switch (this.mode) {
            case "setRetailIncrement":
                Map<String, String> map = ((Vector<CacheEntry>) this.rows).stream()
                        .collect(Collectors.toMap(CacheEntry::getKey, CacheEntry::getValue));

                // A leading '-' lowers the rate by the entered amount, otherwise it is raised
                for (ItemTransaction item : (Vector<ItemTransaction>) this.sourceRows) {
                    String style = item.getStyle();
                    String value = (String) map.get(style);
                    String amount;
                    // Trace: -3 takes the subtract branch with amount 3, while +3 and 3 both add
                    // with amount 3.
                    if (value.startsWith("-")) {
                        amount = value.substring(1);
                        item.setTranRate(AdcNumberFormatter.getDefault().setAmount(item.getTranRate()).subtract(this.model.parseAmount(amount)));
                    } else if (value.startsWith("+")) {
                        amount = value.substring(1);
                        item.setTranRate(AdcNumberFormatter.getDefault().setAmount(item.getTranRate()).add(this.model.parseAmount(amount)));
                    } else {
                        amount = value;
                        item.setTranRate(AdcNumberFormatter.getDefault().setAmount(item.getTranRate()).add(this.model.parseAmount(amount)));
                    }
                }
                
                // Reloads the transaction-rate table after the items have changed, then drops the
                // singleton and disposes this dialog.
                TranRateController controller = TranRateController.getInstance();
                controller.reloadTable();

                instance = null;
                this.dialog.dispose();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the singleton here lets getInstance build a new dialog after this one is closed.
     */
    @Override
    public final void onClosed() {
        instance = null;
    }

    public final void updateTableUI() {
        this.dialog.getTable().updateUI();
    }

    /**
     * Each button takes its text from one argument and is shown only when that text is not empty.
     * The first two buttons also show or hide their separators along with them.
     */
    private void configureButtons(String firstText, String secondText, String thirdText, String fourthText, String fifthText, String submitText) {
        this.dialog.getFirstButton().setText(StringUtils.nullToEmpty(firstText));
        this.dialog.getFirstButton().setVisible(StringUtils.isNotEmpty(firstText));
        this.dialog.getFirstSeparator().setVisible(StringUtils.isNotEmpty(firstText));
        this.dialog.getSecondButton().setText(StringUtils.nullToEmpty(secondText));
        this.dialog.getSecondButton().setVisible(StringUtils.isNotEmpty(secondText));
        this.dialog.getSecondSeparator().setVisible(StringUtils.isNotEmpty(secondText));
        this.dialog.getThirdButton().setText(StringUtils.nullToEmpty(thirdText));
        this.dialog.getThirdButton().setVisible(StringUtils.isNotEmpty(thirdText));
        this.dialog.getFourthButton().setText(StringUtils.nullToEmpty(fourthText));
        this.dialog.getFourthButton().setVisible(StringUtils.isNotEmpty(fourthText));
        this.dialog.getFifthButton().setText(StringUtils.nullToEmpty(fifthText));
        this.dialog.getFifthButton().setVisible(StringUtils.isNotEmpty(fifthText));
        this.dialog.getSubmitButton().setText(StringUtils.nullToEmpty(submitText));
        this.dialog.getSubmitButton().setVisible(StringUtils.isNotEmpty(submitText));
    }

}
