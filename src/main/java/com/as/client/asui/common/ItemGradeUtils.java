package com.as.client.asui.common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.Vector;

import com.as.common.messages.ConfigRequestMessage;
import com.as.common.messages.CountryItem;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;

/**
 * context and lookup are set only by the constructor, so getInstance must run before any static
 * method is called.
 */
public final class ItemGradeUtils {

	private static ClientSession context;
	private static DateFormatter lookup;
	private static ItemGradeUtils instance;

//	create a new instance of ItemGradeUtils
	
	private ItemGradeUtils() {
		context = ClientSession.getInstance();
		lookup = context.getSettingsObject();
	}


//	retrieve the singleton instance of item grade utils
	
	public static ItemGradeUtils getInstance() {
		if(instance == null) {
			instance = new ItemGradeUtils();
		}
		return instance;
	}


//	produce the allowed grades for the user
	
	public static HashSet<String> getAllowedGrades() {
		// In admin mode every country item name is allowed.
		if(SettingsCache.isAdminMode()) {
			return new HashSet<>(
					context.getGradesByName().keySet());

		}
		// USER_GRADE holds comma-separated ids. String.split drops trailing empty strings, so the
		// length is 0 only for a value made only of commas, such as ",". An empty value gives one
		// empty entry.
		String[] grades = SettingsCache
				.getConfigInfo().getExtra()
				.getOrDefault("USER_GRADE", "")
				.toString().split(",");

//		to handle the case if no grades found
		if(grades.length == 0 || (grades.length == 1 && grades[0].isEmpty())) {
			return new HashSet<>(
					context.getGradesByName().keySet());
		}
		HashSet<String> allowedGrades = new HashSet<>();

		CountryItem cItem;
		long id;
		// Ids with no matching country item are skipped; for example, "3,7" where only 3 exists
		// yields one name.
		for(String gradeId : grades) {
			if((cItem = context.findCountryItemById(
					(id = lookup.parseLong(gradeId)))) != null) {
				allowedGrades.add(cItem.getName());
			}
		}
		return allowedGrades;
	}


//	produce the allowed items along grades
//	
//	##param##
//	
//	##br## <b>selectedEvent </b> the selected event
//	##br## <b>selectedCountry </b>the selected grade
//	
//	##return## an array list containing the item names
	
	public static ArrayList<String> getItemNames(
			final ItemGroup selectedEvent,
			final CountryItem selectedCountry) {

		// A null event or grade gives an empty list, never null.
		if(selectedEvent == null) {
			return new ArrayList<>();
		}
		if(selectedCountry == null) {
			return new ArrayList<>();
		}
		Vector<ConfigRequestMessage> prices =
				context.getItemPrices();
		// The TreeSet drops duplicate names and keeps them sorted.
		TreeSet<String> items = new TreeSet<>();
		long countryId = selectedCountry.getId();
		ItemMaster master;
		for(ConfigRequestMessage itemPrice : prices) {
//			 select the only same county items
			if(itemPrice.getGradeId() != countryId) continue;
			if((master = (ItemMaster) context.getVoucherItemsById()
					.get(itemPrice.getItemId()))==null) continue;
			if(selectedEvent.getGroupId() != master.getGroupId()) continue;
			items.add(master.getName());
		}

		return new ArrayList<>(items);
	}


//	produce the amount of selected item
//	
//	##param##
//	
//	##br## <b>selectedItem</b> the item
//	##br## <b>selectedCountry</b>the grade
//	
//	##return## the amount, or zero if no amount is found.
	
	public static BigDecimal getItemAmount(
			final long selectedItem,
			final CountryItem selectedCountry) {
		// An unknown item shows an error and returns zero. The first price matching both item and
		// grade wins, and selectedCountry must not be null.
		ItemMaster im = (ItemMaster) context.getVoucherItemsById().get(selectedItem);
		if(im== null) {
			DialogUtils.showError(null, "Invalid Item");
			return BigDecimal.ZERO;
		}
		for(ConfigRequestMessage confMessage : context.getItemPrices()) {
			if(confMessage.getItemId() != im.getId()) {
				continue;
			}
			if(selectedCountry.getId() != confMessage.getGradeId()) {
				continue;
			}
			ComponentUtils.getInstance();
			return ComponentUtils.getAmount(confMessage);
		}
		return BigDecimal.ZERO;
	}


//	collect the grade column names and the item names of the selected grade
//	
//	##return## <br>
//	<code>Tuple ###lt; ArrayList ###lt;String####gt; ###comma##<br>
//	ArrayList ###lt;String####gt;####gt;
//	 {
//	 Tuple.l is the grade columns <br>
//			 Tuple.r the items name list
//		 }
//		 </code>, or null for no grade
		
		public static Tuple<ArrayList<String>, ArrayList<String>> getGradeColumns(CountryItem selectedCountry) {
				// Returns null after the error dialog, so callers must check the result.
				if(selectedCountry == null) {
					DialogUtils.showError(null, "Invalid Grade Selection!");
					return null;
				}
				TreeSet<String> gradeSet = new TreeSet<>();
				TreeSet<String> productSet = new TreeSet<>();
			long countryId = selectedCountry.getId();
			ItemMaster master;
			for(ConfigRequestMessage itemPrice : context.getItemPrices()) {
//			 select the only same county items
		if(itemPrice.getGradeId() != countryId) continue;
		if((master = (ItemMaster) context.getVoucherItemsById()
				.get(itemPrice.getItemId()))==null) continue;

		AddressFormatter.getInstance();
		gradeSet.add(MessageCatalog.getNameOrDefault(master.getId(), null));
				productSet.add(master.getName());
					}

//		tree sets keep the names sorted
					return new Tuple<>(
				new ArrayList<>(gradeSet), new ArrayList<>(productSet));
		}
}
