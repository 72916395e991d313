/*
 * Dispatches two LoginMessages to the session. The first carries an error and must leave no
 * company message. The full one must set the company, derive ServerClock's offset from a server
 * time one minute behind, and mark the current date as outside the 2020-04-01 to 2021-03-31 year.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ResponseHandler;
import com.as.conn.ServerClock;

import java.sql.Date;

import org.junit.Test;

public class ClientSessionTest {

    @Test
    public void loginAnswerOpensTheSessionAndARefusalDoesNot() {
        ClientSession session = ClientSession.getInstance();
        LoginMessage refused = new LoginMessage();
        refused.setError("Invalid user name or password");
        session.dispatch(refused);
        assertNull(session.getCompanyMessage());

        LoginMessage login = new LoginMessage();
        ResponseHandler company = new ResponseHandler();
        company.setCompanyName("Demo");
        login.setCompany(company);
        login.setUser(new CompanyInfo());
        FinancialYear year = new FinancialYear();
        year.setStartDate(Date.valueOf("2020-04-01"));
        year.setEndDate(Date.valueOf("2021-03-31"));
        login.setFinancialYear(year);
        login.setServerTime(System.currentTimeMillis() - 60000);
        session.dispatch(login);
        assertEquals("Demo", session.getCompanyMessage().getCompanyName());
        // The server time was set 60000 ms before now, so the offset must be near 60000; the 5000
        // ms margin absorbs time spent between the two clock reads.
        assertTrue(Math.abs(ServerClock.getInstance().getTimeOffset() - 60000) < 5000);
        assertTrue(session.isDateOutsideYear());
    }
}
