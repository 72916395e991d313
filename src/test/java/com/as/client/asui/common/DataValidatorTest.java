/*
 * Feeds the session one login carrying a company with a GST number, local-only and lab-test flags,
 * a user of type A, three ledger groups and three accounts, one of them blocked. It then checks
 * DataValidator's ledger, item and sale checks and its creation of missing default ledgers and lab
 * item groups. Refusal messages are read from a shared DialogAnswerer after a short sleep. The
 * creation checks read the Account and ItemGroup messages left in the RequestQueue.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.common.AddressInfo;
import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.TaxInfo;
import com.as.common.messages.Account;
import com.as.common.messages.Bill2;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ResponseHandler;
import com.as.conn.Request;
import com.as.conn.RequestQueue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

/** Document validation and the creation of missing default masters (DataValidator). */
public class DataValidatorTest {

    /**
     * Static so it is in place before any test and collects messages from all of them.
     */
    private static final DialogAnswerer answerer = new DialogAnswerer();

    @BeforeClass
    public static void login() {
        LoginMessage login = new LoginMessage();
        ResponseHandler company = new ResponseHandler();
        TaxInfo tax = new TaxInfo();
        tax.setGstNo("27ABCDE1234F1Z5");
        company.setTaxDetails(tax);
        company.setLocalOnly(true);
        company.setLabTests(true);
        login.setCompany(company);
        CompanyInfo user = new CompanyInfo();
        user.setUserType("A");
        login.setUser(user);
        FinancialYear year = new FinancialYear();
        year.setStartDate(java.sql.Date.valueOf("2026-04-01"));
        year.setEndDate(java.sql.Date.valueOf("2027-03-31"));
        login.setFinancialYear(year);
        // Group 40, Hematology, is an item group: the item test uses it as groupId, and the
        // creation test expects it not to be sent again.
        login.setLedgerGroups(new Vector<>(List.of(group(1, "Cash-in-Hand", false), group(3, "Sundry Debtors", false), group(40, "Hematology", true))));
        // Account 109 is blocked for the sale test; CGST already exists, so it must not be created
        // again.
        login.setAccounts(new Vector<>(List.of(account(108, "Ravi Traders", false), account(109, "Old Debtor", true), account(7, "CGST", false))));
        ClientSession.getInstance().dispatch(login);
    }

    private static ItemGroup group(long id, String name, boolean itemGroup) {
        ItemGroup g = new ItemGroup();
        g.setId(id);
        g.setName(name);
        g.setItemGroup(itemGroup);
        return g;
    }

    private static Account account(long id, String name, boolean blocked) {
        Account a = new Account();
        a.setId(id);
        a.setName(name);
        a.setBlocked(blocked);
        return a;
    }

    private static Account ledger() {
        // Each call builds a fresh account from the factory, so a test can change one field
        // without affecting the others.
        Account a = AccountFactory.getInstance().createAccount();
        a.setName("Mehta Stores");
        a.setCreationDate(java.sql.Date.valueOf("2026-05-02"));
        a.setAcType("A");
        a.setGroupId(3);
        a.setSubGroupId(3);
        a.setParentGroupId(3);
        a.setGroupName("Sundry Debtors");
        a.setAddressInfo(new AddressInfo());
        return a;
    }

    @Test
    public void completeLedgerPassesAndOneWithoutCreationDateIsRefused() throws Exception {
        assertTrue(DataValidator.validateLedger(ledger()));
        Account undated = ledger();
        undated.setCreationDate(null);
        assertFalse(DataValidator.validateLedger(undated));
        // The message arrives after validateLedger returns, so the test waits 600 ms before
        // reading the answerer.
        Thread.sleep(600);
        assertTrue(answerer.messages.contains("Creation Date Not Specified."));
    }

    @Test
    public void ledgerWithMalformedGstNumberIsRefusedUnlessForced() throws Exception {
        Account ledger = ledger();
        // getTaxDetails is written to directly, so the factory's account already carries tax
        // details; "27ABC" is refused, while the true flag forces acceptance of the same ledger.
        ledger.getTaxDetails().setGstNo("27ABC");
        assertFalse(DataValidator.validateLedger(ledger));
        assertTrue(DataValidator.validateLedger(ledger, true));
        Thread.sleep(600);
        assertTrue(answerer.messages.contains("Not a Valid GST Number."));
    }

    @Test
    public void itemWithOpeningQuantityNeedsAnOpeningRate() throws Exception {
        ItemMaster item = new ItemMaster();
        item.setName("Shirt");
        item.setUnitId(21);
        item.setGroupId(40);
        item.setCreationDate(java.sql.Date.valueOf("2026-04-02"));
        item.setOpeningQuantity(new BigDecimal("5"));
        item.setInputType("A");
        item.setIssueType("M");
        item.setPrice(new BigDecimal("250"));
        // An opening quantity of 5 without an opening rate is refused; once a rate of 200 is set,
        // the same item passes.
        assertFalse(DataValidator.validateItem(item));
        item.setOpeningRate(new BigDecimal("200"));
        boolean ok = DataValidator.validateItem(item);
        Thread.sleep(600);
        assertTrue(answerer.messages.toString(), ok);
        // Validation fills the minimum rate from the price of 250.
        assertEquals(new BigDecimal("250"), item.getMinRate());
        Thread.sleep(600);
        // This message comes from the first, refused call.
        assertTrue(answerer.messages.contains("Rate for Opening Quantity not specified."));
    }

    @Test
    public void saleToABlockedPartyIsRefused() throws Exception {
        Bill2 sale = new Bill2();
        sale.setBookId(1);
        sale.setLedgerId(109);
        // Ledger 109 was sent blocked at login, and the refusal names it by its account name.
        assertFalse(DataValidator.validateSale(sale));
        Thread.sleep(600);
        assertTrue(answerer.messages.contains("Old Debtor is Blocked!"));
    }

    @Test
    public void missingDefaultLedgersAndLabGroupsAreSentForCreation() {
        DataValidator.createMissingLedgers();
        DataValidator.createMissingItems();
        // The queue is not cleared first, so containsAll tolerates requests left by other tests.
        List<String> ledgers = RequestQueue.getPendingRequests().values().stream().map(Request::getMessage)
                .filter(m -> m instanceof Account).map(m -> ((Account) m).getName()).collect(Collectors.toList());
        assertTrue(ledgers.containsAll(List.of("SGST", "IGST", "Forex Profit Loss Account")));
        // CGST came with the login, so only the missing ledgers are sent.
        assertFalse(ledgers.contains("CGST"));
        List<String> groups = RequestQueue.getPendingRequests().values().stream().map(Request::getMessage)
                .filter(m -> m instanceof ItemGroup).map(m -> ((ItemGroup) m).getName()).collect(Collectors.toList());
        assertTrue(groups.containsAll(List.of("Lab Tests", "Serology", "X-Rays")));
        // Hematology came with the login, so only the missing lab groups are sent.
        assertFalse(groups.contains("Hematology"));
    }
}
