/*
 * Holds lazily loaded, process-wide copies of the client session, its company settings, its
 * configuration and id sets parsed from that configuration. Each getter fills its static field on
 * first call, and nothing in this class clears one, so the parsed id sets keep the values read on
 * first use. Blocked and linked ids stay empty in admin mode. The featured, excluded and promoted
 * getters return copies, so callers may change the result without touching the cache.
 */
package com.as.client.asui.common;

import java.util.HashSet;
import java.util.LinkedHashSet;

import com.as.common.CompanyInfo;
import com.as.common.messages.ConfigInfo;

public final class SettingsCache {
	private static ClientSession app;
	private static DateFormatter geoService;
	private static CompanyInfo settings;
	private static ConfigInfo configInfo;
	private static LinkedHashSet<Long> featuredIds;
	private static LinkedHashSet<Long> excludedIds;
	private static LinkedHashSet<Long> promotedIds;
	private static HashSet<Long> blockedIds;
	private static HashSet<Long> linkedIds;

	public static ClientSession getApp() {
		if (app == null) {
			app = ClientSession.getInstance();
		}

		return app;
	}

	public static ConfigInfo getConfigInfo() {
		if (configInfo == null) {
			configInfo = getApp().getLicenseState();
		}

		return configInfo;
	}

	public static CompanyInfo getSettings() {
		if (settings == null) {
			settings = getApp().getCache();
		}

		return settings;
	}

	public static boolean isSpecialId(final long entityId) {
		// Only ids 2, 3 and 4 count as special.
		return entityId == 2 || entityId == 3 || entityId == 4;
	}

	public static boolean isAdminMode() {
		return "A".equals(getSettings().getUserType());
	}

	public static String getNameOrId(final long id, final String fallback) {
		// Falls back to "#" plus the id, such as "#0" for id 0, when the id is below 1 or no
		// company is registered under it.
		String name = "#" + id;
		if (id < 1) {
			return name;
		}
		final CompanyInfo company = (CompanyInfo) getApp().getCompaniesById().get(id);
		if (company != null) {
			name = company.getName();
		}

		return name;
	}

	public static HashSet<Long> getBlockedIds() {
		if (blockedIds == null) {
			blockedIds = new HashSet<>();

			// A null list becomes empty, and split then yields one empty token, which the
			// isNotEmpty check skips, so the set stays empty.
			final String[] list = com.as.common.utils.StringUtils.nullToEmpty(getConfigInfo().getBlockedIdList()).split(";");

			// In admin mode the set is left empty.
			if (!isAdminMode() && list.length > 0) {
				for (final String value : list) {
					if (com.as.common.utils.StringUtils.isNotEmpty(value)) {
						// Each token goes through the settings object's parseAmount and then
						// longValue; the settings object is fetched once and kept in geoService.
						blockedIds.add(
								(geoService == null ? geoService = ClientSession.getInstance().getSettingsObject() : geoService)
								.parseAmount(value.trim()).longValue());
					}
				}
			}
		}

		return blockedIds;
	}

	public static HashSet<Long> getLinkedIds() {
		if (linkedIds == null) {
			linkedIds = new HashSet<>();
			// Gathers the descendants of every blocked id through collectDescendants(id, true);
			// with no blocked ids, as in admin mode, the set stays empty.
			getBlockedIds().forEach(id -> {
				linkedIds.addAll(getApp().collectDescendants(id, true));
			});
		}
		return linkedIds;
	}

	public static LinkedHashSet<Long> getFeaturedIds() {
		if (featuredIds == null) { // checking if this is the first access or not
			final LinkedHashSet<Long> ids = new LinkedHashSet<>();
			final String list = getConfigInfo().getFeaturedIdList();
			// A blank list or the single value "0" means no featured ids.
			if (com.as.common.utils.StringUtils.isNotEmpty(list) && !"0".equals(list)) {
				for (final String it : list.split(";")) {
					// Commas are removed and whitespace trimmed before parsing, so "10; 2,0;5"
					// gives 10, 20 and 5 in that order; a token that is still not a number, such
					// as an empty one from ";;", makes Long.valueOf throw NumberFormatException
					// and leaves the cache unset.
					final String value = com.as.common.utils.StringUtils.nullToEmpty(it).replace(",", "").trim();
					ids.add(Long.valueOf(value));
				}
			}
			featuredIds = ids;
		}

		return new LinkedHashSet<>(featuredIds);// creating a fresh set everytime

	}

	public static LinkedHashSet<Long> getExcludedIds() {
		if (excludedIds == null) {
			final LinkedHashSet<Long> ids = new LinkedHashSet<>();
			final String list = getConfigInfo().getExcludedIdList();
			// Same parsing rules as getFeaturedIds.
			if (com.as.common.utils.StringUtils.isNotEmpty(list) && !"0".equals(list)) {
				for (final String it : list.split(";")) {
					final String value = com.as.common.utils.StringUtils.nullToEmpty(it).replace(",", "").trim();
					ids.add(Long.valueOf(value));
				}
			}
			excludedIds = ids;
		}

		return new LinkedHashSet<>(excludedIds);// creating a fresh set everytime
	}

	public static LinkedHashSet<Long> getPromotedIds() {
		if (promotedIds == null) {
			final LinkedHashSet<Long> ids = new LinkedHashSet<>();
			final String list = getConfigInfo().getPromotedIdList();
			// Unlike the featured and excluded lists, "0" is not treated as empty here; it is
			// parsed into the id 0.
			if (com.as.common.utils.StringUtils.isNotEmpty(list)) {
				for (final String it : list.split(";")) {
					final String value = com.as.common.utils.StringUtils.nullToEmpty(it).replace(",", "").trim();
					ids.add(Long.valueOf(value));
				}
			}
			promotedIds = ids;
		}

		return new LinkedHashSet<>(promotedIds);// creating a fresh set everytime
	}
}
