/*
 * Shows the registrations of one selected event as a read-only table of 15 columns and colors each
 * name cell by its approval status. handleMessage must run first: it takes the rows from a
 * ReportRequest and the event stored in LocalStore under "SELECTED_EVENT_OR_GAME", builds the
 * title and columns, caches display strings on each row and hands the rows to the table.
 * refreshTable sends the same request again, so its reply follows that path once more. In admin
 * mode an "Update Status" command opens a status dialog for the first selected row.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

import com.as.client.asui.commonUI.StatusDialog;
import com.as.common.Message;
import com.as.common.messages.ColorTip;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemTaxRecord;
import com.as.common.messages.ReportRequest;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.DateUtils;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;
import com.as.interfaces.cellRenderer.ColorCellRenderer;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.utilities.ColorPalette;

/**
 * One object serves as both the table's data source and its color provider; the constructor
 * registers it for both roles.
 */
public final class RegistrationReport implements ReportData, CellColorProvider {
	private ClientSession session;
	private ReportPanel panel;
	private ItemGroup selectedEvent = null;
	private String title;
	/**
	 * Starts empty and is replaced on each reply by the request's result list; getValueAt indexes
	 * it by model row.
	 */
	private Vector<ContactMessage> rows;
	private Class[] classTypes;
	private String[] columnNames;
	/**
	 * Kept so that refreshTable can resend the last request.
	 */
	private ReportRequest currentEvent;
	private final ActionListener actionHandler = ev -> {
		if (ev.getActionCommand() == null) {
			return;
		}
		// The command text is trimmed before matching, so "Update Status " with a trailing space
		// still matches.
		switch (ev.getActionCommand().trim()) {
			case "Update Status":
				boolean rowSelected;
				if (this.panel.getReportTable().getSelectedRow() < 0) {
					DialogUtils.showInfo(this.session.getMainFrame(), "Please select a row first.");
					rowSelected = false;
				} else {
					rowSelected = true;
				}
				// A non-admin user who has selected a row gets neither a dialog nor a message.
				if (rowSelected && SettingsCache.isAdminMode()) {
					Vector selection = this.panel.getReportTable().getSelectedRows();
					// Only the first selected row is passed on, even when several are selected;
					// its record id is collected into a one-element vector for the dialog.
					Vector selected = new Vector<>();
					selected.add(selection.elementAt(0));
					Vector cma = (Vector) ArrayUtils.collect(selected, null,
							ContactMessage::getRecordId, Vector::new);
					StatusDialog temp = StatusDialog.getInstance();
					temp.configure("REG_STATUS");
					temp.setSelection(cma);
				}
				break;
		}
	};


//	creates a new instance of RegistrationReport.
//	
//	##param##
//	
//	##br## <b>ca</b> the client session instance.
//	##br## <b>panel</b> the report panel to manage.
	
	public RegistrationReport(ClientSession ca, ReportPanel panel) {
		this.session = ca;
		this.panel = panel;
		rows = new Vector<>();
		this.panel.getReportTable().setTableListener((CompareListener) this);
		this.panel.getReportTable().setColorProvider((CellColorProvider) this);
		// The command list is "Update Status;" in admin mode and empty otherwise.
		EventRegistry.getInstance().register(
				SettingsCache.isAdminMode() ? "Update Status;" : "",
				this.panel.getReportTable().getButtonPanel(),
				actionHandler
		);
	}


	@Override
	public final void handleMessage(final Message message) {
		// Other message types are ignored, and rows, title and columns stay as they were.
		if(message instanceof ReportRequest) {
			currentEvent = (ReportRequest) message;
			rows = currentEvent.getResultList();

//			retrieve the selected Event
			selectedEvent = (ItemGroup)
					LocalStore.getInstance().get(
							"SELECTED_EVENT_OR_GAME");
			// The event is removed once it has been read; refreshTable calls restore on the same
			// key before resending. The event must be present here, because its type id names the
			// title.
			LocalStore.getInstance().remove("SELECTED_EVENT_OR_GAME");


//			report title
			title = "Registrations of "
					+ OptionLists.getInstance()
							.comparisonName(selectedEvent.getTypeId());

			// Column classes and names are rebuilt for each reply. Both have 15 entries, matching
			// getVisibleColumnCount and the getValueAt cases 0 to 14.
			this.classTypes = new Class[]{
					CellRendererType.class,
					String.class,
					String.class,
					String.class,
					Date.class,
					String.class,
					String.class,
					String.class,
					String.class,
					String.class,
					String.class,
					Date.class,
					String.class,
					String.class,
					String.class,
			};
			this.columnNames = new String[]{
					"Sr. No.",
					"Name",
					"Reg. Date",
					"Gender",
					"Age",
					"Blood Group",
					"Mobile",
					"Aadhar No.",
					"Address",
					"City",
					"Occupation",
					"Approve Date",
					"Approve By",
					"Status",
					"Approve Remarks",
			};

			// Local data is filled before the rows reach the table, so the first render already
			// finds the cached names.
			this.fillLocalData();
			panel.getReportTable().setRows(rows);
		}
	}


// to fill the locally cached display data
	private void fillLocalData() {
		for(ContactMessage cm : rows) {
			cm.getLocalData().put("REG_DATE", session.getSettingsObject().formatDate(cm.getRegistrationDate()));
			cm.getLocalData().put("CITY_NAME", AddressFormatter.getInstance()
					.cityName(cm.getCityId(), null));
			cm.getLocalData().put("USER_NAME", SettingsCache
					.getNameOrId(cm.getApprovedById(), null));
			ItemTaxRecord record;
			// OCC_NAME is written only when the occupation lookup succeeds; otherwise that key is
			// left untouched for column 10.
			if((record = session.getOccupation(Long.valueOf(cm.getOccupationId()))) != null) {
				cm.getLocalData().put("OCC_NAME", record.getName());
			}
		}
	}


	@Override
	public final boolean showTotalForColumn(final int col) {
		// Only the serial-number column is totalled.
		return col == 0;
	}


	@Override
	public final Class getcolumnClass(final int columnIndex) {
		return this.classTypes[columnIndex];
	}


	@Override
	public final String[] getColumnNames() {
		return this.columnNames;
	}


	@Override
	public final Object getValueAt(final int row, final int col) {
		ContactMessage cm = this.rows.get(row);
		Object value;
		switch(col) {
			case 14: value =  cm.getApproveRemarks();break;
			case 13: value =  cm.getStatus();break;
			// Shows the 1-based model position, so row 0 reads 1.
			case 0: value =  (row+1) ;break;
			case 11: value =  cm.getApproveDate();break;
			case 10: value =  cm.getLocalData().get("OCC_NAME");break;
			case 1: value =  cm.getName();break;
			case 4: value =  cm.getDob();break;
			case 5: value =  cm.getBloodGroup();break;
			case 2: value =  cm.getLocalData().get("REG_DATE");break;
			case 3: value =  cm.getSex();break;
			case 6: value =  cm.getMobileNo();break;
			case 7: value =  cm.getAadhar();break;
			case 8: value =  cm.getAddress();break;
			case 9: value =  cm.getLocalData().get("CITY_NAME");break;
			case 12: value =  cm.getLocalData().get("USER_NAME");break;
			default: value =  "";
		}
		return value;
	}


	@Override
	public final Vector getTableRows() {
		return this.rows;
	}


	@Override
	public final boolean isCellEditable(final int row, final int col) {
		return false;
	}


	@Override
	public final int getVisibleColumnCount() {
		return 15;
	}


//	the table mouse action listener; asks for a row when none is selected
//	
//	##param##
//	
//	##br## <b>e</b>
	
	@Override
	public final void tableMouseClickedAction(final MouseEvent e) {
		// Only checks for a selection; a click on a selected row does nothing more.
		if(!validateRowSelection()) {
			return;
		}
	}

//	return true only if table row has been selected, otherwise shows a message and returns false

	private boolean validateRowSelection() {
		if(panel.getReportTable().getSelectedRow() < 0) {
			DialogUtils.showInfo(panel, "Please select a row.");
			return false;
		}
		return true;
	}


//	to set the attribute of the table
	
	@Override
	public final void setTableAttributes() {
		// The name column gets the color renderer backed by getCellColor; columns 4 and 11 hold
		// Date values and get date renderers.
		panel.getReportTable().setColumnRenderer(1, new ColorCellRenderer(this));
		panel.getReportTable().setColumnRenderer(4,
				new DateCellRenderer());
		panel.getReportTable().setColumnRenderer(11,
				new DateCellRenderer());
	}


//	requests the registrations of the selected event again
	
	@Override
	public final void refreshTable() {
		// There is nothing to resend before the first reply.
		if(currentEvent == null || selectedEvent == null) {
			return;
		}
		LocalStore.getInstance().restore(
				"SELECTED_EVENT_OR_GAME", ItemGroup.class);
		// The result lists are cleared before the request is queued, so it goes out without the
		// previous data.
		currentEvent.setResultList((Vector) null);
		currentEvent.setSecondaryList((Vector) null);
		session.queueRequest(currentEvent);
	}


	@Override
	public final String getReportTitle() {
		return this.title;
	}


	@Override
	public final void setValueAt(final Object value, final int row, final int col) {
	}


//	Retrieves the parent name of current implementing class<br>
//	
//	##return## package complete class name.

	@Override
	public final String getParentName() {
		return getClass().getName();
	}


	@Override
	public final void getAddBtnAction() {

	}


	@Override
	public final void print(final int r) {

	}


	@Override
	public final void setZeroBalance(final Boolean f) {

	}


	@Override
	public final void printTypeChanged() {

	}


	@Override
	public final ComboBoxModel getPrintTypes() {

		return null;
	}


	public final Color getCellColor(final int row, final int col) {
		// The row is looked up among the displayed rows rather than in rows, while col is a view
		// index and is converted to the model index.
		ContactMessage currentCm = (ContactMessage) panel.getReportTable().getDisplayedRows()
				.elementAt(row);

		int actualCol = panel.getReportTable().getTable()
				.convertColumnIndexToModel(col);
		// Only the model's name column is colored: status "A" gives the approved color, "R" the
		// rejected color, and every other case falls through to white.
		if(actualCol==1) {
			switch(currentCm.getStatus()) {
				case "A":
					WindowPlacement.getInstance();
					ColorPalette.getInstance();
					return ColorPalette.getApprovedColor();
				case "R":
					WindowPlacement.getInstance();
					ColorPalette.getInstance();
					return ColorPalette.getRejectedColor();
			}
		}
		return Color.white;
	}


	@Override
	public final Vector getToolTipForColor() {
		// Builds the legend in the order rejected then approved, from the same palette colors that
		// getCellColor returns, each turned into a string by WindowPlacement.colorToString.
		Vector tm = new Vector();
		WindowPlacement.getInstance();
		WindowPlacement.getInstance();
		ColorPalette.getInstance();
		tm.add(new ColorTip(1, WindowPlacement.colorToString(
				ColorPalette.getRejectedColor()), "Rejected"));
		WindowPlacement.getInstance();
		WindowPlacement.getInstance();
		ColorPalette.getInstance();
		tm.add(new ColorTip(1, WindowPlacement.colorToString(
				ColorPalette.getApprovedColor()), "Approved"));
		return tm;
	}
}
