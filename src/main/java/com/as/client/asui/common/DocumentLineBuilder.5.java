package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;
import com.as.common.Category;
import com.as.common.ItemGroupRecord;
import com.as.common.ItemUnit;
import com.as.common.messages.AccountItem;
import com.as.common.messages.Bill2;
import com.as.common.messages.Entry;
import com.as.common.messages.FlaggedMessage;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.PropertyType;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.NullChecks;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.function.Function;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Prepares the current Bill2 for printing. It fills the line rows and report parameters, then
 * fills a Jasper report and either previews it, exports it to PDF and opens it, or hands it to a
 * ReportViewer when printing directly.
 */
public class DocumentLineBuilder {

    private Vector items;
    private Hashtable<Long, com.as.common.AdjustmentRecord>itemCache=null;
    private DateFormatter converter;
    private ClientSession catalog = null;
    private Bill2 document = null;
    private boolean directPrint = false;
    private boolean alternateLayout = false;
    private long counter;
    private BigDecimal grandTotal = BigDecimal.ZERO;
    private BigDecimal discount = null;
    private BigDecimal adjustment = null;
    private BigDecimal adjustmentsAmount = null;
    private StringBuffer buffer;
    private int copyIndex;
    private PrintOptions currentDocument;
    private String reportName;
    private StringBuffer cgstAmount;

    // Sum of the line amounts of the current document, formatted for the given print options.
    private String totalLineAmount(PrintOptions detail) {
        if (NullChecks.anyEmpty(new Serializable[]{this.document, this.document.getLines()})) {
            return "";
        }
        BigDecimal total = BigDecimal.ZERO;
        for (com.as.common.LineItem line : (Vector<com.as.common.LineItem>) (Vector) this.document.getLines()) {
            total = total.add(line.getAmount());
        }
        return ComponentUtils.getInstance().formatAmount(total, detail);
    }

     /**
      * Builds an HTML label with one row per property of the document's first line. The line's own
      * properties are merged with defaults: the item's defaults are used, or the group's defaults
      * when the item has none. Rows are ordered by property type sort key. With no properties the
      * result is only "<html>".
      */
     private String buildLabel(boolean showTypeName, boolean colonOnly){
        StringBuilder label=new StringBuilder("<html>");
        com.as.common.LineItem line=(com.as.common.LineItem)this.document.getLines().firstElement();
        Vector defaultCodes=WindowPlacement.copy((Vector)AppContext.getInstance().getItemPropertyDefaults().get(Long.valueOf(line.getItemId())));
       if(defaultCodes==null || defaultCodes.isEmpty()){
            ItemMaster im=(ItemMaster)this.catalog.getVoucherItemsById().get(line.getItemId());
            defaultCodes=WindowPlacement.copy((Vector)AppContext.getInstance().getGroupPropertyDefaults().get(Long.valueOf(im.getGroupId())));
        }
       Vector<com.as.common.messages.ItemProperty> prop=line.getProperties();
       for(Iterator<com.as.common.messages.ItemProperty> it = prop.iterator();it.hasNext();){
                com.as.common.messages.ItemProperty property = it.next();
                com.as.common.messages.ItemProperty devs=(com.as.common.messages.ItemProperty)AppContext.getInstance().getPropertiesById().get(property.getPropertyId());
                // The flag message is set to the type's sort key because the sort below orders on
                // getFlagMessage. The defaults at 84 get the same treatment for the same reason.
                property.setFlagMessage(((PropertyType)AppContext.getInstance().getPropertyTypesById().get(devs.getTypeId())).getSortKey());
                // defaults whose type is already on the line are dropped
                for(Iterator dfcodes=defaultCodes.iterator();dfcodes.hasNext();){
                    com.as.common.messages.ItemProperty devs1=(com.as.common.messages.ItemProperty)dfcodes.next();
                    devs1.setFlagMessage(((PropertyType)AppContext.getInstance().getPropertyTypesById().get(devs1.getTypeId())).getSortKey());
                    // Removing through the iterator keeps the loop valid. Removing from the vector
                    // directly while iterating would throw ConcurrentModificationException.
                    if(devs.getTypeId()==devs1.getTypeId())
                        dfcodes.remove();
                }
        }
        if(DateFormatter.allPresent(new Vector[]{defaultCodes}))
            prop.addAll(defaultCodes);
        this.converter.sortBy(prop, new Function[]{(Function<FlaggedMessage, Object>) FlaggedMessage::getFlagMessage});
        if (!prop.isEmpty()) {
           for(int i=0;i<prop.size();++i){
               com.as.common.messages.ItemProperty abc=(com.as.common.messages.ItemProperty)prop.elementAt(i);
               // colonOnly takes precedence over showTypeName. Every variant writes exactly one
               // row per property.
               if(colonOnly){
                    label.append(":<br>");
               }
               else if(showTypeName){
                com.as.common.messages.ItemProperty devs=(com.as.common.messages.ItemProperty) AppContext.getInstance().getPropertiesById().get(abc.getPropertyId());
                // A property with type id 0 or less still writes an empty row, so the row count
                // does not change.
                label.append(devs.getTypeId()>0?((PropertyType)
                        AppContext.getInstance().getPropertyTypesById().get(devs.getTypeId())).getName():"").append("<br>");
               }
               else
                   label.append(abc.getOldName()==null?"":abc.getOldName()).append("<br>");
           }
           label.append("</html>");
        }
        return label.toString();
     }
       private void addLabels(HashMap reportMap, PrintOptions detail) {
        if(this.catalog.getCompanyMessage().getBusinessType()==3){
            // Each caption is set only when its value key is absent from the map.
            if(reportMap.get("despatch_mode")==null){
                LabelResolver.getInstance();
                reportMap.put("lbltpt", LabelResolver.getLabel("Transport"));
            }
            if(reportMap.get("destination")==null){
                LabelResolver.getInstance();
                reportMap.put("lbldstn", LabelResolver.getLabel("Destination"));
            }
            if(reportMap.get("gr_no")==null){
                LabelResolver.getInstance();
                reportMap.put("lblgrno", LabelResolver.getLabel("Vehicle No"));
            }
            if(reportMap.get("pterms")==null){
                LabelResolver.getInstance();
                reportMap.put("lblpterms", LabelResolver.getLabel("Payment Terms"));
            }
            if(reportMap.get("delivery_terms")==null){
                LabelResolver.getInstance();
                reportMap.put("lbldterms", LabelResolver.getLabel("Delivery Terms"));
            }
            if(reportMap.get("no_of_cases")==null){
                LabelResolver.getInstance();
                reportMap.put("lblcases", LabelResolver.getLabel("No of Cases"));
            }
            if(reportMap.get("gross_wt")==null){
                LabelResolver.getInstance();
                reportMap.put("lblgrosswt", LabelResolver.getLabel("Gross Wt."));
            }
        }
        // For these format codes the export labels replace any lblpterms, lbltpt and lblgrno set
        // above, because a later put overwrites an earlier one.
        if (detail.getFormatCode() == 35||detail.getFormatCode()==254||detail.getFormatCode()==258||detail.getFormatCode() == 261||detail.getFormatCode() == 240||detail.getFormatCode() == 269 || detail.getFormatCode()==137) {
            LabelResolver.getInstance();
            reportMap.put("lblpterms", LabelResolver.getExportLabel("Payment Terms"));
            LabelResolver.getInstance();
            reportMap.put("lbltpt", LabelResolver.getExportLabel("despatch_mode"));
            LabelResolver.getInstance();
            reportMap.put("lblgrno", LabelResolver.getExportLabel("Vehicle No"));
            // compare returning 1 means the rate is above zero. A zero, negative or otherwise
            // non-positive rate prints as 1.
            BigDecimal tempResult = DateFormatter.compareAmounts(this.document.getExchangeRate(), BigDecimal.ZERO) == 1 ? this.document.getExchangeRate() : BigDecimal.ONE;
            reportMap.put("exchange", AdcNumberFormatter.getDefault().setAmount((BigDecimal)tempResult));
            if(this.document.getExportDetails()!=null){
                reportMap.put("cif",this.document.getExportDetails().getCif());
                reportMap.put("shipment",this.document.getExportDetails().getShipment());
                reportMap.put("pterms",this.document.getExportDetails().getPaymentTerms());
                reportMap.put("SalePer",this.document.getExportDetails().getSalesPerson());
                reportMap.put("despatch_mode",this.document.getExportDetails().getDespatchMode());
                reportMap.put("finalDestination",this.document.getExportDetails().getFinalDestination());
                
            }
            reportMap.put("IEC", ClientSession.getInstance().getCompanyMessage().getCompanyProfile().getIecCode());
            reportMap.put("placeOfRecp", ClientSession.getInstance().getCompanyMessage().getPlaceOfReceipt());
            reportMap.put("comp_state", ClientSession.getInstance().getCompanyMessage().getStateName());
        }
        
        // This runs after the export block, so for hospitality companies "Location" wins for
        // lbltpt.
        if(this.catalog.getCompanyMessage().isHospitality()){
             reportMap.put("lblagent", "F.O.E.");
             reportMap.put("lbltpt", "Location");
        }
         reportMap.put("isClinic",this.catalog.getCompanyMessage().isClinic());
         if(this.catalog.getCompanyMessage().isClinic()){
             reportMap.put("lblGuest", "Patient");
             reportMap.put("lblArrivalTime", "Admission");
             reportMap.put("lblDepartTime", "Discharge");
             reportMap.put("lblFOE", "");
             reportMap.put("lblMeal", "");
          }
        // "P" gives "Dr No.", "SR" or "1" gives "Cr No.", and any other kind, including null,
        // gives "Inv No.". showOrExport uses the same mapping for the preview title.
        if (this.document.getDocumentKind() != null && this.document.getDocumentKind().equals("P")) {
            reportMap.put((Object)"lblinvoice_no", "Dr No.");
        } else if (this.document.getDocumentKind() != null && (this.document.getDocumentKind().equals("SR") || this.document.getDocumentKind().equals("1"))) {
            reportMap.put((Object)"lblinvoice_no", "Cr No.");
        } else {
            reportMap.put((Object)"lblinvoice_no", "Inv No.");
        }
    }

    /**
     * When not printing directly, the document is shown in a preview window if preview is enabled.
     * Otherwise it is written as a PDF under the "prints" folder of the netbeans.user directory
     * and opened. When printing directly, output mode 2 passes false to the viewer and every other
     * mode passes true.
     */
    private void showOrExport(JasperPrint jasperPrint) {
        if (!this.directPrint) {
            if (this.catalog.isPreviewEnabled()) {
                String header = "";
                 
                if (this.document.getDocumentKind() != null && this.document.getDocumentKind().equals("P"))
                    header = "Purchase Return";
                else if (this.document.getDocumentKind() != null && (this.document.getDocumentKind().equals("SR") || this.document.getDocumentKind().equals("1")))
                    header = "Sale Return";
                else
                    header = "Sale Invoice # "+this.document.getInvoiceNo();
                ReportViewer viewer;
                 viewer = new ReportViewer(this.catalog.getPreviewSetting("V"),this.catalog.getPreviewOption("V"),jasperPrint,this.currentDocument);
                
                viewer.setTitle(header);
                viewer.setVisible(true);
                return;
            }
            
            File path;
            // mkdir creates only the last folder, so the netbeans.user directory must already
            // exist.
            if (!(path = new File(System.getProperty("netbeans.user") + System.getProperty("file.separator") + "prints")).exists())
                path.mkdir();
            try {
                // The file name depends only on reportName, so a second export of the same report
                // overwrites the first. Any exception while writing or opening the file is
                // reported as "File already opened".
                File file = new File(path.getAbsolutePath(), "\\Sale_" + this.reportName + ".pdf");
                OutputStream fos = new FileOutputStream(file);
                JasperExportManager.exportReportToPdfStream(jasperPrint, fos);
                // The stream is closed before the viewer is started so that the viewer opens a
                // complete file.
                fos.close();
                // The first quoted argument to start is taken as the window title. Without the
                // quoted title, the quoted file path would become the title and nothing would
                // open.
                String cmd = "cmd /C start \"";
                cmd += "Sale Invoice # " + this.document.getInvoiceNo();
                cmd += "\" \"" + file.getAbsolutePath() + "\"";
                Runtime.getRuntime().exec(cmd);
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showError(null, "File already opened");
            }
            return;
        }
        // The viewer is not stored; only its construction is used here.
        if (this.currentDocument != null && this.currentDocument.getOutputMode() == 2) {
            ReportViewer viewer = new ReportViewer(jasperPrint, false);
        } else {
            ReportViewer viewer = new ReportViewer(jasperPrint, true);
        }
    }

    /**
     * Groups the lines by the name of each item's group, looked up in getLedgerRefsById. Lines
     * keep their input order within a group, but the Hashtable keeps no order between groups.
     */
    private Hashtable<String, Vector> groupByItemName(Bill2 document, PrintOptions detail) {
        Vector lines = document.getLines();
        Hashtable<String, Vector> grouped = new Hashtable<String, Vector>();
        Vector<com.as.common.LineItem> lineItems = null;
        new ItemUnit();
        for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
            String itemName;
            com.as.common.LineItem line = (com.as.common.LineItem)iterator.next();
            ItemMaster im = (ItemMaster)this.catalog.getVoucherItemsById().get(line.getItemId());
            itemName = ((ItemGroup)this.catalog.getLedgerRefsById().get(im.getGroupId())).getName();
             if (detail.getFormatCode() == 68||detail.getFormatCode()==69||detail.getFormatCode()==101||detail.getFormatCode()==161||detail.getFormatCode()==233||detail.getFormatCode()==104) {
                    BigDecimal temp = line.getRate();
                    line.setDisplayQuantity(this.converter.percentOf(im.getUnitFactor(), line.getQuantity()));
                    line.setDisplayRate(this.converter.percentOf(im.getUnitFactor(), temp));
                    if(detail.getFormatCode()==69){
                        line.setDisplayAmount(formatValueWithOptions(detail,line.getItemId(), line.getCategoryId(), line.getGroupId(), false, line.getNetAmount(), null));
                        line.setOldName(this.converter.rateLabel(detail, Long.valueOf(line.getTaxId())));
                    }
            }
           BigDecimal d = line.getNetAmount();
           line.setDisplayAmount(AdcNumberFormatter.getDefault().setAmount((BigDecimal)d));
            // When the group name has already been seen, the line joins the existing vector
            // instead of starting a new one.
            if (grouped.get(itemName) != null) {
                lineItems = grouped.get(itemName);
                lineItems.add(line);
                continue;
            }
            lineItems = new Vector<com.as.common.LineItem>();
            lineItems.add(line);
            grouped.put(itemName, lineItems);
        }
        return grouped;
    }

    public final void setDirectPrint(boolean directPrint) {
        this.directPrint = directPrint;
    }

    private boolean getAlternateLayout() {
        return this.alternateLayout;
    }

    public final void setAlternateLayout(boolean alternateLayout) {
        this.alternateLayout = alternateLayout;
    }
    
    /**
     * Returns null in two cases: for a duplicate with no copy format set (zero or less), and after
     * any exception, once the error dialog has been shown. Callers cannot tell the two apart.
     */
    private JasperPrint buildReport(PrintOptions detail, HashMap reportMap, boolean duplicate) {
        // A fresh vector is made for each call because the row builders below add to items, and
        // lineItems is taken from items for the image formats. Reusing the old vector would repeat
        // rows from an earlier fill.
        this.items = new Vector();
        reportMap.put("invoice_heading", StateCodes.invoiceHeading(detail, (Entry) this.catalog.getEntriesById().get(Long.valueOf(this.document.getEntryId())), true));
        reportMap.put("invoice_no",this.reportName);
        // Party mode 1 prints the name and address blank.
        if (detail.getPartyMode() == 1) {
            reportMap.put("name","");
            reportMap.put("address", "");
        }
        try {
            net.sf.jasperreports.engine.JasperReport report;
            Vector lineItems;
            if (duplicate) {
                // A copy format of zero or less means no duplicate is printed.
                if (detail.getCopyFormat() <= 0) return null;
                detail.getCopyFormat();
                PrintOptions printOptions = detail;
                if(detail.getCopyFormat()==5)
                    report=(new ReportLoader()).load(printOptions, "/com/as/report/objects/PickingSlip.rep");
                
                else if(printOptions.getCopyFormat()==3)
                    report =(new ReportLoader()).load(printOptions, "/com/as/report/objects/InvoiceDetails.rep");
                else if(printOptions.getCopyFormat()==2) 
                    report=(new ReportLoader()).load(printOptions, "/com/as/report/objects/qtychallan.rep");
                else if(printOptions.getCopyFormat()==70)report=(new ReportLoader()).load(printOptions, "/com/as/report/objects/SmallInvoiceFloatDetails(Border)Packing slip.rep");
                else if(printOptions.getCopyFormat()==6)report=(new ReportLoader()).load(printOptions, "/com/as/report/objects/Mrp_challan.rep");

                else if(printOptions.getCopyFormat()==242 || printOptions.getCopyFormat()==243 || printOptions.getCopyFormat() == 244){
                    
                    // The preference defaults to 4. Values 1 and 2 pick their own layouts, and
                    // every other value uses the general image layout.
                    int itemsonpage=AppPreferences.getInstance().getInteger("PrintImagesOnPage", Integer.valueOf(4)).intValue();
                    switch (itemsonpage){
                        case 1:
                            report=(new ReportLoader()).load(printOptions, "/com/as/report/objects/OneItemImagePrint.rep");
                            break;
                                case 2:
                                    report=(new ReportLoader()).load(printOptions, "/com/as/report/objects/TwoItemImagePrint.rep");
                                    break;
                                default:
                                    report=(new ReportLoader()).load(printOptions, "/com/as/report/objects/ItemImagePrint.rep");
                            break;
                    }
                }
                else
                    report=(new ReportLoader()).load(printOptions, "/com/as/report/objects/qtychallan.rep");
                if( (detail.getCopyFormat()==242 || detail.getCopyFormat()==243 || detail.getCopyFormat() == 244) ){
                    buildRowsByKey(this.document, detail.getCopyFormat());
                    lineItems=items;
                }
                else{
                    if(detail.getCopyFormat()==6 || detail.isSummaryPrint()){
                        buildSummaryRows(this.document, detail, true);
                    }
                    else{
                        for (Iterator iterator = this.document.getLines().iterator();
                                iterator.hasNext();) {
                            com.as.common.LineItem lineItem = (com.as.common.LineItem) iterator.next();
                            com.as.common.messages.AccountItem im = (AccountItem) this.catalog.getItemsByCode().get(lineItem.getAccountCode());
                            lineItem.setDisplayAmount(formatValueWithOptions(detail,lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getGroupId(), true, lineItem.getNetAmount(), im != null ? im.getLabel() : ""));
                            BigDecimal conversionRate=this.converter.roundAmount(0, lineItem.getQuantity());
                            lineItem.setDisplayRate(this.converter.roundAmount(catalog.getBvClassById(lineItem.getItemId()), lineItem.getRate()));
                            lineItem.setDisplayQuantity(DateFormatter.compareAmounts(conversionRate, null)==1?conversionRate:BigDecimal.ONE);
                            lineItem.setDetailText(detail.isDetailTextShown()?((com.as.common.messages.ItemMaster)this.catalog.getVoucherItemsById().get(Long.valueOf(lineItem.getItemId()))).getDetailText():"");
                            lineItem.setPrintUnit((((com.as.common.messages.ItemMaster)this.catalog.getVoucherItemsById().get(Long.valueOf(lineItem.getItemId()))).getPrintUnit()));
                            // With remarks combined, the description is the remarks (blank if
                            // null), a space and the batch number. Otherwise the description is
                            // cleared unless isDescriptionKept is set.
                            if (detail.isRemarksCombined())
                                lineItem.setPrintDescription(((lineItem.getRemarks()!= null)?lineItem.getRemarks():"")+" "+lineItem.getBatchNo());
                            else 
                                if(!detail.isDescriptionKept()) lineItem.setPrintDescription((String)null);
                            ComponentUtils.getInstance().prepareLine(lineItem,detail);     
                                items.add(lineItem);
                        }
                    }
                    // The first argument to buildLines is chosen per copy format: 8 for formats 5
                    // and 3, 6 for format 2 and for the default case, 70 for format 70, and 37 for
                    // format 6 or a summary print.
                    if(detail.getCopyFormat()==5){
                        lineItems=buildLines(8, false, detail);
                    }
                    else if(detail.getCopyFormat()==3)
                        lineItems=buildLines(8, false, detail);
                    else if(detail.getCopyFormat()==2)
                        lineItems=buildLines(6,false,detail);
                    else if(detail.getCopyFormat()==70)
                        lineItems=buildLines(70,false,detail);
                    else if(detail.getCopyFormat()==6 || detail.isSummaryPrint())
                        lineItems=buildLines(37,false,detail);
                    else{
                        lineItems=buildLines(6,false,detail);
                    }
                }
            } else {
                int type = getAlternateCode(detail.getReportCode());
                report = ReportTemplates.getReport(detail, type, false);
                if(detail.getReportCode()==242 || detail.getReportCode()==243 || detail.getReportCode()==244){
                     buildRowsByKey(this.document, detail.getReportCode());
                     lineItems = items;
                }
                
                else{
                    switch(detail.getReportCode()){
                    
                        case 241:
                        case 206:
                             buildDetailRows(this.document, detail, true);
                             break;
                        case 125:
                        case 185:
                             buildGroupedByName(this.document,detail);
                            break;
                          case 227:
                              buildMergedLines(this.document,detail);
                              break;
                        default:
                            if(detail.isSummaryPrint())
                                buildSummaryRows(this.document, detail, true);
                            else{
                                this.buildLines(this.document, detail, true);
                                if(detail.isMergedPrint())
                                    buildMergedLines(this.document,detail);
                            }
                    }
                    // Report codes 19, 234, 162 and 257 are sorted with ValueComparator. Of the
                    // remaining codes, only 56 is reordered: by category sort order, then by group
                    // sort order, with a missing record counting as 0.
                    if (detail.getReportCode() != 19&&detail.getReportCode()!=234&&detail.getReportCode()!=162&detail.getReportCode()!=257) {
                        if(detail.getReportCode()==56)
                            this.converter.sortBy(this.items, new Function[]{(Function<com.as.common.LineItem, Object>) x->{
                                Category category=(Category)this.catalog.getAccountsById().get(Long.valueOf(x.getCategoryId()));
                                return category == null ? 0L : category.getSortOrder();
                            },(Function<com.as.common.LineItem, Object>) x->{
                                ItemGroupRecord igr=(ItemGroupRecord)this.catalog.getSubAccountsById().get(Long.valueOf(x.getGroupId()));
                                return igr == null ? 0L : igr.getSortOrder();
                            }});

                    } else {
                        Collections.sort(items, new ValueComparator());
                    }
                    lineItems=buildLines(detail.getReportCode(),detail.isMergedPrint(),detail);
                    // From here reportMap refers to the map that setProperties returns. The puts
                    // made above went into the caller's map, so they reach the fill only if
                    // setProperties carries them over.
                    reportMap=setProperties(detail, null, copyIndex, lineItems.size(), true);
                  }
                // This runs after buildLines, so it reorders only the rows handed to the data
                // source, by group name and then by item name.
                if(detail.getReportCode()==50)
                    this.converter.sortBy(lineItems,new Function[]{(Function<com.as.common.LineItem, Object>) com.as.common.LineItem::getGroupName,(Function<com.as.common.LineItem, Object>) com.as.common.LineItem::getItemName});

                
                }
            ItemDataSource ds = new ItemDataSource(lineItems);
            // grandTotal is a field that keeps its value across calls. This adds adjustments,
            // discount, adjustment, tax, round-off and other charges to whatever it already holds.
            // Because it is added to and not assigned, calling buildReport again counts the
            // charges again.
            this.grandTotal=this.grandTotal.add(DateFormatter.nonNull(this.adjustmentsAmount).add
                (DateFormatter.nonNull(this.discount).add(DateFormatter.nonNull(this.adjustment)).add
                    (DateFormatter.nonNull(this.document.getTaxAmount()).add(DateFormatter.nonNull(this.document.getRoundOff())).add
                        (DateFormatter.nonNull(this.document.getOtherCharges())))));
            reportMap.put((Object)"Amt_word", (Object)DateFormatter.formatWords((BigDecimal)this.grandTotal, (boolean)false, (String)null).toUpperCase());

            // For voucher type 12 with report code 197, the amount in words is left blank.
            if(detail.getVoucherType()==12 && detail.getReportCode()==197)
                reportMap.put("Amt_word", "");
            // customer copy with the outstanding balance in the notes
            if (detail.getReportCode() == 107) {
                // The balance sentence is added only when the party's balance is non-zero and
                // isFlagYes is false for the document.
                Entry pac=(Entry)(Entry)this.catalog.getEntriesById().get(this.document.getPartyId());
                reportMap.put("invoice_heading", "Invoice");
                reportMap.put("rep_heading", "Customer Copy");
                if(pac!=null) {
                    // Any closing tag already in the notes is removed and a single one is added at
                    // the end, so the balance text stays inside the HTML. For example,
                    // "<html>Thanks</html>" becomes "<html>Thanks <font ...>...</font></html>".
                    // With no notes yet, the text starts from "<html>".
                    reportMap.put("notes", ((reportMap.get("notes")==null?"<html>":reportMap.get("notes"))
                            +((DateFormatter.compareAmounts(pac.getBalance(), null)!=0&&!this.isFlagYes(this.document))?" <font size =\"3\"> <b> The balance payable including this invoice is "
                            +this.converter.drCrAmount(pac.getBalance())+"</font>":"")).replace("</html>", "")+"</html>");
                }
                
            }
            
            return JasperFillManager.fillReport(report, reportMap, ds);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showError(catalog.getFrame(),"Error in compilation of sale printing of Annexure."+e.getClass().getName());
        }
        return null;
    }

}
