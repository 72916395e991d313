/*
 * Reads rows of an Apache POI sheet and turns them into account, address-change, tax-detail,
 * transport, opening-balance, agent-link and agent records, which are queued on the shared
 * ClientSession as requests. Each import reads header row 0 to learn which header name sits at
 * each column index. It then walks rows from the reader's start row up to, but not including, its
 * end row, skipping row 0 and absent rows, and acts on each non-empty cell by its header text. The
 * RowReader supplies the row range, cell text and booleans, parents the error dialogs and receives
 * the success and failure callbacks. isImportColumn and getColumnHeaders describe the columns each
 * sheet uses.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.AccountAssignment;
import com.as.common.AddressInfo;
import com.as.common.FieldValidator;
import com.as.common.messages.Account;
import com.as.common.messages.AddressUpdate;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.RegionItem;
import com.as.common.messages.TaxRecord;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.ImportColumnFilter;

import java.sql.Date;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.openide.util.Exceptions;

/**
 * Implements ImportColumnFilter so that isImportColumn can report the key columns of each sheet
 * name. The import methods are independent of one another, except that importAccounts and
 * importGroupAccounts both write groupNameColumn before they read the sheet.
 */
public final class SheetImporter implements ImportColumnFilter {

    /**
     * Source of row bounds and cell values and parent of most dialogs. Several methods declare a
     * local named session holding the ClientSession; inside them this field must be reached as
     * this.session.
     */
    private RowReader session;
    /**
     * Column index of "Group Name" in the header row. findColumn returns -1 when the header is
     * absent, and both account imports stop on that value.
     */
    private int groupNameColumn = 0;
    /**
     * Read only by getColumnHeaders, which calls equals on it, so it must be non-null before that
     * method runs.
     */
    private String dealerType = null;

    /**
     * Stores both arguments as given; neither is checked here.
     */
    public SheetImporter(RowReader session, String dealerType) {
        this.dealerType = dealerType;
        this.session = session;
    }

    /**
     * Entry point for the account-master sheet. It locates the Group Name column and lets
     * collectGroupNames decide between two outcomes: sending the group names it returns under form
     * 815, or importing the rows under form 816.
     */
    public final void importAccounts(Sheet sheet) {
        try {
            Row row = sheet.getRow(0);
            groupNameColumn = session.findColumn(row, "Group Name");
            // A missing column shows an error and returns without calling onImportFailure, so the
            // reader gets neither callback on this path.
            if (groupNameColumn == -1) {
                DialogUtils.showError(session, "Group Name column not found");
                return;
            }
            // Group names returned by the filter are sent on their own; the rows are imported only when there are none
            Vector vec = collectGroupNames(sheet, groupNameColumn);
            // When any names come back, no account rows are read at all, yet onImportSuccess is
            // still called after the name request is queued.
            if (vec.size() > 0) {
                ImportRequest impRequest = new ImportRequest();
                impRequest.setFormId(815L);
                impRequest.setItems(vec);
                ClientSession.getInstance().queueRequest(impRequest);
                session.onImportSuccess();
            } else {
                importAccountRows(sheet, 816);
            }
        } catch (NumberFormatException e) {
            Exceptions.printStackTrace(e);
            DialogUtils.showError(session, "Please Enter Valid Sheet No.\n" + e);
            session.onImportFailure();
        } catch (Exception ex) {
            DialogUtils.showError(session, "Format not supported");
            Exceptions.printStackTrace(ex);
            session.onImportFailure();
        }
    }

    /**
     * Gathers each distinct group-name cell in first-seen order, with duplicates removed by
     * Vector.contains. For example, "Debtors", "Debtors", "Creditors" becomes ["Debtors",
     * "Creditors"]. The list is then handed to ItemFilter together with the reader's owner.
     */
    private Vector collectGroupNames(Sheet sheet, int groupNameColumn) {
        Vector vec = new Vector();
        Row row;
        String name;
        // The bounds come from the reader; the i > 0 test keeps the header row out even when the
        // start row is 0.
        for (int i = session.getStartRow(); i < session.getEndRow(); i++) {
            row = sheet.getRow(i);
            if (row != null) {
                if (i > 0) {
                    name = session.getCellText(row, groupNameColumn, false);
                    if (!vec.contains(name)) {
                        vec.add(name);
                    }
                }
            }
        }
        // Whatever findUnknownGroups returns becomes the result, and the caller decides what to do
        // based only on whether it is empty.
        return ItemFilter.getInstance().findUnknownGroups(vec, session.getOwner(), "A");
    }

    /**
     * Builds one Account per data row and sends them all in one ImportRequest whose form id is
     * qstn: 816 from importAccounts, 985 from importGroupAccounts. Any failed lookup or GST check
     * returns at once, and nothing at all is queued.
     */
    private void importAccountRows(Sheet sheet, int qstn) {
        ImportRequest impRequest = new ImportRequest();
        Vector ledgers = new Vector();
        // Shadows the RowReader field, so reader calls below use this.session while lookups of
        // groups, states and countries use this local ClientSession.
        ClientSession session = ClientSession.getInstance();
        Row headers = sheet.getRow(0);
        for (int i = this.session.getStartRow(); i < this.session.getEndRow(); i++) {
            Row row = sheet.getRow(i);
            if (i > 0) {
                if (row == null) {
                    continue;
                }
                // Each row starts from a fresh account from AccountFactory and a fresh
                // AddressInfo, so no values carry over between rows.
                Account ledger = AccountFactory.getInstance().createAccount();
                AddressInfo address = new AddressInfo();
                // POI's getLastCellNum is one past the last cell index, or -1 for a row with no
                // cells, in which case the loop does not run.
                for (int cell = 0; cell < row.getLastCellNum(); cell++) {
                    if (row.getCell(cell) != null) {
                        String value = this.session.getCellText(row, cell, false);
                        // Blank cells are skipped before the header is looked at, so an empty
                        // column leaves the factory default on the account.
                        if (value == null || value.isEmpty()) {
                            continue;
                        }
                        // The header is re-read for every cell. The switch compares exact,
                        // case-sensitive text and has no default, so unknown headers such as "Ann.
                        // Date" are ignored.
                        String head = this.session.getCellText(headers, cell, false);
                        switch (head) {
                            // Both header spellings fill the account name; if both columns are
                            // present, the later column wins.
                            case "Heading":
                            case "Account Name":
                                ledger.setName(value);
                                break;
                            case "Description":
                                ledger.setDescription(value);
                                break;
                            case "Group Name":
                                // The group must already exist under exactly this name in the
                                // session's map. When it does not, the method returns after the
                                // dialog, so the caller queues nothing and makes no callback.
                                ItemGroup group = (ItemGroup) session.getBalanceRefsByName().get(value);
                                if (group == null) {
                                    DialogUtils.showError(this.session, "Please check column for Group Name Name. at row " + (i + 1));
                                    return;
                                }
                                ledger.setGroupId(group.getId());
                                ledger.setGroupPath(ArrayUtils.buildGroupPath(group.getId(), session.getLedgerRefs()));
                                ledger.setGroupNature(group.getNature());
                                ledger.setGroupCategory(group.getCategory());
                                ledger.setGroupName(group.getName());
                                ledger.setSubGroupId(group.getId());
                                // The parent group id is the first "/"-separated part of the path
                                // built above. For example, a path "12/40/77" gives 12, and a
                                // non-numeric first part throws NumberFormatException to the
                                // caller's catch.
                                ledger.setParentGroupId(Long.parseLong(ledger.getGroupPath().split("/")[0]));
                                break;
                            case "Address":
                                address.setAddressLine(value);
                                break;
                            case "City":
                                ledger.setCity(value);
                                break;
                            case "Pincode":
                                address.setPincode(value);
                                break;
                            case "State":
                                ledger.setStateName(value);
                                // The state name goes on the account but its id goes on the
                                // address. A later GST cell can overwrite that address id.
                                address.setStateId(session.getStateIdByName(value));
                                break;
                            case "Country":
                                ledger.setCountryName(value);
                                address.setCountryId(session.getCountryIdByName(value));
                                break;
                            case "C/Person":
                                ledger.setContactPerson(value);
                                break;
                            case "Contact No":
                                address.setContactNo(value);
                                break;
                            case "Mobile":
                                address.setMobile(value);
                                break;
                            case "Email Id":
                                address.setEmail(value);
                                break;
                            case "Remarks":
                                ledger.setRemarks(value);
                                break;
                            case "Birth Day":
                                // Date.valueOf accepts only the yyyy-[m]m-[d]d form, for example
                                // "1990-04-09"; any other text throws and aborts the whole import.
                                ledger.setBirthDate(Date.valueOf(value));
                                break;
                            case "PAN":
                                ledger.getTaxDetails().setPan(value);
                                break;
                            case "TAN(Income Tax)":
                                ledger.getTaxDetails().setTan(value);
                                break;
                            case "Vat No.":
                                ledger.getTaxDetails().setVatNo(value);
                                break;
                            case "CST No.":
                                ledger.getTaxDetails().setCstNo(value);
                                break;
                            case "Excise Regn No.":
                                ledger.getTaxDetails().setExciseRegnNo(value);
                                break;
                            case "Depriciation Rate":
                                // Amount columns go through DateFormatter.parseAmount. Intrest
                                // Rate is narrowed to a double with doubleValue.
                                ledger.setDepreciationRate(DateFormatter.parseAmount(value));
                                break;
                            case "Intrest Rate":
                                ledger.setRate(DateFormatter.parseAmount(value).doubleValue());
                                break;
                            case "Credit Days":
                                // Credit Days must be a plain integer text, since "30" parses but
                                // "30.0" throws NumberFormatException.
                                ledger.setCreditDays(Long.parseLong(value));
                                break;
                            case "Cr Limit":
                                ledger.getCreditDetails().setCreditLimit(DateFormatter.parseAmount(value));
                                break;
                            case "Strict":
                                // Boolean columns are read through the reader's getCellBoolean
                                // from the cell itself, not from the text already fetched into
                                // value.
                                ledger.getCreditDetails().setStrict(this.session.getCellBoolean(row, cell));
                                break;
                            case "SMS":
                                if (row.getCell(cell) == null) {
                                    ledger.setSmsEnabled(true);
                                } else {
                                    boolean v = this.session.getCellBoolean(row, cell);
                                    ledger.setSmsEnabled(v);
                                }
                                break;
                            case "O/Bal":
                                ledger.setOpeningBalance(DateFormatter.parseAmount(value));
                                break;
                            case "Inventory Affection":
                                // Inventory affection is stored as the strings "Y" or "N", not as
                                // a boolean.
                                if (this.session.getCellBoolean(row, cell)) {
                                    ledger.setInventoryAffected("Y");
                                } else {
                                    ledger.setInventoryAffected("N");
                                }
                                break;
                            case "Taxable Person":
                                ledger.getTaxDetails().setTaxable(this.session.getCellBoolean(row, cell));
                                break;
                            case "Reccuring":
                                ledger.setRecurring(this.session.getCellBoolean(row, cell));
                                break;
                            case "Annotation":
                                ledger.setAnnotation(AnnotationHelper.getInstance().parseAnnotation(value));
                                break;
                            // The GST check depends on the account's own state id, not the State
                            // column, which writes only the address id. With a known state code
                            // the number must start with it. Without one, its first two characters
                            // pick the state, for example "27ABCDE1234F1Z5" gives "27".
                            case "GST":
                                String regionCode = null;
                                try {
                                    if (ledger.getStateId() > 0) {
                                        StateCodes stCd = StateCodes.getInstance();
                                        regionCode = stCd.getStateCode(ledger.getStateId());
                                    }
                                    if (regionCode != null) {
                                        if (!value.startsWith(regionCode)) {
                                            DialogUtils.showError(null, "Account State code ( " + regionCode + " ) mismatch with GST No. " + value + "at sr. no " + (i + 1));
                                            return;
                                        }
                                    } else {
                                        // A one-character GST value makes substring throw, and
                                        // that failure is reported through the catch below as an
                                        // invalid GST number.
                                        String codes = value.substring(0, 2);
                                        RegionItem item = StateCodes.getInstance().findByCode(codes);
                                        // An unknown prefix stores 0, which the next check turns
                                        // into the "State Not defined" error.
                                        address.setStateId(item == null ? 0L : item.getId());
                                        if (address.getStateId() == 0) {
                                            DialogUtils.showError(null, "Account State Not defined. at sr. no " + (i + 1));
                                            return;
                                        }
                                    }
                                    // The format check runs only after the state-code checks, so a
                                    // prefix mismatch is reported before a malformed number.
                                    if (!FieldValidator.isValidGstNumber(value)) {
                                        DialogUtils.showError(null, "Not a Valid GST Number. at sr. no " + (i + 1));
                                        return;
                                    }
                                    ledger.getTaxDetails().setGstNo(value);
                                } catch (Exception ex) {
                                    Exceptions.printStackTrace(ex);
                                    DialogUtils.showError(null, "Not a Valid GST Number. at sr. no " + (i + 1));
                                    return;
                                }
                                ledger.getTaxDetails().setGstNo(value);
                                break;
                            case "Comment":
                                ledger.setRemarks(value);
                                break;
                            case "Branch":
                                // Branch appears in the header list only for "HO Dealers", but
                                // this case parses it for any sheet that has the column.
                                ledger.setBranchId(Long.parseLong(value));
                                break;
                        }
                    }
                }
                // The address is attached only after every cell has been read, so its fields may
                // come from columns in any order.
                ledger.setAddressInfo(address);
                // A row failing DataValidator gets its own failure dialog and is left out, but the
                // remaining rows are still collected and sent.
                if (DataValidator.validateLedger(ledger, true)) {
                    ledgers.add(ledger);
                } else {
                    DialogUtils.showFailure(this.session, "Error on Line " + (i + 1));
                }
            }
        }
        // The request is queued and success reported even when every row was rejected, in which
        // case the items vector is empty.
        impRequest.setFormId(qstn);
        impRequest.setItems(ledgers);
        ClientSession.getInstance().queueRequest(impRequest);
        this.session.onImportSuccess();
    }

    /**
     * Gives the 33 standard header names. For "HO Dealers", Arrays.copyOf grows the array to 34,
     * padding with null, and slot 33 is then set to "Branch".
     */
    public final String[] getColumnHeaders() {
        String[] str = new String[]{
            "Account Name", "Description", "Group Name", "Address", "City",
            "Pincode", "State", "Country", "C/Person", "Contact No",
            "Mobile", "Email Id", "Remarks", "Birth Day", "Ann. Date",
            "PAN", "TAN(Income Tax)", "Vat No.", "CST No.", "Excise Regn No.",
            "Depriciation Rate", "Intrest Rate", "Credit Days", "Cr Limit", "Strict",
            "SMS", "O/Bal", "Inventory Affection", "Taxable Person", "Reccuring",
            "Annotation", "Comment", "GST"
        };
        // The comparison is case-sensitive, unlike the sheet-name checks in isImportColumn.
        if (dealerType.equals("HO Dealers")) {
            str = Arrays.copyOf(str, 34);
            str[33] = "Branch";
        }
        return str;
    }

    /**
     * Marks the key columns of each sheet, matching both sheet and column without regard to case.
     * For example, ("group name", "HO DEALERS") gives true, and any unlisted sheet or column gives
     * false. The two account sheets share the same pair of columns.
     */
    @Override
    public final boolean isImportColumn(String column, String sheet) {
        if (sheet.equalsIgnoreCase("Account Master")) {
            if (column.equalsIgnoreCase("Account Name")) {
                return true;
            } else if (column.equalsIgnoreCase("Group Name")) {
                return true;
            }
        } else if (sheet.equalsIgnoreCase("HO Dealers")) {
            if (column.equalsIgnoreCase("Account Name")) {
                return true;
            } else if (column.equalsIgnoreCase("Group Name")) {
                return true;
            }
        } else if (sheet.equalsIgnoreCase("Modify Address") || sheet.equalsIgnoreCase("Modify Account Tax Detail")) {
            if (column.equalsIgnoreCase("Account Name")) {
                return true;
            }
        } else if (sheet.equalsIgnoreCase("Import Transport")) {
            if (column.equalsIgnoreCase("Transport")) {
                return true;
            }
        } else if (sheet.equalsIgnoreCase("Update Account Op Bal")) {
            if (column.equalsIgnoreCase("Account")) {
                return true;
            } else if (column.equalsIgnoreCase("Opening Bal")) {
                return true;
            }
        } else if (sheet.equalsIgnoreCase("Agent Master")) {
            if (column.equalsIgnoreCase("Agent Name")) {
                return true;
            } else if (column.equalsIgnoreCase("Expenses Ledger")) {
                return true;
            } else if (column.equalsIgnoreCase("Group Name")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same flow as importAccounts, including form 815 for returned group names, but account rows
     * are sent under form 985.
     */
    public final void importGroupAccounts(Sheet sheet) {
        try {
            Row row = sheet.getRow(0);
            groupNameColumn = session.findColumn(row, "Group Name");
            if (groupNameColumn == -1) {
                DialogUtils.showError(session, "Group Name column not found");
                return;
            }
            Vector vec = collectGroupNames(sheet, groupNameColumn);
            if (vec.size() > 0) {
                ImportRequest impRequest = new ImportRequest();
                impRequest.setFormId(815L);
                impRequest.setItems(vec);
                ClientSession.getInstance().queueRequest(impRequest);
                session.onImportSuccess();
            } else {
                importAccountRows(sheet, 985);
            }
        } catch (NumberFormatException e) {
            Exceptions.printStackTrace(e);
            DialogUtils.showError(session, "Please Enter Valid Sheet No.\n" + e);
            session.onImportFailure();
        } catch (Exception ex) {
            DialogUtils.showError(session, "Format not supported");
            Exceptions.printStackTrace(ex);
            session.onImportFailure();
        }
    }

    /**
     * Builds one AddressUpdate per data row and queues them under the action key
     * "Mod_Address_Excel" rather than a form id. The account is found by the name in cell 0. A
     * failed state or mobile check returns at once without queueing anything.
     */
    public final void importModifiedAddresses(Sheet sheet) {
        ImportRequest request = new ImportRequest();
        Vector ledgers = new Vector();
        StringBuffer missingLedger = new StringBuffer();
        // Local ClientSession used for the state and country lookups; it shadows the reader field.
        ClientSession session = ClientSession.getInstance();
        Row headers = sheet.getRow(0);
        for (int i = this.session.getStartRow(); i < this.session.getEndRow(); i++) {
            Row row = sheet.getRow(i);
            if (i > 0) {
                if (row == null) {
                    continue;
                }
                AddressUpdate address = new AddressUpdate();
                Account ledger = null;
                for (int cell = 0; cell < row.getLastCellNum(); cell++) {
                    if (row.getCell(cell) != null) {
                        String value = this.session.getCellText(row, cell, false);
                        // Only column 0 resolves the account, whatever its header says. If that
                        // cell is absent, ledger stays null and the row is reported missing.
                        if (cell == 0) {
                            ledger = ItemFilter.getInstance().getAccountByName(value);
                        }
                        if (ledger == null) {
                            // The row number is appended for each present cell of an unresolved
                            // row, so a row 5 with three filled cells adds ", 5, 5, 5".
                            missingLedger.append(", ").append((i + 1));
                            continue;
                        }
                        String head = this.session.getCellText(headers, cell, false);
                        // Blank values are skipped only after the account check, so blank cells of
                        // an unknown row still count toward missingLedger.
                        if (value == null || value.trim().length() <= 0) {
                            continue;
                        }
                        if (head.equals("Account Name")) {
                            if (value == null || value.trim().length() <= 0) {
                                DialogUtils.showError(this.session, "Please check column for Account Name. at row " + (i + 1));
                                return;
                            }
                            // The account id is set only when a column headed exactly "Account
                            // Name" holds a value; the other columns do not set it.
                            address.setAccountId(ledger.getId());
                        } else if (head.equals("Address") && value != null && value.trim().length() > 0) {
                            address.setAddressLine(value);
                        } else if (head.equals("City") && value != null && value.trim().length() > 0) {
                            address.setCity(value);
                        } else if (head.equals("Pincode") && value != null && value.trim().length() > 0) {
                            address.setPincode(value);
                        } else if (head.equals("State") && value != null && value.trim().length() > 0) {
                            // The state must match a known entry by name. An unknown one abandons
                            // the whole import and queues nothing.
                            RegionItem item = session.findStateByName(value);
                            if (item == null) {
                                DialogUtils.showError(this.session, "Please check State. at row " + (i + 1));
                                return;
                            }
                            address.setStateName(value);
                            address.setStateId(item.getId());
                        } else if (head.equals("Country") && value != null && value.trim().length() > 0) {
                            address.setCountryName(value);
                            address.setCountryId(session.getCountryIdByName(value));
                        } else if (head.equals("C/Person") && value != null && value.trim().length() > 0) {
                            address.setContactPerson(value);
                        } else if (head.equals("Mobile") && value != null && value.trim().length() > 0) {
                            // An invalid mobile number stops the whole import. Its dialog has a
                            // null parent and does not give the row.
                            if (!FieldValidator.isValidMobile(value)) {
                                DialogUtils.showError(null, "Mobile Number is not valid.");
                                return;
                            }
                            address.setMobile(value);
                        } else if (head.equals("Email Id") && value != null && value.trim().length() > 0) {
                            address.setEmail(value);
                        } else if (head.equals("Contact No") && value != null && value.trim().length() > 0) {
                            address.setContactNo(value);
                        }
                    }
                }
                // Every present data row adds an update, with only the fields whose columns held
                // text.
                ledgers.add(address);
            }
        }
        // Because each entry starts with ", ", the message reads like " Ledger not found - , 5,
        // 9". The request is still queued afterwards with the other rows.
        if (missingLedger.length() > 0) {
            DialogUtils.showError(this.session, " Ledger not found - " + missingLedger.toString());
        }
        System.out.println(ledgers);
        request.setItems(ledgers);
        request.setActionKey("Mod_Address_Excel");
        ClientSession.getInstance().queueRequest(request);
    }

    /**
     * Resolves the account named in cell 0 through ItemFilter, sets the tax fields found in the
     * row on the returned Account, and queues the accounts under "tax_details_Excel". A failed
     * Tax-1, Tax-2 or TDS lookup returns without queueing anything.
     */
    public final void importTaxDetails(Sheet sheet) {
        ImportRequest request = new ImportRequest();
        Vector ledgers = new Vector();
        StringBuffer missingLedger = new StringBuffer();
        DateFormatter settingsObj = ClientSession.getInstance().getSettingsObject();
        Row headers = sheet.getRow(0);
        for (int i = this.session.getStartRow(); i < this.session.getEndRow(); i++) {
            Row row = sheet.getRow(i);
            if (i > 0) {
                if (row == null) {
                    continue;
                }
                Account ledger = null;
                for (int cell = 0; cell < row.getLastCellNum(); cell++) {
                    if (row.getCell(cell) != null) {
                        String value = this.session.getCellText(row, cell, false);
                        // As with addresses, the account comes only from cell 0. A row whose name
                        // is not found adds its number to missingLedger and is not collected.
                        if (cell == 0) {
                            ledger = ItemFilter.getInstance().getAccountByName(value);
                        }
                        if (ledger == null) {
                            missingLedger.append(", ").append((i + 1));
                            continue;
                        }
                        String head = this.session.getCellText(headers, cell, false);
                        if (value == null || value.trim().length() <= 0) {
                            continue;
                        }
                        if (head.equals("Account Name")) {
                            // The Account Name column copies the account's own id into its
                            // reference id.
                            ledger.setReferenceId(ledger.getId());
                        } else if (head.equals("PAN(Income Tax)") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setPan(value);
                        } else if (head.equals("TAN(Income Tax)") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setTan(value);
                        } else if (head.equals("Service Tax No.") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setServiceTaxNo(value);
                        } else if (head.equals("Central Sales Tax No.") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setCstNo(value);
                        } else if (head.equals("TIN/TOT(Vat No.)") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setVatNo(value);
                        } else if (head.equals("Excise License No.") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setExciseLicenseNo(value);
                        } else if (head.equals("Excise Regn No.") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setExciseRegnNo(value);
                        } else if (head.equals("Range") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setRange(value);
                        } else if (head.equals("Division") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setDivision(value);
                        } else if (head.equals("Import Export No.") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setImportExportNo(value);
                        } else if (head.equals("Drug Lic No. 1") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setDrugLicNo1(value);
                        } else if (head.equals("Drug Lic No. 2") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setDrugLicNo2(value);
                        } else if (head.equals("Drug Lic No. 3") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setDrugLicNo3(value);
                        } else if (head.equals("Drug Lic No. 4") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setDrugLicNo4(value);
                        } else if (head.equals("Tax-1") && value != null && value.trim().length() > 0) {
                            // A tax code must be a key of getDetailsByCode. The stored id then
                            // comes from getTaxIdByCode for the same code, not from the
                            // AccountAssignment that was found.
                            AccountAssignment acc = (AccountAssignment) ClientSession.getInstance().getDetailsByCode().get(value);
                            if (acc == null) {
                                DialogUtils.showError(null, "Tax-1 not found at sr no." + (i + 1));
                                return;
                            } else {
                                ledger.getTaxDetails().setTax1Id(ClientSession.getInstance().getTaxIdByCode(value));
                            }
                        } else if (head.equals("Tax-2") && value != null && value.trim().length() > 0) {
                            AccountAssignment acc = (AccountAssignment) ClientSession.getInstance().getDetailsByCode().get(value);
                            if (acc == null) {
                                DialogUtils.showError(null, "Tax-2 not found at sr no." + (i + 1));
                                return;
                            } else {
                                ledger.getTaxDetails().setTax2Id(ClientSession.getInstance().getTaxIdByCode(value));
                            }
                        } else if (head.equals("TDS") && value != null && value.trim().length() > 0) {
                            AccountAssignment acc = (AccountAssignment) ClientSession.getInstance().getDetailsByCode().get(value);
                            if (acc == null) {
                                DialogUtils.showError(null, "TDS not found at sr no." + (i + 1));
                                return;
                            } else {
                                ledger.getTaxDetails().setTdsId(ClientSession.getInstance().getTaxIdByCode(value));
                            }
                        } else if (head.equals("Applicable Amt.") && value != null && value.trim().length() > 0) {
                            // The text is parsed by DateFormatter and then passed through
                            // AdcNumberFormatter.setAmount before it is stored.
                            ledger.getTaxDetails().setApplicableAmount(AdcNumberFormatter.getDefault().setAmount(DateFormatter.parseAmount(value)));
                        } else if (head.equals("Aadhar Number") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setAadharNo(value);
                        } else if (head.equals("CIN") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setCin(value);
                        } else if (head.equals("GSTIN Regn Number") && value != null && value.trim().length() > 0) {
                            // Unlike the account import, there is no fallback to the number's
                            // first two characters. The account must already have a state id whose
                            // code prefixes the number; for a state code "27", a value starting
                            // "29" is rejected.
                            String regionCode = null;
                            try {
                                if (ledger != null && ledger.getStateId() > 0) {
                                    StateCodes stCd = StateCodes.getInstance();
                                    regionCode = stCd.getStateCode(ledger.getStateId());
                                }
                                if (regionCode == null) {
                                    DialogUtils.showError(null, "Account State Not defined. at sr. no " + (i + 1));
                                    return;
                                }
                                if (!value.startsWith(regionCode)) {
                                    DialogUtils.showError(null, "Account State code ( " + regionCode + " ) mismatch with GST No. " + value + "at sr. no " + (i + 1));
                                    return;
                                }
                                if (!FieldValidator.isValidGstNumber(value)) {
                                    DialogUtils.showError(null, "Not a Valid GST Number. at sr. no " + (i + 1));
                                    return;
                                }
                                ledger.getTaxDetails().setGstNo(value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (head.equals("GST Prov No.") && value != null && value.trim().length() > 0) {
                            ledger.getTaxDetails().setGstProvisionalNo(value);
                        } else if (head.equals("GST Type") && value != null && value.trim().length() > 0) {
                            // The type name is turned into an id by GstTypes before it is stored.
                            ledger.getTaxDetails().setGstType(GstTypes.getInstance().getGstTypeId(value));
                        }
                    }
                }
                // Only rows whose account was found are sent.
                if (ledger != null) {
                    ledgers.add(ledger);
                }
            }
        }
        if (missingLedger.length() > 0) {
            DialogUtils.showError(this.session, " Ledger not found - " + missingLedger.toString());
        }
        System.out.println(ledgers);
        request.setItems(ledgers);
        request.setActionKey("tax_details_Excel");
        ClientSession.getInstance().queueRequest(request);
    }

    /**
     * Builds one TaxRecord per data row from the Transport, UID, Remarks and Mobile No. columns
     * and queues them under "CREATE_MULTI_TRANSPORT". An invalid mobile number returns without
     * queueing anything.
     */
    public final void importTransports(Sheet sheet) {
        ImportRequest request = new ImportRequest();
        Vector ledgers = new Vector();
        Row headers = sheet.getRow(0);
        for (int i = session.getStartRow(); i < session.getEndRow(); i++) {
            Row row = sheet.getRow(i);
            if (i > 0) {
                if (row == null) {
                    continue;
                }
                TaxRecord transport = new TaxRecord();
                for (int cell = 0; cell < row.getLastCellNum(); cell++) {
                    if (row.getCell(cell) != null) {
                        String value = this.session.getCellText(row, cell, false);
                        // Blank cells are skipped first, so each later branch sees non-blank text.
                        if (value == null || value.trim().length() <= 0) {
                            continue;
                        }
                        String head = this.session.getCellText(headers, cell, false);
                        if (head.equals("Transport")) {
                            if (value.trim().isEmpty()) {
                                DialogUtils.showError(this.session, "Please check column for Transport Name. at row " + (i + 1));
                                return;
                            }
                            transport.setName(value);
                        } else if (head.equals("UID") && value.trim().length() > 0) {
                            transport.setUid(value);
                        } else if (head.equals("Remarks")) {
                            transport.setRemarks(value);
                        } else if (head.equals("Mobile No.") && value.trim().length() > 0) {
                            if (!FieldValidator.isValidMobile(value)) {
                                DialogUtils.showError(this.session, "Mobile Number is not valid.");
                                return;
                            }
                            transport.setMobile(value);
                        }
                    }
                }
                // Every present data row is added, including one that had no Transport column and
                // so no name.
                ledgers.add(transport);
            }
        }
        request.setActionKey("CREATE_MULTI_TRANSPORT");
        request.setItems(ledgers);
        ClientSession.getInstance().queueRequest(request);
    }

    /**
     * Sets opening balances on accounts found by name through getBanksByName and queues them under
     * "UPDATE_MULTI_LED_OPBAL". Each account is passed through WindowPlacement.deepCopy and the
     * result is edited.
     */
    public final void updateOpeningBalances(Sheet sheet) {
        ImportRequest request = new ImportRequest();
        Vector ledgers = new Vector();
        DateFormatter settingsObj = ClientSession.getInstance().getSettingsObject();
        Row headers = sheet.getRow(0);
        for (int i = this.session.getStartRow(); i < this.session.getEndRow(); i++) {
            Row row = sheet.getRow(i);
            if (i > 0) {
                if (row == null) {
                    continue;
                }
                Account ledger = null;
                for (int cell = 0; cell < row.getLastCellNum(); cell++) {
                    if (row.getCell(cell) != null) {
                        String value = this.session.getCellText(row, cell, false);
                        if (value == null || value.trim().length() <= 0) {
                            continue;
                        }
                        String head = this.session.getCellText(headers, cell, false);
                        // The Account column must come before Opening Bal in the sheet, since the
                        // balance branch needs ledger already set and otherwise shows an error and
                        // abandons the import.
                        if (head.equals("Account")) {
                            if (value.trim().isEmpty()) {
                                DialogUtils.showError(this.session, "Please check column for Account Name. at row " + (i + 1));
                                return;
                            }
                            ledger = (Account) WindowPlacement.deepCopy(ClientSession.getInstance().getBanksByName().get(value));
                            if (ledger == null) {
                                DialogUtils.showError(this.session, "Please check column for Account Name. at row " + (i + 1));
                                return;
                            }
                        } else if (head.equals("Opening Bal")) {
                            if (ledger == null) {
                                DialogUtils.showError(this.session, "Please check column for Account Name. at row " + (i + 1));
                                return;
                            }
                            // The cell is read again with the third argument true instead of
                            // reusing value, then parsed and passed through
                            // AdcNumberFormatter.setAmount.
                            ledger.setOpeningBalance(AdcNumberFormatter.getDefault().setAmount(DateFormatter.parseAmount(this.session.getCellText(row, cell, true))));
                        }
                    }
                }
                ledgers.add(ledger);
            }
        }
        request.setActionKey("UPDATE_MULTI_LED_OPBAL");
        request.setItems(ledgers);
        ClientSession.getInstance().queueRequest(request);
    }

    /**
     * Links accounts to agents: each row names an account and an agent, both found through
     * getBanksByName and passed through deepCopy. Account ids are then grouped by agent id, with
     * one Account message queued per agent. Column order within a row does not matter, because the
     * linking happens after all cells are read.
     */
    public final void linkAgentsToAccounts(Sheet sheet) {
        HashMap map = new HashMap();
        // Local ClientSession that shadows the reader field; the lookups below call
        // ClientSession.getInstance() directly anyway.
        ClientSession session = ClientSession.getInstance();
        Row headers = sheet.getRow(0);
        for (int i = this.session.getStartRow(); i < this.session.getEndRow(); i++) {
            Row row = sheet.getRow(i);
            if (i > 0) {
                if (row == null) {
                    continue;
                }
                Account ledger = null, agent = null;
                for (int cell = 0; cell < row.getLastCellNum(); cell++) {
                    if (row.getCell(cell) != null) {
                        String value = this.session.getCellText(row, cell, false);
                        if (value == null || value.trim().length() <= 0) {
                            continue;
                        }
                        String head = this.session.getCellText(headers, cell, false);
                        if (head.equals("Account")) {
                            if (value.trim().isEmpty()) {
                                DialogUtils.showError(this.session, "Please check column for Account Name. at row " + (i + 1));
                                return;
                            }
                            ledger = (Account) WindowPlacement.deepCopy(ClientSession.getInstance().getBanksByName().get(value));
                        } else if (head.equals("Agent")) {
                            agent = (Account) WindowPlacement.deepCopy(ClientSession.getInstance().getBanksByName().get(value));
                        }
                    }
                }
                // Rows without an account are skipped, and rows with an account but no agent add
                // nothing to the map.
                if (ledger == null) {
                    continue;
                }
                if (agent != null) {
                    // Ids pile up under the agent's id. For example, rows (A1, G1), (A2, G1), (A3,
                    // G2) give {G1: [A1, A2], G2: [A3]}.
                    Vector vec = (Vector) map.get(agent.getId());
                    if (vec == null) {
                        vec = new Vector();
                    }
                    vec.add(ledger.getId());
                    map.put(agent.getId(), vec);
                }
            }
        }
        // one request per agent, carrying the ids of its accounts
        Map.Entry entry;
        Long agentId;
        Vector vec;
        // HashMap iteration order is unspecified, so the order in which agents are queued may
        // differ from the sheet's order.
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            entry = (Map.Entry) it.next();
            agentId = (Long) entry.getKey();
            vec = (Vector) entry.getValue();
            // Each message is a new Account carrying only the agent id, its linked account ids and
            // the update type "agent".
            Account agent = new Account();
            agent.setLinkedAccountIds(vec);
            agent.setAgentId(agentId);
            agent.setUpdateType("agent");
            ClientSession.getInstance().queueRequest(agent);
        }
    }

    /**
     * Creates a new agent Account per data row and queues them all under form 816. The expense
     * ledger and group must both resolve by name. The first row that fails any check abandons the
     * whole import, including the rows already built.
     */
    public final void importAgentMaster(Sheet sheet) {
        ImportRequest request = new ImportRequest();
        Vector ledgers = new Vector();
        DateFormatter displayFormatter = ClientSession.getInstance().getSettingsObject();
        // Local ClientSession, shadowing the reader field, used for the ledger, group and country
        // lookups below.
        ClientSession session = ClientSession.getInstance();
        Row headers = sheet.getRow(0);
        for (int i = this.session.getStartRow(); i < this.session.getEndRow(); i++) {
            Row row = sheet.getRow(i);
            if (i > 0) {
                if (row == null) {
                    continue;
                }
                Account ledger = new Account();
                AddressInfo address = new AddressInfo();
                for (int cell = 0; cell < row.getLastCellNum(); cell++) {
                    if (row.getCell(cell) != null) {
                        String value = this.session.getCellText(row, cell, false);
                        if (value == null || value.trim().length() <= 0) {
                            continue;
                        }
                        String head = this.session.getCellText(headers, cell, false);
                        switch (head) {
                            case "Agent Name":
                                if (value.trim().isEmpty()) {
                                    DialogUtils.showError(this.session, "Please check column for Agent Name. at row " + (i + 1));
                                    return;
                                }
                                ledger.setName(value);
                                break;
                            case "Expenses Ledger":
                                if (value.trim().isEmpty()) {
                                    DialogUtils.showError(this.session, "Please check column for Expenses Ledger at row " + (i + 1));
                                    return;
                                }
                                // The expense ledger must already exist in getBanksByName; only
                                // its id is kept.
                                Account ledger1 = (Account) session.getBanksByName().get(value);
                                if (ledger1 == null) {
                                    DialogUtils.showError(this.session, "Expenses Ledger not Created at row " + (i + 1));
                                    return;
                                }
                                ledger.setExpenseLedgerId(ledger1.getId());
                                break;
                            case "Group Name":
                                if (value.trim().isEmpty()) {
                                    DialogUtils.showError(this.session, "Please check column for Group Name at row " + (i + 1));
                                    return;
                                }
                                ItemGroup group = (ItemGroup) session.getBalanceRefsByName().get(value);
                                if (group == null) {
                                    DialogUtils.showError(this.session, "Group Name not Created at row " + (i + 1));
                                    return;
                                }
                                ledger.setGroupId(group.getId());
                                ledger.setGroupPath(ArrayUtils.buildGroupPath(group.getId(), session.getLedgerRefs()));
                                ledger.setGroupCategory(group.getCategory());
                                // Group nature is fixed to "C" here rather than taken from the
                                // group. Inventory affection becomes "Y" when
                                // MessageCache.hasAnyType matches the group against the listed
                                // type.
                                ledger.setGroupNature("C");
                                ledger.setInventoryAffected(MessageCache.hasAnyType(group.getId(), new long[]{85L}) ? "Y" : "N");
                                break;
                            case "Reffered By":
                                ledger.setDescription(value);
                                break;
                            case "Address":
                                address.setAddressLine(value);
                                break;
                            case "City":
                                ledger.setCity(value);
                                break;
                            case "State":
                                // State sets only the name on the account; no state id is looked
                                // up for agents.
                                ledger.setStateName(value);
                                break;
                            case "Country":
                                if (value.length() == 0) {
                                    address.setCountryId(0L);
                                    break;
                                }
                                // The country name is trimmed before lookup, unlike the account
                                // import.
                                address.setCountryId(session.getCountryIdByName(value.trim()));
                                break;
                            case "Contact Number":
                                address.setContactNo(value);
                                break;
                            case "E-mail ID":
                                address.setEmail(value);
                                break;
                            case "Commission":
                                // Amount columns go through parseAmount and
                                // AdcNumberFormatter.setAmount. Commission is stored as a double
                                // rate and Credit Days is converted with longValue.
                                ledger.setRate(AdcNumberFormatter.getDefault().setAmount(DateFormatter.parseAmount(value)).doubleValue());
                                break;
                            case "Credit Days":
                                ledger.setCreditDays(AdcNumberFormatter.getDefault().setAmount(DateFormatter.parseAmount(value)).longValue());
                                break;
                            case "Credit Limit":
                                ledger.getCreditDetails().setCreditLimit(AdcNumberFormatter.getDefault().setAmount(DateFormatter.parseAmount(value)));
                                break;
                            case "Note":
                                ledger.setRemarks(value);
                                break;
                            case "OverPaid Interst":
                                ledger.setOverdueInterest(AdcNumberFormatter.getDefault().setAmount(DateFormatter.parseAmount(value)));
                                break;
                        }
                    }
                }
                ledger.setAddressInfo(address);
                // The check runs after all cells, so column order is free. A missing group or
                // expense ledger, with an id of zero or less, aborts the whole import with no
                // request queued.
                if(ledger.getGroupId() <= 0 || ledger.getExpenseLedgerId() <= 0){
                    DialogUtils.showError(this.session, "Error in Group with Agent Name "+ledger.getName());
                    return;
                }
                // Every accepted agent is given status "A" before it is collected.
                ledger.setStatus("A");
                ledgers.add(ledger);
            }
        }
        request.setFormId(816L);
        request.setItems(ledgers);
        ClientSession.getInstance().queueRequest(request);
    }
}
