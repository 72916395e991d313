/*
 * Tests the tax calendar, return status, user settings and colour picker dialogs. Each dialog is
 * driven directly, mostly on the event thread with invokeAndWait, so whatever it queued is in
 * place when the call returns. The queue is cleared before each test, and sent() copies the queued
 * messages into a vector; each test expects a single message to be sent.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.as.common.Message;
import com.as.common.admin.TaxCalendarEntry;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.UserInfo;
import com.as.conn.RequestQueue;

/** Area K jobs: tax calendar entry, return filing status, production-manager user settings, colour picker. */
public class SettingsJobsTest {

    private final DialogAnswerer answerer = new DialogAnswerer();

    @Before
    public void clear() {
        RequestQueue.getPendingRequests().clear();
    }

    /**
     * Collects the messages of all pending requests in the pending map's iteration order.
     */
    private static Vector<Message> sent() {
        return RequestQueue.getPendingRequests().values().stream().map(r -> r.getMessage()).collect(Collectors.toCollection(Vector::new));
    }

    @Test
    public void taxCalendarEntryIsAddedWithItsReturnType() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TaxDetailDialog dialog = TaxDetailDialog.getInstance();
            dialog.setTaxCalendar(new TaxCalendarEntry());
            dialog.initForMode("ADD_TAX_CALENDAR");
            // The return types are narrowed to those with id 1, and the third of them is selected;
            // the entry is expected to carry tax type 1 and return type 3.
            dialog.taxTypes = OptionLists.getInstance().gstReturnTypes().stream().filter(e -> e.getId() == 1L).collect(Collectors.toCollection(java.util.ArrayList::new));
            dialog.selectedItem = dialog.taxTypes.get(2);
            dialog.returnPeriodField.setText("042024");
            dialog.dateChooser.setDate(java.sql.Date.valueOf("2024-05-20"));
            // setDefaultSortId runs after the period and date are set; for these inputs the
            // expected sort id is 1857.
            dialog.setDefaultSortId();
            dialog.submit();
        });
        TaxCalendarEntry entry = (TaxCalendarEntry) sent().get(0);
        assertEquals("ADD_TAX_CALENDAR", entry.getMsg_key());
        assertEquals("CORD", entry.getModuleName());
        assertEquals(1, entry.getTaxTypeId());
        assertEquals(3, entry.getReturnTypeId());
        assertEquals(1857, entry.getSis_id());
    }

    @Test
    public void taxCalendarEntryIsModifiedUnderItsId() throws Exception {
        TaxCalendarEntry saved = new TaxCalendarEntry();
        saved.setId(9);
        saved.setTaxTypeId(1);
        saved.setReturnTypeId(3);
        saved.setReturnPeriod("112026");
        saved.setDueDate(java.sql.Date.valueOf("2026-12-20"));
        saved.setSis_id(2801);
        SwingUtilities.invokeAndWait(() -> {
            TaxDetailDialog dialog = TaxDetailDialog.getInstance();
            // In modify mode the loaded entry's id 9 and sort id 2801 must pass through unchanged.
            dialog.setTaxCalendar(saved);
            dialog.initForMode("MODIFY_TAX_CALENDAR");
            dialog.submit();
        });
        TaxCalendarEntry entry = (TaxCalendarEntry) sent().get(0);
        assertEquals("MODIFY_TAX_CALENDAR", entry.getMsg_key());
        assertEquals(9, entry.getId());
        assertEquals(2801, entry.getSis_id());
    }

    @Test
    public void returnStatusIsRecordedOnlyForAKnownStatus() throws Exception {
        // The login's company details carry flag F1, which the status update is expected to copy
        // into the entry as its flag message.
        com.as.common.messages.LoginMessage login = LoginRequestRegistryTest.login("");
        login.getCompany().setDetails(new com.as.common.CompanyDetails());
        login.getCompany().getDetails().setFlag("F1");
        SwingUtilities.invokeAndWait(() -> ClientSession.getInstance().dispatch(login));
        // Clearing after login drops whatever the login dispatch queued.
        RequestQueue.getPendingRequests().clear();
        TaxCalendarEntry filed = new TaxCalendarEntry();
        filed.setId(4);
        filed.setMode("Online");
        filed.setOldName("Submitted");
        SwingUtilities.invokeAndWait(() -> {
            TaxDetailDialog dialog = TaxDetailDialog.getInstance();
            dialog.setTaxCalendar(filed);
            dialog.initForMode("MODIFY_RETURN_STATUS");
            dialog.returnPeriodField.setText("ARN123");
            // An unknown status "Bogus" must send nothing; this is checked inside the same
            // event-thread task, before a valid status is chosen.
            dialog.statusCombo.setSelected("Bogus");
            dialog.submit();
            assertTrue(sent().isEmpty());
            // "Filled" is accepted. The request goes out under module FIN with the status in
            // oldName, the text typed into the period field as the arn, and the company flag.
            dialog.statusCombo.setSelected("Filled");
            dialog.submit();
        });
        ReportRequest request = (ReportRequest) sent().get(0);
        assertEquals("MODIFY_RETURN_STATUS", request.getReportType());
        assertEquals("FIN", request.getModuleName());
        assertEquals("Filled", ((TaxCalendarEntry) request.getItems().get(0)).getOldName());
        assertEquals("ARN123", ((TaxCalendarEntry) request.getItems().get(0)).getArn());
        assertEquals("F1", ((TaxCalendarEntry) request.getItems().get(0)).getFlagMessage());
    }

    @Test
    public void userSettingsAreSavedUnderTheLoadedRecord() throws Exception {
        ClientSession session = ClientSession.getInstance();
        session.getCjCollection().getEntries().clear();
        // One cached flag "Urgent" with id 3; the record's flag ids "3;" are shown by name as
        // "Urgent;".
        session.getCjCollection().getEntries().add(new CacheEntry("Urgent", "", 3L));
        UserInfo user = new UserInfo();
        user.setUserName("ravi");
        ClientCache.getInstance().getUserList().add(user);
        ConfigInfo setting = new ConfigInfo();
        setting.setId(7);
        setting.setName("ravi");
        setting.setFlagIds("3;");
        setting.setReportPrint(true);
        SwingUtilities.invokeAndWait(() -> {
            UserSettingPrdManagerDialog dialog = new UserSettingPrdManagerDialog(session);
            dialog.loadSetting(setting);
            assertEquals("Urgent;", dialog.flagsField.getText());
            // save runs before a second record is loaded, so the sent message reflects the first
            // record: id 7, flags "3;", report print on, key USER_P and oldName prd_manager.
            dialog.save();
            ConfigInfo noFlags = new ConfigInfo();
            noFlags.setName("ravi");
            noFlags.setFlagIds("");
            // A record with an empty flag list clears the field instead of keeping "Urgent;".
            dialog.loadSetting(noFlags);
            assertEquals("", dialog.flagsField.getText());
        });
        ConfigInfo saved = (ConfigInfo) sent().get(0);
        assertEquals("USER_P", saved.getMsg_key());
        assertEquals(7, saved.getId());
        assertEquals("prd_manager", saved.getOldName());
        assertEquals("3;", saved.getFlagIds());
        assertTrue(saved.isReportPrint());
    }

    @Test
    public void colourPickerColoursItsField() {
        ColorPickerPanel panel = new ColorPickerPanel();
        // The RGB string sets the field's background. For this colour the foreground is white, and
        // getRgbString returns the same string.
        panel.setColorCode("200,10,10");
        assertEquals(new Color(200, 10, 10), panel.getColorField().getBackground());
        assertEquals(Color.white, panel.getColorField().getForeground());
        assertEquals("200,10,10", panel.getRgbString());
    }
}
