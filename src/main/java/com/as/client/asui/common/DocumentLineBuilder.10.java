package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class DocumentLineBuilder
{

	private Vector items;
	private Hashtable<Long, com.as.common.AdjustmentRecord> itemCache = null;
	private DateFormatter converter;
	private ClientSession catalog = null;
	private com.as.common.messages.Bill2 document = null;

	private BigDecimal grandTotal = BigDecimal.ZERO;
	private BigDecimal adjustment = null;
	private BigDecimal adjustmentsAmount = null;
	private BigDecimal adjustmentTotal = null;
	private BigDecimal exchangeRate = BigDecimal.ONE;

	private com.as.common.AccountAssignment config;

	private StringBuffer buffer;
	private StringBuffer excise2Text;

	// Tax Summary
	private StringBuffer descriptionHtml;
	private StringBuffer taxSummaryHtml;
	private StringBuffer amountSummary;
	private StringBuffer bodyText;
	private StringBuffer cgstAmount;

	private StringBuffer rowHtml;
	private StringBuffer sgstAmount;
	private StringBuffer footerText;
	private StringBuffer footerHtml;
	private StringBuffer detailText;

	/**
	 * Fills the column buffers of the tax summary: one "<br>"-separated cell per line or merged
	 * row, each buffer wrapped in html. The buffers are rebuilt on every call, and any exception
	 * ends the build with them as far as it got.
	 */
	private void buildTaxTableHtml(com.as.common.messages.PrintOptions options)
	{
		try
		{
			descriptionHtml = new StringBuffer();
			footerHtml = new StringBuffer();
			amountSummary = new StringBuffer();
			taxSummaryHtml = new StringBuffer();
			bodyText = new StringBuffer();
			cgstAmount = new StringBuffer();
			footerText = new StringBuffer();
			rowHtml = new StringBuffer();
			sgstAmount = new StringBuffer();
			detailText = new StringBuffer();

			// Type 168 lists only item names and converted quantities, one per line, and returns
			// before any tax rows. The other buffers stay empty.
			if (options.getDocumentType() == 168)
			{
				descriptionHtml.append("<html>");
				detailText.append("<html>");

				for (com.as.common.LineItem lineItem : (Vector<com.as.common.LineItem>) LineItemVectors.of(items))
				{
					descriptionHtml.append(((com.as.common.messages.ItemMaster) catalog.getItemMasters()
							.get(Long.valueOf(lineItem.getItemId()))).getName()).append("<br>");

					detailText.append(converter.convertQuantity(catalog.getItemUnit(lineItem.getItemId()),
							lineItem.getQuantity())).append("<br>");
				}

				descriptionHtml.append("</html>");
				detailText.append("</html>");
				return;
			}

			Hashtable taxTable = new Hashtable();

			if (items != null)
			{
				descriptionHtml.append("<html>");

				if (options.getDocumentType() == 140
						|| options.getDocumentType() == 274
						|| options.getDocumentType() == 262
						|| options.getDocumentType() == 201
						|| options.getDocumentType() == 251
						|| options.getDocumentType() == 290
						|| options.getDocumentType() == 163)
				{
					descriptionHtml.append("HSN/SAC ").append("<br>");
				}
				else if (options.getDocumentType() == 148)
				{
					descriptionHtml.append("Taxes ").append("<br>");
				}

				if (!(options.getDocumentType() == 163
						|| options.getDocumentType() == 290
						|| options.getDocumentType() == 251))
				{
					amountSummary.append("<html>Total Tax Amount ").append("<br>");
					footerHtml.append("<html>IGST").append("<br>");
					footerText.append("<html>IGST Amt").append("<br>");
				}
				else
				{
					amountSummary.append("<html> Amount ").append("<br>");
					footerHtml.append("<html>Measure Unit").append("<br>");
					footerText.append("<html> ").append("<br>");
				}

				taxSummaryHtml.append("<html>Taxable Value ").append("<br>");
				bodyText.append("<html>CGST ").append("<br>");
				cgstAmount.append("<html>CGST Amt").append("<br>");
				rowHtml.append("<html>SGST ").append("<br>");
				sgstAmount.append("<html>SGST Amt").append("<br>");
				detailText.append("<html>Qty").append("<br>");

				// Lines sharing the same key are merged into one summary row
				for (com.as.common.LineItem item : (Vector<com.as.common.LineItem>) LineItemVectors.of(items))
				{
					String key = "";

					if (options.getDocumentType() == 140
							|| options.getDocumentType() == 274
							|| options.getDocumentType() == 262
							|| options.getDocumentType() == 201)
					{
						key = (item.getHsnCode() + ";");
						TaxNames.getInstance();
						key = (key + TaxNames.getTaxName(item.getTaxId()) + ";");
					}
					else if (options.getDocumentType() == 148)
					{
						TaxNames.getInstance();
						key = (TaxNames.getTaxName(item.getTaxId()) + ";");
					}
					else if (options.getDocumentType() == 163
							|| options.getDocumentType() == 290
							|| options.getDocumentType() == 251)
					{
						key = item.getHsnCode() + ";";
						key = key + item.getMeasureUnit() + ";";
						key = key + (item.getTaxId());
					}
					else if (options.getDocumentType() == 283
							|| options.getDocumentType() == 288)
					{
						TaxNames.getInstance();
						key = (TaxNames.getTaxName(item.getTaxId()) + ";");
					}

					// The first line seen for a key is stored itself and then used to accumulate
					// totals. Merging therefore changes LineItem objects that are still held in
					// items.
					com.as.common.LineItem taxListItem = (com.as.common.LineItem) taxTable
							.get(key);

					com.as.common.messages.ItemMaster im = (com.as.common.messages.ItemMaster) catalog
							.getItemMasters().get(item.getItemId());

					if (taxListItem != null)
					{
						// Quantities are not summed for category 21 lines on an invoice, which
						// matches the zero quantity they get when first stored.
						if ((options.getDocumentType() == 140
								|| options.getDocumentType() == 274
								|| options.getDocumentType() == 262
								|| options.getDocumentType() == 201
								|| options.getDocumentType() == 163
								|| options.getDocumentType() == 290
								|| options.getDocumentType() == 251)
								&& (!options.isInvoice() || im.getCategory() != 21))
						{
							taxListItem.setQuantity(DateFormatter.nonNull(taxListItem.getQuantity())
									.add(converter.convertQuantity(catalog.getItemUnit(item.getItemId()),
											item.getQuantity())));
						}

						BigDecimal val = DateFormatter.nonNull(taxListItem
								.getTaxAmount());
						val = val.add(DateFormatter.nonNull(item.getTaxAmount()));
						taxListItem.setTaxAmount(val);

						BigDecimal taxListItemTaxableValue = DateFormatter.nonNull(taxListItem.getTaxableValue());
						// Taxable value is amount plus other charges, e.g. 100 + 5 gives 105
						// before rounding.
						BigDecimal amt = DateFormatter.nonNull(item.getAmount())
								.add(DateFormatter.nonNull(item.getOtherCharges()));
						taxListItemTaxableValue = taxListItemTaxableValue
								.add(AdcNumberFormatter.getDefault().setAmount(amt));
						taxListItem.setTaxableValue(taxListItemTaxableValue);

						if (options.getDocumentType() == 163
								|| options.getDocumentType() == 290
								|| options.getDocumentType() == 251)
						{
							BigDecimal qt = (DateFormatter.nonNull(taxListItem.getAmount()))
									.add(DateFormatter.nonNull(item.getAmount()));
							taxListItem.setAmount(qt);
						}
					}
					else
					{
						BigDecimal taxableValue = DateFormatter.nonNull(item.getAmount())
								.add(DateFormatter.nonNull(item.getOtherCharges()));

						// The stored line gets its taxable value here. Later lines with the same
						// key add into it at 189.
						item.setTaxableValue(AdcNumberFormatter.getDefault().setAmount(taxableValue));

						// Items of category 21 carry no quantity when printing an invoice
						if (options.isInvoice()
								&& im.getCategory() == 21)
						{
							item.setQuantity(BigDecimal.ZERO);
						}

						taxTable.put(key, item);
					}

				}
				// Hashtable iteration order is unspecified, so rows need not follow the order of
				// items.
				Iterator itr = taxTable.entrySet().iterator();

				while (itr.hasNext())
				{
					Map.Entry entry = (Map.Entry) itr.next();
					com.as.common.LineItem item = (com.as.common.LineItem) entry
							.getValue();

					com.as.common.AccountAssignment accountAssignment = ClientSession.getInstance().getTax(item.getTaxId());
					if (options.getDocumentType() == 140
							|| options.getDocumentType() == 274
							|| options.getDocumentType() == 262
							|| options.getDocumentType() == 201
							|| options.getDocumentType() == 163
							|| options.getDocumentType() == 290
							|| options.getDocumentType() == 251)
					{
						descriptionHtml.append((item.getHsnCode() != null ? item
								.getHsnCode() : "")).append("<br>");
					}
					else if (options.getDocumentType() == 148)
					{
						TaxNames.getInstance();
						descriptionHtml.append(TaxNames.getTaxName(accountAssignment
								.getId())).append("<br>");
					}

					taxSummaryHtml.append(DateFormatter.nonNull(item.getTaxableValue())).append("<br>");

					bodyText.append(item.getTaxRateText()).append("<br>");

					// CGST and SGST are each half the tax, rounded to 2 places HALF_UP on their
					// own, so a tax of 18.05 prints 9.03 twice.
					cgstAmount.append(AdcNumberFormatter
							.getDefault().setAmount(item.getTaxAmount()).divide(
									new BigDecimal(2), 2,
									RoundingMode.HALF_UP)).append("<br>");

					rowHtml.append(item.getTaxRateText()).append("<br>");

					sgstAmount.append(AdcNumberFormatter
							.getDefault().setAmount(item.getTaxAmount()).divide(
									new BigDecimal(2), 2,
									RoundingMode.HALF_UP)).append("<br>");

					if (!(options.getDocumentType() == 163
							|| options.getDocumentType() == 251))
					{
						amountSummary.append(DateFormatter.nonNull(item.getTaxAmount())).append("<br>");

						footerHtml.append(AdcNumberFormatter.getDefault()
								.setAmount(accountAssignment.getRate()))
								.append("<br>");

						footerText.append(AdcNumberFormatter
								.getDefault().setAmount(item.getTaxAmount())).append("<br>");
					}
					else
					{
						amountSummary.append(DateFormatter.nonNull(item.getTaxableValue())).append("<br>");

						footerHtml.append(item.getMeasureUnit()).append("<br>");
						StringBuffer taxLine = footerText.append("Tax - ");
						TaxNames.getInstance();
						taxLine.append(TaxNames.getTaxName(accountAssignment.getId())).append("<br>");
					}

					// intValue truncates, so a quantity between 0 and 1 also prints an empty cell.
					// Category 21 invoice rows, set to zero at 213, land here too.
					if (item.getQuantity().intValue() > 0)
					{

						detailText.append(converter.convertQuantity(catalog.getItemUnit(item.getItemId()),
								item.getQuantity())).append("<br>");
					}
					else
					{
						detailText.append("<br>");
					}
				}
			}

			descriptionHtml.append("</html>");
			taxSummaryHtml.append("</html>");
			footerHtml.append("</html>");
			amountSummary.append("</html>");
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Turns each charge into a line named after the gateway line and sorts these before appending
	 * them after the existing items. The "Making Charges" item master must exist, or the lookup at
	 * 325 throws.
	 */
	private void addChargeLines(Vector charges, com.as.common.LineItem gateway, com.as.common.messages.PrintOptions inOptions)
	{
		Vector modshiftBlock = new Vector();

		for (int i = 0; i < charges.size(); i++)
		{
			com.as.common.ChargeDetail current_charge_detail = (com.as.common.ChargeDetail) charges.elementAt(i);
			com.as.common.LineItem current_lineItem = new com.as.common.LineItem();

			current_lineItem.setItemName(formatValue(inOptions, gateway.getItemId(), gateway.getBatchNo(),
					gateway.getSerialNo(), false));
			current_lineItem.setQuantity(converter.initialQuantity(current_charge_detail.getItemId(), 0L, 0L));
			com.as.common.messages.ItemMaster itm = (com.as.common.messages.ItemMaster) catalog.getItemMasters().get(
					Long.valueOf(current_charge_detail.getItemId()));
			current_lineItem.setTaxAmount(catalog.getCategoryTax(itm.getCategory()));
			current_lineItem.setDate(gateway.getDate());
			// Making charges print as quantity 1 at a rate equal to their amount. Other charges
			// use the converted quantity and their own rate.
			if (current_charge_detail.getItemId() == ((com.as.common.messages.ItemMaster) catalog.getItemMastersByName()
					.get("Making Charges")).getId())
			{
				current_lineItem.setQuantity(BigDecimal.ONE);
				BigDecimal amt = current_charge_detail.getAmount();
				current_lineItem.setRate(AdcNumberFormatter.getDefault().setAmount(amt));
			}
			else
			{
				current_lineItem.setQuantity(converter.convertQuantity(catalog.getItemUnit(
						current_charge_detail.getItemId()), current_charge_detail.getQuantity()));

				BigDecimal price = current_charge_detail.getRate();
				price = AdcNumberFormatter.getDefault().setAmount(price);
				current_lineItem.setRate(price);
			}

			BigDecimal taxableValue = (current_charge_detail.getAmount());
			taxableValue = AdcNumberFormatter.getDefault().setAmount(taxableValue);
			current_lineItem.setAmount(taxableValue);
			modshiftBlock.add(current_lineItem);
		}
		Collections.sort(modshiftBlock, new AmountComparator(this));
		items.addAll(modshiftBlock);
	}

	/**
	 * Needs adjustmentTotal set beforehand, because it is multiplied without a null check.
	 */
	private void buildTaxBreakdown()
	{
		if (config != null)
		{
			buffer = new StringBuffer();
			excise2Text = new StringBuffer();
			BigDecimal cvd = BigDecimal.ZERO;

			if (!(config.getRate() == null || config
					.getRate().compareTo(BigDecimal.ZERO) == 0))
			{
				// cvd is adjustmentTotal times basePercent divided by the rate to 4 places. For
				// example, 1000 × 10 / 110 gives 90.9091. With no rate, or a zero rate, the
				// product itself is used.
				BigDecimal taxFreePortion = adjustmentTotal.multiply(DateFormatter.nonNull(config
						.getBasePercent()));
				taxFreePortion = AdcNumberFormatter.getDefault().setAmount(taxFreePortion);
				cvd = taxFreePortion.divide(config.getRate(), 4,
						RoundingMode.HALF_UP);
			}
			else
			{
				BigDecimal taxFreePortion = adjustmentTotal.multiply(DateFormatter.nonNull(config
						.getBasePercent()));
				taxFreePortion = AdcNumberFormatter.getDefault().setAmount(taxFreePortion);
				cvd = taxFreePortion;
			}
			BigDecimal cst = adjustmentTotal.subtract(cvd);

			Vector vat_set = null;

			String excises = "";
			String exciseAmnt = "";
			if (
					(vat_set = catalog.getTaxComponents(config.getId())) != null
							&& vat_set.size() > 0)
			{
				for (int i = 0; i < vat_set.size(); i++)
				{
					com.as.common.TaxRate vat = (com.as.common.TaxRate) vat_set.elementAt(i);
					// Dividing by 100 always terminates, so no scale or rounding mode is needed
					// here.
					BigDecimal taxAmount = cvd.multiply(DateFormatter.nonNull(vat.getPercent()))
							.divide(new BigDecimal(100));
					taxAmount = AdcNumberFormatter.getDefault().setAmount(taxAmount);

					excises = excises + "<TR><TD>" + vat.getName() + ":</TD>";

					exciseAmnt = exciseAmnt + "<TR><TD>" + AdcNumberFormatter
							.getDefault().setAmount(taxAmount) + "</TD>";

					// After this loop, cst plus cvd equals adjustmentTotal minus all component
					// taxes. That is the amount printed at 405.
					cst = cst.subtract(taxAmount);
				}
			}

			if (DateFormatter.compareAmounts(config.getRate(), null) != 0)
			{
				buffer.append("<TR><TD>" + config.getName() + ":</TD>");

				excise2Text.append("<TR><TD>" + AdcNumberFormatter.getDefault()
						.setAmount(cvd.add(cst)) + "</TD>");
			}
			else
			{
				buffer.append("<TR><TD>" + config.getName() + " on " + AdcNumberFormatter
						.getDefault().setAmount(document.getTaxableAmount()) + " @ "
						+ AdcNumberFormatter.getDefault().setAmount(adjustmentTotal) + "</TD>");

				excise2Text.append("<TR><TD>" + AdcNumberFormatter.getDefault()
						.setAmount(adjustmentTotal) + "</TD>");
			}

			buffer.append(excises + "<TR><TD><b>Total :</b></TD>");

			excise2Text.append(exciseAmnt + "<TR><TD><b>" + AdcNumberFormatter
					.getDefault().setAmount(adjustmentTotal) + "</b></TD>");

		}
	}

	/**
	 * Each adjustment becomes a zero-quantity line under "Adjustments", and its amount is added to
	 * grandTotal. This happens even when invoiceItems is null and the lines are dropped.
	 */
	private void addAdjustmentLines(Vector adjustments, Vector invoiceItems)
	{
		Vector modshiftBlock = new Vector();
		if (adjustments != null && adjustments.size() > 0)
		{
			for (com.as.common.AdjustmentRecord inAdjustment : (Vector<com.as.common.AdjustmentRecord>) adjustments)
			{
				com.as.common.LineItem current_lineItem = new com.as.common.LineItem();
				com.as.common.messages.Account acc = (com.as.common.messages.Account) catalog.getAccounts().get(
						Long.valueOf(inAdjustment.getAccountId()));

				current_lineItem.setItemName(acc.getName());
				current_lineItem.setQuantity(BigDecimal.ZERO);
				current_lineItem.setDiscountPercent(BigDecimal.ZERO);
				current_lineItem.setDate(inAdjustment.getDate());
				BigDecimal trx_amt;
				// Debit is used when the comparison gives 1. Otherwise credit is negated and must
				// not be null.
				if (DateFormatter.compareAmounts(inAdjustment.getDebit(), null) == 1)
				{
					trx_amt = inAdjustment.getDebit();
				}
				else
				{
					trx_amt = inAdjustment.getCredit().negate();
				}

				current_lineItem.setAmount(AdcNumberFormatter.getDefault().setAmount(trx_amt));
				current_lineItem.setDiscountAmount(BigDecimal.ZERO);
				current_lineItem.setTaxAmount(BigDecimal.ZERO);
				current_lineItem.setCategory("Adjustments");

				grandTotal = grandTotal.add(current_lineItem.getAmount());

				modshiftBlock.add(current_lineItem);
			}
		}
		if (invoiceItems != null)
		{
			invoiceItems.addAll(modshiftBlock);
		}
	}

	/**
	 * Puts "Adjustment" text, the "adjust" total and "total_amount" into alphaMap. "adjust" is
	 * always set and is zero when there are no adjustments.
	 */
	private void putAdjustmentTotals(com.as.common.messages.PrintOptions options, Vector adj, HashMap alphaMap)
	{
		new Vector();
		BigDecimal total_adjustment = BigDecimal.ZERO;

		if (adj != null && adj.size() > 0)
		{
			String str = "<html>";
			for (com.as.common.AdjustmentRecord curr_adj : (Vector<com.as.common.AdjustmentRecord>) adj)
			{
				// Records without a positive account id are left out of both the text and the
				// total.
				if (
						curr_adj.getAccountId() > 0)
				{
					str = str + " "
							+ ((com.as.common.messages.Account) catalog.getAccounts()
									.get(Long.valueOf(curr_adj.getAccountId()))).getName();
					str = str + "   ";
					BigDecimal trx_amt;
					if (DateFormatter.compareAmounts(curr_adj.getDebit(), null) == 1)
					{
						trx_amt = curr_adj.getDebit();
					}
					else
					{
						trx_amt = curr_adj.getCredit().negate();
					}

					str = str + AdcNumberFormatter.getDefault().setAmount(trx_amt) + "<br>";

					// The total is debit minus credit per record, each rounded first.
					total_adjustment = total_adjustment.add(AdcNumberFormatter
							.getDefault().setAmount(curr_adj.getDebit())
							.subtract(AdcNumberFormatter.getDefault().setAmount(
									curr_adj.getCredit())));
				}
			}
			str = str + "</html>";

			// Print mode 5 gets an empty adjustment text.
			alphaMap.put("Adjustment", (options.getPrintMode() == 5)
					? ""
					: str);
		}

		alphaMap.put("adjust", AdcNumberFormatter.getDefault().setAmount(
				total_adjustment));

		{
			// With a base amount other than 1, outside type 45, the net amount is multiplied by
			// it. Otherwise the net amount is divided by exchangeRate to 3 places.
			if (DateFormatter.compareAmounts(getBaseAmount(options),
					BigDecimal.ONE) != 0
					&& options.getDocumentType() != 45)
			{
				BigDecimal total_amount = document.getNetAmount()
						.multiply(DateFormatter.nonNull(getBaseAmount(options)));
				total_amount = AdcNumberFormatter.getDefault().setAmount(total_amount);
				alphaMap.put("total_amount", total_amount);
			}
			else
			{
				BigDecimal total_amount = DateFormatter.nonNull(document.getNetAmount())
						.divide(exchangeRate, 3, RoundingMode.HALF_UP);
				total_amount = AdcNumberFormatter.getDefault().setAmount(total_amount);
				alphaMap.put("total_amount", total_amount);
			}
		}

		if (grandTotal == null)
		{
			grandTotal = BigDecimal.ZERO;
		}

		// Adjustments are added to grandTotal here as well as in addAdjustmentLines, so grandTotal
		// includes both additions when both methods run.
		grandTotal = grandTotal.add(total_adjustment);
	}

	/**
	 * Sorts the caller's vector in place by group key, and also by date for types 48 and 66. It
	 * then counts distinct group keys, with a null key counted once.
	 */
	private int countDistinctGroups(Vector<com.as.common.LineItem> itemsParam, int documentType)
	{
		if (documentType == 48 || documentType == 66)
			converter.sortBy(itemsParam, com.as.common.LineItem::getGroupKey, com.as.common.LineItem::getDate);
		else
			converter.sortBy(itemsParam, com.as.common.LineItem::getGroupKey);

		HashSet<String> keys = new HashSet<String>();
		itemsParam.forEach(li -> keys.add(li.getGroupKey()));
		return keys.size();
	}

	// Maps a document type to its alternate type when the GST check applies
	private int getAlternateCode(int inType)
	{
		if (GstTypes.getInstance().evaluate(getDueAmount(true), false,
				document.getBillDate(), document.getCompany().getStateCode()).isApplicable())
		{
			if (inType == 113)
				return 114;
			else if (inType == 115)
				return 116;
			else if (inType == 117)
				return 118;
			else if (inType == 123)
				return 124;
			else if (inType == 125)
				return 126;
			else if (inType == 127)
				return 128;
			else if (inType == 267)
				return 268;
			else if (inType == 248)
				return 249;
			else if (inType == 134)
				return 135;
			else if (inType == 140)
				return 141;
			else if (inType == 262)
				return 263;
			else if (inType == 120)
				return 264;
			else if (inType == 148)
				return 149;
			else if (inType == 154)
				return 155;
			else if (inType == 158)
				return 159;
			else if (inType == 171)
				return 172;
			else if (inType == 183)
				return 184;
			else if (inType == 185)
				return 186;
			else if (inType == 276)
				return 277;
			else
				return inType;
		}
		else
			return inType;
	}

	/**
	 * True only for a status flag exactly equal to "Y". Case matters, and a null document or flag
	 * gives false.
	 */
	private static boolean isFlagYes(com.as.common.messages.Bill2 doc)
	{
		if (doc != null && doc.getStatusFlag() != null)
		{
			if (doc.getStatusFlag().equals("Y"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the party account, or the document's account when the party is the placeholder. It
	 * falls back to the options' exchange rate when no account is found or its rate does not
	 * compare as 1 against null.
	 */
	private BigDecimal getBaseAmount(com.as.common.messages.PrintOptions options)
	{
		com.as.common.messages.Account party = (com.as.common.messages.Account) catalog.getAccounts().get(document.getPartyId());

		if (ItemPredicates.isPlaceholderAccount().test(party))
		{
			party = (com.as.common.messages.Account) catalog.getAccounts().get(document.getAccountId());
		}

		if (party == null)
			return options.getExchangeRate();
		else
		{
			BigDecimal amount = party.getExchangeRate();

			if (DateFormatter.compareAmounts(amount, null) == 1)
				return amount;
			else
				return options.getExchangeRate();
		}
	}

	/**
	 * Same distinct key set as countDistinctGroups, but without sorting the vector. The capacity
	 * of 30 is only an initial size.
	 */
	private static HashSet<String> collectKeys(Vector<com.as.common.LineItem> items)
	{
		HashSet set = new HashSet(30);

		for (com.as.common.LineItem item : items)
		{
			set.add(item.getGroupKey());
		}

		return set;
	}
}
