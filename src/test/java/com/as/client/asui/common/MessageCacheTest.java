/*
 * Checks MessageCache, which builds account lists from the logged-in session by the type of each
 * account's ledger group. It keeps each list until its kind is reset, and it formats labels,
 * addresses and contacts for an account id. Login runs once per class and the cache singleton is
 * shared, so tests that add accounts or change settings undo them in finally blocks.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.common.messages.Account;
import com.as.common.messages.PrintOptions;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageCacheTest {

    private static MessageCache cache;

    @BeforeClass
    public static void login() throws IOException {
        MasterDataLoginTest.login();
        cache = MessageCache.getInstance();
    }

    /**
     * Reduces accounts to their names so whole lists can be compared in order.
     */
    private static Vector<String> names(Vector<Account> accounts) {
        return MessageCollectors.toNames(accounts, Vector::new);
    }

    @Test
    public void listsFollowTheTypeOfTheLedgerGroup() {
        assertEquals(Arrays.asList("Cash"), names(cache.getCashMessages()));
        assertEquals(Arrays.asList("State Bank"), names(cache.getBankMessages()));
        assertEquals(Arrays.asList("Ravi Traders", "Mehta Suppliers", "Kiran Stores"), names(cache.getDebtorCreditorMessages()));
        assertEquals(Arrays.asList("Ravi Traders"), names(cache.getPartyMessagesWithDebtors()));
        // a group takes its sub-groups along
        assertEquals(Arrays.asList("Ravi Traders", "Kiran Stores"), names(cache.getLinkedMessages(3)));
        assertEquals(Arrays.asList("Mehta Suppliers", "Kiran Stores"), names(cache.getMessagesForCashType("CREDIT")));
        PrintOptions credit = ClientSession.getInstance().getPrintOptionsById().get(105L);
        // Narrowing print option 105's groups from "4;8" to "4" leaves one credit account; the
        // finally block restores "4;8" so later tests see both.
        credit.setGroupIds("4");
        try {
            assertEquals(Arrays.asList("Mehta Suppliers"), names(cache.getMessagesForCashType("CREDIT")));
        } finally {
            credit.setGroupIds("4;8");
        }
        assertEquals(Arrays.asList("Local Debtors"), cache.getFilteredTransactions("D"));
        assertTrue(MessageCache.isCreditor(104));
        assertFalse(MessageCache.isCreditor(103));
    }

    @Test
    public void listsStayCachedUntilTheirKindIsReset() {
        // Builds the cash list first so the reads below come from the cache.
        cache.getCashMessages();
        Account till = new Account();
        till.setId(109);
        till.setName("Counter Cash");
        till.setTypeId(1);
        // The new account of type 1 is put straight into the full list behind the cache, so it
        // shows up only once the cash list is rebuilt.
        cache.getAllMessages().add(till);
        try {
            assertEquals(Arrays.asList("Cash"), names(cache.getCashMessages()));
            // Resetting another kind leaves the cash list stale; only "CashBank" rebuilds it and
            // picks up the new account.
            cache.resetCache("Sale");
            assertEquals(Arrays.asList("Cash"), names(cache.getCashMessages()));
            cache.resetCache("CashBank");
            assertEquals(Arrays.asList("Cash", "Counter Cash"), names(cache.getCashMessages()));
        } finally {
            // Removes the account and resets again so the cash list is rebuilt without it for
            // later tests.
            cache.getAllMessages().remove(till);
            cache.resetCache("CashBank");
        }
    }

    @Test
    public void labelsAddressesAndContactsOfAnAccount() {
        assertEquals("M/s Ravi Traders", MessageCache.getLabel(103, true, false));
        // Doubled spaces are collapsed once and the ends trimmed, so only the words of the label
        // are compared.
        assertEquals("Mr. Anil Joshi [ M/s Ravi Traders ]", MessageCache.getMessageLabelPair(107, 103).replace("  ", " ").trim());
        assertEquals("{RT}  C/n 020-2551234 M/n 9822012345", MessageCache.getMessageDisplayName(103));
        assertEquals("12 Market Road, Pune", MessageCache.getFormattedAddress(103));
        assertEquals("Ravi Kumar", MessageCache.getFormattedContact(103));
        assertEquals(Arrays.asList("9822012345", "ravi@example.com"), MessageCache.getAllContacts(103));
        // An unknown id gives an empty address, not null.
        assertEquals("", MessageCache.getFormattedAddress(999));
    }
}
