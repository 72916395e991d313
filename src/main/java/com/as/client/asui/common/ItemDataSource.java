/*
 * Feeds LineItem rows to a JasperReports report. The engine calls next to advance the list
 * iterator, which keeps the current item in li, and then calls getFieldValue for each field it
 * needs. getFieldValue tests the field name against a chain of names, returns on the first match,
 * and returns null for names it does not know. Most fields read the current item directly. A few
 * build image paths or rates from the ClientSession singleton, and pRate keeps lastRate across
 * rows.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.Category;
import com.as.common.LineItem;
import com.as.common.messages.ItemMaster;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

public final class ItemDataSource implements JRDataSource {

    /**
     * Live iterator over the caller's vector, which is not copied; Vector iterators are fail-fast,
     * so the vector must not be structurally changed while rows are read.
     */
    private final Iterator i;
    /**
     * Current row, set by next; getFieldValue must not run before the first successful next, since
     * li starts as null.
     */
    private LineItem li;
    /**
     * Rate last reported as changed by pRate; because it starts at zero, a first row with a
     * non-zero rate reports a change.
     */
    private BigDecimal lastRate=new BigDecimal(0);
    public Object getFieldValue(final JRField jrf) {

        if (jrf.getName().equals("i_name")) {
            return li.getItemName();
        }
        if (jrf.getName().equals("type")) {
            return li.getRemarks();
        }
        if (jrf.getName().equals("unit")) {
            return li.getUnitSymbol();
        }
        if (jrf.getName().equals("comment")) {
            return com.as.common.utils.StringUtils.cleanText(li.getComment());
        }

        if (jrf.getName().equals("symbol")) {
            return li.getUnitSymbol();
        }
        if (jrf.getName().equals("psymbol")) {
            return li.getComment();
        }

        if (jrf.getName().equals("packs")) {
            return li.getPacks();
        }
        if (jrf.getName().equals("rate")) {
            return li.getRate();
        }
        
        if (jrf.getName().equals("S_rate")) {
            // Rates are prepared only for positive item ids; any other id gives null.
            if(li.getItemId()>0)
                return ComponentUtils.getInstance().prepareRates(li.getItemId(), li.getCategoryId(), li.getAccountId());
            else
                return null;
        }        
        if (jrf.getName().equals("mrp")) {
            return li.getMrp();
        }
        if (jrf.getName().equals("pRate")) {
            // Returns true only when this row's rate differs from lastRate, and then remembers the
            // new rate: rates 10, 10, 12 give true, false, true. compareTo ignores scale, so 10.0
            // after 10 counts as unchanged.
            if ((lastRate==null)||(li.getRate() == null)) {
                return false;
            } else if (li.getRate().compareTo(lastRate)!=0) {
                lastRate=li.getRate();
                return true;
            }
            return false;
        }

        if (jrf.getName().equals("amount")) {
            return li.getAmount();
        }
        if (jrf.getName().equals("total_amount")) {
            return li.getTotal();
        }
        if (jrf.getName().equals("aValue")) {
            return li.getActualValue();
        }
        if (jrf.getName().equals("assessbleValue")) {
            return li.getAssessableValue();
        }

        if (jrf.getName().equals("excise_amount")) {
            return li.getExciseAmount();
        }

        if (jrf.getName().equals("tax_amount")) {
            return li.getTaxAmount();
        }
        if (jrf.getName().equals("gst_amount")) {
            ClientSession.getInstance();
            final BigDecimal amount =  li.getTaxAmount();
            // The value from the formatter is divided by 2 to two decimal places, rounding half
            // up, so 25.25 yields 12.63.
            return AdcNumberFormatter.getDefault().setAmount(amount).divide(new BigDecimal(2), 2, RoundingMode.HALF_UP);
        }
        if (jrf.getName().equals("qty")) {
            return li.getCharge();
        }
        if (jrf.getName().equals("remarks")) {
            return li.getRemarks();
        }
        if (jrf.getName().equals("discType")) {
            return li.getDiscType();
        }
        if (jrf.getName().equals("tax1")) {
            return li.getOldName();
        }
        if (jrf.getName().equals("tax2")) {
            return li.getTaxLabel();
        }
        if (jrf.getName().equals("half_tax1")) {

            return GstTypes.halveAmount(li.getTax1Rate());
        }
        if (jrf.getName().equals("half_tax2")) {
            return GstTypes.halveAmount(li.getTax2Rate());
        }
        if (jrf.getName().equals("tax_type")) {
            // Only tax type E is marked, as Ex; every other value, null included, gives an empty
            // string.
            if ("E".equals(li.getTaxType())) {
                return "Ex";
            }
            return "";
        }
        if (jrf.getName().equals("gName")) {
            return li.getGroupName();
        }
        if (jrf.getName().equals("vir_gName")) {
            return li.getGroupName();
        }
        if (jrf.getName().equals("gRate")) {
            return li.getGroupRate();
        }
        if (jrf.getName().equals("DelDays")) {
            return li.getComment();
        }

        if (jrf.getName().equals("con_item")) {
            return li.getModel();
        }
        if (jrf.getName().equals("disc_amount")) {
            return li.getAssessableValue();
        }

        if (jrf.getName().equals("disc_tax_type")) {
            return li.getDiscTaxType();
        }
        if (jrf.getName().equals("Stock")) {
            return li.getStock();
        }
        if (jrf.getName().equals("Tag")) {
            return li.getTag();
        }
        if (jrf.getName().equals("quotes")) {
            return li.getQuotes();
        }
        if (jrf.getName().equals("model")) {
            return li.getModel();
        }
        if (jrf.getName().equals("group") || jrf.getName().equals("i_group")) {
            return li.getGroupName();
        }
        if (jrf.getName().equals("type")) {
            return li.getTypeLabel();
        }
        if (jrf.getName().equals("style")) {
            return li.getStyleLabel();
        }
        if (jrf.getName().equals("BndlNum")) {
            return li.getBundleNumber();
        }
        if (jrf.getName().equals("TYPE")) {
            return li.getTypeLabel();
        }
        if (jrf.getName().equals("hsn_code")) {
            return li.getHsnCode();
        }
        if (jrf.getName().equals("item_img")) {
            ItemMaster im;
            // The image path is the configured image root, a backslash and the item's image id; an
            // item missing from the session's voucher item map gives null.
            if ((im = ClientSession.getInstance().getVoucherItemsById()
                    .get(li.getItemId())) != null) {
                return ClientSession.getInstance().getSettings().getImageRoot() + "\\"
                        + im.getImageId();
            }
            return null;
        }
        if (jrf.getName().equals("type_img")) {
            Category c;
            // Follows the same path rule as item_img, but looks the category id up in the
            // session's type map.
            if ((c = (Category) ClientSession.getInstance().getTypesById().get(li.getCategoryId())) != null) {
                return ClientSession.getInstance().getSettings().getImageRoot() + "\\"
                        + c.getImageId();
            }
            return null;
        }
        if (jrf.getName().equals("batch")) {
            return li.getBatchNo();
        }
        if (jrf.getName().equals("cQty")) {
            // A missing cQty entry in the item's extra map reads as zero.
            return li.getExtra().getOrDefault("cQty",BigDecimal.ZERO );
        }
        if (jrf.getName().equals("exp_dt")) {
            return ClientSession.getInstance().getSettingsObject().formatDate(li.getExpiryDate());
        }
       
        if (jrf.getName().equals("unitId")) {
            return li.getUnitId();
        }
        if (jrf.getName().equals("availabe_qty")) {
            return li.getAvailableQty();
        }
        if (jrf.getName().equals("itemPack")) {
            // For a positive item id, the item must be in the session's voucher item map, because
            // its pack size is read without a null check; other ids pass a zero pack size.
            return ClientSession.getInstance().getSettingsObject().taxAmountOfItem(li.getItemId(),
                    li.getItemId()>0 ?ClientSession.getInstance().getVoucherItemsById().get(li.getItemId()).getPackSize():BigDecimal.ZERO);
        }
        if (jrf.getName().equals("img_path")) {
            // Uses the item's old name as the file name under the image root.
            return ClientSession.getInstance().getSettings().getImageRoot() + "\\"+li.getOldName() ;
        }
        if (jrf.getName().equals("net_weight")) {
            return li.getNetWeight();
        }
        if (jrf.getName().equals("gross_weight")) {
            return li.getGrossWeight();
        }
        // Unknown field names give null rather than an error.
        return null;
    }

    public boolean next() {
        if (i.hasNext()) {
            // Each element must be a LineItem, or the cast fails with ClassCastException.
            li = (LineItem) i.next();
            return true;
        }
        return false;
    }

    public ItemDataSource(final Vector v) {
        i = v.listIterator();
    }
}
