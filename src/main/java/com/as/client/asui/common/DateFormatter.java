package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.Color;
import java.awt.Desktop;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.function.Function;
import java.util.regex.PatternSyntaxException;

import javax.swing.JComboBox;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

import com.as.common.CaseRecord;
import com.as.common.City;
import com.as.common.DatedRecord;
import com.as.common.DocumentLine;
import com.as.common.ItemStyle;
import com.as.common.ItemSummary;
import com.as.common.ItemType;
import com.as.common.ItemUnit;
import com.as.common.ItemVariant;
import com.as.common.Party;
import com.as.common.Rate;
import com.as.common.Validator;
import com.as.common.messages.Account;
import com.as.common.messages.AccountGroup;
import com.as.common.messages.CompanyProfile;
import com.as.common.messages.Contact;
import com.as.common.messages.ContactDesignation;
import com.as.common.messages.ItemCategory;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.TaxDetail;
import com.as.common.messages.UserInfo;
import com.as.common.messages.UserSettings;
import com.as.common.messages.VoucherType;
import com.as.common.utils.Checks;
import com.as.common.utils.DateUtils;
import com.as.common.utils.FileCrypto;
import com.as.common.utils.TextHelper;

@SuppressWarnings("rawtypes")
public final class DateFormatter {

	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		
	public static String firstPart(String text) {
		if (text != null && text.contains("-")) {
			return text.split("-")[0].trim();
		} else if (text == null) {
			return "";
		} else {
			return text;
		}

	}
	
	public final BigDecimal taxAmountById(final long orderDetailId, final BigDecimal balanceAmount) {
		ItemMaster orderDetail = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(orderDetailId);
		if (orderDetail != null) {
			ItemUnit unit = (ItemUnit) ClientSession.getInstance().getGroupsById()
					.get(Long.valueOf(orderDetail.getGroupId()));
			if (unit.getId() == 25L) {
				return roundAmount(unit.getDecimalPlaces(),
						balanceAmount.multiply(parseAmount(Double.valueOf(0.20).toString())));
			} else {
				return roundAmount(unit.getDecimalPlaces(), balanceAmount);
			}

		} else {
			return roundAmount(1, 0.0);
		}
	}

	public final BigDecimal roundAmount(int roundingScale, final BigDecimal amount) {
		return nonNull(amount).setScale(roundingScale, BigDecimal.ROUND_HALF_UP);
	}

	/** The quantity rounded to the decimal places of the item's unit group. */
	public final BigDecimal formatQuantity(final long itemId, final BigDecimal quantity) {
		final ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(itemId);
		return roundAmount(ClientSession.getInstance().getUnitDecimals(item == null ? 0 : item.getUnitId()), quantity);
	}

	public final BigDecimal ceilAmount(int ceilingScale, final BigDecimal amount) {
		return nonNull(amount).setScale(ceilingScale, BigDecimal.ROUND_FLOOR);
	}

	public static BigDecimal formatAmount(final BigDecimal value) {
		return AdcNumberFormatter.getDefault().setAmount(value);
	}

	public final BigDecimal formatAmountText(final String value) {
		final BigDecimal d = parseAmount(value);
		return AdcNumberFormatter.getDefault().setAmount(d);
	}

	public final BigDecimal formatAmountDouble(final Double value) {
		return AdcNumberFormatter.getDefault().setAmount(parseAmount(value.toString()));
	}

	/**
	 * Rounds the amount to the decimal places of the given item's unit.
	 *
	 * For inclusive tax the result is rounded half up (ROUND_HALF_UP), otherwise
	 * it is rounded down (ROUND_FLOOR). Without an item, three decimal places are
	 * used with half up rounding.
	 *
	 * @param item
	 *            The item whose unit gives the decimal places.
	 * @param amount
	 *            The amount to round.
	 * @return The rounded amount as a BigDecimal.
	 */
	public final BigDecimal taxAmountForItem(final ItemMaster item, final BigDecimal amount) {
		if (item != null) {
			ComponentUtils.getInstance();
			if (ComponentUtils.isInclusiveTax(item.getName())) {
				return roundAmount(ClientSession.getInstance().getUnitDecimals(item.getUnitId()), amount);
			} else {
				return ceilAmount(ClientSession.getInstance().getUnitDecimals(item.getUnitId()), amount);
			}
		} else {
			return roundAmount(3, amount);
		}

	}

	public final BigDecimal taxAmountByCode(final String itemCode, final String amount) {
		final ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsByCode().get(itemCode);

		return taxAmountForItem(item, parseAmount(amount));

	}

	public final BigDecimal taxAmountByCode(final String itemCode, final BigDecimal amount) {
		final ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsByCode().get(itemCode);

		return taxAmountForItem(item, amount);

	}

	public final BigDecimal taxAmountOfItem(final long itemId, final BigDecimal amount) {
		final ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(Long.valueOf(itemId));

		return taxAmountForItem(item, amount);

	}

	public final BigDecimal taxAmountOfItem(final long itemId, final String amount) {

		final ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(Long.valueOf(itemId));

		return taxAmountForItem(item,parseAmount(amount));

	}

	public final BigDecimal roundAmount(int roundingScale, final String amount) {
		return roundAmount(roundingScale, parseAmount(amount));
	}

	public final BigDecimal roundAmount(int roundingScale, final Double amount) {
		return roundAmount(roundingScale, parseAmount(amount.toString()));
	}

	public static String formatWords(final BigDecimal value, final boolean countriesAvailable,final String languageCode) {
		final AmountToWords c = new AmountToWords();
		return c.convert(value, countriesAvailable,languageCode);
	}

	public final String formatWords(final BigDecimal value, final boolean countriesAvailable) {
		return formatWords(value, countriesAvailable, null);
	}

	public final String formatWords(final Double value, final boolean countriesAvailable) {
		return formatWords(parseAmount(value.toString()), countriesAvailable, null);
	}

	/**
	 * Returns the non-null BigDecimal amount, or zero if the amount is null.
	 *
	 * @param amount
	 *            The input BigDecimal amount which may be null.
	 * @return The input amount if not null, otherwise BigDecimal.ZERO.
	 */
	public static BigDecimal nonNull(BigDecimal amount) {
		return amount != null ? amount : BigDecimal.ZERO;
	}

	public static BigDecimal parseAmount(String raw) {
		try {

			// null is read as zero
			String amtString = (raw == null) ? "0" : raw.trim();
			return new BigDecimal(amtString);
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}

	}

	public final int parseInt(final String raw) {
		int result = 0;
		try {
			if (raw != null && raw.trim().length() > 0) {
				if (raw.startsWith("+")) {
					return Integer.valueOf(parseAmount(raw.trim().substring(1)).intValue());
				} else {
					return Integer.valueOf(parseAmount(raw).intValue());
				}
			} else {
				return result;
			}
		} catch (Exception e) {
			return result;
		}

	}

	public final long parseLong(final String raw) {
		long result = 0;
		try {
			if (raw != null && raw.trim().length() > 0) {

				if (raw.startsWith("+")) {
					return Long.valueOf(parseAmount(raw.trim().substring(1)).longValue());
				} else {
					return Long.valueOf(parseAmount(raw).longValue());
				}

			} else {
				return result;
			}
		} catch (Exception e) {
			return result;
		}

	}

	public final String itemLabel(final long itemId, final String classLabel, final String styleLabel) {
		if (itemId > 0) {

			final String code;
			if (ClientSession.getInstance().getVoucherItemsById().get(Long.valueOf(itemId)) != null) {
				code = ((ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(Long.valueOf(itemId))).getName();
			} else {
				code = String.valueOf(itemId);
			}
			return labelWithCode(code, classLabel, styleLabel);

		} else {
			return "";
		}

	}

	public static String labelWithCode(String code, final String classLabel, String styleLabel) {
		final UserSettings settings = ClientSession.getInstance().getSettings();
		if (code != null && code.trim().length() > 0) {
			if (styleLabel == null || styleLabel.trim().equals("General")) {
				styleLabel = null;
			}
			if (classLabel == null || classLabel.trim().equals("General")) {
				return code;
			}
			switch (settings.getItemLabelFormat()) {
				case 1:
					return code + " [ " + classLabel + (styleLabel == null ? "" : " " + styleLabel) + " ]";
				case 2:
					return code + " [ " + (styleLabel == null ? "" : " " + styleLabel + " ") + classLabel + " ]";
				case 3:
					return "[ " + classLabel + (styleLabel == null ? "" : " " + styleLabel) + " ] " + code;
				case 4:
					return "[ " + (styleLabel == null ? "" : " " + styleLabel + " ") + classLabel + " ] " + code;
				case 5:
					ItemType itemType = ClientSession.getInstance().getTypesByName().get(classLabel);
					return code + (itemType != null && itemType.getDescription() != null
							? " ( " + itemType.getDescription() + " ) "
							: " ") + (styleLabel == null ? "" : styleLabel);
				default:
					return "";
			}
		} else {
			return "";
		}
	}

	public static String itemName(long itemId) {
		ItemMaster line_item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(itemId);
		if (line_item != null) {
			if (line_item.getDescription() != null) {
				return line_item.getDescription().trim();
			} else {
				return "";
			}
		} else {
			return "Not found" + " " + itemId;
		}
	}

	@SuppressWarnings("unchecked")
	public static String itemDescription(long itemId, long typeId, long styleId) {
		ItemMaster line_item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(itemId);
		if (line_item != null) {
			Vector<ItemVariant> units = (Vector<ItemVariant>) (Vector) line_item.getVariants();
			for (ItemVariant detail : units) {
				if (detail.getTypeId() == typeId && detail.getStyleId() == styleId) {
					if (detail.getDescription() != null) {
						return detail.getDescription().trim();
					} else {
						return "";
					}
				}
			}
		}
		return "";
	}

	public final String itemLabelWithOptions(final long itemId, final long typeId, final long styleId) {
		try {
			if (itemId > 0) {
				String code = ((ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(itemId)).getName();

				String typeLabel = null;
				String styleLabel = null;

				if (typeId > 0) {
					if (ClientSession.getInstance().getSettings().getItemLabelFormat() == 5) {
						typeLabel = typeName(typeId, false);
					} else {
						typeLabel = typeName(typeId, true);
					}
				}
				if (styleId > 0) {
					styleLabel = styleName(styleId, true);
				}

				return labelWithCode(code, typeLabel, styleLabel);

			} else {
				return "";
			}
		} catch (Exception e) {
			return "Not found " + itemId;
		}

	}

	public final String itemLabelWithOptions(final long itemId, String classLabel, String styleLabel) {
		final UserSettings settings = ClientSession.getInstance().getSettings();
		if (styleLabel == null || styleLabel.trim().equals("General") || styleLabel.trim().equals("")) {
			styleLabel = null;
		}
		if (classLabel == null || classLabel.trim().equals("General") || classLabel.trim().equals("")) {
			classLabel = null;
		}
		if (itemId > 0) {
			final ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(itemId);
			if (item == null) {
				return "Not found " + itemId;
			}
			final String itemName = (item.getName() + (settings.isShowShortName() && item.getShortName() != null
					&& item.getShortName().trim().length() > 0 ? " (" + item.getShortName() + ") " : " ")).trim();
			switch (settings.getItemLabelType()) {
				case 1:
					return itemName;
				case 2:
					return labelWithCode(itemName, classLabel, (String) null);
				case 3:
					return labelWithCode(itemName, classLabel, styleLabel);
				case 4:
					return labelWithCode(itemName, classLabel == null ? null : "", styleLabel);
				case 5:
					return itemName + " { " + ((ItemCategory) ClientSession.getInstance().getCategoriesById()
							.get(Long.valueOf(item.getCategoryId()))).getName() + " }";
				case 6:
					return itemName + (item.getShortName() == null ? "" : " { " + item.getShortName() + " }");
				case 20:
					return itemName + (item.getDescription() == null ? "" : " { " + item.getDescription() + " }");
				default:
					return itemName;
			}
		}
		return "";
	}

	public final String itemLabelWithOptions(final long itemId, final long typeId, final long styleId,
			boolean typeCodeRequired, boolean styleCodeRequired) {
		if (itemId > 0) {

			String typeLabel = "";
			String styleLabel = "";

			if (typeId > 0) {
				typeLabel = typeName(typeId, typeCodeRequired);
			}
			if (styleId > 0) {
				styleLabel = styleName(styleId, styleCodeRequired);
			}

			return itemLabelWithOptions(itemId, typeLabel, styleLabel);

		} else {
			return "";
		}

	}

	public static String itemUnit(final long itemId) {
		final ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(itemId);
		if (item != null) {
			if (item.getUnitName() != null) {
				return item.getUnitName();
			}
			ItemUnit g = (ItemUnit) ClientSession.getInstance().getGroupsById().get(item.getGroupId());
			return g.getUnitName();
		} else {
			return "NA";
		}
	}

	public final String formatDate(final Date date) {
		if (date != null) {
			return dateFormat.format(date);
		}
		return "";
	}

	public static String formatDate(final java.util.Date date) {
		if (date != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			return dateFormat.format(date);
		}
		return "";
	}

	public final void reloadDateFormat() {
		UserSettings settings = ClientSession.getInstance().getSettings();
		DateUtils.getInstance();
		dateFormat = new SimpleDateFormat(DateUtils.toPattern(settings.getDateFormat()));
		FileCrypto.configure(dateFormat);
	}

	public final String formatDateTime(final java.util.Date date) {
		if (date == null) {
			return "";
		}
		return formatDate(toSqlDate(date));
	}

	public static Date toSqlDate(final java.util.Date date) {
		if (date != null)
			return new Date(date.getTime());
		else
			return null;
	}

	public static String formatDuration(Long time) {
		if (time != null && time instanceof Long) {
			if (time.longValue() == 0L) {
				return "0:00";
			}
			switch (time.toString().length()) {
				case 1:
					return "00:0" + time;
				case 2:
					return "00:" + time;
				case 3:
					return time.toString().substring(0, 1) + ":" + time.toString().substring(1);
				default:
					return time.toString().substring(0, 2) + ":" + time.toString().substring(2);
			}
		}
		return "";
	}

	public static int compareAmounts(BigDecimal amt, BigDecimal amt2) {
		if (amt == null) {
			amt = BigDecimal.ZERO;
		}
		if (amt2 == null) {
			amt2 = BigDecimal.ZERO;
		}
		return amt.compareTo(amt2);

	}

	public final String rateLabel(final Long rateId) {
		String quantity = "";
		final UserSettings settings = ClientSession.getInstance().getSettings();
		if (rateId > 0) {
			Rate rate = (Rate) ClientSession.getInstance().getRatesById().get(rateId);
			if (rate != null) {
				switch (settings.getRateLabelFormat()) {
					case 1:
						quantity = rate.getCode();
						break;
					case 2:
						quantity = rate.getFullName();
						break;
					case 3:
						quantity = rate.getName();
						break;
					case 8:
						return rate.getCode();
				}
				if (compareAmounts(rate.getRate(), null) != 0 && settings.getRateLabelFormat() != 2) {
					if (rate.getRateType().trim().equals("A")) {
						quantity += " @ " + rate.getRate().setScale(2, BigDecimal.ROUND_HALF_UP) + " %";
					} else {
						quantity += " @ " + rate.getRate().setScale(2, BigDecimal.ROUND_HALF_UP) + " Per unit";
					}
				}
			}
		}
		return quantity.trim();
	}

	public final String rateLabel(final VoucherType ord, final Long rateId) {
		String quantity = "";
		if (rateId > 0) {
			Rate rate = (Rate) ClientSession.getInstance().getRatesById().get(rateId);
			if (rate != null) {
				switch (ord.getRateLabelFormat()) {
					case 1:
						quantity = rate.getCode();
						break;
					case 2:
						quantity = rate.getFullName();
						break;
					case 3:
						quantity = rate.getName();
						break;
					case 8:
						return rate.getCode();
					case 9:
						return rate.getName();
				}
				if (compareAmounts(rate.getRate(), null) != 0 && ord.getRateLabelFormat() != 2) {
					if (rate.getRateType().trim().equals("A")) {
						quantity += " @ " + rate.getRate().setScale(2, BigDecimal.ROUND_HALF_UP) + " %";
					} else {
						quantity += " @ " + rate.getRate().setScale(2, BigDecimal.ROUND_HALF_UP) + " Per unit";
					}
				}
			}
		}
		return quantity.trim();
	}

	public static boolean isPercentRate(final long rateId) {
		Rate iri = (Rate) ClientSession.getInstance().getRatesById().get(rateId);
		return iri.getRateType().trim().equals("A");
	}

	public static String bracketLabel(String classLabel, String styleLabel) {
		if (styleLabel == null || styleLabel.trim().equals("General") || styleLabel.trim().equals("")) {
			styleLabel = null;
		}
		if (classLabel == null || classLabel.trim().equals("General") || classLabel.trim().equals("")) {
			return "";
		}
		UserSettings s = ClientSession.getInstance().getSettings();
		switch (s.getItemLabelFormat()) {
			case 1:
				return " [ " + classLabel + (styleLabel == null ? "" : " " + styleLabel) + " ]";
			case 2:
				return " [ " + (styleLabel == null ? "" : " " + styleLabel + " ") + classLabel + " ]";
			case 3:
				return "[ " + classLabel + (styleLabel == null ? "" : " " + styleLabel) + " ] ";

			case 4:
				return "[ " + (styleLabel == null ? "" : " " + styleLabel + " ") + classLabel + " ] ";

		}
		return "";
	}

	public final String amountLabel(final long typeId, final long styleId) {
		if (typeId > 0) {
			String classLabel = typeName(typeId, false);
			String styleLabel = styleName(styleId, false);

			return bracketLabel(classLabel, styleLabel);

		} else {
			return "";
		}
	}

	public final String typeLabel(final long typeId) {
		return typeName(typeId, true);
	}

	public static String typeDescription(final long typeId) {
		if (typeId > 0) {
			final ItemType ct = (ItemType) ClientSession.getInstance().getTypesById().get(typeId);
			if (ct != null && ct.getDescription() != null) {
				return ct.getDescription();
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	public static String typeName(final long typeId, final boolean showDescription) {
		if (typeId > 0) {

			final ItemType ct = (ItemType) ClientSession.getInstance().getTypesById().get(typeId);

			if (ct != null) {
				if (showDescription) {
					return ct.getName() + (ct.getDescription() == null ? "" : ("  " + ct.getDescription()));
				} else {
					return ct.getName();
				}

			} else {
				return "No type" + "- " + typeId;
			}

		} else {
			return "General";
		}
	}

	public final String styleLabel(final long styleId) {
		return styleName(styleId, true);
	}

	public static String styleName(final long styleId, final boolean showDescription) {
		if (styleId > 0) {

			final ItemStyle ct = (ItemStyle) ClientSession.getInstance().getStylesById().get(styleId);

			if (ct != null) {
				if (showDescription) {
					return ct.getName() + (ct.getDescription() == null ? "" : ("  " + ct.getDescription()));
				} else {
					return ct.getName();
				}
			} else {
				return "No Style" + "- " + styleId;
			}

		} else {
			return "General";
		}
	}

	public static String styleDescription(final long styleId) {
		if (styleId > 0) {
			final ItemStyle st = (ItemStyle) ClientSession.getInstance().getStylesById().get(styleId);

			if (st != null && st.getDescription() != null) {
				return st.getDescription();
			} else {
				return "";
			}

		} else {
			return "";
		}
	}

	public final String taxTypeLabel(final String taxCode) {
		if (taxCode != null && taxCode.trim().length() > 0) {
			final ItemType tt = ClientSession.getInstance().getTypesByName().get(taxCode);
			return typeName(tt.getId(), false);
		} else {
			return "General";
		}
	}

	public final BigDecimal formatAmountAbs(BigDecimal value) {
		final BigDecimal amt = nonNull(value);
		return AdcNumberFormatter.getDefault().setAmount(amt);
	}

	public final boolean isValidEntryDate(final java.util.Date dt) {
		if (!isWithinModifyPeriod(dt)) {
			return false;
		}
		if (toSqlDate2(dt).compareTo(ClientSession.getInstance().getFinancialYear().getStartDate()) >= 0) {
			final Date entryDate = toSqlDate2(dt);
			DateUtils.getInstance();
			if (entryDate.compareTo(
					DateUtils.endOfDay(ClientSession.getInstance().getFinancialYear().getEndDate())) <= 0) {
				DateUtils.getInstance();
				if (DateUtils.compareDays(dt, ClientSession.getInstance().getCurrentDate()) == 1) {
					DialogUtils.showError(ClientSession.getInstance().getMainFrame(), formatDateTime(dt)
							+ " Future Date Entry!  \n" + "Entered Date " + formatDateTime(dt) + "     Today "
							+ formatDateTime(ClientSession.getInstance().getCurrentDate()));
					return false;
				}
				return true;
			}
		}
		DialogUtils.showError(ClientSession.getInstance().getMainFrame(), formatDateTime(dt)
				+ " must be between date range" + '\u0009' + "from - "
				+ formatDate(ClientSession.getInstance().getFinancialYear().getStartDate()) + " upto - "
				+ formatDate(ClientSession.getInstance().getFinancialYear().getEndDate()));
		return false;
	}

	public final boolean isNotPastDate(final java.util.Date dt) {
		if (!isWithinModifyPeriod(dt)) {
			return false;
		}
		if (dt.compareTo(DateUtils.today()) < 0) {
			DialogUtils.showError(null, dt + " must be greater than today");
			return false;
		}
		return true;
	}

	public final boolean isWithinModifyPeriod(final java.util.Date dt) {
		if (!SettingsCache.isAdminMode() && ClientSession.getInstance().getCache().getModifyDaysLimit() >= 0) {
			long dateDiff = daysBetween(dt, ClientSession.getInstance().getCurrentDate());
			if (dateDiff > ClientSession.getInstance().getCache().getModifyDaysLimit()) {
				DialogUtils.showError(ClientSession.getInstance().getMainFrame(), dt + " exceeds modify period limit.");
				return false;
			}
		}
		return true;
	}

	public static Date toSqlDate2(final java.util.Date date) {
		return new Date(date.getTime());
	}

	public static String rangeLabel(final Long rangeFrom, final Long rangeUpto) {
		if (rangeFrom != null && rangeFrom > 0) {
			return (rangeFrom + (rangeUpto > 0 ? " - " + rangeUpto : "")).trim();
		} else {
			return "";
		}
	}

	public final String labelWithRange(final String label, final Long rangeFrom, final Long rangeUpto) {
		if (label != null && label.trim().length() > 0) {
			return (label.trim() + " [ " + rangeLabel(rangeFrom, rangeUpto) + " ]").trim();
		} else {
			return rangeLabel(rangeFrom, rangeUpto);
		}
	}

	public final String labelWithRemark(final String label, final Long rangeFrom, final Long rangeUpto,
			final String remark) {
		if (remark != null && remark.trim().length() > 0) {
			return (remark.trim() + " # " + labelWithRange(label, rangeFrom, rangeUpto)).trim();
		}

		return labelWithRange(label, rangeFrom, rangeUpto);

	}

	public final String settingLabel(final String voucherTypeLabel, final Long rangeFrom, final Long number,
			final String remark) {
		UserSettings settings = ClientSession.getInstance().getSettings();
		switch (settings.getVoucherNumberFormat()) {
			case 1:
				return labelWithRemark(voucherTypeLabel, rangeFrom, number, remark);
			case 2:
				return labelWithRemark(voucherTypeLabel, rangeFrom, number, null);
			case 3:
				return labelWithRemark(null, rangeFrom, number, null);
			case 4:
				return labelWithRemark(null, rangeFrom, 0l, null);
			case 5:
				return labelWithRange2(voucherTypeLabel, rangeFrom, number);
			case 6:
				return labelWithRemark(voucherTypeLabel, rangeFrom, number, remark);
			case 7:
				return TextHelper.nullToEmpty(voucherTypeLabel);
			case 8:
				String settingLabel = "";
				if (TextHelper.nullToEmpty(voucherTypeLabel).length() > 0) {
					settingLabel = voucherTypeLabel.trim() + " ";
				}
				if (TextHelper.nullToEmpty(remark).length() > 0) {
					settingLabel += "{" + remark.trim() + "}";
				}
				return settingLabel.trim();
		}
		return "Settings Not Found";

	}

	public final String labelWithRange2(final String label, final Long rangeFrom, final Long rangeUpto) {
		if (label != null && label.trim().length() > 0) {
			return rangeLabel(rangeFrom, rangeUpto) + " [ " + label.trim() + " ]";
		} else {
			return rangeLabel(rangeFrom, rangeUpto);
		}
	}

	public final String drCrAmount(BigDecimal amt) {
		final CompanyProfile sp = ClientSession.getInstance().getCompanyProfile();
		final UserSettings s = ClientSession.getInstance().getSettings();
		amt = nonNull(amt);
		return amt.doubleValue() != 0
				? AdcNumberFormatter.getDefault().getDrCrAmount(amt, sp.getNumberFormat(), s.getAmountStyle())
				: "0.00";
	}

	public static String amountString(final BigDecimal amt) {
		final CompanyProfile sp = ClientSession.getInstance().getCompanyProfile();
		return AdcNumberFormatter.getDefault().setAmountToString(amt, sp.getNumberFormat());
	}

	public static String formatAmountPlain(final BigDecimal amt) {
		return AdcNumberFormatter.getDefault().format(amt, ClientSession.getInstance().getCompanyProfile().getNumberFormat());
	}

	@SuppressWarnings("unchecked")
	public static String formatAmountWithSettings(final BigDecimal amt) {
		CompanyProfile sp = ClientSession.getInstance().getCompanyProfile();
		UserSettings settings = ClientSession.getInstance().getSettings();

		return AdcNumberFormatter.getDefault().format(amt, sp.getNumberFormat(), settings.getAmountStyle(),
				FileCrypto.getPreferences().getAmountPattern());
	}

	public final java.util.Date parseDate(final String dt) {
		try { // Convert Date
			return dateFormat.parse(dt);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static long daysBetween(final java.util.Date dte1, final java.util.Date dte2) {
		if(dte1 != null && dte2 != null) {
		long duration = dte2.getTime() - dte1.getTime();
		/* dividing by 1000 to convert duration in seconds */
		return duration / 1000 / 60 / 60 / 24;
		}else {
			return 0;
		}
	}

	public final String transactionLine(final long itemId, final long typeId, final long styleId, final String remark,
			final BigDecimal quantity, final BigDecimal amount, final BigDecimal taxes) {

		final String code = typeName(typeId, false);
		final String label = styleName(styleId, false);
		final UserSettings s = ClientSession.getInstance().getSettings();
		switch (s.getTransactionLineFormat()) {
			case 1:
				return itemLabelWithOptions(itemId, null, null) + "#" + nonNull(quantity).toString();
			case 2:
				return itemLabelWithOptions(itemId, code, null) + "#" + nonNull(quantity).toString();
			case 3:
				return itemLabelWithOptions(itemId, code, label) + "#" + nonNull(quantity).toString();
			case 4:
				return itemLabelWithOptions(itemId, code, label) + "#"
						+ ((remark == null) ? "" : remark.trim()) + nonNull(quantity).toString();
			case 9:
				return itemLabelWithOptions(itemId, code, label) + "#" + ((remark == null) ? "" : remark.trim())
						+ nonNull(quantity).toString() + "#" + amount + "#" + taxes + "#";
		}
		return nonNull(quantity).toString();

	}

	public final Color balanceColor(final String drCr, final BigDecimal amt) {
		Color color = Color.BLACK;
		if ((drCr.equals("D") && compareAmounts(amt, null) == -1)
				|| (drCr.equals("C") && compareAmounts(amt, null) > 0)) {
			color = Color.RED;
		}
		return color;
	}

	public static String partyLabel(final String itemName, final String itemCode, final boolean getOption) {
		if (itemName != null) {
			final UserSettings settings = ClientSession.getInstance().getSettings();
			switch (getOption ? settings.getAlternatePartyLabelFormat() : settings.getPartyLabelFormat()) {
				case 1:
					return (itemName.trim() + ((itemCode == null || itemCode.isEmpty()) ? " " : " [ " + itemCode.trim()
							+ " ]")).trim();
				case 2:
					return itemName.trim();
				case 3:
					return itemCode == null ? " " : itemCode.trim();
				case 4:
					return itemCode == null ? itemName.trim() : itemCode.trim();
			}
		}
		return "";
	}

	@SuppressWarnings({ "unchecked" })
	public static Vector visibleRows(final Vector items, final TableRowSorter sorter) {
		final Vector rows = new Vector();

		if (items != null && items.size() > 0) {

			for (int i = 0; sorter.getViewRowCount() > i; i++) {

				rows.add(items.elementAt(sorter.convertRowIndexToModel(i)));

			}
		}
		return rows;
	}

	public final String partyLabelWithBalance(final long partyId, final long itemId) {
		Account creditor = (Account) ClientSession.getInstance().getAccountsById().get(itemId);
		Account party = (Account) ClientSession.getInstance().getAccountsById().get(partyId);
		if (party != null) {
			UserSettings settings = ClientSession.getInstance().getSettings();
			if (settings.isAccountFirst()) {
				return party.getName() + (creditor != null ? " [ " + creditor.getName() + " ]" : "");
			} else {
				String label = "";
				if (creditor != null) {
					label = creditor.getName() + " "
							+ (ClientSession.getInstance().getSettings().isShowAccountMessage()
									? " " + MessageCache.getMessageDisplayName(itemId)
									: "");
				}
				return creditor != null ? label.trim() + " [ " + party.getName() + " ]" : party.getName();
			}
		} else {
			return itemLabelDetailed(itemId, null, false, false);
		}
	}

	@SuppressWarnings(value = { "unchecked", "rawtypes" })
	public static TableRowSorter applyRowFilter(String val, JComboBox combo, TableRowSorter sorter) {
		RowFilter filter = null;
		if (val.startsWith("!") && val.length() > 1) {
			try {
				if (!combo.getSelectedItem().toString().equals("All")) {
					filter = RowFilter.regexFilter("(?i)" + val.substring(1), combo.getSelectedIndex());
				} else {
					filter = RowFilter.regexFilter("(?i)" + val.substring(1));
				}
				filter = RowFilter.notFilter(filter);
			} catch (PatternSyntaxException pse) {
				return sorter;
			}
		} else if (!val.startsWith("!")) {
			try {
				if (!combo.getSelectedItem().toString().equals("All")) {
					filter = RowFilter.regexFilter("(?i)" + val, combo.getSelectedIndex());
				} else {
					filter = RowFilter.regexFilter("(?i)" + val);
				}

			} catch (PatternSyntaxException pse) {
				return sorter;
			}
		}
		sorter.setRowFilter(filter);
		return sorter;
	}

	public final String itemLabelByType(final int type, final boolean showQty, final long itemId, final long typeId,
			final long styleId) {
		if (itemId > 0) {
			String classLabel = (typeId > 0)
					? ((ItemType) ClientSession.getInstance().getTypesById().get(Long.valueOf(typeId))).getName()
					: "";
			String styleLabel = (styleId > 0)
					? ((ItemStyle) ClientSession.getInstance().getStylesById().get(Long.valueOf(styleId))).getName()
					: "";

			return itemLabelByType(type, showQty, itemId, classLabel, styleLabel);

		} else {
			return "";
		}

	}

	public final String itemLabelByType(final int type, final boolean showQty, final long itemId,
			final String classLabel, final String styleLabel) {
		return itemLabelByType(type, showQty, itemId, classLabel, styleLabel, null, null);
	}

	/**
	 * Generates a formatted item label based on type, including optional short
	 * name, class label, style label, and other metadata.
	 *
	 * The label format depends on the `type` parameter, using custom formatting
	 * rules for each type such as code-based, name-based, barcode, HSN, etc.
	 *
	 * @param type
	 *            The label type (e.g., 1 for item name, 2 for item name + class)
	 * @param showQty
	 *            Whether to append the item's short name where the type allows it
	 * @param itemId
	 *            The ID of the item to generate label for
	 * @param classLabel
	 *            The class label (nullable)
	 * @param styleLabel
	 *            The style label (nullable)
	 * @param quantity
	 *            Quantity of the item (nullable), used by types 33 and 40
	 * @param unit
	 *            Unit string to append (nullable), used by types 39 and 47
	 * @return A formatted item label string
	 */
	public final String itemLabelByType(final int type, // Type of label
			final boolean showQty, // Whether to append the short name
			final long itemId, // Item ID to format
			String classLabel, // Class label (optional)
			String styleLabel, // Style label (optional)
			BigDecimal quantity, // Quantity (optional)
			String unit // Unit (optional)
	) {
		String remark = null;

		// Clean up null/empty class and style labels
		if (styleLabel == null || styleLabel.trim().equals("General") || styleLabel.trim().equals("")) {
			styleLabel = null;
		}
		if (classLabel == null || classLabel.trim().equals("General") || classLabel.trim().equals("")) {
			classLabel = null;
		}

		// Label type 15: simply use class label
		if (type == 15) {
			return classLabel;
		}

		// Label type 8: bracketed class and style only
		if (type == 8) {
			return bracketLabel(classLabel, styleLabel);
		}

		// Fetch item object using itemId
		final ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(itemId);
		if (item == null) {
			return "";
		}

		// Item name, with the short name when showQty is set
		String itemName = item.getName()
				+ ((showQty) && (item.getShortName() != null && item.getShortName().trim().length() > 0)
						? "  " + item.getShortName()
						: "  ");
		itemName = itemName.trim();

		// Label type 1: item name only
		if (type == 1) {
			return itemName;
		}

		// Short name, and the barcode for the types that show it
		remark = TextHelper.nullToEmpty(item.getShortName()).trim();
		String code = null;

		if (type == 20 || type == 44 || type == 22 || type == 45 || type == 46 || type == 27) {
			ComponentUtils.getInstance();
			final ItemVariant variant = ComponentUtils.getBarCode(itemId,
					ClientSession.getInstance().getTypeId(classLabel),
					ClientSession.getInstance().getStyleId(styleLabel));

			if (variant != null && TextHelper.isNotBlank(variant.getDescription())) {
				code = variant.getDescription();
			} else {
				code = item.getDescription();
			}
		}

		final String barcode = TextHelper.nullToEmpty(code);

		// Construct label based on type
		switch (type) {
			case 2:
				// Code with no remark: code + class
				return labelWithCode(itemName, classLabel, (String) null);

			case 3:
				// Code with both class and style
				return labelWithCode(itemName, classLabel, styleLabel);

			case 4:
				// Code with an empty class placeholder and style
				return labelWithCode(itemName, classLabel == null ? null : "", styleLabel);

			case 5:
				// Item name with category name
				return itemName + " { " + ((ItemCategory) ClientSession.getInstance().getCategoriesById()
						.get(Long.valueOf(item.getCategoryId()))).getName() + " }";

			case 6:
				// Item name and short name
				return item.getName()
						+ (item.getShortName() == null ? "" : " { " + item.getShortName() + " }");

			case 7:
				// Category name with short name
				return ((ItemCategory) ClientSession.getInstance().getCategoriesById()
						.get(Long.valueOf(item.getCategoryId()))).getName() + " " +
						(showQty && (item.getShortName() != null && item.getShortName().trim().length() > 0)
								? "  { " + item.getShortName() + " }"
								: "  ");

			case 9:
				// Short name followed by item name
				return (item.getShortName() == null ? "" : " { " + item.getShortName() + " }")
						+ " " + item.getName();

			case 10:
				// Code with class, style, and category short name
				if (((ItemCategory) ClientSession.getInstance().getCategoriesById()
						.get(item.getCategoryId())).getShortName() != null) {
					return labelWithCode(itemName, classLabel, styleLabel) + " "
							+ ((ItemCategory) ClientSession.getInstance().getCategoriesById()
									.get(Long.valueOf(item.getCategoryId()))).getShortName();
				} else {
					return labelWithCode(itemName, classLabel, styleLabel);
				}

			case 11:
				// Bracketed class/style label followed by item name
				return bracketLabel(classLabel, styleLabel) + " " + itemName;

			case 12:
				// Category name + label with class and style
				if (((ItemCategory) ClientSession.getInstance().getCategoriesById()
						.get(item.getCategoryId())).getName() != null) {
					return ((ItemCategory) ClientSession.getInstance().getCategoriesById()
							.get(Long.valueOf(item.getCategoryId()))).getName() + " " +
							labelWithCode(itemName, classLabel, styleLabel);
				} else {
					return labelWithCode(itemName, classLabel, styleLabel);
				}

			case 14:
				// Only short name
				return remark;

			case 16:
				// Category name with code and class label
				if (((ItemCategory) ClientSession.getInstance().getCategoriesById()
						.get(item.getCategoryId())).getName() != null) {
					return ((ItemCategory) ClientSession.getInstance().getCategoriesById()
							.get(Long.valueOf(item.getCategoryId()))).getName() + " " +
							labelWithCode(itemName, classLabel, (String) null);
				} else {
					return labelWithCode(itemName, classLabel, (String) null);
				}

			case 17:
				// Label with class and category name at end
				return labelWithCode(itemName, classLabel, styleLabel) + "{"
						+ ((ItemCategory) ClientSession.getInstance().getCategoriesById()
								.get(Long.valueOf(item.getCategoryId()))).getName()
						+ "}";

			case 18:
				// Label with code + HSN
				return labelWithCode(itemName, classLabel, styleLabel) + (item.getHsnId() > 0L
						? " {HSN:" + AppContext.getInstance().getHsn(Long.valueOf(item.getHsnId())).getCode() + "}"
						: "");

			case 19:
				// Short name + HSN
				return (item.getShortName() == null ? "" : item.getShortName())
						+ (item.getHsnId() > 0L
								? " {HSN:" + AppContext.getInstance().getHsn(Long.valueOf(item.getHsnId())).getCode() + "}"
								: "");

			case 20:
				// Item name + barcode
				return item.getName() +
						(TextHelper.isBlank(barcode) ? "" : " { " + barcode + " }");

			case 21:
				// Category name + HSN
				return ((ItemCategory) ClientSession.getInstance().getCategoriesById()
						.get(Long.valueOf(item.getCategoryId()))).getName() +
						(item.getHsnId() > 0L
								? " {HSN:" + AppContext.getInstance().getHsn(Long.valueOf(item.getHsnId())).getCode() + "}"
								: "");

			case 22:
				// Code + short name + barcode
				return labelWithCode(itemName, classLabel == null ? null : "", (String) null) + " "
						+ (remark == null ? "" : "{" + remark + "} ") + barcode;

			case 23:
				// Item name + class + style in brackets
				return item.getName() + (classLabel == null ? "" : " [ " + classLabel + " ]") +
						(styleLabel == null ? "" : " [ " + styleLabel + " ]");

			case 24:
				// Item name + style + class (reversed)
				return item.getName() + (styleLabel == null ? "" : " [ " + styleLabel + " ] ") +
						(classLabel == null ? "" : " [ " + classLabel + " ] ");

			case 25:
				// Short name + class
				return (item.getShortName() == null ? "" : item.getShortName()) +
						(classLabel == null ? "" : " " + classLabel);

			case 26:
				// Class + item name + style
				return classLabel + (item.getName() == null ? "" : " [ " + item.getName() + " ] ") +
						(styleLabel == null ? "" : " [ " + styleLabel + " ] ");

			case 27:
			case 29:
				// Short name, class and style; type 29 appends the short name again
				String newItemName = (remark == null ? "" : remark + " ")
						+ (classLabel == null ? "" : classLabel)
						+ (styleLabel == null ? "" : " " + styleLabel);
				if (29 == type) {
					newItemName += (item.getShortName() != null ? " " + item.getShortName() : "");
				}
				return newItemName;

			case 28:
				// Style + class in brackets, then item name
				return "[ " + (styleLabel == null ? "" : styleLabel) +
						(classLabel == null ? "" : " " + classLabel) + " ]" +
						(itemName == null ? "" : " " + itemName);

			case 30:
				// Category name + class + style label
				if (((ItemCategory) ClientSession.getInstance().getCategoriesById()
						.get(item.getCategoryId())).getName() != null) {
					return ((ItemCategory) ClientSession.getInstance().getCategoriesById()
							.get(Long.valueOf(item.getCategoryId()))).getName() +
							(classLabel == null ? "" : " { " + classLabel + " }") +
							(styleLabel == null ? "" : " { " + styleLabel + " }");
				}
				break;

			case 31:
				// Uses the label after the switch
				break;
			case 32:
				// Uses the label after the switch
				break;
			case 33:
				// Item name + masked quantity
				return itemName + " " +
						(quantity == null ? "" : " { " + maskedValue(quantity.longValue() + "",
								ClientSession.getInstance().getSettings().getMaskPattern()) + " }");

			case 34:
				// Category short name + class + style + item name
				String shortName = "";
				if (((ItemCategory) ClientSession.getInstance().getCategoriesById()
						.get(item.getCategoryId())).getShortName() != null) {
					shortName = ((ItemCategory) ClientSession.getInstance().getCategoriesById()
							.get(item.getCategoryId()))
							.getShortName();
				}
				return (shortName != null && !shortName.isEmpty() ? "{" + shortName + "} " : "") +
						(classLabel == null ? "" : classLabel) +
						(styleLabel == null ? "" : " " + styleLabel) +
						(itemName == null ? "" : " " + itemName);

			case 35:
				// Item name + class/style + type description
				ItemType ctax = classLabel == null ? null
						: ClientSession.getInstance().getTypesByName().get(classLabel);
				return itemName + " { " +
						(classLabel == null ? "" : classLabel + " ") +
						(styleLabel == null ? "" : styleLabel) + " } " +
						(ctax == null || ctax.getDescription() == null ? "" : ctax.getDescription());

			case 36:
				// Item name + class
				return itemName + (classLabel == null ? "" : " { " + classLabel + " } ");

			case 37:
				// Short name + class + style
				return (item.getShortName() == null ? "" : item.getShortName()) +
						(classLabel == null ? "" : " " + classLabel) +
						(styleLabel == null ? "" : " " + styleLabel);

			case 38:
				// Item name + class/style in parentheses + short name
				return itemName +
						(classLabel == null ? "" : " ( " + classLabel) +
						(styleLabel == null ? "" : " " + styleLabel) +
						" )" +
						(item.getShortName() == null ? "" : " " + item.getShortName());

			case 39:
				// Short name + unit
				return (item.getShortName() == null ? "" : item.getShortName()) +
						(unit == null ? "" : " " + unit);
			case 40:
				// Item name + quantity + class/style
				return itemName +
						" " + quantity +
						" " + (classLabel == null ? "" : " ( " + classLabel)
						+ (styleLabel == null ? "" : " " + styleLabel)
						+ " )";
			case 41:
				// Item name + style + HSN
				return item.getName() +
						(styleLabel == null ? "" : " " + styleLabel + " ") +
						(item.getHsnId() > 0L
								? " {HSN:" + AppContext.getInstance().getHsn(Long.valueOf(item.getHsnId())).getCode() + "}"
								: "");

			case 42:
				// (class)(style)(item name)
				return (classLabel == null || classLabel.trim().equals("General") ? "" : "(" + classLabel + ")") +
						(styleLabel == null || styleLabel.trim().equals("General") ? "" : "(" + styleLabel + ")") +
						"(" + itemName + ")";
			case 43:
				// Style + class + short name
				return TextHelper.nullToEmpty(styleLabel) +
						((classLabel == null) ? "" : " (" + classLabel + ")") +
						((item.getShortName() == null) ? "" : " (" + item.getShortName() + ")");
			case 44:
				// Item name + class + style + barcode
				return item.getName() +
						(classLabel == null || TextHelper.nullToEmpty(classLabel).equals("General") ? ""
								: " [" + classLabel + "] ") +
						(styleLabel == null || TextHelper.nullToEmpty(styleLabel).equals("General") ? ""
								: "[" + styleLabel + "] ") +
						barcode;

			case 45:
				// Item name + style + barcode
				return item.getName() +
						(styleLabel == null || TextHelper.nullToEmpty(styleLabel).equals("General") ? ""
								: " [" + styleLabel + "] ") +
						barcode;
			case 46:
				// Barcode only
				return barcode;
			case 47:
				// Item name + class + style + unit
				return item.getName() +
						(classLabel == null || "General".equals(classLabel) ? "" : " " + classLabel) +
						(styleLabel == null || "General".equals(styleLabel) ? "" : " " + styleLabel) +
						(TextHelper.isBlank(unit) ? "" : " [" + unit + "]");
			case 48:
				// Style + class + type description
				ItemType itemType = ClientSession.getInstance().getTypesByName()
						.get(TextHelper.nullToEmpty(classLabel));
				return (styleLabel == null ? "" : "(" + styleLabel + ") ") +
						(classLabel == null ? "" : "(" + classLabel + ") ") +
						((itemType == null || TextHelper.isBlank(itemType.getDescription())) ? ""
								: "(" + itemType.getDescription() + ") ");

			case 1328:
				// Item Name ( class ) short name
				return itemName +
						(classLabel == null ? "" : " ( " + classLabel + " )") +
						(item.getShortName() == null ? "" : " " + item.getShortName());

			case 1329:
				// Category name [ itemName( short name ) ]
				return (((ItemCategory) ClientSession.getInstance().getCategoriesById()
						.get(Long.valueOf(item.getCategoryId()))).getName() + " [ ") +
						itemName + "( " + item.getShortName() + " ) ]";
			default:
				// Default case returning just the item name
				return itemName;

		}

		// Reached from types 30 to 32
		return itemName +
				(classLabel == null ? "" : " { " + classLabel + " }") +
				(styleLabel == null ? "" : " { " + styleLabel + " }");
	}

	public final String itemLabelByTypeIds(final long itemId, final long typeId, final long styleId) {
		if (itemId > 0) {
			String classLabel = (typeId > 0)
					? ((ItemType) ClientSession.getInstance().getTypesById().get(Long.valueOf(typeId))).getName()
					: "";
			String styleLabel = (styleId > 0)
					? ((ItemStyle) ClientSession.getInstance().getStylesById().get(Long.valueOf(styleId))).getName()
					: "";

			final UserSettings settings = ClientSession.getInstance().getSettings();

			return itemLabelByType(settings.getItemLabelType(), settings.isShowShortName(), itemId, classLabel,
					styleLabel);

		} else {
			return "";
		}

	}

	public static String monthName(final long month) {
		switch ((int) month) {
			case 0:
				return "";
			case 1:
				return "Jan";
			case 2:
				return "Feb";
			case 3:
				return "Mar";
			case 4:
				return "Apr";
			case 5:
				return "May";
			case 6:
				return "Jun";
			case 7:
				return "Jul";
			case 8:
				return "Aug";
			case 9:
				return "Sep";
			case 10:
				return "Oct";
			case 11:
				return "Nov";
			case 12:
				return "Dec";
		}
		return "";
	}

	public static int monthNumber(final String stringMonth) {
		switch (stringMonth) {
			case "Jan":
				return 1;
			case "Feb":
				return 2;
			case "Mar":
				return 3;
			case "Apr":
				return 4;
			case "May":
				return 5;
			case "Jun":
				return 6;
			case "Jul":
				return 7;
			case "Aug":
				return 8;
			case "Sep":
				return 9;
			case "Oct":
				return 10;
			case "Nov":
				return 11;
			case "Dec":
				return 12;
		}
		return 1;
	}

	/**
	 * Concatenates two separate text parts, joining the second part to the first
	 * with " vide ".
	 * <p>
	 * Example
	 * </p>
	 * <code>joinText("Transport","Vehicle Number")</code> will return
	 *
	 * <pre>
	 * Transport vide Vehicle Number
	 * </pre>
	 *
	 * @param firstPart
	 *            - first text
	 * @param secondPart
	 *            - second text, appended after " vide "
	 * @return <code> <br/>
	 * firstPart vide secondPart <br/>
	 * </code>
	 */
	public static String joinText(final String firstPart, final String secondPart) {
		return ((firstPart == null ? "" : firstPart) + (secondPart == null ? "" : (" vide " + secondPart))).trim();
	}

	public final String joinTextWithDate(final String firstPart, final String secondPart, final java.util.Date date) {
		String content = "";
		content += (firstPart != null ? firstPart : "");
		content += (secondPart != null ? " vide " + secondPart : "");
		content += (date == null ? "" : " Dt: " + formatDateTime(date));
		return content.trim();
	}

	public final String itemLabelPlain(final long itemId) {
		return itemLabelDetailed(itemId, null, false, false);
	}

	public static String itemLabelDetailed(final long itemId, final String label, final boolean includeAddress,
			boolean printMobile) {
		String itemLabel = "";
		if (itemId > 0) {
			Account item = (Account) ClientSession.getInstance().getAccountsById().get(itemId);

			if (item != null) {
				final String nameLabel = item.getName()
						+ (ClientSession.getInstance().getSettings().isShowAccountMessage()
								? " " + MessageCache.getMessageDisplayName(itemId)
								: "");
				ComponentUtils.getInstance();
				itemLabel = nameLabel
						+ (ComponentUtils.hasAlias(itemId) ? (label != null ? "- " + label : "") : "")
						+ (includeAddress
								? (item.getAddress() != null ? " " + item.getAddress() : "")
								: "")
						+ (printMobile && item.getMobile() != null ? " {M.No.-" + item.getMobile() + "}" : "");
			}
		}

		return itemLabel;
	}

	public final String itemLabelWithPlace(final long toId, final String label, final long itemId) {
		try {
			Account item = (Account) ClientSession.getInstance().getAccountsById().get(itemId);
			if (ClientSession.getInstance().getSettings().isAccountFirst()) {
				return (item != null ? item.getName() : "")
						+ (toId > 0
								? " [ " + itemLabelDetailed(toId, label, false, false) + " ]"
								: "");
			} else {
				return (toId > 0 ? itemLabelDetailed(toId, label, false, false) : "")
						+ (item != null ? " [ " + item.getName() + " ]" : "");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String datePart(String raw) {
		if (raw != null && raw.trim().length() > 9) {
			return raw.substring(0, 10);
		} else {
			return null;
		}

	}

	public final Vector phoneNumbers(final long itemId) {
		return validPhoneNumbers(itemId, 0l);

	}

	@SuppressWarnings("unchecked")
	public static Vector validPhoneNumbers(final long itemId, final long attributeId) {
		StringBuilder s = new StringBuilder();
		s.append("Following Mobile Numbers are not Valid");
		boolean notValid = false;
		final Vector phoneNumbers = new Vector();

		final Account item = (Account) ClientSession.getInstance().getAccountsById().get(itemId);
		if (item != null && item.isSmsEnabled()) {
			if (item.getMobile() != null) {
				if (Validator.isValidMobile(item.getMobile())) {
					phoneNumbers.add(item.getMobile());
				} else {
					notValid = true;
					s.append(item.getMobile());
					s.append(",");
				}
			}
			if ((attributeId > 0) && (item != null)) {
				AccountGroup account = (AccountGroup) ClientSession.getInstance().getAccountGroupsById()
						.get(item.getGroupId());
				if ((account != null) && (account.getMobileNumbers() != null)
						&& attributeId == account.getAttributeId()) {
					for (String c : account.getMobileNumbers().split(";")) {
						if (Validator.isValidMobile(c)) {
							phoneNumbers.add(c);
						} else {
							DialogUtils.showError(ClientSession.getInstance().getMainFrame(),
									" Mobile Number not Valid " + c);
						}
					}
				}
			}

		}
		if (notValid) {
			DialogUtils.showError(ClientSession.getInstance().getMainFrame(), s.toString());
		}
		return phoneNumbers;
	}

	@SuppressWarnings("unchecked")
	public final Vector allPhoneNumbers(final int designationId) {
		final Vector phoneNumbers = new Vector();
		if (ClientSession.getInstance().getContacts() != null) {
			for (Contact contact : (Vector<Contact>) ClientSession.getInstance().getContacts()) {
				phoneNumbers.addAll(phoneNumbersOf(contact, designationId));
			}
		}

		return phoneNumbers;

	}

	@SuppressWarnings("unchecked")
	public final Vector phoneNumbersOf(final Contact contact, final int designationId) {
		final Vector phoneNumbers = new Vector();
		if (contact.getMobileNumbers() != null && !contact.getMobileNumbers().isEmpty()
				&& (designationId == -1 || hasMatchingEntry(contact.getId(), designationId))) {
			for (String c : contact.getMobileNumbers().split(";")) {
				if (Validator.isValidMobile(c)) {
					phoneNumbers.add(c);
				} else {
					DialogUtils.showError(ClientSession.getInstance().getMainFrame(),
							" Mobile Number not Valid " + c);
				}
			}
		}
		return phoneNumbers;
	}

	private static boolean hasMatchingEntry(long entityId, int designationId) {
		for (final Object entry : ClientSession.getInstance().getContactDesignations()) {
			final ContactDesignation design = (ContactDesignation) entry;
			if (design.getContactId() == entityId && design.getDesignation() == designationId) {
				return true;
			}
		}
		return false;
	}

	public final String itemLabelOfEntry(final AccountGroup acct) {
		if (acct != null) {
			final Account item = (Account) ClientSession.getInstance().getAccountsById().get(acct.getAccountId());
			if (item != null) {
				return datePart(item.getDateText());
			}
		}
		return null;
	}

	/**
	 * Generates a label for a transaction entry based on the selected label mode.
	 *
	 * @param labelMode
	 *            The mode that determines what parts to include in the label:
	 *            <ul>
	 *            <li>2 → The given date</li>
	 *            <li>3 → Today's date</li>
	 *            <li>4 → Current time only</li>
	 *            <li>5 → Today's date and current time</li>
	 *            <li>6 → Date, time, current user name and client info</li>
	 *            <li>7 → Token generated for the device id</li>
	 *            </ul>
	 * @param labelDate
	 *            The java.util.Date to be formatted for the label. Used when
	 *            labelMode is 2.
	 * @param deviceId
	 *            The id passed to the token generator in mode 7.
	 * @return A formatted string label, or null for any other mode.
	 */
	public final String formatByMode(int labelMode, java.util.Date labelDate, long deviceId) {
		String txnLabel = null;
		SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");

		switch (labelMode) {
			case 2:
				txnLabel = formatDateTime(labelDate);
				break;
			case 3:
				txnLabel = formatDateTime(new java.util.Date());
				break;
			case 4:
				txnLabel = timeFormatter.format(new java.util.Date());
				break;
			case 5:
				txnLabel = formatDateTime(new java.util.Date()) + " [ "
						+ timeFormatter.format(new java.util.Date()) + " ]";
				break;
			case 6:
				txnLabel = formatDateTime(new java.util.Date()) + " [ "
						+ timeFormatter.format(new java.util.Date()) + " ]"
						+ ClientSession.getInstance().getCache().getUserName()
						+ " {" + FileCrypto.getClientInfo() + "}";
				break;
			case 7:
				TokenGenerator.getInstance();
				txnLabel = TokenGenerator.generate(deviceId);
				break;
		}

		return txnLabel;
	}

	public final String invoiceTerms(final VoucherType ord, final long currentPartyId) {
		final CompanyProfile sp = ClientSession.getInstance().getCompanyProfile();
		final BigDecimal CurrentPartyBalance = ord.isShowBalance() && currentPartyId > 0
				? ((Account) ClientSession.getInstance().getAccountsById().get(Long.valueOf(currentPartyId))).getBalance()
				: BigDecimal.ZERO;
		String footer = ord.getTerms() != null ? ord.getTerms() : "<html> <li>Our responsibility ceases as soon as goods leave our  "
				+ "premises.</li> <li>Goods once sold not returnable. In case of any manufacturing defect found in our products our liability is only limited up to replacement of goods.</li>"
				+ "<li>Interest @ 24% will be charged if payment not received within " + sp.getCreditDays()
				+ " days.\u00A0 </li> <li>All disputes subject to" + (sp.getJurisdictionCityId() > 0
						? MessageCache.getFormattedAddress(sp.getJurisdictionCityId())
						: "______________") + "\u00A0jurisdiction.</li></html>";

		footer = footer + (compareAmounts(CurrentPartyBalance, null) != 0
				? "<b> The current balance in our books as on date is " + drCrAmount(CurrentPartyBalance)
				: "");
		footer = footer.replace("</html>", "") + "</html>";
		return footer;
	}

	public static String maskedValue(final String input, final String maskLabel) {
		if (maskLabel != null) {
			if (maskLabel.startsWith("#")) {
				// the number is wrapped in random digits
				ClientSession.getInstance();
				long number = parseAmount(input).longValue();
				int maskLength = ClientSession.getInstance().getMaskSettings().getLength(maskLabel.split("#")[1]);
				if (maskLength > 0) {
					String randomNumbers = TextHelper.randomDigits(new Random(), maskLength << 1, 0);
					return randomNumbers.substring(0, maskLength) + number
							+ randomNumbers.substring(maskLength, maskLength << 1);
				} else {
					return String.valueOf(number);
				}

			} else if (maskLabel.length() > 9) {
				// each digit is replaced by the character at that index of the mask
				StringBuilder sb = new StringBuilder();
				for (char currentCharacter : input.toCharArray()) {
					sb.append(Character.isDigit(currentCharacter)
							? maskLabel.charAt(Integer.parseInt(String.valueOf(currentCharacter)))
							: currentCharacter);
				}
				return sb.toString();
			}

		}
		return input;
	}

	public final BigDecimal percentOf(final BigDecimal itemQuantity, final BigDecimal itemRate) {
		if (compareAmounts(itemQuantity, BigDecimal.ZERO) != 0) {
			return nonNull(itemQuantity).multiply(itemRate).divide(parseAmount("100"));
		} else {
			return BigDecimal.ZERO;
		}
	}

	public static String idLabel(long ledgerId, long number) {
		return (ClientSession.getInstance().getSeriesName(ledgerId) + " " + number).trim();
	}

	/** The bill number after its label, e.g. "Sale 12"; "" for no bill. */
	public static String billLabel(long billNo, String label) {
		return billNo > 0 ? ((label == null ? "" : label) + " " + billNo).trim() : "";
	}

	/** The document number after its prefix, e.g. "INV-" and 12 give "INV-12". */
	public static String documentKey(String prefix, long number) {
		return (prefix == null ? "" : prefix) + number;
	}

	public static String idLabel2(long ledgerId, long number) {
		return (ClientSession.getInstance().getSeriesPrefix(ledgerId) + number).trim();
	}

	public static String itemNameOf(ItemMaster item) {
		return item == null ? "" : item.getName();
	}

	public final String itemNameByCode(String code) {
		if (code == null || code.isEmpty()) {
			return "";
		}
		ClientSession.getInstance().getSettings().getItemSearchMode();

		return itemNameOf((ItemMaster) ClientSession.getInstance().getVoucherItemsByCode().get(code));
	}

	public static ItemMaster itemByCode(String code) {
		try {
			return (code == null || code.isEmpty()) ? null
					: (ItemMaster) ClientSession.getInstance().getVoucherItemsByCode().get(code);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public static String formTypeName(final long selectedTypeId) {
		if (selectedTypeId > 0) {
			return ((VoucherType) ClientSession.getInstance().getVoucherTypesById().get(selectedTypeId)).getFormName() != null
					? ((VoucherType) ClientSession.getInstance().getVoucherTypesById().get(selectedTypeId)).getFormName()
					: "C Form";
		} else {
			return "C Form";
		}
	}

	public final String zeroPadded(final int sw, final long number) {
		return zeroPadded(sw, number + "");
	}

	public static String zeroPadded(final int size, final String number) {
		if (size < new StringBuilder(number + "").length()) {
			return new StringBuilder(number + "").toString();
		} else {
			int x = size - new StringBuilder(number + "").length();
			StringBuilder sb = new StringBuilder(number + "");
			for (int i = 0; i < x; i++) {
				sb.insert(0, "0");
			}
			return sb.toString();
		}

	}

	public static java.util.Date earliestDate() {
		java.util.Date earliestDate = new java.util.Date();
		for (Enumeration e = ClientSession.getInstance().getDatedRecords().elements(); e
				.hasMoreElements();) {
			DatedRecord record = (DatedRecord) e.nextElement();
			if (record.getDate().compareTo(earliestDate) < 0) {
				earliestDate = record.getDate();
			}
		}
		return earliestDate;
	}

	/**
	 * Formats a given date according to the user's selected datetime format
	 * setting.
	 *
	 * The format type is retrieved from the session settings (1 = today's date, 2
	 * = today's date + current time, 3 = the given date, 4 = the given date +
	 * current time; any other value gives the given date).
	 *
	 * @param date
	 *            the java.sql.Date to format (can be null, then today's date is
	 *            used)
	 * @return a string representation of the date/time according to the chosen
	 *         format
	 */
	public final String formatDateTime(Date date) {
		if (date != null) {
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss"); // 24h time format
			switch (ClientSession.getInstance().getSettings().getDateTimeFormat()) {
				case 1: // today's date
					return formatDateTime(new java.util.Date());
				case 2: // today's date + current time
					return formatDateTime(new java.util.Date()) + " " + timeFormat.format(new java.util.Date());
				case 3: // given date
					return formatDate(date);
				case 4: // given date + current time
					return formatDate(date) + " " + timeFormat.format(new java.util.Date());
			}
			return formatDate(date);
		}
		return formatDateTime(new java.util.Date());
	}

	public final BigDecimal interestAmount(final BigDecimal interestRate, final BigDecimal period,
			final BigDecimal principalAmount, final int itemType, final int bankType) {
		BigDecimal periodInYear = period;
		BigDecimal principalAmountTotal = principalAmount;
		int perYearDays = 365;
		if (principalAmountTotal.doubleValue() > 0 && period.doubleValue() > 0 && interestRate.doubleValue() > 0) {
			if (itemType == 1) {
				periodInYear = nonNull(period).multiply(parseAmount("365"));
			} else if (itemType == 3) {
				periodInYear = nonNull(period).multiply(parseAmount("12"));
				perYearDays = 360;
			}

			if (bankType == 3) {
				principalAmountTotal = nonNull(principalAmountTotal).multiply(parseAmount("30"));
				perYearDays = 360;
			} else if (bankType == 4) {
				principalAmountTotal = nonNull(principalAmountTotal).multiply(parseAmount("365"));
			}

			return formatAmountDouble(Double.valueOf((nonNull(interestRate).doubleValue()
					* principalAmountTotal.doubleValue() * nonNull(periodInYear).doubleValue()) / (100 * perYearDays)));
		}
		return BigDecimal.ZERO;
	}

	public final BigDecimal dailyInterest(final BigDecimal rate, final BigDecimal amount, final long days,
			final boolean usePartPayable) {
		final double amt = ((nonNull(rate).doubleValue()) * days
				* nonNull(amount).doubleValue());

		Calendar cl = Calendar.getInstance();
		final int dv;
		if (ClientSession.getInstance().getFinancialYear() == null) {
			dv = 365;
		} else {
			// days in the year in which the financial year ends
			cl.setTime(ClientSession.getInstance().getFinancialYear().getEndDate());
			int year = cl.get(Calendar.YEAR);
			dv = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? 366 : 365;
		}
		final double result = amt / (100 * dv);

		if (usePartPayable) {
			return formatAmountDouble(result);
		} else {
			return (compareAmounts(this.formatAmountDouble(result),
					BigDecimal.ZERO) > 0)
							? this
									.formatAmountDouble(result)
							: BigDecimal.ZERO;
		}

	}

	/**
	 * Calculates the late payment interest on an account.
	 * 
	 * The method checks the balance type (Dr/Cr) and the interest settings on the
	 * account object. If the conditions match, it computes interest based on the
	 * balance, overdue interest rate, and the number of days overdue.
	 * 
	 * @param amount
	 *            - Outstanding amount on which interest needs to be calculated.
	 * @param accountId
	 *            - ID of the account for which interest is being calculated.
	 * @param days
	 *            - Number of days by which the payment is delayed.
	 * @param usePartPayable
	 *            - Not used; negative interest is always returned.
	 * @return Calculated late interest amount based on the overdue settings and
	 *         account balance.
	 */
	public final BigDecimal lateInterest(final BigDecimal amount, final Long accountId, final long days,
			boolean usePartPayable) {
		Account account = (Account) ClientSession.getInstance().getAccountsById().get(accountId);
		if (account != null) {
			long accountAttributeId = account.getGroupId();
			if (ItemPredicates.ofCodeIgnoreCase("D")
					.test(MessageCache.getMessage(accountAttributeId))) {
				if (nonNull(account.getDebitInterestRate()).doubleValue() > 0 && nonNull(amount).doubleValue() > 0) {
					return dailyInterest(amount, account.getDebitInterestRate(), days, true);
				} else if (nonNull(account.getCreditInterestRate()).doubleValue() > 0 && nonNull(amount).doubleValue() < 0) {
					return dailyInterest(amount, account.getCreditInterestRate(), days, true);
				}
			} else {
				if (nonNull(account.getDebitInterestRate()).doubleValue() > 0 && nonNull(amount).doubleValue() < 0) {
					return dailyInterest(amount, account.getDebitInterestRate(), days, true);
				} else if (nonNull(account.getCreditInterestRate()).doubleValue() > 0 && nonNull(amount).doubleValue() > 0) {
					return dailyInterest(amount, account.getCreditInterestRate(), days, true);
				}
			}
		}
		return BigDecimal.ZERO;
	}

	public final BigDecimal taxAmountOfItemId(final long itemId, final BigDecimal amount) {
		BigDecimal taxAmount = BigDecimal.ZERO;
		if (itemId > 0) {
			final ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(itemId);
			if (item != null) {
				final ItemUnit unit = (ItemUnit) ClientSession.getInstance().getGroupsById().get(item.getGroupId());
				taxAmount = roundAmount(unit.getDecimalPlaces(), amount);
			}
		}
		return taxAmount;
	}

	private static String accountName(long accountId) {
		final Account account = (Account) ClientSession.getInstance().getAccountsById().get(Long.valueOf(accountId));
		return account != null ? account.getName() : "";
	}

	public static String cityName(long cityId) {
		if (cityId > 0) {
			City city = (City) ClientSession.getInstance().getCitiesById().get(cityId);
			if (city != null) {
				return city.getName();
			} else {
				return "";
			}
		}
		return "";
	}

	/**
	 * Returns the name of the user based on the given user ID. If the ID is valid
	 * and matches a user in the cache, returns the user's name; otherwise, returns
	 * the provided fallback.
	 *
	 * @param userId
	 *            the ID of the user
	 * @param fallback
	 *            the fallback name if not found
	 * @return user's name or fallback
	 */
	public static String userName(long userId, String fallback) {
		if (userId <= 0)
			return fallback;

		for (UserInfo u : ClientCache.getInstance().getUserList()) {
			if (u.getUserId() == userId) {
				return u.getUserName();
			}
		}

		return fallback;
	}

	/**
	 * Returns a formatted label for a case, based on configured settings.
	 * 
	 * The label may include the account name and the item label with the case
	 * number, depending on user preferences.
	 * 
	 * @param caseData
	 *            the case object containing relevant details
	 * @return a formatted string representing the case label
	 */
	public final String caseLabel(CaseRecord caseData) {
		String caseLabel = "";

		try {
			caseLabel = " "
					+

					((ClientSession.getInstance().getSettings().isShowCaseAccount() && (caseData.getAccountId() > 0))
							? accountName(caseData.getAccountId())
							: "")

					+ " "

					+

					((ClientSession.getInstance().getSettings().isShowCaseItem())
							? (itemLabelWithOptions(
									caseData.getItemId(),
									caseData.getTypeId(),
									caseData.getStyleId())

									+

									((caseData.getCaseNumber() != null) ? " Case : " + caseData.getCaseNumber() : ""))
							: "")

			;
		} catch (Exception e) {
		}
		return caseLabel;
	}

	/**
	 * Returns a formatted label for a document, based on configured settings.
	 * 
	 * The label may include the account name and the item label, depending on
	 * user preferences.
	 * 
	 * @param docLine
	 *            the document line containing relevant details
	 * @return a formatted string representing the document label
	 */
	public final String documentLabel(DocumentLine docLine) {
		String caseLabel = "";

		try {
			caseLabel = " "
					+

					((ClientSession.getInstance().getSettings().isShowCaseAccount() && (docLine.getAccountId() > 0))
							? accountName(docLine.getAccountId())
							: "")

					+ " "

					+

					((ClientSession.getInstance().getSettings().isShowCaseItem()) ? (itemLabelWithOptions(docLine.getItemId(),
							docLine.getTypeId(),
							docLine.getStyleId())

					) : "")

			;
		} catch (Exception e) {
		}
		return caseLabel;
	}

	/**
	 * Checks if the given item has a variant of the given type and style whose
	 * quantity and value are both non-zero.
	 * 
	 * @param itemId
	 * @param typeId
	 * @param styleId
	 * @param strict
	 *            not used
	 * @return true if such a variant exists
	 */
	public final boolean hasItemBalance(final long itemId, final long typeId, final long styleId,
			final boolean strict) {
		final ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(itemId);

		if ((item.getVariants() != null) && !item.getVariants().isEmpty()) {
			Vector balances = item.getVariants();
			for (int i = 0; i < balances.size(); i++) {
				final ItemVariant balance = (ItemVariant) balances.elementAt(i);
				if ((balance.getTypeId() == typeId) &&
						(balance.getStyleId() == styleId)) {

					if ((compareAmounts(balance.getQuantity(), BigDecimal.ZERO) != 0) &&
							(compareAmounts(balance.getValue(), BigDecimal.ZERO) != 0)) {

						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the name of a party (person/entity) based on the provided party ID.
	 * Searches the list of available parties from the client session. If the party
	 * ID is found, the corresponding name is returned. Otherwise, an empty string
	 * is returned.
	 *
	 * @param partyId
	 *            the unique ID of the party
	 * @return the name of the party if found, otherwise an empty string
	 */
	public static String partyNameById(long partyId) {
		for (Object entry : ClientSession.getInstance().getParties()) {
			final Party item = (Party) entry;
			if (item.getId() == partyId) {
				return item.getName();
			}
		}
		return "";
	}

	/**
	 * Returns the name of a contact (person/entity) based on the provided contact
	 * ID. Searches the list of available contacts from the application context. If
	 * the contact ID is found, the corresponding name is returned. Otherwise, an
	 * empty string is returned.
	 *
	 * @param contactId
	 *            the unique ID of the contact
	 * @return the name of the contact if found, otherwise an empty string
	 */
	public static String contactNameById(long contactId) {
		for (Object entry : AppContext.getInstance().getContacts()) {
			final Party item = (Party) entry;
			if (item.getId() == contactId) {
				return item.getName();
			}
		}
		return "";
	}

	/**
	 * Returns the name of a agent (person/entity) based on the provided agent ID.
	 * Searches the list of available agents from the client session. If the agent
	 * ID is found, the corresponding name is returned. Otherwise, an empty string
	 * is returned.
	 *
	 * @param agentId
	 *            the unique ID of the agent
	 * @return the name of the agent if found, otherwise an empty string
	 */
	public static String agentNameById(long agentId) {
		for (Object entry : ClientSession.getInstance().getItemSummaries()) {
			final ItemSummary item = (ItemSummary) entry;
			if (item.getId() == agentId) {
				return item.getName();
			}
		}
		return "";
	}

	public final BigDecimal taxTotal(final TaxDetail item, final BigDecimal amount) {
		BigDecimal taxAmount = BigDecimal.ZERO;
		if (compareAmounts(amount, BigDecimal.ZERO) != 0) {
			taxAmount = taxAmount.add(
					formatAmount(item.getTaxAmount()).add(
							formatAmount(item.getExtraTaxAmount())));
		}
		return formatAmount(taxAmount);
	}

	public final BigDecimal surchargeTotal(final TaxDetail item, final BigDecimal amount) {
		BigDecimal taxAmount = BigDecimal.ZERO;
		if (compareAmounts(amount, BigDecimal.ZERO) != 0) {
			taxAmount = taxAmount.add(
					formatAmount(item.getSurchargeAmount()).add(
							formatAmount(item.getExtraSurchargeAmount())));
		}
		return formatAmount(taxAmount);
	}

	/**
	 * Formats the given time as a 12-hour time string.
	 *
	 * <p>
	 * Behavior: 
	 * <ul>
	 * <li>If {@code time} is zero, returns {@code "0:00 AM"}.</li>
	 * <li>If {@code time} is less than or equal to 60, returns {@code "00:mmAM"},
	 * where {@code mm} is minutes with leading zero if needed.</li> 
	 * <li>If time has 3 digits (hmm), splits into hour and minutes, 
	 * appends {@code AM}/{@code PM} based on hour.</li> 
	 * <li>Otherwise, reads the first two digits as hours and the last two as minutes, converts 24-hour to 12-hour, and appends {@code AM}/{@code PM} accordingly.</li>
	 * </ul>
	 *
	 * @param time
	 *            a {@code Long} in hmm or hhmm form (e.g., {@code 130} for 1
	 *            hour 30 minutes); values up to 60 are read as minutes
	 * @return a formatted 12-hour time string with {@code "AM"} or {@code "PM"}
	 */
	public final String timeLabel(Long time) {
		if (time != null && time instanceof Long) {
			if (time.longValue() == 0L) {
				return "0:00 AM";
			}
			if (time <= 60) { // Here time is in term of minute
				return "00:" + (time.longValue() < 10 ? ("0" + time) : time) + "AM";
			}

			if (time.toString().length() == 3) {
				return parseInt(time.toString().substring(0, 1)) > 11
						? (time.toString().substring(0, 1) + ":" + time.toString().substring(1) + " PM")
						: (time.toString().substring(0, 1) + ":" + time.toString().substring(1) + " AM");

			}

			int hour = parseInt(time.toString().substring(0, 2));
			Long minute = time % 100;
			if (minute > 59L) {
				hour++;
				minute = minute - 60;
			}

			if (hour > 11) {
				hour = hour > 12 ? hour - 12 : hour;
				return hour + ":" + (minute.longValue() < 10 ? "0" : "") + minute.toString() + " PM";
			} else {
				return time.toString().substring(0, 2) + ":" + (minute.longValue() < 10 ? "0" : "") + minute.toString()
						+ " AM";
			}

		}
		return "";
	}

	/**
	 * Returns a formatted geo-location string from the given latitude and longitude
	 * values.
	 *
	 * <p>
	 * Behavior:
	 * <ul>
	 * <li>If both {@code latitude} and {@code longitude} are greater than 0.0, returns a
	 * string in the format "latitude,longitude".</li>
	 * <li>If either value is 0.0 or negative, returns {@code null}.</li>
	 * </ul>
	 *
	 * @param latitude the latitude of the location
	 * @param longitude the longitude of the location
	 * @return a formatted string "latitude,longitude" if both values are valid, {@code null} otherwise
	 */
	public static String geoLocation(double latitude, double longitude) {
		if ((latitude > 0.0) && (longitude > 0.0)) {
			return latitude + "," + longitude;
		} else {
			return null;
		}
	}

	/**
	 * Opens a Google Maps location in the default browser using the provided latitude and longitude.
	 *
	 * <p>
	 * Behavior:
	 * <ul>
	 * <li>Builds a Google Maps URL from {@link #geoLocation(double, double)}.</li>
	 * <li>If opening the browser fails, no action is taken.</li>
	 * </ul>
	 *
	 * @param latitude the latitude of the location
	 * @param longitude the longitude of the location
	 */
	public final void openMap(double latitude, double longitude) {
		try {
			Desktop desk = Desktop.getDesktop();
			URL mapUrl = new URL("https://maps.google.com/maps?q=loc:" + geoLocation(latitude, longitude));
			desk.browse(mapUrl.toURI());
		} catch (IOException | URISyntaxException e) {
			// ignored
		}
	}

	/**
	 * Checks if all provided values are present.
	 *
	 * @param <T> the type of the values being checked
	 * @param values the values to check
	 * @return {@code true} if all values are present, {@code false} otherwise
	 */
	@SuppressWarnings("unchecked")
	public static <T> boolean allPresent(T... values) {
		return Checks.allPresent(values);
	}

	/**
	 * Sorts a collection of items based on multiple key extractors in a flexible and readable way.
	 * <p>
	 * Sorting is ascending, null keys come first and string keys are compared
	 * ignoring case.
	 *
	 * @param items  the collection to be sorted (must implement {@link List})
	 * @param keyExtractors functions that define sorting criteria
	 */
	@SafeVarargs
	@SuppressWarnings("unchecked")
	public final <T> void sortBy(Collection<T> items, Function<? super T, ?>... keyExtractors) {
		if (!(items instanceof List)) {
			throw new IllegalArgumentException("Collection must implement List to be sorted");
		}

		List<T> list = (List<T>) items;

		Comparator<T> comparator = (a, b) -> 0; // start with no-op comparator

		for (Function<? super T, ?> keyExtractor : keyExtractors) {
			comparator = comparator.thenComparing((T t1, T t2) -> {
				Object key1 = keyExtractor.apply(t1);
				Object key2 = keyExtractor.apply(t2);

				if (key1 == key2)
					return 0;
				if (key1 == null)
					return -1;
				if (key2 == null)
					return 1;

				int cmp;
				if (key1 instanceof String) {
					cmp = ((String) key1).compareToIgnoreCase((String) key2);
				} else {
					cmp = ((Comparable<Object>) key1).compareTo(key2);
				}

				return cmp;
			});
		}

		list.sort(comparator);
	}
	
	
	
	public final BigDecimal roundToSettingScale(BigDecimal amount) {
	    final int scale = ClientSession.getInstance().getCompanyProfile().getRoundingScale();
	    if (amount == null) {
	        return BigDecimal.ZERO;
	    }

	    // Ties go to the neighbour with an even last digit
	    return amount.setScale(scale, BigDecimal.ROUND_HALF_EVEN);
	}

	/** The text with the flag message in brackets after it, e.g. "12[R]" (before it with prefix); the text alone without a flag. */
	public static String appendFlagMessage(String text, String flag, boolean prefix) {
		if (flag == null || flag.isEmpty()) {
			return text;
		}
		return prefix ? "[" + flag + "]" + text : text + "[" + flag + "]";
	}

	/** The name with the number after it: "Sale 12 [ C-5 ]" bracketed, "Sale 12 C-5" not; the name alone for a blank number. */
	public static String idLabelOf(String name, String number, boolean bracketed) {
		if (number == null || number.trim().isEmpty()) {
			return name;
		}
		return bracketed ? name + " [ " + number.trim() + " ]" : (name + " " + number.trim()).trim();
	}

	/** The amount as an HTML cell text, in bold when asked. */
	public final String wrapAmount(BigDecimal amount, boolean bold) {
		String text = String.valueOf(formatAmount(amount));
		return "<HTML>" + (bold ? "<B>" + text + "</B>" : text) + "</HTML>";
	}

	/** The quantity rounded to the decimal places of the unit (3 without a unit). */
	public final BigDecimal convertQuantity(com.as.common.ItemUnit unit, BigDecimal quantity) {
		return roundAmount(unit == null ? 3 : unit.getDecimalPlaces(), quantity);
	}

	/** The whole number in the text; 0 for a blank or non-numeric text. */
	public final int toInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The date without its time of day (midnight). */
	public static java.util.Date stripTime(java.util.Date date) {
		return java.sql.Date.valueOf(new java.sql.Date(date.getTime()).toLocalDate());
	}

	/** Whether entries may carry this date: it lies in the session's financial year; otherwise says so. */
	public final boolean isDateAllowed(java.util.Date date) {
		com.as.common.FinancialYear year = ClientSession.getInstance().getFinancialYear();
		if (date == null || year == null || stripTime(date).before(stripTime(year.getStartDate())) || stripTime(date).after(year.getEndDate())) {
			DialogUtils.showError(null, "Date is outside the financial year.");
			return false;
		}
		return true;
	}
}
