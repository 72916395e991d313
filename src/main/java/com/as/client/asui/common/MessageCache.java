/*
 * Keeps one process-wide cache of account entries loaded from the client session and hands out
 * filtered views of them. getAllMessages loads the full list once. Most category getters filter
 * that list through ItemPredicates or the user's linked and promoted ids, store the result in
 * their own field on first use, and return a shallow copy, so callers can change what they get
 * without touching the cache. resetCache nulls chosen fields so the next call rebuilds them from
 * the same full list. Static helpers resolve single entries and ledger groups by id through the
 * session's maps and build labels, addresses and contacts from them.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.messages.Account;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.PrintOptions;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Instance members cache per-category lists; static members look entries up directly in the
 * session and need no instance, though several call getInstance themselves.
 */
public final class MessageCache {

	private static MessageCache instance;
	/**
	 * Full entry list from the session; every derived list is built from it and resetCache never
	 * clears it.
	 */
	private Vector<Account> allMessages;
	static ClientSession dataStore;
	private static DateFormatter converter;
	private Vector<Account> accountMessages;
	private Vector<Account> cashMessages;
	private Vector<Account> bankMessages;
	private Vector<Account> debtorCreditorMessages;
	private Vector<Account> nonCashBankMessages;
	private Vector agentMessages;
	private Vector<Account> partyMessages;
	private Vector<Account> salesTradeMessages;
	private Vector<Account> purchaseTradeMessages;
	private Vector<Account> salesMessages;
	private Vector<Account> purchaseMessages;
	private Vector<Account> groupMessages;
	private Vector<Account> journalMessages;
	/**
	 * Name-keyed map that getMessageMap creates empty and returns for callers to fill;
	 * getMessageLabel reads it.
	 */
	private HashMap<String, Account> messagesByName;
	/**
	 * Amounts by ledger id, created on the first setAmount2 call; getAmount returns zero until
	 * then.
	 */
	private HashMap<Long, BigDecimal> amountsById;

	/**
	 * Sets the static session and converter fields, so instance methods can use dataStore directly
	 * after getInstance.
	 */
	private MessageCache() {
		dataStore = ClientSession.getInstance();
		converter = dataStore.getSettingsObject();
	}

	/**
	 * Static helpers may run before any instance exists, so the session is fetched here when the
	 * field is still null.
	 */
	private static ClientSession getDataStore() {
		if (dataStore == null) {
			dataStore = ClientSession.getInstance();
		}
		return dataStore;
	}

	/**
	 * Creates the single instance on first call and returns the same one afterwards.
	 */
	public static MessageCache getInstance() {
		if (instance == null) {
			instance = new MessageCache();
		}
		return instance;
	}

	/**
	 * Copy of the vector, or an empty vector for null.
	 */
	private static Vector copyOf(Vector src) {
		// Vector.clone is shallow, so the copy shares its Account objects with the cache while
		// adding or removing elements leaves the cached vector unchanged.
		if (src == null)
			return new Vector();

		return (Vector) src.clone();
	}

	/**
	 * All entries, loaded once from the data store.
	 */
	public final Vector<Account> getAllMessages() {
		// Returned without copying, so changes made by a caller show up in every list built from
		// it later.
		if (allMessages == null)
			allMessages = dataStore.getEntryList();
		return allMessages;
	}

	/**
	 * Entries limited to the linked ids unless in admin mode.
	 */
	public final Vector<Account> getAccountMessages() {

		if (accountMessages == null) {
			// In non-admin mode with at least one linked id, only entries whose group id is linked
			// are kept; admin mode or an empty link set gives a copy of everything. The cached
			// vector itself is returned, not a copy.
			if (!SettingsCache.isAdminMode() && !SettingsCache.getLinkedIds().isEmpty()) {
				accountMessages = filterMessages(getAllMessages(),
						account -> SettingsCache.getLinkedIds().contains(account.getGroupId()));
			} else {
				accountMessages = copyOf(getAllMessages());
			}
		}

		return accountMessages;
	}

	/**
	 * get Debtor Creditors
	 */
	final public Vector<Account> getDebtorCreditorMessages() {
		// Built once and reused by getPartyMessagesWithDebtors, getRelatedMessages and
		// getMessagesForItem; clearing it under "DebtorCreditor" also clears the cash, bank and
		// group lists.
		if (debtorCreditorMessages == null)
			debtorCreditorMessages = filterMessages(getAllMessages(), ItemPredicates.isApprovedOrFlagged());
		return copyOf(debtorCreditorMessages);
	}

	public final Vector<Account> getNonCashBankMessages() {
		// Keeps every entry that ofTypeIds(7, 11) rejects.
		if (nonCashBankMessages == null) 
			nonCashBankMessages = filterMessages(getAllMessages(), 
					ItemPredicates.ofTypeIds(7L, 11L).negate());
			
		return copyOf(nonCashBankMessages);
	}
	
	/**
	 * Rebuilt on each call, with no cache: drops entries matched by isType20To22 or
	 * isInExcludedSet.
	 */
	public final Vector<Account> getNonCashNonBankMessages() {
		return filterMessages(getAllMessages(), 
				ItemPredicates.isType20To22().negate().and(ItemPredicates.isInExcludedSet().negate()));
	}

	public final Vector<Account> getCashAndBankMessages() {
		// Each part is already a fresh copy, so cash entries come first, then bank entries, and
		// later edits do not reach the caches.
		Vector<Account> messages = new Vector<>(100);
		messages.addAll(getCashMessages());
		messages.addAll(getBankMessages());

		return messages;
	}

	public final Vector<Account> getCashMessages() {
		if (cashMessages == null) {
			cashMessages = new Vector<>(50);

			// Outside admin mode a non-empty promoted id set replaces the full list as the source:
			// each id is looked up in the session map and ids with no entry are dropped before the
			// isType12 filter.
			cashMessages = filterMessages(!SettingsCache.isAdminMode() && !SettingsCache.getPromotedIds().isEmpty()
					? SettingsCache.getPromotedIds().stream()
					.map(id -> (Account) dataStore.getEntriesById().get(id))
					.filter(Objects::nonNull)
					.collect(Collectors.toCollection(Vector::new))
					: getAllMessages(), ItemPredicates.isType12());
		}

		return copyOf(cashMessages);
	}

	public final Vector<Account> getBankMessages() {

		if (bankMessages == null) {
			bankMessages = new Vector<>(50);

			// Same source rule as getCashMessages, filtered with isType14Or46 instead.
			bankMessages = filterMessages(!SettingsCache.isAdminMode() && !SettingsCache.getPromotedIds().isEmpty()
					? SettingsCache.getPromotedIds().stream()
					.map(id -> (Account) dataStore.getEntriesById().get(id))
					.filter(Objects::nonNull)
					.collect(Collectors.toCollection(Vector::new))
					: getAllMessages(), ItemPredicates.isType14Or46());
		}

		return copyOf(bankMessages);

	}

	/**
	 * get Sales trades
	 */
	public final Vector<Account> getSalesTradeMessages() {

		// All three predicates must hold, and the result is cached until resetCache("Sale").
		if (salesTradeMessages == null)
			salesTradeMessages = filterMessages(getAllMessages(), 
					ItemPredicates.ofStatus("S") 
					.and(ItemPredicates.isInactive())
					.and(ItemPredicates.inModuleFilter()));

		return copyOf(salesTradeMessages);
	}

	/**
	 * get Purchase trades
	 */
	public final Vector<Account> getPurchaseTradeMessages() {

		// Cached until resetCache("Purchase").
		if (purchaseTradeMessages == null)
			purchaseTradeMessages = filterMessages(getAllMessages(), 
					ItemPredicates.ofStatus("P")
					.and(ItemPredicates.isInactive()) 
					.and(ItemPredicates.inOtherFilter()));

		return copyOf(purchaseTradeMessages);
	}

	/**
	 * get Sales entries
	 */
	final public Vector<Account> getSalesMessages() {

		// Shares the "S" status test with the sales trade list but uses isActiveEvent in place of
		// the inactive and module tests.
		if (salesMessages == null)
			salesMessages = filterMessages(getAllMessages(), 
					ItemPredicates.ofStatus("S")
					.and(ItemPredicates.isActiveEvent()));

		return copyOf(salesMessages);
	}

	/**
	 * get Purchase entries
	 */
	public final Vector<Account> getPurchaseMessages() {

		if (purchaseMessages == null)
			purchaseMessages = filterMessages(getAllMessages(), 
					ItemPredicates.ofStatus("P")
					.and(ItemPredicates.isActiveEvent()));
		return copyOf(purchaseMessages);
	}

	/**
	 * get Other entries
	 */
	public final Vector<Account> getOtherMessages() {
		// Not cached, so the selected filter is applied afresh on every call.
		return filterMessages(getAllMessages(), 
				ItemPredicates.ofStatus("O")
				.and(ItemPredicates.inSelectedFilter()));
	}

	public final Vector<Account> getFixedAssetMessages() {
		return filterMessages(getAllMessages(), 
				ItemPredicates.ofStatus("F"));
	}

	/**
	 * Filtered entries for Journals
	 */
	public final Vector<Account> getJournalMessages() {
		// getFilteredJournalMessages narrows this cached list further.
		if (journalMessages == null)
			journalMessages = filterMessages(getAllMessages(), 
					ItemPredicates.isNotSpecialType());

		return copyOf(journalMessages);
	}

	public final Vector<Account> getGroupMessages() {
		// Cached until resetCache("DebtorCreditor").
		if (groupMessages == null)
			groupMessages = filterMessages(getAllMessages(), ItemPredicates.ofTypeIds(24L));

		return copyOf(groupMessages);
	}

	/**
	 * Concatenates three lists with no de-duplication, so an entry matching more than one part
	 * appears more than once.
	 */
	public static Vector<Account> getTradeMessages() {
		Vector<Account> messages = new Vector<>();

		messages.addAll(getInstance().getDebtorCreditorMessages());
		messages.addAll(getInstance().getPurchaseTradeMessages());
		messages.addAll(filterMessages(getInstance().getAllMessages(), ItemPredicates.isType20To22()));

		return messages;
	}

	/**
	 * Narrows the cached debtor/creditor list with hasStatusSix rather than scanning all entries.
	 */
	final public Vector<Account> getPartyMessagesWithDebtors() {

		return filterMessages(getDebtorCreditorMessages(), ItemPredicates.hasStatusSix());
	}

	public final Vector<Account> getFlagHMessages() {
		return filterMessages(getAllMessages(), ItemPredicates.isFlaggedType14Or46());
	}

	public final Vector<Account> getAccessMessages() {
		return filterMessages(getAllMessages(), ItemPredicates.isNotReservedType());
	}

	/**
	 * The auto flag is passed straight to isOpenForSelection; the journal cache is left as it is.
	 */
	public final Vector<Account> getFilteredJournalMessages(boolean auto) {
		return filterMessages(getJournalMessages(), ItemPredicates.isOpenForSelection(auto));
	}

	/**
	 * With agent mode on, admin sees the session's full agent list and other users only their own
	 * agents; with it off, entries of type 8 or 85 stand in. The raw vector is cached until
	 * resetCache("agent").
	 */
	public final Vector<Account> getAgentMessages() {

		if (agentMessages == null) {
			agentMessages = new Vector();

			if (dataStore.getCompanyMessage().isAgentModeEnabled()) {

				if (SettingsCache.isAdminMode()) {
					agentMessages.addAll(dataStore.getAgentList());
				} else {
					agentMessages.addAll(UserContext.getInstance().getAgents());
				}

			} else {

				agentMessages.addAll(
						filterMessages(getAllMessages(), ItemPredicates.isType8().or(ItemPredicates.isType85())));
			}
		}

		return copyOf(agentMessages);
	}

	/**
	 * Despite the name, this caches entries of type 8 in partyMessages, which resetCache("agent")
	 * clears.
	 */
	public final Vector<Account> getActiveMessages() {
		if (partyMessages == null)
			partyMessages = filterMessages(getAllMessages(), ItemPredicates.isType8());

		return copyOf(partyMessages);
	}

	/**
	 * Takes every entry under childId's group and its descendants, keeps those whose link id
	 * equals groupId, and returns their ids in list order.
	 */
	final public Vector<Long> findIdsInGroup(long groupId, long childId) {

		final var allInGroup = filterMessages(getRelatedMessages(childId, false, true),
				account -> {
					long gid = account.getLinkId();

					if (gid == groupId)
						return true;

					return false;
				});

		return MessageCollectors.toIds(allInGroup, Vector::new);
	}

	private Vector<Account> filterByIds(
			Vector<Account> allEntries,
			Set<Long> targetIds) {

		// An empty list or id set yields an empty vector rather than reaching the filter.
		if (ArrayUtils.isAnyEmpty(allEntries, targetIds))
			return new Vector();

		return filterMessages(allEntries,
				account -> targetIds.contains(account.getGroupId()));
	}

	/**
	 * Entries are matched on group id. With children set, the target's descendants from
	 * collectDescendants(targetId, true) are used; otherwise only the target itself.
	 */
	final public Vector<Account> getRelatedMessages(long targetId, boolean onlyDebtors, boolean children) {

		final Vector<Account> allEntries = onlyDebtors ? getDebtorCreditorMessages() : copyOf(getAllMessages());

		// A zero or negative id returns the whole source list, already a copy in both branches.
		if (targetId <= 0) // no targetId was specified - all details are listed
			return allEntries;

		Vector<Long> descIds = 
				children ? dataStore.collectDescendants(targetId, true)
				: new Vector<>(java.util.Arrays.asList(targetId));
				
		return filterByIds(allEntries, new HashSet<>(descIds));
			
	}

	final public Vector<Account> getLinkedMessages(long targetId) {
		return getRelatedMessages(targetId, false, true);
	}

	final public Vector<Account> getRelatedMessagesWithChildren(long targetId, boolean children) {
		return getRelatedMessages(targetId, true, children);
	}

	/**
	 * Shortcut for getMessagesForItem with descendants included.
	 */
	public final Vector<Account> getMessagesForGroup(long groupId) {
		return getMessagesForItem(groupId, true);
	}

	/**
	 * Returns null when the item has no print options. Blank group ids mean no restriction and
	 * return every debtor/creditor entry, while "12" or "5;6" filter.
	 */
	private Vector<Account> getMessagesForItem(long itemId, boolean children) {

		// An item with no print options gives null, which callers must tell apart from an empty
		// list.
		PrintOptions printSettings = dataStore.getPrintOptionsById().get(itemId);
			
		if (printSettings == null)
			return null;

		Vector<Account> allEntries = getDebtorCreditorMessages();
		Set<Long> companyIds = new HashSet<>();

		// Null or blank group ids mean no restriction, so every debtor/creditor entry is returned.
		if (StringUtils.nullToEmpty(printSettings.getGroupIds()).trim().length() > 0) {
			String strIds = printSettings.getGroupIds();

			String parts[] = strIds.split(";");

			for (String part : parts) {
				// Each part is parsed as a number; for "5;6" the descendants of 5 and of 6 are
				// gathered into one set, and parts parsing to zero or less add nothing.
				long groupId = DateFormatter.parseAmount(part.trim()).longValue();

				if (groupId > 0) {
					companyIds.addAll(dataStore.collectDescendants(groupId, true));
				}
			}
		} else {
			return allEntries;
		}

		// If no part gave a positive id the set stays empty and an empty vector comes back, not
		// the full list.
		return filterByIds(allEntries, companyIds);
	}

	/**
	 * Resolves the cash type name to an id through the session, then applies the same print option
	 * rules, including the null result.
	 */
	public final Vector<Account> getMessagesForCashType(String cashType) {
		long invTypeId = dataStore.getValueId(cashType);
		return getMessagesForItem(invTypeId, true);
	}

	public final HashMap<String, Account> getMessageMap() {
		if (messagesByName == null)
			messagesByName = new HashMap<String, Account>();

		return messagesByName;
	}

	/**
	 * Stored values are passed through the default AdcNumberFormatter before being returned.
	 */
	public final BigDecimal getAmount(long groupId) {
		if (amountsById == null)
			return BigDecimal.ZERO;

		BigDecimal amt = amountsById.get(groupId);
		return AdcNumberFormatter.getDefault().setAmount(amt);
	}

	/**
	 * @param ledgerId
	 * @param amt
	 */
	public final void setAmount2(long ledgerId, BigDecimal amt) {
		// Later calls for the same ledger id overwrite the earlier amount.
		if (amountsById == null)
			amountsById = new HashMap<Long, BigDecimal>();

		amountsById.put(ledgerId, amt);
	}


    /**
     * Get entries by access code
     * @param accessCode
     * @param all returned when the code allows everything
     * @return
     */
    public final Vector<Account> getMessagesFromCode(String accessCode, Vector<Account> all) {

        // Each trimmed group id from the access code's print options is expanded to
        // debtor/creditor entries under it and its descendants, and results are appended in set
        // order.
        final Vector<Account> accounts = new Vector<>();
        Set<String> targetIds = new HashSet<>();
        PrintOptions access = StringUtils.isBlank(accessCode) ? null
                : ComponentUtils.getInstance().findPrintOptions(accessCode);

        // A blank code, unknown code or code with no group ids falls back to the given list, or to
        // all debtor/creditor entries when that list is null.
        if (access != null && StringUtils.isNotBlank(access.getGroupIds())) {
            String parts[] = access.getGroupIds().split(";");

            for (String part : parts) {
                // The set drops repeated ids, so "3; 3" is looked up once.
                targetIds.add(part.trim());
            }

            for (String sId : targetIds) {
                long targetId = DateFormatter.parseAmount(sId).longValue();

                // A group id that parses to zero means unrestricted: the given list is returned at
                // once, ignoring entries already gathered.
                if (all != null && targetId == 0) {
                    return all;
                }
                // With a null list, an id of zero is passed on and returns every debtor/creditor
                // entry, which is then appended to the result.
                accounts.addAll(getRelatedMessagesWithChildren(targetId, true));
            }
            return accounts;

        } else {
            if (all != null)
                return all;

            return getRelatedMessagesWithChildren(0, true);
        }
    }

	/**
	 * Returns null, not an empty list, when the user has chosen no categories; otherwise keeps
	 * entries whose category code is among them.
	 */
	public final Vector<Account> getMessagesByCategory() {
		Set<String> categories = UserContext.getInstance().getPreferences().getCategories();

		if (categories.isEmpty())
			return null;
		return filterMessages(getAllMessages(), 
				account -> categories.contains(account.getCategoryCode())); 
	}

	/**
	 * get type as string
	 * 
	 * @param typeId
	 * @return
	 */
	public static String getCashTypeName(long typeId) {
		// The returned strings are paymode codes accepted by getFilteredTransactions; an id
		// matching neither test gives "", which that method treats as its default case.
		if (isBankAccount(typeId) || isCashAccount(typeId)) {
			return "NonBankCash";
		} else if (isBankOrCash(typeId)) {
			return "Bank_Cash";
		}

		return "";
	}

	/**
	 * Picks a predicate over ledger references by paymode and returns the names of matching
	 * references.
	 */
	public final ArrayList<String> getFilteredTransactions(String paymode) {
		Predicate<ItemGroup> filter;
		// Null becomes "" and surrounding spaces are trimmed, so " Bank_Only " selects the
		// Bank_Only case and unknown codes fall to default.
		switch (StringUtils.nullToEmpty(paymode).trim()) {
		// Each case tests the type of the reference's parent group: "C" keeps groups whose parent
		// has type 7, "D" type 11.
		case "C":
			filter = group -> hasAnyType(group.getParentId(), 7L);
			break;
		case "D":
			filter = group -> hasAnyType(group.getParentId(), 11L);
			break;
		case "Cash_Only":
			filter = group -> hasAnyType(group.getParentId(), 12L);
			break;
		case "Bank_Only":
			filter = group -> hasAnyType(group.getParentId(), 14L, 46L);
			break;
		case "Bank_Cash":
			filter = group -> hasAnyType(group.getParentId(), 14L, 12L, 46L);
			break;
		case "Journal":
			// Keeps groups whose parent is not cash, bank or types 8/85 and whose own type id
			// appears in none of the four option lists.
			filter = group -> {
				boolean isNotSpecialType = !hasAnyType(group.getParentId(), 14L, 12L, 46L, 8L, 85L);
				boolean isNotInSpecialList = !OptionLists.getInstance().reservedGroupIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().excludedIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().reportIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().includedIds().contains(group.getTypeId());

				return isNotSpecialType && isNotInSpecialList;
			};
			break;
		case "NonBankCash":
			filter = group -> {
				boolean isNotSpecial = !OptionLists.getInstance().reservedGroupIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().excludedIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().reportIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().includedIds().contains(group.getTypeId())
						&& !hasAnyType(group.getParentId(), 8L, 85L, 14L, 12L, 46L);

				// In accounting mode 2 the cash groups are excluded as well
				if (ClientSession.getInstance().getCompanyMessage().getAccountingMode() == 2
						&& OptionLists.getInstance().cashGroupIds().contains(group.getTypeId())) {
					return false;
				}

				return isNotSpecial;
			};
			break;
		case "Ho_Groups":
			// Needs a head office id above zero as well as the shared exclusions.
			filter = group -> {
				boolean isHomeGroup = group.getHeadOfficeId() > 0
						&& !OptionLists.getInstance().reservedGroupIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().excludedIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().reportIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().includedIds().contains(group.getTypeId())
						&& !hasAnyType(group.getParentId(), 8L, 85L);

				return isHomeGroup;
			};
			break;
		default:
			// Same exclusions as NonBankCash except that cash and bank parent types are allowed.
			filter = group -> {
				boolean isNotInSpecialList = !OptionLists.getInstance().reservedGroupIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().excludedIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().reportIds().contains(group.getTypeId())
						&& !OptionLists.getInstance().includedIds().contains(group.getTypeId())
						&& !hasAnyType(group.getParentId(), 8L, 85L);

				// In accounting mode 2 the cash groups are excluded as well
				if (ClientSession.getInstance().getCompanyMessage().getAccountingMode() == 2
						&& OptionLists.getInstance().cashGroupIds().contains(group.getTypeId())) {
					return false;
				}

				return isNotInSpecialList;
			};
			break;
		}

		// Names keep the order of the ledger references. The cast holds only while collectMapped returns
		// the collection made by ArrayList::new.
		return (ArrayList<String>) MessageCollectors.collectMapped(getDataStore().getLedgerRefs().stream().filter(filter)
				.collect(Collectors.toCollection(Vector::new)), ItemGroup::getName, ArrayList::new);
	}

	/**
	 * Reset the cached lists of the given kind
	 *
	 * @param name
	 */
	public final void resetCache(String name) {
		// Only the listed names clear anything; unknown names, and null treated as "", leave every
		// cache intact.
		switch (StringUtils.nullToEmpty(name).trim()) {
		case "agent":
			agentMessages = null;
			partyMessages = null;
			break;
		case "DebtorCreditor":
			debtorCreditorMessages = null;
			nonCashBankMessages = null;
			cashMessages = null;
			bankMessages = null;
			groupMessages = null;
			break;
		case "Cash":
			cashMessages = null;
			break;
		case "CashBank":
			cashMessages = null;
			bankMessages = null;
			break;
		case "Sale":
			salesTradeMessages = null;
			salesMessages = null;
			break;
		case "Purchase":
			purchaseTradeMessages = null;
			purchaseMessages = null;
			break;
		case "account":
			accountMessages = null;
			break;
		case "Journal":
			journalMessages = null;
			break;
		}
	}

	/**
	 * Generic message filter
	 *
	 * @param source
	 * @param filter
	 * @return
	 */
	public static Vector<Account> filterMessages(Vector<Account> source, Predicate<Account> filter) {
		// A null source gives a new empty vector.
		if (source == null)
			return new Vector<>();

		// A null filter returns the source itself, not a copy, so callers relying on a copy must
		// not pass null.
		if (filter == null)
			return source;

		// Matches keep their source order in a new vector.
		return source.stream().filter(filter).collect(Collectors.toCollection(Vector::new));
	}

	/**
	 * Admin mode allows every id; otherwise the id must be among the linked ids.
	 */
	public static boolean isAllowed(long targetId) {

		if (SettingsCache.isAdminMode()) {
			return true;
		}

		return SettingsCache.getLinkedIds().contains(targetId);
	}

	/**
	 * Checks whether the type of the referenced ledger group is one of the values
	 * 
	 * @param id     the ledger group id
	 * @param values the type ids to check against
	 * @return
	 */
	public static boolean hasAnyType(long id, long... values) {
		if (values.length == 0)
			return false; // protect against empty filter when using anyMatch

		ItemGroup ref;

		// An id with no ledger reference gives false. Example: hasAnyType(id, 14, 46) is true when
		// that reference has type 46.
		if ((ref = getDataStore().getLedgerRefsById().get(id)) != null) {
			final long typeId = ref.getTypeId();
			return Arrays.stream(values).anyMatch(other -> {
				if (other == typeId)
					return true;
				return false;
			});
		}

		return false;
	}

	public static Account getMessage(long id) {
		return getDataStore().getEntriesById().get(id);
	}

	/**
	 * @param name
	 * @return
	 */
	private static Account getMessageByName(String name) {
		// Looks the name up in the session's bank name map, so getLabelByName and
		// getMessageSuffixByName only resolve names found there.
		return getDataStore().getBanksByName().get(name);
	}

	/**
	 * Display details: alias, C/n and M/n
	 * 
	 * @param id
	 * @return
	 */
	public static String getMessageDisplayName(long id) {
		Account account = getMessage(id);

		if (account == null)
			return null;

		// Example: alias "AB", contact number "123" and a blank mobile give " {AB} " + " C/n 123",
		// trimmed to "{AB}  C/n 123" with two inner spaces.
		String code = StringUtils.isNotBlank(account.getAlias()) 
				? " {" + account.getAlias() + "} " : "";
		String cno = StringUtils.isNotBlank(account.getContactNumber()) ? " C/n " + account.getContactNumber() : "";
		String mno = StringUtils.isNotBlank(account.getDetails().getMobileNumber()) 
				? " M/n " + account.getDetails().getMobileNumber() : "";

		return (code + cno + mno).trim();
	}

	/**
	 * Whether the entry's group is of type 7
	 * 
	 * @param id
	 * @return
	 */
	public static boolean isCashAccount(long id) {

		// Tests the type of the entry's group, not of the entry; unknown ids give false.
		Account refAccount = getMessage(id);

		if (refAccount == null)
			return false;

		return hasAnyType(refAccount.getGroupId(), 7L);
	}

	/**
	 * Whether the entry's group is of type 11
	 * 
	 * @param id
	 * @return
	 */
	public static boolean isBankAccount(long id) {

		Account refAccount = getMessage(id);

		if (refAccount == null)
			return false;

		return hasAnyType(refAccount.getGroupId(), 11L);
	}

	/**
	 * The entry is passed to the predicates even when no entry matches the id.
	 */
	public static boolean isBankOrCash(long PayModeId) {
		return ItemPredicates.isType12().or(ItemPredicates.isType14Or46())
				.test(getMessage(PayModeId));
	}

	public static boolean isSalesAccount(long PayModeId) {
		return ItemPredicates.ofStatus("S").test(getMessage(PayModeId));
	}

	public static boolean isSpecialGroup(long groupId) {
		return ItemPredicates.ofTypeIds(23L).test(getMessage(groupId));
	}

	public static boolean isCreditor(long id) {
		return ItemPredicates.ofCodeIgnoreCase("C").test(getMessage(id));
	}

	public static boolean isMarked(long targetId) {
		return ItemPredicates.isType85().test(getMessage(targetId));
	}

	/**
	 * Get category assigned to the entry
	 * 
	 * @param targetId
	 * @return
	 */
	public static String getMessageCategory(long targetId) {
		Account account = getMessage(targetId);

		if (account != null && account.getCategory() != null)
			return account.getCategory().getName();

		return "";
	}

	/**
	 * Format address
	 * 
	 * @param id
	 * @return
	 */
	public static String getFormattedAddress(long id) {

		Account entry = MessageCache.getMessage(id);

		if (entry != null) {
			return AddressFormatter.getInstance().formatAddress(entry.getDetails().getAddress(), entry.getLocation());
		}

		return "";
	}


	/**
	 * Format contact
	 * 
	 * @param anId
	 * @return
	 */
	public static String getFormattedContact(long anId) {

		Account entry = MessageCache.getMessage(anId);

		if (entry != null) {
			return AddressFormatter.getInstance().formatContact(entry.getDetails().getContactName(), entry.getPhone());
		}

		return "";
	}

	public static String getNameWithLocale(long anId) {
		Account company = MessageCache.getMessage(anId);

		if (company != null) {

			// Only entries with a date produce text, the date part formatted by DateFormatter;
			// entries without one and unknown ids both give null.
			if (company.hasDate()) {
				if (converter == null) {
					converter = dataStore.getSettingsObject();
				}

				return DateFormatter.datePart(company.getDate());
			}

			return null;
		}

		return null;
	}

	/**
	 * Primary contact plus all enabled contact values
	 * 
	 * @param value
	 * @return
	 */
	public static Vector getAllContacts(long value) {
		// Unknown ids give an empty vector; otherwise the primary contact comes first, followed by
		// enabled non-blank contact values in stored order.
		Vector contacts = new Vector();

		Account account = MessageCache.getMessage(value);

		if (account == null)
			return contacts;
		
		if (StringUtils.isNotBlank(account.getPrimaryContact())) {
			contacts.add(account.getPrimaryContact());
		}

		// A contact list reported empty by ArrayUtils skips the loop.
		if (ArrayUtils.isAnyEmpty(account.getContacts())) {
			return contacts;
		}

		for (ContactMessage contact : (Vector<ContactMessage>) (Vector) account.getContacts()) {

			if (contact.isEnabled() && StringUtils.isNotBlank(contact.getValue())) {
				contacts.add(contact.getValue());
			}
		}

		return contacts;
	}

	public static String getMessageSuffixByName(String code) {
		return getSuffix(getMessageByName(code));
	}

	/**
	 * Short code suffix for the entry
	 * 
	 * @param id
	 * @return
	 */
	public static String getMessageSuffix(long id) {
		return getSuffix(getMessage(id));
	}

	public static String getSuffix(Account entry) {
		final int assetStyle = 10;

		// Only display style 10 adds a suffix, e.g. short code "X1" gives " [ X1 ]"; every other
		// style gives "".
		if (entry != null && getDataStore().getSettings().getDisplayStyle() == assetStyle) {
			return " [ " + entry.getShortCode() + " ]";
		}

		return "";
	}

	public static String getMessageLabel(String code, String defaultLabel) {

		// Reads the map that callers fill through getMessageMap; a missing code gives "#- "
		// followed by the code, and defaultLabel is not used.
		Account entry = getInstance().getMessageMap()
				.get(StringUtils.nullToEmpty(code));

		if (entry != null)
			return entry.getName();

		return "#- " + code;
	}

	/**
	 * Example: main and sub both positive give "Main [ Sub ]"; a main id of zero or less gives the
	 * sub label alone.
	 */
	public static String getMessageLabelPair(long mainId, long subId) {
		return mainId > 0 
				? getLabel(mainId, true, true)
						+ (subId > 0 ? " [ " + getLabel(subId, true, true) + " ]" : "")
				: getLabel(subId, true, true);
	}

	public static String getLabel(long companyId, boolean appendCode, boolean appendSuffix) {

		Account acct = getMessage(companyId);
		return formatMessageName(acct, appendCode, appendSuffix);
	}

	public static String getLabelByName(String name, boolean appendCode, boolean appendSuffix) {

		Account account = getMessageByName(name);
		return formatMessageName(account, appendCode, appendSuffix);
	}

	/**
	 * Example: title 2 and name "Smith" with both flags set give "Mr. Smith " when the display
	 * style adds no suffix, since a space is appended before the empty suffix.
	 */
	private static String formatMessageName(Account account, boolean appendCode, boolean appendSuffix) {

		if (account == null)
			return "";

		String coName = account.getName();
		String after;
		String before;

		// An unmapped title yields "", so the name still gets a leading space.
		if (appendCode) {
			before = account != null
					? switch (account.getTitle()) {
					case 1 -> "M/s";
					case 2 -> "Mr.";
					case 3 -> "Ms.";
					case 4 -> "Mrs.";
					case 5 -> "Er.";
					case 6 -> "Dr.";
					case 7 -> "CA";
					default -> "";
					}
					: "";

			coName = before + " " + coName;
		}

		if (appendSuffix) {
			after = MessageCache.getSuffix(account);
			coName += " " + after;
		}

		return coName;
	}

	/**
	 * Check whether the given ledger group belongs to the cash/bank groups
	 * 
	 * @param targetId
	 * @return
	 */
	public static boolean isInCashBank(long targetId) {

		final ItemGroup entry = getDataStore()
				.getLedgerRefsById().get(targetId);

		return isInCashBankList(entry);
	}

	/**
	 * @param entry
	 * @return
	 */
	public static boolean isInCashBankList(ItemGroup entry) {

		// A missing ledger group is never in the cash/bank lists.
		if (entry == null)
			return false;

		// Cash-bank, bank and cash group ids are merged and compared against the type of the
		// entry's parent group.
		List<Long> allowedGroups;
		allowedGroups = new ArrayList<>();
		allowedGroups.addAll(OptionLists.getInstance().cashBankGroupIds());
		allowedGroups.addAll(OptionLists.getInstance().bankGroupIds());
		allowedGroups.addAll(OptionLists.getInstance().cashGroupIds());

		// An empty merged list becomes an empty array, for which hasAnyType returns false straight
		// away.
		return hasAnyType(entry.getParentId(),
				allowedGroups.isEmpty() ? new long[0]
						: allowedGroups.stream().mapToLong(Long::longValue).toArray());
	}
}
