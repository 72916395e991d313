/*
 * Logs in once with a financial year running from 100 days before now to 200 days after, setting 1
 * for every label, date and number format, and 30 credit days. It then checks the session's
 * DateFormatter: labels, amount and date parsing and formatting, entry-date limits, interest, SMS
 * numbers, invoice terms and masks. Items, types, accounts and groups are put into the session by
 * id for the lookups. withDialogs runs calls that show dialogs, closing each one and noting its
 * title. The dialog tests are skipped when headless.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.ItemType;
import com.as.common.messages.Account;
import com.as.common.messages.AccountGroup;
import com.as.common.messages.CompanyProfile;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ResponseHandler;
import com.as.common.messages.UserSettings;
import com.as.common.messages.VoucherType;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** The formatter jobs, through the session's DateFormatter after a login answer. */
public class DateFormatterTest {

    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static DateFormatter f;

    @BeforeClass
    public static void login() {
        ClientSession session = ClientSession.getInstance();
        LoginMessage login = new LoginMessage();
        ResponseHandler company = new ResponseHandler();
        company.setCompanyName("Demo");
        login.setCompany(company);
        CompanyInfo user = new CompanyInfo();
        user.setUserName("ravi");
        user.setUserType("A");
        login.setUser(user);
        FinancialYear year = new FinancialYear();
        // With the year spanning now - 100 days to now + 200 days, yesterday falls inside and 150
        // days back falls before the start.
        year.setStartDate(new Date(System.currentTimeMillis() - 100 * DAY));
        year.setEndDate(new Date(System.currentTimeMillis() + 200 * DAY));
        login.setFinancialYear(year);
        login.setServerTime(System.currentTimeMillis());
        UserSettings settings = new UserSettings();
        settings.setItemLabelFormat(1);
        settings.setPartyLabelFormat(1);
        settings.setDateFormat(1);
        login.setSettings(settings);
        CompanyProfile profile = new CompanyProfile();
        profile.setNumberFormat(1);
        profile.setCreditDays(30);
        login.setCompanyProfile(profile);
        session.dispatch(login);
        // Read after the dispatch, so f holds the settings of this login.
        f = session.getSettingsObject();

        ItemMaster shirt = new ItemMaster();
        shirt.setName("Shirt");
        session.getVoucherItemsById().put(5L, shirt);
        ItemType xl = new ItemType();
        xl.setName("XL");
        session.getTypesById().put(2L, xl);
    }

    @Test
    public void labelsFollowTheUserSettings() {
        // Item 5 is Shirt and type 2 is XL, as put into the session at login.
        assertEquals("Shirt [ XL ]", f.itemLabelWithOptions(5L, 2L, 0L));
        assertEquals("Shirt [ XL Red ]", f.itemLabelByType(3, false, 5L, "XL", "Red"));
        // The type "General" leaves the bare item name without brackets.
        assertEquals("Shirt", f.itemLabelByType(3, false, 5L, "General", null));
        assertEquals("Ram [ R1 ]", DateFormatter.partyLabel("Ram", "R1", false));
    }

    @Test
    public void amountsAndDatesAreParsedAndFormatted() {
        assertEquals(new BigDecimal("12.50"), DateFormatter.parseAmount(" 12.50 "));
        // A comma is not read as a decimal sign; the parse fails and yields ZERO instead of
        // throwing.
        assertEquals(BigDecimal.ZERO, DateFormatter.parseAmount("12,50"));
        assertEquals(7, f.parseInt("+7"));
        // A null amount compares equal to zero.
        assertEquals(0, DateFormatter.compareAmounts(null, BigDecimal.ZERO));
        // 2.345 rounded to 2 places gives 2.35, rounding the half upward.
        assertEquals(new BigDecimal("2.35"), f.roundAmount(2, "2.345"));
        // A negative amount shows as Cr, grouped as 12,34,567 and rounded to .89.
        assertEquals("12,34,567.89 Cr", f.drCrAmount(new BigDecimal("-1234567.891")));
        assertEquals("Rupees One Hundred Twenty and Fifty Paise Only", f.formatWords(new BigDecimal("120.50"), false));
        assertEquals("05/04/2020", f.formatDate(Date.valueOf("2020-04-05")));
        // 31 February yields null, so the parse does not roll over into March.
        assertNull(f.parseDate("31/02/2020"));
        List<String> names = new ArrayList<>(Arrays.asList("b", "C", "a"));
        // Sorting ignores case, giving a, b, C.
        f.sortBy(names, s -> s);
        assertEquals(Arrays.asList("a", "b", "C"), names);
    }

    @Test
    public void entryDateOutsideTheYearIsRefusedWithAnError() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        java.util.Date yesterday = new java.util.Date(System.currentTimeMillis() - DAY);
        assertTrue(f.isValidEntryDate(yesterday));
        List<String> titles = new ArrayList<>();
        java.util.Date beforeYear = new java.util.Date(System.currentTimeMillis() - 150 * DAY);
        // 150 days back lies before the year start, so the date is refused with a single "Error"
        // dialog.
        assertFalse(withDialogs(() -> f.isValidEntryDate(beforeYear), titles));
        assertEquals(Arrays.asList("Error"), titles);
    }

    @Test
    public void interestOnA365Or360DayBase() {
        BigDecimal rate = new BigDecimal("12");
        BigDecimal thousand = new BigDecimal("1000");
        // 1000 at 12 % gives 120.00; for bank type 3, 1000 x 30 = 30000 at 12 % is 3600, and 3600
        // x 365 / 360 = 3650.00.
        assertEquals(new BigDecimal("120.00"), f.interestAmount(rate, BigDecimal.ONE, thousand, 1, 0));
        // bank type 3: a monthly principal (x30) on a 360-day year
        assertEquals(new BigDecimal("3650.00"), f.interestAmount(rate, BigDecimal.ONE, thousand, 1, 3));
        // A zero second argument gives plain ZERO; 1000.50 at 12 % gives 120.06.
        assertEquals(BigDecimal.ZERO, f.interestAmount(rate, BigDecimal.ZERO, thousand, 1, 0));
        assertEquals(new BigDecimal("120.06"), f.interestAmount(rate, BigDecimal.ONE, new BigDecimal("1000.50"), 1, 0));
    }

    @Test
    public void smsNumbersAreTheValidMobilesOfAnAccountAndItsGroup() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        ClientSession session = ClientSession.getInstance();
        Account good = account(21L, "9876543210");
        good.setGroupId(8L);
        Account bad = account(22L, "12345");
        AccountGroup group = new AccountGroup();
        group.setAttributeId(3L);
        group.setMobileNumbers("9123456789");
        session.getAccountGroupsById().put(8L, group);

        // Account 21's own mobile comes first, then the mobile of its group 8, whose attribute 3
        // matches the 3L passed.
        assertEquals(new Vector<>(Arrays.asList("9876543210", "9123456789")), DateFormatter.validPhoneNumbers(21L, 3L));
        // phoneNumbers returns only the account's own mobile.
        assertEquals(new Vector<>(Arrays.asList("9876543210")), f.phoneNumbers(21L));
        List<String> titles = new ArrayList<>();
        // Account 22's mobile "12345" is not valid, so the result is empty and one "Error" dialog
        // is shown.
        assertTrue(withDialogs(() -> DateFormatter.validPhoneNumbers(22L, 0L), titles).isEmpty());
        assertEquals(Arrays.asList("Error"), titles);
    }

    @Test
    public void invoiceTermsMaskedValueAndLabelByMode() {
        String terms = f.invoiceTerms(new VoucherType(), 0L);
        // The 30 days come from the credit days of the login's company profile.
        assertTrue(terms, terms.contains("Interest @ 24% will be charged if payment not received within 30 days."));
        assertTrue(terms.endsWith("</html>"));
        // "#X" leaves 123 unchanged, while "ABCDEFGHIJ" replaces each digit with the letter at
        // that index: 1 to B, 2 to C, 0 to A.
        assertEquals("123", DateFormatter.maskedValue("123", "#X"));
        assertEquals("BCA", DateFormatter.maskedValue("120", "ABCDEFGHIJ"));
        assertEquals("05/04/2020", f.formatByMode(2, Date.valueOf("2020-04-05"), 0L));
        // Mode 6 includes the logged-in user name ravi, and mode 9 yields null.
        assertTrue(f.formatByMode(6, null, 0L).contains("ravi {"));
        assertNull(f.formatByMode(9, null, 0L));
    }

    private static Account account(long id, String mobile) {
        Account a = new Account();
        a.setMobile(mobile);
        a.setSmsEnabled(true);
        // Registered by id in the session so that the phone-number lookups find the account.
        ClientSession.getInstance().getAccountsById().put(id, a);
        return a;
    }

    /** Runs the call on the event thread, closing each dialog it shows and noting its title. */
    private static <T> T withDialogs(Callable<T> call, List<String> titles) throws Exception {
        // Polls every 100 ms for up to 50 rounds, about 5 seconds, in the background. Each round
        // uses invokeAndWait so the dialogs are read on the event thread; a modal dialog runs its
        // own event loop, so these runs are handled while the call is blocked.
        Thread closer = new Thread(() -> {
            for (int i = 0; i < 50; i++) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                titles.add(((JDialog) w).getTitle());
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception e) {
                    // An interrupt or failed run ends the polling.
                    return;
                }
            }
        });
        closer.start();
        AtomicReference<T> result = new AtomicReference<>();
        // The call runs on the event thread; a checked exception is wrapped, and invokeAndWait
        // rethrows it as an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Stops the poller once the call has returned, so it closes no dialogs of later tests.
        closer.interrupt();
        return result.get();
    }
}
