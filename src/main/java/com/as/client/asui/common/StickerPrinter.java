/*
 * Builds JasperReports sticker and envelope prints and opens each one in a ReportViewer window.
 * Callers first set the shared state with setItems or setItemsAndCopies, and for the item detail,
 * production and 77 layouts also with setPrintOptions. Each print method then reads items, copies
 * and printOptions, expands the items into a row list, loads a compiled report from the classpath,
 * fills it and shows it. The two nested data sources turn DocLine or EntryLine objects into report
 * fields, and the entry one does so through buildInvoiceSummary. A JRException in any print method
 * ends in an error dialog instead of a viewer.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import com.as.common.DocLine;
import com.as.common.EntryLine;
import com.as.common.ItemTransaction;
import com.as.common.messages.Account;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class StickerPrinter {

	final ClientSession app;
	final DateFormatter formatter;
	/**
	 * Rows for the next print. It starts as an empty Vector, and the setters replace the reference
	 * with the caller's Vector.
	 */
	private Vector items = null;
	/**
	 * How many times each item is repeated by the expanding print methods. It stays 0 unless
	 * setItemsAndCopies is called, and with 0 those methods build no rows at all.
	 */
	private int copies = 0;
	/**
	 * Flags keyed by short names such as item, qty, Mrp and UID. While this is null, the report
	 * flag parameters are simply not put into the parameter map.
	 */
	HashMap<String, Boolean> printOptions=null;

	public StickerPrinter() {
		
		app = ClientSession.getInstance();
		formatter = app.getSettingsObject();
		items = new Vector();
	}
	/**
	 * Replaces only the items; copies keeps whatever value it had before.
	 */
	public final void setItems(Vector items) {

		this.items = items;
	}
	public final void setItemsAndCopies(Vector items,Integer copies) {

		this.items = items;
		this.copies = copies;
	}
	
	/**
	 * Builds an HTML fragment holding the date, invoice number, cases, account name, quantity,
	 * formatted amount and optional adjustments. Null cases print as empty text. The account name
	 * is looked up in the session's entries map only for an account id above 0 and is otherwise
	 * left blank; the entry found there must be an Account.
	 */
	public final String buildInvoiceSummary(EntryLine entry) {
		
		StringBuilder html = new StringBuilder("<html>");
		html.append(" Date-  <b>").append(this.formatter.formatDateTime((Date)entry.getDate())).append(" </b>");			
		html.append("  Inv.No- <b>").append(entry.getInvoiceNo()).append("</b>");
		html.append(" Cases- <b>").append(entry.getCases()!=null ? entry.getCases() : "").append("</b>");
		html.append("<br>A/c : <b>").append( (entry.getAccountId() >0) ? ((Account)app.getEntriesById().get(entry.getAccountId())).getName() : "").append("</b>");
		html.append("<br>Qty- <b>").append(entry.getQuantity()).append("</b>");
		html.append(" Amount- ").append(" <b>").append(AdcNumberFormatter.getDefault().setAmount(entry.getAmount())).append("</b> <br>");
		html.append( (entry.getAdjustments()!=null)? " Adjustments- <b>"+entry.getAdjustments()+"</b>" : "");
		html.append("</html>");
		return html.toString();
	}
	
	/**
	 * Fills the purchase acknowledgement list using an empty parameter map and one row per element
	 * of items, which must be EntryLine objects.
	 */
	public final void printPurchaseStickers() {
		
		JRDataSource dataSource = null;
		ReportViewer viewer = null;
		
		try {
			
			HashMap map = new HashMap();
			dataSource = new PurchaseStickerDataSource(this,items);
			JasperReport report = new ReportLoader().load("/com/as/report/objects/PurchaseAckStickerList.rep");
			JasperPrint print = JasperFillManager.fillReport(report,map,dataSource);
			viewer = new ReportViewer(print);
			viewer.setTitle("Print Purchase Stickers");
			viewer.setVisible(true);
			
		}catch (JRException e) {
			DialogUtils.showError(app.getFrame(), "Error in Purchase Sticker Printing");
		}
		
	}
	
	/**
	 * Follows the same flow as the purchase stickers, but items are read as DocLine rows through
	 * ItemDetailDataSource.
	 */
	public final void printSaleStickers() {
		
		JRDataSource dataSource = null;
		ReportViewer viewer = null;
		
		try {
			
			HashMap map = new HashMap();
			dataSource = new ItemDetailDataSource(this, items);
			JasperReport report = new ReportLoader().load("/com/as/report/objects/SaleAckStickerList.rep");
			JasperPrint print = JasperFillManager.fillReport(report,map,dataSource);
			viewer = new ReportViewer(print);
			viewer.setTitle("Print Sale Stickers");
			viewer.setVisible(true);
			
		}catch (JRException e) {
			DialogUtils.showError(app.getFrame(), "Error in Sale Sticker Printing");
		}
		
	}
	
	public final void printPurchaseItemDetailStickers() {
		
		JRDataSource dataSource = null;
		ReportViewer viewer = null;
		
		try {
			
		    Vector sourceData= new Vector();
		    HashMap map = new HashMap();
		    // Each item is added copies times in a row, so items A and B with copies 2 give A, A,
		    // B, B.
		    for(int index = 0; index < items.size(); index ++){
		     	for(int jndex = 0; jndex < copies; jndex ++){
		     		sourceData.add(items.elementAt(index));
		     	}
		    }
		    
		    dataSource = new ItemDetailDataSource(this, sourceData);
		     
		    JasperReport report = new ReportLoader().load("/com/as/report/objects/PurchaseItemDetailStickerList.rep");
		    // A key missing from printOptions puts a null parameter. The Mrp key is capitalised
		    // while the other keys are lower case.
		    if (printOptions != null) {
		    	map.put("isPrintItem",printOptions.get("item") );
		    	map.put("isPrintItemDesc",printOptions.get("item_desc") );
		    	map.put("isPrintRemarks",printOptions.get("remarks") );
		    	map.put("isPrintQty",printOptions.get("qty") );
		    	map.put("isPrintMrp",printOptions.get("Mrp") );
		    	map.put("isPrintBook",printOptions.get("book") );
		    	map.put("isPrintType",printOptions.get("type") );
		    	map.put("isPrintStyle",printOptions.get("style") );
		    }
		    
		    JasperPrint print = JasperFillManager.fillReport(report,map,dataSource);
		     
		    viewer = new ReportViewer(print);
		    viewer.setTitle("Print Purchase Item Detail Stickers");
		    viewer.setVisible(true);
			
		}catch (JRException e) {
			DialogUtils.showError(app.getFrame(), "Error in Purchase Item Detail Sticker Printing");
		}
		
	}
	
	public final void setPrintOptions(HashMap<String, Boolean> printOptions){
		
		this.printOptions=printOptions;
	}
	/**
	 * With a logo, only the logo text is passed. Without it, the company name, party header,
	 * excise number, contact text and dealings line are passed. Both cases add the border flag,
	 * GST number and registered office, and the report is filled without a data source.
	 */
	public final void printCompanyDetail(boolean isPrintLogo) {
		
		ReportViewer viewer = null;
		
		try {
			
	    	HashMap map = new HashMap();
	    	if (isPrintLogo) {
	    	   map.put("logo", app.getCompanyAddressText());
	    	}else{
	    	   map.put("compname", app.getCompanyCode());
			   map.put("compaddress", app.buildPartyHeader());
			   map.put("exc_no",app.getCompanyMessage().getTaxDetails().getExciseNo());
			   ComponentUtils.getInstance();
			   map.put("contact",ComponentUtils.getContactText());
	    	   map.put("DealsIn", app.getCompanyMessage().getDealsIn());
	    	}
	    	map.put("logoBorder", true);
	    	map.put("Comp_Gst_no", app.getCompanyMessage().getTaxDetails().getGstNo());
	    	map.put("reg_office", app.getCompanyMessage().getRegisteredOffice());
			JasperReport report = new ReportLoader().load("/com/as/report/objects/Envelope_Print.rep");
			JasperPrint print = JasperFillManager.fillReport(report,map);
			viewer = new ReportViewer(print);
			viewer.setTitle("Print Company Detail");
			viewer.setVisible(true);
		
			
		}catch (JRException e) {
			DialogUtils.showError(app.getFrame(), "Error in Print Company Detail");
		}
		
	}
	/**
	 * noOfStickers picks the layout. A value of 2 gives the 77x100 sticker, 1 gives the A4 sheet,
	 * and 0 or any other value gives the 40x60 sticker. Items must be DocLine objects, because
	 * they are cast while being expanded.
	 */
	public final void printProductionStickers(int noOfStickers) {
		
		JRDataSource dataSource = null;
		ReportViewer viewer = null;
		
		try {
			
			
			Vector sourceData= new Vector();
			
			for(int index = 0; index < items.size(); index ++){
				for(int jndex = 0; jndex < copies; jndex ++){
					sourceData.add((DocLine)items.elementAt(index));
				}
			}
			
			HashMap map = new HashMap();
			
			if(this.printOptions!=null) {
				map.put("isPrintItem",printOptions.get("item"));
		    	map.put("isPrintItemDesc",printOptions.get("item_desc"));
		    	map.put("isPrintRemarks",printOptions.get("remarks"));
		    	map.put("isPrintQty",printOptions.get("qty"));
		    	map.put("isPrintMrp",printOptions.get("Mrp"));
		    	map.put("isPrintBook",printOptions.get("book"));
		    	map.put("isPrintType",printOptions.get("type"));
		    	map.put("isPrintStyle",printOptions.get("style"));
		    	// Of all the print methods, only this one passes the UID flag.
		    	map.put("isPrintUID",printOptions.get("UID"));
			}
			
			JasperReport report=null;
			
			switch(noOfStickers) {
			case 0:
				report = new ReportLoader().load("/com/as/report/objects/ProductionItem40_60_Sticker.rep");
				break;
			case 1:
				// Case 1 passes the 77x100 sticker report as the rep parameter to the A4 report.
				// It fills once from a data source and returns, skipping the per-sticker loop
				// below.
				map.put("rep",new ReportLoader().load("/com/as/report/objects/ProductionItem77_100_Sticker.rep"));
				report = new ReportLoader().load("/com/as/report/objects/PurchaseItemDetailA4.rep");
				JasperPrint print = JasperFillManager.fillReport(report,map,new ItemDetailDataSource(this, sourceData));
				viewer = new ReportViewer(print);
				viewer.setTitle("Print Production Stickers");
				viewer.setVisible(true);
				return;
				
			case 2:
				report = new ReportLoader().load("/com/as/report/objects/ProductionItem77_100_Sticker.rep");
				break;
			default:
				report = new ReportLoader().load("/com/as/report/objects/ProductionItem40_60_Sticker.rep");
				break;
			}
			
			JasperPrint print = null;
			HashMap<String, Boolean> options = (printOptions != null) ? printOptions : new HashMap<String, Boolean>();
			
			// one filled report per sticker, merged into a single print
			for (DocLine line:(Vector<DocLine>)sourceData ) {
				
				 // One map is reused for every sticker, so each field is overwritten on every
				 // pass. A flag missing from printOptions, or every flag when it is unset, counts
				 // as false. The keys gate fields other than their
				 // names suggest: item gates the lot number, Mrp the date, book the worker,
				 // item_desc the article number and type the notes.
				 map.put("Lot_no",options.getOrDefault("item", false)? line.getLotNo() : "");
				 
				 map.put("date",options.getOrDefault("Mrp", false)? formatter.formatDate(line.getDate()) : "");
				
 				 map.put("Worker",options.getOrDefault("book", false) ? line.getWorker() : "");
				
				 map.put("art_no",options.getOrDefault("item_desc", false) ? line.getArticleNo() : "");
				
				 map.put("Notes",options.getOrDefault("type", false) ? line.getNotes() : "");
				
				 // When its flag is off, qty falls back to BigDecimal.ZERO rather than empty text.
				 map.put("qty",options.getOrDefault("qty", false) ? AdcNumberFormatter.getDefault().setAmount(line.getQuantity()) : BigDecimal.ZERO);
				
				 map.put("remarks",options.getOrDefault("remarks", false)? line.getRemarks() : "");
				
				 map.put("item_name", line.getItemName());
		
				 // UID is cleared before the lookup, so a sticker whose transaction is missing or
				 // has uid 0 does not reuse the previous sticker's UID.
				 map.put("UID", "");
				 
				 if(options.getOrDefault("UID", false)) {
					 
					 TokenGenerator.getInstance();
					 ItemTransaction transaction = TokenGenerator.findTransaction(line.getItemId(), line.getVariantId(), line.getBatchId()); 
					 
					 if (transaction != null) {
						 // Only a positive uid is printed, written as its decimal text.
						 map.put("UID", (transaction.getUid() > 0) ? transaction.getUid()+"" :"");
					 }
				 }
				
				// The first fill becomes the combined print. The pages of every later fill are
				// appended to it, which keeps the lines in their original order.
				if (print == null) {
					print = JasperFillManager.fillReport(report,map);
				}else{
					 JasperPrint stickerPrint = JasperFillManager.fillReport(report,map);
					 for (JRPrintPage page:(List<JRPrintPage>)stickerPrint.getPages()){
						 print.addPage(page);
					 }
				}
			}
			viewer = new ReportViewer(print);
			viewer.setTitle("Print Production Stickers");
			viewer.setVisible(true);
			
		}catch (JRException e) {
			DialogUtils.showError(app.getFrame(), "Error in Purchase Item Detail Sticker Printing");
		}
		
	}
	/**
	 * Uses the same expansion and flag parameters as the item detail stickers, but fills the A4
	 * sheet with the 77x100 purchase sticker report passed as rep.
	 */
	public final void printPurchaseItem77Stickers(boolean withHead) {
		
		JRDataSource dataSource = null;
		ReportViewer viewer = null;
		
		try {
			
			Vector sourceData= new Vector();
			
			for(int index = 0; index < items.size(); index ++){
				for(int jndex = 0; jndex < copies; jndex ++){
					sourceData.add(items.elementAt(index));
				}
			}
			
			JasperPrint print;
			
			HashMap map = new HashMap();
			
			if(this.printOptions!=null) {
				map.put("isPrintItem",printOptions.get("item"));
		    	map.put("isPrintItemDesc",printOptions.get("item_desc"));
		    	map.put("isPrintRemarks",printOptions.get("remarks"));
		    	map.put("isPrintQty",printOptions.get("qty"));
		    	map.put("isPrintMrp",printOptions.get("Mrp"));
		    	map.put("isPrintBook",printOptions.get("book"));
		    	map.put("isPrintType",printOptions.get("type"));
		    	map.put("isPrintStyle",printOptions.get("style"));
			}
			
			map.put("rep",new ReportLoader().load("/com/as/report/objects/"+"PurchaseItem77_100_Sticker.rep"));
			dataSource = new ItemDetailDataSource(this, sourceData);
			JasperReport report = new ReportLoader().load("/com/as/report/objects/PurchaseItemDetailA4.rep");
			 print = JasperFillManager.fillReport(report,map,dataSource);
			viewer = new ReportViewer(print);
			viewer.setTitle("Print Purchase Item Detail Stickers");
			viewer.setVisible(true);
			
		}catch (JRException e) {
			
			DialogUtils.showError(app.getFrame(), "Error in Purchase Item Detail Sticker Printing");
		}
		
	}
	
	/** Document lines as sticker rows: each field is a value of the line, and "params" all of them. */
	static final class ItemDetailDataSource implements JRDataSource {
		private final StickerPrinter printer;
		private final java.util.Iterator lines;
		/**
		 * The current row, rebuilt on each next call. getFieldValue reads it, so next must have
		 * returned true before any field is read.
		 */
		private HashMap<String, Object> row;

		ItemDetailDataSource(StickerPrinter printer, Vector lines) {
			this.printer = printer;
			this.lines = lines.iterator();
		}

		/**
		 * Returns false once the lines run out. Each call makes a fresh map, so a row already
		 * handed out through params is never changed afterwards.
		 */
		public boolean next() {
			if (!lines.hasNext())
				return false;
			DocLine line = (DocLine) lines.next();
			row = new HashMap<>();
			row.put("item_name", line.getItemName());
			row.put("remarks", line.getRemarks());
			// qty is the formatted amount, while mrp is passed exactly as the line returns it.
			row.put("qty", AdcNumberFormatter.getDefault().setAmount(line.getQuantity()));
			row.put("mrp", line.getMrp());
			row.put("Lot_no", line.getLotNo());
			row.put("date", printer.formatter.formatDate(line.getDate()));
			row.put("Worker", line.getWorker());
			row.put("art_no", line.getArticleNo());
			row.put("Notes", line.getNotes());
			return true;
		}

		public Object getFieldValue(net.sf.jasperreports.engine.JRField field) {
			return "params".equals(field.getName()) ? row : row.get(field.getName());
		}
	}

	/** Entry lines as acknowledgement stickers: the field "summary" is the entry's invoice summary. */
	static final class PurchaseStickerDataSource implements JRDataSource {
		private final StickerPrinter printer;
		private final java.util.Iterator entries;
		private EntryLine entry;

		PurchaseStickerDataSource(StickerPrinter printer, Vector entries) {
			this.printer = printer;
			this.entries = entries.iterator();
		}

		public boolean next() {
			// At the end, entry becomes null, so next returns false.
			entry = entries.hasNext() ? (EntryLine) entries.next() : null;
			return entry != null;
		}

		public Object getFieldValue(net.sf.jasperreports.engine.JRField field) {
			// The summary is rebuilt on every read of the field, and any other field name gives
			// null.
			return "summary".equals(field.getName()) ? printer.buildInvoiceSummary(entry) : null;
		}
	}
}
