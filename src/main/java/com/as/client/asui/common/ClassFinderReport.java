package com.as.client.asui.common;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.function.BiConsumer;

import javax.swing.ComboBoxModel;

import com.as.common.CommonData;
import com.as.common.Message;
import com.as.common.utils.StringUtils;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;

/**
 * One row per class registered under ids 1 to 514, with counts of that class's declared fields
 * grouped by field type.
 */
public final class ClassFinderReport implements ReportData {


	/**
	 * Holds only ids for which CommonData.getClass returned a class, and is shared by every
	 * instance of the report.
	 */
	private static HashMap<Integer, Class<?>> classById = new HashMap<>(514);
	private final ArrayList<String> ignoredFields;
	private final Vector<DataTypeInfo> rows;
	private final String title;
	/**
	 * The boxed class and the primitive TYPE map to the same counter, so int and Integer fields
	 * count in one column; any type not listed here goes to the Other count.
	 */
	private static Map<Class<?>, BiConsumer<DataTypeInfo, Integer>> adders;
	private final ReportPanel host;
	private HashMap<Class<?>, Integer> typeCounts;
	private String[] columnNames;
	private Class[] columnClasses;

//	creates a new instance of ClassFinderReport.
//	
//	##param##
//	
//	##br## <b>ca</b> the client session instance.
//	##br## <b>panel</b> the report panel to manage.
	
	public ClassFinderReport(ClientSession ca, ReportPanel panel) {
		host = panel;
		title = "Class Finder Report Class";
		rows = new Vector<>(514);
		ignoredFields = new ArrayList<>(5);
		ignoredFields.add("serialVersionUID");

//		the column classes
		Class[] columnClasses = new Class[]{
				CellRendererType.class,
				String.class, //Class
				Integer.class, //Double
				Integer.class, //Float
				Integer.class, //Long
				Integer.class, //Integer
				Integer.class, //Short
				Integer.class, //Char
				Integer.class, //Byte
				Integer.class, //Boolean
				Integer.class, //String
				Integer.class, //BigDecimal
				Integer.class, //Date
				Integer.class, //SQLDate
				Integer.class, //Timestamp
				Integer.class, //Vector
				Integer.class, //ArrayList
				Integer.class, //HashTable
				Integer.class, //HashMap
				Integer.class, //Array
				Integer.class, //Other
				String.class //Others
		};
		String[] columnNames = new String[]{
				"Class ID", "Class", "Double", "Float", "Long", "Integer", "Short", "Char", "Byte",
				"Boolean", "String", "BigDecimal", "Date", "SqlDate", "Timestamp", "Vector", "ArrayList",
				"Hashtable", "HashMap", "Array", "Other", "Others"
		};
		this.columnClasses = columnClasses;
		this.columnNames = columnNames;
		this.host.getReportTable().setTableListener(this);
	}


	@Override
	public final void handleMessage(final Message message) {
		// Rebuilt on every message so counts from an earlier message do not add up. For example,
		// two String fields and one int field in class 223 give {String=2, int=1}.
		typeCounts = new HashMap<>(20);

		Class genericRequestMessageClass = CommonData.getClass(223);
		Field[] requestMessageFields = genericRequestMessageClass.getDeclaredFields();

//		unfold the request message fields types
		for(Field f : requestMessageFields) {
			if("serialVersionUID".equals(f.getName())) {
				continue;
			}
			typeCounts.merge(f.getType(), 1, Integer::sum);
		}
		// Must run after typeCounts is filled, because buildRows adds those counts to every
		// subclass of class 223.
		this.buildRows();
		host.getReportTable().setRows(this.rows);
	}


	private void buildRows() {
		// Cleared first so a repeated message does not duplicate the rows.
		rows.clear();
		Class genericRequestMessageClass = CommonData.getClass(223);

//		for each registered classes
		for(final Map.Entry<Integer, Class<?>> classEntry : classById.entrySet()) {
			Class<?> classItem = classEntry.getValue();
			DataTypeInfo info = new DataTypeInfo(classEntry.getKey(), classItem);
			Field[] classfields = classItem.getDeclaredFields();

//			for each fields in the class
			for(final Field field : classfields) {
				if("serialVersionUID".equals(field.getName())) {
					continue;
				}
				// Arrays have their own column whatever the element type, so int[] and String[]
				// both count under Array.
				if(field.getType().isArray()) {
					++info.arrayFieldCount;
				} else {
					addCount(field.getType(), info, 1);
				}
			}
//			check on the generic class types
			if(genericRequestMessageClass.isAssignableFrom(classItem)&&
					classItem != genericRequestMessageClass) {
				typeCounts.entrySet().forEach(curEntry -> {
					if(curEntry.getKey().isArray()) {
						info.arrayFieldCount += curEntry.getValue();
					} else {
						addCount(curEntry.getKey(), info, curEntry.getValue());
					}
				});
			}
			this.rows.add(info);
		}
	}


//	add the count of the type according to the type.
//	
//	##param##
//	
//	##br## <b>ky</b> the type key.
//	##br## <b>dt</b> the target data type info to update.
//	##br## <b>cnt</b> the count to add.
	
	private static void addCount(Class<?> ky, DataTypeInfo dt, int cnt) {
		// An unlisted type adds cnt to otherCount but appends its simple name only once per call.
		// For example, List with cnt 2 and then Object gives otherCount 3 and names
		// "List;Object;".
		BiConsumer<DataTypeInfo, Integer> adder = adders.get(ky);
		if(adder != null ) {
			adder.accept(dt, cnt);
		} else {
			dt.otherCount += cnt;
			dt.otherTypeNames = StringUtils.nullToEmpty(dt.otherTypeNames)+ky.getSimpleName()+";";
		}
	}


	@Override
	public final boolean showTotalForColumn(final int col) {
		if(col == 1 || col == 21) {
			return false;
		}
		return true;
	}


//	##return## the number of columns visible in the table
	
	@Override
	public final int getVisibleColumnCount() {
		// All 22 columns are visible.
		return this.columnNames.length;
	}


//	##return## the report rows.<br>
	
	@Override
	public final Vector getTableRows() {
		return this.rows;
	}


//	no cell of this report is editable

	@Override
	public final boolean isCellEditable(final int row, final int col) {
		return false;
	}


//	returns class type of specified column <br>

	@Override
	public final Class getcolumnClass(final int columnIndex) {
		// Only indexes 0 to 21 are valid; any other index throws ArrayIndexOutOfBoundsException.
		return this.columnClasses[columnIndex];
	}


//	Column Header texts
//	
//	##return##

	@Override
	public final String[] getColumnNames() {
		return this.columnNames;
	}


//	##return## the value shown in the given cell
	
	@Override
	public final Object getValueAt(final int row, final int col) {
		// Case numbers must match positions in columnNames. Column 21 is null when no field fell
		// into Other.
		DataTypeInfo info = this.rows.get(row);
		Object value;
		switch(col) {
			case 2: value =  info.doubleCount;break;
			case 18: value =  info.hashMapCount;break;
			case 17: value =  info.hashtableCount;break;
			case 16: value =  info.arrayListCount;break;
			case 15: value =  info.vectorCount;break;
			case 14: value =  info.timestampCount;break;
			case 13: value =  info.sqlDateCount;break;
			case 12: value =  info.dateCount;break;
			case 11: value =  info.bigDecimalCount;break;
			case 10: value =  info.stringCount;break;
			case 0: value =  info.classId;break;
			case 1: value =  info.clazz.getSimpleName();break;
			case 3: value =  info.floatCount;break;
			case 4: value =  info.longCount;break;
			case 5: value =  info.integerCount;break;
			case 6: value =  info.shortCount;break;
			case 7: value =  info.characterCount;break;
			case 8: value =  info.byteCount;break;
			case 9: value =  info.booleanCount;break;
			case 19: value =  info.arrayFieldCount;break;
			case 20: value =  info.otherCount;break;
			case 21: value =  info.otherTypeNames;break;
			default: value =  "";
		}
		return value;
	}


	@Override
	public final void tableMouseClickedAction(final MouseEvent e) {}


	@Override
	public final void setTableAttributes() {}


	@Override
	public final void refreshTable() {}


//	Retrievs the report title
//	
//	##return## the report title

	@Override
	public final String getReportTitle() {
		return this.title;
	}


	@Override
	public final void setValueAt(final Object value, final int row, final int col) {}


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
	public final void print(final int r) {}


	@Override
	public final void setZeroBalance(final Boolean f) {}


	@Override
	public final void printTypeChanged() {}


//	this report uses no combo box editor
//	
//	##return## null

	@Override
	public final ComboBoxModel getPrintTypes() {

		return null;
	}
	static {
//		register the class ids and cache it for access by ordinal value
		for(int i = 1; i<= 514; ++i) {
			Class<?> clientClass;
			if((clientClass = CommonData
					.getClass(i)) != null) {
				classById.put(i, clientClass);
			}
		}
		adders = new HashMap<>();
		adders.put(Double.class,(dt,cnt) -> dt.doubleCount += cnt);
		adders.put(Double.TYPE,(dt,cnt) -> dt.doubleCount += cnt);
		adders.put(Float.class,(dt,cnt) -> dt.floatCount += cnt);
		adders.put(Float.TYPE,(dt,cnt) -> dt.floatCount += cnt);
		adders.put(Long.class,(dt,cnt) -> dt.longCount += cnt);
		adders.put(Long.TYPE,(dt,cnt) -> dt.longCount += cnt);
		adders.put(Integer.class,(dt,cnt) -> dt.integerCount += cnt);
		adders.put(Integer.TYPE,(dt,cnt) -> dt.integerCount += cnt);
		adders.put(Short.class,(dt,cnt) -> dt.shortCount += cnt);
		adders.put(Short.TYPE,(dt,cnt) -> dt.shortCount += cnt);
		adders.put(Character.class,(dt,cnt) -> dt.characterCount += cnt);
		adders.put(Character.TYPE,(dt,cnt) -> dt.characterCount += cnt);
		adders.put(Byte.class,(dt,cnt) -> dt.byteCount += cnt);
		adders.put(Byte.TYPE,(dt,cnt) -> dt.byteCount += cnt);
		adders.put(Boolean.class,(dt,cnt) -> dt.booleanCount += cnt);
		adders.put(Boolean.TYPE,(dt,cnt) -> dt.booleanCount += cnt);
		adders.put(String.class,(dt,cnt) -> dt.stringCount += cnt);
		adders.put(BigDecimal.class,(dt,cnt) -> dt.bigDecimalCount += cnt);
		adders.put(Date.class,(dt,cnt) -> dt.dateCount += cnt);
		adders.put(java.sql.Date.class,(dt,cnt) -> dt.sqlDateCount += cnt);
		adders.put(Timestamp.class,(dt,cnt) -> dt.timestampCount += cnt);
		adders.put(Vector.class,(dt,cnt) -> dt.vectorCount += cnt);
		adders.put(ArrayList.class,(dt,cnt) -> dt.arrayListCount += cnt);
		adders.put(Hashtable.class,(dt,cnt) -> dt.hashtableCount += cnt);
		adders.put(HashMap.class,(dt,cnt) -> dt.hashMapCount += cnt);
	}
}
