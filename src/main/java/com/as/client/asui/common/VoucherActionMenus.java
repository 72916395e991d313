/*
 * Builds the text of an action menu for a numeric id as one string. A ';' ends each entry, and a
 * bracketed, comma-separated list after an entry name holds its sub entries, which may nest.
 * getActionOptions switches on the id. Most cases return a fixed literal, while others add or swap
 * entries using flags read on each call through ClientSession, UserRights, TokenFactory,
 * WindowPlacement and FileCrypto, so no menu is cached between calls. Several cases splice in the
 * E-Way sub menu from buildEWayMenu, and the id they pass decides whether an extra print entry
 * appears. Ids without a case yield an empty string, so no path returns null.
 */
package com.as.client.asui.common;

import com.as.common.utils.FileCrypto;

public final class VoucherActionMenus {

    /**
     * Stays null until the first getInstance call creates the object, which is then handed back on
     * every later call.
     */
    private static VoucherActionMenus instance;

    /**
     * Get the singleton instance
     *
     * @return instance of {@link VoucherActionMenus}
     */
    public static VoucherActionMenus getInstance() {
        // The object is built only on the first call, and later calls return that same instance
        // without allocating a new one.
        if (instance == null) {
            instance = new VoucherActionMenus();
        }
        // Never null here, because the branch above has just filled the field if it was empty.
        return instance;
    }

    /**
     * Returns one complete menu entry that already ends in "];", so callers can append it right
     * after another ';'-terminated entry and before the next one. Only the value 354 changes the
     * output. Every other value, such as 89, 271 or 353, gives the three basic sub entries.
     */
    private static String buildEWayMenu(int tranId) {
        // The bracket is left open so an optional sub entry can be added before the closing "];"
        // is put on at the return.
        final String basicMenu = "E-Way[Generate E Way bill,Cancel E Way bill,Print E Way";

        String ewaySync = "";
        // Example: 354 gives "E-Way[Generate E Way bill,Cancel E Way bill,Print E Way,Print E Way
        // with Invoice];", while 89 gives the same text without ",Print E Way with Invoice". The
        // leading comma in the extra text keeps it apart from "Print E Way".
        switch (tranId) {
        case 354:
            ewaySync = ",Print E Way with Invoice";
            break;
        default:
            break;
        }

        // The closing "];" both ends the sub menu and terminates the entry, so no caller adds its
        // own separator after this text.
        return basicMenu + ewaySync + "];";
    }

    /**
     * Action menu of a screen: entries are separated by ';', sub menus are listed in brackets.
     */
    final String getActionOptions(final int tID) {
        // Each case returns at once, so control never runs from one case into the next. Where
        // labels are stacked, the ids share one menu: 17 and 18, 154 and 197, and 271, 628 and
        // 631. Some results end without a ';' after their last entry. Session-dependent cases read
        // their flags at the moment of the call, so the same id can give different text for
        // different companies or users.
        switch (tID) {
        case 13:
            return "Modify;Modify Date;Delete;Duplicate;Print;Print as Credit Note;Print as Debit Note;Print Accounting Voucher;";
        case 15:
            return "Modify;Modify Account;Collections;Delivery Mode;Print;Print Bills;Delete;Acceptance;Deny Acceptance;Issue to Sale;Issue to Purchase;Issue to Sale Order;Issue to Purchase Order;Issue to Stock Receipt;Modify Remarks;";
        case 17:
        // For an institute company the result is "Print;Print Institute Detail Receipt;Modify
        // Voucher". Otherwise it is "Print;Modify Voucher". Either way the last entry has no ';'
        // after it.
        case 18:
            return new StringBuilder("Print;")
                    .append(ClientSession.getInstance().getCompanyMessage().isInstitute() ? "Print Institute Detail Receipt;" : "")
                    .append("Modify Voucher").toString();
        case 19:
            return "Print;";
        case 35:
            // The inventory check is negated, so "Delete without Inventory;" appears only when
            // inventory is not enabled. When isInstitute() is true, "Modify Receipt Number" closes
            // the menu without a trailing ';'.
            return new StringBuilder("Modify Remarks;Duplicate;Print;Open Account;Modify Cheque Number;Delete Voucher;")
                    .append(!ClientSession.getInstance().getCompanyMessage().isInventoryEnabled() ? "Delete without Inventory;" : "")
                    .append("Modify Account;Periodical Entry;")
                    .append(ClientSession.getInstance().getCompanyMessage().isInstitute() ? "Modify Receipt Number" : "").toString();
        case 37:
            return "Open Billwise Detail;Open Billwise Detail For All;Modify Comments;Send Due SMS;";
        case 39:
            // The optional text is appended before "];", so when inventory is not enabled, "Modify
            // Multiplier,Modify Markup" become the last sub entries of Modify Options rather than
            // top-level entries. "Make Employee;" is added at the very end only when
            // hasEmployees() returns true.
            return new StringBuilder("Attach Image;Modify Options[Rename Account,Modify Group,Modify Address,Modify Location,Modify Agent, Modify Transport,Modify Description,Modify Tax Details,Modify Comments,Modify Email Password, Modify Credit Days,Modify Credit Limit,Modify Interest Rate,Modify Audit Expense %,Modify Target,Modify Acceptance,Invoicing With Order,Invoicing Without Order,Modify Grade,Make Taxable,Make Non Taxable,Modify Material Limit,Modify P Marka,Modify City,Modify Name Prefix,Modify Bank Detail,Remove Grade,Modify Currency,Modify Depriciation Rate,")
                    .append(!ClientSession.getInstance().getCompanyMessage().isInventoryEnabled() ? "Modify Multiplier,Modify Markup" : "")
                    .append("];Rate Options[Party Item Rate,Specify Grade,Modify/Delete Grade];Print Address;L/Book[Consolidate,Group wise consolidate,UnConsolidate,A/c Confirmation];Send SMS;Account Statement;Specify Group Discount;Print Letter;Status[Block,Un Block];Delete;Mobile Access;Remove Mobile Access;Capable For Stock Entry;Attach Reservior;Service Call;Party Item Target;Invoicing with Agent[True,False];Strict[Strict Days,Un Strict Days,Strict Credit Limit,Un Strict Credit Limit];")
                    .append(ClientSession.getInstance().getCompanyMessage().hasEmployees() ? "Make Employee;" : "").toString();
        case 41: {
            // The base list ends with ';' so each optional entry below can be appended as a whole
            // entry. The two flags are tested independently. A company that is both stockist and
            // production gets "Print Stockist Order;" followed by "Generate Requirement Sheet;".
            String actionOptions = "Delete;Modify;Clear Balance;Un Clear Balance;Convert to Invoice;Convert to Invoice (Order Rate);Convert to Invoice (Bundle No.);Convert to Purchase Order;Convert to Invoice Group Tax;Print Order;Reset Balance;Order Acknowledgement;Print Pick List;Show Tran Details;Print Job Card;Print JOb Card Detail;Production Details;Attach Lot No.;Remove Attached Lot No.;Modify Remarks;Modify Tran Details;Show Multiple Tran Details;";
            if (ClientSession.getInstance().getCompanyMessage().isStockist()) {
                actionOptions += "Print Stockist Order;";
            }
            if (ClientSession.getInstance().getCompanyMessage().isProduction()) {
                actionOptions += "Generate Requirement Sheet;";
            }
            return actionOptions;
        }
        case 42:
            return "Delete;Modify;Clear Balance Qty;Un Clear Balance Qty;Convert to Invoice;Modify VOR;Reset Balance;Trace;Print Order;Modify Remarks;Generate Barcode;";
        case 43: {
            // Opens the Issue sub menu. Its bracket stays open until the fixed sub entries are
            // added, and each optional sub entry after the first brings its own leading comma.
            String actionOptions = new StringBuilder().append("Show Consumption;").append("Issue[").toString();
            // Issue To Production is offered when isProduction() is true or isProductionOnly() is
            // false. So it is left out only when the company is production-only and does not have
            // the production flag.
            if (ClientSession.getInstance().getCompanyMessage().isProduction()
                    || !ClientSession.getInstance().getCompanyMessage().isProductionOnly()) {
                actionOptions += "Issue To Production";
            }
            if (ClientSession.getInstance().getCompanyMessage().hasShelfTransfer()) {
                actionOptions += ",Issue to Shelf Transfer";
            }
            if (!ClientSession.getInstance().getCompanyMessage().isProductionOnly()) {
                // The sale entry has its own nested bracket, so Issue holds a sub menu inside a
                // sub menu. Example: a company that is neither production-only nor shelf-transfer
                // enabled gets "Issue[Issue To Production,Issue to sale[MRP,Purchase
                // Rate,Distributed Qty],Issue To Sale Order,Stock Issue,Issue To Purchase
                // Return];".
                actionOptions += ",Issue to sale[MRP,Purchase Rate,Distributed Qty],Issue To Sale Order";
            }
            // Closes the Issue sub menu with "];", so every entry appended after this point is top
            // level.
            actionOptions += ",Stock Issue,Issue To Purchase Return];";
            actionOptions += "Generate Barcode;";
            actionOptions += "Shift Balance Purchase;";
            actionOptions += "Print Barcode[With Gross Wt,Without Gross Wt];";
            // The purchase sticker is offered only to companies that are not production-only,
            // while the job card below depends on isProduction() alone. Both, either or neither
            // can appear.
            if (!ClientSession.getInstance().getCompanyMessage().isProductionOnly()) {
                actionOptions += "Print Purchase Sticker;";
            }
            if (ClientSession.getInstance().getCompanyMessage().isProduction()) {
                actionOptions += "Print Job Card;";
            }
            // The fixed tail ends with "Reset Balance" and no ';'. It has to stay last, because
            // any entry placed after it would need a leading ';' to be parsed as separate.
            return actionOptions
                    + "Generate Sale Estimate;Modify Allocation;Clear Consumption;Modify Tran Remarks;Print Sticker[A4 Sticker,25*50 Barcode Sticker,70*100 Sticker];Print Voucher;Attach Picture;Modify Purchase;Reset Balance";
        }
        case 44:
            // Show In and Status each carry a bracketed sub menu. All other entries here are plain
            // actions.
            return "Delete;Rename;Change Exception;Remove Exception;Show In [Both,Tax-1, Tax-2];Status[Block,Un Block];";
        case 48:
            // The same four-entry EInvoice sub menu appears as a separate literal for ids 353, 355
            // and 713. The menu for 354 has a five-entry version that adds "Generate EInvoice With
            // Eway". Each copy is edited on its own.
            return "Modify;Print;EInvoice[Generate EInvoice,Cancel EInvoice,Print EInvoice,Sync Einvoice]";
        case 50:
            return "Genrate Purchase Order;Modify;";
        case 51:
            return "Add to Journal;";
        case 53:
            return "UnClear Date;Enter Clear Date;Modify Cheque Number;Cheque Dishonour;";
        case 54:
            return "Show details;Unadjusted Vouchers;Add Receipt;Add Payment;Add Journal;Reset Balance;Sale Return;Purchase Return;";
        case 57:
            return "Change Pur Rate ITS;Modify;Print Barcode;Print;Issue To Sale Return;Issue To Purchase Return;Sync Data";
        case 59:
            return "Finance Working Detail;Production Working Detail;";
        case 64:
            return "Modify Comment;Account Statement;";
        case 69:
            return "Delete;";
        case 71: {
            // The hospital flag renames the True/False sub menu. Hospital companies get
            // "Perishable[True,False]" and all others get "Restricted[True,False]". The following
            // "]]" closes that inner list and then Modify Options.
            String actionOptions = new StringBuilder("Modify Options[Change Item Group,Change MRP,Rename Item,Set Reorder Level,Modify Description,Modify Comments,Modify Unit,Set Max. Level,Modify Nature,Change Pur Rate ,Attach Barcode,Modify Pack Size,MOQ Level,Modify HSN,Merge Item,Modify Input Type,")
                    .append(ClientSession.getInstance().getCompanyMessage().isHospital() ? "Perishable" : "Restricted")
                    .append("[True,False]];Show Consumption;Delete;Purchase Item Detail;Item Track;Specify Grades;Modify/Delete Item Grade;Print Sticker;Status[Block,Un Block];Remove HSN;Add Supplier;Reset Balances;Modify Barcode;")
                    .toString();
            // "Generate Barcode;" is offered only when isBarcodeEnabled() is true. It sits between
            // the fixed list and the picture entries.
            if (ClientSession.getInstance().getCompanyMessage().isBarcodeEnabled()) {
                actionOptions += "Generate Barcode;";
            }
            return actionOptions + "Stock Issue;Attach Picture;Remove Picture;";
        }
        case 74:
            return "Modify;Delete;Print;";
        case 78:
            return "Print;Modify Remarks;Change Recieving Date[For Sale,For Purchase];";
        case 87:
            return "Delete;Modify Job Rate & Qty;";
        case 89:
            // buildEWayMenu(89) yields the three-entry E-Way menu ending in "];", which is
            // followed directly by "Modify Challan No;".
            return new StringBuilder("Delete Slip;Delete Row;Print;Change Rate;Change Rate (Consolidate On);Modify Invoice Date;")
                    .append(buildEWayMenu(89)).append("Modify Challan No;Modify Notes;Modify Delivery Mode;Modify Worker;")
                    .toString();
        case 90:
            return "Change Description;Attach Picture;Group Account Statement;Modify [Parent Group,Tax-1,Tax-2];";
        case 91:
            return "Modify Contact;Delete Contact;Set Qualification;Modify Account;Show Transaction;Print[Address,Barcode Sticker]";
        case 93:
            return "Change Disc.(Rs);Change Tax-1;Change Tax-2;Delete;";
        case 98:
            return "Generate Order;";
        case 102:
            return "Show Details;Show Pending;Print Acknowledge;Duplicate Order;Print Pick List;Print Order;Advance Payment;Advance Receipt;Modify Account;Convert to Sale Order;Convert to Invoice;Convert to Purchase Order;Attach Picture;Send SMS;Modify Remarks;Collection;Contact Person;";
        case 103:
            return "Unclear Quantity;";
        case 105:
            return "Generate Order;";
        case 109:
            return "Account Statement;Create Tour;";
        case 111:
            return "Deny Acceptance;Acceptance;Print Bills;Collection;Change Recieving Date;Modify Options[Item Rate,Modify Account,Modify,Delivery Mode];";
        case 119:
            // Ids 119 and 120 return identical text, so keeping their menus the same means editing
            // both literals.
            return "Show Image;Status[Block,UnBlock];Delete;Modify Remarks;Remove Image;";
        case 120:
            return "Show Image;Status[Block,UnBlock];Delete;Modify Remarks;Remove Image;";
        case 123:
            return "Modify To Date;";
        case 124:
            return "Modify;Delete;";
        case 125:
            return "Define Rate;Modify UID;Delete;Modify Mobile No;Rename Transport;Modify Remarks";
        case 127:
            return "Modify Configuration;";
        case 128:
            // "Modify Branch" is appended only when hasBranches() returns true. It is the last
            // entry and has no ';' after it.
            return new StringBuilder("Delete;Effective Rate List;Modify To Date;Modify Tax-1;Modify Tax-2;Modify Difference;Modify Comment;Modify Round Off;")
                    .append(ClientSession.getInstance().getCompanyMessage().hasBranches() ? "Modify Branch" : "").toString();
        case 132:
            // The four-entry job card detail sub menu here is repeated as separate literals for
            // ids 134, 145 and 150.
            return "Change Remarks;Marge Batch;Change Master Remarks;Print Job Card;Print Barcode;Print Job Card Detaill[Print,Output(JobRate),Track Report,Job Card Detail(Done)];Data Inputs[Issue];";
        case 134:
            return "Send SMS;Show Lot Info;Print Job Card;Attach Picture;Print Job Card Detaill[Print,Output(JobRate),Track Report,Job Card Detail(Done)];";
        case 138:
            return "Show Uses in Process;Modify Master;Delete;Rename;Date Track;Change Max job Rate;Add IO-Rel;";
        case 139:
            return "Modify IO-Rel;Add Item Rel;Expenses;Duplicate;";
        case 143:
            return "Active;Inactive;Modify;Rename;Delete;Print;Duplicate Process;Generate Requirement Sheet;";
        case 145:
            return "Attach Picture;Set Tracking;Remove Tracking;Print Job Card;Print Job Card Detaill[Print,Output(JobRate),Track Report,Job Card Detail(Done)];Attach Sale Order;Clear Sale Order;Set Tag;Change Art No;Change Lot Name;Attach Lot No;Delete Lot;In Out Report;Multiple Lots Cost;Modify Set Qty;Allocate Production Manager;Attach Sale Order(Multiple);Costings[Production Cost,Expense Sheet];Material Consumption[Item,Type,Style,Multiple Lots Cost Consumption,Material Costing Item Wise];";
        case 146:
            return "Show Detail;";
        case 150:
            return "Clear Batch;Change Gross Wt.;Supply Information;Material Information;Change Worker;Delete Batch;Disallow Batch;Change Notes;Data Inputs[Issue,Shift,Transfer,Return];Print Job Card;Print Job Card Detaill[Print,Output(JobRate),Track Report,Job Card Detail(Done)];Send SMS;Print Barcode;Print Slip;Print Batch;Modify Challan No;Modify Delivery Mode;Print Delivery Challan";
        case 151:
            return "Disallow Details;Process Payment;Account Statement;Print[Print Wages,Print Balance];";
        case 152:
            return "Worker Production;Rate Production;Show Details;Generate Wages;Print Worker Wise [Detail, Detail For All, Detail For All (Not Generated),Detail For All (Not Generated) Lot No. Wise, Detail For All With Account Balance,ITS For All, ITS For All (Not Generated), Item For All];";
        case 154:
        // Ids 154 and 197 share this menu, whose Print entry holds seven sub entries.
        case 197:
            return "Print[Slip,Batch,Multiple Batch,Consolidate Multiple Batch,Print Issue Slip,Print Receipt Slip,Sticker];Change Job Rate;Change Job Rate Un-Flagged;Change Rate Quantity;Change Pay For Quantity;";
        case 157:
            return "Assign Check List;Unassign Check List;Delete;";
        case 158:
            return "Modify Facility;Modify Desciption;Modify Rate;";
        case 163:
            return "Print;Edit Details;Specify Discount;Set Qualification;Vistor Pax Detail;Visit Detail";
        case 165:
            return "Modify Meal;Modify Collection Boy;Change Occupancy;";
        case 166: {
            // A hospital company's menu starts "Modify Check In Time;Modify Tariff;Modify
            // Room;Service Billing;Discharge;Attach IPD;". Any other company gets "Checkout;" as
            // the fifth entry and no IPD entry.
            StringBuilder builder = new StringBuilder("Modify Check In Time;Modify Tariff;Modify Room;Service Billing;")
                    .append(ClientSession.getInstance().getCompanyMessage().isHospital() ? "Discharge;" : "Checkout;")
                    .append(ClientSession.getInstance().getCompanyMessage().isHospital() ? "Attach IPD;" : "");
            UserRights.getInstance();
            // "Remove Billing;" appears only when UserRights.hasAdminRights() is true. The last
            // three entries each test the hospital flag separately, so they appear together or not
            // at all.
            return builder.append(UserRights.hasAdminRights() ? "Remove Billing;" : "")
                    .append("Provide Service;Modify Check List;Advance;")
                    .append(ClientSession.getInstance().getCompanyMessage().isHospital() ? "Add Child Birth;" : "")
                    .append(ClientSession.getInstance().getCompanyMessage().isHospital() ? "Add Death Record;" : "")
                    .append(ClientSession.getInstance().getCompanyMessage().isHospital() ? "Discharge Summary;" : "").toString();
        }
        case 167:
            return "Print Slip;Print All Slip;Allocate Batch;";
        case 187:
            return "Make Inactive;Make Active;Delete Record;Id Card;Id Card With QR;Modify;Specify Individual Charges;Specify Relations;Specify Previous Academic record;Send SMS;Print Detail Form;Print Concession Form;Clear Individual Charges;";
        case 190:
            return "Print Address;Id Card;Id Card With QR;Specify Previous Academic record;Send SMS;Print Detail Form;";
        case 194:
            return "Show Details;Modify Fee;Generate Receipt Voucher;";
        case 204:
            return "Print Slip;Generate Bill;Generate Discounted Bill;Cancel Entry;Clear Charges;Unclear Charges;";
        case 223:
            return "Block Part;UnBlock Part;";
        case 243:
            return "Print;Modify;Delete Master;Delete Tran;";
        case 247:
            return "Change M.R.P;Generate Barcode;Generate Sale-Order;Apply Difference;Modify Barcode;Modify Reorder;Change Pur Rate;Attach Barcode;Issue to Sale;Issue to Stock Receipt;Modify Comment;Clear Consumption;Remove;Track Sale Item;Track Pur Item;Print Images w/ C.Qty;Define Weights";
        case 252:
            return "Set As Default;Delete;Modify;Rename;Block;Unblock;Modify Config Track;Duplicate";
        case 267:
            return "Enter Received Date;Modify Received Date;Print Slip;Modify Remarks;";
        case 271:
        case 628:
        case 631:
            // All three ids pass 271 to buildEWayMenu, so none of them gets the extra invoice
            // print entry. The result is always "Print Slip;Show Detail;Modify
            // E-Way;E-Way[Generate E Way bill,Cancel E Way bill,Print E Way];Delete;".
            return new StringBuilder("Print Slip;Show Detail;Modify E-Way;").append(buildEWayMenu(271)).append("Delete;")
                    .toString();
        case 306:
            return "Delete;";
        case 308:
            return "Delete;Status[Block,Un Block]";
        case 312:
            return "Delete;Update In Commission;Update Out Commission";
        case 314:
            return "Update In Commission;Update Out Commission";
        case 317:
            return "Make Available For Sale;Clear Sale;Print Slip;Distributed Qty;Multiple Lots Cost;Available For Sale(Manual);Stock Issue";
        case 318:
            return "Generate Voucher;";
        case 321: {
            String actionOptions = "";
            // The null check comes first, so equals is never called on a null user type. Only
            // types "A" and "M" receive the first group of entries.
            if (ClientSession.getInstance().getCache().getUserType() != null && (ClientSession.getInstance().getCache().getUserType().equals("A")
                    || ClientSession.getInstance().getCache().getUserType().equals("M"))) {
                actionOptions = "Assign Worker;Show Principal;Show Document;Print;Modify Worker;Modify;";
            }
            // This uses the same test as the block above, so "Delete;" is added exactly when the
            // first group is. Type "A" gets "Assign Worker;Show Principal;Show
            // Document;Print;Modify Worker;Modify;Delete;Return;Renew;Clear;". Any other type, or
            // a null one, gets only "Return;Renew;Clear;".
            if (ClientSession.getInstance().getCache().getUserType() != null && (ClientSession.getInstance().getCache().getUserType().equals("A")
                    || ClientSession.getInstance().getCache().getUserType().equals("M"))) {
                actionOptions += "Delete;";
            }
            return actionOptions + "Return;Renew;Clear;";
        }
        case 322: {
            String actionOptions = "";
            // Works like the case above. Types "A" and "M" get "Modify Worker;Delete;" before the
            // fixed entries, and every other type, null included, starts at "Receipt;".
            if (ClientSession.getInstance().getCache().getUserType() != null && (ClientSession.getInstance().getCache().getUserType().equals("A")
                    || ClientSession.getInstance().getCache().getUserType().equals("M"))) {
                actionOptions = "Modify Worker;";
            }
            if (ClientSession.getInstance().getCache().getUserType() != null && (ClientSession.getInstance().getCache().getUserType().equals("A")
                    || ClientSession.getInstance().getCache().getUserType().equals("M"))) {
                actionOptions += "Delete;";
            }
            return actionOptions + "Receipt;Payment;Modify Remarks;Reverse Entry;Renew;";
        }
        case 331:
            return "Delete;Set Default;Modify Account";
        case 333:
            return "Show Details;Print Details;";
        case 338:
            return "Allocate Student;";
        case 341:
            return "Modify;Duplicate;Delete;";
        case 349:
            return "Rename;Change Max job Rate;Counter Check;Date Track;Delete;";
        case 352:
            return new StringBuilder("Modify Options[Modify,Modify Bill No,Modify Account,Modify Sale Person, Modify Commision Bal,Modify Remarks,Modify Item Rate,Modify Credit Days,Modify Challan Number,Delivery Mode,Modify Agent, Import Details];Print Details;Print Voucher;Print Material Receipt Note;Track Consumption;Track Consumption(consolidate);Track Consumption Price;Change Tax Form;Payment Planning;Change Recieving Date;Convert to Sale;Print Sticker;Deny Acceptance;Acceptance;Upload Image;Delete Voucher;Issue to Payment;")
                    .append(!ClientSession.getInstance().getCompanyMessage().isInventoryEnabled() ? "Delete without Inventory;" : "")
                    .append("Export to Excel;")
                    .toString();
        case 353:
            return new StringBuilder("Print;Print Debit Note;Print Packing Slip;Print Annexure;Print Sticker;Modify;Modify Challan Number;Modify Delivery Mode;")
                    .append(buildEWayMenu(353))
                    .append("EInvoice[Generate EInvoice,Cancel EInvoice,Print EInvoice,Sync Einvoice];").toString();
        case 354: {
            // Starts the Modify Options sub menu, which stays open across the next steps. Each
            // optional sub entry ends with ',' so the next can follow it. "Modify Book," depends
            // on TokenFactory.isAllowed(4), and "Modify Check Out Time," depends on
            // hasExtendedInvoiceOptions().
            StringBuilder builder = new StringBuilder("Modify Options[Item Rate,Modify Account,")
                    .append(TokenFactory.isAllowed(4) ? "Modify Book," : "")
                    .append(ClientSession.getInstance().getCompanyMessage().hasExtendedInvoiceOptions() ? "Modify Check Out Time," : "");
            String grossWeightOption;
            // The gross weight entry uses whatever text Labels.getLabel("Gross Wt.") returns,
            // prefixed with "Modify ". It is added only with extended invoice options, and
            // otherwise the empty string makes the append below add nothing.
            if (ClientSession.getInstance().getCompanyMessage().hasExtendedInvoiceOptions()) {
                StringBuilder labelBuilder = new StringBuilder("Modify ");
                Labels.getInstance();
                grossWeightOption = labelBuilder.append(Labels.getLabel("Gross Wt.")).append(",").toString();
            } else {
                grossWeightOption = "";
            }
            StringBuilder menuBuilder = builder.append(grossWeightOption)
                    .append("Modify Remarks,Modify,Delivery Mode,Export Details,Modify Credit Days,Modify Adjustments,Modify Commission Rate,Modify Agent,Modify Challan Number,Modify Sale Person,Update Sale Rate With Rate Relation,");
            UserRights.getInstance();
            // "Update Sale Rate," appears only with admin rights, and "Modify Commision Bal]" then
            // closes Modify Options. Further on, buildEWayMenu(354) is the only call that adds
            // "Print E Way with Invoice".
            return menuBuilder.append(UserRights.hasAdminRights() ? "Update Sale Rate," : "")
                    .append("Modify Commision Bal];Modify Screen Notes;Multiple Commission;Print Bills;Print Bill Indicator;Duplicate This Invoice;Print Packing Slip;Print Annexure;Show Consumption;Show Consumption(consolidate);Show Consumption Price;SMS Options[Send Delivery SMS,Send Form SMS];Deny Acceptance;Acceptance;Collection;Tax Form No.;Change Recieving Date;Show Contact Detail;Issue to Receipt;Delete Voucher;")
                    .append(!ClientSession.getInstance().getCompanyMessage().isInventoryEnabled() ? "Delete without Inventory;" : "")
                    .append("Print Bill Sticker;")
                    .append(buildEWayMenu(354))
                    .append("Export to Excel;EInvoice[Generate EInvoice,Generate EInvoice With Eway,Cancel EInvoice,Print EInvoice,Sync Einvoice];")
                    .toString();
        }
        case 355:
            return "Print;Print Details;Print Credit Note;Modify;Modify Challan Number;Modify Debit Note;Modify Import Details;Show Consumption;Modify Agent;EInvoice[Generate EInvoice,Cancel EInvoice,Print EInvoice,Sync Einvoice];";
        case 363:
            return "Delete;Rename;";
        case 365:
            // "Show Log;" is left out when WindowPlacement.isLimited() returns true. The other two
            // entries always appear.
            return new StringBuilder("Remove User;Session Details;").append(!WindowPlacement.isLimited() ? "Show Log;" : "")
                    .append("Update Comp. Location;").toString();
        case 367:
            return "Add SMS Credit;Clear SMS Balance;Modify;";
        case 368:
            return "Allocate Invoice;";
        case 369:
            // Users of type "C" get only the Show Details menu and the method returns early.
            // Calling equals on the literal also handles a null user type, which falls through to
            // the full menu.
            if ("C".equals(ClientSession.getInstance().getCache().getUserType())) {
                return "Show Details[Payment Call Detail, Service Call Detail,Feedback Detail]";
            }
            // "Delete Company;" depends on WindowPlacement.isDeleteAllowed(). SOA, Taxable and the
            // fourth Payment sub entry, "Get Payment Details", appear only when
            // WindowPlacement.isLimited() is false. The Payment entry itself is always present.
            return new StringBuilder(" Modify [Company Attribute, Modify Module Setting,Modify Tag, Modify ROL, Change Sale Panel, Modify Period, Modify Comp Period, Change Proffesional,Company In-Active,Company Active,Modify Location,Modify Pay Number,Modify Pay Contact,Modify API Token];Financial Year;Show Details[Payment Call Detail, Service Call Detail,Provisional Detail,Feedback Detail];Allocate Group;Allocate Account;Allocate Collection;")
                    .append(WindowPlacement.isDeleteAllowed() ? "Delete Company;" : "")
                    .append("Financials[Modify Monthly,Modify Package,];Selfi Sync;Company Collection;Add Credit[Add SMS Credit,Add E Way Credit,Add E Invoice Credit,Add Mobile Credit];")
                    .append(!WindowPlacement.isLimited() ? "SOA[SOA True,SOA False,SOA Status];" : "")
                    .append(!WindowPlacement.isLimited()
                            ? "Payment[Enter Provisional,Enter Payment,Group Payment Update,Get Payment Details];"
                            : "Payment[Enter Provisional,Enter Payment,Group Payment Update];")
                    .append(!WindowPlacement.isLimited() ? "Taxable[Make Taxable,Make Non-Taxable];" : "")
                    .append("Users [CRM,Sales Man]").toString();
        case 370:
            return "Change Owner Name;Change Folder Name;";
        case 372:
            return "Modify TDS Rate;Deduct TDS;Generate TDS Voucher;Deduct and Generate TDS Voucher;";
        case 377:
            return "Modify;Delete;";
        case 378:
            return "Change Admin Passwords;Modify User Roll;Remove Token;Show Timing;Feedback Duration;Modify Login Name;Set Financial Year;Attach Auditor;";
        case 379:
            return "Delete;Modify;";
        case 380:
            return "Allocate Department;Previous Job Info;ESI. PF. Details;Print Personal Detail;Define Relatives;Relatives Detail Report;Set Qualification;Delete;Edit Details;";
        case 384:
            return "Delete;";
        case 385:
            return "Show Detail;";
        case 386:
            return "Add Break;Delete Shift;Show Schedule";
        case 388:
            return "Delete;";
        case 390:
            return "Delete;Modify Manager;";
        case 391:
            return "Manual Attendence;";
        case 394:
            return "Allocate Shift;Print Personal Detail;Allocate Allowances Scheme;ESI. PF. Details;Bank Details;Employee Details;Modify Allocate Department;Re Join;Mobile Attendance[True,False];Employee Left;Status;Pay Slip;Modify Retirement Date;Modify Attached Account;Rename Account;";
        case 399:
            return "Print Invoice;Print Invoice For All;Send SMS;";
        case 400:
            return "Add Person;Modify;Delete;Send SMS;Modify Option[Modify Occupancy,Modify Tower,Modify Type,Modify Joining Date,Modify Responsible];Status[Block,Un Block];";
        case 401:
            return "Rename;";
        case 402:
            return "Modify;Delete;";
        case 403:
            return "Delete";
        case 404:
            return "Edit Details;Print;";
        case 406:
            return "Modify;";
        case 408:
            return "Modify;";
        case 409:
            return "Modify;";
        case 410:
            return "Delete;";
        case 411:
            return "Change From Date;Change To Date;Merge Financial Year;Split Financial Year;Delete Financial Year;In Active Financial Year;Active Financial Year;Deactive Financial Year;Delete Financial Year With Data;";
        case 412:
            return "Modify;";
        case 416:
            return "Delete Consumption Chart;";
        case 417:
            return "Print Sticker;";
        case 418:
            return "Rename Account;Get Statement;";
        case 423:
            // Ids 370 and 423 return identical text from separate literals.
            return "Change Owner Name;Change Folder Name;";
        case 426:
            return "Modify;Delete;Generate Cost Sheet;";
        case 430:
            return "Modify Period;Modify Group Name;Modify Discount;";
        case 432:
            return "Print Document;Set Approval Date;Send File;";
        case 437:
            return "Show Witness Information;Accident Details;Dairy Number;";
        case 439:
            return "Delete;";
        case 440:
            return "Form 2(Employer);Form 11(Employee);";
        case 443:
            return "Enter InTime;Enter OutTime;Enter Both InTime & OutTime;";
        case 446:
            return "Delete";
        case 448:
            return "Change Job Rate;Change Job Hrs;Include In Job Card;Exclude In Job Card;";
        case 450:
            return "Item Track;ITS Movement;";
        case 453:
            return "Assign Worker;Print;Delete Slip;";
        case 454:
            return "Print Job Card;Print Job Car1d Detaill[Print,Output(JobRate),Track Report];";
        case 462:
            return "Pending Invoices;";
        case 463:
            return "Show Detail;Modify Due Date;";
        case 464:
            return "Verify";
        case 465:
            return "Modify Delivery Mode;Modify Challan Number;Print Gate-Pass;Enter Parcel Details;Print Bill Indicator;Print Packing Slip;SMS Options[Send Delivery SMS,Send Form SMS];Show Contact Detail;";
        case 467:
            return "Delete;Modify City;Modify Rate;";
        case 468: {
            String actionOptions = "";
            // Only types "A" and "M" get any entries. Every other type, null included, gets an
            // empty string, which is the same result as an id with no case.
            if (ClientSession.getInstance().getCache().getUserType() != null && (ClientSession.getInstance().getCache().getUserType().equals("A")
                    || ClientSession.getInstance().getCache().getUserType().equals("M"))) {
                actionOptions = "Assign Worker;Show Principal;Show Document;Collection;Print;Track;";
            }
            return actionOptions;
        }
        case 481:
            return "Register Claim;Sanction Claim;Disburse Claim;";
        case 485:
            return "Diagnose History;Modify Reg No;Modify;Make Donor;Remove As Donor;Update Daily Routine;Delete;Lab Test;Patient Sticker;IPD Sticker;Merge Patient;Provide Service;Patient History;Patient Information;";
        case 486:
            return "Add As Patient;Print;Print Sticker;Delete;Cancel Appointment;Modify;Modify Token;Attach Vitals;Add Previous Reports;Attach Daignose;Send SMS;Lab Test;Add Receipt;Provide Service;Service Report;Referred to IPD;Patient History;Patient Information;";
        case 487:
            return "Approved;Replace Disease;Rename Disease;Modify Description;";
        case 488:
            return "Approved;Rename Medicine;Replace Medicine;";
        case 490:
            return "Approved;Replace Body Part;Rename Body Part;Modify Group;Modify Desc;";
        case 491:
            // Print nests two levels deep: its Patient sub entry has its own list of three
            // choices, followed by Chemist.
            return "Show Medicine And Problem;Show Body Part Effect;Duplicate;Add Diagnose;Attach Test Result;Delete;Modify Problem;Modify Composition;Print[Patient[Fix Time,Detailed,Manual Time],Chemist];Modify Date;Modify Suggestion;Modify Temprament;";
        case 493:
            return "Left";
        case 495:
            return "Modify Comments;Account Statement;";
        case 498:
            return "Delete;";
        case 500:
            return "Generate Barcode;Attach Barcode;Rename;Delete Barcode Set;Delete Single Row";
        case 502:
            return "Delete";
        case 506:
            return "Edit Details;Specify Discount;Delete;Set Qualification;";
        case 508:
            return "Delete";
        case 509:
            return "Show Detail;";
        case 512:
            return "Reply;";
        case 513:
            return "Modify;Approve;";
        case 514:
            return "Allocate;Re Fill";
        case 519:
            return "Show Detail;Delete;Day Audit Report (All Items);Day Audit Report (All ITS);Modify Comment;Modify Item Group;Modify Audit Qty;Add Group Tax;";
        case 521:
            // Issue comes first, with three sub entries that each name a selection order.
            return "Issue[FIFO,LIFO,Manual];Modify In Item;Remove In Item;Add New;Modify Date;Duplicate;Print;Delete";
        case 523:
            return "Modify;Delete;";
        case 524:
            return "Modify;Modify Medicine Type;Modify Description;Modify Supplier;Patent;Create Item;Merge Medicine;";
        case 525:
            return "Modify;Print;";
        case 526:
            return "Modify Over Time;Modify Attendence;";
        case 528:
            return "Modify Medicine;";
        case 529:
            return "Modify Body Part;";
        case 531:
            return "Documents Sent to H/O;Delete;Print;";
        case 532:
            return "Update Re-Order Level;Delete;";
        case 533:
            return "Print";
        case 534:
            return "Print";
        case 539:
            return "Generate Salary;Show Detail;Show Allowances/Deductions;";
        case 541:
            return "Update Number;Delete Number;";
        case 545:
            return "Open Material Account;";
        case 546:
            return "Send Invoice Over Due SMS;Clear Balance;Change Tag;Modify Address;Send Invoice Over Due SMS (Agent);";
        case 547:
            return "Remove Configuration;";
        case 548:
            return "Stock Issue;Stock Receipt;";
        case 549:
            return "Modify ESI Rate;Generate ESI Voucher;";
        case 550:
            return "Modify PF Rate;Generate PF Voucher;";
        case 551:
            return "Modify Tax-1;Modify Tax-2;";
        case 552:
            return "Modify Tax;Modify Relation Name;Modify;Delete;";
        case 553:
            return "Attach;";
        case 554:
            return "Modify Group;Rename Account;Modify Address;Modify Tax Details;Attach Branch;Modify Description;";
        case 555:
            return "Modify Item Group;Rename Item;";
        case 556:
            return "Update User Detail;Show Track;";
        case 557:
            return "Modify;Delete;Entry Details";
        case 559:
            return "Show Members;Delete;Modify;Duplicate;Block;Un Block;";
        case 561:
            return "Delete;Show Details;Send SMS;";
        case 562:
            return "Process Entry";
        case 573:
            return "Modify;Delete";
        case 574:
            return "Add Expense;Modify;Transfer;Renew Insurance;Renew AMC;Track Report";
        case 577:
            return "Modify;Duplicate;Delete;";
        case 578:
            return "Show Detail;";
        case 581:
            return "Modify;Delete;";
        case 582:
            return "Delete;Modify;";
        case 584:
            return "Delete;Modify;Tour List;Visit List;Rename Tour";
        case 586:
            return "Enter Receipt;Enter Others;Enter Discount;";
        case 587:
            return "Attach Purchase Bill;Remove Purchase Data;Show Purchase Data;Modify Rate;Modify;Print Sticker;Delete;";
        case 589:
            return "Create Company;Create User;Delete;";
        case 590:
            return "Modify;Delete;";
        case 591:
            return "Modify;Delete;";
        case 592:
            return "Modify;Delete;";
        case 593:
            return "Modify;Delete;Show Details;";
        case 594:
            return "Modify;Delete;Show Details;";
        case 595:
            return "Modify;Delete;";
        case 598:
            return "Modify";
        case 602:
            return "Modify Delivery Mode;Modify Remarks;";
        case 604:
            return "Change Rate;";
        case 605:
            return "Modify;Delete;";
        case 606:
            return "Modify;";
        case 611:
            return "Make Adjustment Correctly;";
        case 612:
            return "Enter Payment;";
        case 613:
            return "Restore;";
        case 614:
            return "Import Sale;Ignore";
        case 617:
            return "Search GSTN;Remove;Clear Search;";
        case 618:
            return "Modify;Delete;Apply To All;Cheque Book [Completed,Incompleted];Show Details;";
        case 619:
            return "Interview;Set Status;Certificate";
        case 620:
            return "Resend SMS;Interview Re-Schedule;";
        case 621:
            return "Modify Invoice No;";
        case 625:
            return "Delete Branch;Rename Branch;Modify Address;Modify Tax Details";
        case 633:
            return "Cancel Cheque;";
        case 635:
            // The SMS flag swaps the whole menu, giving "Send SMS;" when enabled and "Attendance;"
            // otherwise, and never both.
            if (ClientSession.getInstance().getCompanyMessage().isSmsEnabled()) {
                return "Send SMS;";
            }
            return "Attendance;";
        case 637: {
            // The base list has no trailing ';', so the optional text starts with ';' to open a
            // new entry. When TokenFactory.isAllowed(29) is true, the result ends "...Attach FAQ
            // to Form;Add Contact;Fetch Call Recording".
            String actionOptions = "Service History;Re-Service Ticket;Modify Problem/Solution;Attach FAQ to Form";
            if (TokenFactory.isAllowed(29)) {
                actionOptions += ";Add Contact;Fetch Call Recording";
            }
            return actionOptions;
        }
        case 639: {
            // Unlike the case above, this base ends with ';', and "Attach FAQ to Form;" is offered
            // only when the plan code is above zero. Example: with plan code 0 and token 29 not
            // allowed, the result is "Service History;Re-Service Ticket;Modify Problem/Solution;".
            String actionOptions = "Service History;Re-Service Ticket;Modify Problem/Solution;";
            if (ClientSession.getInstance().getPlanCode() > 0) {
                actionOptions += "Attach FAQ to Form;";
            }
            if (TokenFactory.isAllowed(29)) {
                actionOptions += "Add Contact;Fetch Call Recording";
            }
            return actionOptions;
        }
        case 641:
            return "Assign;Re-Assign;Update Location;Track;Modify;Duplicate;Create Person;Create Account;Create Challan;";
        case 642:
            return "Modify Remarks;";
        case 643:
            return "Print;Print Cheque;Generate Voucher;Modify;Delete;";
        case 644:
            return "Block;Unblock";
        case 649:
            return "Reject;Proceed";
        case 651:
            return "Modify;";
        case 652:
            return "Rename Policy;Delete;";
        case 653:
            return "Represent;";
        case 654:
            return "Modify;";
        case 656:
            return "Pay Now;Pay Slip;";
        case 658:
            return "Reject Apply Loan;Sanction Loan;";
        case 661:
            return "Delete;Modify;Process[Complete,Reject]";
        case 662:
            return "Punch In;Punch Out;Modify Punch In;Modify Punch Out;Mark Absent;Mark Present;Delete Attendance;Approve;Modify Reason;Modify Ded Mins;";
        case 672:
            return "Left;Modify Winner";
        case 674:
            return "Modify Adj. Rate;Modify Adj. Remarks;";
        case 675:
            return "Delete";
        case 677:
            return "Modify TCS Rate;Deduct TCS;Generate TCS Voucher;";
        case 678:
            return "Purchase Order;";
        case 679:
            return "Delete;Modify;";
        case 680:
            return "Add Test Result;Print;Modify Test Result;Modify Collection Boy;Results Copy To";
        case 681:
            return "Modify Image;Modify Audio;";
        case 683:
            return "Modify;Attach BugZilla;";
        case 684:
            return "Modify;Delete;";
        case 686:
            return "Allocate Room;Refuse IPD;Patient Sticker;";
        case 687:
            return "Attach Account;";
        case 690:
            return "Allocate Collection;";
        case 691:
            return "Delete;";
        case 694:
            return "Batch Material;";
        case 696:
            return "Apply Job Rate & Qty.;";
        case 699:
            return "Block;Unblock";
        case 700:
            return "Assign;Re-Assign;Track;";
        case 702:
            return "Print Job Card;Print Job Card Detail;";
        case 704:
            return "Attach User;";
        case 705:
            return "Modify Birth Record Details;Modify NICU Admission;Modify NICU Discharge;Modify NICU Remarks;Delete Birth Record;";
        case 706:
            return "Modify;Delete;";
        case 707:
            return "Delete;";
        case 708:
            return "Change Type;Change Sort Id;Delete;Set Table Attributes";
        case 709:
            return "Call History";
        case 710:
            return "Attach User;Attach Multi User;Modify Comment;Call History";
        case 711:
            // The empty string here gives the same result as the default branch.
            return "";
        case 713:
            return "Modify;Add Asset Details;Print;EInvoice[Generate EInvoice,Cancel EInvoice,Print EInvoice,Sync Einvoice]";
        case 714:
            return "Add Attribute;Delete;";
        case 721:
            return "Set Account";
        case 722:
            return "Add Attributes;Delete;";
        case 727:
            return "Modify;Duplicate;Delete";
        case 729:
            return "Check Pass;Check Fail;Checked By;";
        case 730:
            return "Attach Item;Delete";
        case 731:
            return "Modify Date;Modify Time;Modify Boy;Modify UTR;Modify Amount;";
        case 733:
            return "Get Status;Update Return;";
        case 734:
            return "Modify;Delete;";
        case 738:
            return "Print Stack;";
        case 739:
            return "Print";
        case 741:
            return "Attach Picture;";
        case 748:
            return "Deduct Commission;Generate Voucher;";
        case 751:
            return "Attach Company;Delete;Check Status;Verify Status;Register;";
        case 755:
            return "Duplicate;Print;Modify;Delete;";
        case 756:
            return "Get Invoices From IMS (GSTN);";
        case 758:
            // The three request entries are offered only when FileCrypto.isEnabled() is true.
            // Otherwise the menu is just "Remove From Queue;".
            return new StringBuilder("Remove From Queue;")
                    .append(FileCrypto.isEnabled() ? "Copy Key;Resend Request;Show Request;" : "").toString();
        case 761:
            return "Show Details;Add Charges;";
        case 762:
            return "Modify Coupon;Mark Active;Mark InActive;";
        case 763:
            return "Verify;UnVerify;Change Form Id;Modify Problem/Solution;";
        case 765:
            return "Modify;Active;DeActive;";
        case 768:
            return "Active;DeActive;";
        default:
            // Unknown ids get an empty string rather than null, so callers always receive a
            // string, even when the menu has no entries.
            return "";
        }
    }
}
