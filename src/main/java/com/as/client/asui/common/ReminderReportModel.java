/*
 * Backs a read-only reminder table inside a report panel: it registers itself as the table's
 * listener, fills one shared reminder vector from incoming messages, and answers the table's cell,
 * column and print queries from that vector. Both ReminderListMessage and PerformanceReportParams
 * go through the same filter: when the cached user type is "A" every reminder is kept, otherwise
 * only reminders whose user id is 0 or the session user's id. refreshTable queues one of two
 * requests, depending on which window is on top. The modify, delete and duplicate actions each act
 * on the first selected row and first check that a row is selected.
 */
package com.as.client.asui.common;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import com.as.common.CompanyInfo;
import com.as.common.Message;
import com.as.common.messages.PerformanceReportParams;
import com.as.common.messages.Reminder;
import com.as.common.messages.ReminderListMessage;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;

public final class ReminderReportModel implements ReportData {
	
	
	/** The context. */
	ClientSession context;
	/** The screen. */
	ReportPanel screen;	
	
	/** The reminders. */
	private Vector reminders;
	
	/** The reminder response. */
	private ReminderListMessage reminderResponse;
	
	/** The report title. */
	private String reportTitle="Reminder Report";
	
	/** The popup menu listener. */
	private ActionListener refreshListener= new ReminderActionListener(this);
	
	/**
	 * Instantiates a new reminder report model.
	 *
	 * @param context the context
	 * @param screen the screen
	 */
	public ReminderReportModel(ClientSession context, ReportPanel screen) {
		super();
		this.screen =  screen;
		this.context = context;
		// Registering here makes the table call back into this model for names, values and mouse
		// events, so it must follow the assignment of screen above; the listener field is set
		// during field initialisation, before this body runs, so it is non-null when registered on
		// the next line.
		screen.getReportTable().setTableListener(this);
		EventRegistry.getInstance().register(341,screen.getReportTable().getPopupMenu(), refreshListener);
	}
	
	/**
	 * Load reminders.
	 *
	 * @param request the request
	 */
	private void loadReminders(PerformanceReportParams request) {
		// A null request leaves the current rows and the table unchanged.
		if(request!=null) {
			// The vector is cleared rather than appended to, so repeated loads never accumulate
			// duplicate reminders.
			if(reminders!=null) {
				reminders.clear();
			}else {
				reminders = new Vector();
			}
			
			// A null or empty reminder list skips filtering but still reaches setRows below, which
			// then shows an empty table.
			if(request.getReminders()!=null && !request.getReminders().isEmpty()) {
				CompanyInfo cI = ClientSession.getInstance().getCache();
				// User type "A" keeps every reminder; any other user keeps only reminders for user
				// id 0 or their own id. Example: session user 7 and reminders for users 0, 7 and 9
				// give two rows, the first two.
				if(cI.getUserType().equals("A")) {
					reminders.addAll(request.getReminders());
				}else {
					for(int i=0; i<request.getReminders().size(); i++) {
						Reminder rem  = (Reminder) request.getReminders().elementAt(i);
						if(rem.getUserId()==0||rem.getUserId()==cI.getUserId()) {
							reminders.add(rem);
						}
					}
				}
				
			}
			// The table always receives the same shared vector that getTableRows and getValueAt
			// read.
			screen.getReportTable().setRows(reminders);
		}
	}
	

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#onFlagChanged(java.lang.Boolean)
	 */
	@Override
	public void setZeroBalance(Boolean valueOf) {
		
		
	}

	/**
	 * Handle message.
	 *
	 * @param message the message
	 */
	@Override
	public  void handleMessage(Message message) {
		
		// This branch repeats the clear-and-filter steps of loadReminders, applied to the
		// message's own reminder list.
		if (message instanceof ReminderListMessage) {
			reminderResponse = (ReminderListMessage) message;
			if(reminderResponse!=null) {
				if(reminders!=null) {
					reminders.clear();
				}else {
					reminders = new Vector();
				}
				
				if(reminderResponse.getReminders()!=null && !reminderResponse.getReminders().isEmpty()) {
					CompanyInfo cI = ClientSession.getInstance().getCache();
					if(cI.getUserType().equals("A")) {
						reminders.addAll(((ReminderListMessage) message).getReminders());
					}else {
						for(int i=0; i<reminderResponse.getReminders().size(); i++) {
							Reminder rem  = (Reminder) reminderResponse.getReminders().elementAt(i);
							if(rem.getUserId()==0||rem.getUserId()==cI.getUserId()) {
								reminders.add(rem);
							}
						}
					}
					
				}
				screen.getReportTable().setRows(reminders);
			}
		} else if (message instanceof PerformanceReportParams) {
			// Report parameters that carry reminders are filtered and shown by loadReminders.
			loadReminders((PerformanceReportParams)message);
		}
		
	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#showTotalForColumn(int)
	 */
	@Override
	public  boolean showTotalForColumn(int column) {
		return false;
	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getColumnNames()
	 */
	@Override
	public String[] getColumnNames() {
		// The order here must match the case numbers in getValueAt and the class array in
		// getcolumnClass.
		String columnNames[] = { "S.No", "Start Date", "End Date", "Repeat", "By","For","Message","Priority"};
		return columnNames;
	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getRows()
	 */
	@Override
	public Vector getTableRows() {
		return reminders;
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
		// Equals the number of column names, so all eight columns are visible.
		return 8;
	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getcolumnClass(int)
	 */
	@Override
	public Class getcolumnClass(int columnIndex) {
		// Column 0 uses a renderer type for the serial number and column 7 is declared Integer for
		// the priority; an index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
		final Class[] columnClass = new Class[] { CellRendererType.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class
		};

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
		// Each case checks rowIndex against the current reminder vector; an out-of-range row ends
		// with an empty string, while an in-range row with an unknown column index returns null
		// from the default branch.
		switch (columnIndex) {
			
			case 0:
				// Serial numbers are one-based: row 0 shows 1.
				if (rowIndex >= 0 && rowIndex < reminders.size()) {
						return (rowIndex + 1);
				}
				break;
				
				
			case 1:
				if (rowIndex >= 0 && rowIndex < reminders.size()) {
					Reminder reminder = (Reminder) reminders.elementAt(rowIndex);
					// Appending an empty string turns the start time into text, so a null time
					// shows as the text "null".
					return reminder.getStartTime()+"";
				}
				break;
				
			case 2:
				if (rowIndex >= 0 && rowIndex < reminders.size()) {
					Reminder reminder = (Reminder) reminders.elementAt(rowIndex);
					return reminder.getEndTime()+"";
				}
				break;
				
				
			case 3:
				if (rowIndex >= 0 && rowIndex < reminders.size()) {
					Reminder reminder = (Reminder) reminders.elementAt(rowIndex);
					int repeatOn = reminder.getRepeatType();
					// Repeat codes 1 to 15 map to labels; any other code shows blank.
					if (repeatOn == 1) {
						return "Once on Login";
					} else if (repeatOn == 2) {
						return "Every Login";
					}else if (repeatOn == 3) {
						return "Only Once On Time";
					} else if (repeatOn == 4) {
						return "Repeat every 10 minutes";
					} else if (repeatOn == 5) {
						return "Repeat every 20 minutes";
					}
					else if (repeatOn == 6) {
						return "Repeat every 30 minutes";
					}
					else if (repeatOn == 7) {
						return "Repeat every Hour";
					}
					else if (repeatOn == 8) {
						return "Repeat every 2 Hours";
					}
					else if (repeatOn == 9) {
						return "Repeat every 6 Hours";
					}
					else if (repeatOn == 10) {
						return "Repeat every 12 Hours";
					}
					else if (repeatOn == 11) {
						return "Repeat every Day";
					}
					else if (repeatOn == 12) {
						return "Repeat every Week";
					}
					else if (repeatOn == 13) {
						return "Repeat every Month";
					}
					else if (repeatOn == 14) {
						return "Repeat every Year";
					}
					else if (repeatOn == 15) {
						return "Repeat On Time";
					}else {
						return "";
					}
				}
				break;
			case 4:
				if (rowIndex >= 0 && rowIndex < reminders.size()) {
					Reminder reminder = (Reminder) reminders.elementAt(rowIndex);
					return reminder.getCreatedBy();
				}
			case 5:
				if (rowIndex >= 0 && rowIndex < reminders.size()) {
					Reminder reminder = (Reminder) reminders.elementAt(rowIndex);
					// The For column turns the reminder's user id into a display name, which is
					// "All" for id 0.
					return lookupCategoryName(reminder.getUserId());
				}
			case 6:
				if (rowIndex >= 0 && rowIndex < reminders.size()) {
					Reminder reminder = (Reminder) reminders.elementAt(rowIndex);
					return reminder.getMessage();
				}
			case 7:
				if (rowIndex >= 0 && rowIndex < reminders.size()) {
					Reminder reminder = (Reminder) reminders.elementAt(rowIndex);
					return reminder.getPriority();
				}
				
			default:
				if (rowIndex >= 0 && rowIndex < reminders.size()) {
					return null;
				}
				break;
		}
		return "";
	}
	
	
	/**
	 * Resolves a user id by scanning the session's company-info list from the start and stopping
	 * at the first entry with that id. An id of 0 or below, or a null or empty list, gives "All";
	 * a positive id with no matching entry gives an empty string. Example: id 12 with an entry
	 * named X for user 12 returns X.
	 */
	private String lookupCategoryName(long category_id) {
		if(category_id>0) {
			if(context.getCompanyInfoList()!=null && !context.getCompanyInfoList().isEmpty()) {
				String categoryName = "";
				for(int i=0; i<context.getCompanyInfoList().size(); i++) {
					CompanyInfo cI = (CompanyInfo) context.getCompanyInfoList().elementAt(i);
					if(cI.getUserId()==category_id) {
						categoryName = cI.getName();
						break;
					}
				}
				return categoryName;
			}else {
				return "All";
			}
		}else {
			return "All";
		}
	}


	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#tableMouseClickedAction(java.awt.event.MouseEvent)
	 */
	@Override
	public void tableMouseClickedAction(MouseEvent event) {
		// Every click reapplies the same column-0 widths as setTableAttributes.
		screen.getReportTable().setColumnWidths(0, 45, 45);

	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#setTableAttributes()
	 */
	@Override
	public void setTableAttributes() {
		screen.getReportTable().setColumnWidths(0, 45, 45);

	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#refreshTable()
	 */
	@Override
	public  void refreshTable() {
		// A report request is queued only when the top component is named "Reminder Report" and
		// the open window of that name accepts focus requests; otherwise a ReminderListMessage is
		// queued, the message type that handleMessage turns into rows.
		if(screen.getTopComponent()!= null && screen.getTopComponent().getName().equals("Reminder Report")&& ((javax.swing.JComponent) context.getOpenWindow("Reminder Report")).isRequestFocusEnabled()) {
			ReportRequest request = new ReportRequest();
		      request.setReportName("Reminder_Report");
		      request.setModuleName("FIN");
		      context.queueRequest(request);
		
		}else {
			ReminderListMessage request = new ReminderListMessage();
			request.setModuleName("DISMANTLE");
			request.setRequestType("CONTROLLER");
			context.queueRequest(request);
		}
	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getReportTitle()
	 */
	@Override
	public String getReportTitle() {
		return this.reportTitle;
	}

	/**
	 * Sets the value at.
	 *
	 * @param value the value
	 * @param rowIndex the row index
	 * @param columnIndex the column index
	 */
	@Override public void setValueAt(Object value, int rowIndex, int columnIndex) {
	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getParentName()
	 */
	@Override
	public String getParentName() {
		return this.getClass().getName();
	}
	
	

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getAddBtnAction()
	 */
	@Override
	public void getAddBtnAction() {
		// This request is queued through the singleton session, not through the context field.
		ReportRequest request = new ReportRequest();
		request.setReportName("Reminders");
		ClientSession.getInstance().queueRequest(request);
	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#onClear()
	 */
	@Override
	public  void printTypeChanged() {}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#printTable(int)
	 */
	@Override
	public  void print(int option) {
		// Only option 0, the single "Print" entry offered by getPrintTypes, does anything, and it
		// prints only the selected rows.
		if(option==0) {
			Vector printData = screen.getReportTable().getSelectedRows();
			ReportPrinter printer = new ReportPrinter();
			printer.print(printData);
		}
		
	}

	/** (non-Javadoc)
	 * @see com.as.interfaces.UiFiles.ReportData#getPrintOptions()
	 */
	@Override
	public ComboBoxModel getPrintTypes() {
		// Offers one entry, so index 0 is the only option print can receive from this model.
		return new DefaultComboBoxModel<>(new String[]{"Print"});
	}

	/**
	 * Requests the modify form for the selected reminder.
	 */
	void modifySelectedReminder() {
		// A negative selected row means nothing is selected: the user sees a notice and no request
		// is queued.
		if (screen.getReportTable().getSelectedRow() < 0) {
			DialogUtils.showInfo(context.getMainFrame(), "Please select a row first");
			return;
		}
		Vector selected = new Vector();
		// Only the first selected reminder is sent, even when several rows are selected.
		selected.add((Reminder) screen.getReportTable().getSelectedRows().elementAt(0));
		ReportRequest request = new ReportRequest();
		request.setItems(selected);
		request.setReportName("Reminders_Modify");
		context.queueRequest(request);
	}

	/**
	 * Requests deletion of the selected reminder.
	 */
	void deleteSelectedReminder() {
		// Same guard as in modifySelectedReminder: without a selection nothing is deleted.
		if (screen.getReportTable().getSelectedRow() < 0) {
			DialogUtils.showInfo(context.getMainFrame(), "Please select a row first");
			return;
		}
		Reminder reminder = (Reminder) screen.getReportTable().getSelectedRows().elementAt(0);
		// The delete request is a new Reminder that carries only the request type and the id of
		// the selected reminder.
		Reminder request = new Reminder();
		request.setRequestType("delete_reminder");
		request.setReminderId(reminder.getReminderId());
		context.queueRequest(request);
	}

	/**
	 * Opens the reminder dialog to duplicate the selected reminder.
	 */
	void duplicateSelectedReminder() {
		// Same selection guard as the other row actions.
		if (screen.getReportTable().getSelectedRow() < 0) {
			DialogUtils.showInfo(context.getMainFrame(), "Please select a row first");
			return;
		}
		Reminder reminder = (Reminder) screen.getReportTable().getSelectedRows().elementAt(0);
		// The dialog is set to duplicate mode with the selected reminder as its source, centred on
		// its own size, then shown.
		ReminderDialog dialog = context.getDialogs().getReminderDialog(true);
		dialog.setMode("DUPLICATE");
		dialog.setDuplicateSource(reminder);
		dialog.setLocation(WindowPlacement.centerLocation(dialog.getSize()));
		dialog.setVisible(true);
	}

}
