/*
 * Checks ledger accounts, personal and employee contacts, item masters, sale and purchase bills,
 * orders and vouchers before they are saved or sent. Each check runs in a fixed order, shows an
 * error dialog and returns false at the first failure, and true only when every check passes.
 * Lookups by id, company settings and the financial year come from the ClientSession singleton,
 * and some checks only run when TokenFactory.isAllowed passes for a numbered feature. Validators
 * also change their argument as they go, filling defaults, tax types, tax ledger ids and cess
 * values, so a failed call can leave a partly changed object. validateSale calls validateSaleRow
 * once per line, while validatePurchase runs similar row checks itself.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.AccountAssignment;
import com.as.common.AccountRow;
import com.as.common.AdjustmentRecord;
import com.as.common.ChargeDetail;
import com.as.common.FieldValidator;
import com.as.common.InvoiceItem;
import com.as.common.ItemTransaction;
import com.as.common.LineItem;
import com.as.common.OrderItem;
import com.as.common.TaxPlace;
import com.as.common.messages.Account;
import com.as.common.messages.Bill2;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.DesignationMessage;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemGroup2;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.Shelf;
import com.as.common.messages.Voucher;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.DateUtils;
import com.as.common.utils.FileCrypto;
import com.as.common.utils.NumberUtils;
import com.as.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Has only static members; gstEnabled is computed once when the class loads, so a GST number set
 * on the company later in the session is not seen until restart.
 */
public final class DataValidator {

	/**
	 * Callbacks keyed by action id that UI code registers here; validateLedger looks up
	 * "CreateLedgerUi#openLimitDetails" and runs it directly, so that key must be registered
	 * before a ledger reaches the credit limit check.
	 */
	private final static HashMap<String, Runnable> actions = new HashMap<>();

	// true when the company has a GST number configured
	private final static boolean gstEnabled = !StringUtils.nullToEmpty(ClientSession.getInstance().getCompanyMessage().getTaxDetails().getGstNo()).isEmpty();

	/**
	 * Returns the runnable previously stored under the same id, or null; registering an id again
	 * replaces the old callback.
	 */
	public static Runnable registerAction(String actionId, Runnable action) {
		return actions.put(actionId, action);
	}

	/**
	 * Returns the removed runnable, or null when nothing was registered under that id.
	 */
	public static Runnable unregisterAction(String actionId) {
		return actions.remove(actionId);
	}

	/**
	 * Gives a new empty Hashtable for null and otherwise returns the same instance, not a copy.
	 */
	public static Hashtable orEmpty(Hashtable m) {
		return (m == null) ? new Hashtable() : m;
	}

	/**
	 * Reads the comma-separated field list of the named lookup and turns each trimmed name into an
	 * Integer through the settings object's toInt; returns an empty Vector when the lookup or its
	 * field list is missing, which callers treat as "no mandatory fields".
	 */
	public static Vector getEnabledFieldIds(String objectName) {
		DesignationMessage obj;
		Vector enabledFieldIds = new Vector();
		if (((obj = ClientSession.getInstance().findLookup(objectName)) != null) && (obj.getFields() != null)) {
			// A positive limit keeps trailing empty entries, so "a,,b," gives four names: "a", "",
			// "b", "". An empty field string uses limit 0 and still yields one empty name.
			String[] fieldNames = obj.getFields().split(",", obj.getFields().length());
			for (String fieldName : fieldNames) {
				Integer fieldId = ClientSession.getInstance().getSettingsObject().toInt(fieldName.trim());
				// Callers test membership with contains(int), which autoboxes to Integer, so the
				// ids must be stored as Integer for matches to succeed.
				enabledFieldIds.add(fieldId);
			}
		}
		return enabledFieldIds;
	}
	
	/**
	 * For each lab test category entry, sends a create-item-group message when no item group of
	 * that name exists; the match is by name only.
	 */
	public static void createMissingItems() {
		for (CacheEntry o : OptionLists.getInstance().labTestCategories()) {
			if (ItemFilter.getInstance().findItemGroup(o.getName()) == null) {
				ClientSession.getInstance().sendMessage(ItemFilter.getInstance().createItemGroup(o.getName(), o.getGroupName(), o.getCode()));
			}
		}
	}
        
	/**
	 * For each ledger account category entry, creates a ledger through DashboardWindow when no
	 * account of that name exists, passing the entry's group name, its code, its id as parent id
	 * and its consolidate flag.
	 */
	public static void createMissingLedgers() {
		for (CacheEntry o : OptionLists.getInstance().ledgerAccountCategories()) {
			String ledgerName = o.getName();
			String groupName = o.getGroupName();
			long parentID = o.getId();
			String ledGstName = o.getCode();
			boolean consolidate = o.isConsolidate();
			if (ItemFilter.getInstance().getAccountByName(ledgerName) == null) {
				DashboardWindow.getInstance().createLedger(ledgerName, groupName, ledGstName, parentID, consolidate);
			}
		}
	}

	/**
	 * When feature 25 is allowed, sends one ADD_ITEM_ATTRIB message in module FIN for each of the
	 * six fixed titles not already in invoiceNumberingNames; returns true in every case.
	 */
	public static boolean addDefaultItemAttributes(boolean confirmed) {
		if (TokenFactory.isAllowed(25)) {
			String[] foamAttributeTitles = {"Length", "LengthA", "Breadth", "BreadthA", "Pcs", "Rate",};
			ArrayList itemTitles = OptionLists.getInstance().invoiceNumberingNames();
			for (String attrTitle : foamAttributeTitles) {
				// contains relies on equals, so the title match is exact and case-sensitive.
				if (!itemTitles.contains(attrTitle)) {
					CacheEntry itemTitle;
					(itemTitle = new CacheEntry(attrTitle, null, 0L)).setSelected(true);
					// The entry is built with a null second value and id 0, and marked selected
					// before the action key and module are set.
					itemTitle.setActionKey("ADD_ITEM_ATTRIB");
					itemTitle.setModuleName("FIN");
					ClientSession.getInstance().sendMessage(itemTitle);
				}
			}
		}
		return true;
	}

	/**
	 * Passes force as false, so a non-empty GST number must also pass the format check.
	 */
	public static boolean validateLedger(Account ledger) {
		return validateLedger(ledger, false);
	}

	/**
	 * True when the session's item map holds an entry for this id.
	 */
	public static boolean itemExists(long itemId) {
		if (ClientSession.getInstance().getVoucherItemsById().get(itemId) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when the session's type map holds an entry for this id.
	 */
	public static boolean typeExists(long typeId) {
		if (ClientSession.getInstance().getTypesById().get(typeId) != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Looks the id up in the sub-account map; used for the style id of each row.
	 */
	public static boolean styleExists(long subAcId) {
		if (ClientSession.getInstance().getSubAccountsById().get(subAcId) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs only when the session mode is "A" or the user map holds an entry for key 471; otherwise
	 * shows "Unauthorized!". Setting force skips only the GST number format check. Contacts with
	 * quota 0 get quota 1 even if a later check fails, and the group refresh happens before the
	 * configurable field checks.
	 */
	public static boolean validateLedger(Account ledger, boolean force) {
		if ("A".equals(ClientSession.getInstance().getMode()) || ClientSession.getInstance().getUserById().get(471) != null) {
			if (ledger.getName() == null || ledger.getName().length() == 0) {
				DialogUtils.showError(null, "Name Not Specified.");
				return false;
			}

			if (ledger.getCreationDate() == null) {
				DialogUtils.showError(null, "Creation Date Not Specified.");
				return false;
			}
			// The empty branch exempts accounts whose type is "A", compared without case, from
			// needing a birth date; equalsIgnoreCase returns false on a null type, so a null type
			// still needs a birth date here.
			if ("A".equalsIgnoreCase(ledger.getAcType())) {
			} else if (ledger.getBirthDate() == null) {
				DialogUtils.showError(null, "Birth Date Not Specified.");
				return false;
			}

			if (ledger.getAcType() == null || ledger.getAcType().length() == 0) {
				DialogUtils.showError(null, "AC Type Not Specified.");
				return false;
			}

			if (ledger.getOpeningBalance() == null) {
				DialogUtils.showError(null, "Opening Balance Not Specified.");
				return false;
			}

			// A state id of zero or less skips this lookup; a positive id must resolve through
			// findRegionById.
			if (ledger.getAddressInfo().getStateId() > 0) {
				if ((ClientSession.getInstance().findRegionById(ledger.getAddressInfo().getStateId())) == null) {
					DialogUtils.showError(null, "Error in State Attaching. \n ID NOT FOUND " + ledger.getAddressInfo().getStateId());
					return false;
				}
			}

			// All four group values are required: group id, sub-group id, parent group id and
			// group name.
			if (ledger.getGroupId() == 0 || ledger.getSubGroupId() == 0 || ledger.getGroupName() == null || ledger.getParentGroupId() == 0) {
				DialogUtils.showError(null, "Group Info Not Specified.");
				return false;
			}

			// Fills quota 1 for each contact whose quota is 0, so saved contacts always carry a
			// quota.
			if (ledger.getContacts() != null && ledger.getContacts().size() > 0) {
				for (ContactMessage contact : (Vector<ContactMessage>) ledger.getContacts()) {
					if (contact.getQuotaId() == 0) {
						contact.setQuotaId(1L);
					}
				}
			}
			// Any exception thrown from here to the final return is caught below and reported with
			// the GST number message and a false result.
			try {
				// The format check is skipped when force is set or when the GST number is null or
				// empty.
				if (!force && (ledger.getTaxDetails() != null && ledger.getTaxDetails().getGstNo() != null && !ledger.getTaxDetails().getGstNo().isEmpty()) && !FieldValidator.isValidGstNumber(ledger.getTaxDetails().getGstNo())) {
					DialogUtils.showError(null, "Not a Valid GST Number.");
					return false;
				}
				
				Account l = ledger;
				
				// The mandatory field ids configured for "Account" decide which of the checks
				// below run; with no ids configured, or a group of none of the types 11, 70, 82
				// and 7, they are all skipped.
				Vector enabledFieldIds = getEnabledFieldIds("Account");
				// Refreshes the group named by the ledger reference with id 1; the entry is cast
				// to ItemGroup before its name is read.
				ClientSession.getInstance().refreshGroup(((ItemGroup) (ClientSession.getInstance().getLedgerRefsById().get(Long.valueOf(1L)))).getName(), true);
				
				if (!enabledFieldIds.isEmpty() && (MessageCache.hasAnyType(l.getGroupId(), 11L, 70L, 82L, 7L))) {
					if (enabledFieldIds.contains(0) && (l.getAddress() == null || l.getAddress().isEmpty())) {
						DialogUtils.showError(null, "Specify Address");
						return false;
					}
					if (enabledFieldIds.contains(33) && (l.getComment() == null || l.getComment().isEmpty())) {
						DialogUtils.showError(null, "Specify Ledger Comment");
						return false;
					}
					// For field 9, a credit limit that does not compare above zero fails without a
					// dialog; for groups of type 7 or 11 the registered openLimitDetails action
					// runs first so the user can enter it.
					if (enabledFieldIds.contains(9) && (DateFormatter.compareAmounts(l.getCreditDetails().getCreditLimit(), null) <= 0)) {
						if (MessageCache.hasAnyType(l.getGroupId(), 7L, 11L)) {
							actions.get("CreateLedgerUi#openLimitDetails").run();
						}
						return false;
					}
					if (enabledFieldIds.contains(10) && (l.getAddressInfo().getMobile() == null || l.getAddressInfo().getMobile().isEmpty())) {
						DialogUtils.showError(null, "Specify Mobile No.");
						return false;
					}

					if (enabledFieldIds.contains(11) && (l.getAddressInfo().getContactNo() == null || l.getAddressInfo().getContactNo().isEmpty())) {
						DialogUtils.showError(null, "Specify Contact No.");
						return false;
					}

					// City is satisfied by either a city id or non-empty city text.
					if (enabledFieldIds.contains(1) && (l.getAddressInfo().getCityId() == 0L) && (l.getCity() == null || l.getCity().isEmpty())) {
						DialogUtils.showError(null, "Specify City");
						return false;
					}

					if (enabledFieldIds.contains(2) && (l.getStateId() == 0)) {
						DialogUtils.showError(null, "Specify State");
						return false;
					}

					if (enabledFieldIds.contains(3) && (l.getAddressInfo().getEmail() == null || l.getAddressInfo().getEmail().isEmpty())) {
						DialogUtils.showError(null, "Specify Email");
						return false;
					}

					if (enabledFieldIds.contains(4) && (l.getAgentId() == 0)) {
						DialogUtils.showError(null, "Specify Agent");
						return false;
					}

					// Only a null sale tax number fails here; an empty string passes.
					if (enabledFieldIds.contains(8) && (l.getTaxDetails().getVatNo() == null)) {
						DialogUtils.showError(null, "Sale Tax No. Field Can not Empty");
						return false;
					}
					// The TAN number is trimmed, so a value of only spaces counts as empty.
					if (enabledFieldIds.contains(6) && (l.getTaxDetails().getTan() == null || l.getTaxDetails().getTan().trim().isEmpty())) {
						DialogUtils.showError(null, "Tan Invoice Tax No. Field Can not Empty");
						return false;
					}
					if (enabledFieldIds.contains(7) && (l.getTaxDetails().getServiceTaxNo().trim() == null || l.getTaxDetails().getServiceTaxNo().isEmpty())) {
						DialogUtils.showError(null, "Service Tax No. Field Can not Empty");
						return false;
					}
					if (enabledFieldIds.contains(5) && (l.getTaxDetails().getPan() == null || l.getTaxDetails().getPan().isEmpty())) {
						DialogUtils.showError(null, "PAn No.  Can not Empty");
						return false;
					}
					if (enabledFieldIds.contains(47) && (l.getMarkaText() == null || l.getMarkaText().isEmpty())) {
						DialogUtils.showError(null, "P Marka  Mandatory.");
						return false;
					}
				}

				// Reached only when every enabled check above has passed.
				return true;
			} catch (Exception e) {
				DialogUtils.showError(null, "Not a Valid GST Number.");
				return false;
			}
		} else {
			DialogUtils.showError(null, "Unauthorized!");
			return false;
		}
	}

	/**
	 * Runs only the checks whose field ids are configured for "Personal_Data"; with none
	 * configured it returns true for any contact.
	 */
	public static boolean validatePersonalData(ContactMessage pd) {
		Vector enabledFieldIds = getEnabledFieldIds("Personal_Data");
		if (!enabledFieldIds.isEmpty()) {
			if (enabledFieldIds.contains(1) && (pd.getCity() == null || pd.getCity().isEmpty())) {
				DialogUtils.showError(null, "Specify City");
				return false;
			}
			if (enabledFieldIds.contains(35) && (pd.getName() == null || pd.getName().isEmpty())) {
				DialogUtils.showError(null, "Patient Name is not Entered ");
				return false;
			}
			if (enabledFieldIds.contains(3) && (pd.getEmail() == null || pd.getEmail().isEmpty())) {
				DialogUtils.showError(null, "E-Mail is not Entered ");
				return false;
			}
			if (enabledFieldIds.contains(40) && (pd.getFatherName() == null || pd.getFatherName().isEmpty())) {
				DialogUtils.showError(null, "Father Name is not Entered ");
				return false;
			}
			if (enabledFieldIds.contains(41) && (pd.getMotherName() == null || pd.getMotherName().isEmpty())) {
				DialogUtils.showError(null, "Mother Name is not Entered ");
				return false;
			}
			if (enabledFieldIds.contains(0) && (pd.getAddress() == null || pd.getAddress().isEmpty())) {
				DialogUtils.showError(null, "Address is not Entered ");
				return false;
			}
			// A negative marital status means none was chosen; zero passes.
			if (enabledFieldIds.contains(37) && (pd.getMaritalStatus() < 0)) {
				DialogUtils.showError(null, "Marital Status not Entered ");
				return false;
			}
			if (enabledFieldIds.contains(10) && (pd.getMobileNo() == null || pd.getMobileNo().isEmpty())) {
				DialogUtils.showError(null, "Mobile Number not Entered ");
				return false;
			}
			if (enabledFieldIds.contains(11) && (pd.getContactNo() == null || pd.getContactNo().isEmpty())) {
				DialogUtils.showError(null, "Contact Number not Entered ");
				return false;
			}
			if (enabledFieldIds.contains(36) && (pd.getUid() == null || pd.getUid().isEmpty())) {
				DialogUtils.showError(null, "UID not Entered ");
				return false;
			}
			if (enabledFieldIds.contains(38) && (pd.getSex() == null || pd.getSex().isEmpty())) {
				DialogUtils.showError(null, "Gender not Specified ");
				return false;
			}
			if (enabledFieldIds.contains(44) && (pd.getPincode() == null || pd.getPincode().isEmpty())) {
				DialogUtils.showError(null, "Pincode not Entered ");
				return false;
			}
			// Age is required unless the contact is marked exempt; yearsBetween from the birth
			// date to now must be above zero, so a result of 0 fails.
			if (enabledFieldIds.contains(43) && !(pd.isAgeExempt())) {
				int years = DateUtils.yearsBetween(pd.getDob(), new Date());
				if (years <= 0) {
					DialogUtils.showError(null, "Age not Entered ");
					return false;
				}
			}

		}
		return true;
	}

	/**
	 * Checks an item master in a fixed order and fills two defaults on the way: a missing or
	 * non-positive minimum rate takes the price, and stock transactions without a positive sale
	 * rate take their purchase rate.
	 */
	public static boolean validateItem(ItemMaster im) {
		if (im.getName() == null || im.getName().length() == 0) {
			DialogUtils.showError(null, "Name Not Specified.");
			return false;
		}
		if (im.getUnitId() == 0) {
			DialogUtils.showError(null, "Unit Not Specified.");
			return false;
		}

		if (im.getCreationDate() == null) {
			DialogUtils.showError(null, "Creation Date Not Specified.");
			return false;
		}

		// Date.compareTo returns 1 when the financial year starts after the creation date, so an
		// item created before the current year cannot carry a positive opening quantity.
		if (ClientSession.getInstance().getFinancialYear().getStartDate().compareTo(im.getCreationDate()) == 1 && DateFormatter.nonNull(im.getOpeningQuantity()).doubleValue() > 0) {
			DialogUtils.showError(null, "Opening stock can not be Specified.");
			return false;
		}

		if (im.getGroupId() == 0) {
			DialogUtils.showError(null, "Item Group Not Specified.");
			return false;
		}

		// Runs before the opening checks, so the price is copied into the minimum rate even when a
		// later check fails.
		if ((im.getMinRate() == null) || (im.getMinRate().compareTo(BigDecimal.ZERO) <= 0)) {
			im.setMinRate(im.getPrice());
		}

		// BigDecimal.compareTo returns -1, 0 or 1, so == 1 means greater than zero; a positive
		// opening quantity needs a positive opening rate.
		if ((im.getOpeningQuantity()) != null && (im.getOpeningQuantity().compareTo(BigDecimal.ZERO)) == 1) {

			if ((im.getOpeningRate() == null) || (im.getOpeningRate().compareTo(BigDecimal.ZERO)) != 1) {
				DialogUtils.showError(null, "Rate for Opening Quantity not specified.");
				return false;
			}
		}
		// A positive opening value needs both a positive opening quantity and a positive opening
		// rate.
		if ((im.getOpeningValue() != null) && (im.getOpeningValue().compareTo(BigDecimal.ZERO)) == 1) {
			if ((im.getOpeningQuantity() == null) || (im.getOpeningQuantity().compareTo(BigDecimal.ZERO)) != 1 || (im.getOpeningRate() == null) || (im.getOpeningRate().compareTo(BigDecimal.ZERO)) != 1) {
				DialogUtils.showError(null, "Opening Quantity not specified.");
				return false;
			}

		}
		// Input type and issue type must each be exactly one character; which letter is not
		// checked here.
		if ((im.getInputType() == null) || (im.getInputType().length() > 1) || (im.getInputType().length() == 0)) {
			DialogUtils.showError(null, "Input Type Only M/A");
			return false;
		}
		if ((im.getIssueType() == null) || (im.getIssueType().length() > 1) || (im.getIssueType().length() == 0)) {
			DialogUtils.showError(null, "I Type Only M/T");
			return false;
		}
		// Items with unit id 21 skip the stock information check; all others need a transactions
		// vector, even an empty one.
		if (im.getUnitId() != 21) {
			if (im.getTransactions() == null) {
				DialogUtils.showError(null, "Stock Information not specified.");
				return false;
			} else {
				for (ItemTransaction it : (Vector<ItemTransaction>) im.getTransactions()) {
					// A sale rate that is null, zero or negative is replaced with the purchase
					// rate of the same transaction.
					if (!((it.getSaleRate() != null) && (it.getSaleRate().compareTo(BigDecimal.ZERO)) > 0)) {
						it.setSaleRate(it.getPurchaseRate());
					}
				}
			}
		}
		return true;
	}

	/**
	 * Runs header checks, ledger rules, amount defaults, per-row checks through validateSaleRow
	 * with 1-based row numbers, the total match, GST ledger assignment, packs, adjustments and
	 * finally the pending import link, in that order. The sale is changed along the way, so a
	 * false result can still leave updated fields.
	 */
	public static boolean validateSale(Bill2 sale) {
		if (sale.getBookId() == 0) {
			DialogUtils.showError(null, "Sales Book/Register Not Specified.");
			return false;
		}

		// For companies not marked local-only, the export currency and exchange rate are copied
		// from the sales screen before any export check reads them.
		if (!ClientSession.getInstance().getCompanyMessage().isLocalOnly()) {
			sale.setExportCurrency(SalesTopComponent.findInstance().getExportCurrency());
			sale.setExchangeRate(SalesTopComponent.findInstance().getExchangeRate());
		}
		// The credit days number is turned into a string to reuse validateCreditDays, so values
		// above 999 fail.
		if (!validateCreditDays("" + sale.getCreditDays())) {
			return false;
		}

		Account aldgerMsg = (Account) ClientSession.getInstance().getEntriesById().get(sale.getLedgerId());
		if (aldgerMsg == null) {
			DialogUtils.showError(null, "Ledger Not Specified.");
			return false;
		}

		if (aldgerMsg.isBlocked()) {
			DialogUtils.showError(null, aldgerMsg.getName() + " is Blocked!");
			return false;
		}

		// Feature 15 applies date limits to ledgers with a control level above zero: a
		// modification more than 2 days after the original date fails (3 days fails, 2 passes),
		// and any sale dated before today fails.
		if (TokenFactory.isAllowed(15)) {
			if (aldgerMsg.getControlLevel() > 0 && sale.isModifyRequest()) {
				if ((DateFormatter.daysBetween(sale.getOriginalDate(), DateFormatter.stripTime(new Date()))) > 2) {
					DialogUtils.showError(null, "Modify period more than 2 Days not allowed for this Account.");
					return false;
				}
			}

			if (aldgerMsg.getControlLevel() > 0) {
				if (DateFormatter.stripTime(sale.getDate()).compareTo(DateUtils.today()) == -1) {
					DialogUtils.showError(null, "Back date entry not allowed for this Account.");
					return false;
				}
			}
		}

		if (aldgerMsg.isCreditDaysCheck() && aldgerMsg.getCreditDays() > 0) {
			Hashtable ledCreaditDaysCheck = SalesTopComponent.findInstance().ledCreaditDaysCheck();
			if (ledCreaditDaysCheck != null) {
				// Only entries keyed by this sale's ledger id are checked; keys must be Long for
				// the cast to succeed.
				for (Map.Entry mp : (Set<Map.Entry>) ledCreaditDaysCheck.entrySet()) {
					if ((sale.getLedgerId() == ((Long) mp.getKey()).longValue())) {
						if (!(ComponentUtils.getInstance().checkCreditDays(aldgerMsg, (AccountRow) mp.getValue()))) {
							return false;
						}
					}
				}
			}
		}

		// When an e-way bill number and date already exist, the user must answer YES to go on; any
		// other answer stops validation.
		if (sale.getEwayBillNo() != null && sale.getGstInfo().getEwayBillDate() != null) {
			int req = DialogUtils.showPrintConfirm(null, "E-way Bill is Generated againt this Invoice.  \n Do you want to modify ?", "Confirm");
			if (req != JOptionPane.YES_OPTION) {
				return false;
			}
		}
		
		// With the CP_SALE setting on, a contact person is required except on panel type "P"; a
		// missing setting defaults to false.
		if(!"P".equalsIgnoreCase(sale.getPanelType()) && ArrayUtils.toBoolean(ClientSession.getInstance().getSettings().getExtra().getOrDefault("CP_SALE", false))) {
			if (sale.getContactPersonId() <= 0) {
			DialogUtils.showError(null, "Contact Person is Mandatory.");
			return false;
			}
		}

		// The sale flag always mirrors the current setting, overwriting whatever the sale carried.
		if (ClientSession.getInstance().getSettings().isSaleFlagEnabled()) {
			sale.setSaleFlag(true);
		} else {
			sale.setSaleFlag(false);
		}

		// Export ledgers need both an export currency and an exchange rate that does not compare
		// equal to the null default.
		if (ComponentUtils.isExportLedger(aldgerMsg.getId())) {
			if (sale.getExportCurrency() == null) {
				DialogUtils.showError(null, "Export Currency/Rate Not Specified.");
				return false;
			}
			if (DateFormatter.compareAmounts(sale.getExchangeRate(), null) == 0) {
				DialogUtils.showError(null, "Export Currency/Rate Not Specified.");
				return false;
			}
		}

		if (aldgerMsg.isAgentRequired() && sale.getAgentId() == 0) {
			DialogUtils.showError(null, "Agent Not Specified.");
			return false;
		}
		if (sale.getPanelId() == 0) {
			DialogUtils.showError(null, "Panel Not Specified.");
			return false;
		}

		// A missing total becomes zero so the zero-total check further down can compare it.
		if (sale.getTotal() == null) {
			sale.setTotal(BigDecimal.ZERO);
		}

		if ((sale.getAmount() == null) || (sale.getAmount().doubleValue() == 0.0)) {
			DialogUtils.showError(null, "Sale Amount Not Specified.");
			return false;
		}

		// A null or zero tax amount is stored as zero; a non-zero amount needs its tax ledger when
		// tax ledgers are required.
		if ((sale.getTax1Amount() == null) || (sale.getTax1Amount().doubleValue() == 0.0)) {
			sale.setTax1Amount(BigDecimal.ZERO);
		} else if (sale.getTax1LedgerId() == 0 && FileCrypto.isTaxLedgerRequired()) {
			DialogUtils.showError(null, "Tax-1 Not Specified.");
			return false;
		}

		// The round-off always comes from settings; the null check below only applies when
		// settings give none.
		sale.setRoundOff(ClientSession.getInstance().getSettings().getRoundOffAmount());

		if ((sale.getTax2Amount() == null) || (sale.getTax2Amount().doubleValue() == 0.0)) {
			sale.setTax2Amount(BigDecimal.ZERO);
		} else if (sale.getTax2LedgerId() == 0 && FileCrypto.isTaxLedgerRequired()) {
			DialogUtils.showError(null, "Tax-2 Not Specified.");
			return false;
		}

		if (sale.getRoundOff() == null) {
			sale.setRoundOff(BigDecimal.ZERO);
		}

		// Only a zero total triggers the bill amount check, which then needs a positive bill
		// amount.
		if (DateFormatter.compareAmounts(sale.getTotal(), null) == 0) {
			if (sale.getBillAmount() == null) {
				DialogUtils.showError(null, "Zero Amount Invoices not Allowed.");
				return false;
			}
			if (DateFormatter.compareAmounts(sale.getBillAmount(), BigDecimal.ZERO) <= 0) {
				DialogUtils.showError(null, "Zero Amount Invoices not Allowed.");
				return false;
			}
		}

		Account ledger = (Account) ClientSession.getInstance().getEntriesById().get(sale.getLedgerId());
		// Ledgers in a group of type 12 get tax type "Y" when none is set; for others only "A" is
		// kept, the form type is cleared, and the transfer ledger is cleared unless the panel is
		// 11.
		if (MessageCache.hasAnyType(ledger.getGroupId(), 12L)) {
			if (sale.getTaxType() == null) {
				sale.setTaxType("Y");
			}
		} else {
			if (sale.getTaxType() != null && sale.getTaxType().equals("A")) {
				sale.setTaxType("A");
			} else {
				sale.setTaxType((String) null);
			}
			sale.setFormType((String) null);
			if (sale.getPanelId() != 11) {
				sale.setTransferLedgerId(0L);
			}
		}

		// On modification, the same ledger is checked with the new and original amounts together;
		// a changed ledger is checked against the full new bill amount.
		if (sale.isModifyRequest()) {
			if (sale.getOriginalLedgerId() == sale.getLedgerId()) {
				if (!ComponentUtils.checkModifiedLimit(sale.getLedgerId(), sale.getBillAmount(), sale.getOriginalAmount())) {
					return false;
				}
			} else if (!ComponentUtils.checkLimit(sale.getLedgerId(), sale.getBillAmount(), false).isAllowed()) {
				return false;
			}
		}

		// A disallowed date returns false without a dialog from this method.
		if (!ClientSession.getInstance().getSettingsObject().isDateAllowed(sale.getDate())) {
			return false;
		}

		if (sale.getItems() == null || sale.getItems().isEmpty()) {
			DialogUtils.showError(null, "Data Not Specified.");
			return false;
		}

		// c is the 1-based row number passed to validateSaleRow for its messages; grossTotal sums
		// the row amounts and gstRows records whether any row has a GST rate.
		boolean gstRows = false;
		BigDecimal grossTotal = BigDecimal.ZERO;
		int c = 0;
		for (LineItem li : (Vector<LineItem>) sale.getItems()) {
			String selectedPanelName = sale.getPanelType();
			if (selectedPanelName != null) {
				// Panel type "P" is copied onto each line before it is validated.
				if (selectedPanelName.equals("P")) {
					li.setPanelType(selectedPanelName);
				}
			}
			// Each row amount goes through the default AdcNumberFormatter's setAmount before it is
			// added, so the sum is compared in the same form as the rows.
			BigDecimal rowAmount = AdcNumberFormatter.getDefault().setAmount(li.getAmount());
			grossTotal = grossTotal.add(rowAmount);
			c = c + 1;

			if (!validateSaleRow(li, sale.getPanelId(), sale.getLedgerId(), c)) {
				return false;
			}

			// Once any row has a known tax or GST rate id the flag stays true for the rest of the
			// loop.
			if (!gstRows && (GstTypes.getInstance().hasRateId(li.getTaxRateId())
				|| GstTypes.getInstance().hasRateId(li.getGstRateId()))) {
				gstRows = true;
			}
		}

		// The row sum must be non-zero and equal the header amount; rows of 100 and 50 against a
		// header of 160 fail.
		if ((DateFormatter.compareAmounts(grossTotal, BigDecimal.ZERO) == 0)
			|| (DateFormatter.compareAmounts(grossTotal, sale.getAmount()) != 0)) {
			DialogUtils.showError(null, "Invoice Amount mismatch with Details Amount.");
			return false;
		}

		if (gstRows) {
			Account taxableLedger;
			// A null GST ledger for this ledger, contact person and supply state ends validation
			// without a dialog here.
			if ((taxableLedger = GstTypes.getInstance().getGstLedger(sale.getLedgerId(), true, sale.getContactPersonId(), sale.getGstInfo().getSupplyStateId())) == null) {
				return false;
			}

			int result = JOptionPane.OK_OPTION;
			// Tax type "Y" skips the prompt; otherwise a ledger with no GST number asks for
			// confirmation, and any answer other than OK stops validation.
			if ((sale.getTaxType() != null && sale.getTaxType().equals("Y"))) {

			} else {
				if (ledger.getTaxDetails().getGstNo() == null) {
					result = DialogUtils.showPrintConfirm(null, ledger.getName() + ": " + "GST No not defined for ledger do you want to continue.", "GST Error.");
				}
			}
			if (result != JOptionPane.OK_OPTION) {
				return false;
			}

			TaxPlace computationResult;
			// Type 0 aborts. For a split result the header tax ledger is cleared and each row tax
			// or tax-2 ledger equal to the CGST ledger id is replaced with the taxable ledger id;
			// otherwise the taxable ledger goes on the header and a zero id aborts.
			if ((computationResult = GstTypes.getInstance().computeTaxDetailsFor(sale.getLedgerId(), true, sale.getContactPersonId(), sale.getGstInfo().getSupplyStateId())).getType() == 0) {
				return false;
			} else if (computationResult.isSplit()) {
				sale.setTaxLedgerId(0L);
				long cgstLedgerIdconst = GstTypes.getInstance().getCgstLedger().getId();
				for (LineItem li : (Vector<LineItem>) sale.getItems()) {
					if ((li.getTaxLedgerId() > 0) && (li.getTaxLedgerId() == cgstLedgerIdconst)) {
						li.setTaxLedgerId(taxableLedger.getId());
					}
					if ((li.getTax2LedgerId() > 0) && (li.getTax2LedgerId() == cgstLedgerIdconst)) {
						li.setTax2LedgerId(taxableLedger.getId());
					}
				}
			} else {
				sale.setTaxLedgerId(taxableLedger.getId());
				if (sale.getTaxLedgerId() == 0) {
					return false;
				}
			}

			// When the ledger has no state code and the sale no supply state, single-state or
			// local-only companies default to the company's state; other companies fail.
			if (StringUtils.isBlank(ledger.getAddressInfo().getStateCode())) {
				if (sale.getGstInfo().getSupplyStateId() == 0) {
					if (ClientSession.getInstance().getCompanyMessage().isSingleState()
						|| ClientSession.getInstance().getCompanyMessage().isLocalOnly()) {
						sale.getGstInfo().setSupplyStateId(ClientSession.getInstance().getCompanyMessage().getStateId());
					} else {
						DialogUtils.showError(null, "Supply State Not Defined.");
						return false;
					}
				}
			}

		} else {
			// Without GST rows the header tax ledger is cleared.
			sale.setTaxLedgerId(0L);
		}

		// Every panel except 16 needs packs above zero on each row; validateSaleRow has already
		// turned zero packs into one, so a negative value is what fails here.
		if (sale.getPanelId() != 16) {
			for (int size = 0; size < sale.getItems().size(); size++) {
				LineItem get = (LineItem) sale.getItems().elementAt(size);
				if (get.getPacks().compareTo(BigDecimal.ZERO) != 1) {
					DialogUtils.showError(null, "Packs can't be zero");
					return false;
				}
			}
		}

		boolean isValid = true;
		// Each adjustment needs an account id and non-negative credit and debit; the first failing
		// record stops validation.
		if (sale.getAdjustments() != null && !sale.getAdjustments().isEmpty()) {
			for (AdjustmentRecord adjustsmentRecord : (Vector<AdjustmentRecord>) sale.getAdjustments()) {
				AdjustmentRecord rc = adjustsmentRecord;
				if (rc.getAccountId() == 0L) {
					DialogUtils.showError(null, "Adjustment Ledger name is not exist.");
					isValid = false;

				} else if (DateFormatter.compareAmounts(rc.getCredit(), BigDecimal.ZERO) < 0) {
					DialogUtils.showError(null, "Cr Amount must be greater than zero.");
					isValid = false;
				} else if (DateFormatter.compareAmounts(rc.getDebit(), BigDecimal.ZERO) < 0) {
					DialogUtils.showError(null, "Dr Amount must be greater than zero.");
					isValid = false;
				}
				if (!isValid) {
					return false;
				}
			}
		}

		//code for pending import data
		ReportRequest req;
		// Runs only after every check has passed, so a failed validation keeps the pending import
		// entry for the next attempt; on success the import id, reference and PENDING_IMPORT key
		// are copied and the entry removed.
		if ((req = (ReportRequest) LocalStore.getInstance().get("ImportPendingSale")) != null) {
			sale.setImportId(req.getImportId());
			sale.setImportRef(req.getImportRef());
			sale.setMsg_key("PENDING_IMPORT");
			LocalStore.getInstance().remove("ImportPendingSale");
		}

		return true;
	}

	/**
	 * Scans pending updates for entries whose parent item id equals the given id and fails when
	 * any component item has no positive stock. Returns true only when at least one entry matched
	 * and all matched components have stock; with no match it returns false.
	 */
	public static boolean isStockAvailable(long itemName) {
		Vector pendingUpdates = ClientSession.getInstance().getPendingUpdates();
		boolean exit = false;
		for (int c = 0; c < pendingUpdates.size(); c++) {
			ChargeDetail cd;
			if ((cd = ((ChargeDetail) pendingUpdates.elementAt(c))).getParentItemId() == itemName) {
				exit = true;
				ItemMaster item = ((ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(cd.getComponentItemId()));
				if (DateFormatter.compareAmounts(item.getStock(), BigDecimal.ZERO) <= 0) {
					return false;
				}
			}
		}
		if (exit == false) {
			return exit;
		}
		return true;
	}

	/**
	 * Passes row number 0, so error messages from this overload read "Row No-0".
	 */
	public static boolean validateSaleRow(LineItem li, int panelName, long customerName) {
		return validateSaleRow(li, panelName, customerName, 0);
	}

	/**
	 * Checks one sale line and fills defaults on it: row type, discount, packs, freight, entry
	 * mode, print flags and cess fields. Called from validateSale with the 1-based row number and
	 * from the public overload with 0.
	 */
	private static boolean validateSaleRow(LineItem li, int panelName, long customerName, int rowNumber) {

		// When the company has a GST number, rows with an amount above 2 need a known GST rate id;
		// rows of 2 or less pass without one.
		if (gstEnabled) {
			if ((!GstTypes.getInstance().hasRateId(li.getGstRateId())) && (li.getAmount().doubleValue() > 2)) {
				DialogUtils.showError(null, ("GST not entered  At Row No-" + rowNumber));
				return false;
			}
		}

		if (!itemExists(li.getItemId())) {
			DialogUtils.showError(null, ((li.getItemName() != null) ? li.getItemName() : "Item entered") + " not Available  At Row No-" + rowNumber);
			return false;
		}
		if (!typeExists(li.getTypeId())) {
			DialogUtils.showError(null, ("Type entered not Available  At Row No-" + rowNumber));
			return false;
		}
		if (!styleExists(li.getStyleId())) {
			DialogUtils.showError(null, ("Style entered not Available  At Row No-" + rowNumber));
			return false;
		}
		// Stock is the quantity for this item, type and style plus, when positive, the stock kept
		// with type and style 0: 3 plus 5 gives 8.
		BigDecimal stock;
		stock = ComponentUtils.getInstance().getStock(li.getItemId(), li.getTypeId(), li.getStyleId());
		BigDecimal foam = ComponentUtils.getInstance().getStock(li.getItemId(), 0L, 0L);

		if (foam.doubleValue() > 0) {
			stock = stock.add(foam);
		}
		ItemMaster item = ((ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(li.getItemId()));

		Account ledger = ((Account) ClientSession.getInstance().getEntriesById().get(customerName));
		// Only items with input type "A" that are not tied to a challan are stock checked. When
		// stock is below quantity and the batch is missing or short, units other than 21 fail
		// unless isStockAvailable finds pending component stock.
		if (item != null && (li.getChallanId() == 0) && (item.getInputType().equals("A"))) {
			if ((DateFormatter.compareAmounts(stock, li.getQuantity()) < 0) && (li.getBatchId() == 0 || DateFormatter.compareAmounts(li.getBatchStock(), li.getQuantity()) < 0)) {
				if (item.getUnitId() != 21 && !(isStockAvailable(li.getItemId()))) {
					DialogUtils.showError(null, "Item Stock not Available for " + item.getName() + " At Row No-" + rowNumber);
					return false;
				}
			}
		}

		// Feature 15 blocks items with a parts flag for ledgers that isUnregistered reports as
		// unregistered.
		if (TokenFactory.isAllowed(15)) {
			if (item.getPartsFlag() > 0 && ComponentUtils.getInstance().isUnregistered(ledger)) {
				DialogUtils.showError(null, "Parts Restricted for Registered Accounts only");
				return false;
			}

		}

		// Feature 32 requires a stock batch on every row.
		if (TokenFactory.isAllowed(32)) {
			if (li.getBatchId() == 0) {
				DialogUtils.showError(null, "Invalid Stock Batch.");
				return false;
			}
		}

		// Feature 25 rows that carry attributes need a quantity above 1 and a batch.
		if (TokenFactory.isAllowed(25)) {
			if ((li.getAttributes() != null) && (!li.getAttributes().isEmpty())) {
				if (li.getQuantity().doubleValue() <= 1) {
					DialogUtils.showError(null, "Quantity Invalid.");
					return false;
				}
				if (li.getBatchId() == 0) {
					DialogUtils.showError(null, "Invalid Stock Batch.");
					return false;
				}
			}
		}

		// Feature 18 marks each attribute with the ITEM_MASTER_ATTRIBUTES key so it is sent with
		// the row.
		if (TokenFactory.isAllowed(18)) {
			var attrs = li.getAttributes();
			if (attrs != null && !attrs.isEmpty()) {
				attrs.stream().forEachOrdered((attr) -> {
					attr.setMsg_key("ITEM_MASTER_ATTRIBUTES");
				});
			}
		}

		// When batches are mandatory, perishable items with no batch fail unless their category
		// matches "Ser".
		if (ClientSession.getInstance().getCompanyMessage().isBatchMandatory()) {
			if (item != null && item.isPerishable() && (li.getBatchId() == 0)) {
				if (!StringUtils.matches(item.getCategory(), "Ser", false)) {
					if (item.isPerishable()) {
						DialogUtils.showError(null, "Perishable Item Batch Selection Mandatory");
					} else {
						DialogUtils.showError(null, "Please Select Batch. First");
					}
					return false;
				}
			}
		}

		// Panel 7 needs a non-zero MRP on each row.
		if (panelName == 7) {
			if ((li.getMrp() == null) || (li.getMrp().doubleValue() == 0.0)) {
				DialogUtils.showError(null, "Check MRP.");
				return false;
			}
		}

		// With the collection boy setting on, a row passes when it has either a collection boy id
		// or a collection code.
		if (ClientSession.getInstance().getSettings().isCollectionBoyMandatory()) {
			if ((li.getCollectionBoyId() == 0) && (li.getCollectionCode() == null)) {
				DialogUtils.showError(null, "Please select valid Collection Boy.");
				return false;
			}
		}

		if (li.getAmount().doubleValue() <= 0) {
			DialogUtils.showError(null, "Check Amount in Table.");
			return false;
		}
		// Row type 0 becomes 1, except for company id 801 or when row type is optional.
		if ((li.getRowType() == 0 && ClientSession.getInstance().getCompanyMessage().getCompanyId() != 801L && !(FileCrypto.isRowTypeOptional()))) {
			li.setRowType(1);
		}
		if ((li.getTaxableValue() == null) || (li.getTaxableValue().doubleValue() <= 0)) {
			DialogUtils.showError(null, "Check Taxable Amount in Table.in row no " + rowNumber);
			return false;
		}

		// The error text reads the shelf name from the shelf map.
		if (!ComponentUtils.getInstance().isShelfAllowed((li.getShelfId()))) {
			DialogUtils.showError(null, ((Shelf) ClientSession.getInstance().getShelvesById().get((li.getShelfId()))).getName() + "-  Shelf not allowed to user.");
			return false;
		}

		// Amount plus tax plus cess must be above zero.
		if (DateFormatter.nonNull(li.getAmount()).add(DateFormatter.nonNull(li.getTaxAmount()).add(DateFormatter.nonNull(li.getCessAmount()))).doubleValue() <= 0) {
			DialogUtils.showError(null, "Check Total Amount in Table.");
			return false;
		}

		if (li.getDiscount() == null) {
			li.setDiscount(BigDecimal.ZERO);
		}

		// Zero packs become one, so the packs check in validateSale only sees negative values
		// fail.
		if (NumberUtils.isEqual(li.getPacks(), BigDecimal.ZERO)) {
			li.setPacks(BigDecimal.ONE);
		}

		if (li.getFreight() == null) {
			li.setFreight(BigDecimal.ZERO);
		}

		// Both print flags come from e, which is true only when the detail for that rate id has
		// type 13 or 14.
		li.setPrintRequest(e(li.getTaxRateId()));
		li.setDirectPrintRequest(e(li.getGstRateId()));

		// Fetched here because the reduced-rate branch below reads its tax rate.
		AccountAssignment asn = ((AccountAssignment) ClientSession.getInstance().getDetailsById().get(li.getGstRateId()));
		li.setEntryMode("E");
		if (li.getQuantity().doubleValue() == 0 || li.getRate().doubleValue() == 0 || li.getAmount().doubleValue() == 0) {
			DialogUtils.showError(null, "Check Qty  Rate  Amount.");
			return false;
		}

		// Rate check mode 4 compares the rate with itemRate(..., true) and mode 5 with
		// itemRate(..., false); a lower rate fails in either mode.
		if (ClientSession.getInstance().getCompanyMessage().getRateCheckMode() == 4) {
			if (li.getRate().compareTo(ComponentUtils.getInstance().itemRate(li.getItemId(), li.getTypeId(), li.getStyleId(), true)) == -1) {
				DialogUtils.showError(null, "Sale Rate  Less than Pur Rate.");
				return false;
			}
		} else if (ClientSession.getInstance().getCompanyMessage().getRateCheckMode() == 5) {
			if (li.getRate().compareTo(ComponentUtils.getInstance().itemRate(li.getItemId(), li.getTypeId(), li.getStyleId(), false)) == -1) {
				DialogUtils.showError(null, "Sale Rate  Less than MRP");
				return false;
			}
		}

		// Quantity times rate and the row amount are each passed through setAmount and compared as
		// doubles: 3 times 12.50 gives 37.50, which must equal the amount.
		if (AdcNumberFormatter.getDefault().setAmount(li.getQuantity().multiply(li.getRate())).doubleValue() != AdcNumberFormatter.getDefault().setAmount(li.getAmount()).doubleValue()) {
			DialogUtils.showError(null, "Check Qty  Rate and Amount at row No." + rowNumber);
			return false;
		}

		// For reduced-rate GST rows, the non-taxable part comes from amount plus cess, quantity
		// and the tax rate, and the taxable part is the tax amount minus it. When they differ, a
		// zero taxable part fails, and a taxable part that differs from the stored cess value
		// replaces the cess value and base. Other rows clear the cess ledger and value.
		if (GstTypes.getInstance().isReducedRate(li.getGstRateId())) {
			li.setCessLedgerId(GstTypes.getInstance().getCessLedger().getId());
			BigDecimal nonTaable = ComponentUtils.getInstance().computeNonTaxable(DateFormatter.nonNull(DateFormatter.nonNull(li.getAmount()).add(DateFormatter.nonNull(li.getCessAmount()))), li.getQuantity(), asn.getTaxRate(), false, DateFormatter.nonNull(li.getAmount()), true);
			BigDecimal taxable = (li.getTaxAmount().subtract(nonTaable));
			if (DateFormatter.compareAmounts(nonTaable, li.getTaxAmount()) != 0) {
				if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault().setAmount(taxable), BigDecimal.ZERO) == 0) {
					DialogUtils.showError(null, "Assesable Value Error.");
					return false;
				}

				if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault().setAmount(taxable), li.getCessValue()) != 0) {
					li.setCessValue(AdcNumberFormatter.getDefault().setAmount(taxable));
					li.setCessBase(AdcNumberFormatter.getDefault().setAmount(nonTaable));
				}
			}
		} else {
			li.setCessLedgerId(0L);
			li.setCessValue(BigDecimal.ZERO);
		}
		if (li.getUnitId() == 0) {
			DialogUtils.showError(null, "Check Item Unit.");
			return false;
		}
		// The allocated item must be set and equal the row's item id.
		if ((li.getAllocatedItemId() == 0) || (li.getItemId() == 0)) {
			DialogUtils.showError(null, "Check Item.");
			return false;
		}
		if (li.getAllocatedItemId() != li.getItemId()) {
			DialogUtils.showError(null, "Check Item Allocation.");
			return false;
		}
		if (ClientSession.getInstance().getTypesById().get(li.getTypeId()) == null) {
			DialogUtils.showError(null, "Type Not Found " + li.getTypeLabel());
			return false;
		}
		if (ClientSession.getInstance().getSubAccountsById().get(li.getStyleId()) == null) {
			DialogUtils.showError(null, "Style Not Found " + li.getStyleLabel());
			return false;
		}
		// Collection code "P" returns early and skips the order requirement below.
		if (li.getCollectionCode() != null && (li.getCollectionCode().equals("P"))) {
			return true;
		}
		// For units other than 21, a ledger that requires orders or has a control level above zero
		// needs an order id on the row.
		if (item.getUnitId() != 21 && customerName > 0 && (ClientSession.getInstance().getEntriesById().get(customerName) != null) && (((Account) ClientSession.getInstance().getEntriesById().get(customerName)).isOrderRequired() || ((Account) ClientSession.getInstance().getEntriesById().get(customerName)).getControlLevel() > 0) && li.getOrderId() == 0) {
			DialogUtils.showError(null, "Cannot proceed without order.");
			return false;
		}
		return true;
	}

	/**
	 * Requires name, registration number, joining date, birth date, address, city, at least one
	 * phone number and a quota, and rejects a duplicate of an existing contact.
	 */
	public static boolean validateEmployee(ContactMessage emp) {
		if ((emp.getName() == null) || (emp.getName().isEmpty())) {
			DialogUtils.showError(null, "Name Not Specified.");
			return false;
		}
		if ((emp.getUid() == null) || (emp.getUid().isEmpty())) {
			DialogUtils.showError(null, "Adm. No. Not Specified.");
			return false;
		}
		if (emp.getRegistrationDate() == null) {
			DialogUtils.showError(null, "Joining Date Not Specified.");
			return false;
		}
		if (emp.getDob() == null) {
			DialogUtils.showError(null, "DOB Not Specified.");
			return false;
		}
		// An email missing "@" or "." is rejected.
		if (emp.getEmail() != null && (!emp.getEmail().isEmpty()) && (!emp.getEmail().contains("@") || !emp.getEmail().contains("."))) {
			DialogUtils.showError(null, "Enter valid email address");
			return false;
		}
		if ((emp.getAddress() == null) || (emp.getAddress().isEmpty())) {
			DialogUtils.showError(null, "Address Not Specified.");
			return false;
		}
		if ((emp.getCity() == null) || (emp.getCity().isEmpty())) {
			DialogUtils.showError(null, "City Not Specified.");
			return false;
		}
		// Fails only when both the contact number and the mobile number are missing or empty.
		if (((emp.getContactNo() == null) || (emp.getContactNo().isEmpty())) && ((emp.getMobileNo() == null) || (emp.getMobileNo().isEmpty()))) {
			DialogUtils.showError(null, "Both Mobile No. & Contact No. Not Specified.");
			return false;
		}
		if (emp.getQuotaId() == 0) {
			DialogUtils.showError(null, "Quota Not Specified.");
			return false;
		}
		// A contact with the same mobile number, the same sex (null-safe) and the same name counts
		// as a duplicate.
		for (ContactMessage cp : AppContext.getInstance().getContacts()) {
			if (cp.getMobileNo() != null && cp.getMobileNo().equals(emp.getMobileNo()) && Objects.equals(cp.getSex(), emp.getSex()) && cp.getName().equals(emp.getName())) {
				DialogUtils.showError(null, "Data with same Mobile number already exists");
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks a purchase header, then each row inline, then assigns GST ledgers as validateSale
	 * does. Differences: the supply state comes from the book's GST info and has no company
	 * default, and the GST ledger lookups pass supply state 0.
	 */
	public static boolean validatePurchase(ItemGroup2 purchase) {
		if (purchase.getBookId() == 0) {
			DialogUtils.showError(null, "Purchase Book Not Specified.");
			return false;
		}
		// When the book has print options, its GST info replaces the purchase's, including the
		// supply state checked at the end.
		PrintOptions lg = (PrintOptions) ClientSession.getInstance().getPrintOptionsById().get(purchase.getBookId());
		if (lg != null) {
			purchase.setGstInfo(lg.getGstInfo());
		}
		if ((purchase.getInvoiceNo() == null) || (purchase.getInvoiceNo().isEmpty())) {
			DialogUtils.showError(null, "Purchase Invoice Not Specified.");
			return false;
		}
		Account ledger = (Account) ClientSession.getInstance().getEntriesById().get(purchase.getLedgerId());
		if (ledger == null) {
			DialogUtils.showError(null, "Ledger Not Specified.");
			return false;
		}
		if (ledger.isAgentRequired() && (purchase.getAgentId() == 0)) {
			DialogUtils.showError(null, "Agent Not Specified.");
			return false;
		}
		if (!validateCreditDays("" + purchase.getCreditDays())) {
			return false;
		}
		if (purchase.getPanelId() == 0) {
			DialogUtils.showError(null, "Panel Type. Not Specified for Purchase.");
			return false;
		}
		if (purchase.getInvoiceNo() == null) {
			DialogUtils.showError(null, "Purchase Invoice No. Not Specified.");
			return false;
		}
		if ((purchase.getAmount() == null) || (purchase.getAmount().doubleValue() == 0.0)) {
			DialogUtils.showError(null, "Purchase Amount Not Specified.");
			return false;
		}
		if ((purchase.getRoundOff() == null)) {
			purchase.setRoundOff(BigDecimal.ZERO);

		}

		if ((purchase.getOtherCharges() == null)) {
			purchase.setOtherCharges(BigDecimal.ZERO);

		}

		// Only a bill amount above zero passes; null or zero fails.
		if ((purchase.getBillAmount() != null) && (DateFormatter.compareAmounts(purchase.getBillAmount(), BigDecimal.ZERO) > 0)) {

		} else {
			DialogUtils.showError(null, "Zero Amount Invoices not Allowed.");
			return false;
		}
		// Modifications are checked against the full new bill amount with no separate same-ledger
		// case.
		if (purchase.isModifyRequest()) {
			if (!(ComponentUtils.checkLimit(purchase.getLedgerId(), purchase.getBillAmount(), false)).isAllowed()) {
				return false;
			}
		}
		Account ledgerMsg = (Account) ClientSession.getInstance().getEntriesById().get(purchase.getLedgerId());
		// Group type 12 gets tax type "Y" when none is set and copies the agent's name, or null
		// when the agent id is not found; other groups keep only "A", clear the form type, and
		// clear the transfer ledger unless the panel is 11.
		if (MessageCache.hasAnyType(ledgerMsg.getGroupId(), 12L)) {
			if (purchase.getTaxType() == null) {
				purchase.setTaxType("Y");
			}
			if (purchase.getAgentId() > 0) {
				Account agent = (Account) ClientSession.getInstance().getEntriesById().get(purchase.getAgentId());
				if (agent != null) {
					purchase.setAgentName(agent.getName());

				} else {
					purchase.setAgentName(null);
				}
			}
		} else {
			if (purchase.getTaxType() != null && purchase.getTaxType().equals("A")) {
				purchase.setTaxType("A");
			} else {
				purchase.setTaxType(null);
			}
			purchase.setFormType((String) null);
			if (purchase.getPanelId() != 11) {
				purchase.setTransferLedgerId(0L);
			}
		}

		if (!ClientSession.getInstance().getSettingsObject().isDateAllowed(purchase.getDate())) {
			return false;
		}
		if (purchase.getItems() == null || purchase.getItems().isEmpty()) {
			DialogUtils.showError(null, "Data Not Specified.");
			return false;
		}

		boolean gstRows = false;
		// Row messages use c + 1 so they match the 1-based numbering of validateSale.
		for (int c = 0; c < purchase.getItems().size(); c++) {
			InvoiceItem pi = (InvoiceItem) purchase.getItems().elementAt(c);
			InvoiceItem pic = pi;
			long ledgerId = purchase.getLedgerId();
			String txnType = purchase.getEntryType();
			if (!itemExists(pi.getItemId())) {
				DialogUtils.showError(null, ((pi.getItemName() != null) ? pi.getItemName() : "Item entered") + " not Available  At Row No-" + (c + 1));
				return false;
			}
			if (!typeExists(pi.getTypeId())) {
				DialogUtils.showError(null, ("Type entered not Available  At Row No-" + (c + 1)));
				return false;
			}
			if (!styleExists(pi.getStyleId())) {
				DialogUtils.showError(null, ("Style entered not Available  At Row No-" + (c + 1)));
				return false;
			}

			if (gstEnabled && (!GstTypes.getInstance().hasRateId(pi.getGstRateId())) && (pi.getAmount().doubleValue() > 2)) {
				DialogUtils.showError(null, ("GST not entered  At Row No-" + (c + 1)));
				return false;
			}
			if (pi.getUnitId() == 0) {
				DialogUtils.showError(null, "Measuring unit not defined");
				return false;
			}

			if (pi.getDiscount() == null) {
				pi.setDiscount(BigDecimal.ZERO);
			}

			if (pi.getFreight() == null) {
				pi.setFreight(BigDecimal.ZERO);
			}

			if (!ComponentUtils.getInstance().isShelfAllowed((pi.getShelfId()))) {
				DialogUtils.showError(null, ((Shelf) ClientSession.getInstance().getShelvesById().get((pi.getShelfId()))).getName() + "-  Shelf not allowed to user.");
				return false;
			}

			// Packs are stored as a whole number here: 0 becomes 1 and negative values fail.
			if (pi.getPacks() == 0) {
				pi.setPacks(1L);
			} else {
				if (pi.getPacks() < 1) {
					DialogUtils.showError(null, "Packs can't be less than zero");
					return false;
				}
			}

			if (pi.getEntryMode() == null) {
				pi.setEntryMode("E");
			}

			// Rows with more than 10 attributes fail; 10 passes.
			if (pi.getAttributes() != null && pi.getAttributes().size() > 10) {
				DialogUtils.showError(null, "Check Attribute Allocations (size: " + pi.getAttributes().size() + ")");
				return false;
			}

			if ((pi.getQty().doubleValue() == 0.0) || (pi.getRate().doubleValue() == 0.0) || (pi.getAmount().doubleValue() == 0.0)) {
				DialogUtils.showError(null, "Check Qty  Rate  Amount");
				return false;
			}

			// A missing or zero base value takes the rate in purchase rate mode 4 and the quantity
			// otherwise.
			if (pi.getBaseValue() == null || pi.getBaseValue().doubleValue() == 0) {
				if (ClientSession.getInstance().getSettings().getPurchaseRateMode() == 4) {
					pi.setBaseValue(pi.getRate());
				} else {
					pi.setBaseValue(pi.getQty());
				}
			}

			pi.setPrintRequest(e(pi.getTaxRateId()));
			pi.setDirectPrintRequest(e(pi.getGstRateId()));
			AccountAssignment asn = ((AccountAssignment) ClientSession.getInstance().getDetailsById().get(pi.getGstRateId()));

			// Unlike the sale row check, the zero taxable check always runs here, and the cess
			// base is always set from the non-taxable part.
			if (GstTypes.getInstance().isReducedRate(pi.getGstRateId())) {
				pi.setCessLedgerId(GstTypes.getInstance().getCessLedger().getId());
				BigDecimal nonTaable = ComponentUtils.getInstance().computeNonTaxable(DateFormatter.nonNull(DateFormatter.nonNull(pi.getAmount()).add(DateFormatter.nonNull(pi.getCessAmount()))), pi.getQty(), asn.getTaxRate(), false, DateFormatter.nonNull(pi.getAmount()), true);
				BigDecimal taxable = (pi.getTaxAmount().subtract(nonTaable));
				if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault().setAmount(taxable), BigDecimal.ZERO) == 0) {
					DialogUtils.showError(null, "Assesable Value Error.");
					return false;
				}

				if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault().setAmount(taxable), pi.getCessValue()) != 0) {
					pi.setCessValue(AdcNumberFormatter.getDefault().setAmount(taxable));
				}
				pi.setCessBase(AdcNumberFormatter.getDefault().setAmount(nonTaable));
			} else {
				pi.setCessLedgerId(0L);
				pi.setCessValue(BigDecimal.ZERO);
			}
			// Entry type "S" skips the order requirement; any other or null entry type applies it.
			if (txnType == null || !txnType.equals("S")) {
				Account ledger1 = ((Account) ClientSession.getInstance().getEntriesById().get(ledgerId));
				ItemMaster item = ((ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(pi.getItemId()));
				if (item.getUnitId() != 21 && (ledger1 != null) && (ledger1.isOrderRequired() || ledger1.getControlLevel() > 0) && pi.getOrderId() == 0) {
					DialogUtils.showError(null, "Cannot proceed without order.");
					return false;
				}
			}

			if (!gstRows && (GstTypes.getInstance().hasRateId(pic.getTaxRateId()) || GstTypes.getInstance().hasRateId(pic.getGstRateId()))) {
				gstRows = true;
			}
		}
		if (gstRows) {
			Account taxableLedger;
			if ((taxableLedger = GstTypes.getInstance().getGstLedger(purchase.getLedgerId(), true, purchase.getContactPersonId(), 0L)) == null) {
				return false;
			}

			int result = JOptionPane.OK_OPTION;
			if ((purchase.getTaxType() != null && purchase.getTaxType().equals("Y"))) {

			} else {
				// The ignoreLedGstNo preference suppresses the missing GST number prompt.
				if (ledger.getTaxDetails().getGstNo() == null && (!AppPreferences.getInstance().getFlag("ignoreLedGstNo"))) {
					result = DialogUtils.showPrintConfirm(null, "GST No not defined for ledger do you want to continue.", "GST Error.");
				}
			}
			if (result != JOptionPane.OK_OPTION) {
				return false;
			}

			TaxPlace computationResult;
			if ((computationResult = GstTypes.getInstance().computeTaxDetailsFor(purchase.getLedgerId(), true, purchase.getContactPersonId(), 0L)).getType() == 0) {
				return false;
			} else if (computationResult.isSplit()) {
				purchase.setTaxLedgerId(0L);
				long cgstLedgerIdconst = GstTypes.getInstance().getCgstLedger().getId();
				for (InvoiceItem li : (Vector<InvoiceItem>) purchase.getItems()) {
					if ((li.getTaxLedgerId() > 0) && (li.getTaxLedgerId() == cgstLedgerIdconst)) {
						li.setTaxLedgerId(taxableLedger.getId());
					}
					if ((li.getTax2LedgerId() > 0) && (li.getTax2LedgerId() == cgstLedgerIdconst)) {
						li.setTax2LedgerId(taxableLedger.getId());
					}
				}
			} else {
				purchase.setTaxLedgerId(taxableLedger.getId());
				if (purchase.getTaxLedgerId() == 0) {
					return false;
				}
			}

			// A zero supply state fails for purchases, with no fallback to the company state.
			if (purchase.getGstInfo().getSupplyStateId() == 0) {
				DialogUtils.showError(null, "Supply State Not Defined.");
				return false;
			}

		} else {
			purchase.setTaxLedgerId(0L);
		}

		return true;

	}

	// true when the tax detail is of type 13 or 14
	private static boolean e(long transactionId) {
		AccountAssignment accountAssignment;
		// A rate id with no detail entry gives false, which clears the print flags on the row.
		if ((accountAssignment = ((AccountAssignment) ClientSession.getInstance().getDetailsById().get(transactionId))) != null) {
			if (accountAssignment.getTypeId() == 13 || accountAssignment.getTypeId() == 14) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only types R, RA, P and PA are checked, and each needs a bank tag; any other type passes at
	 * once.
	 */
	public static boolean validateVoucher(Voucher voucher) {
		if ((!voucher.getType().equals("R") && !voucher.getType().equals("RA")) && (!voucher.getType().equals("P") && !voucher.getType().equals("PA"))) {
			return true;
		} else {
			if (voucher.getBankTag() == null) {
				DialogUtils.showError(null, "Check Bank Cash Tag for this Voucher");
				return false;
			} else {
				// R and RA also need a cheque book when the settings make one mandatory.
				if ((voucher.getType().equals("R") || voucher.getType().equals("RA")) && ClientSession.getInstance().getSettings().isChequeBookMandatory() && voucher.getChequeBookId() == 0) {
					DialogUtils.showError(null, "Cheque Book Not Selected ");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Checks the ledger, credit days, order block and rows of an order; isOrderBlocked failing
	 * returns false without a dialog here.
	 */
	public static boolean validateOrder(Bill2 sale) {
		if (sale.getLedgerId() == 0) {
			DialogUtils.showError(null, "Check Account for this Order.");
			return false;
		}
		if (!validateCreditDays("" + sale.getCreditDays())) {
			return false;
		}

		if (ComponentUtils.isOrderBlocked(sale.getLedgerId())) {
			return false;
		}

		if (sale.getItems() == null || sale.getItems().isEmpty()) {
			DialogUtils.showError(null, "Data Not Specified.");
			return false;
		}
		for (int size = 0; size < sale.getItems().size(); size++) {
			OrderItem get = (OrderItem) sale.getItems().elementAt(size);
			if (!itemExists(get.getItemId())) {
				DialogUtils.showError(null, (get.getItemName() != null ? get.getItemName() : "Item entered") + " not Available  At Row No-" + (size + 1));
				return false;

			}
			if (!typeExists(get.getTypeId())) {
				DialogUtils.showError(null, ("Type entered not Available  At Row No-" + (size + 1)));
				return false;

			}
			if (!styleExists(get.getStyleId())) {
				DialogUtils.showError(null, ("Style entered not Available  At Row No-" + (size + 1)));
				return false;
			}
			// Delivery days must lie between 0 and 1000 inclusive.
			if ((get.getDeliveryDays()) > 1000 || (get.getDeliveryDays()) < 0) {
				DialogUtils.showError(null, "Check delivery days. \n Not allowed more than 1000 Days.");
				return false;
			}
			// Zero packs show a message but are set to 1 and the row still passes; only negative
			// packs fail.
			if (get.getPacks() == 0) {
				DialogUtils.showError(null, "Check Packs. \n Not allowed less than 1.");
				get.setPacks(1L);
			} else if (get.getPacks() < 0) {
				DialogUtils.showError(null, "Check Packs. \n Not allowed less than 1.");
				return false;
			}
		}
		return true;
	}

	/**
	 * Converts the text with the settings object's toInt and fails above 999, so "999" passes and
	 * "1000" fails; null always passes.
	 */
	public static boolean validateCreditDays(String creditDays) {
		if (!(creditDays == null) && (ClientSession.getInstance().getSettingsObject().toInt(creditDays) > 999)) {
			DialogUtils.showError(null, "Enter Valid Credit days Range");
			return false;
		}
		return true;
	}

}
