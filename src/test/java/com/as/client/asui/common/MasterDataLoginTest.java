/*
 * Loads the login answer from a JSON file with Jackson and dispatches it to the ClientSession
 * singleton, which fills the session's lookup maps. Other tests call login to share that data. The
 * test checks one sample from each map.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;

import com.as.common.messages.LoginMessage;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class MasterDataLoginTest {

    /** Logs the session in with the server stand-in's login answer (stubs/data/login.json). */
    static ClientSession login() throws IOException {
        // The path is resolved against the basedir system property; if that property is unset,
        // File takes the relative path alone, which resolves against the working folder.
        LoginMessage answer = new ObjectMapper().readValue(new File(System.getProperty("basedir"), "stubs/data/login.json"), LoginMessage.class);
        ClientSession session = ClientSession.getInstance();
        session.dispatch(answer);
        return session;
    }

    @Test
    public void loginAnswerFillsTheSessionMaps() throws IOException {
        ClientSession session = login();
        assertEquals("Ravi Traders", session.getEntriesById().get(103L).getName());
        assertEquals(105L, session.getBanksByName().get("Sales").getId());
        assertEquals("Sundry Debtors", session.getLedgerRefsById().get(3L).getName());
        assertEquals("Assam Tea 250g", session.getVoucherItemsById().get(202L).getName());
        assertEquals(201L, session.getVoucherItemsByCode().get("RICE5").getId());
        assertEquals("Kg", session.getGroupsById().get(2L).getUnitName());
        // Tax id 1 has two components in this data.
        assertEquals(2, session.getTaxComponents(1).size());
        assertEquals(Arrays.asList("admin"), ClientCache.getInstance().getUserNames());
    }
}
