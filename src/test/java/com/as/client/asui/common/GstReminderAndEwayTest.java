/*
 * Exercises two GST checks that report problems through modal option dialogs, so the tests run
 * only when a display is present. Each test starts from the session returned by
 * MasterDataLoginTest.login, with the company given a GSTIN, state 27 and an address, and party
 * 103 given an empty address. Dialog texts are captured by a helper thread that finds the showing
 * JOptionPane, records its message and closes it, letting the blocked call on the event thread
 * return.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.common.AddressInfo;
import com.as.common.GstInfo;
import com.as.common.messages.Account;
import com.as.common.messages.FilingTrack;
import com.as.common.messages.ResponseHandler;
import com.as.common.messages.TaxRecord;
import com.as.common.messages.TransportInfo;
import com.as.conn.ServerClock;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The e-way bill pre-check and the GST filing reminder, on a display. */
public class GstReminderAndEwayTest {

    @Before
    public void session() throws Exception {
        // Assume skips the tests on a headless machine, where no dialog can be shown, rather than
        // failing them.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        ClientSession session = MasterDataLoginTest.login();
        ResponseHandler company = session.getCompanyMessage();
        company.setGstInfo(new GstInfo());
        company.getGstInfo().setGstin("27AAACD1234F1Z5");
        company.setStateId(27);
        company.setCity("Pune");
        company.setPincode("411001");
        company.setAddress("1 Main Road");
        // 103 is the ledger id later passed to validateEwayDetails.
        Account party = session.getEntriesById().get(103L);
        party.setAddressInfo(new AddressInfo());
    }

    @Test
    public void ewayPreCheckPassesACompleteBillAndStopsAtATransporterWithoutGstin() throws Exception {
        TransportInfo transport = new TransportInfo();
        transport.setTransporterName("Fast Movers");
        TaxRecord transporter = new TaxRecord();
        transporter.setGstin("27AABCF0000A1Z1");
        // The same TaxRecord object stays in the map, so clearing its GSTIN below changes what the
        // second check sees.
        ClientSession.getInstance().getTransporterMap().put("Fast Movers", transporter);
        // With the transporter's GSTIN present, the check passes without a dialog, so it can be
        // called directly here.
        assertTrue(GstTypes.validateEwayDetails(103, 0, transport, 50, null, null, false, false));
        transporter.setGstin(null);
        AtomicReference<String> shown = new AtomicReference<>();
        AtomicBoolean valid = new AtomicBoolean(true);
        Thread closer = closeWhenShown(shown);
        // Runs on the event thread and waits; the modal dialog blocks this call until the closer
        // disposes of it.
        SwingUtilities.invokeAndWait(() -> valid.set(GstTypes.validateEwayDetails(103, 0, transport, 50, null, null, false, false)));
        // The closer gives up after about 10 seconds, which this join matches.
        closer.join(10000);
        assertFalse(valid.get());
        // The text is matched exactly, double space included, after the closer trims it.
        assertEquals("Transport's  GST no. not found", shown.get());
    }

    @Test
    public void filingReminderShowsDueDaysAndFiledReturns() throws Exception {
        // Fixing the server clock makes the due-day count in the reminder repeatable.
        ServerClock.getInstance().setServerTime(java.sql.Date.valueOf("2026-07-17").getTime());
        FilingTrack filed = new FilingTrack();
        filed.setReturnType("GSTR1");
        filed.setPeriod("072026");
        filed.setStatus("Filed");
        filed.setFiledDate(java.sql.Date.valueOf("2026-07-10"));
        LocalStore.getInstance().<FilingTrack>getVectorByKey("GET_GSTN_FILE_TRACK_SBOOK").add(filed);
        ClientSession.getInstance().getCompanyMessage().setReminderEnabled(true);
        AtomicReference<String> shown = new AtomicReference<>();
        Thread closer = closeWhenShown(shown);
        SwingUtilities.invokeAndWait(() -> GstTypes.getInstance().showFilingReminder());
        closer.join(10000);
        // Settings are restored before the assertions, so a failing assertion does not leave
        // reminders on or the clock fixed for later tests.
        ClientSession.getInstance().getCompanyMessage().setReminderEnabled(false);
        ServerClock.getInstance().setServerTime(System.currentTimeMillis());
        assertTrue(shown.get(), shown.get().contains("GSTR1 ---> Filed Filled on (2026-07-10)"));
        assertTrue(shown.get(), shown.get().contains("GSTR 3B --> 20"));
        assertTrue(shown.get(), shown.get().contains("for the period 072026 is pending."));
    }

    /** Notes the message of the next option dialog shown and closes it. */
    private static Thread closeWhenShown(AtomicReference<String> shown) {
        // Polls every 100 ms, at most 100 times, and stops as soon as a message has been recorded.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100 && shown.get() == null; i++) {
                try {
                    Thread.sleep(100);
                    // Windows are inspected on the event thread. This still runs while a modal
                    // dialog is up, because a modal dialog keeps dispatching events.
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            // Only a showing JDialog whose first content component is a
                            // JOptionPane counts, which matches how JOptionPane builds its
                            // dialogs.
                            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                                shown.set(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()).trim());
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception e) {
                    // An interrupt, or a failure inside the event-thread task, ends polling. The
                    // test then sees whatever was recorded, possibly null.
                    return;
                }
            }
        });
        t.start();
        return t;
    }
}
