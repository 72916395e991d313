/*
 * Keeps client-side reference data (rooms, branches, documents, funds, contacts, sessions,
 * inquiries and more) on one shared instance reached through getInstance. Most getters create an
 * empty collection on first access, so callers can read or add to it without a null check. The
 * load and set methods take vectors from incoming requests and either replace a field or rebuild
 * an index from it, such as documents by id, follow-ups by owner, or beds by id. Other methods
 * build name lists and filtered views for the UI by reading ClientSession data together with this
 * cache, so ClientSession must be usable before the first getInstance call.
 */
package com.as.client.asui.common;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import com.as.common.CompanyInfo;
import com.as.common.Division;
import com.as.common.DocLine;
import com.as.common.ItemTransaction;
import com.as.common.OptionEntry;
import com.as.common.Room;
import com.as.common.Session;
import com.as.common.branch.Branch;
import com.as.common.branch.BranchInfo;
import com.as.common.messages.BedStatus;
import com.as.common.messages.CellMapping;
import com.as.common.messages.ConfigEntry;
import com.as.common.messages.Doctor;
import com.as.common.messages.FlagUpdateRequest;
import com.as.common.messages.FollowUp;
import com.as.common.messages.GridTemplate;
import com.as.common.messages.Inquiry;
import com.as.common.messages.ItemCategory;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.NamedItem;
import com.as.common.messages.NoteDetail;
import com.as.common.messages.Notice;
import com.as.common.messages.RegisterEntry;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.UserInfo;
import com.as.common.messages.cart.Cart;
import com.as.common.messages.cart.CartItem;
import com.as.common.messages.crm.Contact;
import com.as.common.messages.fund.FundCategory;
import com.as.common.messages.fund.FundGroup;
import com.as.common.messages.fund.FundItem;
import com.as.common.messages.fund.FundRecord;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.StringUtils;
import com.as.lib.collections.DualKeyMap;
import com.as.lib.collections.GridMap;

public final class ClientCache
{
	/**
	 * Taken from the session settings; setDocLineList uses it to order document lines.
	 */
	private DateFormatter sorter = null;
	private static ClientCache instance;
	private ClientSession session = null;

	/**
	 * Both fields come from the ClientSession singleton, so building the cache before that session
	 * exists would fail or hold stale references.
	 */
	public ClientCache()
	{
		sorter = ClientSession.getInstance().getSettingsObject();
		session = ClientSession.getInstance();
	}

	/**
	 * Lazily creates the single instance on the first call; every later call returns that same
	 * object.
	 */
	public static ClientCache getInstance()
	{
		if (instance == null)
			instance = new ClientCache();
		return instance;
	}

	private HashMap<Long, Vector<Room>> roomsByBranch;

	public HashMap<Long, Vector<Room>> getRoomsByBranch()
	{
		if (roomsByBranch == null)
			roomsByBranch = new HashMap<Long, Vector<Room>>();
		return roomsByBranch;
	}

	private HashMap<String, ItemTransaction> accountsByName;

	public HashMap<String, ItemTransaction> getAccountsByName()
	{
		if (accountsByName == null)
			accountsByName = new HashMap<String, ItemTransaction>();
		return accountsByName;
	}

	private DualKeyMap<Long, String, FundRecord> fundRecords;

	public DualKeyMap<Long, String, FundRecord> getFundRecords()
	{
		if (fundRecords == null)
			fundRecords = new DualKeyMap<Long, String, FundRecord>();

		return fundRecords;
	}

	private DualKeyMap<Long, String, FundGroup> fundGroups;

	public DualKeyMap<Long, String, FundGroup> getFundGroups()
	{
		if (fundGroups == null)
			fundGroups = new DualKeyMap<Long, String, FundGroup>();

		return fundGroups;
	}

	private DualKeyMap<Long, String, FundCategory> fundCategories;

	public DualKeyMap<Long, String, FundCategory> getFundCategories()
	{
		if (fundCategories == null)
			fundCategories = new DualKeyMap<Long, String, FundCategory>();

		return fundCategories;
	}

	private DualKeyMap<Long, String, FundItem> fundItems;

	public DualKeyMap<Long, String, FundItem> getFundItems()
	{
		if (fundItems == null)
			fundItems = new DualKeyMap<Long, String, FundItem>();

		return fundItems;
	}

	private DualKeyMap<Long, String, RegisterEntry> registerEntries;
	private DualKeyMap<Integer, String, OptionEntry> optionEntries;
	private DualKeyMap<Long, String, GridTemplate> templateEntries = null;
	private DualKeyMap<Long, String, Notice> notices = null;
	private DualKeyMap<Long, String, Doctor> doctorEntries;
	private GridMap<Integer, Integer, CellMapping> cellIndex;
	private HashMap<Long, Cart> cartBranches;
	private Hashtable<Long, ConfigEntry> configById;
	private HashMap<Long, Branch> branchesById;
	private HashMap<Long, BranchInfo> branchInfoById;
	private HashMap<Long, Vector<FollowUp>> followUpsByOwner;
	private HashMap<Long, Vector<NoteDetail>> noteDetailsByOwner;
	private HashMap<Long, BedStatus> bedStatusById;
	private HashMap<Long, Vector<String>> stringsByKey;

	public DualKeyMap<Integer, String, OptionEntry> getOptionEntries()
	{
		if (optionEntries == null)
			optionEntries = new DualKeyMap<Integer, String, OptionEntry>();
		return optionEntries;
	}

	public HashMap<Long, BedStatus> getBedStatusById()
	{
		if (bedStatusById == null)
			bedStatusById = new HashMap<Long, BedStatus>();
		return bedStatusById;
	}

	public Hashtable<Long, ConfigEntry> getConfigById()
	{
		if (configById == null)
			configById = new Hashtable<Long, ConfigEntry>();
		return configById;
	}

	private Vector<DocLine> docLines;
	private Vector<DocLine> extraDocLines;
	private Vector<DocLine> docLineList;

	public Vector<DocLine> getDocLines()
	{
		if (docLines == null)
			docLines = new Vector<DocLine>();

		return docLines;
	}

	public Vector<DocLine> getExtraDocLines()
	{
		if (extraDocLines == null)
			extraDocLines = new Vector<DocLine>();

		return extraDocLines;
	}

	public Vector<DocLine> getDocLineList()
	{
		if (docLineList == null)
			docLineList = new Vector<DocLine>();
		return docLineList;
	}

	/*
	 * Creates references for fast access. This gives rise to duplication.
	 */
	public void setDocLineList(Vector<DocLine> docs)
	{
		this.docLineList = docs;
		if (docLineList != null)
		{
			sorter.sortBy(docLineList, DocLine::getSortKey, DocLine::getName);
			for (DocLine doc : docLineList)
				getDocLinesById().put(doc.getId(), doc);
		}
	}

	private HashMap<Long, DocLine> docLinesById;

	public HashMap<Long, DocLine> getDocLinesById()
	{
		if (docLinesById == null)
			docLinesById = new HashMap<>();
		return docLinesById;
	}

	private Vector<NamedItem> namedItems;
	private Vector<NamedItem> extraNamedItems;
	private Vector<NamedItem> namedItemList;
	private Hashtable<Long, String> nameById;
	private Hashtable<Long, Hashtable<String, Vector<NamedItem>>> namedItemsByKeyAndName;
	private DualKeyMap<Long, String, ItemCategory> categoryEntries;
	private HashMap<Integer, List<?>> listsById;
	private DualKeyMap<Long, String, Session> sessionsById;
	private HashMap<Long, Vector<Inquiry>> inquiriesByOwner;

	/**
	 * Returned as a raw Hashtable; lookupName and lookupId cast it back to Long keys and String
	 * values.
	 */
	public Hashtable getNameById()
	{
		if (nameById == null)
			nameById = new Hashtable<Long, String>();

		return nameById;
	}

	public String lookupName(long id)
	{
		return (String) getNameById().get(id);
	}

	/**
	 * Scans every entry because the table is keyed by id, so each call takes time in proportion to
	 * its size. If two ids share a name, the one returned depends on the Hashtable's iteration
	 * order. An unknown name gives 0.
	 */
	public long lookupId(String name)
	{
		for (Map.Entry<Long, String> entry : ((Hashtable<Long, String>) getNameById()).entrySet())
		{
			if (entry.getValue().equals(name))
				return entry.getKey();
		}
		return 0;
	}

	/**
	 * Matches a null-named line never and compares names ignoring case. It returns the first match
	 * in vector order under the given parent id, or null when none match.
	 */
	public DocLine findDocLine(String name, long key)
	{
		DocLine doc = getDocLines().stream().filter(p -> (p.getName() != null && p.getParentId() == key && p.getName().equalsIgnoreCase(name))).findFirst().orElse(null);

		return doc;
	}

	public Vector<DocLine> findDocLines(long key)
	{
		// Returns a new vector in the original order, so changing it leaves the cached lines as
		// they were.
		Vector<DocLine> items = new Vector<DocLine>(getDocLines().stream().filter(p -> (p.getParentId() == key)).collect(Collectors.toList()));

		return items;
	}

	/**
	 * Collects the names of voucher items whose category id is 21. The result is a new raw vector
	 * built on each call.
	 */
	public Vector getFlaggedMessageTexts()
	{
		Vector msgs = new Vector();

		for (ItemMaster ms : session.getVoucherItemsById().values())
			if (ms.getCategoryId() == 21)
				msgs.add(ms.getName());
		return msgs;
	}

	/**
	 * Turns a semicolon-separated string into a comma-separated one, e.g. "A;B;C" gives "A, B, C".
	 * Because String.split drops trailing empty strings, "A;B;" gives "A, B". Null or empty input
	 * gives "".
	 */
	public static String joinSemicolonList(String text)
	{
		if (text == null || text.isEmpty())
			return "";

		String[] codes = text.split(";");

		StringBuffer sb = new StringBuffer("");
		boolean first = true;
		for (String code : codes)
		{
			if (first)
			{
				first = false;
				sb.append(code);
			}
			else
				sb.append(", " + code);
		}
		return sb.toString();
	}

	/**
	 * A null argument keeps the existing index. Otherwise a new GridMap replaces it, keyed by each
	 * mapping's row and column, and every element must be a CellMapping or the cast fails.
	 */
	public void loadCellIndex(@SuppressWarnings("rawtypes") Vector items)
	{
		if (items != null)
		{
			cellIndex = new GridMap<>();
			CellMapping d = null;
			for (int index = 0; index < items.size(); index++)
			{
				d = (CellMapping) items.elementAt(index);
				cellIndex.put(d.getRow(), d.getColumn(), d);
			}
		}
	}

	public GridMap<Integer, Integer, CellMapping> getCellIndex()
	{
		if (cellIndex == null)
			cellIndex = new GridMap<>();
		return cellIndex;
	}

	public HashMap<Long, Cart> getCartBranches()
	{
		if (cartBranches == null)
			cartBranches = new HashMap<Long, Cart>();
		return cartBranches;
	}

	private Vector<CartItem> cartItems;

	public Vector<CartItem> getCartItems()
	{
		if (cartItems == null)
			cartItems = new Vector<CartItem>();
		return cartItems;
	}

	/**
	 * Replaces the list by reference; passing null makes getCartItems recreate an empty vector on
	 * its next call.
	 */
	public void setCartItems(Vector<CartItem> items)
	{
		this.cartItems = items;
	}

	public DualKeyMap<Long, String, Notice> getNotices()
	{
		if (notices == null)
			notices = new DualKeyMap<Long, String, Notice>();

		return notices;
	}

	/**
	 * The index is zero-based, so 0 is January and 11 is December. Any other value falls back to
	 * "January".
	 */
	public static String monthName(int i)
	{
		switch (i)
		{
		case 0:
			return "January";
		case 1:
			return "February";
		case 2:
			return "March";
		case 3:
			return "April";
		case 4:
			return "May";
		case 5:
			return "June";
		case 6:
			return "July";
		case 7:
			return "August";
		case 8:
			return "September";
		case 9:
			return "October";
		case 10:
			return "November";
		case 11:
			return "December";
		}

		return "January";
	}

	/**
	 * The number is zero-based starting from Sunday, so 6 is Saturday. Values outside 0 to 6 give
	 * "Sunday".
	 */
	public static String weekdayName(int number)
	{
		switch (number)
		{
		case 0:
			return "Sunday";
		case 1:
			return "Monday";
		case 2:
			return "Tuesday";
		case 3:
			return "Wednesday";
		case 4:
			return "Thursday";
		case 5:
			return "Friday";
		case 6:
			return "Saturday";
		}
		return "Sunday";
	}

	public HashMap<Long, Branch> getBranchesById()
	{
		if (branchesById == null)
			branchesById = new HashMap<Long, Branch>();
		return branchesById;
	}

	public HashMap<Long, BranchInfo> getBranchInfoById()
	{
		if (branchInfoById == null)
			branchInfoById = new HashMap<Long, BranchInfo>();
		return branchInfoById;
	}

	/**
	 * Builds a new UserInfo for each company entry whose status is above zero and whose type id is
	 * 4, copying only its user name and id. With no company list the result is an empty vector.
	 */
	public static Vector<UserInfo> getUsersForGroup()
	{
		Vector<CompanyInfo> accounts = new Vector<CompanyInfo>();
		Vector<UserInfo> users = new Vector<UserInfo>();

		Vector<CompanyInfo> spares = ClientSession.getInstance().getCompanyInfoList();
		if (spares != null)
		{
			UserInfo info = null;
			CompanyInfo spare = null;
			for (int i = 0; i < spares.size(); i++)
			{
				spare = spares.elementAt(i);
				if (spare.getStatus() > 0 && spare.getTypeId() == 4)
				{
					info = new UserInfo();
					info.setUserName(spare.getUserName());
					info.setUserId(spare.getUserId());
					users.add(info);
				}
			}
		}
		return users;
	}

	private Vector<UserInfo> userList;

	public Vector<UserInfo> getUserList()
	{
		if (userList == null)
			userList = new Vector<>();
		return userList;
	}

	public ArrayList<String> getUserNames()
	{
		// Names keep the order of the user list, and the result is a fresh copy on each call.
		ArrayList<String> list = new ArrayList<>(getUserList().stream().map(p -> p.getUserName()).collect(Collectors.toList()));
		return list;
	}

	private Vector<Contact> contacts;
	private Vector<Contact> otherContacts;

	public Vector<Contact> getContacts()
	{
		if (contacts == null)
			contacts = new Vector<Contact>();
		return contacts;
	}

	public Vector<Contact> getOtherContacts()
	{
		if (otherContacts == null)
			otherContacts = new Vector<Contact>();
		return otherContacts;
	}

	public DualKeyMap<Long, String, GridTemplate> getTemplates()
	{
		if (templateEntries == null)
			templateEntries = new DualKeyMap<Long, String, GridTemplate>();
		return templateEntries;
	}

	/**
	 * A template without an old name gets one made from its size, e.g. 3 rows and 4 columns give
	 * "3#4". That name becomes its second key, so two unnamed templates of the same size share a
	 * name key.
	 */
	public void addTemplate(GridTemplate e)
	{
		if (e.getOldName() == null)
			e.setOldName(e.getRows() + "#" + e.getColumns());
		getTemplates().put(e.getId(), e.getOldName(), e);
	}

	private Vector<Division> divisions;

	public Vector<Division> getDivisions()
	{
		if (divisions == null)
			divisions = new Vector<Division>();
		return divisions;
	}

	public void setDivisions(Vector<Division> items)
	{
		this.divisions = items;
	}

	public Vector<NamedItem> getNamedItems()
	{
		if (namedItems == null)
			namedItems = new Vector<NamedItem>();
		return namedItems;
	}

	public void setNamedItems(Vector<NamedItem> items)
	{
		this.namedItems = items;
	}

	public ArrayList<String> getNamedItemNames()
	{
		ArrayList<String> list = new ArrayList<>(getNamedItems().stream().map(m -> m.getName()).collect(Collectors.toList()));
		return list;
	}

	/**
	 * This map is not created lazily, so it returns null until setRegisterEntries has been called.
	 */
	public DualKeyMap<Long, String, RegisterEntry> getRegisterEntries()
	{
		return registerEntries;
	}

	public void setRegisterEntries(DualKeyMap<Long, String, RegisterEntry> registerEntries)
	{
		this.registerEntries = registerEntries;
	}

	public Vector<NamedItem> getExtraNamedItems()
	{
		if (extraNamedItems == null)
			extraNamedItems = new Vector<NamedItem>();
		return extraNamedItems;
	}

	/**
	 * Returns null when no category is named "Lab Tests". Otherwise it returns the names of the
	 * items that the session lists for that category.
	 */
	public ArrayList<String> getLabTestNames()
	{
		ItemCategory labType = session.getCategoriesByName().get("Lab Tests");
		if (labType != null)
		{
			Vector<ItemMaster> tests = session.getItemsInCategory(labType.getId());
			ArrayList<String> list = new ArrayList<>(tests.stream().map(m -> m.getName()).collect(Collectors.toList()));
			return list;
		}
		return null;
	}

	/**
	 * The names of the subcategories come first, then the "Lab Tests" category's own name, and
	 * "All" always ends the list. When the category is missing, the result is just ["All"].
	 */
	public ArrayList<String> getLabTestNamesWithAll(boolean all)
	{
		ArrayList<String> list = new ArrayList<>();
		Vector<Long> ids = null;
		ItemCategory labType = session.getCategoriesByName().get("Lab Tests");
		if (labType != null)
		{
			ids = session.getSubCategoryIds(labType.getId());
			ItemCategory bt = null;
			ids.add(labType.getId());
			for (Long id : ids)
			{
				bt = session.getCategoriesById().get(id);
				if (bt != null)
					list.add(bt.getName());
			}
		}
		list.add("All");
		return list;
	}

	public ArrayList<String> getDisplayNames()
	{
		ArrayList<String> list = new ArrayList<>(session.getDisplayItems().stream().map(a -> a.getDisplayName()).collect(Collectors.toList()));
		return list;
	}

	/**
	 * A new list is built on each call, so callers may change it freely.
	 */
	public static ArrayList getBloodGroups()
	{
		ArrayList<String> groups = new ArrayList<String>();
		groups.add("AB+");
		groups.add("AB-");
		groups.add("B+");
		groups.add("B-");
		groups.add("O-");
		groups.add("O+");
		groups.add("A+");
		groups.add("A-");

		return groups;
	}

	private String selectedCodes;

	public String getSelectedCodes()
	{
		return selectedCodes;
	}

	/**
	 * Keeps the raw semicolon-separated codes for getSelectedCodes. The report item list in the
	 * session is only replaced when the codes are non-empty.
	 */
	public void loadSelectedCodes(ReportRequest request)
	{
		this.selectedCodes = request.getSelectedCodes();
		if (this.selectedCodes != null && !this.selectedCodes.isEmpty())
		{
			Vector<ReportItem> docs = new Vector<>();
			Vector<ReportItem> dos = WindowPlacement.toVector(session.getReportSource().getEntries());
			String[] filters = this.selectedCodes.split(";");
			List<String> codes = new ArrayList<>(Arrays.asList(filters));

			// keep items without a code and those whose code is selected
			dos.stream().filter(p -> !(p.getCode() != 0 && !codes.contains(p.getCode() + ""))).forEachOrdered(docs::add);
			session.setReportItems(docs);
		}
	}

	public DualKeyMap<Long, String, Doctor> getDoctorEntries()
	{
		if (doctorEntries == null)
			doctorEntries = new DualKeyMap<>();
		return doctorEntries;
	}

	/**
	 * A doctor is dropped when the license filter is set and the doctor's group id is not among
	 * its semicolon-separated ids. A doctor is also dropped when it is tied to a user id other
	 * than the current user's, where 0 means tied to no user.
	 */
	public Vector<Doctor> getAvailableDoctors()
	{
		String filter = ClientSession.getInstance().getLicenseState().getAllowedIds();
		Vector<Doctor> list = new Vector<Doctor>(getDoctorEntries().values().stream().filter(d -> !((filter != null && !StringUtils.contains(d.getGroupId() + "", filter.split(";")))
				|| (d.getUserId() != 0 && d.getUserId() != ClientSession.getInstance().getCache().getUserId()))).filter(d -> {
					// A doctor whose expiry date is today or later is kept, and one with no expiry
					// date always passes.
					if (d.getExpiryDate() != null)
					{
						Date date = d.getExpiryDate();
						return date.compareTo(DateFormatter.toSqlDate(new java.util.Date())) >= 0;
					}
					return true;
				}).collect(Collectors.toList()));

		return list;
	}

	public static String genderName(String code)
	{
		if (code == null)
			return "M";

		switch (code)
		{
		case "M":
			return "Male";
		case "F":
			return "Female";
		}

		return "Other";
	}

	public HashMap<Long, Vector<FollowUp>> getFollowUpsByOwner()
	{
		if (followUpsByOwner == null)
			followUpsByOwner = new HashMap<>();

		return followUpsByOwner;
	}

	public HashMap<Long, Vector<NoteDetail>> getNoteDetailsByOwner()
	{
		if (noteDetailsByOwner == null)
			noteDetailsByOwner = new HashMap<>();
		return noteDetailsByOwner;
	}

	/**
	 * Groups the follow-ups by owner id, keeping input order within each owner, and swaps in the
	 * new map whole. A null argument leaves the current map unchanged.
	 */
	public void setFollowUps(Vector<FollowUp> items)
	{
		if (items != null)
		{
			HashMap<Long, Vector<FollowUp>> xl = new HashMap<>();
			Vector<FollowUp> list = null;
			for (FollowUp m : items)
			{
				list = xl.get(m.getOwnerId());
				if (null == list)
				{
					list = new Vector<>();
					list.add(m);
				}
				else
					list.add(m);

				xl.put(m.getOwnerId(), list);
			}
			followUpsByOwner = xl;
		}
	}

	/**
	 * Builds the same owner grouping as setFollowUps, here for note details, and replaces the
	 * whole map. A null argument keeps the old map.
	 */
	public void setNoteDetails(Vector<NoteDetail> items)
	{
		if (items != null)
		{
			HashMap<Long, Vector<NoteDetail>> xl = new HashMap<>();

			items.forEach(m -> {
				Vector<NoteDetail> list = xl.get(m.getOwnerId());
				if (null == list)
				{
					list = new Vector<>();
					list.add(m);
				}
				else
					list.add(m);

				xl.put(m.getOwnerId(), list);
			});
			noteDetailsByOwner = xl;
		}
	}

	/**
	 * True only when an access profile exists and it is both active and privileged.
	 */
	public static boolean isPrivileged()
	{
		if (ClientSession.getInstance().getAccessProfile() == null)
			return false;
		else if (ClientSession.getInstance().getAccessProfile().isActive()
				&& ClientSession.getInstance().getAccessProfile().isPrivileged())
			return true;
		else
			return false;
	}

	/**
	 * Each incoming status gets its bed id set to the assigned bed id and its status set to
	 * "Occupied", and is stored under that id. Entries from earlier calls are not removed.
	 */
	public void loadBeds(FlagUpdateRequest request)
	{
		BedStatus bed = null;
		for (int i = 0; i < request.getBedStatuses().size(); i++)
		{
			bed = (BedStatus) request.getBedStatuses().elementAt(i);
			bed.setBedId(bed.getAssignedBedId());
			bed.setStatus("Occupied");

			this.getBedStatusById().put(bed.getAssignedBedId(), bed);
		}

		// every room of type "R" without an occupied entry is marked free
		session.getRooms().stream().filter(p -> p.getType().equals("R")).forEach(p -> {
			if (!this.getBedStatusById().containsKey(p.getId()))
			{
				BedStatus sz = new BedStatus();
				sz.setBedId(p.getId());
				sz.setStatus("UnOccupied");
				this.getBedStatusById().put(sz.getBedId(), sz);
			}
		});
	}

	/**
	 * For each service item with no positive sis id, it copies the id of the voucher item that has
	 * the same code, if there is one. Every item is then written back under its id and code,
	 * whether or not it changed.
	 */
	public static void loadCache()
	{
		Vector<ServiceItem> items = AppContext.getInstance().getServiceItems().values();

		items.stream().forEach(e -> {
			if (e.getSis_id() <= 0)
			{
				ItemMaster s = ClientSession.getInstance().getVoucherItemsByCode().get(e.getCode());
				if (s != null)
					e.setSis_id(s.getId());
			}
			AppContext.getInstance().getServiceItems().update(e.getId(), e.getCode(), e);
		});
	}

	public Vector<NamedItem> getNamedItemList()
	{
		if (namedItemList == null)
			namedItemList = new Vector<>();
		return namedItemList;
	}

	public Hashtable<Long, Hashtable<String, Vector<NamedItem>>> getNamedItemsByKeyAndName()
	{
		if (namedItemsByKeyAndName == null)
			namedItemsByKeyAndName = new Hashtable<>();
		return namedItemsByKeyAndName;
	}

	private HashMap<Long, Vector<Inquiry>> inquiryMap()
	{
		if (inquiriesByOwner == null)
			inquiriesByOwner = new HashMap<>();
		return inquiriesByOwner;
	}

	/**
	 * Treats the whole vector as one owner's inquiries, taking the owner id from the first
	 * element, and replaces any list already stored for that owner. An empty vector is ignored.
	 */
	public void putInquiries(Vector<Inquiry> items)
	{
		if (items.size() > 0)
		{
			Inquiry test = items.get(0);
			long key = test.getOwnerId();
			inquiryMap().put(key, items);
		}
	}

	/**
	 * Appends each inquiry to its own owner's list and creates the list when the owner has none,
	 * so one call may add to several owners.
	 */
	public void addInquiries(Vector<Inquiry> items)
	{
		items.forEach(e -> {
			Vector<Inquiry> list = null;
			list = inquiryMap().getOrDefault(e.getOwnerId(), new Vector<Inquiry>());
			list.add(e);
			inquiryMap().put(e.getOwnerId(), list);
		});
	}

	/**
	 * Returns null for an owner that has no stored inquiries.
	 */
	public Vector<Inquiry> getInquiries(long key)
	{
		return inquiryMap().get(key);
	}

	public HashMap<Long, Vector<String>> getStringsByKey()
	{
		if (stringsByKey == null)
			stringsByKey = new HashMap<>();

		return stringsByKey;
	}

	public DualKeyMap<Long, String, ItemCategory> getCategoryEntries()
	{
		if (categoryEntries == null)
			categoryEntries = new DualKeyMap<>();
		return categoryEntries;
	}

	public ItemCategory getCategoryById(long key)
	{
		return getCategoryEntries().get(key);
	}

	public ItemCategory getCategoryByName(String name)
	{
		return getCategoryEntries().get(name);
	}

	/**
	 * Returns the values vector that DualKeyMap gives back for the category entries.
	 */
	public Vector<ItemCategory> getCategories()
	{
		return getCategoryEntries().values();
	}

	public HashMap<Integer, List<?>> getListsById()
	{
		if (listsById == null)
			listsById = new HashMap<>();
		return listsById;
	}

	private DualKeyMap<Long, String, Session> sessionMap()
	{
		if (sessionsById == null)
			sessionsById = new DualKeyMap<>();
		return sessionsById;
	}

	public Session getSessionById(long key)
	{
		return sessionMap().get(key);
	}

	/**
	 * A null session is ignored. Otherwise the session is stored under both its id and its name.
	 */
	public void addSession(Session m)
	{
		if (m == null)
			return;
		sessionMap().put(m.getId(), m.getName(), m);
	}

	/**
	 * Adds the sessions without clearing the earlier ones and does nothing when
	 * ArrayUtils.hasItems reports no items.
	 */
	public void loadSessions(Vector<Session> ms)
	{
		if (ArrayUtils.hasItems(ms))
			for (Session m : ms)
				sessionMap().put(m.getId(), m.getName(), m);
	}

	private DualKeyMap<Long, String, com.as.common.messages.BarcodeLayout> barcodeLayouts;
	/**
	 * Unlike most maps here, this one is created with the cache and never replaced, so its getter
	 * never returns null.
	 */
	private final DualKeyMap<String, String, com.as.common.messages.PartSubstitution> importSubstitutions = new DualKeyMap<>();

	/** The substitutions of imported names, by name and by kind code + name. */
	public DualKeyMap<String, String, com.as.common.messages.PartSubstitution> getImportSubstitutions()
	{
		return importSubstitutions;
	}

	/** The custom barcode layouts, by id and by name. */
	public DualKeyMap<Long, String, com.as.common.messages.BarcodeLayout> getBarcodeLayouts()
	{
		if (barcodeLayouts == null)
			barcodeLayouts = new DualKeyMap<Long, String, com.as.common.messages.BarcodeLayout>();

		return barcodeLayouts;
	}
}
