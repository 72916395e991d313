/*
 * Feeds a login message into the client session and checks the status line that
 * ReconnectionStatusPanel builds: the financial year and branch text, a clock, a countdown label,
 * a label added while disconnected and removed on reconnect, and the countdown's colour as time
 * runs low.
 */
package com.as.client.asui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.ClientSession;
import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ResponseHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.sql.Date;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.swing.JLabel;

import org.junit.Test;

public class ReconnectionStatusPanelTest {

    /**
     * Joins the text of the panel's direct JLabel children with '|', so assertions can search one
     * string and print it on failure.
     */
    private static String texts(Container panel) {
        return Arrays.stream(panel.getComponents()).filter(c -> c instanceof JLabel).map(c -> ((JLabel) c).getText()).collect(Collectors.joining("|"));
    }

    @Test
    public void loginShowsYearBranchClockAndCountdownsAndReconnectionProgress() {
        LoginMessage login = new LoginMessage();
        login.setCompany(new ResponseHandler());
        CompanyInfo user = new CompanyInfo();
        user.setBranchName("Main Branch");
        login.setUser(user);
        FinancialYear year = new FinancialYear();
        year.setStartDate(Date.valueOf("2020-04-01"));
        year.setEndDate(Date.valueOf("2021-03-31"));
        login.setFinancialYear(year);
        login.setServerTime(System.currentTimeMillis());
        ClientSession.getInstance().handleMessage(login);

        Container panel = (Container) new ReconnectionStatusPanel().getStatusLineElement();
        String shown = texts(panel);
        assertTrue(shown, shown.contains("color=\"red\"><b>Current Financial Year   { 01/04/2020 To 31/03/2021 } - Main Branch"));
        assertTrue(shown, shown.contains(" IST"));
        assertTrue(shown, shown.contains("I: "));

        // Counting components rather than looking for text shows that disconnected adds exactly
        // one child and connectionEstablished removes it again.
        int before = panel.getComponentCount();
        ReconnectionStatusPanel.disconnected();
        assertEquals(before + 1, panel.getComponentCount());
        ReconnectionStatusPanel.connectionEstablished();
        assertEquals(before, panel.getComponentCount());

        // With the same first argument, 3 gives a yellow background and 1 gives pink; the same
        // label object is checked after both calls, so its colour is changed in place.
        ReconnectionStatusPanel.setTimeLeftLabel(6, 3);
        Component countdown = Arrays.stream(panel.getComponents()).filter(c -> c instanceof JLabel && ((JLabel) c).getText().startsWith("I:")).findFirst().get();
        assertEquals(Color.YELLOW, countdown.getBackground());
        ReconnectionStatusPanel.setTimeLeftLabel(6, 1);
        assertEquals(Color.PINK, countdown.getBackground());
    }
}
