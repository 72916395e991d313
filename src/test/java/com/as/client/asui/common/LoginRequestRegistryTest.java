/*
 * Builds a minimal login and dispatches it through the client session. It then checks which stored
 * auto-request keys the registry selected, which report requests were queued, and that the
 * dashboard window opened.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ResponseHandler;
import com.as.conn.RequestQueue;

import java.sql.Date;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** The login runs the stored auto-requests: the visible one (2, dashboard) runs, the one needing a right (1) does not, an unknown key is ignored. */
public class LoginRequestRegistryTest {

    /**
     * Only the auto-request string varies by caller; returns are enabled and the server time is
     * the current clock.
     */
    static LoginMessage login(String autoRequests) {
        LoginMessage login = new LoginMessage();
        ResponseHandler company = new ResponseHandler();
        company.setCompanyName("Demo");
        company.setReturnsEnabled(true);
        login.setCompany(company);
        login.setUser(new CompanyInfo());
        FinancialYear year = new FinancialYear();
        year.setStartDate(Date.valueOf("2026-04-01"));
        year.setEndDate(Date.valueOf("2027-03-31"));
        login.setFinancialYear(year);
        login.setServerTime(System.currentTimeMillis());
        login.setAutoRequests(autoRequests);
        return login;
    }

    @Test
    public void loginRunsTheStoredAutoRequests() {
        // Key 2 is selected even though it is written with a leading space, so spaces around keys
        // are tolerated. Neither 1 nor the unknown 7 ends up selected.
        ClientSession.getInstance().dispatch(login("1; 2;7"));
        assertEquals(Set.of(2), LoginRequestRegistry.getInstance().getSelectedKeys());
        // Pending requests are static, so this lists every ReportRequest queued so far, not only
        // this login's.
        List<String> queued = RequestQueue.getPendingRequests().values().stream().filter(r -> r.getMessage() instanceof ReportRequest)
                .map(r -> ((ReportRequest) r.getMessage()).getReportType()).toList();
        assertTrue(queued.contains("DASHBOARD_DATA"));
        assertTrue(!queued.contains("PDC VOUCHER"));
        assertTrue(DashBoardWindowTopComponent.getDefault().isOpened());
    }
}
