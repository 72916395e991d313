package com.as.client.asui.common;

import com.as.common.AdjustmentRecord;
import com.as.common.LineItem;
import com.as.common.messages.Bill2;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PrintOptions;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Function;

public class DocumentLineBuilder {

	private Vector items;
	private Hashtable<Long, AdjustmentRecord> itemCache = null;
	private DateFormatter converter;
	private ClientSession catalog = null;
	private Bill2 document = null;
	private int itemCount = 0;
	private int rowCount = 0;
	private BigDecimal balanceAmount = BigDecimal.ZERO;
	private BigDecimal adjustment = null;
	private Hashtable<String, LineItem> aggregatedLines = null;
	private int pageCount;
	private int copyIndex;
	private String caption = null;

	private StringBuffer descriptionHtml;
	private StringBuffer detailText;

	private Vector buildLines(int tempID, boolean isPrinting, PrintOptions printFormat) {
		try {

			// lines per page for the print format
			int n = 17;
			if (tempID > 0) {
				if (tempID == 156) {
					n = 3;
				} else if (tempID == 13) {
					n = 4;
				} else if (tempID == 160 || tempID == 239) {
					n = 5;
				} else if (tempID == 4 || tempID == 253 || tempID == 203) {
					n = 6;
				} else if (tempID == 9 || tempID == 38) {
					n = 7;
				} else if (tempID == 27 || tempID == 274 || tempID == 225) {
					n = 9;
				} else if (tempID == 212) {
					n = 10;
				} else if (tempID == 77 || tempID == 201 || tempID == 270 || tempID == 117) {
					n = 11;
				} else if (tempID == 12 || tempID == 44 || tempID == 266 || tempID == 247 || tempID == 94
						|| tempID == 260 || tempID == 30 || tempID == 215 || tempID == 217 || tempID == 232
						|| tempID == 267 || tempID == 166) {
					n = 12;
				} else if (tempID == 110 || tempID == 276 || tempID == 178 || tempID == 123 || tempID == 165
						|| tempID == 258) {
					n = 13;
				} else if (tempID == 15 || tempID == 154 || tempID == 1155 || tempID == 183 || tempID == 224) {
					n = 14;
				} else if (tempID == 131 || tempID == 291) {
					n = 15;
				} else if (tempID == 1088 || tempID == 209 || tempID == 7) {
					n = 16;
				} else if (tempID == 164 || tempID == 175) {
					n = 17;
				} else if (tempID == 174 || tempID == 218) {
					n = 18;
				} else if (tempID == 24 || tempID == 1156 || tempID == 120 || tempID == 1158 || tempID == 1157) {
					n = 19;
				} else if (tempID == 211 || tempID == 275) {
					n = 20;
				} else if (tempID == 66 || tempID == 216) {
					n = 21;
				} else if (tempID == 19 && items.size() > 30) {
					n = 38;
				} else if (tempID == 2 || tempID == 152 || tempID == 169 || tempID == 157 || tempID == 204
						|| tempID == 282 || tempID == 187 || tempID == 167 || tempID == 251 || tempID == 6) {
					n = 22;
				} else if (tempID == 1 || tempID == 194 || tempID == 230 || tempID == 286 || tempID == 284) {
					n = 23;
				} else if (tempID == 5 || tempID == 1077 || tempID == 125 || tempID == 273 || tempID == 185
						|| tempID == 173 || tempID == 214 || tempID == 108) {
					n = 24;
				} else if (tempID == 29 || tempID == 25 || tempID == 259 || tempID == 237 || tempID == 227
						|| tempID == 26 || tempID == 235 || tempID == 46 || tempID == 207) {
					n = 25;
				} else if (tempID == 70 || tempID == 198 || tempID == 213 || tempID == 254 || tempID == 269
						|| tempID == 127 || tempID == 248 || tempID == 191) {
					n = 26;
				} else if (tempID == 28 || tempID == 1078 || tempID == 205 || tempID == 228 || tempID == 229) {
					n = 27;
				} else if (tempID == 14 || tempID == 36 || tempID == 55 || tempID == 262 || tempID == 57
						|| tempID == 111 || tempID == 255 || tempID == 181 || tempID == 113 || tempID == 171
						|| tempID == 134 || tempID == 35 || tempID == 240 || tempID == 137 || tempID == 115
						|| tempID == 148 || tempID == 261 || tempID == 158) {
					n = 28;
				} else if (tempID == 48) {
					n = 29;
				} else if (tempID == 103) {
					n = 30;
				} else if (tempID == 41 || tempID == 3 || tempID == 72 || tempID == 62 || tempID == 93
						|| tempID == 107) {
					n = 31;
				} else if (tempID == 92) {
					n = 32;
				} else if (tempID == 231 || tempID == 197 || tempID == 195 || tempID == 241 || tempID == 189) {
					n = 33;
				} else if (tempID == 52 || tempID == 58) {
					n = 34;
				} else if (tempID == 40) {
					n = 35;
				} else if (tempID == 206) {
					n = 37;
				} else if (tempID == 8 || tempID == 49 || tempID == 18 || tempID == 67 || tempID == 11
						|| tempID == 19 || tempID == 162 || tempID == 257 || tempID == 234 || tempID == 34
						|| tempID == 53 || tempID == 193 || tempID == 54 || tempID == 60 || tempID == 59
						|| tempID == 51 || tempID == 16 || tempID == 136 || tempID == 71 || tempID == 177
						|| tempID == 17 || tempID == 20 || tempID == 21 || tempID == 10 || tempID == 37
						|| tempID == 50 || tempID == 35 || tempID == 254 || tempID == 258 || tempID == 261
						|| tempID == 240 || tempID == 269 || tempID == 42 || tempID == 43 || tempID == 61
						|| tempID == 64 || tempID == 283 || tempID == 288 || tempID == 65 || tempID == 290
						|| tempID == 75 || tempID == 210 || tempID == 68 || tempID == 161 || tempID == 233
						|| tempID == 278 || tempID == 69 || tempID == 79 || tempID == 271 || tempID == 272
						|| tempID == 86 || tempID == 1078 || tempID == 259 || tempID == 237 || tempID == 227
						|| tempID == 90 || tempID == 95 || tempID == 98 || tempID == 100 || tempID == 226
						|| tempID == 101 || tempID == 102 || tempID == 103 || tempID == 104 || tempID == 106
						|| tempID == 109 || tempID == 112 || tempID == 129 || tempID == 289 || tempID == 196
						|| tempID == 151 || tempID == 31 || tempID == 137 || tempID == 168 || tempID == 256
						|| tempID == 163 || tempID == 140 || tempID == 281 || tempID == 122) {
					if (isPrinting && !printFormat.isDetailedPrint() && tempID != 16 && tempID != 163
							&& tempID != 140 && tempID != 136 && tempID != 71 && tempID != 177 && tempID != 60
							&& tempID != 64 && tempID != 290 && tempID != 283 && tempID != 288 && tempID != 65
							&& tempID != 237 && tempID != 1078 && tempID != 259 && tempID != 227 && tempID != 226
							&& tempID != 86 && tempID != 106) {
						// In a summary print the page length equals the number of aggregated
						// lines, so they all fit one page. If that count, or items.size() below,
						// is 0, the later % n throws, and the catch turns that into an error
						// dialog and a null result.
						n = aggregatedLines.size();
					} else {
						n = items.size();
					}
				} else if (tempID != 32 && tempID != 45 && !printFormat.isDetailedPrint()) {
					n = 17;
				} else {
					n = items.size();
				}
			}

			Vector vector = new Vector();
			if (isPrinting && !printFormat.isDetailedPrint() && tempID != 16 && tempID != 136 && tempID != 71
					&& tempID != 177 && tempID != 60 && tempID != 226 && tempID != 1078
					&& tempID != 259 && tempID != 237 && tempID != 227 && tempID != 86 && tempID != 92
					&& tempID != 106) {
				// Each group found by countDistinctGroups takes two extra rows. For example, 3
				// groups and 20 lines with n = 25 give copyIndex 1 and pageCount 1.
				if (tempID == 46) {
					Enumeration<LineItem> enumer = aggregatedLines.elements();
					while (enumer.hasMoreElements())
						vector.add(enumer.nextElement());
					int m = countDistinctGroups(vector, tempID) << 1;
					copyIndex = (m + vector.size()) / n;
					pageCount = (m + vector.size()) % n;
				} else if (tempID == 56) {
					// Format 56 keeps the order WindowPlacement produces. Its page counts are set
					// in the block further down.
					vector = WindowPlacement.arrangeLines(items);
				} else {
					// The itemCount field is reset for format 100 and stays 0 after this call.
					if (tempID == 100)
						itemCount = 0;
					pageCount = (aggregatedLines.size() + itemCount) % n;
					copyIndex = (aggregatedLines.size() + itemCount) / n;
					// For format 171 the first page holds 27 lines and each later page 47. With 10
					// lines, 17 blanks are added and copyIndex becomes 1. With 30 lines, pageCount
					// is 3, blanks pad it to 47, the list grows to 74, and the recount gives
					// pageCount 27 and copyIndex 2.
					Enumeration<LineItem> enumer = aggregatedLines.elements();
					while (enumer.hasMoreElements())
						vector.add(enumer.nextElement());
				}

				if (tempID == 46 || tempID == 281) {
					converter.sortBy(vector, new Function[] { item -> ((LineItem) item).getItemCode(),
							item -> ((LineItem) item).getSubCode() });
				} else if ((tempID == 19 || tempID == 234 || tempID == 162 || tempID == 257)
						&& printFormat.isGroupByDocument()) {
					converter.sortBy(vector, new Function[] { item -> ((LineItem) item).getDocumentId(),
							item -> ((LineItem) item).getItemCode() });
				} else {
					if (tempID != 56)
						converter.sortBy(vector, new Function[] { item -> ((LineItem) item).getSortOrder(),
								item -> ((LineItem) item).getItemCode() });
				}
			} else if (tempID == 4 || tempID == 77 || tempID == 209 || tempID == 205 || tempID == 194
					|| tempID == 230 || tempID == 286 || tempID == 284 || tempID == 13 || tempID == 25
					|| tempID == 94 || tempID == 26 || tempID == 16 || tempID == 136 || tempID == 71
					|| tempID == 177 || tempID == 17 || tempID == 37 || tempID == 185 || tempID == 162
					|| tempID == 257 || tempID == 234 || tempID == 34 || tempID == 53 || tempID == 193
					|| tempID == 54 || tempID == 60 || tempID == 59 || tempID == 11 || tempID == 40
					|| tempID == 44 || tempID == 266 || tempID == 247 || tempID == 260 || tempID == 173
					|| tempID == 214 || tempID == 38 || tempID == 215 || tempID == 217 || tempID == 52
					|| tempID == 58 || tempID == 75 || tempID == 210 || tempID == 79 || tempID == 271
					|| tempID == 272 || tempID == 86 || tempID == 1078 || tempID == 259
					|| tempID == 237 || tempID == 227 || tempID == 90 || tempID == 95 || tempID == 69
					|| tempID == 98 || tempID == 100 || tempID == 226 || tempID == 102 || tempID == 103
					|| tempID == 106 || tempID == 109 || tempID == 10 || tempID == 92 || tempID == 129
					|| tempID == 289 || tempID == 196 || tempID == 174 || tempID == 175 || tempID == 203
					|| tempID == 18 || tempID == 151 || tempID == 211 || tempID == 157 || tempID == 275
					|| tempID == 218 || tempID == 216 || tempID == 75 || tempID == 210 || tempID == 204
					|| tempID == 282 || tempID == 270 || tempID == 189 || tempID == 195 || tempID == 197
					|| tempID == 235 || tempID == 231 || tempID == 278 || tempID == 229 || tempID == 206
					|| tempID == 241 || tempID == 187 || tempID == 122 || tempID == 256 || tempID == 281
					|| tempID == 166 || tempID == 64 || tempID == 290 || tempID == 283 || tempID == 288) {
				pageCount = items.size() % n;
				copyIndex = items.size() / n;
				vector = items;
			} else if (tempID == 46 || tempID == 50 || tempID == 70 || tempID == 66) {
				int m = countDistinctGroups(items, tempID);
				pageCount = ((items.size() + m) + (rowCount == 12 ? 11 : rowCount)) % n;
				copyIndex = ((items.size() + m) + rowCount) / n;
				vector = items;
			} else if (tempID == 48) {
				int m = countDistinctGroups(items, tempID) << 1;
				pageCount = (m + items.size()) % n;
				copyIndex = (m + items.size()) / n;
				vector = items;
			} else if (tempID == 148 || tempID == 262) {
				// Six fixed rows plus the header rows are counted before the item lines.
				int m = items.size() + 6 + (rowCount == 12 ? 11 : rowCount);
				pageCount = m % n;
				copyIndex = m / n;
				vector = items;
			} else if (tempID == 273) {
				// One extra row is counted for each key collectKeys returns.
				int m = items.size() + collectKeys(items).size();
				pageCount = m % n;
				copyIndex = m / n;
				vector = items;
			} else if (tempID == 19) {
				int m = items.size();
				// Sorting here reorders the items field itself, not a copy, so later users of
				// items see document-id order.
				Vector<LineItem> lineItems = items;
				converter.sortBy(lineItems, new Function[] { item -> ((LineItem) item).getDocumentId() });
				HashSet docid = new HashSet<>();
				lineItems.forEach(li -> docid.add(li.getDocumentId()));
				// Each distinct document id adds one row to the line count.
				m += docid.size();
				pageCount = m % n;
				copyIndex = m / n;
				vector = items;
			} else {
				// The remainder uses 11 when rowCount is 12, but the page count uses rowCount as
				// is. For example, 30 items, rowCount 12 and n = 17 give pageCount 41 % 17 = 7 and
				// copyIndex 42 / 17 = 2.
				pageCount = (items.size() + (rowCount == 12 ? 11 : rowCount)) % n;
				copyIndex = (items.size() + rowCount) / n;
				vector = items;
			}
			// For these formats the counts set above are replaced by a plain division of the line
			// count. Its exclusion list differs from the one used at the start of printing.
			if (tempID == 6 || tempID == 9 || tempID == 15 || tempID == 28 || tempID == 1
					|| tempID == 164 || tempID == 14 || tempID == 55 || tempID == 41 || tempID == 62
					|| tempID == 57 || tempID == 72 || tempID == 3 || tempID == 36 || tempID == 7
					|| tempID == 5 || tempID == 1077 || tempID == 1156 || tempID == 1157
					|| tempID == 1158 || tempID == 1155 || tempID == 1088 || tempID == 93
					|| tempID == 38 || tempID == 107 || tempID == 108 || tempID == 111 || tempID == 255
					|| tempID == 224 || tempID == 181 || tempID == 110 || tempID == 276
					|| tempID == 232 || tempID == 178 || tempID == 165 || tempID == 113
					|| tempID == 191 || tempID == 198 || tempID == 171 || tempID == 134
					|| tempID == 117 || tempID == 154 || tempID == 183 || tempID == 115
					|| tempID == 120 || tempID == 127 || tempID == 267 || tempID == 248
					|| tempID == 131 || tempID == 291 || tempID == 40 || tempID == 174
					|| tempID == 175 || tempID == 203 || tempID == 162 || tempID == 257
					|| tempID == 234 || tempID == 123 || tempID == 53 || tempID == 193
					|| tempID == 185 || tempID == 56 || tempID == 158) {
				if (isPrinting && !printFormat.isDetailedPrint() && tempID != 16 && tempID != 136 && tempID != 71
						&& tempID != 56 && tempID != 177 && tempID != 75 && tempID != 210
						&& tempID != 64 && tempID != 283 && tempID != 288) {
					pageCount = aggregatedLines.size() % n;
					copyIndex = aggregatedLines.size() / n;
				} else {
					pageCount = items.size() % n;
					copyIndex = items.size() / n;
				}
			}
			Vector specialFirst = moveSpecialLinesFirst(vector);
			// fill the last page with blank lines
			if (tempID == 171) {
				int m = isPrinting ? aggregatedLines.size() : items.size();
				pageCount = m > 27 ? (m - 27) % 47 : m % 27;
				copyIndex = m > 27 ? (m + 27) / 47 : m / 27;
				if (pageCount > 0) {
					n = m > 27 ? 47 : 27;
					copyIndex++;
					while (pageCount < n) {
						specialFirst.add(new LineItem());
						pageCount++;
					}
					if (specialFirst.size() > 27) {
						pageCount = specialFirst.size() % 47;
						copyIndex = specialFirst.size() / 47;
						if (pageCount >= 27)
							copyIndex++;
					}
				}
			} else {
				// copyIndex counts full pages and pageCount the lines left over for a partial
				// page. A partial page adds one page and is padded with blank LineItems up to n.
				// With 30 lines and n = 12, that gives 2 full pages and 6 left over, 6 blanks are
				// added, and the result is 36 lines on 3 pages.
				if (pageCount > 0) {
					copyIndex++;
					while (pageCount < n) {
						specialFirst.add(new LineItem());
						pageCount++;
					}
				}
			}
			return specialFirst;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure while building lines ends here, so callers must expect null.
			DialogUtils.showError(catalog.getFrame(), "Error in setting lines of printing format.");
		}
		return null;
	}

	// regular lines come first, followed by lines without an item or with item type 21
	private Vector moveSpecialLinesFirst(Vector lines) {
		Vector reordered = new Vector();
		for (int i = 0; i < lines.size(); i++) {
			LineItem item = (LineItem) lines.elementAt(i);
			// An item id that is absent from getVoucherItemsById throws here, and buildLines then
			// shows its error dialog and returns null.
			if (item.getItemId() == 0
					|| ((ItemMaster) catalog.getVoucherItemsById().get(Long.valueOf(item.getItemId())))
							.getItemType() == 21) {
				reordered.add(item);
				lines.remove(i);
				i--;
			}
		}
		// Regular lines are put in front of the collected lines, so the special lines end up last
		// despite the method name.
		reordered.addAll(0, lines);
		return reordered;
	}

	/**
	 * Mode "Y" returns the paid amount only when it is positive and no fallback is asked for,
	 * otherwise the net amount. Mode "A" returns the gross amount. A null or other mode returns
	 * the net amount.
	 */
	private long getDueAmount(boolean allowFallback) {
		if (document.getPaymentMode() != null) {
			if (document.getPaymentMode().equals("Y")) {
				if (document.getPaidAmount() > 0 && !allowFallback)
					return document.getPaidAmount();
				else
					return document.getNetAmount();
			} else if (document.getPaymentMode().equals("A")) {
				return document.getGrossAmount();
			}
		}
		return document.getNetAmount();
	}

	/**
	 * This is the counterpart of getDueAmount: net for mode "A", gross for every other mode,
	 * including null.
	 */
	private long getAlternateAmount() {
		if (document.getPaymentMode() != null && document.getPaymentMode().equals("A"))
			return document.getNetAmount();
		else
			return document.getGrossAmount();
	}

	private String buildAmountHtml(PrintOptions context, boolean isMasked) {

		String paymentInfo = null;
		if (document.getPaymentDetails() != null) {
			// Only the text before the first "<br>" is used when it is followed by the paid
			// amount.
			String[] parts = document.getPaymentDetails().split("<br>");
			paymentInfo = parts[0];

		}

		String amountHtml = (isFlagYes(document)) && !context.isHidePaymentDetails()
				? (document.getPaidAmount() > 0
						? paymentInfo.toString() + "<br>" + StateCodes.getInstance().formatAmount(context,
								document.getPaidAmount(), document.getCurrencyCode(), document.getLocaleCode(), isMasked)
						: document.getPaymentDetails() != null ? document.getPaymentDetails() : " Cash ")
				: StateCodes.getInstance().formatAmount(context, getDueAmount(false), document.getCurrencyCode(),
						document.getLocaleCode(), isMasked);
		StringBuilder text = new StringBuilder().append(amountHtml);
		// Format 111 never shows the book-to line.
		if (context.getFormatId() != 111) {
			if (context.isShowBookTo() && document.getCustomer().getBookTo() != null) {
				text.append("<br>{ Book to: ").append(document.getCustomer().getBookTo()).append(" }");
			}
		}
		// Every "</HTML>" is stripped and a single one is appended, so the book-to text ends up
		// inside the closing tag.
		return text.toString().replace("</HTML>", "") + "</HTML>";
	}

}
