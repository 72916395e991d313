/*
 * Writes account rows into a temporary Excel workbook with Apache POI, reads it back through
 * RowReader into SheetImporter.importAccounts, and checks the ImportRequest messages queued for
 * the server and the messages shown to the user. A login with two ledger groups is dispatched once
 * before all tests, and each test starts with an empty request queue and no recorded messages.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.TaxInfo;
import com.as.common.messages.Account;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ResponseHandler;
import com.as.conn.Request;
import com.as.conn.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The account master sheet import (SheetImporter.importAccounts) through the import window. */
public class AccountImportTest {

    /**
     * Collects the text of shown messages in its messages list, which the tests read and clear
     * empties before each test.
     */
    private static final DialogAnswerer answerer = new DialogAnswerer();

    @BeforeClass
    public static void login() {
        LoginMessage login = new LoginMessage();
        ResponseHandler company = new ResponseHandler();
        company.setTaxDetails(new TaxInfo());
        login.setCompany(company);
        CompanyInfo user = new CompanyInfo();
        user.setUserType("A");
        login.setUser(user);
        FinancialYear year = new FinancialYear();
        year.setStartDate(java.sql.Date.valueOf("2026-04-01"));
        year.setEndDate(java.sql.Date.valueOf("2027-03-31"));
        login.setFinancialYear(year);
        // Only Cash-in-Hand (id 1) and Sundry Debtors (id 3) are known ledger groups, so any other
        // group name in a sheet is unknown to the import.
        ItemGroup cash = new ItemGroup();
        cash.setId(1);
        cash.setName("Cash-in-Hand");
        ItemGroup debtors = new ItemGroup();
        debtors.setId(3);
        debtors.setName("Sundry Debtors");
        login.setLedgerGroups(new Vector<>(List.of(cash, debtors)));
        ClientSession.getInstance().dispatch(login);
    }

    @Before
    public void clear() {
        RequestQueue.getPendingRequests().clear();
        answerer.messages.clear();
    }

    /**
     * Each argument is one sheet row, the first being the header; every cell is written as a
     * string, so amounts such as 1500 reach the importer as text cells.
     */
    private static void importAccounts(String[]... rows) throws Exception {
        File file = File.createTempFile("accounts", ".xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet("Account Master");
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            wb.write(out);
        }
        // The reader gets no parent and a callback that runs the account import on the chosen
        // sheet; the same sheet name is used for the workbook and the reader.
        RowReader reader = new RowReader(null, "Account Master", (r, s) -> new SheetImporter(r, "Account Master").importAccounts(s));
        reader.openFile(file);
        reader.importSheet(reader.getSheet());
        // A fixed 1.5 second pause gives the import time to queue its requests before the
        // assertions read the queue.
        Thread.sleep(1500);
    }

    /**
     * Keeps only ImportRequest messages from the pending queue, in the queue's iteration order.
     */
    private static List<ImportRequest> sent() {
        return RequestQueue.getPendingRequests().values().stream().map(Request::getMessage)
                .filter(m -> m instanceof ImportRequest).map(m -> (ImportRequest) m).collect(Collectors.toList());
    }

    @Test
    public void unknownGroupsAreSentForCreationBeforeAnyAccount() throws Exception {
        importAccounts(new String[]{"Account Name", "Group Name", "City"},
                new String[]{"Mehta Stores", "Sundry Debtors", "Pune"},
                new String[]{"Kapoor & Sons", "Retail Debtors", "Nashik"},
                new String[]{"Shah Agencies", "Retail Debtors", "Pune"});
        // Retail Debtors appears in two rows but is expected once, and no account request goes
        // with it: with an unknown group present only the group creation (form 815) is queued.
        assertEquals(1, sent().size());
        assertEquals(815L, sent().get(0).getFormId());
        assertEquals(List.of("Retail Debtors"), sent().get(0).getItems());
    }

    /** Each row goes through DataValidator.validateLedger: a new account is created today, in its group under the group's primary group. */
    @Test
    public void rowsOfKnownGroupsAreSentAsAccounts() throws Exception {
        importAccounts(new String[]{"Account Name", "Group Name", "Mobile", "O/Bal", "SMS"},
                new String[]{"Mehta Stores", "Sundry Debtors", "9822012345", "1500", "N"},
                new String[]{"Kapoor & Sons", "Sundry Debtors", "9822054321", "0", "Y"});
        assertEquals(816L, sent().get(0).getFormId());
        assertEquals(2, sent().get(0).getItems().size());
        Account first = (Account) sent().get(0).getItems().get(0);
        assertEquals("Sundry Debtors", first.getGroupName());
        // Sundry Debtors is expected to be its own primary group, so group and parent ids are
        // equal; SMS N gives false and Y gives true.
        assertEquals(first.getGroupId(), first.getParentGroupId());
        assertFalse(first.isSmsEnabled());
        assertTrue(((Account) sent().get(0).getItems().get(1)).isSmsEnabled());
        assertTrue(answerer.messages.toString(), answerer.messages.isEmpty());
    }

    @Test
    public void sheetWithoutGroupColumnIsRefused() throws Exception {
        importAccounts(new String[]{"Account Name", "City"}, new String[]{"Mehta Stores", "Pune"});
        // Polls up to 25 times at 200 ms, about five more seconds, for the refusal message instead
        // of relying on the fixed pause alone.
        for (int i = 0; i < 25 && !answerer.messages.contains("Group Name column not found"); i++) {
            Thread.sleep(200);
        }
        assertTrue(answerer.messages.toString(), answerer.messages.contains("Group Name column not found"));
        assertTrue(sent().isEmpty());
    }
}
