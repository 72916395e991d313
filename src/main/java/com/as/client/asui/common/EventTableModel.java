/*
 * Backs the "All Events" report table. Rows arrive as ReportRequest replies to handleMessage,
 * which stores each event's type label and city name in its local data before handing the vector
 * to the report table; getValueAt then reads those cached labels for every cell. The constructor
 * makes this object the table listener and, in admin mode, registers the toolbar commands that
 * actionListener handles. refreshTable resends the last stored request, so it does nothing until a
 * first reply has arrived. getCellColor and getToolTipForColor must stay in step, because the
 * legend lists exactly the colors the Name column can take.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

import com.as.common.Message;
import com.as.common.messages.ColorTip;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ReportRequest;
import com.as.common.utils.DateUtils;
import com.as.client.asui.commonUI.StatusDialog;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;
import com.as.interfaces.cellRenderer.ColorCellRenderer;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.LocationCellRenderer;
import com.as.interfaces.utilities.ColorPalette;

public final class EventTableModel implements ReportData,CellColorProvider{
	 private final ClientSession owner;
	 private final ReportPanel tablePanel;
	 /**
	  * Owner's settings object; in this class it is used only to open a map from the Location
	  * column.
	  */
	 private final DateFormatter locationService;
	 private final String reportTitle;
	 /**
	  * Last ReportRequest received; refreshTable resends it, so it stays null until the first
	  * reply arrives.
	  */
	 private ReportRequest eventResponse;
	 /**
	  * Shared with the report table through setRows and getTableRows; getValueAt indexes it by
	  * model row.
	  */
	 private Vector<ItemGroup> events;
	 
	 
	
	/**
	 * METHOD TO PERFORM ACTIONS TOGGLE
	 */
	private final ActionListener actionListener=new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent e) {
		 // A null command is ignored, trimming lets a padded command still match, and a command
		 // not listed falls out of the switch with no effect.
		 if(e.getActionCommand()==null)
			 return;
			
				switch(e.getActionCommand().trim()){
				case "Modify":
					if(hasSelectedRow()) {
						// When several rows are selected, only the first is acted on.
						ItemGroup item=(ItemGroup)tablePanel.getReportTable().getSelectedRows().elementAt(0);
						// Events whose status is anything but "Y" are refused before the editor
						// opens.
						if(!isActive(item)) {
							DialogUtils.showInfo(null, "Event is inActive");
							return;
						}
						// The planner dialog is a shared instance, so loadEvent replaces whatever
						// event it showed before.
						EventPlannerDialog dialog=EventPlannerDialog.getInstance();
						dialog.loadEvent(item);
						dialog.setVisible(true);
					}
					    break;
				case "Add Fields":
					if(hasSelectedRow()) {
						DialogUtils.showInfo(owner.getFrame(), "Upcomming.");
					}
					break;
				case "Set Status":
					if(hasSelectedRow()) {
						ItemGroup item=(ItemGroup)tablePanel.getReportTable().getSelectedRows().elementAt(0);
						StatusDialog actionDialog=StatusDialog.getInstance();
						actionDialog.configure("SET_STATUS");
						actionDialog.setTarget(item);
						}
					    break;
				case "Registrations":
					if(hasSelectedRow()) {
						ItemGroup item=(ItemGroup)tablePanel.getReportTable().getSelectedRows().elementAt(0);
						if(!isActive(item)) {
							DialogUtils.showInfo(null, "Event is inActive");
							return;
						}
						// The chosen event is put in LocalStore under this key before the
						// registrations request is queued.
						LocalStore.getInstance().put("SELECTED_EVENT_OR_GAME",item);
						// Requests the Event_Registrations report of the SERVICE module, keyed by
						// the event's id, and queues it on the owner session rather than sending
						// it here.
						ReportRequest request=new ReportRequest();
						request.setReferenceId(item.getId());
						request.setReportName("Event_Registrations");
						request.setModuleName("SERVICE");
						owner.queueRequest(request);
					}
					    break;
				    }
				}
			
		};

	
	
	/**
	 * Registers this model as the report table's listener; outside admin mode an empty command
	 * string is passed to EventRegistry.
	 */
	public EventTableModel(ClientSession owner,ReportPanel tablePanel){
		this.owner=owner;
		this.tablePanel=tablePanel;
		this.locationService=this.owner.getSettingsObject();
		this.reportTitle="All Events";
		this.events=new Vector<>();
		this.tablePanel.getReportTable().setTableListener(this);
		//ADD BUTTONS IN TOP TOGGLE PANEL
		EventRegistry.getInstance().register(SettingsCache.isAdminMode()?"Modify;Set Status;Registrations;Add Fields;":"",tablePanel.getReportTable().getButtonPanel(),actionListener);
		
	}
	
	/**
	 * METHOD TO CHECK WHETHER THERE IS SELECTED ROW
	 */
	private boolean hasSelectedRow() {
		// A negative index means nothing is selected: the user is told, and the caller skips its
		// action.
		if(tablePanel.getReportTable().getSelectedRow()<0) {
			DialogUtils.showInfo(owner.getFrame(), "Please select a row first.");
			return false;
		}
		return true;
	}
	private static boolean isActive(ItemGroup item) {
		// Comparing from the constant keeps a null status from throwing; null or any value other
		// than "Y" counts as inactive.
		return "Y".equals(item.getStatus());
	}
	@Override
	public void handleMessage(Message request) {
		// Messages of other types are ignored.
		if(request instanceof ReportRequest){
			this.eventResponse=(ReportRequest) request;
			
			// When the reply has no list, the previous events are kept and pushed to the table
			// again unchanged.
			if(eventResponse.getEventList()!=null){
				this.events=eventResponse.getEventList();
				// Labels are worked out once per reply, so each repaint reads them from local data
				// instead of looking them up.
				for(ItemGroup item:this.events) {
					//PUT TYPE LABEL AND CITY NAME IN LOCAL DATA
					item.getLocalData().put("TYPE", OptionLists.getInstance().comparisonName(item.getTypeId()));
					item.getLocalData().put("CITY_NAME", AddressFormatter.getInstance().cityName(item.getRegionId(), null));
				}
				}
			tablePanel.getReportTable().setRows(this.events);
		}
		
	  }

	@Override
	public boolean showTotalForColumn(int col) {
		// Only the serial-number column is marked for a total.
		if(col==0)
			return true;
		return false;
	}
	
	@Override
	public Class getcolumnClass(int col) {
		// Indexed by model column, matching getColumnNames position for position; col must be 0 to
		// 9, since any other index throws ArrayIndexOutOfBoundsException.
		Class[] type=new Class[]{CellRendererType.class,String.class,Date.class,Date.class,String.class,String.class,String.class,String.class,BigDecimal.class,String.class};
		return type[col];
	}

	@Override
	public String[] getColumnNames() {
		String[] columns=new String[]{"S/No.","Type","Start Date","End Date","Name","Description","Address","City","Location","Status"};
		return columns;
	}
	
	@Override
	public final Object getValueAt(int row, int col) {
		ItemGroup item=this.events.get(row);
		
		switch(col){
		case 0:
			// One-based serial number: model row 0 shows 1.
			return row+1;
		case 1:
			return item.getLocalData().getOrDefault("TYPE", "");
		case 2:
			return item.getStartDate();//start date
		case 3:
			// The End Date column shows getFy_from_date, the same date getCellColor compares with
			// today.
			return item.getFy_from_date();
		case 4: return item.getName();
		case 5: return item.getDescription();
		case 6: return item.getAddress();
		case 7: return item.getLocalData().getOrDefault("CITY_NAME", ""); //CITY NAME
		case 8:
			// Latitude and longitude are turned into doubles and formatted by
			// DateFormatter.geoLocation.
			return DateFormatter.geoLocation( item.getLatitude().doubleValue(), item.getLongitude().doubleValue());
		case 9:
			return item.getStatus();
		
			
			}
		// Column indexes past 9 show an empty string.
		return "";
	}

	@Override
	public Vector getTableRows() {
		return this.events;
	}

	@Override
	public boolean isCellEditable(int arg0, int arg1) {
		// Every cell is read-only, which is why setValueAt does nothing.
		return false;
	}

	@Override
	public void setValueAt(Object arg0, int arg1, int arg2) {
		
	}

	@Override
	public int getVisibleColumnCount() {
		return 10;
	}

	@Override
	public void tableMouseClickedAction(final MouseEvent e) {
		// With no selected row the click only brings up a prompt.
		if(tablePanel.getReportTable().getSelectedRow()<0) {
			DialogUtils.showInfo(tablePanel,"Please select a row.");
			return;
		}
		ItemGroup item=(ItemGroup)tablePanel.getReportTable().getSelectedRows().get(0);
		// Clicks with no selected view column, or on view column 0, stop here; otherwise the view
		// index is converted to a model index, so a click on Location (model column 8) opens the
		// map even after the columns have been reordered.
		if(tablePanel.getReportTable().getTable().getSelectedColumn()<=0)
			return;
		
		//OPEN MAP WHEN THE LOCATION COLUMN IS CLICKED
		if(tablePanel.getReportTable().getTable().convertColumnIndexToModel(tablePanel.getReportTable().getTable().getSelectedColumn())==8){
				locationService.openMap(item.getLatitude().doubleValue(), item.getLongitude().doubleValue());
		}
	}

	@Override
	public void setTableAttributes() {
		// Column 4 gets a ColorCellRenderer backed by this model, which is how getCellColor gets
		// called; 2 and 3 get date renderers and 8 the location renderer.
		tablePanel.getReportTable().setColumnRenderer(2, new DateCellRenderer());
		tablePanel.getReportTable().setColumnRenderer(3, new DateCellRenderer());
		tablePanel.getReportTable().setColumnRenderer(4, new ColorCellRenderer(this));
		tablePanel.getReportTable().setColumnRenderer(8,new LocationCellRenderer(1));

	}

	@Override
	public final void refreshTable() {
		if(this.eventResponse!=null){
			// Clearing the list only empties the request being resent; events still refers to the
			// old vector, so the table keeps its rows until the new reply reaches handleMessage.
			this.eventResponse.setEventList((Vector)null);
			this.owner.queueRequest(this.eventResponse);
		}
	}

	@Override
	public String getReportTitle() {
		return this.reportTitle;
	}

	@Override
	public String getParentName() {
		return this.getClass().getName();
	}

	@Override
			public void getAddBtnAction() {
				// Opens the shared planner dialog without loading an event first, unlike the
				// Modify command.
				EventPlannerDialog dialog=EventPlannerDialog.getInstance();
				dialog.setVisible(true);
			}

	@Override
	public void print(int index) {
		
	}

	@Override
	public void setZeroBalance(Boolean visibleinGrid) {
	
	}
	
	@Override
	public void printTypeChanged() {
		
	}

	@Override
	public ComboBoxModel getPrintTypes() {
		return null;
	}
	
	public final Color getCellColor(int row, int col) {
		// The row comes from the report table's own rows, and the view column is converted to a
		// model index, so colors follow the data when columns are reordered.
		ItemGroup item=(ItemGroup) tablePanel.getReportTable().getRows().elementAt(row);
		col=tablePanel.getReportTable().getTable().convertColumnIndexToModel(col);

		// Only the Name column (model 4) is colored; every other column gets white.
		switch(col){
		case 4:
			// Status is checked before the date: an "N" event is shown inactive and a "C" event
			// yellow, even if its date has passed.
			if("N".equals(item.getStatus())) {
				WindowPlacement.getInstance();
				ColorPalette.getInstance();
				return ColorPalette.inactiveColor();
			}
			else if("C".equals(item.getStatus())) {
				WindowPlacement.getInstance();
				ColorPalette.getInstance();
				return Color.YELLOW;
			}
			DateUtils.getInstance();
			// For any other status, a getFy_from_date earlier than today (compareDays negative)
			// gives the expired color; today or later falls through to white.
			if(DateUtils.compareDays(item.getFy_from_date(),DateUtils.today())<0) {
				WindowPlacement.getInstance();
				ColorPalette.getInstance();
				return ColorPalette.expiredColor();
			}
		}
		return Color.white;
	}
	
	
	@Override
	public final Vector getToolTipForColor(){
		// One ColorTip for each color getCellColor can return for column 4, each with its label; a
		// color added there needs a matching entry here.
		Vector rows=new Vector();
		
		WindowPlacement.getInstance();
		WindowPlacement.getInstance();
		ColorPalette.getInstance();
		rows.add(new ColorTip(4,WindowPlacement.colorToString(ColorPalette.expiredColor()),"Registration End"));
		WindowPlacement.getInstance();
		WindowPlacement.getInstance();
		ColorPalette.getInstance();
		rows.add(new ColorTip(4,WindowPlacement.colorToString(Color.YELLOW),"Coordinator Approval Pending"));
		WindowPlacement.getInstance();
		WindowPlacement.getInstance();
		ColorPalette.getInstance();
		rows.add(new ColorTip(4,WindowPlacement.colorToString(ColorPalette.inactiveColor()),"InActive"));
		return rows;
	}

}
