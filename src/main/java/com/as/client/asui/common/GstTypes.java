/*
 * Supplies the GST helpers for the accounting client: deciding whether a supply is inter-state,
 * choosing the CGST, SGST, UTGST or IGST ledger, reading GSTINs from ledgers and contacts, working
 * out tax rates and signs, and building the codes used in return and e-way data. Most helpers are
 * static and read their data from ClientSession, AppContext and OptionLists. The singleton keeps
 * the company's state and territory ids, the tax ledgers it looks up by name, and the rate ids
 * recorded by registerRate. computeGstAmount finds the place-of-supply state, computeTaxDetailsFor
 * turns that into an inter-state flag, and getGstLedger, getTaxAmountFor and getSupplyType build
 * on that flag. validateEwayDetails and showFilingReminder show dialogs directly.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.AccountAssignment;
import com.as.common.PatternUtils;
import com.as.common.TaxPlace;
import com.as.common.ItemUnit;
import com.as.common.VoucherEntry;
import com.as.common.messages.Account;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ContactInfo;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.FilingTrack;
import com.as.common.messages.HsnCode;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.RegionItem;
import com.as.common.messages.ReturnTrack;
import com.as.common.messages.TaxRecord;
import com.as.common.messages.TransportInfo;
import com.as.common.utils.EmptyChecks;
import com.as.common.utils.StringTools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The instance methods depend on state read once in the constructor, so company changes made after
 * the first getInstance call are not seen by the cached instance.
 */
public final class GstTypes {
   private static GstTypes instance = null;
   /**
    * The tax ledgers are looked up by the names CGST, SGST, IGST, UTGST and GST Cess when the
    * instance is built, and getGstLedger returns one of them.
    */
   private Account cgstLedger= null;
   private Account sgstLedger= null;
   private Account igstLedger= null;
   private Account utgstLedger= null;
   private Account cessLedger= null;
   /**
    * This is the company's own state id, and isInterStateId counts any other positive state id as
    * inter-state.
    */
   private long companyStateId= 0;
   /**
    * The constructor replaces the default of 99 with the company's territory id, and
    * isOtherTerritory compares against this value.
    */
   private long otherTerritoryId= 99;
   /**
    * This holds the ids of type-8 assignments recorded by registerRate, each at most once, and
    * isReducedRate and hasRateId look them up.
    */
   private ArrayList<Long> rateIds= null;
   /**
    * Only setReturnTracks and getReturnTracks use this field, and it stays null until a caller
    * sets it.
    */
   private Vector<ReturnTrack> returnTracks = null;
   
   
   /**
    * The first eight names are listed in the order of ids 1 to 8 used by getGstTypeId and
    * getGstTypeName, so a list index plus one gives the id; the trailing "NA" maps to id 0.
    */
   public static ArrayList getGstTypeNames () {
	   ArrayList gstTypeNames = null;
	   gstTypeNames = new ArrayList ();
	   gstTypeNames.add ("Regular dealer");
	   gstTypeNames.add ("Composite dealer");
	   gstTypeNames.add ("Foreign non-resident taxpayer");
	   gstTypeNames.add ("Input service distributor");
	   gstTypeNames.add ("Tax deductor");
	   gstTypeNames.add ("E-commerce operator");
	   gstTypeNames.add ("Government department & UN bodies");
	   gstTypeNames.add ("Under Reverse-Charge Mechanism");   
	   gstTypeNames.add ("NA");

	return gstTypeNames;
		   
   }
   
   /**
    * Matching ignores case, so "regular DEALER" gives 1, and any unknown name, "NA" included,
    * gives 0; a null name throws because equalsIgnoreCase is called on it.
    */
   public static int getGstTypeId (String name) {
	   
	   if (name.equalsIgnoreCase ("Regular dealer"))
		   return 1;
	   else if (name.equalsIgnoreCase ("Composite dealer"))
		   return 2;
	   else if (name.equalsIgnoreCase ("Foreign non-resident taxpayer"))
		   return 3;
	   else if (name.equalsIgnoreCase ("Input service distributor"))
		   return 4;
	   else if (name.equalsIgnoreCase ("Tax deductor"))
		   return 5;
	   else if (name.equalsIgnoreCase ("E-commerce operator"))
		   return 6;
	   else if (name.equalsIgnoreCase ("Government department & UN bodies"))
		   return 7;
	   else if (name.equalsIgnoreCase ("Under Reverse-Charge Mechanism"))
		   return 8;
	   else   
		   return 0;
		  
   }

   /**
    * This is the reverse of getGstTypeId: getGstTypeId(getGstTypeName(3)) is 3, and any id outside
    * 1 to 8 gives "NA".
    */
   public static String getGstTypeName (int id) {
	   
	   switch (id) {
	   case 1:
		   return "Regular dealer";
	   case 2:
		   return "Composite dealer";
	   case 3:
		   return "Foreign non-resident taxpayer";
	   case 4:
		   return "Input service distributor";
	   case 5:
		   return "Tax deductor";
	   case 6:
		   return "E-commerce operator";
	   case 7:
		   return "Government department & UN bodies";
	   case 8:
		   return "Under Reverse-Charge Mechanism";
	   default:
		   return "NA";
	   }
		  
   }

   /**
    * The company's state and territory ids are read from the session here, so the company message
    * must already be loaded when getInstance first runs.
    */
   public GstTypes() {
	   companyStateId= ClientSession.getInstance().getCompanyMessage().getStateId();
	   otherTerritoryId= ClientSession.getInstance().getCompanyMessage().getTerritoryId();
	   if (rateIds== null)
		   rateIds= new ArrayList<>();
	   // ItemFilter.load() is called again before every lookup by name, so each ledger is resolved
	   // against freshly loaded data.
	   ItemFilter.load();
	   cgstLedger= ItemFilter.getAccountByName("CGST");
	   ItemFilter.load();
	   sgstLedger= ItemFilter.getAccountByName("SGST");
	   ItemFilter.load();
	   igstLedger= ItemFilter.getAccountByName("IGST");
	   ItemFilter.load();
	   utgstLedger= ItemFilter.getAccountByName("UTGST");
	   ItemFilter.load();
	   cessLedger= ItemFilter.getAccountByName("GST Cess");
   }

   /**
    * Only business types 1, 2, 5, 6 and 15 use GST; for any other type getGstLedger always returns
    * the IGST ledger.
    */
   public static boolean isGstApplicable() {
	   int businessType = ClientSession.getInstance().getSettings().getBusinessType();
	   if (businessType!= 1 && businessType!= 5 &&
			   businessType!= 2 && businessType!= 15 
			   && businessType!= 6)
		   return false;

	   return true;
   }
   
   /**
    * The instance is created on the first call and reused afterwards.
    */
   public static GstTypes getInstance () {
	   if (instance == null)
		   instance= new GstTypes ();
	   return instance;
   }
   
   /**
    * The text after the last slash, backslash or hyphen is taken as the invoice number, so
    * "INV/A/45" gives "45" and null becomes "#", which is returned unchanged.
    */
   public static String getInvoiceNo(String input)  {
	   if (input== null)
		   input= "#";
	   try {
		   // String.split drops trailing empty pieces, so "AB-" gives "AB", while "-" gives an
		   // empty array; reading its last element then throws and the catch below handles it.
		   String[] split= input.replace("\\", "-")
				   .replace("/", "-").split("-");
		   return split[split.length- 1];
	   }
	   catch (Exception ex) {
		   // On failure the error is shown and the whole input is returned instead of a number.
		   DialogUtils.showError(null, "Error in getting Inv No from :"+ input);
		   return input;
	   }
   }

   /**
    * Only a company whose territory id is 99 is affected: each type-8 assignment has its ledger id
    * set to the CGST ledger's id, and its own id is added to rateIds if not already there.
    */
   public final void registerRate(AccountAssignment assignment) {
	   if (ClientSession.getInstance().getCompanyMessage().getTerritoryId() == 99) {
		   if (GstTypes.isRateEntry(assignment)) {
				assignment.setLedgerId(cgstLedger.getId());
				if (rateIds!= null && !rateIds.contains(assignment.getId()))
					rateIds.add(assignment.getId());
		   }
	   }
   }
   
   /**
    * Both conditions must hold: the id was recorded by registerRate and it is 9 or 12, so an
    * unregistered 9 gives false.
    */
   public final boolean isReducedRate(long ledgerId) {
	   if (this.rateIds.contains(ledgerId) && (ledgerId== 9 || ledgerId== 12))
		   return true;
	   return false;
   }
   
   public final boolean hasRateId(long rateId) {
	   return rateIds.contains(rateId);
   }
   
   /**
    * A null assignment gives false, and only type 8 counts as a rate entry.
    */
   public static boolean isRateEntry (AccountAssignment assignment) {
	   if (assignment!= null && assignment.getType()== 8)
		   return true;
	   else
		   return false;
   }

   /**
    * Only for a company whose territory id is 13 is a type-8 assignment rejected when its alt rate
    * is neither 0 nor 10; an alt rate of 5 there gives false, and every other case gives true.
    */
   public static boolean isValidRateEntry (AccountAssignment assignment) {
   	if (ClientSession.getInstance().getCompanyMessage().getTerritoryId() == 13) {
   		if (assignment.getType()== 8) {
   			if (assignment.getAltRate().doubleValue()!= 0d && assignment.getAltRate().doubleValue()!= 10d) {
   				return false;
   			}
   		}
   	}
   	return true;
}
   
   public final Account getCgstLedger() {
	   return cgstLedger;
   }
   public final Account getCessLedger() {
	   return cessLedger;
   }
   
   /**
    * A null amount is treated as 0; otherwise 25.5 becomes 12.75 as a double before the settings
    * object formats it back into a BigDecimal.
    */
   public static BigDecimal halveAmount (BigDecimal amount) {
	   return ClientSession.getInstance().getSettingsObject().formatAmountDouble(Double.valueOf(amount == null ? 0.0 : amount.doubleValue() / 2));
   }
   
   /**
    * This is true only for a positive territory id that differs from the company's, so with a
    * company territory of 99 an id of 5 gives true, while 0 or 99 gives false.
    */
   public final boolean isOtherTerritory (long territoryId) {
	   if (territoryId <= 0 || territoryId == otherTerritoryId)
		   return false;
	   return true;
   }
   /**
    * A state id of zero or below means the state is unknown and is not counted as inter-state, so
    * with a company state of 9 an id of 0 or 9 gives false and 14 gives true.
    */
   public final boolean isInterStateId(long stateId) {
	   if (stateId <= 0 || stateId== companyStateId)
		   return false;
	   return true;
   }
   /**
    * Party and detail ids of 0 are passed, so no contact region is used, and for a ledger of
    * registration type 6 the state id becomes 0.
    */
   public final TaxPlace computeTaxDetails(long ledgerId, boolean fetchLedgerOnFail) {
	   return computeTaxDetailsFor(ledgerId, false, 0, 0);
   }
   /**
    * The state comes from computeGstAmount and the inter-state flag is worked out here; the
    * returned TaxPlace has type 1 when the ledger is known, or the party is handled as a contact,
    * and type 0 otherwise.
    */
   public final TaxPlace computeTaxDetailsFor(long ledgerId, boolean fetchLedgerOnFail, long partyId, long detailId) {
	   TaxPlace tp = new TaxPlace();
	   ComponentUtils.load();         
	   boolean contact = ComponentUtils.isContactLedger(ledgerId);
	   ContactMessage person= AppContext.getInstance().getContacts().findById(partyId);
	   // This first TaxPlace is kept only for its state id, which is copied onto the new place
	   // below.
	   tp = computeGstAmount(ledgerId, partyId, detailId);
	   long regionId= 0L;
	   
	   // The contact's region id is used only when the contact has a non-empty GSTIN-type info
	   // entry, and stays 0 otherwise, which isInterStateId treats as not inter-state.
	   if (hasGstDetails(person)) {
		   RegionItem region= (person.getRegionRef()!= null ? ClientSession.getInstance().findRegionByRef (person.getRegionRef()) : null);
		   regionId= (region!= null ? region.getId() : 0L); 
	   }
	   TaxPlace tplace = new TaxPlace();
		   tplace.setType(1L);
		   Account item= (Account) ClientSession.getInstance().getEntriesById().get(ledgerId);
		   // Contact ledgers and ledgers of registration type 6 take the party's region or the
		   // place-of-supply state; this branch is also taken for a contact ledger missing from
		   // the entry map.
		   if (contact || (item != null && item.getGstInfo().getRegistrationType()== 6)) {
			   boolean isContact = (this.isInterStateId(regionId) || this.isInterStateId(tp.getStateId()));
			   tplace.setInterState(isContact);
		   }
		   else  if (item != null) {
			   boolean isOffice = (this.isOtherTerritory(item.getTerritoryId()) || this.isInterStateId(item.getStateId()));
			   tplace.setInterState(isOffice);
		   } else {
			   // With the flag set, an unknown ledger id is reported and a placeholder account
			   // named AUTO_UPDATE_LEDGER is added to the session under that id, so later lookups
			   // by this id find an entry.
			   if (fetchLedgerOnFail) {
				   DialogUtils.showError(null, "Please specify the state of the ledger first.");
				   item= new Account ();
				   item.setName("AUTO_UPDATE_LEDGER");
				   item.setId(ledgerId);
				   item.setModuleName("FIN");
				   ClientSession.getInstance().addAccount(item);
			   }
			   tplace.setInterState(false);
			   tplace.setType(0L);
		   }
	   // The new place carries the state id set by computeGstAmount (the place of supply).
	   tplace.setStateId(tp.getStateId());
	   tp = tplace;
	   return tp;
   }
   

	/**
	 * A missing ledger gives type 1 with no state id or state name set; otherwise the state id is
	 * chosen below and its state code is stored as the state name.
	 */
	public final TaxPlace computeGstAmount(long ledgerId, long personId, long detailId) {
		TaxPlace tp = new TaxPlace();
		tp.setType(1L);
		Account ledger = (Account) ClientSession.getInstance().getEntriesById().get(ledgerId);
		if (ledger == null)
			return tp;

		// For registration type 6 the caller's detail id is used directly as the state id.
		if (ledger.getGstInfo().getRegistrationType() == 6)
			tp.setStateId(detailId);
		else {
			tp.setStateId(ledger.getStateId());

			ContactMessage person = AppContext.getInstance().getContacts().findById(personId);

			ComponentUtils.load();
			boolean contact = ComponentUtils.isContactLedger(ledgerId);
			// A contact ledger whose contact has GST details and a region reference takes that
			// region's id as the state, and 0 when the reference does not resolve, in place of the
			// ledger's own state.
			if (contact && (person != null && person.getRegionRef() != null && hasGstDetails(person))) {
				RegionItem region = ClientSession.getInstance().findRegionByRef(person.getRegionRef());
				tp.setStateId((region == null ? 0L : region.getId()));
			}
		}
		tp.setStateName(getStateCode(tp.getStateId()));
		return tp;
	}
   
   /**
    * Any entry of type 10, 9 or 5 with a non-empty value counts as GST details; a null contact or
    * info list gives false.
    */
   private static boolean hasGstDetails(ContactMessage person) {
	   if (person== null || person.getInfoList()== null)
		   return false;
	   Vector<ContactInfo> infoList= person.getInfoList();
          ListIterator li= infoList.listIterator();
          while (li.hasNext()) {
                   ContactInfo info= ((ContactInfo)li.next());
                   if (info.getType()== 10 || info.getType()== 9 || info.getType()== 5) {
                	   if (info.getValue()!= null && !info.getValue().isEmpty())
                		   return true;
                   }
          }
          return false;
   }

   
	/**
	 * Any one of GSTIN, UIN or PAN being non-null is enough, so a ledger holding only a PAN, or an
	 * empty GSTIN string, gives true.
	 */
	public static boolean hasPartyGstin(Account ledger) {
		if (ledger != null && ledger.getGstInfo() != null && (ledger.getGstInfo().getGstin() != null || ledger.getGstInfo().getUin() != null || ledger.getGstInfo().getPan() != null))
			return true;
		return false;
	}
   
   /**
    * This gives true when getGstin finds a non-empty type-10 value for the contact.
    */
   public final boolean hasGstin(ContactMessage person) {
	   String code= GstTypes.getGstin (person);
	   if (code!= null)
		   return true;
	   else
		   return false;
   }
   
   /**
    * The value of the first type-10 entry that is non-empty is returned; null is returned when
    * there is none or when the contact or its list is null.
    */
   public static String getGstin (ContactMessage person) {
	   if (person== null || person.getInfoList()== null)
		   return null;
	   
	   Vector<ContactInfo> info= person.getInfoList();
          ListIterator li= info.listIterator();
          while (li.hasNext()) {
                   ContactInfo node= ((ContactInfo)li.next());
                   if (node.getType()== 10) {
                	   if (node.getValue()!= null && !node.getValue().isEmpty())
                		   return node.getValue();
                   }
          }
          return null;
   }
   
   /**
    * An unknown ledger, or one without GST info or GSTIN, gives an empty string rather than null.
    */
   public static String getLedgerGstin(long ledgerId) {
	   Account ledger= (Account) ClientSession.getInstance().getEntriesById().get(ledgerId);	   
	   if (ledger!= null && ledger.getGstInfo()!= null && ledger.getGstInfo().getGstin() != null)
			   return ledger.getGstInfo().getGstin();
		return "";
   }
   
   public final String getPartyGstin (VoucherEntry entry) {
	   return getPartyGstinFor(entry.getLedgerId(), entry.getPartyId());
   }
   
   /**
    * Contact ledgers take the GSTIN from the contact found by party id, and other ledgers from
    * their own GST info; both paths return "" instead of null.
    */
   public final String getPartyGstinFor (long ledgerId, long partyId) {
		ComponentUtils.load();
		boolean contact= ComponentUtils.isContactLedger(ledgerId);
		
		if (contact) {
			ContactMessage person= AppContext.getInstance().getContacts().findById(partyId);
             String code= GstTypes.getGstin(person);
            if (code == null)
            	code= "";
            return code;
		}
		else {
			return GstTypes.getLedgerGstin(ledgerId);
		}
	   
   }
   
   /**
    * Contact ledgers use the contact's name, and others the ledger's name; an unknown contact or a
    * ledger id of 0 or below leaves the empty name.
    */
   public static String getVoucherPartyName(VoucherEntry entry) {
	   String partyName= "";
	   ComponentUtils.load();
		boolean contact= ComponentUtils.isContactLedger(entry.getLedgerId());
	      if (contact) {
	    	  ContactMessage person= AppContext.getInstance().getContacts().findById(entry.getPartyId());
	    	  if (person != null)
	    		partyName= person.getName();
			}
      else {
    	  // The ledger id is only checked for being positive, so a positive id missing from the
    	  // entry map makes ledger null on the next line.
    	  if (entry.getLedgerId()> 0) {
    	  Account ledger= (Account)ClientSession.getInstance().getEntriesById().get(entry.getLedgerId());
    	  partyName= ledger.getName();
    	  }
      }
      return partyName;
   }
   
   /**
    * This gives IGST when GST does not apply or the place-of-supply state is unknown (id 0 or
    * below), and also for inter-state supplies; intra-state supplies get SGST or UTGST depending
    * on the company's state.
    */
   public final Account getGstLedger(long ledgerId, boolean fetchLedgerOnFail, long partyId, long detailId) {
	  if (!isGstApplicable())
		  return igstLedger;
	  TaxPlace tp = computeTaxDetailsFor(ledgerId, fetchLedgerOnFail, partyId, detailId);
	  if (tp.getStateId() <= 0)
		  return igstLedger;
	  if (!tp.isInterState()) {
		boolean is= false;
		long id = companyStateId;
		// When the company's own state id is one of these six values, intra-state tax goes to the
		// UTGST ledger rather than the SGST ledger.
		if (id== 9 ||
				id== 14 ||
				id== 16 ||
				id== 17 ||
				id== 26 ||
				id== 36)
			is= true;
		
		if (!is)   
			return sgstLedger;
		else  
			return utgstLedger;
	  }
	  return igstLedger;
   }

   /**
    * This returns the first type-8 assignment in the session's detail list whose rate compares
    * equal to the given rate, or null if there is none.
    */
   public static AccountAssignment findRateByValue(BigDecimal rate) {
		Vector details= ClientSession.getInstance().getDetailList();
		for (int i= 0; i< details.size(); i++) {
			AccountAssignment ass= (AccountAssignment)details.elementAt(i);
			if (ass.getType()== 8) {
				if (DateFormatter.compareAmounts(ass.getRate(), rate)== 0)
					return ass;
			}
		}
		return null;
	}
  /**
   * The names of type-8 assignments are listed in the order of the session's detail list.
   */
  public static ArrayList getRateNames() {
	    Vector entries= ClientSession.getInstance().getDetailList();
	    ArrayList names= new ArrayList();
		for (int i= 0; i< entries.size(); i++) {
			AccountAssignment as= (AccountAssignment)entries.elementAt(i);
			if (as.getType()== 8)
				names.add(as.getName());
		}
		return names;
   }

	public final Vector<ReturnTrack> getReturnTracks() {
		return returnTracks;
	}
	
	public final void setReturnTracks(Vector<ReturnTrack> returnTracks) {
		this.returnTracks= returnTracks;
	}

	/**
	 * A non-positive id skips the lookup and gives false.
	 */
	public static boolean isDuplicateHsn(long hsnId) {
		HsnCode mm= hsnId > 0 ? AppContext.getInstance().getHsn(hsnId) : null;
		if (mm!= null)
			return mm.isDuplicateRequest();
		return false;
	}
	   

	/**
	 * A non-positive or unknown id gives a message naming the id, so 0 gives "Invalid hsn_id: 0".
	 */
	public static String getHsnDescription(long hsnId) {
		HsnCode mm= hsnId > 0 ? AppContext.getInstance().getHsn(hsnId) : null;
		if (mm!= null)
			return mm.getDescription();
		return "Invalid hsn_id: "+ hsnId;
	}
	
	/**
	 * This collects every session ledger with registration type 8, in the session's entry order.
	 */
	public static Vector getDealerLedgers() {
		Vector entries = ClientSession.getInstance().getEntryList();
		Vector list= new Vector();
		for (int i=0;i<entries.size();i++) {
			Account ledger= (Account)entries.elementAt(i);
			if (ledger.getGstInfo().getRegistrationType()== 8) {
				list.add(ledger);
			}
		}
		return list;
	}
	

	   /**
	    * For type J vouchers the formatted flag id is joined to the fixed code 21; other vouchers
	    * use the item's formatted name and its code, and an unknown item gives "".
	    */
	   public static String getItemKey(VoucherEntry entry) {
		   ItemMaster ii= null;
		   if (entry.getVoucherType()!= null && entry.getVoucherType().equalsIgnoreCase ("J"))
			   return AddressFormatter.getInstance().formatAddress(entry.getFlag_id(), null)+ "#"+ "21";
		   else {
			   ii= ((ItemMaster)ClientSession.getInstance().getVoucherItemsById().get(entry.getItemId()));
			   if (ii != null)
				   return AddressFormatter.getInstance().formatAddress(ii.getItemName(), null)+ "#"+ ii.getCode();
		   }
		   return "";
	   }
	   

	   /**
	    * Type J vouchers format the flag id, and all others pass the item id to
	    * formatLedgerAddress.
	    */
	   public static String getItemCode(VoucherEntry entry) {
		   if (entry.getVoucherType()!= null && entry.getVoucherType().equalsIgnoreCase ("J"))
			   return AddressFormatter.getInstance().formatAddress(entry.getFlag_id(), null);
		   else {
				   return AddressFormatter.getInstance().formatLedgerAddress (entry.getItemId(), null);
		   }
	   }

	   /**
	    * The sign of the input is discarded before the flag is applied, so -5 with negative false
	    * gives 5, and 5 with negative true gives -5.
	    */
	   public static BigDecimal getSignedAmount(BigDecimal amount, boolean negative) {
		   BigDecimal value= AdcNumberFormatter.getDefault().setAmount(amount).abs();
		   if (negative)
			   return value.negate();
		   return value;
	   }

	   // Sale, sale-side and return voucher types are reported with a negative sign
	   public static BigDecimal getSignedAmountByType(BigDecimal amount, String voucherType) {
		   // The absolute value is taken first, so -100 with type "P" gives 100 and 100 with type
		   // "S" gives -100; a null type keeps the value positive.
		   BigDecimal value= AdcNumberFormatter.getDefault().setAmount(amount).abs();
		   if (voucherType != null && (voucherType.equals("S") || voucherType.equals("SS") || voucherType.equals("PR") || voucherType.equals("RT") || voucherType.equals("SSR")))
			   return value.negate();
		   return value;
	   }

	   /**
	    * The reason id is cast to int for the label lookup; the addition label is shortened, and a
	    * null or empty label becomes "Others".
	    */
	   public static String getReasonName(long reasonId) {
		   String reason= OptionLists.getInstance().invoiceReasonLabel((int) reasonId);
		   if (reason != null && !reason.isEmpty()) {
			   if (reason.equalsIgnoreCase("Correction In Invoice (addition)"))
				   return "Correction In Invoice";
			   return reason;
		   }
		   return "Others";
	   }

	   /**
	    * The checks run in order and the first match wins; a null or empty type, or any type not
	    * matched below, gives "Purchase".
	    */
	   public static String getTransactionTypeName(String type, long code) {
		   if (type != null && !type.isEmpty()) {
			   // Because && binds tighter than ||, "S" gives "Sale" with any code and "SS" only
			   // with code 0; in the same way, below, "SI" needs a positive code and "SS" with a
			   // positive code gives "Purchase Return".
			   if (type.equals("S") || type.equals("SS") && code == 0)
				   return "Sale";
			   if (type.equals("SR") || type.equals("SI") && code > 0)
				   return "Sale Return";
			   if (type.equals("PR") || type.equals("SS") && code > 0)
				   return "Purchase Return";
			   if (type.equals("P"))
				   return "Purchase";
			   // For "SIR" and "SSR" only code 8 picks the first label, and any other code picks
			   // the second.
			   if (type.trim().equals("SIR")) {
				   if (code == 8)
					   return "Pur Credit Note";
				   return "SR Credit Note";
			   }
			   if (type.trim().equals("SSR")) {
				   if (code == 8)
					   return "Sale Debit Note";
				   return "PR Debit Note";
			   }
			   if (type.trim().equals("RT"))
				   return "Reverse Tax";
		   }
		   return "Purchase";
	   }

	   /**
	    * Non-journal entries with a zero or positive amount are labelled by series id and voucher
	    * number, and the rest use the raw voucher number; both paths add the flag message.
	    */
	   public static String getDocumentNo(VoucherEntry entry) {
		   String docNo;
		   if (!StringTools.isEqual(entry.getVoucherType(), "J") && DateFormatter.compareAmounts(entry.getAmount(), BigDecimal.ZERO) >= 0) {
			   ClientSession.getInstance().getSettingsObject();
			   // The voucher number must be numeric here, because Long.valueOf throws on other
			   // text.
			   String seriesNo= DateFormatter.idLabel(entry.getSeriesId(), Long.valueOf(entry.getVoucherNo()).longValue());
			   docNo= DateFormatter.appendFlagMessage(seriesNo, entry.getFlagMessage(), false);
		   }
		   else {
			   ClientSession.getInstance().getSettingsObject();
			   docNo= DateFormatter.appendFlagMessage(entry.getVoucherNo(), entry.getFlagMessage(), false);
		   }
		   if (docNo == null)
			   return "";
		   // Brackets and slashes are rewritten for the return format, so "S/12[R]" becomes
		   // "S-12-R"; a null result becomes "".
		   return docNo.replace("[", "-").replace("]", "").replace("/", "-");
	   }

	   /**
	    * Journal entries return the reference text unchanged; for the rest the reference must be
	    * numeric, because Long.valueOf throws on other text.
	    */
	   public static String getReferenceNo(VoucherEntry entry) {
		   if (StringTools.isEqual(entry.getVoucherType(), "J"))
			   return entry.getRefNo();
		   return DateFormatter.idLabel(entry.getSeriesId(), Long.valueOf(entry.getRefNo()).longValue());
	   }

	   /**
	    * This maps a unit to a unit code through its uqc id; the code stays "OTH" for an id of 0
	    * or below, for the listed unit ids, or for a unit missing from the session.
	    */
	   public static String getUnitCode(long unitId, boolean withName) {
		   String code= "OTH";
		   ItemUnit unit= (ItemUnit) ClientSession.getInstance().getGroupsById().get(unitId);
		   // These unit ids skip the mapping even when the unit exists, so unit id 21 with a name
		   // asked for gives "OTH-" plus its unit name in upper case.
		   if (unitId > 0 && unitId != 21 && unitId != 25 && unitId != 28 && unitId != 19 && unitId != 18 && unitId != 33 && unitId != 34
				   && unitId != 30 && unitId != 11 && unitId != 26 && unit != null) {
			   // Some uqc ids return a fixed code and name when withName is set; the rest, such as
			   // 8, reach the end and give the code plus the unit's own name, for example "THD-"
			   // and the name in upper case.
			   if (unit.getUqcId() == 1) {
				   if (withName)
					   return "KGS-KILOGRAMS";
				   code= "KGS";
			   } else if (unit.getUqcId() == 2) {
				   if (withName)
					   return "PCS-PIECES";
				   code= "PCS";
			   } else if (unit.getUqcId() == 3) {
				   if (withName)
					   return "CMS-CENTIMETERS";
				   code= "CMS";
			   } else if (unit.getUqcId() == 4) {
				   if (withName)
					   return "CCM-CUBIC CENTIMETERS";
				   code= "CCM";
			   } else if (unit.getUqcId() == 5) {
				   if (withName)
					   return "GMS-GRAMMES";
				   code= "GMS";
			   } else if (unit.getUqcId() == 6 || unit.getUqcId() == 7) {
				   code= "KLR";
			   } else if (unit.getUqcId() == 8) {
				   code= "THD";
			   } else if (unit.getUqcId() == 9) {
				   if (withName)
					   return "MTR-METERS";
				   code= "MTR";
			   } else if (unit.getUqcId() == 10) {
				   if (withName)
					   return "SQM-SQUARE METERS";
				   code= "SQM";
			   } else if (unit.getUqcId() == 12) {
				   if (withName)
					   return "MTS-METERIC TON";
				   code= "MTS";
			   } else if (unit.getUqcId() == 13) {
				   code= "PRS";
			   } else if (unit.getUqcId() == 16) {
				   if (withName)
					   return "NOS-NUMBERS";
				   code= "NOS";
			   } else if (unit.getUqcId() == 22) {
				   if (withName)
					   return "DOZ-DOZENS";
				   code= "DOZ";
			   } else if (unit.getUqcId() == 23) {
				   code= "GRS";
			   } else if (unit.getUqcId() == 27) {
				   code= "SQF";
			   } else if (unit.getUqcId() == 29) {
				   if (withName)
					   return "SET-SETS";
				   code= "SET";
			   } else if (unit.getUqcId() == 35 || unit.getUqcId() == 32) {
				   code= "MLT";
			   } else if (unit.getUqcId() == 120) {
				   if (withName)
					   return "PAC-PACKS";
				   code= "PAC";
			   } else {
				   // Unmapped uqc ids fall back to the unit's own code.
				   code= unit.getCode();
			   }
		   }
		   if (withName)
			   return (unit == null ? code : code+ "-"+ unit.getUnitName()).toUpperCase();
		   return code.toUpperCase();
	   }

		/**
		 * The entry's ledger must exist in the session map, since its territory and GST info are
		 * read without a null check.
		 */
		public final String getSupplyType(VoucherEntry entry) {
			Account ledger= (Account) ClientSession.getInstance().getEntriesById().get(entry.getLedgerId());
			// A ledger in another territory gives "cdnr" for a negative amount and "exp"
			// otherwise, before any GSTIN checks run.
			boolean isOtherTer= isOtherTerritory(ledger.getTerritoryId());
			if (isOtherTer) {
				if (DateFormatter.compareAmounts(entry.getAmount(), BigDecimal.ZERO ) < 0)
					return "cdnr";
				else
					return "exp";
			}
			else {
				// Ledgers of registration type 3 are given "NA".
				if (ledger.getGstInfo().getRegistrationType()== 3)
					return "NA";
				else {
					ContactMessage person= AppContext.getInstance().getContacts().findById(entry.getPartyId());
					// A party without a GSTIN on either the ledger or the contact is unregistered:
					// negative amounts give "cdnur", inter-state amounts above 250000 give "b2cl",
					// and all other cases give "b2cs".
					if (ledger.getGstInfo().getGstin() == null && !GstTypes.getInstance().hasGstin (person)) {
						if (DateFormatter.compareAmounts(entry.getAmount(), BigDecimal.ZERO) < 0)
							return "cdnur";
						TaxPlace tp= GstTypes.getInstance().computeTaxDetailsFor(ledger.getId(), false, entry.getPartyId(), entry.getDetailId());
						if (tp.isInterState()) {
							// Only a comparison result of 1 passes, so 300000 inter-state gives
							// "b2cl" while exactly 250000 gives "b2cs".
							if (DateFormatter.compareAmounts(entry.getAmount(), new BigDecimal (250000)) == 1)
								return "b2cl";
						}
						return "b2cs";
					}
					else {
						// For a registered party with a positive ho id, the entry's note type is
						// set as a side effect, "C" for a negative amount and "D" otherwise, and
						// "cdnr" is returned; without one the result is "b2b".
						if (entry.getHo_id()> 0) {
							if (DateFormatter.compareAmounts(entry.getAmount(), BigDecimal.ZERO) < 0)
								entry.setNoteType("C");
							else
								entry.setNoteType("D");
							return "cdnr";
						}
					}
				}
				return "b2b";
			}
		}
	   
	   
	   /**
	    * A null value becomes 0.00; otherwise HALF_UP gives 2.345 as 2.35 and 2.344 as 2.34.
	    */
	   public static BigDecimal roundToTwoDecimals(BigDecimal value) {
		    if (value== null)
		    	value= BigDecimal.ZERO;
		   return (value).setScale(2, RoundingMode.HALF_UP);
		}
	   /**
	    * Type A gives the full formatted amount only when incomed is true, types B and C give half
	    * only when it is false, and type D gives the amount unformatted; every other case gives
	    * zero.
	    */
	   public static BigDecimal getTaxPortion(BigDecimal amount, int type, boolean incomed) {
		   if (type== TaxKind.TYPE_A && incomed) 
			   return AdcNumberFormatter.getDefault().setAmount(amount);;
		   // The half is rounded HALF_UP to two places, so a formatted 10.05 gives 5.03.
		   if ((type== TaxKind.TYPE_B || type== TaxKind.TYPE_C) && !incomed )
			   return AdcNumberFormatter.getDefault().setAmount(amount).divide(new BigDecimal(2), 2, RoundingMode.HALF_UP);
		   if (type== TaxKind.TYPE_D)
			   return amount;
		   return BigDecimal.ZERO;
	   }
	   /**
	    * This uses the voucher's entry code to find the rate, not its detail id.
	    */
	   public final BigDecimal getTaxAmount(VoucherEntry entry, boolean cess) {
		   return getTaxAmountFor(entry, cess, false);
	   }
	   /**
	    * The rate is returned as a percentage; the tally flag picks the detail id instead of the
	    * entry code as the key for the assignment, and a missing assignment gives zero.
	    */
	   public final BigDecimal getTaxAmountFor(VoucherEntry voucher, boolean takeCess, boolean tally) {
		   ClientSession session = ClientSession.getInstance();
		   AccountAssignment ass= null;
		   if (tally)
			    ass= (AccountAssignment)session.getDetailsById().get(voucher.getDetailId());
		   else
			    ass= (AccountAssignment)session.getDetailsById().get(voucher.getEntryCode());
		   if (ass != null) {   
			    // For rates recorded by registerRate, the cess request returns a fixed 12.00 for
			    // id 9 and 18.00 for id 12.
			    if (this.isReducedRate(ass.getId())) {
			    	if (takeCess) {
			    		if (ass.getId()== 9)
			    			return session.getSettingsObject().formatAmountText("12.00");
				    	else if (ass.getId()== 12)
			    			return session.getSettingsObject().formatAmountText("18.00");
			    	}
			    	else {
			    		// Outside tally, an intra-state supply gets half the assignment's rate, so
			    		// 5 becomes 2.5; tally or inter-state supplies get the full rate.
			    		if (!tally && !GstTypes.getInstance().computeTaxDetailsFor(voucher.getLedgerId(), false, voucher.getPartyId(), voucher.getDetailId()).isInterState()) {
			    			BigDecimal amount = (ass.getRate().divide(new BigDecimal(2)));
							return AdcNumberFormatter.getDefault().setAmount(amount);
			    		}
						else {
							BigDecimal amount = (ass.getRate());
							return AdcNumberFormatter.getDefault().setAmount(amount);
			    		}
			    	}
			    } else {
			    	// Other rates use the alt rate: the full value for tally or inter-state, and
			    	// half for intra-state, so 18 gives 9; asking for cess here gives zero.
			    	if (!takeCess) {
			    		if (tally || GstTypes.getInstance().computeTaxDetailsFor(voucher.getLedgerId(), false, voucher.getPartyId(), voucher.getDetailId()).isInterState()) {
							BigDecimal amount = (ass.getAltRate());
							return AdcNumberFormatter.getDefault().setAmount(amount);
						}			    		
						else {
			    			BigDecimal amount = (ass.getAltRate().divide(new BigDecimal(2)));
							return AdcNumberFormatter.getDefault().setAmount(amount);
			    		}
					}
					return BigDecimal.ZERO;   
			    }
		   }
			   return BigDecimal.ZERO; 
	   }
	  

	   	   
	   /**
	    * A ledger without a GSTIN is reported as "URP", and otherwise its GSTIN is returned; the
	    * ledger and its GST info must not be null.
	    */
	   public static String getCompanyTypeFor (Account ledger) {
		if (ledger.getGstInfo().getGstin() == null)
			return "URP";
		else
			return ledger.getGstInfo().getGstin();
	   }
	  
	   
	   /**
	    * An unknown state id gives an empty string.
	    */
	   public static String getStateCode(long stateId) {
		   RegionItem region= ClientSession.getInstance().findRegionById(stateId);
		   if (region != null) {
			   return region.getStateCode();
		   }
		   return "";
	   }   
	   
	   /**
	    * This builds "code-name" labels, with some codes using fixed names below; an unknown
	    * region gives "" and a region without a code gives just its name.
	    */
	   public static String getStateLabel(long stateId) {
		   RegionItem region= ClientSession.getInstance().findRegionById(stateId);
		   if (region != null) {
			   String code= region.getStateCode();
			   if (code != null) {
				   // A single-character code is padded, so "7" becomes "07" and then matches the
				   // "07-Delhi" case.
				   if (code.length() <= 1)
					   code= "0"+ code;
				   switch (code) {
				   case "07":
					   return "07-Delhi";
					   
				   case "21":
					   return "21-Odisha";
   
				   case "34":
					   return "34-Puducherry";

				   case "26":
					   return "26-Dadra & Nagar Haveli & Daman & Diu";

				   case "37":
					   return "37-Andhra Pradesh";
				   }
				   return code+ "-"+ region.getStateName();
			   }
			   return region.getStateName();
		   }
		   return "";
	   }   

	   /**
	    * Checks run in a fixed order, and the first failure shows a dialog and returns false; the
	    * company's GSTIN, state, city, pincode and address come first, then the party, then the
	    * transport.
	    */
	   public static boolean validateEwayDetails(long ledgerId, long customerId, TransportInfo transInfo, int distance, String companyPincode, String toPincode, boolean noCustomer, boolean isFilingGstr1) {
		   ClientSession session = ClientSession.getInstance();
		   if (session.getCompanyMessage().getGstInfo().getGstin() == null) {
			   DialogUtils.showError(null, "Company GST No. not found");
			   return false;
		   }
		   if (session.getCompanyMessage().getStateId()== 0) {
			   DialogUtils.showError(null, "Company State not Define");
			   return false;
		   }
		   if (session.getCompanyMessage().getCity()== null) {
			   DialogUtils.showError(null, "Company City not Define");
			   return false;
		   }
		   if (session.getCompanyMessage().getPincode()== null) {
			   DialogUtils.showError(null, "Company Pincode not Define");
			   return false;
		   }
		   // The pincode arguments are only filled in when null, from the company here and from
		   // the contact or ledger below, and they are only used by the distance check.
		   companyPincode = companyPincode == null? session.getCompanyMessage().getPincode(): companyPincode; 
		   if (session.getCompanyMessage().getAddress()== null) {
			   DialogUtils.showError(null, "Company Address not Define");
			   return false;
		   }
		   Account ledger= (Account)session.getEntriesById().get(ledgerId);
		   if (ledger != null) {
			   ComponentUtils.load();         
			   boolean isPerson= ComponentUtils.isContactLedger(ledgerId);
			   // A contact ledger with a positive customer id checks the contact's GST details and
			   // address; any other known ledger falls to the ledger checks.
			   if (isPerson && customerId > 0) {
				   ContactMessage person= AppContext.getInstance().getContacts().findById(customerId);
				   // The call goes through getInstance(), so it also builds the singleton on first
				   // use.
				   if (!getInstance().hasGstDetails(person)) {
					   DialogUtils.showError(null, "Person GST Details not found");
					   return false;
				   }
				   if (person.getAddressInfo().getStateId()== 0) {
					   DialogUtils.showError(null, "Person State not Defined");
					   return false;
				   }
				   if (person.getAddressInfo().getCityId()== 0) {
					   DialogUtils.showError(null, "Person City not Defined");
					   return false;
				   }
				   if (person.getAddressInfo().getAddressLine()== null) {
					   DialogUtils.showError(null, "Person Address not Defined");
					   return false;
				   }
				   if (person.getAddressInfo().getPincode()== null) {
					   DialogUtils.showError(null, "Person Pincode not Defined");
					   return false;
				   }
				   toPincode = toPincode == null? person.getAddressInfo().getPincode(): toPincode; 
				   
			   } else {
				   // The state, GSTIN, city and pincode checks run only when the ledger's address
				   // state id is 99; the address check after this block runs for every non-contact
				   // ledger.
				   if (ledger.getAddressInfo().getStateId() == 99) {
					   if (ledger.getStateId()== 0) {
						   DialogUtils.showError(null, "Party State not Defined");
						   return false;
					   }
					   if (ledger.getGstInfo().getGstin()== null || ledger.getGstInfo().getGstin().isEmpty()) {
							   if (!isFilingGstr1) {
								   DialogUtils.showError(null, "Party GST not Defined");
								   return false;
							   } else {
								   // When filing GSTR1, a missing GSTIN asks for confirmation, and
								   // any answer other than 0 stops the validation.
								   if (DialogUtils.showPrintConfirm(null, "Party GST No. not found. \n Do you want to continue as Un Registered Person.", "Cancel") != 0)
										   return false;
							   }
					   }
					   if (ledger.getCity()== null && ledger.getCityId() == 0) {
						   DialogUtils.showError(null, "Party City not Defined");
						   return false;
					   }
					   if (ledger.getAddressInfo().getPincode()== null) {
						   DialogUtils.showError(null, "Party Pincode not Defined");
						   return false;
					   }
					   toPincode = toPincode == null? ledger.getAddressInfo().getPincode(): toPincode; 
				   }
				   if (ledger.getAddress()== null) {
					   DialogUtils.showError(null, "Party Address not Defined");
					   return false;
				   }
			   }
		   } else {
			   // A ledger missing from the session fails only when noCustomer is false.
			   if (!noCustomer){
				   DialogUtils.showError(null, "Customer not found");
				   return false;
			   }	   
		   }
		   
		   // A null transporter name is looked up under "" so the map call gets a key.
		   TaxRecord transport= (TaxRecord)session.getTransporterMap().get(transInfo.getTransporterName()!= null ? transInfo.getTransporterName() : "");
		   if (transport != null) {
			   if (transport.getGstin()== null) {
				   DialogUtils.showError(null, "Transport's  GST no. not found");
				   return false;
			   }
			   // Only the first "<br>" segment of the shipped-to text is used, trimmed, as the
			   // name of a ledger that must have a city and a pincode.
			   if (transInfo.getShippedTo()!= null && !transInfo.getShippedTo().isEmpty()) {
				   String[] shippedto= transInfo.getShippedTo().split("<br>");
				   if (shippedto[0]== null) {
					   DialogUtils.showError(null, "Shipped to Information altered.");
					   return false;
				   }
				   Account shipToLedger= (Account)session.getBanksByName().get(shippedto[0].trim());
				   if (shipToLedger== null){ 
					   DialogUtils.showError(null, "Shipped to Ledger Information not found.");
					   return false;
				   }
				   if (shipToLedger.getCity()== null) {
					   DialogUtils.showInfo(null, "Shipping Details Exists but city not defined. for "+ shipToLedger.getName());
					   return false;
				   }
				   if (shipToLedger.getPincode()== null) {
					   DialogUtils.showInfo(null, "Shipping Details Exists but Pincode not defined. for "+ shipToLedger.getName());
					   return false;
				   }
				   try {
					   // The vehicle number must match the pattern, which takes between 4 and 20
					   // characters; an exception from matching is shown and also fails.
					   if (!PatternUtils.matches(transInfo.getVehicleNo(), "^([A-Z|a-z|0-9]{4,20})$")) {
						   DialogUtils.showError(null, "Invalid vehicle number. ");
						   return false;
					   }
				   } catch (Exception ex) {
					   DialogUtils.showError(null, ex.getMessage());
					   return false;
				   } 
				   // Distance is checked only when positive: above 4000 always fails, and above
				   // 100 fails when both pincodes are the same, so 150 with equal pincodes is
				   // rejected.
				   if (distance > 0) {
					   if (distance > 4000) {
						   DialogUtils.showError(null, "Distance Cannot be > 4000 Kms.");
						   return false;
					   }
					   if (StringTools.isSamePincode(companyPincode, toPincode, false)) {
						   if (distance > 100) {
							   DialogUtils.showError(null, "For same Pincode distance cannot be > 100 Kms.");
							   return false;
						   }
					   }
				   }   
			   }
		   } else {
			   // Without a known transporter, only a missing name and vehicle number together ask
			   // for confirmation, and answering No stops the validation.
			   if (transInfo.getTransporterName() == null && transInfo.getVehicleNo() == null) {
				   if (DialogUtils.showConfirm(null, ""+" Transport not found \n Do You Want to continue ", "Confirm")== JOptionPane.NO_OPTION)
					   return false;
			   }
		   }
		   return true;
	   }
	   /**
	    * The company state's code is parsed as a number; codes below 22 or equal to 38 give 2, so
	    * the reminder shows a 3B day of 24 instead of 22.
	    */
	   public final int getFilingFrequency() {
		   int stateCode = ClientSession.getInstance().getSettingsObject().parseInt(getStateCode(companyStateId));
		   if (stateCode < 22 || stateCode == 38) {
				   return 2;
		   }
		   return 0;
	   }
	   
	   /**
	    * This returns the first stored track whose normalized return type and period equal the
	    * arguments as passed, or null when nothing matches.
	    */
	   private static FilingTrack findFilingTrack(String month, String type) {
			Vector<FilingTrack> vec = LocalStore.getInstance().getVectorByKey("GET_GSTN_FILE_TRACK_SBOOK");
			Vector[] arr = new Vector[] { vec };
			// The vector is wrapped in an array so the emptiness check can be applied to it.
			if (EmptyChecks.isNotEmpty(arr)) {
				return (FilingTrack) vec.stream()
				        .filter(e -> {
							if (StringTools.normalize(e.getReturnType()).equals(type) && StringTools.normalize(e.getPeriod()).equals(month))
								return true;
							else
								return false;
						})
				        .findFirst()
				        .orElse(null);
			}
			return null;
		}
	   
	   /**
	    * This shows one information dialog with the due days or filed status of GSTR1, GSTR 3B
	    * and, late in the year, GSTR9 for the current month.
	    */
	   public final void showFilingReminder() {
		    
		    if(ClientSession.getInstance().getCompanyMessage().isReminderEnabled()) {
				CacheEntry entry = AppContext.getInstance().getCacheEntry();
				// The filing is treated as quarterly when the cache entry has 2 rows, and as
				// monthly otherwise.
				boolean isQuaterly= entry.getRows()== 2;		
				int currentYear = 1900+ ClientSession.getInstance().getCurrentDate().getYear();
				int currentMonthIndex= ClientSession.getInstance().getCurrentDate().getMonth();
				// The reminder appears only from the ninth day of the month onwards.
				if (ClientSession.getInstance().getCurrentDate().getDate() > 8) {
					// The period key is the two-digit month number followed by the year, so month
					// index 2 gives "03" and then the year, and index 9 gives "10" and then the
					// year.
					String month= ((currentMonthIndex < 9) ? "0" : "")+(currentMonthIndex+ 1)+ (currentYear);
					
					FilingTrack gstr1Status= findFilingTrack(month, OptionLists.getInstance().findGstByCodes(1, 1).getCode());
					FilingTrack gstr3bStatus= findFilingTrack(month, OptionLists.getInstance().findGstByCodes(1, 3).getCode());
					FilingTrack gstr9Status= findFilingTrack(month, OptionLists.getInstance().findGstByCodes(1, 9).getCode());
					final String UPCOMING_DATE = "Your upcoming Returns filling Date ";
					String dSummary= UPCOMING_DATE;
					// Quarterly filers see due days only in month indices 0, 3, 6 and 9, with
					// GSTR1 on 13 and 3B on 22 plus getFilingFrequency(); monthly filers see 11
					// and 20.
					if (isQuaterly) {
						if (currentMonthIndex== 0 || currentMonthIndex== 3 || currentMonthIndex== 6 || currentMonthIndex== 9)
							dSummary+= 
							"\nGSTR1 ---> "+ ((gstr1Status== null) ? "13" : (gstr1Status.getStatus()+ " Filled on ("+ gstr1Status.getFiledDate().toString()+ ")"))+
							"\nGSTR 3B --> "+ ((gstr3bStatus== null) ? (22+ this.getFilingFrequency()) : (gstr3bStatus.getStatus()+ " Filled on ("+ gstr3bStatus.getFiledDate()+ ")"));
					}else
						dSummary+= 
								"\nGSTR1 ---> "+ ((gstr1Status== null) ? "11" : (gstr1Status.getStatus()+ " Filled on ("+ gstr1Status.getFiledDate().toString()+ ")"))+
								"\nGSTR 3B --> "+ ((gstr3bStatus== null) ? "20" : (gstr3bStatus.getStatus()+ " Filled on ("+ gstr3bStatus.getFiledDate()+ ")"));
					// From month index 9 onwards the GSTR9 line is added and the pending check
					// below also covers GSTR9.
					if (currentMonthIndex > 8)
						dSummary+= "\nGSTR9 --> "+ ((gstr9Status== null) ? "31 Dec,"+ (currentYear) : (gstr9Status.getStatus()+ " Filled on ("+ gstr9Status.getFiledDate()+ ")"));
					if (currentMonthIndex > 8)
						dSummary+= ((gstr1Status== null || gstr3bStatus== null || gstr9Status== null) ? "\nfor the period "+ month+ " is pending. \nPlease File Immediately to avoid Late Fees." : "\nAll seems OK.");
					else
						if (!(isQuaterly && !(currentMonthIndex== 0 || currentMonthIndex== 3 || currentMonthIndex== 6 || currentMonthIndex== 9)))
							dSummary+= ((gstr1Status== null || gstr3bStatus== null) ? "\nfor the period "+ month+ " is pending. \nPlease File Immediately to avoid Late Fees." : "\nAll seems OK.");
						else
							dSummary+= "\nAll seems OK.";
						
					DialogUtils.showInfo(null, dSummary);
				}
		    }
	   }
}
