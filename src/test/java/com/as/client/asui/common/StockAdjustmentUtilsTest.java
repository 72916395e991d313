/*
 * Checks that applying a stock update message moves the cached balances: a known entry gains the
 * adjustment, its group's ledger reference shows the adjustment, and the bank account registered
 * under id 4 falls by the same amount. An id the session does not know ends up in a flag update
 * request.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.messages.Account;
import com.as.common.messages.FlagUpdateRequest;
import com.as.common.messages.StockUpdateMessage;
import com.as.conn.RequestQueue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** FY stock/balance adjustment: an adjustment message changes the cached balances. */
public class StockAdjustmentUtilsTest {

    @Test
    public void adjustmentMovesCachedBalancesAndFlagsUnknownAccounts() throws Exception {
        ClientSession session = MasterDataLoginTest.login();
        Account cash = new Account();
        cash.setId(4);
        cash.setClosingBalance(BigDecimal.ZERO);
        // Account 4 starts at zero in the bank map, so the expected -500 comes only from this one
        // adjustment.
        session.getBanksById().put(4L, cash);
        Account party = session.getEntriesById().get(103L);
        // With 100 set here, the expected 600 shows the 500 adjustment is added to the old balance
        // rather than replacing it.
        party.setClosingBalance(new BigDecimal("100"));
        StockUpdateMessage message = new StockUpdateMessage();
        message.setAccounts(new Vector<>(Arrays.asList(adjustment(103, "500"), adjustment(999, "7"))));
        message.setFy_from_date(java.sql.Date.valueOf("2026-05-01"));

        StockAdjustmentUtils.applyAdjustments(message);

        assertEquals(new BigDecimal("600"), party.getClosingBalance());
        assertEquals(new BigDecimal("500"), session.getLedgerRefsById().get(party.getGroupId()).getClosingBalance());
        assertEquals(new BigDecimal("-500"), cash.getClosingBalance());
        // anyMatch is used because the pending queue may hold other requests. The ids must equal
        // exactly [999], so entry 103, which the session knows, must not be flagged.
        assertTrue(RequestQueue.getPendingRequests().values().stream().anyMatch(r -> r.getMessage() instanceof FlagUpdateRequest
                && "NL".equals(((FlagUpdateRequest) r.getMessage()).getFlag())
                && ((FlagUpdateRequest) r.getMessage()).getIds().equals(Arrays.asList(999L))));
    }

    private static Account adjustment(long id, String closing) {
        Account a = new Account();
        a.setId(id);
        a.setClosingBalance(new BigDecimal(closing));
        return a;
    }
}
