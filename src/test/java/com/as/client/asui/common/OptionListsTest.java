/*
 * Tests OptionLists against a small hand-built login with an INR company, user type "A", an empty
 * license state and one financial year. Each test first dispatches that login, then puts the
 * groups, accounts and items it needs straight into the session's lists and maps through the
 * helpers at the end. The tests cover the code and label maps, the ledger name list, group balance
 * totals, wage totals per item group, the alert when the wage group is missing, the currency
 * conversion factor and period date keys.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.GroupMain;
import com.as.common.messages.Account;
import com.as.common.messages.AccountItem;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ResponseHandler;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The OptionLists jobs: option lists and code/label maps, group balances and
 * production wages, the currency conversion factor.
 */
public class OptionListsTest {

    /**
     * Both are singletons, so these fields share state with every other test in the run.
     */
    private final ClientSession session = ClientSession.getInstance();
    private final OptionLists lists = OptionLists.getInstance();

    @Before
    public void logIn() {
        LoginMessage login = new LoginMessage();
        ResponseHandler company = new ResponseHandler();
        company.setCompanyName("Demo");
        company.setCurrencyCode("INR");
        login.setCompany(company);
        CompanyInfo user = new CompanyInfo();
        user.setUserType("A");
        login.setUser(user);
        login.setLicenseState(new ConfigInfo());
        FinancialYear year = new FinancialYear();
        year.setStartDate(Date.valueOf("2020-04-01"));
        year.setEndDate(Date.valueOf("2021-03-31"));
        login.setFinancialYear(year);
        session.dispatch(login);
    }

    @Test
    public void labelsAndCodesMapBothWaysWithTheirDefaults() {
        // The mapping goes both ways, "Deleted" to "D" and back; an unknown code "X" falls back to
        // "New" and a null label to "N".
        assertEquals("D", lists.statusLabelFor("Deleted"));
        assertEquals("Deleted", lists.statusCodeFor("D"));
        assertEquals("New", lists.statusCodeFor("X"));
        assertEquals("N", lists.statusLabelFor(null));
        assertEquals("GSTR9C", lists.findGstByCodes(1L, 93L).getCode());
        assertEquals(9L, lists.findGstByDescription("GSTR9").getGroupId());
        assertEquals(">=", lists.comparisonSymbol(2L));
    }

    @Test
    public void ledgerListGetsAllOnceAndLeavesTheSessionKeys() {
        session.getItemKeys().clear();
        session.getItemKeys().add("Sales");
        // Called twice on purpose: the second result must still end with a single "All", and the
        // session's own key list must not gain it.
        OptionLists.ledgerNamesOrAll(true);
        assertEquals(Arrays.asList("Sales", "All"), OptionLists.ledgerNamesOrAll(true));
        assertEquals(Arrays.asList("Sales"), session.getItemKeys());
    }

    @Test
    public void groupBalancesTotalEachVisibleChildGroup() {
        // Group 13 is hidden with "Y", so its 7 is left out of the totals.
        group(12L, "Debtors North", 10L, null);
        group(13L, "Hidden", 10L, "Y");
        session.getEntryList().clear();
        // An account of group 10 itself comes back as it is, ahead of the child group totals.
        Account own = account(10L, "100", 0L);
        session.getEntryList().addAll(Arrays.asList(own, account(12L, "100", 0L), account(12L, "50", 0L), account(13L, "7", 0L)));
        Vector rows = OptionLists.groupBalances(10L, false);
        assertEquals(2, rows.size());
        assertEquals(own, rows.get(0));
        Account total = (Account) rows.get(1);
        assertEquals("Accounts", total.getSource());
        assertEquals(12L, total.getGroupId());
        // Group 12's total is 100 + 50 = 150; compareTo ignores scale where BigDecimal equals
        // would not.
        assertEquals(0, new BigDecimal("150").compareTo(total.getBalance()));
    }

    @Test
    public void wagesAreTotalledPerItemGroupUnderProductionWages() {
        // The wage group is looked up by name, and items 1 and 2 both belong to item group 5,
        // named "Stitching".
        session.getBalanceRefsByName().put("Production Wages", group(40L, "Production Wages", 0L, null));
        item(1L, 5L);
        item(2L, 5L);
        GroupMain main = new GroupMain();
        main.setMasterId(5L);
        main.setName("Stitching");
        session.getGroupMains().add(main);
        session.getEntryList().clear();
        // 300 for item 1 and 200 for item 2 fall in the same item group, so there is one row
        // totalling 500.
        session.getEntryList().addAll(Arrays.asList(account(40L, "300", 1L), account(40L, "200", 2L)));
        Vector wages = lists.wageLedgers(0L);
        assertEquals(1, wages.size());
        Account total = (Account) wages.get(0);
        assertEquals("Stitching", total.getSource());
        assertEquals(0, new BigDecimal("500").compareTo(total.getBalance()));
    }

    @Test
    public void missingProductionWagesGroupAlertsAndGivesNoRows() throws Exception {
        // Skipped on headless machines because the alert is a real dialog.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        session.getBalanceRefsByName().remove("Production Wages");
        AtomicReference<Object> shown = new AtomicReference<>();
        // A helper thread polls every 100 ms, up to 100 times, on the event thread for a showing
        // dialog with an option pane, records its message and closes it, so the modal alert cannot
        // hold wageLedgers forever.
        Thread closer = new Thread(() -> {
            for (int i = 0; i < 100 && shown.get() == null; i++) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            JOptionPane pane = w instanceof JDialog && w.isShowing() ? pane((Container) w) : null;
                            if (pane != null) {
                                shown.set(pane.getMessage());
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any interruption or failure ends the polling; the assertion then reports the
                    // null message.
                    return;
                }
            }
        });
        closer.start();
        AtomicReference<Vector> wages = new AtomicReference<>();
        // Run on the event thread, where the modal dialog's nested event loop still lets the
        // closer's invokeAndWait tasks run.
        SwingUtilities.invokeAndWait(() -> wages.set(lists.wageLedgers(0L)));
        // Waits at most 10 s for the closer to finish.
        closer.join(10000);
        assertTrue(String.valueOf(shown.get()), String.valueOf(shown.get()).contains("Production Wages group does not exists"));
        assertTrue(wages.get().isEmpty());
    }

    @Test
    public void conversionFactorDividesTheCompanyRateByTheNamedRate() {
        AppContext.getInstance().getRateMap().put("INR", "80");
        AppContext.getInstance().getRateMap().put("USD", "1");
        // With INR at 80 and USD at 1, the factor is 80 / 1 = 80, kept to 8 decimals.
        assertEquals(new BigDecimal("80.00000000"), OptionLists.conversionFactor("USD"));
        AppContext.getInstance().getRateMap().remove("INR");
        AppContext.getInstance().getRateMap().put("EUR", "3");
        // With the company rate removed, the factor is 1 / 3 = 0.33333333, so a missing company
        // rate counts as 1.
        assertEquals(new BigDecimal("0.33333333"), OptionLists.conversionFactor("EUR"));
    }

    /**
     * Registers a ledger group in both the session list and the id map, with its type id set to
     * its own id; hidden is "Y" or null.
     */
    private ItemGroup group(long id, String name, long parentId, String hidden) {
        ItemGroup group = new ItemGroup();
        group.setId(id);
        group.setName(name);
        group.setParentId(parentId);
        group.setTypeId(id);
        group.setHiddenFlag(hidden);
        session.getLedgerRefs().add(group);
        session.getLedgerRefsById().put(id, group);
        return group;
    }

    /**
     * Builds an account with only group, balance and item id set; the balance is parsed from a
     * string so its value is exact.
     */
    private static Account account(long groupId, String balance, long itemId) {
        Account account = new Account();
        account.setGroupId(groupId);
        account.setBalance(new BigDecimal(balance));
        account.setItemId(itemId);
        return account;
    }

    /**
     * Puts an item into the session's id map with only its item group set.
     */
    private void item(long id, long groupId) {
        AccountItem item = new AccountItem();
        item.setGroupId(groupId);
        session.getAccountItemsById().put(id, item);
    }

    /**
     * Searches the container tree depth first and returns the first JOptionPane found, or null.
     */
    private static JOptionPane pane(Container c) {
        for (java.awt.Component child : c.getComponents()) {
            JOptionPane found = child instanceof JOptionPane ? (JOptionPane) child
                    : child instanceof Container ? pane((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void periodKeysGroupADateByTheChosenPeriod() {
        // The model's "Quarterly" entry maps to code 11.
        javax.swing.JComboBox<Object> period = new javax.swing.JComboBox<>(OptionLists.periodComboModel());
        period.setSelectedItem("Quarterly");
        int code = OptionLists.periodComboCode(period);
        Date date = Date.valueOf("2023-08-14");
        assertEquals(11, code);
        // For the test date in month 08, code 11 gives the quarter Q3 and code 10 the half H2,
        // while code 7 puts the month before the year and code 8 puts the year before the month.
        assertEquals("Q3(2023)", OptionLists.formatDateKey(code, date));
        assertEquals("H2(2023)", OptionLists.formatDateKey(10, date));
        assertEquals("08(2023)", OptionLists.formatDateKey(7, date));
        assertEquals("2023(08)", OptionLists.formatDateKey(8, date));
    }
}
