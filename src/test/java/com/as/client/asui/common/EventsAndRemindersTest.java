package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.CompanyInfo;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.RegionItem;
import com.as.common.messages.Reminder;
import com.as.common.messages.ReminderListMessage;
import com.as.conn.RequestQueue;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** Event planning (refusal and CREATE_EVENT), the reminder report's user filter and a duplicated reminder. */
public class EventsAndRemindersTest {

    private CompanyInfo user;

    @Before
    public void login() {
        LoginMessage login = LoginRequestRegistryTest.login(null);
        user = login.getUser();
        user.setUserId(2);
        user.setUserType("A");
        user.setName("Asha");
        RegionItem pune = new RegionItem();
        pune.setId(1);
        pune.setName("Pune");
        pune.setStateId(27);
        login.setRegions(new Vector<>(List.of(pune)));
        CompanyInfo other = new CompanyInfo();
        other.setUserId(3);
        other.setName("Ravi");
        other.setUserType("U");
        login.setCompanyInfoList(new Vector<>(List.of(user, other)));
        ClientSession.getInstance().dispatch(login);
        RequestQueue.getPendingRequests().clear();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void plannerRefusesAnEmptyNameThenSendsCreateEvent() throws Exception {
        EventPlannerDialog dialog = EventPlannerDialog.getInstance();
        ((AccountComboBox) field(dialog, "typeSelector")).setSelectedValue("Chess");
        ((DateField) field(dialog, "startDate")).setDate(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L));
        ((DateField) field(dialog, "endDate")).setDate(new java.util.Date(System.currentTimeMillis() + 3 * 86400000L));
        ((JTextField) field(dialog, "cityField")).setText("pune");
        ((JTextField) field(dialog, "latitudeField")).setText("18.520430");
        ((JTextField) field(dialog, "longitudeField")).setText("73.856743");
        DialogAnswerer answerer = new DialogAnswerer();
        dialog.submit();
        assertEquals("Name cannot be empty.", String.valueOf(answerer.messages.get(0)).trim());
        assertTrue(RequestQueue.getPendingRequests().isEmpty());

        ((JTextField) field(dialog, "nameField")).setText("Chess Open");
        dialog.submit();
        ItemGroup sent = (ItemGroup) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("CREATE_EVENT", sent.getMsg_key());
        assertEquals(31, sent.getTypeId());
        assertEquals(27, sent.getStateId());
        assertEquals(1, sent.getRegionId());
        dialog.dispose();
    }

    private static Reminder reminder(long userId, String text) {
        Reminder r = new Reminder();
        r.setUserId(userId);
        r.setMessage(text);
        r.setRepeatType(12);
        r.setCount(2);
        r.setStartTime(Timestamp.valueOf("2026-05-01 09:05:00"));
        r.setEndTime(Timestamp.valueOf("2026-05-02 14:30:00"));
        return r;
    }

    @Test
    public void reportShowsAUserOnlyItsOwnAndCommonReminders() {
        user.setUserType("U");
        ReportPanel panel = new ReportPanel();
        ReminderReportModel model = new ReminderReportModel(ClientSession.getInstance(), panel);
        ReminderListMessage answer = new ReminderListMessage();
        answer.setReminders(new Vector<>(List.of(reminder(0, "all"), reminder(2, "mine"), reminder(3, "Ravi's"))));
        model.handleMessage(answer);
        assertEquals(2, panel.getReportTable().getRows().size());
        assertEquals("Repeat every Week", model.getValueAt(1, 3));
        assertEquals("mine", model.getValueAt(1, 6));
    }

    @Test
    public void duplicateIsSentAsANewReminderWithTheCopiedRepeat() {
        ReminderDialog dialog = ClientSession.getInstance().getDialogs().getReminderDialog(true);
        dialog.setMode("DUPLICATE");
        dialog.setDuplicateSource(reminder(3, "stock check"));
        dialog.save();
        Reminder sent = (Reminder) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("create_reminder", sent.getRequestType());
        assertTrue(sent.isModifyRequest());
        assertEquals(12, sent.getRepeatType());
        assertEquals(2, sent.getCount());
        assertEquals("stock check", sent.getMessage());
        assertEquals(3, sent.getUserId());
        assertEquals(9, sent.getStartTime().getHours());
    }
}
