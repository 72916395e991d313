/*
 * Turns a transfer report request into a stock transfer. Each TransferItem is matched by name to
 * an item, a style and a type. Matches write their ids into the line, and unknown names are
 * created once each and collected. If nothing had to be created, the user confirms an HTML summary
 * and a StockTransferRequest carrying the request's own item vector is queued. Otherwise only the
 * new records are queued and the user is told to restart, so that a second run finds them and can
 * send the transfer.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.Category;
import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.TransferItem;
import com.as.common.messages.Account;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.StockTransferRequest;
import com.as.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public final class StockTransferImporter {

    private final DateFormatter helper = ClientSession.getInstance().getSettingsObject();

    public final void importStockTransfer(final ReportRequest request) {
        // A request without items does nothing and shows nothing.
        if (request.getItems().size() > 0) {
            final Vector<ItemType> newTypes = new Vector<>();
            final Vector<ItemStyle> newStyles = new Vector<>();
            final Vector<ItemMaster> newItems = new Vector<>();
            final List<String> itemNames = new ArrayList<>();
            final List<String> styles = new ArrayList<>();
            final List<String> types = new ArrayList<>();

            final Account ac;
            // The account for the session's current ledger id is required; without it an error is
            // shown and nothing is queued.
            if ((ac = ClientSession.getInstance().getEntriesById().get(ClientSession.getInstance().getCurrentLedgerId())) == null) {
                DialogUtils.showError(null, "HO Account Not Specified.");
                return;
            }
            final StringBuffer sb = new StringBuffer("<html><b>Stock Transfer Description</b><body><table border=1>");
            sb.append("<tr><td><b>Item Name</b></td><td><b>Qty</b></td><td><b>Rate</b></td><td><b>Remarks</b></td></tr>");
            for (final TransferItem li : (Vector<TransferItem>) request.getItems()) {
                // A pack count of zero or less is stored back as 1.
                li.setPackCount(li.getPackCount() > 0L ? li.getPackCount() : 1);
                ItemMaster im;
                ItemStyle c;
                ItemType itemGroup;
                ItemFilter.load();
                if ((im = LookupService.findItemByName(li.getItemName())) == null) {
                    // Each unknown name is queued only once per import. A later line with the same
                    // unknown name still goes on to the style and type lookups.
                    if (!itemNames.contains(li.getItemName())) {
                        itemNames.add(li.getItemName());
                        // New items are placed in the group registered under the name Finished
                        // Goods.
                        final ItemGroup defaultGroup = ClientSession.getInstance().getBalanceRefsByName().get("Finished Goods");
                        im = AccountFactory.getInstance().createItem(defaultGroup, li.getItemName(), BigDecimal.ONE, null, false);
                        newItems.add(im);
                    }
                } else {
                    // Only a matched item gets these values: its ids, the ledger account, a con
                    // rate of 1, zero batch, discount and tax ids, and stock mode L.
                    li.setItemId(im.getId());
                    li.setCategoryId(im.getCategoryId());

                    li.setConRate(BigDecimal.ONE);
                    li.setAccountId(ac.getId());
                    li.setBatchId(0L);
                    li.setDiscount(BigDecimal.ZERO);
                    li.setTaxId(0L);
                    li.setStockMode("L");
                }
                ItemFilter.load();
                if ((c = ClientSession.getInstance().getStylesByName().get(li.getStyleName())) == null) {
                    // Unknown styles are queued once per name, like items; later lines with the
                    // same unknown style carry on as normal.
                    if (!styles.contains(li.getStyleName())) {
                        styles.add(li.getStyleName());
                        c = AccountFactory.getInstance().createStyle(li.getStyleName(), null, null);
                        newStyles.add(c);
                    }
                } else {
                    li.setStyleId(c.getId());
                }
                ItemFilter.load();
                if ((itemGroup = ClientSession.getInstance().getTypesByName().get(li.getTypeName())) == null) {
                    // Unlike items and styles, a repeat of an unknown type skips the rest of the
                    // line, so that line gets no summary row and no status.
                    if (types.contains(li.getTypeName())) {
                        continue;
                    }
                    types.add(li.getTypeName());
                    itemGroup = AccountFactory.getInstance().createType(li.getTypeName(), null, null);
                    newTypes.add(itemGroup);
                } else {
                    li.setTypeId(itemGroup.getId());
                }
                // Each summary row shows the item label from the helper, the quantity through
                // nonNull, the formatted rate and the cleaned remarks.
                sb.append("<tr><td><b>").append((helper.itemLabel(li.getItemId(), li.getStyleLabel(), li.getTypeLabel()))).append("</b></td><td>")
                        .append(DateFormatter.nonNull(li.getQty())).append("</td><td>").append(AdcNumberFormatter.getDefault().setAmount(li.getRate()))
                        .append("</td><td>").append(StringUtils.cleanText(li.getRemarks())).append("</td></tr>");
                // The status is written into the request's own line object, which is later sent in
                // the transfer.
                li.setStatus("O");

            }
            sb.append("</table></body></html>");
            // The transfer is sent only when every name matched; a single new item, style or type
            // stops it.
            if (newItems.isEmpty() && newTypes.isEmpty() && newStyles.isEmpty()) {
                final int option = DialogUtils.showYesNoConfused(null, sb.toString(), "Inward Data");
                // Any answer other than OK_OPTION cancels without queuing anything.
                if (option != JOptionPane.OK_OPTION) {
                    return;
                }
                /**
                 * ***********************************
                 * Done with the description ************************************
                 */
                final Account account = ac;
                final ReportRequest oldDataImported = request;
                final StockTransferRequest st = new StockTransferRequest();

                // Most header ids are zero, the series is 1 and the entry type is J; the account
                // id and its sis id come from the ledger account.
                st.setId(0L);
                st.setVoucherNo(0L);
                st.setBranchId(0L);
                st.setSalesmanId(0L);
                st.setSeriesId(1L);
                st.setTransporterId(0L);
                st.setGodownId(0L);
                st.setAccountId(account.getId());
                st.setRefId(0L);
                // The items are the same vector the loop updated, so the ids and statuses set
                // above travel with the transfer.
                st.setItems(oldDataImported.getItems());
                st.setUserId(0L);
                st.setTime(0L);
                st.setDiscountId(0L);
                st.setComment((String) null);
                st.setFlagMessage(oldDataImported.getFlagMessage());
                st.setStockMode("L");
                st.setSis_id(account.getSisId());
                st.setNarration(oldDataImported.getNarration());
                st.setEntryType("J");

                st.setParentId(0L);
                // The date comes from the session, not from the imported request.
                st.setDate(ClientSession.getInstance().getCurrentDate());

                ClientSession.getInstance().queueRequest(st);
            } else {
                // Each new item is queued as its own request, ahead of any style or type import.
                for (final ItemMaster im : newItems) {
                    ClientSession.getInstance().queueRequest(im);
                }
                // Styles and types each go in one ImportRequest with the same action key, told
                // apart only by form id: 1017 for styles and 1016 for types.
                if (!newStyles.isEmpty()) {
                    final ImportRequest request1;
                    (request1 = new ImportRequest()).setItems(newStyles);
                    request1.setActionKey("IMPORT_TYPE");
                    request1.setFormId(1017L);
                    request1.setModuleName("FIN");
                    ClientSession.getInstance().queueRequest(request1);
                }
                if (!newTypes.isEmpty()) {
                    final ImportRequest request1;
                    (request1 = new ImportRequest()).setItems(newTypes);
                    request1.setActionKey("IMPORT_TYPE");
                    request1.setFormId(1016L);
                    request1.setModuleName("FIN");
                    ClientSession.getInstance().queueRequest(request1);
                }
                DialogUtils.showInfo(null, "New Items /Types/Styles created re-start the transaction.");
            }
        }
    }

}
