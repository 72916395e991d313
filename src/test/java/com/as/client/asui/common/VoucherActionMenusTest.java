/*
 * Checks the per-screen action menu strings, which are semicolon-terminated option lists with an
 * empty string for a screen that has none, and the company menu after a login whose user has no
 * type.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Per-screen action menus: unlicensed entries stay hidden. */
public class VoucherActionMenusTest {

    @Test
    public void licensedEntriesAreLeftOut() {
        assertEquals("Remove User;Session Details;Update Comp. Location;", VoucherActionMenus.getInstance().getActionOptions(365));
        assertEquals("Remove From Queue;", VoucherActionMenus.getInstance().getActionOptions(758));
        // Screen 1 is expected to have no options, which gives "" rather than null.
        assertEquals("", VoucherActionMenus.getInstance().getActionOptions(1));
    }

    @Test
    public void companyMenuOfAUserWithoutATypeIsTheFullOne() {
        ClientSession.getInstance().dispatch(LoginRequestRegistryTest.login(null));
        // The expected text starts with a space, so trimming the menu string would break this
        // check.
        assertTrue(VoucherActionMenus.getInstance().getActionOptions(369).startsWith(" Modify [Company Attribute"));
    }
}
