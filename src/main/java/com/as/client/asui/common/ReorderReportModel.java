/*
 * Backs a read-only reorder table that has two row sources sharing one row vector: a reorder list
 * built from the session's cached items, and a requested-items list built from a ReportRequest.
 * handleMessage picks the source by message type, and loadMedRequestRows keeps the request.
 * refreshTable, getColumnNames and getVisibleColumnCount then switch on that request's report name
 * "MED_REQ_CLINIC". In reorder mode 1 each transaction line of an item can become its own row,
 * while other modes compare whole items. getValueAt reads ItemMaster rows and formats quantities
 * through the formatter taken from the session settings.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;

import com.as.common.ItemTransaction;
import com.as.common.ItemUnit;
import com.as.common.Message;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RequestedItem;
import com.as.common.messages.SisLink;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;

/**
 * The Class ReorderReportModel.
 */
public final class ReorderReportModel implements ReportData {
	
	/**
	 * Instantiates a new reorder report model.
	 *
	 * @param context the context
	 * @param screen the screen
	 */
	public ReorderReportModel(ClientSession context, ReportPanel screen) {
		super();
		this.context = context;
		// The settings formatter is kept for quantity formatting in getValueAt and amount parsing
		// in loadMedRequestRows.
		amountFormatter = this.context.getSettingsObject();
		
		this.screen = screen;
		reportTitle ="Reorder Report";
		// Registering makes the table call back into this model; it must follow the assignment of
		// screen above.
		this.screen.getReportTable().setTableListener(this);
		// The extra entry is appended to the table's own popup menu, after any items already on
		// it.
		trendsMenuItem = new JMenuItem("Show Past Trends");
		trendsMenuItem.addActionListener((ActionEvent e)->{
		});
this.screen.getReportTable().getPopupMenu().add(trendsMenuItem);
	}

	/** The screen. */
	private final ReportPanel screen;
	
	/** The rows. */
	private Vector rows;
	
	/** The amount formatter. */
	private final DateFormatter amountFormatter;
	
	/** The context. */
	private final ClientSession context;
	
	/** The Request. */
	private ReportRequest request;
	
	/** The Report Title. */
	private final String reportTitle;
	
	/** The Trends menu Item. */
	private final JMenuItem trendsMenuItem;
	
	/**
	 * Load reorder rows.
	 */
	private void loadReorderRows() {
		// The vector is reused and cleared, so every rebuild starts from no rows.
		if (rows == null) {
			rows = new Vector();
		} else {
			rows.clear();
		}
		
		// Every cached voucher item is scanned; items whose category ItemFilter excludes produce
		// no rows.
		for (int i = 0; i < context.getVoucherItems().size(); i++) {
			ItemMaster im = (ItemMaster)context.getVoucherItems().elementAt(i);
			
			ItemFilter.getInstance();
			if (!ItemFilter.isExcluded(im.getCategoryId())) {
				// Mode 1 works per transaction line: each line whose reorder level is positive and
				// above its quantity becomes a row. Example: reorder level 10 with quantity 4 adds
				// a row; level 10 with quantity 12 does not.
				if(context.getSettings().getReorderMode()==1 ) {
					for (Iterator iterator = im.getTransactions().iterator(); iterator.hasNext();) {
						ItemTransaction transaction = (ItemTransaction) iterator.next();
						if (DateFormatter.compareAmounts(DateFormatter.nonNull(transaction.getReorderLevel()), BigDecimal.ZERO) > 0
								&& DateFormatter.compareAmounts(DateFormatter.nonNull(transaction.getReorderLevel()),
										DateFormatter.nonNull(transaction.getQuantity())) > 0) {
							// The row is a clone carrying the line's reorder level, quantity, user
							// id and machine, which the Type and Style columns later display.
							ItemMaster im1 = (ItemMaster) im.clone();
							im1.setReorderLevel(transaction.getReorderLevel());
							im1.setClosingQuantity(transaction.getQuantity());
							im1.setUserId(transaction.getUserId());
							im1.setUser_machine(transaction.getUserMachine());
							rows.add(im1);
						}
					}
				}else {
					// Other modes compare the item's own reorder level with its closing quantity,
					// so each item adds at most one row.
					if (DateFormatter.compareAmounts(DateFormatter.nonNull(im.getReorderLevel()), BigDecimal.ZERO) > 0 && DateFormatter.compareAmounts(DateFormatter.nonNull(im.getReorderLevel()), DateFormatter.nonNull(im.getClosingQuantity())) > 0)
						rows.add(im.clone());
				}
			}
		}
		// The table receives the same vector that getTableRows and getValueAt read.
		screen.getReportTable().setRows(rows);
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#print(int)
	 */
	@Override
	public  void print(int option) {
		// Option 0 is the only entry from getPrintTypes; the selected rows go out with sendRequest
		// under the name REORDER_REPORT_PRINT instead of the queue used elsewhere.
		if(option==0) {
			Vector printData = screen.getReportTable().getSelectedRows();
			com.as.common.messages.ReportRequest request = new com.as.common.messages.ReportRequest();
			request.setItems(printData);
			request.setReportName("REORDER_REPORT_PRINT");
			context.sendRequest(request);
		}
		
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#setZeroBalance(java.lang.Boolean)
	 */
	@Override
	public void setZeroBalance(Boolean valueOf) {
		
		
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#printTypeChanged()
	 */
	@Override
	public  void printTypeChanged() {}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getPrintTypes()
	 */
	@Override
	public ComboBoxModel getPrintTypes() {
		return new DefaultComboBoxModel<>(new String[]{"Print Report"});
	}
	
	/**
	 * Load med request rows.
	 */
	private void loadMedRequestRows(ReportRequest report) {
		// The request is kept so refreshTable can rebuild from it and the column methods can test
		// its report name.
		this.request = report;
		if (rows == null) {
			rows = new Vector();
		} else {
			rows.clear();
		}
		
		// Each requested item is resolved through the link cache to a stock item id; a link id of
		// 0 or below, or an id missing from the session item map, adds no row.
		Vector<RequestedItem> requestedItems = (Vector<RequestedItem>) report.getItems();
		requestedItems.stream().forEach((requestedItem)->{
			SisLink link = (SisLink) AppContext.getInstance().getLinkCache().findById(requestedItem.getLinkId());
			if(link.getSis_id()>0) {
				ItemMaster im = (ItemMaster) context.getVoucherItemsById().get(link.getSis_id());
				if(im!=null) {
					// The deep copy receives the per-request fields set below, so the cached item
					// is left unchanged.
					ItemMaster nM = (ItemMaster) WindowPlacement.deepCopy(im);
					nM.setOldName(requestedItem.getOldName());
					// The requested quantity is parsed from the requested item's old-name text.
					nM.setRequestedQuantity(amountFormatter.parseAmount(requestedItem.getOldName()));
					AddressFormatter.getInstance();
					nM.setDescription(AddressFormatter.getInstance().roomNo(nM.getLocationCode(),"Not Found"));
					// Available quantity is the closing quantity minus the requested amount.
					// Example: a closing quantity of 50 and a request of 20 give 30.
					nM.setAvailableQuantity(DateFormatter.nonNull(nM.getClosingQuantity()).subtract(DateFormatter.parseAmount(requestedItem.getOldName())));
					rows.add(nM);
				}
			}
		});
		screen.getReportTable().setRows(rows);
	}
	
	

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#handleMessage(com.as.common.Message)
	 */
	@Override
	public  void handleMessage(Message message) {
		// Any message other than a ReportRequest rebuilds the reorder list from the cache and
		// leaves the stored request in place.
		if(message instanceof ReportRequest) {
			loadMedRequestRows((ReportRequest) message);
		}else {
			loadReorderRows();
		}
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#showTotalForColumn(int)
	 */
	@Override
	public boolean showTotalForColumn(int column) {
		// Only column 0 is totalled.
		if (column == 0)
			return true;
		else
			return false;
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getColumnNames()
	 */
	@Override
	public String[] getColumnNames() {
		String columnNames2[] = new String[] { "S.No", "Name", "Units", "Reorder", "CBal", "Max Level", "MOQ", "Desc", "MRP", "Available Qty", "Type","Style"};
		String columnNames1[] = new String[] { "S.No", "Name", "Units", "Reorder", "CBal", "Max Level", "MOQ", "Desc", "Consumption", "Available Qty", "Type","Style"};
		// Both arrays hold 12 names and differ only at index 8, where a clinic request shows
		// "Consumption" in place of "MRP".
		if(request!=null && request.getReportName()!=null&& request.getReportName().equals("MED_REQ_CLINIC")) {
			return columnNames1;
		}else {
			return columnNames2;
		}
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.CompareListener#getTableRows()
	 */
	@Override
	public Vector getTableRows() {
		return rows;
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getVisibleColumnCount()
	 */
	@Override
	public int getVisibleColumnCount() {
		// Clinic requests and reorder mode 1 show all 12 columns; otherwise only the first 10 are
		// shown, leaving out Type and Style, which display the user id and machine fields.
		if(request!=null && request.getReportName()!=null&& request.getReportName().equals("MED_REQ_CLINIC")) {
			return 12;
		}else {
			if (context.getSettings().getReorderMode() == 1) {
				return 12;
			} else {
				return 10;
			}
		}
		
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getcolumnClass(int)
	 */
	@Override
	public Class getcolumnClass(int columnIndex) {
		// Positions must stay aligned with getColumnNames and the cases in getValueAt; an index of
		// 12 or more throws ArrayIndexOutOfBoundsException.
		final Class[] columnClass = new Class[] { CellRendererType.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class,
				BigDecimal.class, String.class, BigDecimal.class, BigDecimal.class, String.class, String.class };
		
		return columnClass[columnIndex];
	}
	
	/**
	 * Gets the value at.
	 *
	 * @param rowIndex the row index
	 * @param columnIndex the column index
	 * @return the value at
	 */
	@Override public Object getValueAt(int rowIndex, int columnIndex) {
		// An out-of-range row, an item or unit id of 0 or below, or a null name ends with an empty
		// string; in-range rows of columns 3 to 11 always return a value from their own case.
		switch (columnIndex) {
		
		case 0:
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				return (rowIndex + 1);
			}
			break;
		case 1:
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				if (im.getId() > 0) {
					// The name is looked up again by id in the session item map rather than read
					// from the row copy.
					ItemMaster ledgerRef = ((ItemMaster) context.getVoucherItemsById().get(im.getId()));
					if (ledgerRef.getName() != null) {
						return ((ItemMaster) context.getVoucherItemsById().get(im.getId())).getName();
					}
					
				}
			}
			break;
		case 2:
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				if (im.getUnitId() > 0) {
					// The unit name comes from the session's groups map, keyed by the row's unit
					// id.
					ItemUnit ledgerRef = ((ItemUnit) context.getGroupsById().get(im.getUnitId()));
					if (ledgerRef.getUnitName() != null) {
						return ((ItemUnit) context.getGroupsById().get(im.getUnitId())).getUnitName();
					}
					
				}
			}
			break;
		case 3:
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				// formatQuantity receives the item id along with the value to format.
				return (amountFormatter.formatQuantity(im.getId(), im.getReorderLevel()));
			}
			break;
			
		case 4:
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				
				return (amountFormatter.formatQuantity(im.getId(), im.getClosingQuantity()));
			}
			break;
			
		case 5:
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				
				return (amountFormatter.formatQuantity(im.getId(), im.getMaxLevel()));
			}
			break;
			
		case 6:
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				
				return (amountFormatter.formatQuantity(im.getId(), im.getMinOrderQuantity()));
			}
			break;
			
		case 7:
			
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				return im.getDescription();
			}
			
		case 8:
			
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				BigDecimal mrp = im.getMrp();
				// MRP and available quantity are both formatted by the default AdcNumberFormatter.
				return (AdcNumberFormatter.getDefault().setAmount(mrp));
			}
			
		case 9:
			
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				BigDecimal available_stock = im.getAvailableQuantity();
				return (AdcNumberFormatter.getDefault().setAmount(available_stock));
			}
			
		case 10:
			
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				// Type and Style are names derived from the row's user id and machine fields,
				// which mode 1 copies from the transaction line.
				return (DateFormatter.typeName(im.getUserId(), true));
			}
			
		case 11:
			
			if (rowIndex >= 0 && rowIndex < rows.size()) {
				ItemMaster im = (ItemMaster) rows.elementAt(rowIndex);
				return (DateFormatter.styleName(im.getUser_machine(), true));
			}
			
		default:
			break;
		}
		return "";
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#tableMouseClickedAction(java.awt.event.MouseEvent)
	 */
	@Override
	public void tableMouseClickedAction(MouseEvent event) {
		
		
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#setTableAttributes()
	 */
	@Override
	public void setTableAttributes() {
		// Column 0 receives the fixed width of 45 used for serial numbers.
		screen.getReportTable().setColumnWidths(0, 45, 45);
		
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#refreshTable()
	 */
	@Override
	public  void refreshTable() {
		// A kept clinic request is rebuilt from the same request; otherwise the reorder list is
		// rebuilt. Because loadReorderRows never clears the request, a clinic request stays in
		// effect for refreshes and column layout until another ReportRequest replaces it.
		if(request!=null && request.getReportName()!=null&& request.getReportName().equals("MED_REQ_CLINIC")) {
			loadMedRequestRows(request);
		}else {
			loadReorderRows();
		}
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getReportTitle()
	 */
	@Override
	public String getReportTitle() {
		return reportTitle;
	}
	
	/**
	 * Sets the value at.
	 *
	 * @param value the value
	 * @param rowIndex the row index
	 * @param columnIndex the column index
	 */
	@Override public void setValueAt(Object value, int rowIndex, int columnIndex) {}
	
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getParentName()
	 */
	@Override
	public String getParentName() {
		// The model's class name serves as the parent name.
		return this.getClass().getName();
	}
	
	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getAddBtnAction()
	 */
	@Override
	public void getAddBtnAction() {
		
	}
	
}
