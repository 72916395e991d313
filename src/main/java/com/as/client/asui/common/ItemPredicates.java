/*
 * Builds Account filters for use on streams and collections. Every predicate here answers false
 * for a null item instead of throwing, either through its own check or through ofTypeIds, which it
 * delegates to. Type tests go through MessageCache.hasAnyType. The three in*Filter predicates read
 * SettingsCache and let everything through in admin mode or when the setting they read is empty or
 * zero.
 */
package com.as.client.asui.common;

import java.util.function.Predicate;

import com.as.common.messages.Account;
import com.as.common.messages.ItemGroup;

public final class ItemPredicates {
	public static Predicate<Account> ofTypeIds(final long... ids) {
		// Varargs: with several ids, the item passes when hasAnyType matches its type id against
		// any of them.
		return item -> item != null && MessageCache.hasAnyType(item.getTypeId(), ids);
	}

	public static Predicate<Account> ofStatus(final String status) {
		// status must be non-null, since equals is called on it for each non-null item.
		return item -> item != null && status.equals(item.getStatus());
	}

	public static Predicate<Account> ofCodeIgnoreCase(final String code) {
		return item -> {
			if (item == null)
				return false;
			// The item's type id is looked up among the cached events; an unknown id gives false,
			// and code must be non-null.
			final ItemGroup time = (ItemGroup) MessageCache.dataStore.getEventsById().get(item.getTypeId());
			return time != null && code.equalsIgnoreCase(time.getCode());
		};
	}

	public static Predicate<Account> isActiveEvent() {
		return item -> item != null && item.getDetails().isActive();
	}

	public static Predicate<Account> isNotSpecialType() {
		return item -> {
			if (item == null)
				return false;
			final long id = item.getTypeId();
			// Rejects type ids 14, 12 and 46 as well as any id in OptionLists' included set.
			return !MessageCache.hasAnyType(id, 14L, 12L, 46L) && !OptionLists.getInstance().includedIds().contains(id);
		};
	}

	public static Predicate<Account> isInactive() {
		// A null item is rejected before negate() applies.
		return item -> item != null && isActiveEvent().negate().test(item);
	}

	public static Predicate<Account> inModuleFilter() {
		// Admin mode or an empty featured set lets every item through; otherwise the item's own id
		// must be in the set, which getFeaturedIds copies afresh on each call.
		return item -> item != null && (SettingsCache.isAdminMode() || SettingsCache.getFeaturedIds().isEmpty()
				|| SettingsCache.getFeaturedIds().contains(item.getId()));
	}

	public static Predicate<Account> inOtherFilter() {
		// Same rule against the excluded-id set: passes when that set is empty or holds the item's
		// id.
		return item -> item != null && (SettingsCache.isAdminMode() || SettingsCache.getExcludedIds().isEmpty()
				|| SettingsCache.getExcludedIds().contains(item.getId()));
	}

	public static Predicate<Account> inSelectedFilter() {
		// A selected id of 0 means nothing is selected, so every item passes.
		return item -> item != null && (SettingsCache.isAdminMode() || SettingsCache.getConfigInfo().getSelectedId() == 0
				|| SettingsCache.getConfigInfo().getSelectedId() == item.getId());
	}

	public static Predicate<Account> isType12() {
		return ofTypeIds(12L);
	}

	public static Predicate<Account> isType8() {
		return ofTypeIds(8L);
	}

	public static Predicate<Account> isType85() {
		return ofTypeIds(85L);
	}

	public static Predicate<Account> hasStatusSix() {
		// Compares the category level, not the status field, with 6.
		return item -> item != null && item.getCategory().getLevel() == 6;
	}

	public static Predicate<Account> isType14Or46() {
		return ofTypeIds(14L, 46L);
	}

	public static Predicate<Account> isFlaggedType14Or46() {
		// isFlagged is only called once the type test has passed, so it is never reached for a
		// null item.
		return isType14Or46().and(Account::isFlagged);
	}

	public static Predicate<Account> isType20To22() {
		// The int literals 22 and 20 widen to long in the long varargs.
		return ofTypeIds(22, 21L, 20);
	}

	public static Predicate<Account> isInExcludedSet() {
		return item -> item != null && OptionLists.getInstance().includedIds().contains(item.getTypeId());
	}

	public static Predicate<Account> isApprovedOrFlagged() {
		return item -> {
			if (item == null)
				return false;
			final boolean statusApproved = MessageCache.hasAnyType(item.getTypeId(), 11L, 7L, 70L, 82L);
			// Passes either on type id 11, 7, 70 or 82, or on status "A" together with flag "Y".
			final boolean approvedAndFlagged = "A".equals(item.getStatus()) && "Y".equals(item.getFlag());
			return statusApproved || approvedAndFlagged;
		};
	}

	public static Predicate<Account> isOpenForSelection(final boolean includeLockedState) {
		return item -> {
			if (item == null)
				return false;
			final boolean allowedStatus = !MessageCache.hasAnyType(item.getTypeId(), 11L, 7L, 70L, 82L);
			// With includeLockedState false only status "L" passes, and with true the status is
			// ignored; either way type ids 11, 7, 70 and 82 are rejected.
			final boolean allowedByLockState = includeLockedState || "L".equals(item.getStatus());
			return allowedStatus && allowedByLockState;
		};
	}

	static Predicate<Account> isNotReservedType() {
		return item -> {
			if (item == null)
				return false;
			final long id = item.getTypeId();
			// Rejects type ids 22, 20, 21 and 71 and any id in OptionLists' included set.
			return !MessageCache.hasAnyType(id, 22L, 20L, 21L, 71L) && !OptionLists.getInstance().includedIds().contains(id);
		};
	}

	/** The cash account that stands in for a party on a cash bill (an account of group type 12). */
	public static Predicate<Account> isPlaceholderAccount() {
		return a -> a != null && MessageCache.hasAnyType(a.getGroupId(), new long[]{12L});
	}
}
