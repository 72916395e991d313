/*
 * Turns item lines, document lines, production orders, purchase lines and entry lines into filled
 * JasperReports label prints and opens them in a report viewer. The public print methods choose a
 * report by format id, multi-layout code or sticker format. They build a parameter map per label
 * through the build...Params helpers, fill the report, and append pages from later fills onto the
 * first print so one viewer window shows the whole run. Multi-label sheets are filled from the
 * nested LabelDataSource subclasses, which call back into the same builders row by row and read
 * this printer's config and printRequest fields at fill time. The entry point that fills must
 * therefore first store config, items or printRequest, and startRow and invoiceNo keep whatever
 * the setters last gave them.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.as.common.Category;
import com.as.common.DocLine;
import com.as.common.EntryLine;
import com.as.common.ItemGroupRecord;
import com.as.common.ItemTransaction;
import com.as.common.ItemUnit;
import com.as.common.ProductionOrder;
import com.as.common.messages.Account;
import com.as.common.messages.BarcodeConfig;
import com.as.common.messages.ItemLine;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.TaxAssignment;
import com.as.common.messages.TaxRecord;
import com.as.common.utils.FileCrypto;
import com.as.common.utils.NumberUtils;
import com.as.common.utils.StringUtils;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.krysalis.barcode4j.impl.code128.Code128;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.openide.util.Exceptions;

/*
 * Barcode label printer.
 *
 * <p>Fills the JasperReports <em>.rep</em> file that matches the selected
 * {@link com.as.common.messages.BarcodeConfig} for item lines, document
 * lines, production orders, purchase details and entry stickers, and shows
 * the result in a {@link com.as.report.ReportViewer}.
 */
@SuppressWarnings("UseOfObsoleteCollectionType")
public final class BarcodePrinter {

    /**
     * Session singleton that supplies the lookups by id (items, types, styles, entries, unit
     * groups, tax records), the settings, the company message and the read/write rights passed to
     * each ReportViewer.
     */
    final ClientSession services;
    /**
     * Settings object taken from the session at construction. It is used for rounding, date
     * formatting, zero padding and item label text.
     */
    private final DateFormatter formatter;

    /**
     * Current barcode config, null until buildPrintForConfig or printItems stores one.
     * buildDocPrint, buildItemPrint, applyFwFormat and the ItemDataSource and ItemListDataSource
     * callbacks read this field rather than a parameter. It is package visible so the nested data
     * sources can reach it through their printer reference.
     */
    BarcodeConfig config = null;
    /**
     * Sticker request stored by printEntries. buildEntryPrint and buildEntryParams read it, so
     * they depend on printEntries having run on this printer first.
     */
    private ReportRequest printRequest = null;
    /**
     * All item lines handed to printItems. buildItemParams scans this vector to total the quantity
     * of rows sharing a label, so it must be set before any item parameters are built.
     */
    Vector items;
    /**
     * Invoice number override from setInvoiceNo. When it is non-null and the config prints invoice
     * numbers, buildLineParams prints it in place of the line's own invoice number.
     */
    private String invoiceNo = null;
    /**
     * First row number given to labels of row-numbered configs. buildPrintForConfig numbers the
     * labels of one line startRow, startRow+1, and so on.
     */
    private int startRow = 1;

    /**
     * Both references are fetched once here and kept for the printer's lifetime.
     */
    public BarcodePrinter() {
        services = ClientSession.getInstance();
        formatter = services.getSettingsObject();
    }
    /**
     * Sets the start row; values below 1 are ignored.
     * @param startRow
     */
    public final void setStartRow(int startRow) {
      // A value of 0 or below leaves the previous start row in place (1 by default), so row
      // numbering cannot start at zero or below.
      if (startRow > 0)
        this.startRow = startRow;
    }
    /**
     * Builds the label parameter map for a single item line under the
     * given barcode config.
     * @param config barcode configuration
     * @param item   item row
     * @param provider barcode bitmap provider
     * @return JasperReports parameter map
     */
    private HashMap buildItemParams(BarcodeConfig config,ItemLine item,BitmapCanvasProvider provider) {
      // The keys put into this map must match parameter names declared in the item label reports;
      // JasperFillManager receives the map as the report parameters.
      HashMap map=new HashMap();
      ComponentUtils.getInstance().prepareRates(item.getItemId(),item.getTypeId(), item.getStyleId());
      map.put("item_type_style", item.getLabel());

      // The image comes straight from the provider passed in. No barcode is rendered onto it in
      // this method, so the report gets whatever the provider's canvas holds, and the barcode
      // itself is carried by the "barcode" text below.
      map.put("barcodeImage",provider.getBufferedImage());
      // The label is null when config-name printing is off, so a report field bound to it can be
      // suppressed.
      map.put("item",config.isPrintConfigName()?item.getLabel() :null);
      map.put("printValue", config.isPrintValue());
      // ccare has three states: null when care text printing is off, an empty string when it is on
      // but the company has no care text, and the care text otherwise.
      map.put("ccare", config.isPrintCareText() ? (services.getCompanyMessage().getCareText() != null ? services.getCompanyMessage().getCareText() : "") : null);
      // Both arms store the TokenGenerator's itemBarcode text for this config and item, so the
      // printValue flag does not change the barcode text here.
      if (config.isPrintValue()) {
        TokenGenerator ttg = TokenGenerator.getInstance();
        ItemLine item2=(ItemLine)item ;
        BarcodeConfig config2=(BarcodeConfig)config ;
        map.put("barcode", ttg.itemBarcode(config2,item2));
      } else
        map.put("barcode", TokenGenerator.getInstance().itemBarcode(config,item));
      // total quantity of all item rows carrying the same label
      BigDecimal qty=BigDecimal.ZERO;
      // Linear scan over the items field. Rows labelled A (qty 2), A (qty 3) and B (qty 1) give a
      // quantity of 5 for either A row and 1 for the B row.
      for(int i=0;i<items.size();i++){
          if(((ItemLine)items.elementAt(i)).getLabel().equals(item.getLabel())){
              qty=qty.add(((ItemLine)items.elementAt(i)).getQuantity());
          }
      }
      // qty starts at ZERO, so an empty items vector yields 0. The total is rounded by roundAmount
      // under the value getBvClassById returns for the item id.
      map.put("quantity", formatter.roundAmount(services.getBvClassById((long)item.getItemId()), DateFormatter.nonNull(qty)));
      return map;
    }
    /**
     * Builds the label parameter map for a single document line.
     * @param config barcode configuration
     * @param line   document line
     * @param provider barcode bitmap provider
     * @return JasperReports parameter map
     */
    @SuppressWarnings({"unchecked", "empty-statement"})
    private HashMap buildLineParams(BarcodeConfig config,DocLine line,BitmapCanvasProvider provider) {
      HashMap map=new HashMap();
      // master is dereferenced by the item, measure unit, description and comment entries below,
      // so the line's item must be present in the session's voucher items map.
      ItemMaster master = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(line.getItemId());
      // With item printing on, the master description plus " - " is prefixed only for formats 27,
      // 28, 39 and 41, and only when description printing is on and the description is non-null.
      // The item label follows, built with type and style ids of 0. For format 27 with description
      // "Cotton" the text starts with "Cotton - ". With item printing off the value is "".
      map.put("item", config.isPrintItem()?((config.isPrintItemDesc()) && (config.getFormatId() == 27 || config.getFormatId() == 28 || ((config.getFormatId() == 41) || (config.getFormatId() == 39))) && master.getDescription() != null ? master.getDescription() + " - " : "")
                                                +this.formatter.itemLabelWithOptions(
                                                line.getItemId(),0,0):"");
      
      // The same rule decides whether type text appears: type printing on and a type id above 0,
      // else "". The format ids listed pass false as typeName's second argument and all other
      // formats pass true.
      map.put("type", config.getFormatId() == -1 || config.getFormatId() == 57 || config.getFormatId() == 58|| config.getFormatId() == 60|| config.getFormatId() == 63||
                                config.getFormatId() == 65|| config.getFormatId() == 66|| config.getFormatId() == 78|| config.getFormatId() == 81|| config.getFormatId()==82 || 
                                config.getFormatId()== 73|| config.getFormatId() == 85|| config.getFormatId() == 87|| config.getFormatId() == 88|| config.getFormatId() == 97|| 
                                config.getFormatId() == 100|| config.getFormatId() == 108|| config.getFormatId() == 109|| config.getFormatId() == 101|| config.getFormatId() == 102 ||
                                config.getFormatId() == 110 ||config.getFormatId() == 112|| config.getFormatId() == 96|| config.getFormatId() == 115|| 
                                config.getFormatId()==118 || config.getFormatId() == 124 ||config.getFormatId()==125 || config.getFormatId()==129 || config.getFormatId()==137 || config.getFormatId()==120 || 
              config.getFormatId() == 142||config.getFormatId()==143||config.getFormatId() ==144|| config.getFormatId() ==145 || config.getFormatId() == 146 || config.getFormatId() == 147  ?
                                config.isPrintType() && (line.getTypeId() > 0)?DateFormatter.typeName(line.getTypeId(),false):"":
                                config.isPrintType() && (line.getTypeId() > 0)?DateFormatter.typeName(line.getTypeId(),true):"");

      // Style text follows the pattern of the type entry above with a shorter list of format ids.
      // Listed ids call styleName with false, others with true, and "" results when style printing
      // is off or the style id is 0.
      map.put("style",config.getFormatId() == -1 || config.getFormatId() == 66|| config.getFormatId() == 73|| config.getFormatId() == 85|| config.getFormatId() == 87 || 
                                config.getFormatId() == 88|| config.getFormatId() == 100|| config.getFormatId() == 102|| config.getFormatId() == 110
                                || config.getFormatId() == 112|| config.getFormatId() == 118|| config.getFormatId() == 125|| config.getFormatId() == 137 || config.getFormatId() == 142||
              config.getFormatId() == 143 || config.getFormatId() ==144|| config.getFormatId() ==145 || config.getFormatId() == 146 || config.getFormatId() == 147 ?
                                config.isPrintStyle() && (line.getStyleId() > 0)?DateFormatter.styleName(line.getStyleId(),false):"":
                                config.isPrintStyle() && (line.getStyleId() > 0)?DateFormatter.styleName(line.getStyleId(),true):"");
      // For formats 14, 24 and 45 the DocLine passed in is changed, not just the map: its item
      // description is set from the master. In the buildPrintForConfig paths that skip the deep
      // copy, the caller's own line keeps this description after printing.
      if (config.getFormatId() == 14 || config.getFormatId() == 24 || config.getFormatId() == 45) {
          if (((ItemMaster) (services.getVoucherItemsById().get(line.getItemId()))).getDescription() !=null && (services.getVoucherItemsById().get(line.getItemId()) != null)) {
              line.setItemDescription(((ItemMaster) (services.getVoucherItemsById().get(Long.valueOf(line.getItemId())))).getDescription());
          }
      }

      // Lowercase measureunit holds the master's unit name. The capitalised measureUnit key near
      // the end holds the unit group's name, and a report may bind either.
      map.put("measureunit", config.isPrintMeasureUnit()?master.getUnitName() : null);
      // remarkss becomes the remarks text. When remarks printing is on, lines whose source type is
      // "R" show the invoice number instead of the remarks if invoice printing is also on. Lines
      // of other source types show their remarks.
      String remarkss="";
      if (config.isPrintRemarks()) {
                if (line.getSourceType() != null && line.getSourceType().equals("R")) {
                    if (!config.isPrintInvoiceNo()){
                        remarkss = line.getRemarks();
                    }else{
                        remarkss = line.getInvoiceNo();
                    }
                } else {
                    remarkss = line.getRemarks();
                }
            }
      // The formatted date has every "/" removed and is appended after " D-". A null remark
      // becomes "" first, and an empty formatted date adds nothing, so the date can appear without
      // remarks.
      if (config.isPrintDate()){
            String  dtmm=(this.formatter.formatDate(line.getDate())).replaceAll("/", "");
            remarkss = (remarkss != null ? remarkss : "") + (dtmm.isEmpty() ? "" : " D-" + dtmm);
      }
      map.put("remarks", remarkss);

      // The image is taken from the provider passed in, the same way as in buildItemParams.
      map.put("barcodeImage",provider.getBufferedImage());
      map.put("ccare", config.isPrintCareText() ? (services.getCompanyMessage().getCareText() != null ? services.getCompanyMessage().getCareText() : "") : null);
      // With MRP printing off no "mrp" key is put. The branches below differ in rounding, padding
      // and whether the value mask from applyFwFormat is applied.
      if (config.isPrintMrp()) {
          String mrp;
          switch (config.getFormatId()) {
              // Format 10 rounds the encoded rate to a whole number with ROUND_HALF_UP after
              // AdcNumberFormatter's setAmount: 12.5 becomes 13 and 12.49 becomes 12. In
              // encoder-rate mode the digits are printed as they are; otherwise zeroPadded pads
              // them to width 4.
              case 10:
                  if (config.getRateMode() == OptionLists.getInstance().rateCode("Use Encoder Rate(MRP)")) {
                      mrp = config.isPrintMrp() ? Long.toString(AdcNumberFormatter.getDefault().setAmount(TokenGenerator.getInstance().encodedRate(config, line.getItemId(), line.getTypeId(), line.getStyleId(), line.getRate())).setScale(0, BigDecimal.ROUND_HALF_UP).longValue()) : "";
                  } else {
                      mrp = config.isPrintMrp() ? this.formatter.zeroPadded(4, AdcNumberFormatter.getDefault().setAmount(TokenGenerator.getInstance().encodedRate(config, line.getItemId(), line.getTypeId(), line.getStyleId(), line.getRate())).setScale(0, BigDecimal.ROUND_HALF_UP).longValue()) : "";
                  }
                  map.put("mrp", applyFwFormat(mrp));
                  break;
              case 27:
              case 28:
              case 32:
              case 55:
              case 119:
                  // For these formats the encoded rate goes through neither setAmount nor
                  // rounding. longValue drops the fraction, so 12.9 prints as 12.
                  mrp = config.isPrintMrp() ? Long.toString(TokenGenerator.getInstance().encodedRate(config, line.getItemId(), line.getTypeId(), line.getStyleId(), line.getRate()).longValue()) : "";
                  map.put("mrp", applyFwFormat(mrp));
                  break;
              // Other formats have three routes: encoder-rate mode, rate basis 6 (tax assignment),
              // and plain padding whose width depends on whether the format is 68 or 100.
              default:
                  if (config.getRateMode() == OptionLists.getInstance().rateCode("Use Encoder Rate(MRP)")) {
                      mrp = config.isPrintMrp() ? Long.toString(AdcNumberFormatter.getDefault().setAmount(TokenGenerator.getInstance().encodedRate(config, line.getItemId(), line.getTypeId(), line.getStyleId(), line.getRate())).longValue()) : "";
                      map.put("mrp", applyFwFormat(mrp));
                  } else if (config.getRateBasis() == 6) {
                      // Rate basis 6 applies the supplier's tax assignment for this item, type and
                      // style to the line rate. The supplier id must resolve in the entries map.
                      // The result is padded to width 4 and stored without the applyFwFormat mask,
                      // unlike the other routes.
                      TaxAssignment assignment = ComponentUtils.getInstance().rateAssignment(((Account) (ClientSession.getInstance().getEntriesById().get(Long.valueOf(line.getSupplierId())))), ((ItemMaster) (ClientSession.getInstance().getVoucherItemsById().get(Long.valueOf(line.getItemId())))), line.getTypeId(), line.getStyleId(), 2);
                      BigDecimal rate = ComponentUtils.getInstance().applyAssignment(assignment, line.getRate());
                      map.put("mrp", this.formatter.zeroPadded(4, rate.longValue()));
                  } else if (config.getFormatId() != 68 && config.getFormatId() != 100) {
                      // Formats other than 68 and 100 pad to width 4; those two use width 0 below.
                      // longValue truncates here, unlike the half-up rounding used by format 10.
                      mrp = config.isPrintMrp() ? this.formatter.zeroPadded(4, AdcNumberFormatter.getDefault().setAmount(TokenGenerator.getInstance().encodedRate(config, line.getItemId(), line.getTypeId(), line.getStyleId(), line.getRate())).longValue()) : "";
                      map.put("mrp", applyFwFormat(mrp));
                  } else {
                      mrp = config.isPrintMrp() ? this.formatter.zeroPadded(0, AdcNumberFormatter.getDefault().setAmount(TokenGenerator.getInstance().encodedRate(config, line.getItemId(), line.getTypeId(), line.getStyleId(), line.getRate())).longValue()) : "";
                      map.put("mrp", applyFwFormat(mrp));
                  }
                  break;
          }
      }
        
      // tranRate starts from itemRate with the true flag. A positive markup percent adds
      // markupAmount for that percent, so a rate of 100 with a markup amount of 15 yields 115
      // before padding to width 4.
      BigDecimal PurchaseRate =ComponentUtils.getInstance().itemRate(line.getItemId(), line.getTypeId(), line.getStyleId(), true);
        if (config.getMarkupPercent()>0) {
            BigDecimal markupAddition = (PurchaseRate).add(ComponentUtils.getInstance().markupAmount(config.getMarkupPercent(), PurchaseRate));
            PurchaseRate = markupAddition;
        }
        // AdcNumberFormatter's setAmount runs before longValue, so any scaling it applies happens
        // before the fraction is dropped.
        map.put("tranRate",this.formatter.zeroPadded(4,AdcNumberFormatter.getDefault().setAmount(PurchaseRate).longValue()));
        // purRate uses itemRate with the false flag, passed through setAmount and then
        // taxAmountOfItem for the line's item.
        map.put("purRate", formatter.taxAmountOfItem(line.getItemId(), AdcNumberFormatter.getDefault().setAmount(ComponentUtils.getInstance().itemRate(line.getItemId(), line.getTypeId(), line.getStyleId(), false))));
        // Quantity source 0 uses the config's batch quantity, 1 the line's purchase quantity and 2
        // the line's sale quantity, each rounded under the item's class. Any other source value
        // leaves "quantity" unset.
        switch(config.getQuantitySource()) {
            case 0:      //Batch Quantity
                 map.put("quantity",formatter.roundAmount(services.getBvClassById((long)line.getItemId()), config.getBatchQty()));
                 break;
            case 1:      //Purchase Bill Quantity
                 map.put("quantity",formatter.roundAmount(services.getBvClassById((long)line.getItemId()), line.getPurchaseQty()));
                 break;
            case 2:      //Sale Bill Quantity
                 map.put("quantity",formatter.roundAmount(services.getBvClassById((long)line.getItemId()), line.getQuantity()));
                 break;
        }


      // barcode and QR carry identical text. printValue chooses lineValueBarcode over lineBarcode
      // for both.
      map.put("barcode",config.isPrintValue()?TokenGenerator.getInstance().lineValueBarcode(config,line):TokenGenerator.getInstance().lineBarcode(config,line));
      map.put("QR",config.isPrintValue()?TokenGenerator.getInstance().lineValueBarcode(config,line):TokenGenerator.getInstance().lineBarcode(config,line));
      DocLine line1 = (DocLine) line;
      BarcodeConfig config1 = (BarcodeConfig) config;
      BarcodePrinter bcg = (BarcodePrinter) this;
      // The IMG_PRINTING extra defaults to 0 and is parsed to an int that indexes OptionLists'
      // image types. The chosen type name decides which record's image id is resolved below.
      String l_Image = (String) OptionLists.getInstance().imageTypes().get(bcg.formatter.parseInt(config1.getExtra().getOrDefault("IMG_PRINTING", 0).toString()));
      String image_QR = null;
      String imageType = l_Image;
      String id = null;
      // "Style Image" reads the style record, "Item Image" the item master, and any other name the
      // type's Category record. A missing record breaks out early and leaves img_QR null.
      switch (imageType) {
        case "Style Image":
            ItemGroupRecord subRec = (ItemGroupRecord) ClientSession.getInstance().getStylesById().get((long) line1.getStyleId());
            if (subRec == null) {
                break;
            }
            // The record's image id is passed to FileCrypto.resolveImage, and the resolved value,
            // not the raw id, is stored as img_QR.
            image_QR = subRec.getImageId();
            id = image_QR;
            image_QR = FileCrypto.resolveImage(id);
            
            break;
        case "Item Image":
            ItemMaster itemMaster = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get((long) line1.getItemId());
            if (itemMaster == null) {
                break;
            }
            image_QR = itemMaster.getImageId();
            id = image_QR;
            image_QR = FileCrypto.resolveImage(id);
            
            break;
         // The default arm also covers image-type names other than the two above, so any unlisted
         // type falls back to the type record's image.
         default:
            Category rec2 = (Category) ClientSession.getInstance().getTypesById().get((long) line1.getTypeId());
            if (rec2 == null) {
                break;
            }
            image_QR = rec2.getImageId();
            id = image_QR;
            image_QR = FileCrypto.resolveImage(id);
            break;
      }
      map.put("img_QR",image_QR);
      // The override from setInvoiceNo wins over the line's invoice number. With invoice printing
      // off the key is null rather than absent.
      if(config.isPrintInvoiceNo()){
            map.put("invoiceno", (invoiceNo == null ? line.getInvoiceNo() : invoiceNo));
      }else{
          map.put("invoiceno", null);
      }
      // barcodeMrp joins the barcode and mrp texts already stored in the map, so it has to follow
      // both puts.
      map.put("barcodeMrp",(String.valueOf(map.get("barcode"))+String.valueOf(map.get("mrp"))));
      // batchQty is the line's purchase quantity when batch quantity printing is on, else null.
      map.put("batchQty", config.isPrintBatchQty() ?line.getPurchaseQty() :null);
      DocLine line2=(DocLine)line ;
      map.put("config_name",(config.isPrintConfigName()? config.getName() : null));
      // The supplier is null when supplier printing is off and "" for a supplier id of 0 or below.
      // Otherwise it is the account name, so a positive supplier id must resolve in the entries
      // map.
      map.put("supplier", config.isPrintSupplier()? (line2.getSupplierId()>0 ?(((Account)services.getEntriesById().get(Long.valueOf(line2.getSupplierId())))).getName() :""):null);
      map.put("date",this.formatter.formatDate(line.getDate()));
      map.put("printValue",config.isPrintValue());
      map.put("printBorder",config.isPrintBorder());
      map.put("printBarcode",config.isPrintBarcode());
      DocLine line3=(DocLine)line ;
      DocLine line4=(DocLine)line ;
      // Item_desc is null when description printing is off, "" when the master has no description,
      // else the description.
      map.put("Item_desc",(config.isPrintItemDesc()? (master.getDescription() !=null ? master.getDescription() : "") : null));
      // printDate is Boolean TRUE or null, never FALSE, because the ternary only returns the flag
      // when it is true.
      map.put("printDate",(config.isPrintDate()? config.isPrintDate() : null));
      map.put("compname",(config.isPrintCompany()?services.getCompanyCode():null));
      map.put("compaddress",(config.isPrintCompany()?services.buildPartyHeader():null));
      map.put("itemType",(config.isPrintItemType()?DateFormatter.typeName(line3.getTypeId(),true):null));
      map.put("itemStyle",(config.isPrintItemStyle()?DateFormatter.styleName(line4.getStyleId(), true):null));
      // simpleDate formats the line date as two-digit year, "/", two-digit month; stripSeparators
      // then removes the "/", leaving four digits. It stays null when simple-date printing is off
      // or the line has no date.
      SimpleDateFormat sdf = new SimpleDateFormat("yy/MM");
        String mexpDate = null;
        if (config.isPrintSimpleDate() && (line.getDate() != null)) {
            mexpDate =stripSeparators(sdf.format((line.getDate())));
        }
        map.put("simpleDate", mexpDate);
      map.put("item_cmmt",(master.getComment()!=null? master.getComment() : ""));
      map.put("lot_no",(line.getLotNo()!=null? line.getLotNo() : ""));

      // With item printing on, item_type_style is itemLabel with type and style names, each ""
      // when its print flag is off or its id is 0. With item printing off it is amountLabel with
      // the type and style ids, each replaced by 0 when its print flag is off.
      map.put("item_type_style",  l_Image = config.isPrintItem() ? this.formatter.itemLabel((long) line.getItemId(), config.isPrintType() && line.getTypeId() > 0 ? DateFormatter.typeName(line.getTypeId(), true) : "", config.isPrintStyle() && line.getStyleId() > 0 ? DateFormatter.styleName(line.getStyleId(), true) : "") : this.formatter.amountLabel((long) (config.isPrintType() ? line.getTypeId() : 0), (long) (config.isPrintStyle() ? line.getStyleId() : 0)));
      // Type and style remarks are looked up only for ids above 0, and a positive id must resolve
      // to a record in the session maps.
      map.put("typeremarks", (line.getTypeId() > 0? ((Category)(services.getTypesById().get(Long.valueOf(line.getTypeId()))) ).getRemarks() : ""));
      map.put("styleremarks", (line.getStyleId() > 0? ((ItemGroupRecord)(services.getStylesById().get(Long.valueOf(line.getStyleId()))) ).getRemarks() : ""));
      // qty is always the line's sale quantity as text, independent of the quantity source chosen
      // above.
      map.put("qty", formatter.roundAmount(services.getBvClassById((long)line.getItemId()), line.getQuantity()).toString());
      // Currency symbol as a unicode value for the company's currency code, so the report can
      // render the symbol.
      map.put("compCurrSymUniCode",AdcNumberFormatter.getDefault().getCurrSymbolUnicode(services.getCompanyMessage().getCurrencyCode()));
      // Format 76 alone gets date_withOut_dd as month/four-digit year: null when date printing is
      // off, "" when the line has no date.
      if (config.getFormatId() == 76) {
            Date dateWithOutDD = null;
            map.put("date_withOut_dd", (config.isPrintDate()) ? ((dateWithOutDD = line.getDate()) != null ? new SimpleDateFormat("MM/yyyy").format(dateWithOutDD) : "") : null);
      }
      // measureUnit resolves the master's unit id through the groups map, and an unknown unit
      // gives "".
      if(master!=null){
          ItemUnit iUnit=(ItemUnit) ClientSession.getInstance().getGroupsById().get(master.getUnitId());
          map.put("measureUnit", (iUnit!=null?iUnit.getUnitName():""));
      }
      return map;
    }
    /**
     * Removes the first kind of date separator found ('.', '/' or '-') so a
     * formatted date can be embedded into a barcode payload.
     * @return date string without that separator, or {@code null} if none is found
     */
    private static String stripSeparators(String mDate) {
        // Only the first separator kind found is removed, checked in the order ".", "/", "-". For
        // "a.b-c" the result is "ab-c".
        try{
            // A null argument throws inside the try, and the catch prints the trace and falls
            // through to return null.
            if (mDate.contains(".")) {
                return mDate.replace(".", "");
            } else if (mDate.contains("/")) {
                return mDate.replace("/", "");
            } else {
                if (mDate.contains("-")) {
                    return mDate.replace("-", "");
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached when no separator is present or after an exception, so "2405" returns null
        // rather than itself.
        return null;
    }
    /**
     * Applies the configured value mask to a rate string when a mask is set
     * and the current config's rate mode is positive.
     * @param amt raw numeric string
     * @return masked string, or {@code amt} unchanged
     */
    private String applyFwFormat(String amt) {
        // Without a non-empty mask pattern in the settings the amount is returned untouched,
        // whatever the config says.
        if(!(services.getSettings().getMaskPattern() != null && !services.getSettings().getMaskPattern().isEmpty()))
            return amt;
        // Reads the config field, not a parameter, so the mask follows whichever config this
        // printer last stored. A rate mode of 0 or below returns the amount unchanged.
        if(config.getRateMode() > 0)
            return DateFormatter.maskedValue(amt, services.getSettings().getMaskPattern());
        return amt;    
    }
     /**
     * Return Report Path
     * @param relPath
     * @return A valid string object for the Report Path
     */
    private static String getReportDir(String relPath) {
        // A null or blank key yields "", with no directory created.
        if((StringUtils.nullToEmpty(relPath)).trim().isEmpty()) 
            return "";
        File userDir = null;
        // "FILE_ADC" maps to a fixed absolute directory. "USER_DIR" and any other non-blank key
        // map to CustomReps under the netbeans.user system property.
        switch(relPath){
            case "FILE_ADC":
                userDir=new File("C:/FileADC");
                break;
            case "USER_DIR":
            default: 
                    userDir = new File(System.getProperty("netbeans.user") + System.getProperty("file.separator") + "CustomReps");
                    break;
        }
        // mkdir creates only the last path element, so the parent directory has to exist already.
        if (!userDir.exists()) {
            userDir.mkdir();
        }
        return userDir.getAbsolutePath();
    }

    /**
     * Prints one label per whole unit of the order quantity. It looks up the item transaction for
     * the order's item, type and style, fills barcode4.rep once per copy with a numbered barcode,
     * and appends every page of each later fill to the first print. A missing transaction stops
     * with a message; a JRException shows an error dialog.
     */
    public final void printProductionBarcodes(ProductionOrder ppo){
      try {
        HashMap params=new HashMap();
        // The transaction's id, or its alternate id, becomes the middle part of each barcode
        // below, so printing cannot proceed without it.
        ItemTransaction it= TokenGenerator.getInstance().findTransaction(ppo.getItemId(), ppo.getTypeId(), ppo.getStyleId());
        if(it==null){
            DialogUtils.showInfo(null,"ITS Not Found!");
            return;
        }
        
        // These entries are shared by every copy; only "barcode" differs between clones.
        params.put("item",  this.formatter.itemLabelWithOptions(
                                ppo.getItemId(),0,0));
        params.put("type", (ppo.getTypeId()>0?DateFormatter.typeName(ppo.getTypeId(),true):""));
        params.put("style", (ppo.getStyleId()>0?DateFormatter.styleName(ppo.getStyleId(),true):""));
        params.put("remarks", ppo.getRemarks());
        params.put("quantity",ppo.getQuantity());
        params.put("invoiceno",ppo.getOrderNo());
        params.put("date",ppo.getDate());
        ItemMaster itMaster=(ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(ppo.getItemId());
        if(itMaster!=null){
          ItemUnit iUnit=(ItemUnit) ClientSession.getInstance().getGroupsById().get(itMaster.getUnitId());
          params.put("measureUnit", (iUnit!=null?iUnit.getUnitName():""));
        }
        // printValue is forced on, so the report shows the barcode text for production labels.
        params.put("printValue",true);
        JasperPrint jp=null;    
        JasperPrint itemjp=null;  
        // intValue truncates the quantity: 2.7 gives 2 copies. Below 1, no fill runs, and jp is
        // still null when handed to the viewer.
        for(int count=0;count<ppo.getQuantity().intValue();count++) {
              // Cloning gives each copy its own map, so putting this copy's barcode does not
              // overwrite the previous copy's. The clone is shallow, so the values themselves are
              // shared.
              HashMap itemParams=(HashMap)params.clone();
              // The barcode is "R$", the document number, "#", the alternate id when above 0 or
              // else the transaction id, "#", and the copy number from 1. Document 45, alternate
              // 0, id 7, third copy gives "R$45#7#3".
              itemParams.put("barcode", "R$" + ppo.getDocumentNo() + "#" + (it.getAlternateId() > 0 ? it.getAlternateId() : it.getId()) + "#" + (count + 1));
              itemjp= JasperFillManager.fillReport(new ReportLoader().load("/com/as/report/objects/barcode4.rep"), itemParams);
              if (jp==null){
                  jp=itemjp;
              }
              else{
                  // Every page of the later fill is moved onto the first print, so a report that
                  // spans several pages keeps them all.
                  for (Object o : itemjp.getPages()) {
                      JRPrintPage p = (JRPrintPage) o;
                      jp.addPage(p);
                  }
              }
        }
        ReportViewer viewer = new ReportViewer(services.canRead("R"), services.canWrite("R"), jp);
        viewer.setTitle("Production Barcode : www.labelsuite.example");
        viewer.setVisible(true);   
       } catch (JRException e) {
        e.printStackTrace();
        DialogUtils.showInfo(services.getFrame(), "Error in Production Bar-Coding Format Specified.");
       }
    }

    /**
     * Builds the JasperPrint for a single document line using the configured
     * barcode report, chosen by {@code config.getMultiLayout()}: tag sheet,
     * multi-barcode sheet, or the single label report.
     *
     * @param line    document line whose item / style / barcode drives the report
     * @param printQty copy count for tag-sheet runs
     * @return filled JasperPrint
     */
    @SuppressWarnings("UnusedAssignment")
    private JasperPrint buildDocPrint(DocLine line, int printQty) throws JRException {
        // The label report path is resolved once for the tag-sheet and single-label branches; the
        // multi-barcode branch asks getReportPath again.
        String reportPath = getReportPath(config);

        JasperPrint itemjp = null;
        // Layout 1 is a tag sheet; layouts 2, 3, 5, 7, 8, 10, 11 and 12 are multi-barcode sheets.
        // Every other layout, including 0, 4, 6, 9 and 13, fills the single label report.
        switch (config.getMultiLayout()) {
            case 1: {
                    TokenGenerator.getInstance().lineBarcode(config,line);
                    BitmapCanvasProvider provider = createBitmapProvider();
                    HashMap itemParams = BarcodePrinter.this.buildLineParams(config,line,provider);
                    Vector lines = new Vector();
                    // The outer TagSheet4X10 report receives printQty copies of the label report
                    // stream. TagSheetDataSource compiles each one as its "rep" field, so every
                    // cell of the sheet is filled from the same itemParams.
                    JasperReport jr = new ReportLoader().load("/com/as/report/objects/TagSheet4X10.rep");
                    // printQty decides the number of cells: 3 adds three streams and so three
                    // labels on the sheet.
                    for (int count = 0; count < printQty; count++) {
                        lines.add(ReportLoader.class.getResourceAsStream(reportPath));
                    }
                    // The line parameters serve as the outer report's parameters; the data source
                    // only supplies the compiled reports.
                    itemjp = JasperFillManager.fillReport(jr, itemParams, new TagSheetDataSource(this,lines));
                }
                break;
            // These codes share one multi-barcode path. Code 3 is not matched by the inner switch
            // and takes its default, the 107x52 sheet.
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12: {
                    Vector lines = new Vector();
                    JasperReport jr;
                    switch (config.getMultiLayout()) {
                       case 2:
                           jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode25_50.rep");
                           break;
                       case 5: 
                           jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode100_38.rep");
                           break;
                       case 7: 
                           jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode60_40.rep");
                           break;
                       case 8:
                           jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode30_30_3.rep");
                           break;
                       case 10:
                           jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode76_38.rep");
                           break;
                       case 11:
                           jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode76_50.rep");
                           break;
                       case 12:
                           jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode76_25.rep");
                           break;
                       case 13:
                           jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode30_50.rep");
                           break;
                       default:
                           jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode107_52.rep");
                           break;
                     }
                    // One data row per whole unit of the line quantity; intValue turns 3.9 into 3
                    // rows.
                    for(int count = 0; count < line.getQuantity().intValue(); count++) {
                        lines.add(line);
                    }
                    BarcodeConfig twoColConfig= (BarcodeConfig) this.config;
                    DocLine curLine=(DocLine) line;
                    int curLineRows=curLine.getRows();
                    // two labels per row: print this row's label and the next one together
                    boolean forTwinColumn =(TokenGenerator.getInstance().labelsPerRow(twoColConfig.getFormatId()) == 1) && (TokenGenerator.getInstance().usesRowNumbers(twoColConfig) && ((twoColConfig.getMultiLayout() != 0)))&&((curLineRows%2!=0));
                    // The quantity rows are replaced by two: a deep copy of the line at its odd
                    // row, then the original advanced to the next row. Row 3 thus prints rows 3
                    // and 4 on one page.
                    if(forTwinColumn){
                        lines.clear();
                        // The copy is taken before setRows, so the first label keeps the odd row
                        // number while the original moves on.
                        lines.add((DocLine) WindowPlacement.deepCopy(line));
                        // When isDeletionRequest is true only the copy is printed and the row is
                        // not advanced. buildPrintForConfig sets this flag on the last label of a
                        // line.
                        if(!line.isDeletionRequest()){
                            curLine.setRows(curLine.getRows()+1);
                            lines.add(line);    
                        }
                    }
                    // The data source calls buildLineParams per row with the printer's current
                    // config, so config must stay unchanged until the fill below has finished.
                    ItemDataSource ds=null;
                    ds=new ItemDataSource(this,lines);

                    HashMap params=new HashMap();
                    // Formats -1 and -2 point at a compiled report file on disk, loaded with
                    // JRLoader. Other formats load a classpath report through ReportLoader. A load
                    // failure shows a dialog and leaves "rep" unset.
                    if (config.getFormatId() == -1 || config.getFormatId() == -2) {
                        try {
                            params.put("rep",(JasperReport) JRLoader.loadObjectFromFile(getReportPath(config)));
                        } catch(JRException ex) {
                            DialogUtils.showError(null, "Barcode Not Found! \n Please Restart the Application.");
                        }
                    } else
                        params.put("rep", new ReportLoader().load(getReportPath(config)));
                    // Returns straight from the case, so itemjp is not used by this branch.
                    return JasperFillManager.fillReport(jr, params, ds);
                }
            // Single label: one fill of the label report with this line's parameters.
            default: {
                TokenGenerator.getInstance().lineBarcode(config,line);
                        
                BitmapCanvasProvider provider = createBitmapProvider();
                HashMap params = BarcodePrinter.this.buildLineParams(config,line,provider);
                String configId=config.getOldName();
                HashMap jasperObject;
                JasperReport jr=null;
                itemjp=null;
                
                // Configs whose old name is CUSTOM_BARCODE or CUSTOM_BARCODE_CONFIG get their
                // report from BarcodeReportPrinter. It may also replace the parameter map, and
                // each missing key leaves the corresponding default in place.
                if ((configId != null) && (configId.equals("CUSTOM_BARCODE") || configId.equals("CUSTOM_BARCODE_CONFIG"))){
                    BarcodeReportPrinter brpr=BarcodeReportPrinter.getInstance();
                    // The second argument is true. The returned map is read under the keys
                    // "report" and "param".
                    jasperObject= brpr.buildBarcodeReport(params,true);
                    if(jasperObject!=null){
                        if(jasperObject.get("report")!=null)
                            jr= (JasperReport)jasperObject.get("report");
                        if(jasperObject.get("param")!=null)
                            params= (HashMap)jasperObject.get("param");
                    }
                }else{
                    // For disk-based formats -1 and -2 a load failure shows a restart message and
                    // leaves jr null.
                    if ((config.getFormatId() == -1) ||(config.getFormatId() == -2)) {
                        try {
                            jr= (JasperReport) JRLoader.loadObjectFromFile(reportPath);
                        } catch (JRException ex) {
                            DialogUtils.showError(null, "Barcode Not Found! \n Please Restart the Application.");
                        }
                    } else
                        jr= new ReportLoader().load(reportPath);
                }
                itemjp = JasperFillManager.fillReport(jr, params);
            }
             break;
        }
        return itemjp;
     }

    /**
     * Builds the JasperPrint for a single item line using the configured
     * barcode report. Mirrors {@link #buildDocPrint} for {@link ItemLine} rows.
     *
     * @param item     item row whose label / barcode drive the report
     * @param printQty not used; tag-sheet runs always add one copy
     * @return filled JasperPrint
     */
    private JasperPrint buildItemPrint(ItemLine item, int printQty) throws JRException {
        // Resolved once; the multi-barcode case calls getReportPath again when filling "rep".
        String reportPath = getReportPath(config);
        JasperPrint jp = null;
        // Only layouts 1 and 2 have their own branch here; every other layout fills the single
        // item label report.
        switch (config.getMultiLayout()) {
            // Tag sheet for an item line. The layout matches buildDocPrint's, but the sheet gets
            // exactly one label stream.
            case 1: {
                    TokenGenerator ttg = TokenGenerator.getInstance();
                    ttg.itemBarcode(config, item);

                    BitmapCanvasProvider provider = createBitmapProvider();
                    HashMap itemParams = BarcodePrinter.this.buildItemParams(config,item,provider);
                    
                    Vector lines = new Vector();
                    JasperReport jr = new ReportLoader().load("/com/as/report/objects/TagSheet4X10.rep");
                    // count <= 0 starting from 0 runs exactly once, so the sheet holds one label
                    // whatever printQty says.
                    for (int count = 0; count <=0; count++) {
                        lines.add(ReportLoader.class.getResourceAsStream(reportPath));
                    }
                    jp = JasperFillManager.fillReport(jr, itemParams, new TagSheetDataSource(this,lines));
                } break;
             // One data row per whole unit of the item quantity on the 25x50 multi-barcode sheet.
             case 2: {
                    Vector lines = new Vector();
                    JasperReport jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode25_50.rep");
                    // intValue truncates, so a quantity of 2.5 gives 2 rows and a quantity below 1
                    // gives none.
                    for(int count = 0; count < ((int) item.getQuantity().intValue()); count++) {
                        lines.add(item);
                    }

                    ItemDataSource ids=new ItemDataSource(this,lines);

                    HashMap params=new HashMap();
                    if (config.getFormatId() == -1 || config.getFormatId() == -2) {
                        try {
                            params.put("rep", (JasperReport) JRLoader.loadObjectFromFile(getReportPath(config)));
                        } catch(JRException ex) {
                            DialogUtils.showError(null, "Barcode Not Found! \n Please Restart the Application.");
                        }
                    } else
                        params.put("rep", new ReportLoader().load(getReportPath(config)));
                    // Returns from inside the case, like the matching branch of buildDocPrint.
                    return JasperFillManager.fillReport(jr, params, ids);
               }
            // Default single label built from buildItemParams, which needs the items field set by
            // printItems.
            default: {
                TokenGenerator ttg = TokenGenerator.getInstance();
                ttg.itemBarcode(config,item);
                BitmapCanvasProvider provider = createBitmapProvider();
                HashMap params = BarcodePrinter.this.buildItemParams(config,item,provider);

                JasperReport jr = new ReportLoader().load(reportPath);
                jp = JasperFillManager.fillReport(jr, params);
            }
            break;
        }
        return jp;
    }

    /**
     * Bulk print: groups the input document lines by their barcode config
     * id, builds a print per config, and shows a single combined viewer
     * window.
     *
     * <p>For document types 4, 6 and 9 the config comes from the item
     * transaction of the line; for types 1 and 5 from the item master.
     *
     * @param lines     document lines to print
     * @param docType   document type id (drives which config to apply)
     */
    @SuppressWarnings("unchecked")
    public final void printBarcodes(Vector lines, int docType) {
        // Each line is assigned a barcode config by document type and grouped by config id. Each
        // group is printed with that config, the group prints are merged, and a single viewer
        // opens if anything was filled.
        try {
            JasperPrint jp = null;
            HashMap configMap = new HashMap();
            BarcodeConfig rc = null;
            for (int i = 0; i < lines.size(); i++) {
                // rc is reset per line, so a line whose document type matches no case ends up with
                // null and an error message instead of the previous line's config.
                rc = null;
                DocLine docLine = (DocLine) lines.elementAt(i);
                switch (docType) {
                    case 6:
                    case 9:
                    case 4: {
                            TokenGenerator ttg = TokenGenerator.getInstance();
                            // Types 4, 6 and 9 take the config from the item transaction for the
                            // line's item, type and style. With no transaction rc stays null.
                            ItemTransaction itr = ttg.findTransaction(docLine.getItemId(), docLine.getTypeId(),  docLine.getStyleId());
                            if(itr != null){
                                TokenGenerator ttg2 = TokenGenerator.getInstance();
                                rc = ttg2.findConfig(itr.getBarcodeConfigId(),false);
                            }
                            break;
                    }
                    case 5:
                    case 1: {
                            // Types 1 and 5 take the config id from the item master, so the item
                            // must exist in the voucher items map.
                            ItemMaster im = (ItemMaster) (services.getVoucherItemsById().get(docLine.getItemId()));
                            TokenGenerator ttg = TokenGenerator.getInstance();
                            rc = ttg.findConfig(im.getBarcodeConfigId(),false);
                            break;
                    }
                }
                // Lines without a config get one error dialog each and are left out; the remaining
                // lines still print.
                if(rc==null){
                    DialogUtils.showError(services.getFrame(),"Barcode Configuration not defined for \n" + formatter.itemLabelWithOptions(
                                    docLine.getItemId(),docLine.getTypeId(),docLine.getStyleId()));
                } else {
                    // The id is boxed as Long so lookups and puts use one key type. Lines L1
                    // (config 5), L2 (config 8) and L3 (config 5) give {5: [L1, L3], 8: [L2]}.
                    Vector batchLines = (Vector)configMap.get((long)rc.getId());
                    if(batchLines==null)
                        batchLines =new Vector();
                    batchLines.add(docLine);
                    configMap.put((long)rc.getId(),batchLines);
                }
            }
            // HashMap iteration order does not follow insertion order, so the order of config
            // groups in the final print follows the map's hash order.
            Iterator ci = configMap.entrySet().iterator();
            while(ci.hasNext()){
                Map.Entry pairs = (Map.Entry)ci.next();
                long configId = (Long) pairs.getKey();
                Vector configLines = (Vector) pairs.getValue();
                TokenGenerator ttg = TokenGenerator.getInstance();
                // The config is fetched again by id; buildPrintForConfig then stores it in the
                // config field for the builders and data sources.
                BarcodeConfig config = ttg.findConfig(configId, false);
                JasperPrint newjp = buildPrintForConfig(configLines,config);
                if(jp==null){
                jp=newjp;
                }else{
                    // A group that produced no print is skipped; the next non-null print is
                    // appended, or becomes jp if jp is still null.
                    if(newjp != null){
                        for (Object o : newjp.getPages()) {
                            JRPrintPage p = (JRPrintPage) o;
                            jp.addPage(p);
                        }
                    }
                }
            }
            // When no group produced a print no viewer opens and no message is shown.
            if(jp!=null){
            ReportViewer viewer = new ReportViewer(services.canRead("R"), services.canWrite("R"), jp);
            viewer.setTitle("BarCode Generation : www.labelsuite.example");
            viewer.setVisible(true);
            }
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Builds the per-config JasperPrint for a list of document lines.
     *
     * <p>Multi-barcode layouts (2 to 13) fill one multi-barcode report fed by
     * an {@link ItemDataSource}; other layouts build one print per line via
     * {@link #buildDocPrint(com.as.common.DocLine, int)}.
     *
     * @param lines  document lines for this config
     * @param config target barcode configuration
     * @return filled JasperPrint, or {@code null} when there is nothing to print
     */
    @SuppressWarnings("ConvertToStringSwitch")
    private JasperPrint buildPrintForConfig(Vector lines,BarcodeConfig config) throws JRException {
        JasperPrint jp = null;
        // Stored before any building, because buildDocPrint, applyFwFormat and the data sources
        // read this field rather than the parameter.
        this.config=config;
        
        // Layouts 2 to 13 take the multi-barcode path. Layouts 0 and 1 and any other code go to
        // the per-line loop in the else branch.
        if ((this.config.getMultiLayout() == 2) || (this.config.getMultiLayout() == 3) || (this.config.getMultiLayout() == 4) || (this.config.getMultiLayout() == 5) || (this.config.getMultiLayout() == 6) || (this.config.getMultiLayout() == 7) || (this.config.getMultiLayout() == 8)
                    || (this.config.getMultiLayout() == 9) || (this.config.getMultiLayout() == 10) || (this.config.getMultiLayout() == 11) || (this.config.getMultiLayout() == 12) || (this.config.getMultiLayout() == 13)) {
            
              JasperReport jr;
              // Each layout code selects a sheet size; layout 2 falls to the 25x50 default.
              switch (config.getMultiLayout()) {
                      case 3: 
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode107_52.rep");
                             break;
                      case 4: 
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode100_25_3.rep");
                             break;
                      case 5: 
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode100_38.rep");
                             break;
                      case 6: 
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode35_60.rep");
                             break;
                      case 7: 
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode60_40.rep");
                             break;
                      case 8:
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode30_30_3.rep");
                             break;
                      case 9: 
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode100_60.rep");
                             break;
                      case 10:
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode76_38.rep");
                             break;
                      case 11:
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode76_50.rep");
                             break;
                      case 12:
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode76_25.rep");
                             break;
                      case 13: 
                             jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode30_50.rep");
                             break;
                      default:   jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode25_50.rep");
                             break;
              }
              
              int count;
              Vector linesList = new Vector();
            
              for(int i=0 ;i<lines.size();i++){
                  DocLine curLine=(DocLine)lines.elementAt(i);
                  // Working on a deep copy keeps the row numbers and the flag set below off the
                  // caller's line.
                  curLine=(DocLine)WindowPlacement.deepCopy(curLine);
                  // nonNull turns a missing quantity into zero before the arithmetic below.
                  BigDecimal qty = DateFormatter.nonNull(curLine.getQuantity());
                  
                  // The row-numbered path fills one print per odd row through buildDocPrint and
                  // builds no data source list.
                  if(TokenGenerator.getInstance().usesRowNumbers(config)) {
                      // With a batch quantity above 1 the label count is quantity divided by
                      // batch, rounded up at six decimals and at least 1. Quantity 10 with batch 4
                      // gives 2.5; intValue then runs the loop below twice.
                      if (config.getBatchQty().doubleValue() > 1) {
                            qty = qty.divide(config.getBatchQty(), 6, RoundingMode.UP);
                            if (qty.doubleValue() < 1) {
                                  qty = BigDecimal.ONE;
                            }
                      }
                      if (qty.doubleValue() < 1) {
                          qty = BigDecimal.ONE;
                      }
                      // Labels are numbered startRow+count, and the last one has
                      // setDeletionRequest(true). With startRow 1 and three labels, row 1 prints
                      // with row 2 on the same page, row 2 makes no fill of its own, and row 3,
                      // flagged as last, prints alone.
                      for (count = 0; count < qty.intValue(); count++) {
                          curLine.setRows((startRow+ count));
                          // A single label counts as the last one, so one-label lines never pull
                          // in a following row.
                          if(qty.doubleValue()==1.0 || (qty.intValue()-1)==count)
                               curLine.setDeletionRequest(true);
                          // Even rows are skipped here because buildDocPrint's twin mode prints
                          // each even row beside the odd row before it.
                          if(curLine.getRows()%2 != 0){                          
                            JasperPrint newjp = buildDocPrint(curLine,1);
                            if(newjp!=null){
                                if (jp == null)
                                  jp = newjp;
                                else{
                                    // Only the first page of each later fill is appended.
                                    jp.addPage((JRPrintPage) newjp.getPages().get(0)); 
                                }
                            }    
                          }                       
                      } 
                  } else {
                      // Quantity source 2 adds the line once; its sale quantity reaches the label
                      // through the "quantity" parameter.
                      if (config.getQuantitySource() == 2) {
                        linesList.add(curLine);
                      } else{
                        if (config.getBatchQty().doubleValue() > 1) {
                            qty = qty.divide(config.getBatchQty(), 6, RoundingMode.UP);
                            if (qty.doubleValue() < 1) {
                                  qty = BigDecimal.ONE;
                            }
                        }
                        // Rows are the batch-adjusted quantity divided by the labels per row for
                        // the format, rounded up and at least 1. Quantity 10 with batch 4 is 2.5;
                        // at 2 labels per row that is 1.25, which rounds up to 2 rows.
                        BigDecimal itemCountQty = qty.divide(new BigDecimal(TokenGenerator.getInstance().labelsPerRow(config.getFormatId())),0,RoundingMode.UP);
                        if(itemCountQty.doubleValue()<1){
                            itemCountQty=BigDecimal.ONE;
                        }
                        for(count=0;count<itemCountQty.intValue();count++){                      
                            linesList.add(curLine);
                         }
                      }
                  }                  
              }
              // The row-numbered path already built jp, so the sheet fill runs only for the other
              // configs.
              if(!TokenGenerator.getInstance().usesRowNumbers(config)){
                ItemDataSource dataSource = new ItemDataSource(this,linesList);

                HashMap params = new HashMap();
                // Formats -1 and -2 load the label report from disk; a failure shows a dialog and
                // leaves "rep" unset for the fill.
                if ((this.config.getFormatId() == -1) || (this.config.getFormatId() == -2)) {
                    try {
                        params.put("rep", (JasperReport) JRLoader.loadObjectFromFile(getReportPath(config)));
                    } catch (JRException ex) {
                        DialogUtils.showError(null, "Barcode Not Found! \n Please Restart the Application.");
                    }
                } else
                    params.put("rep", new ReportLoader().load(getReportPath(config)));
                jp = JasperFillManager.fillReport(jr, params, dataSource);
              }
         } else {
            // Per-line path for layouts outside 2 to 13. Unlike the multi-barcode path, the lines
            // are not copied, so row numbers set here stay on the caller's lines.
            int i;
            for(i=0;i<lines.size();i++){
                DocLine curLine1=(DocLine)lines.elementAt(i);
                BigDecimal qty= DateFormatter.nonNull(curLine1.getQuantity());

                // Row-numbered configs fill one print per whole unit, with no batch division, each
                // starting at startRow+j. A quantity below 1 still prints one label.
                if(TokenGenerator.getInstance().usesRowNumbers(config)) {
                    if(qty.doubleValue()<1){
                        qty=BigDecimal.ONE;
                    }

                    // Quantity 3 with startRow 5 fills rows 5, 6 and 7 and appends the first page
                    // of each.
                    for(int j=0;j<qty.intValue();j++) {
                        curLine1.setRows(startRow+j);
                        JasperPrint newjp=buildDocPrint(curLine1,1);
                        if(newjp!=null){
                            if(jp==null) {
                                jp=newjp;
                            } else {
                                jp.addPage((JRPrintPage) newjp.getPages().get(0));
                            }
                        }
                    }
                 } else {                 
                    // Other configs reuse the batch and labels-per-row arithmetic of the
                    // multi-barcode path to get a copy count.
                    if (config.getBatchQty().doubleValue() > 1) {
                        qty = qty.divide(config.getBatchQty(), 6, RoundingMode.UP);
                        if (qty.doubleValue() < 1) {
                              qty = BigDecimal.ONE;
                        }
                    }
                    // itemCountQty is at least 1; quantity 6 with 2 labels per row gives 3.
                    BigDecimal itemCountQty = qty.divide(new BigDecimal(TokenGenerator.getInstance().labelsPerRow(config.getFormatId())),0,RoundingMode.UP);
                    if(itemCountQty.doubleValue()<1){
                      itemCountQty=BigDecimal.ONE;
                    }
                    JasperPrint newjp=null;
                    // Tag sheets take the whole copy count in one fill. The first line's print
                    // starts jp and the loop moves on; a later line appends its first page and
                    // returns once the last line is added.
                    if (config.getMultiLayout() == 1) { // tag sheet
                        newjp = buildDocPrint(curLine1,itemCountQty.intValue());
                        if (jp == null) {
                            jp = newjp;
                            continue;
                        }
                        jp.addPage((JRPrintPage) newjp.getPages().get(0));
                        if(i==lines.size()-1){
                            return jp;
                        }
                    }else{
                        newjp=buildDocPrint(curLine1,1);
                    }
                    // A null print ends the whole run with a message and returns null, discarding
                    // pages built for earlier lines.
                    if(newjp==null){
                          DialogUtils.showError(null, "No data to print.");
                          return null;
                    }
                    // A non-zero quantity source gives one page per line, with the quantity
                    // printed on the label. Source 0 repeats the same page itemCountQty times, so
                    // 3 copies append one page three times.
                    if (config.getQuantitySource() != 0){
                        if(i==0)
                        jp=newjp;
                        else
                        jp.addPage((JRPrintPage) newjp.getPages().get(0));
                    }else{
                        // The first copy may become jp itself, and later copies append page 0 of
                        // that same print.
                        for(int ndx=0;ndx<itemCountQty.longValue();ndx++) {
                            if (jp == null)
                                jp = newjp;
                            else
                                jp.addPage((JRPrintPage) newjp.getPages().get(0));
                        }
                    }
                }
            }
        }
        return jp;
    }

    /**
     * Overrides the invoice number printed on each label; when {@code null}
     * the line's own invoice number is used.
     * @param invoiceNo invoice no
     */
    public final void setInvoiceNo(String invoiceNo) {
        // The value stays in place for later label builds on this printer until it is set again.
        this.invoiceNo = (invoiceNo);
    }
    /**
     * Print barcodes with a specified configuration
     * @param lines
     * @param config
     */
    public final void printForConfig(Vector lines, BarcodeConfig config) {
        // Prints all lines with the caller's config and skips printBarcodes' per-line config
        // lookup. Nothing is shown when the result is null, and a JRException goes to the
        // platform's exception handler.
        try {
            JasperPrint jp=buildPrintForConfig(lines, config);
            if(jp!=null){
                ReportViewer viewer = new ReportViewer(services.canRead("R"), services.canWrite("R"), jp);
                viewer.setTitle("BarCode Generation : www.labelsuite.example");
                viewer.setVisible(true);
            }
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Prints item line barcodes using the chosen configuration and shows
     * the result in a viewer.
     * @param configuration item lines to print
     * @param config        barcode configuration
     * @param itemQty       quantity per item line
     * @param items         all item lines, used to total the quantity per label
     */
    public final void printItems(Vector configuration, BarcodeConfig config, BigDecimal itemQty, Vector items){
        try {
            // Both fields are stored before building: buildItemParams reads items, and the item
            // data sources read config.
            this.items=items;
            this.config=config;
            JasperPrint jp=null;
            // Every layout except 2 fills one item print per line; layout 2 builds a single 25x50
            // multi-barcode sheet.
            if (config.getMultiLayout() != 2) {             
                for(int i=0 ;i<configuration.size();i++){
                    ItemLine curLine=(ItemLine)configuration.elementAt(i);
                    // Every line uses the itemQty argument, not its own quantity. Quantity 12 with
                    // batch 5 becomes 2.4, and at one label per row that rounds up to 3 copies.
                    BigDecimal qty= DateFormatter.nonNull(itemQty);
                    if (config.getBatchQty().doubleValue() > 1) {
                        qty = qty.divide(config.getBatchQty(), 6, RoundingMode.UP);
                        if (qty.doubleValue() < 1) {
                              qty = BigDecimal.ONE;
                        }
                    }
                    // The divisor comes from labelsPerRow for the format, and the result is
                    // rounded up and kept at least 1.
                    BigDecimal itemCountQty = qty.divide(new BigDecimal(TokenGenerator.getInstance().labelsPerRow(config.getFormatId())),0,RoundingMode.UP);
                    if(itemCountQty.doubleValue()<1){
                        itemCountQty=BigDecimal.ONE;
                    }
                    JasperPrint newjp=null;
                    // buildItemPrint receives 1, and its tag-sheet branch adds a single label
                    // anyway.
                    newjp=buildItemPrint(curLine,1);
                    if(newjp==null){
                          DialogUtils.showError(null, "No data to print.");
                          return;
                    }
                    // The page logic matches buildPrintForConfig: one page per line for quantity
                    // sources other than 0, else itemCountQty copies of the page.
                    if (config.getQuantitySource() != 0){
                        if(i==0)
                        jp=newjp;
                        else
                        jp.addPage((JRPrintPage) newjp.getPages().get(0));
                    }else{
                        for(int ndx=0;ndx<itemCountQty.longValue();ndx++) {
                            if (jp == null)
                                jp = newjp;
                            else
                                jp.addPage((JRPrintPage) newjp.getPages().get(0));
                        }
                    }
                 }
            } else {
                        // Layout 2 adds each item line itemQty.intValue() times and fills the
                        // sheet through ItemListDataSource.
                        int count;
                        Vector linesList = new Vector();

                        JasperReport itemjasperReport=new ReportLoader().load("/com/as/report/objects/MultiBarcode25_50.rep");
                        for(int i=0 ;i<configuration.size();i++){
                            ItemLine curLine1=(ItemLine)configuration.elementAt(i);

                            // An itemQty below 1 adds no rows for that line.
                            for (count = 0; count < itemQty.intValue();count++) {
                                linesList.add(curLine1);
                                }
                        }

                    ItemListDataSource dataSource = new ItemListDataSource(this,linesList);

                    HashMap params = new HashMap();
                    // Here the label report is loaded through ReportLoader for every format, with
                    // no disk branch for -1 and -2.
                    params.put("rep", new ReportLoader().load(getReportPath(config)));
                    jp = JasperFillManager.fillReport(itemjasperReport, params, dataSource);
                }
               // The viewer opens with whatever jp holds; any exception in the run goes to the
               // platform's exception handler.
               ReportViewer viewer = new ReportViewer(services.canRead("R"), services.canWrite("R"), jp);
               viewer.setTitle("BarCode Generation : www.labelsuite.example");
               viewer.setVisible(true);
        }catch(Exception e){
            Exceptions.printStackTrace(e);
        }
    }

    /**
     * Return Bitmap as provider
     * @return
     */
    public static BitmapCanvasProvider createBitmapProvider() {
        // A new provider per call, so each label's parameters get their own image object.
        new Code128();
        
        // The arguments follow barcode4j's BitmapCanvasProvider(resolution, imageType, antiAlias,
        // orientation) constructor: 150 dpi, image type 12, no anti-aliasing, orientation 0.
        final BitmapCanvasProvider bpr = new BitmapCanvasProvider(
                150, 12, false, 0);
        return bpr;
    }
    /**
     * Return Report Path
     * @param config
     * @return ReturnString
     */   
    @SuppressWarnings("UnusedAssignment")
    private String getReportPath(BarcodeConfig config) {
        // Starts as "" but every switch arm assigns it, so the method never returns an empty path.
        String reportPath = "";
        // Maps the config's format id to a label report; ids without a case, such as 0, fall back
        // to barcode1.rep.
        switch (config.getFormatId()) {
            // -2 and -1 build a disk path from the config name, passed through toFileName, plus
            // ".rep", joined to the directory with a backslash. Callers that check for these ids
            // load the file with JRLoader; other ids are classpath resource paths for
            // ReportLoader.
            case -2:
                reportPath = getReportDir("FILE_ADC") + "\\" + StringUtils.toFileName(config.getName()) + ".rep"; //FILE_ADC
                break;
            case -1:
                reportPath = getReportDir("USER_DIR") + "\\" + StringUtils.toFileName(config.getName()) + ".rep"; //USER_DIR
                break;
            case 1:
                reportPath = "/com/as/report/objects/barcode1.rep";
                break;
            case 2:
                reportPath = "/com/as/report/objects/barcode2.rep";
                break;
            case 3:
                reportPath = "/com/as/report/objects/barcode3.rep";
                break;
            case 4:
                reportPath = "/com/as/report/objects/barcode4.rep";
                break;
            case 5:
                reportPath = "/com/as/report/objects/barcode5.rep";
                break;
            // Formats 3 and 6 share barcode3.rep, but buildLineParams can still treat them
            // differently by format id.
            case 6:
                reportPath = "/com/as/report/objects/barcode3.rep";
                break;
            case 7:
                reportPath = "/com/as/report/objects/barcode3_25X50.rep";
                break;
            case 8:
                reportPath = "/com/as/report/objects/barcode7.rep";
                break;
            case 9:
                reportPath = "/com/as/report/objects/barcode3_(2).rep";
                break;
            case 10:
                reportPath = "/com/as/report/objects/barcode4_(2).rep";
                break;
            case 11:
                reportPath = "/com/as/report/objects/barcode5_(2).rep";
                break;
            case 12:
                reportPath = "/com/as/report/objects/barcode6_(2).rep";
                break;
            case 13:
                reportPath = "/com/as/report/objects/barcode70_40(2).rep";
                break;
            case 14:
                reportPath = "/com/as/report/objects/barcode7_(2).rep";
                break;
            case 15:
                reportPath = "/com/as/report/objects/barcode_8_(2).rep";
                break;
            case 16:
                reportPath = "/com/as/report/objects/barcode35_85.rep";
                break;
            case 17:
                reportPath = "/com/as/report/objects/barcode50_75.rep";
                break;
            case 18:
                reportPath = "/com/as/report/objects/barcode_9_(2).rep";
                break;
            case 19:
                reportPath = "/com/as/report/objects/barcode_10_(2).rep";
                break;
            case 20:
                reportPath = "/com/as/report/objects/barcode_11_25X50.rep";
                break;
            case 21:
                reportPath = "/com/as/report/objects/barcode_12(2).rep";
                break;
            case 22:
                reportPath = "/com/as/report/objects/barcode50_75(2).rep";
                break;
            case 23:
                reportPath = "/com/as/report/objects/barcode100_38(2).rep";
                break;
            case 24:
                reportPath = "/com/as/report/objects/barcode13_(2).rep";
                break;
            case 25:
                reportPath = "/com/as/report/objects/barcode14_(2).rep";
                break;
            case 26:
                reportPath = "/com/as/report/objects/barcode_9_(2)_Single.rep";
                break;
            case 27:
                reportPath = "/com/as/report/objects/barcode_15_(2).rep";
                break;
            case 28:
                reportPath = "/com/as/report/objects/barcode16_(2).rep";
                break;
            case 29:
                reportPath = "/com/as/report/objects/barcode_32_70.rep";
                break;
            case 30:
                reportPath = "/com/as/report/objects/barcode17_(2).rep";
                break;
            case 31:
                reportPath = "/com/as/report/objects/barcode_15_(2)_Single.rep";
                break;
            case 32:
                reportPath = "/com/as/report/objects/barcode38_50(2).rep";
                break;
            case 33:
                reportPath = "/com/as/report/objects/barcode18_(2).rep";
                break;
            case 34:
                reportPath = "/com/as/report/objects/barcode_19_(2).rep";
                break;
            case 35:
                reportPath = "/com/as/report/objects/barcode20_(2).rep";
                break;
            case 36:
                reportPath = "/com/as/report/objects/barcode21_(2).rep";
                break;
            case 37:
                reportPath = "/com/as/report/objects/barcode_9_(2)_Single_date.rep";
                break;
            case 38:
                reportPath = "/com/as/report/objects/barcode_15_(2)WithOut_Mrp.rep";
                break;
            case 39:
                reportPath = "/com/as/report/objects/barcode_100_(50).rep";
                break;
            case 40:
                reportPath = "/com/as/report/objects/barcode_100_(38)_cc.rep";
                break;
            case 41:
                reportPath = "/com/as/report/objects/barcode_22_(2).rep";
                break;
            case 42:
                reportPath = "/com/as/report/objects/barcode100_38(2)_unit.rep";
                break;
            case 43:
                reportPath = "/com/as/report/objects/barcode100_38_(2)_horizontal.rep";
                break;
            case 44:
                reportPath = "/com/as/report/objects/our_price_Single_format.rep";
                break;
            case 45:
                reportPath = "/com/as/report/objects/barcode23_(2).rep";
                break;
            case 46:
                reportPath = "/com/as/report/objects/our_price_format_neg.rep";
                break;
            case 47:
                reportPath = "/com/as/report/objects/barcode24_(2).rep";
                break;
            case 48:
                reportPath = "/com/as/report/objects/barcode_32_70_Desc.rep";
                break;
            case 49:
                reportPath = "/com/as/report/objects/barcode25_(2).rep";
                break;
            case 50:
                reportPath = "/com/as/report/objects/barcode26_(2).rep";
                break;
            case 51:
                reportPath = "/com/as/report/objects/barcode50_30_(2).rep";
                break;
            case 52:
                reportPath = "/com/as/report/objects/barcode27_(2).rep";
                break;
            case 53:
                reportPath = "/com/as/report/objects/set50_38_2.rep";
                break;
            case 54:
                reportPath = "/com/as/report/objects/barcode25_33_3.rep";
                break;
            case 55:
                reportPath = "/com/as/report/objects/barcode35_85with_mrp.rep";
                break;
            case 56:
                reportPath = "/com/as/report/objects/barcode_100_(50)with_date.rep";
                break;
            case 57:
                reportPath = "/com/as/report/objects/barcode35_75.rep";
                break;
            case 58:
                reportPath = "/com/as/report/objects/barcode100_38(2)_ArtNo.rep";
                break;
            case 59:
                reportPath = "/com/as/report/objects/barcode13_(2)_Single.rep";
                break;
            case 60:
                reportPath = "/com/as/report/objects/barcode25_75.rep";
                break;
            case 61:
                reportPath = "/com/as/report/objects/barcode28_(2).rep";
                break;
            case 62:
                reportPath = "/com/as/report/objects/barcode_29_(2).rep";
                break;
            case 63:
                reportPath = "/com/as/report/objects/barcode30_(2).rep";
                break;
            case 64:
                reportPath = "/com/as/report/objects/barcode_32_70_withQty.rep";
                break;
            case 65:
                reportPath = "/com/as/report/objects/barcode50_30_(2)_BigType.rep";
                break;
            case 66:
                reportPath = "/com/as/report/objects/barcode_32_70_remarks.rep";
                break;
            case 67:
                reportPath = "/com/as/report/objects/barcode_31_Single.rep";
                break;
            case 68:
                reportPath = "/com/as/report/objects/barcode_100_(38)_WithConfigName.rep";
                break;
            case 69:
                reportPath = "/com/as/report/objects/barcode13_(2)_MRPSingle.rep";
                break;
            case 70:
                reportPath = "/com/as/report/objects/barcode_33_(2).rep";
                break;
            case 71:
                reportPath = "/com/as/report/objects/barcode_34_(2).rep";
                break;
            case 72:
                reportPath = "/com/as/report/objects/barcode23_(2)_Single.rep";
                break;
            case 73:
                reportPath = "/com/as/report/objects/barcode_35_Single.rep";
                break;
            case 74:
                reportPath = "/com/as/report/objects/barcode_36_(2).rep";
                break;
            case 75:
                reportPath = "/com/as/report/objects/barcode35_75_Art_No.rep";
                break;
            case 76:
                reportPath = "/com/as/report/objects/barcode_37_(2).rep";
                break;
            case 77:
                reportPath = "/com/as/report/objects/barcode_38_Single.rep";
                break;
            case 78:
                reportPath = "/com/as/report/objects/barcode_32_70_remarks_Single.rep";
                break;
            case 79:
                reportPath = "/com/as/report/objects/barcode39_(2)_Single.rep";
                break;
            case 80:
                reportPath = "/com/as/report/objects/barcode_35_70_Big_Item.rep";
                break;
            case 81:
                reportPath = "/com/as/report/objects/barcode_100_75.rep";
                break;
            case 82:
                reportPath = "/com/as/report/objects/barcode35_75With_Type_Remarks.rep";
                break;
            case 83:
                reportPath = "/com/as/report/objects/barcode_40_70_(2).rep";
                break;
            case 84:
                reportPath = "/com/as/report/objects/barcode_35_70_Big_ItemTypeStyle.rep";
                break;
            case 85:
                reportPath = "/com/as/report/objects/barcode_35(2).rep";
                break;
            case 86:
                reportPath = "/com/as/report/objects/barcode_100_(38)_cc_single.rep";
                break;
            case 87:
                reportPath = "/com/as/report/objects/barcode_40_Single.rep";
                break;
            case 88:
                reportPath = "/com/as/report/objects/barcode_50_38_Single.rep";
                break;
            case 89:
                reportPath = "/com/as/report/objects/barcode_35_60_Single.rep";
                break;
            case 90:
                reportPath = "/com/as/report/objects/barcode_50_38_Single_config.rep";
                break;
            case 91:
                reportPath = "/com/as/report/objects/barcode_65_100_Single.rep";
                break;
            case 92:
                reportPath = "/com/as/report/objects/barcode23_(2)_Single_comp.rep";
                break;
            case 93:
                reportPath = "/com/as/report/objects/barcode_41_Single.rep";
                break;
            case 94:
                reportPath = "/com/as/report/objects/barcode35_75_Art_No(LOT).rep";
                break;
            case 95:
                reportPath = "/com/as/report/objects/barcode_35_70_Big_Remarks.rep";
                break;
            case 96:
                reportPath = "/com/as/report/objects/barcode70_40(2)_Remarks.rep";
                break;
            case 97:
                reportPath = "/com/as/report/objects/barcode_100_(38)_97.rep";
                break;
            case 98:
                reportPath = "/com/as/report/objects/barcode_33_(2)_Single.rep";
                break;
            case 99:
                reportPath = "/com/as/report/objects/barcode23_(2)_Sing_Simple.rep";
                break;
            case 100:
                reportPath = "/com/as/report/objects/barcode_38_(2).rep";
                break;
            case 101:
                reportPath = "/com/as/report/objects/set50_38_2Art_no.rep";
                break;
            case 102:
                reportPath = "/com/as/report/objects/barcode_30_30.rep";
                break;
            case 103:
                reportPath = "/com/as/report/objects/barcode_42_2.rep";
                break;
            case 104:
                reportPath = "/com/as/report/objects/barcode_70_40_Single.rep";
                break;
            case 105:
                reportPath = "/com/as/report/objects/barcode_44_Single.rep";
                break;
            case 106:
                reportPath = "/com/as/report/objects/barcode_45_Single.rep";
                break;
            case 107:
                reportPath = "/com/as/report/objects/barcode_46_Single.rep";
                break;
            case 108:
                reportPath = "/com/as/report/objects/set50_38_2Art_no(2).rep";
                break;
            case 109:
                reportPath = "/com/as/report/objects/barcode50_30_(2)_BigType_10.rep";
                break;
            case 110:
                reportPath = "/com/as/report/objects/barcode_38_70_Single.rep";
                break;
            case 111:
                reportPath = "/com/as/report/objects/barcode_42_3.rep";
                break;
            case 112:
                reportPath = "/com/as/report/objects/barcode_42_4_Single.rep";
                break;
            case 113:
                reportPath = "/com/as/report/objects/barcode35_75_item_Desc.rep";
                break;
            case 114:
                reportPath = "/com/as/report/objects/barcode_50_38_remarks.rep";
                break;
            case 115:
                reportPath = "/com/as/report/objects/barcode_42_typeremark.rep";
                break;
            case 116:
                reportPath = "/com/as/report/objects/barcode_70_40_47single.rep";
                break;
            case 117:
                reportPath = "/com/as/report/objects/barcode_42_4.rep";
                break;
            case 118:
                reportPath = "/com/as/report/objects/barcode_36_Singl.rep";
                break;
            case 119:
                reportPath = "/com/as/report/objects/barcode50_38(2)ITS_CompInfo.rep";
                break;
            case 120:
                reportPath = "/com/as/report/objects/barcode70_40(2)_ItemDesc.rep";
                break;
            case 121:
                reportPath = "/com/as/report/objects/barcode29.rep";
                break;
            case 122:
                reportPath = "/com/as/report/objects/barcode_50_50.rep";
                break;
            case 123:
                reportPath = "/com/as/report/objects/barcode_35_Single_remarks.rep";
                break;
            case 124:
                reportPath = "/com/as/report/objects/set50_38_2_remarks.rep";
                break;
            case 125:
                reportPath = "/com/as/report/objects/barcode_38_70_Without_Title.rep";
                break;
            case 126:
                reportPath = "/com/as/report/objects/barcode_35_70_Item_Type.rep";
                break;
            case 127:
                reportPath = "/com/as/report/objects/barcode_70_40_47single_configuration.rep";
                break;
            case 128:
                reportPath = "/com/as/report/objects/barcode75_50.rep";
                break;
            case 129:
                reportPath = "/com/as/report/objects/set50_38_2_Item_desc.rep";
                break;     
            case 130:
                reportPath = "/com/as/report/objects/barcode_42_5.rep";
                break;
            case 131:
                reportPath = "/com/as/report/objects/barcode_8_(2)_with supplier.rep";
                break; 
            case 132:
                reportPath = "/com/as/report/objects/barcode_36_Single_Art.rep";
                break;
            case 133:
                reportPath = "/com/as/report/objects/barcode_38_(2)_Config.rep";
                break;
            case 134:
                reportPath = "/com/as/report/objects/barcode24_single.rep";
                break;
            case 135:
                reportPath = "/com/as/report/objects/barcode_50_75_Single.rep";
                break;
            case 136:
                reportPath = "/com/as/report/objects/barcode_60_40_Single.rep";
                break;
           case 137:
                reportPath = "/com/as/report/objects/barcode_38_70_SingleRemarks.rep";
                break;
           case 138:
                reportPath = "/com/as/report/objects/barcode_45_60_(2).rep";
                break;
            case 139:
                reportPath = "/com/as/report/objects/barcode35_70_Horizontal.rep";
                break;
            case 140:
                reportPath = "/com/as/report/objects/barcode_100_75_Single.rep";
                break;
            case 141:
               reportPath = "/com/as/report/objects/barcode_45_55_(2).rep";
               break; 
             case 142:
               reportPath = "/com/as/report/objects/barcode_40_75_Single.rep";
               break; 
             case 143:
               reportPath = "/com/as/report/objects/barcode_40_100_Single.rep";
               break; 
             case 144:
               reportPath = "/com/as/report/objects/barcode_45_75_Single_Remarks.rep";
               break;
             case 145:
               reportPath = "/com/as/report/objects/barcode_50_65_Single_Remarks.rep";
               break;
            case 146:
               reportPath = "/com/as/report/objects/barcode_50_60_Single_Remarks.rep";
               break;
            case 147:
               reportPath = "/com/as/report/objects/barcode_40_70_Horizontal.rep";
               break;
             case 148:
               reportPath = "/com/as/report/objects/barcode_32_70_Big_Desc.rep";
               break;
            // The fallback matches format 1's report.
            default:
                reportPath = "/com/as/report/objects/barcode1.rep";
                break;
        }
        return reportPath;
    }
    /**
     * Print Purchase Item detail stickers
     * @param voucherDocLines 
     */
    public final void printPurchaseDetails(Vector voucherDocLines) {
        try {
            // A purchase barcode format of 0 or below prints nothing and shows an info message
            // instead.
            if (services.getSettings().getPurchaseBarcodeFormat() > 0) {
                JasperPrint jp = null;
                if(!voucherDocLines.isEmpty()){
                    for(int i=0 ;i<voucherDocLines.size();i++){
                        DocLine curLine=(DocLine)voucherDocLines.elementAt(i);
                        // The first line's print starts jp; each later line appends only its first
                        // page.
                        if (jp == null)
                            jp = buildPurchasePrint(curLine);
                        else if (jp != null) {
                            JasperPrint newjp = buildPurchasePrint(curLine);
                            jp.addPage((JRPrintPage) newjp.getPages().get(0));
                        }
                    }
                }

                // The viewer opens even when the vector is empty and jp is null.
                ReportViewer viewer = new ReportViewer(services.canRead("R"), services.canWrite("R"), jp);
                viewer.setTitle("Purchase Item Details : www.labelsuite.example");
                viewer.setVisible(true);
            } else {
                DialogUtils.showInfo(services.getFrame(), "No Bar-Coding Format Specified.");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Builds the JasperPrint for a single purchase detail line, using the
     * report selected by the purchase barcode format setting.
     *
     * @param docLine purchase voucher line
     * @return filled JasperPrint, or {@code null} on failure
     */
    private JasperPrint buildPurchasePrint(DocLine docLine) {
        JasperPrint itemjp = null;
        try {
            JasperReport jr = null;
            HashMap params = new HashMap();
            

            params.put("item", formatter.itemLabelWithOptions(docLine.getItemId(), 0, 0));
            params.put("type",(docLine.getTypeId()>0?DateFormatter.typeName(docLine.getTypeId(),true):""));
            params.put("style",(docLine.getStyleId()>0? DateFormatter.styleName(docLine.getStyleId(), true):""));
            params.put("remarks", docLine.getRemarks());
            // The barcode text is "P$" followed by the TokenGenerator's encoding of the line's
            // barcode number.
            String mBarcode="P$";
            mBarcode += TokenGenerator.getInstance().encodeToken(docLine.getBarcodeNo());
            params.put("barcode", mBarcode);

            // The rate is truncated by longValue, padded to width 4 and masked by applyFwFormat.
            // Because applyFwFormat reads the config field, the mask follows the config this
            // printer last stored.
            params.put("mrp", applyFwFormat(this.formatter.zeroPadded(4, docLine.getRate().longValue()).toString()));
            params.put("quantity", docLine.getPurchaseQty());
            // The supplier id must resolve in the entries map; an exception anywhere in this
            // method ends in the catch, which returns null.
            params.put("supplier", ((Account) (services.getEntriesById().get(docLine.getSupplierId()))).getName());
            params.put("invoiceno", docLine.getInvoiceNo());
            params.put("date", docLine.getDate());

            ItemMaster itMaster=(ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(docLine.getItemId());
            if(itMaster!=null){
                ItemUnit iUnit=(ItemUnit) ClientSession.getInstance().getGroupsById().get(itMaster.getUnitId());
                params.put("measureUnit", (iUnit!=null?iUnit.getUnitName():""));
            }
            params.put("printValue", true);

            // Formats 1 to 4 pick barcode1.rep to barcode4.rep. The setting is read again here, so
            // a change since printPurchaseDetails checked it takes effect.
            switch (services.getSettings().getPurchaseBarcodeFormat()) {
                case 1:
                    jr = new ReportLoader().load("/com/as/report/objects/barcode1.rep");
                    break;
                case 2:
                    jr = new ReportLoader().load("/com/as/report/objects/barcode2.rep");
                    break;
                case 3:
                    jr = new ReportLoader().load("/com/as/report/objects/barcode3.rep");
                    break;
                case 4:
                    jr = new ReportLoader().load("/com/as/report/objects/barcode4.rep");
                    break;
            }


            itemjp=JasperFillManager.fillReport(jr, params);
        } catch(Exception e){
            e.printStackTrace();
            itemjp = null;
        }
        return itemjp;
    }
    /**
     * Prints sticker labels for document lines: repeats each line
     * {@code qty} times and shows the combined print.
     * @param voucherDocLines rows to print
     * @param qty             copies per row
     */
   public final void printStickers(Vector voucherDocLines, int qty){
           JasperPrint jp=null;
           // Each line is repeated qty times in order: lines A and B with qty 2 give A, A, B, B. A
           // qty of 0 or below gives an empty vector, and showReport then reports nothing to
           // print.
           Vector itemvector = (Vector)voucherDocLines.stream().flatMap(file -> IntStream.range(0, qty).mapToObj(x -> file)).collect(Collectors.toCollection(Vector::new));
           for(int i=0;i<itemvector.size();i++){
               DocLine curLine=(DocLine)itemvector.elementAt(i);
               // Each copy is its own fill of the sticker report, and only its first page is
               // appended.
               JasperPrint newjp = buildStickerPrint(curLine);

               if(jp==null){
                   jp=newjp;
               }else{
                   jp.addPage((JRPrintPage) newjp.getPages().get(0));
               }
           }
           showReport(jp);
    }
   
   /**
    * Shows the report in a viewer, or a message when there is nothing to print
    * @param jp 
    */
   private void showReport(JasperPrint jp){
       // A null print gives an error dialog instead of an empty viewer.
       if(jp==null){
           DialogUtils.showError(null, "Nothing to print.");
           return;
       }
        ReportViewer viewer = new ReportViewer(services.canRead("R"), services.canWrite("R"), jp);
        viewer.setTitle("BarCode Generation : www.labelsuite.example");
        viewer.setVisible(true);
   }
   /**
    * Build JasperPrint with JasperReport
    * @param docLine
    * @return Returns a valid JasperPrint with specified page
    */
    private JasperPrint buildStickerPrint(DocLine docLine) {
        try {
            // The same parameter map serves as the report parameters here, and StickerDataSource
            // rebuilds it as the row's "params" field.
            JasperReport jr = new ReportLoader().load("/com/as/report/objects/barcode_Sticker.rep");
            
            HashMap params = buildStickerParams(docLine);
            
            Vector lines = new Vector(1);
            lines.add(docLine);
            
            // The data source has one row, so the sticker report is filled once per call.
            return JasperFillManager.fillReport(jr,params,new StickerDataSource(this,lines));
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }
    /**
     * Embed parameters in JasperReport
     * @param docLine
     * @return return valid instance of HashMap
     */
    private HashMap buildStickerParams(DocLine docLine) {
        // Unlike buildLineParams, these values do not depend on a barcode config; the item, type
        // and style names come straight from the session records.
        HashMap params = new HashMap();
        
        ItemMaster im=(ItemMaster)services.getVoucherItemsById().get(docLine.getItemId());
        params.put("item",(im!=null?im.getName():""));
        // Type and style are looked up only for ids above 0, and a positive id must resolve in the
        // session maps.
        params.put("type", (docLine.getTypeId()>0?((Category)(services.getTypesById().get(Long.valueOf(docLine.getTypeId())))).getName():""));
        params.put("style", (docLine.getStyleId()>0?((ItemGroupRecord)(services.getStylesById().get(Long.valueOf(docLine.getStyleId())))).getName():""));
        params.put("Item_desc", (im!=null?im.getDescription():""));
        params.put("typeremarks", (docLine.getTypeId()>0?((Category)(services.getTypesById().get(Long.valueOf(docLine.getTypeId())))).getRemarks():""));
        // The key is styleRemarks here but styleremarks in buildLineParams, so each must match the
        // parameter its own report declares.
        params.put("styleRemarks", (docLine.getStyleId()>0?((ItemGroupRecord)(services.getStylesById().get(Long.valueOf(docLine.getStyleId())))).getRemarks():""));
        params.put("measureunit", (im!=null?im.getUnitName():""));
        params.put("printBarcode",true);
        params.put("printValue",true);
        
        String mBarcode = services.getCompanyMessage().getCurrencySymbol() +" "+ docLine.getBarcodeNo();

        BitmapCanvasProvider provider = createBitmapProvider();
        params.put("barcodeImage",provider.getBufferedImage());
        // The barcode text is the company's currency symbol, a space, and the line's barcode
        // number.
        params.put("barcode",services.getCompanyMessage().getCurrencySymbol() +" "+ docLine.getBarcodeNo());
        BigDecimal mrp=docLine.getMrp();
        // The MRP passes through AdcNumberFormatter's setAmount, then the static String form of
        // zeroPadded with width 4, then the applyFwFormat mask.
        params.put("mrp", applyFwFormat(DateFormatter.zeroPadded(4,AdcNumberFormatter.getDefault().setAmount(mrp).toString())));
        // The sticker quantity is the purchase quantity, rounded under the item's class.
        params.put("quantity", formatter.roundAmount(services.getBvClassById((long)docLine.getItemId()), docLine.getPurchaseQty()));
        params.put("remarks", docLine.getRemarks());
        return params;
    }
  /* Print Entries for Sticker
   * @param req
    */
        public final void printEntries(ReportRequest req) {
            // The request is kept in the field because buildEntryParams and buildEntryPrint read
            // it, and the data sources call them during the fill.
            printRequest = req;
            Vector lines = printRequest.getItems();
            int ttc = printRequest.getMultiLayout();
            JasperPrint jp = null;
            // Layout codes 2, 3, 4, 10 and 13 print one multi-barcode sheet for all entries; any
            // other code prints one sticker per entry.
            if (ttc == 2 || ttc == 3 || ttc == 4 || ttc == 10 || ttc == 13) {
                try {
                    JasperReport jr;
                    // Code 2 is not matched and takes the default 25x50 sheet.
                    switch (ttc) {
                        case 3:
                            jr = new ReportLoader().load(
                                    "/com/as/report/objects/MultiBarcode107_52.rep");
                            break;
                        case 4:
                            jr = new ReportLoader().load(
                                    "/com/as/report/objects/MultiBarcode100_25_3.rep");
                            break;
                        case 10:
                            jr = new ReportLoader().load(
                                    "/com/as/report/objects/MultiBarcode76_38.rep");
                            break;
                        case 13: 
                            jr= new ReportLoader().load("/com/as/report/objects/MultiBarcode30_50.rep");
                            break;
                        default:
                            jr = new ReportLoader().load("/com/as/report/objects/MultiBarcode25_50.rep");
                            break;
                    }

                    Vector linesList = new Vector();

                    lines.forEach((Consumer<EntryLine>) (line) -> {
                        // A null label count counts as zero, so that entry still gets one row
                        // through the minimum below.
                        BigDecimal qty = DateFormatter.nonNull(line.getLabelCount());
                        // Rows are the label count divided by labelsPerRow(0), rounded up and at
                        // least 1; with 2 labels per row, 7 labels give 4 rows.
                        BigDecimal itemCountQty = qty.divide(new BigDecimal(TokenGenerator.getInstance().labelsPerRow(0)), 0,RoundingMode.UP);
                        if (itemCountQty.doubleValue() < 1) {
                        itemCountQty = BigDecimal.ONE;
                        }
                        for (int count = 0; count < itemCountQty.intValue(); count++) {
                          linesList.add(line);
                        }
                    });

                    EntryDataSource dataSource = new EntryDataSource(this,linesList);
                    HashMap params = new HashMap();

                    // Sticker formats 1 to 4 choose the inner label report; any other value leaves
                    // "rep" unset.
                    switch ((int) printRequest.getStickerFormat()) {
                        case 1:
                            params.put("rep",
                                    new ReportLoader().load("/com/as/report/objects/bcode_Stik_from_PurDetail.rep"));
                            break;
                        case 2:
                            params.put("rep",
                                    new ReportLoader().load("/com/as/report/objects/barcode_50_50_2_Sticker.rep"));
                            break;
                        case 3:
                            params.put("rep",
                                    new ReportLoader().load("/com/as/report/objects/barcode_38_38_Sticker.rep"));
                            break;
                        case 4:
                            params.put("rep",
                                    new ReportLoader().load("/com/as/report/objects/barcode_100_50_Sticker.rep"));
                            break;
                    }
                    jp = JasperFillManager.fillReport(jr, params, dataSource);
                   } catch (JRException ex) {
                      Exceptions.printStackTrace(ex);
                   }
            } else {
                // Per-entry path: entries with a zero quantity or a zero amount are skipped, so an
                // entry with quantity 5 and amount 0 prints nothing.
                for (Object lineObj : lines) {
                    EntryLine line = (EntryLine) lineObj;
                    if (NumberUtils.isZero(line.getQuantity()) || NumberUtils.isZero(line.getAmount())) {
                        continue;
                    }
                    JasperPrint newjp = buildEntryPrint(line);
                    if (newjp != null) {
                        if (jp == null)
                            jp = newjp;
                        else
                            jp.getPages().addAll(newjp.getPages());
                    }
                }
            }
            // showReport handles the case where nothing was filled.
            showReport(jp);
        }
    
    /**
     * The barcode text is "-01 ", the company currency symbol, a space and the barcode number;
     * symbol "$" with barcode 123 gives "-01 $ 123".
     */
    public final String buildBarcodeValue(EntryLine line) {
        String mBarcode = "-01 " + services.getCompanyMessage().getCurrencySymbol() + " " + line.getBarcodeNo();
        return mBarcode;
    }
    /**
     * Build Entry Print
     * @param line
     * @return valid JasperPrint Object
     */
    private JasperPrint buildEntryPrint(EntryLine line) { 
        // jr is null until the sticker format matches one of the four cases.
        JasperReport jr = null; 
        try {
           // The format comes from the stored printRequest, so printEntries must have stored a
           // request before this runs.
           switch ((int) printRequest.getStickerFormat()) {
            case 1:
                jr = new ReportLoader().load(
                        "/com/as/report/objects/bcode_Stik_from_PurDetail.rep");
                break;
            case 2:
                jr = new ReportLoader().load(
                        "/com/as/report/objects/barcode_50_50_2_Sticker.rep");
                break;
            case 3:
                jr = new ReportLoader().load(
                        "/com/as/report/objects/barcode_38_38_Sticker.rep");
                break;
            case 4:
                jr = new ReportLoader().load(
                        "/com/as/report/objects/barcode_100_50_Sticker.rep");
                break;
          }
          // The map serves as the report parameters, and EntryDataSource rebuilds it as the single
          // row's "params" field.
          HashMap params = buildEntryParams(line);

          Vector lines = new Vector(1);
          lines.add(line);
          return JasperFillManager.fillReport(jr, params, new EntryDataSource(this,lines));
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }
    /**
     * Build Entry Parameter
     * @param line
     * @return Returns Valid Instance of HashMap with changed values
     */
    public final HashMap buildEntryParams(EntryLine line) {
    HashMap params = new HashMap();

    // The entry date is cast to java.util.Date and formatted with its time part; "" when date
    // printing is off.
    params.put("simpleDate",(printRequest.isPrintDate() ? formatter.formatDateTime((java.util.Date) line.getDate()) : ""));

    // Account name only when account printing is on and the id is above 0, and a positive id must
    // resolve in the entries map.
    params.put("Account",(printRequest.isPrintAccount() ? (line.getAccountId()>0?((Account) (services.getEntriesById().get(Long.valueOf(line.getAccountId())))).getName():""): ""));
    params.put("invoiceno",(printRequest.isPrintInvoiceNo() ? line.getInvoiceNo(): ""));
    // The quantity is rounded by roundAmount with 2 when the isPrintRequest flag is set, else "".
    params.put("qty", (printRequest.isPrintRequest()?formatter.roundAmount(2, DateFormatter.nonNull(line.getQuantity())).toString(): ""));
    params.put("amt", "");
    String amount ;
    // The amount is passed through AdcNumberFormatter's setAmount and rounded with 2 before either
    // output form below uses it.
    amount = this.formatter.roundAmount(2,AdcNumberFormatter.getDefault().setAmount(line.getAmount())).toString();
    // With isDeletionRequest the raw rounded amount is printed; else with isDirectPrintRequest it
    // is masked with the settings' mask pattern. With neither flag amt stays "".
    if(printRequest.isDeletionRequest()){
        params.put("amt", amount);
    }else if(printRequest.isDirectPrintRequest()){
        params.put("amt",DateFormatter.maskedValue(amount,services.getSettings().getMaskPattern()));
    }
    // printBarcode follows the request's isModifyRequest flag, and printBorder is forced on.
    params.put("printBarcode", printRequest.isModifyRequest());
    params.put("printBorder", true);
    params.put("printValue", printRequest.isPrintValue());
    // With isDuplicateRequest, mrp is the line's getOldName text and mrpAmt its formatAmountText
    // form; otherwise "" and null.
    params.put("mrp", (printRequest.isDuplicateRequest())?line.getOldName():"");
    params.put("mrpAmt", printRequest.isDuplicateRequest()? this.formatter.formatAmountText(line.getOldName()) : null);
    
    String mBarcodeValue=buildBarcodeValue(line);
    BitmapCanvasProvider provider=createBitmapProvider();
    params.put("barcodeImage",provider.getBufferedImage());
    params.put("barcode",mBarcodeValue);   
    params.put("cases",line.getCases());
    params.put("supplier", line.getFlagMessage());
    params.put("typeremarks", line.getTypeRemarks());
    params.put("Item_desc", line.getDescription());
           
    // GRINO: tax record code, month name, day of month and entry number
    String gniNo="";
    // With no tax record for the id, the value starts without a code.
    TaxRecord trVrec=(TaxRecord)services.getTaxRecordsById().get(line.getTaxRecordId());
    if(trVrec!=null){
        gniNo+=StringUtils.nullToEmpty(trVrec.getCode());
    }
    // getMonth is 0-based, so +1 gives 1 to 12 for monthName, and getDate is the day of the month.
    // Code "AB", day 14 and entry 27 give "AB", then the upper-cased month name, then "14-27".
    gniNo+=(DateFormatter.monthName(line.getDate().getMonth()+1)).toUpperCase()+line.getDate().getDate()+"-"+line.getEntryNo();
    params.put("GRINO",gniNo);
    return params;
    }
     /** Rows of a label sheet: each row gives one field, the label's parameters ("params") or its report ("rep"). */
    private abstract static class LabelDataSource implements net.sf.jasperreports.engine.JRDataSource {
        /**
         * The data source reads the printer's state at fill time, not when it is built, so the
         * config used is whatever the printer holds while JasperReports pulls rows.
         */
        final BarcodePrinter printer;
        /**
         * The one field name that gets a value; the others read null.
         */
        private final String field;
        private final Iterator rows;
        Object row;

        LabelDataSource(BarcodePrinter printer, Vector rows, String field) {
            this.printer = printer;
            // The iterator is taken once here. Vector's iterator fails fast, so the vector must
            // not be changed while the report is filling.
            this.rows = rows.iterator();
            this.field = field;
        }

        /**
         * A null element ends the data early, because a null row makes next() return false: rows
         * A, null, B yield only A.
         */
        public boolean next() {
            row = rows.hasNext() ? rows.next() : null;
            return row != null;
        }

        /**
         * value() runs on each read of the field, so a report that reads it twice builds the
         * parameters twice for the same row.
         */
        public Object getFieldValue(net.sf.jasperreports.engine.JRField jrField) throws JRException {
            return field.equals(jrField.getName()) ? value() : null;
        }

        /**
         * Subclasses compute the value from the current row.
         */
        abstract Object value() throws JRException;
    }

    /** Document lines: the label parameters of each line under the current config. */
    static final class ItemDataSource extends LabelDataSource {
        ItemDataSource(BarcodePrinter printer, Vector lines) {
            super(printer, lines, "params");
        }

        /**
         * Each row gets a new bitmap provider and the printer's current config; rows must be
         * DocLine instances.
         */
        Object value() {
            return printer.buildLineParams(printer.config, (DocLine) row, createBitmapProvider());
        }
    }

    /** Item rows of a barcode set: the label parameters of each row under the current config. */
    static final class ItemListDataSource extends LabelDataSource {
        ItemListDataSource(BarcodePrinter printer, Vector items) {
            super(printer, items, "params");
        }

        /**
         * Item rows go through buildItemParams, which also reads the printer's items field for the
         * label totals.
         */
        Object value() {
            return printer.buildItemParams(printer.config, (ItemLine) row, createBitmapProvider());
        }
    }

    /** Document lines: the sticker parameters of each line. */
    static final class StickerDataSource extends LabelDataSource {
        StickerDataSource(BarcodePrinter printer, Vector lines) {
            super(printer, lines, "params");
        }

        /**
         * Rows must be DocLine instances; the config field plays no part in sticker parameters.
         */
        Object value() {
            return printer.buildStickerParams((DocLine) row);
        }
    }

    /** Entry lines: the sticker parameters of each line. */
    static final class EntryDataSource extends LabelDataSource {
        EntryDataSource(BarcodePrinter printer, Vector lines) {
            super(printer, lines, "params");
        }

        /**
         * Depends on the printer's printRequest through buildEntryParams.
         */
        Object value() {
            return printer.buildEntryParams((EntryLine) row);
        }
    }

    /** Streams of a label report: each row gives the report compiled from its stream. */
    static final class TagSheetDataSource extends LabelDataSource {
        TagSheetDataSource(BarcodePrinter printer, Vector streams) {
            super(printer, streams, "rep");
        }

        /**
         * try-with-resources closes each stream after compiling, and an IOException is rethrown as
         * a JRException. A stream that getResourceAsStream could not find is null and, through
         * next(), ends the data early.
         */
        Object value() throws JRException {
            try (java.io.InputStream in = (java.io.InputStream) row) {
                return net.sf.jasperreports.engine.JasperCompileManager.compileReport(in);
            } catch (java.io.IOException e) {
                throw new JRException(e);
            }
        }
    }
}
