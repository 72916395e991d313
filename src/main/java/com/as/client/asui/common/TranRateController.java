/*
 * Drives a single dialog that lists item transactions by item, type and style with their tran and
 * pur rates, and acts as that dialog's table model, colour source and action handler. getInstance
 * builds the controller once, which shows the dialog and registers it for type, style and item
 * changes; open then sets the table type, and only "UNAVAILABLE_ITS" gets menus, columns and
 * editable cells. Rows live in one shared vector that open clears, setRows replaces, cell edits
 * and comment updates change in place, and save sends whole to the session queue. Adding a row
 * queues a new transaction instead of touching the vector.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import com.as.client.asui.commonUI.StatusDialog;
import com.as.client.asui.commonUI.ItemTypeStyleDialog;
import com.as.common.Category;
import com.as.common.ItemGroupRecord;
import com.as.common.ItemTransaction;
import com.as.common.Message;
import com.as.common.messages.BarcodeConfig;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ColorTip;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.StyleCreation;
import com.as.common.messages.StyleDeletion;
import com.as.common.messages.TaxAssignment;
import com.as.common.messages.TypeDeletion;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.NumberUtils;
import com.as.interfaces.ItemChangeListener;
import com.as.interfaces.StyleChangeListener;
import com.as.interfaces.TableDataSource;
import com.as.interfaces.TypeChangeListener;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;
import com.as.interfaces.cellRenderer.ColorCellRenderer;
import com.as.interfaces.utilities.ColorPalette;

public final class TranRateController
		implements CompareListener, TypeChangeListener, StyleChangeListener, TableDataSource,
		ItemChangeListener {
	/**
	 * Holds the one live controller; close sets it back to null, so the next getInstance call
	 * builds a new controller, which asks the main window for a new dialog.
	 */
	private static TranRateController instance = null;
	ItemTypeStyleDialog dialog = null;
	private final ClientSession appContext;

	private DateFormatter formatter = null;
	/**
	 * Set by open; the column, edit, menu and save logic branches on whether it equals
	 * "UNAVAILABLE_ITS", and other values leave most table methods returning null, false or
	 * nothing.
	 */
	private String tableType;
	private String sourceType;
	private boolean isForStockReceipt;
	private final FieldInputVerifier validator = new FieldInputVerifier();
	/**
	 * Backing vector of the table; after setRows it is the caller's own vector, so clearing or
	 * editing it here also changes that caller's data.
	 */
	private Vector<ItemTransaction> rows = null;
	private JMenuItem mnuItemMrp = null;
	private JMenuItem mnuItemBarCode = null;
	private JMenuItem mnuItemExactDiff = null;
	private JMenuItem mnuItemVocItems_Comment = null;
	private JMenuItem mnuRetailrate = null;

	public static TranRateController getInstance() {
		if (instance == null)
			instance = new TranRateController(ClientSession.getInstance());

		return instance;
	}

	/**
	 * Runs only through getInstance. It makes this controller the table's colour provider,
	 * registers for type, style and item events under one fixed key, then centres and shows the
	 * dialog before any table type is set.
	 */
	private TranRateController(ClientSession session) {
		appContext = session;
		this.dialog = appContext.getMainWindow().createItemTypeStyleDialog(this);
		formatter = session.getSettingsObject();
		dialog.getTable().setColorProvider(this);
		appContext.registerTypeListener("ItemTypeStyleTableDialogImplementClass", this);
		appContext.registerStyleListener("ItemTypeStyleTableDialogImplementClass", this);
		appContext.registerItemListener("ItemTypeStyleTableDialogImplementClass", this);
		dialog.setLocation(WindowPlacement.centerLocation(dialog.getSize()));
		dialog.setVisible(true);
	}

	public final void open(String _tableType) {
		this.tableType = _tableType;
		dialog.resetDialog();
		// Any other table type gets only the dialog reset above; menus, options and rows are left
		// as they were.
		if (_tableType.trim().equals("UNAVAILABLE_ITS")) {
			// New menu items are built on every open; the popup is emptied below before they are
			// added, so reopening never duplicates entries.
			mnuItemMrp = new JMenuItem();
			mnuItemExactDiff = new JMenuItem();
			mnuItemBarCode = new JMenuItem();
			mnuItemVocItems_Comment = new JMenuItem();
			mnuRetailrate = new JMenuItem();
			mnuItemMrp.setText("Change MRP");
			mnuItemMrp.addActionListener(evt -> {
				// Each menu action needs a selection; a selected row index below zero means
				// nothing is selected, so an error is shown instead.
				if (dialog.getTable().getSelectedRow() < 0) {
					DialogUtils.showError(dialog, "Please select a row first");
					return;
				}
				Vector<ItemTransaction> m_selItems = dialog.getTable().getSelectedRows();

				BundleModifier modifier;

				(modifier = BundleModifier.getInstance()).setSelectedItems(m_selItems);

				// Hands the selected rows to the shared modifier and fires its MRP change action.
				modifier.publish("changemrpAction");

			});
			mnuItemVocItems_Comment.setText("Change Comment");
			mnuItemVocItems_Comment.addActionListener(evt -> {
				if (dialog.getTable().getSelectedRow() < 0) {
					DialogUtils.showError(dialog, "Please select a row first");
					return;
				}

				String comment;

				// A non-empty comment is sent at once. An empty one is sent only after
				// confirmation, and it then clears the comment on the selected rows. A cancelled
				// question ("null") sends nothing.
				if (!"null".equals(comment = DialogUtils.showInput(dialog, "Comment", "Comment")) && (!comment.isEmpty()
						|| DialogUtils.showConfirm(dialog, "Empty Data will remove the comment.",
								"Cancel") == JOptionPane.YES_OPTION)) {
					Vector<ItemTransaction> m_selItems = dialog.getTable().getSelectedRows();
					ImportRequest request;
					request = new ImportRequest();
					request.setItems(m_selItems);
					request.setComment(comment);
					// applyCommentUpdate looks for this key when the reply comes back, to copy the
					// comment onto the matching rows.
					request.setActionKey("UPDATE_ITS_COMMENT");
					appContext.queueRequest(request);
				}
			});

			mnuItemBarCode.setText("Modify Barcode");
			mnuItemBarCode.addActionListener(evt -> {
				if (dialog.getTable().getSelectedRow() < 0) {
					DialogUtils.showError(dialog, "Please select a row first");
					return;
				}
				Vector<ItemTransaction> m_selItems = dialog.getTable().getSelectedRows();
				StatusDialog actionDialog;

				(actionDialog = StatusDialog.getInstance()).setSelection(m_selItems);
				// The status dialog receives the selected rows first, then is configured for the
				// barcode change action.
				actionDialog.configure("changeBarcodeAction");
			});

			mnuItemExactDiff.setText("Apply Difference");
			mnuItemExactDiff.addActionListener(evt -> {
				if (dialog.getTable().getSelectedRow() < 0) {
					DialogUtils.showError(dialog, "Please select a row first");
					return;
				}
				Vector<ItemTransaction> m_selItems = dialog.getTable().getSelectedRows();
				try {
					// Recomputes tran rates for the selected rows only, from their pur rates and
					// matching assignments.
					applyTranRate(m_selItems);
				} catch (Exception _ex) {
				}
				reloadTable();
			});

			mnuRetailrate.setText("Set Retail Increment");
			mnuRetailrate.addActionListener(evt -> {
				if (dialog.getTable().getSelectedRow() < 0) {
					DialogUtils.showError(dialog, "Please select a row first");
					return;
				}
				Vector<ItemTransaction> m_selItems;
				// Opens the retail increment dialog only for a non-empty selection, giving it the
				// selected rows and the retail increment mode.
				if (!(m_selItems = dialog.getTable().getSelectedRows()).isEmpty()) {
					RetailRateDialogController d = RetailRateDialogController.getInstance();
					d.setSourceRows(m_selItems);
					d.setupMode("setRetailIncrement");
					d.getDialog().setVisible(true);
				}

			});
			dialog.getTable().getPopupMenu().removeAll();
			dialog.getTable().getPopupMenu().add(mnuItemMrp);
			dialog.getTable().getPopupMenu().add(mnuItemBarCode);
			dialog.getTable().getPopupMenu().add(mnuItemExactDiff);
			dialog.getTable().getPopupMenu().add(mnuItemVocItems_Comment);
			dialog.getTable().getPopupMenu().add(mnuRetailrate);
			// The vector is reused rather than replaced, so any holder of the same vector sees the
			// cleared contents.
			if (rows == null) {
				rows = new Vector<>();
			} else {
				rows.clear();
			}

			dialog.getTable().setTableListener(this);
			dialog.getTable().setRows(rows);

			dialog.getTranRateField().setVisible(true);
			dialog.getPurRateField().setVisible(true);
			dialog.getOptionsPanel().setVisible(true);
			dialog.getShowAllCheckBox().setVisible(true);
			dialog.getInheritBarcodeCheckBox().setVisible(true);
			dialog.getApplyDifferenceCheckBox().setVisible(true);

			// Checkbox states come from saved preferences, each defaulting to unchecked when no
			// value is stored.
			dialog.getShowAllCheckBox().setSelected(AppPreferences.getInstance().getBoolean("ITSChkboxShowAll", false));
			dialog.getInheritBarcodeCheckBox().setSelected(AppPreferences.getInstance().getBoolean("InheritBarcode", false));
			dialog.getApplyDifferenceCheckBox().setSelected(AppPreferences.getInstance().getBoolean("Apply_DIFFRENCE", false));

			dialog.getItemField().setCheckType(2);
			dialog.getItemField().setOptions(InventoryService.getInstance().getItemsByKey(0, false));

			dialog.getTypeField().setCheckType(3);
			dialog.getTypeField().loadOptions(false, InventoryService.getInstance().getTypes());
			// Type and style start at "General", set only after their option lists are loaded.
			dialog.getTypeField().setValue("General");

			dialog.getStyleField().setCheckType(4);
			dialog.getStyleField().loadOptions(false, InventoryService.getInstance().getStyles());
			dialog.getStyleField().setValue("General");
			dialog.getBarcodeTypeField().setOptions(OptionLists.getInstance().activeVoucherNames(4));

			dialog.setTitle("Tran Rate:www.vendor-site.example");
			dialog.getMainPanel().setBorder(ClientSession.createTitledBorder("Tran Rate Dialog"));

			dialog.setSize(dialog.getMainPanel().getSize());
			dialog.pack();

		}
	}

	@Override
	public final void close() {
		// Drops the singleton before hiding, so the next getInstance call builds a fresh
		// controller.
		instance = null;
		dialog.setVisible(false);
	}

	@Override
	public final void save() {
		// Sends every row in one request whose action key is the table type. When both flags
		// apply, the purchase-order key is set last and so replaces the stock receipt key.
		ImportRequest request = new ImportRequest();
		request.setItems(rows);
		if (this.isForStockReceipt)
			request.setMsg_key("ForStockReceipt");
		if (sourceType != null)
			if (sourceType.equals("PUR_ORDER"))
				request.setMsg_key("For_PUR_ORDER");

		request.setActionKey(tableType);
		appContext.queueRequest(request);

	}

	@Override
	public final void delete() {

	}

	@Override
	public final void add() {
		// Does nothing unless the table type is "UNAVAILABLE_ITS". Each check below returns at its
		// first failure after showing its own message.
		if (tableType != null)
			if (tableType.trim().equals("UNAVAILABLE_ITS")) {

				if (!FieldInputVerifier.validateCustomField(dialog.getItemField(), "Item"))
					return;
				if (!FieldInputVerifier.validateCustomField(dialog.getTypeField(), "Type"))
					return;
				if (!FieldInputVerifier.validateCustomField(dialog.getStyleField(), "Style"))
					return;
				try {
					// Only checks that the text parses; for example "12.5" passes, while "" or
					// "12,5" throws, shows an error and returns focus to the field.
					new BigDecimal(dialog.getTranRateField().getText());
				} catch (Exception _ex) {
					DialogUtils.showError(dialog, "Enter Valid Tran. Rate");
					dialog.getTranRateField().requestFocus();
					return;
				}

				// When hasItemBalance reports an entry for the item, type and style ids looked up
				// by name, the add stops with a warning and the item text is selected.
				if (formatter.hasItemBalance(((ItemMaster) appContext.getJobMap().get(dialog.getItemField().getValue())).getId(),
						((Category) appContext.getTypesByName().get(dialog.getTypeField().getValue())).getId(),
						((ItemGroupRecord) appContext.getStylesByName().get(dialog.getStyleField().getValue())).getId(), true)) {
					DialogUtils.showWarning(dialog,
							"Data already exist for Type- " + dialog.getTypeField().getValue() + " \n and Style- " + dialog.getStyleField().getValue());
					dialog.getMainPanel().requestFocus();
					dialog.getItemField().textField.selectAll();
					return;
				}

				ItemTransaction transaction = new ItemTransaction();

				BarcodeConfig mBarcodeType;
				// The barcode type field names a barcode configuration; when no configuration
				// matches, the transaction is sent with no barcode set.
				mBarcodeType = TokenGenerator.getInstance().lookupBarcode(dialog.getBarcodeTypeField().getValue());
				transaction.setItemId(((ItemMaster) appContext.getJobMap().get(dialog.getItemField().getValue())).getId());
				transaction.setTypeId(((Category) appContext.getTypesByName().get(dialog.getTypeField().getValue())).getId());
				transaction.setStyleId(((ItemGroupRecord) appContext.getStylesByName().get(dialog.getStyleField().getValue())).getId());
				if (mBarcodeType != null)
					transaction.setBarcode(mBarcodeType.getCode());

				transaction.setTranRate(formatter.formatAmountText(dialog.getTranRateField().getText()));
				// Sale rate, MRP and retail increment start at zero; only the tran and pur rates
				// come from the dialog.
				transaction.setSaleRate(BigDecimal.ZERO);
				transaction.setMrp(BigDecimal.ZERO);
				transaction.setRetailIncrement(BigDecimal.ZERO);
				transaction.setPurchaseRate(formatter.formatAmountText(dialog.getPurRateField().getText()));
				transaction.setEntryType(tableType);
				// The transaction is queued for the session and is not added to rows here.
				appContext.queueRequest(transaction);

			}
	}

	public final void onMessage(Message _msg) {
		// An incoming transaction only makes sure rows exists. An ImportRequest updates comments
		// when rows hold data and otherwise closes the dialog.
		if (_msg instanceof ItemTransaction) {
			if (rows == null)
				rows = new Vector<>();
		} else if (_msg instanceof ImportRequest) {
			if ((rows != null) && !rows.isEmpty()) {
				applyCommentUpdate((ImportRequest) _msg);
			} else
				close();
		}
	}

	private void applyCommentUpdate(ImportRequest db1) {
		// Acts only on a comment update with response id 684. Each returned item is matched
		// against every row by item, type and style id, so duplicate rows all get the comment; the
		// table is then given the vector again to redraw.
		if ((db1.getActionKey().equals("UPDATE_ITS_COMMENT")) && (db1.getResponse_id() == 684))
			if (rows != null) {
				for (int l_Counter = 0; l_Counter < db1.getItems().size(); l_Counter++) {
					ItemTransaction db = (ItemTransaction) db1.getItems().elementAt(l_Counter);
					for (ItemTransaction sb : rows) {
						ItemTransaction tmp_sb = sb;
						if ((tmp_sb.getItemId() == db.getItemId()) && (tmp_sb.getTypeId() == db.getTypeId())
								&& (tmp_sb.getStyleId() == db.getStyleId())) {
							tmp_sb.setComment(db1.getComment());
						}
					}
				}
				dialog.getTable().setRows(rows);
			}
	}

	@Override
	public final boolean showTotalForColumn(int _col) {
		// Only the serial-number column is totalled.
		return _col == 0;
	}

	@Override
	public final String[] getColumnNames() {
		// Eight headers, in the same order that getValueAt, getcolumnClass and isCellEditable use
		// for their column indexes.
		if (tableType != null)
			if (tableType.trim().equals("UNAVAILABLE_ITS")) {
				String[] col;
				col = new String[] { "S.No", "Item", "Type", "Style", "Tran Rate", "Pur Rate", "Barcode", "Comment" };

				return col;
			}
		return null;
	}

	@Override
	public final Vector getTableRows() {
		return (Vector) rows;
	}

	@Override
	public final boolean isCellEditable(int _row, int _col) {
		if (tableType != null) {
			// Only Tran Rate, Pur Rate and Barcode (columns 4, 5 and 6) accept edits, and only for
			// "UNAVAILABLE_ITS".
			if (tableType.trim().equals("UNAVAILABLE_ITS"))
				if ((_col == 4) || (_col == 5) || (_col == 6))
					return true;

		}
		return false;
	}

	@Override
	public final int getVisibleColumnCount() {
		// Fixed at 8 to match the headers from getColumnNames.
		return 8;
	}

	@Override
	public final Class getcolumnClass(int _col) {
		if (tableType != null) {
			Class[] classes;
			if (tableType.trim().equals("UNAVAILABLE_ITS")) {
				// Indexed by model column; the serial column is typed as CellRendererType and the
				// two rate columns as BigDecimal.
				classes = new Class[] { CellRendererType.class, java.lang.String.class, java.lang.String.class,
						java.lang.String.class, java.math.BigDecimal.class, java.math.BigDecimal.class,
						java.lang.String.class, java.lang.String.class };
				return classes[_col];
			}
		}
		return null;
	}

	@Override
	public final Object getValueAt(int _row, int _col) {
		// Reads straight from rows without checking the table type. Column 0 is the one-based
		// serial, so row 0 shows 1.
		ItemTransaction db = (ItemTransaction) rows.elementAt(_row);
		switch (_col) {
		case 0:
			return _row + 1;
		case 1:
			// An item id of 0 or less shows an empty name instead of looking the item up.
			return db.getItemId() > 0L ? ((ItemMaster) appContext.getVoucherItemsById().get(db.getItemId()))
					.getName() : "";
		case 2:
			return DateFormatter.typeName(db.getTypeId(), true);
		case 3:
			return DateFormatter.styleName(db.getStyleId(), true);
		case 4:
			// Both rate columns are displayed through the default AdcNumberFormatter rather than
			// as raw BigDecimal values.
			BigDecimal amount = db.getTranRate();
			return AdcNumberFormatter.getDefault().setAmount(amount);

		case 5:
			BigDecimal ams = db.getPurchaseRate();
			return AdcNumberFormatter.getDefault().setAmount(ams);
		case 6:
			return db.getBarcode();
		case 7:
			return db.getComment();
		}
		return null;
	}

	@Override
	public final void tableMouseClickedAction(MouseEvent _evt) {
	}

	@Override
	public final void setTableAttributes() {
		dialog.getTable().setColumnWidths(0, 45, 45);

		// The barcode column uses BarcodeCellEditor, and the pur rate column is painted through
		// getCellColor, so its colour follows the comparison made there.
		dialog.getTable().setColumnRenderer(6,
				new BarcodeCellEditor(this));
		dialog.getTable().setColumnRenderer(5, new ColorCellRenderer(this));
	}

	@Override
	public final void refreshTable() {
	}

	@Override
	public final String getReportTitle() {
		return "";
	}

	@Override
	public final void setValueAt(Object _value, int _row, int _col) {
		if (tableType != null) {
			if (tableType.equals("UNAVAILABLE_ITS")) {
				ItemTransaction db = (ItemTransaction) rows.elementAt(_row);
				// Null values and columns other than 4, 5 and 6 change nothing; rates are parsed
				// from the edited text.
				if (_value != null) {
					switch (_col) {
					case 4:
						db.setTranRate(DateFormatter.parseAmount(_value.toString()));
						break;
					case 5:
						db.setPurchaseRate(DateFormatter.parseAmount(_value.toString()));
						break;
					case 6:
						// The typed text is stored first; if it matches a barcode configuration it
						// is replaced by that configuration's code, otherwise the typed text
						// stays.
						db.setBarcode(_value.toString());
						BarcodeConfig mBarcodeType;
						mBarcodeType = TokenGenerator.getInstance()
								.lookupBarcode(db.getBarcode());
						if (mBarcodeType != null)
							db.setBarcode(mBarcodeType.getCode());
						break;
					}
				}
			}
		}

	}

	@Override
	public final String getParentName() {
		return getClass().getName();
	}

	@Override
	public final void getAddBtnAction() {
	}

	/**
	 * Successful type, style and item changes reload the matching option list; the failure
	 * callbacks leave the dialog as it is.
	 */
	public final void TypeCreatedSuccessfully(CacheEntry entry) {
		dialog.getTypeField().loadOptions(false, InventoryService.getInstance().getTypes());
	}

	public final void TypeCreatedFailed(CacheEntry entry) {
	}

	public final void TypeDeletedSuccessfully(TypeDeletion entry) {
		dialog.getTypeField().loadOptions(false, InventoryService.getInstance().getTypes());
	}

	public final void TypeDeletedfailed(TypeDeletion entry) {
	}

	public final void StyleCreatedSuccessfully(StyleCreation entry) {
		dialog.getStyleField().loadOptions(false, InventoryService.getInstance().getStyles());
	}

	public final void StyleCreatedFailed(StyleCreation entry) {
	}

	public final void StyleDeletedSuccessfully(StyleDeletion entry) {
		dialog.getStyleField().loadOptions(false, InventoryService.getInstance().getStyles());
	}

	public final void StyleDeletedfailed(StyleDeletion entry) {
	}

	public final void itemUpdateList(ItemMaster mItem) {
		dialog.getItemField().setOptions(InventoryService.getInstance().getItemsByKey(0, false));
	}

	@Override
	public final void resetRateField() {
		// Resets only the pur rate input, to the text "0.0"; the tran rate field is untouched.
		dialog.getPurRateField().setText("0.0");
	}

	public final void setRows(Vector<ItemTransaction> rows) {
		// Keeps the caller's vector itself. With "UNAVAILABLE_ITS" and Apply Difference checked,
		// tran rates are recalculated from pur rates before the table is given the rows.
		this.rows = rows;
		if (tableType != null)
			if (tableType.equals("UNAVAILABLE_ITS")) {
				if (dialog.getApplyDifferenceCheckBox().isSelected()) {
					applyTranRate(rows);
				}
			}
		dialog.getTable().setRows(this.rows);
	}

	/**
	 * Recalculates the tran rate of each row from its pur rate and the matching
	 * assignment, then reloads the table.
	 *
	 * @param rowsToApply the rows to apply the transaction rate to
	 */
	private void applyTranRate(Vector<ItemTransaction> rowsToApply) {
		try {
			for (ItemTransaction db : rowsToApply) {
				ComponentUtils.getInstance();

				TaxAssignment itemConfig;

				// Rows with no assignment for their item, type and style keep their current tran
				// rate; the others get the assignment applied to the pur rate passed through
				// DateFormatter.nonNull.
				if ((itemConfig = ComponentUtils.findAssignment(db.getItemId(),
						db.getTypeId(), db.getStyleId())) != null) {

					final BigDecimal result = ComponentUtils.getInstance().applyAssignment(itemConfig,
							DateFormatter.nonNull(db.getPurchaseRate()));
					db.setTranRate(result);

				}
			}
		} catch (Exception ex) {
		}
		reloadTable();
	}

	public final void reloadTable() {
		// Guarantees a non-null rows vector, then asks the table to redraw from the current
		// contents.
		if (rows == null) {
			rows = new Vector<>();
		}
		dialog.getTable().updateUI();
	}

	public final void setStockReceipt(boolean isForStockReceipt) {
		// Read only by save, together with sourceType, to choose the request's message key.
		this.isForStockReceipt = isForStockReceipt;
	}

	public final void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public final Color getCellColor(int rowIndex, int columnIndex) {

		// Only the pur rate column of "UNAVAILABLE_ITS" is coloured; every other case returns
		// white.
		if ("UNAVAILABLE_ITS".equals(tableType)) {
			ItemTransaction m_transaction = (ItemTransaction) dialog.getTable().getRows()
					.elementAt(rowIndex);
			int tblColIndex;

			// The view column is converted to its model index first, so moving columns does not
			// shift which column is coloured.
			tblColIndex = dialog.getTable().getTable().convertColumnIndexToModel(columnIndex);
			if (tblColIndex == 5) {// pur rate

				BigDecimal m_result;

				int m_compare;
				m_result = ComponentUtils.getInstance().prepareRates(
						m_transaction.getItemId(), m_transaction.getTypeId(),
						m_transaction.getStyleId());

				// The rate from prepareRates is compared with the row's pur rate: a negative
				// result gives the rejected colour, a positive one the approved colour, and
				// equality white.
				if ((m_compare = NumberUtils.compare(m_result,
						m_transaction.getPurchaseRate())) < 0) {
					WindowPlacement.getInstance();
					return ColorPalette.getInstance().getRejectedColor();
				}
				if (m_compare > 0) {
					WindowPlacement.getInstance();
					return ColorPalette.getInstance().getApprovedColor();
				}
				if (m_compare == 0) {
					return Color.white;
				}
			}
		}
		return Color.white;
	}

	@Override
	public final Vector getToolTipForColor() {
		Vector m_colors;
		m_colors = new Vector();
		WindowPlacement.getInstance();
		// Legend for the same two colours that getCellColor uses on column 5, listed rejected
		// first, then approved.
		m_colors.add(new ColorTip(5, WindowPlacement.getInstance()
				.colorToString(ColorPalette.getInstance().getRejectedColor()), "Red Rate"));
		WindowPlacement.getInstance();
		m_colors.add(new ColorTip(5,
				WindowPlacement.getInstance()
						.colorToString(ColorPalette.getInstance().getApprovedColor()),
				"Green Rate"));
		return m_colors;
	}
}
