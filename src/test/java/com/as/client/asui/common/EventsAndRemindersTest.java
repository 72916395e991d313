/*
 * Exercises the event planner dialog, the events and registrations report models, and the reminder
 * report and dialog. Tests set their private fields or click their buttons, then read the requests
 * those components put on RequestQueue. Before each test, a login message is dispatched with a
 * user of id 2 and type "A", a second user of id 3, and one region with id 1 and state 27. The
 * pending queue is then cleared, so sent() sees only the request the test itself caused.
 * Validation is checked through the text a DialogAnswerer records and an empty queue. Report
 * answers are fed straight to handleMessage and read back through the table.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.CompanyInfo;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.RegionItem;
import com.as.common.messages.Reminder;
import com.as.common.messages.ReminderListMessage;
import com.as.common.messages.ReportRequest;
import com.as.conn.RequestQueue;

import java.awt.Component;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** Event planning, the events and registrations reports, and reminders: the report's filter, Add, delete, creation and duplication. */
public class EventsAndRemindersTest {

    /**
     * The logged-in user. The user-filter test changes its type after login and expects the
     * session to see the change through this same object.
     */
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
        // Dispatching the login may queue requests. Clearing them keeps sent() pointed at the
        // test's own request.
        RequestQueue.getPendingRequests().clear();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not inherited.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void plannerRefusesAnEmptyNameOrStartDateThenSendsCreateEvent() throws Exception {
        // Start and end dates are two and three days ahead (86400000 ms a day). City "pune" in
        // lower case is still expected to resolve to the region Pune.
        EventPlannerDialog dialog = EventPlannerDialog.getInstance();
        ((AccountComboBox) field(dialog, "typeSelector")).setSelectedValue("Chess");
        ((DateField) field(dialog, "startDate")).setDate(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L));
        ((DateField) field(dialog, "endDate")).setDate(new java.util.Date(System.currentTimeMillis() + 3 * 86400000L));
        ((JTextField) field(dialog, "cityField")).setText("pune");
        ((JTextField) field(dialog, "latitudeField")).setText("18.520430");
        ((JTextField) field(dialog, "longitudeField")).setText("73.856743");
        // Created before the first submit so the validation pane is answered and its message
        // recorded. Messages 0 and 1 follow the order of the two failed submits.
        DialogAnswerer answerer = new DialogAnswerer();
        dialog.submit();
        // Trimmed because only the words are compared.
        assertEquals("Name cannot be empty.", String.valueOf(answerer.messages.get(0)).trim());
        assertTrue(RequestQueue.getPendingRequests().isEmpty());

        ((JTextField) field(dialog, "nameField")).setText("Chess Open");
        ((DateField) field(dialog, "startDate")).setDate(null);
        // With a name but no start date, the date check fails next, and the queue must still be
        // empty.
        dialog.submit();
        assertEquals("Start Date must be a future date (after today).", String.valueOf(answerer.messages.get(1)).trim());
        assertTrue(RequestQueue.getPendingRequests().isEmpty());

        ((DateField) field(dialog, "startDate")).setDate(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L));
        dialog.submit();
        // Type id 31 comes from the selected "Chess" entry, and state 27 and region 1 come from
        // the region set at login.
        ItemGroup sent = (ItemGroup) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("CREATE_EVENT", sent.getMsg_key());
        assertEquals(31, sent.getTypeId());
        assertEquals(27, sent.getStateId());
        assertEquals(1, sent.getRegionId());
        dialog.dispose();
    }

    private static AbstractButton button(Component[] components, String text) {
        for (Component c : components) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Reads the first pending request only, so it expects the queue to hold just the one request
     * the test caused.
     */
    private static Object sent() {
        return RequestQueue.getPendingRequests().values().iterator().next().getMessage();
    }

    @Test
    public void eventsAnswerFillsTheTableAndRegistrationsAsksForTheSelectedEvent() {
        ReportPanel panel = new ReportPanel();
        EventTableModel model = new EventTableModel(ClientSession.getInstance(), panel);
        ItemGroup event = new ItemGroup();
        event.setId(4);
        event.setTypeId(31);
        event.setRegionId(1);
        event.setStatus("Y");
        event.setLatitude(new BigDecimal("18.520430"));
        event.setLongitude(new BigDecimal("73.856743"));
        ReportRequest answer = new ReportRequest();
        answer.setEventList(new Vector<>(List.of(event)));
        // Column 1 turns type id 31 into "Chess" and column 7 turns region id 1 into "Pune", both
        // from login data.
        model.handleMessage(answer);
        assertEquals("Chess", model.getValueAt(0, 1));
        assertEquals("Pune", model.getValueAt(0, 7));
        panel.getReportTable().getTable().setRowSelectionInterval(0, 0);
        // Registrations needs a selected row and sends that event's id 4 as the reference id.
        button(panel.getReportTable().getButtonPanel().getComponents(), "Registrations").doClick();
        assertEquals("Event_Registrations", ((ReportRequest) sent()).getReportName());
        assertEquals(4, ((ReportRequest) sent()).getReferenceId());
    }

    @Test
    public void registrationsAnswerBuildsTheColumnsAndNamesTheApprover() {
        ItemGroup event = new ItemGroup();
        event.setTypeId(31);
        // The report reads the selected event from LocalStore, and that event's type gives the
        // report title.
        LocalStore.getInstance().put("SELECTED_EVENT_OR_GAME", event);
        ReportPanel panel = new ReportPanel();
        RegistrationReport report = new RegistrationReport(ClientSession.getInstance(), panel);
        ContactMessage registration = new ContactMessage();
        registration.setName("Kiran");
        registration.setApprovedById(3);
        registration.setRegistrationDate(java.sql.Date.valueOf("2026-05-01"));
        ReportRequest answer = new ReportRequest();
        answer.setResultList(new Vector<>(List.of(registration)));
        report.handleMessage(answer);
        // The answer builds 15 columns. Column 12 shows approver id 3 by the name of that user
        // from the login's company list.
        assertEquals(15, panel.getReportTable().getTable().getColumnCount());
        assertEquals("Reg. Date", panel.getReportTable().getTable().getColumnName(2));
        assertEquals("Registrations of Chess", report.getReportTitle());
        assertEquals("Ravi", report.getValueAt(0, 12));
    }

    @Test
    public void addAndDeleteOnTheReminderReport() {
        ReportPanel panel = new ReportPanel();
        ReminderReportModel model = new ReminderReportModel(ClientSession.getInstance(), panel);
        // Add sends a request for the Reminders report. It is cleared so the delete request is the
        // only one left.
        button(panel.getReportTable().getButtonPanel().getComponents(), "Add").doClick();
        assertEquals("Reminders", ((ReportRequest) sent()).getReportName());
        RequestQueue.getPendingRequests().clear();
        Reminder stored = reminder(0, "all");
        stored.setReminderId(9);
        ReminderListMessage answer = new ReminderListMessage();
        answer.setReminders(new Vector<>(List.of(stored)));
        model.handleMessage(answer);
        panel.getReportTable().getTable().setRowSelectionInterval(0, 0);
        // Delete sits in the table's popup menu and acts on the selected row, sending its reminder
        // id 9.
        button(panel.getReportTable().getPopupMenu().getComponents(), "Delete").doClick();
        assertEquals("delete_reminder", ((Reminder) sent()).getRequestType());
        assertEquals(9, ((Reminder) sent()).getReminderId());
    }

    @Test
    public void newReminderNeedsAMessageAndKeepsTheChosenRepeatAndCount() throws Exception {
        ReminderDialog dialog = ClientSession.getInstance().getDialogs().getReminderDialog(true);
        ((DateField) field(dialog, "startDate")).setDate(java.sql.Date.valueOf("2026-05-01"));
        ((DateField) field(dialog, "endDate")).setDate(java.sql.Date.valueOf("2026-05-03"));
        // Choosing daily repeat enables the weekday box.
        dialog.repeatTypeBox.setSelected("Repeat every Day");
        assertTrue(dialog.weekdayBox.isEnabled());
        ((JComboBox) field(dialog, "countBox")).setSelectedItem("3");
        // Not kept, since it only answers the pane raised by saving with an empty message.
        new DialogAnswerer();
        dialog.save();
        // A refused save sends nothing and leaves the dialog open.
        assertTrue(RequestQueue.getPendingRequests().isEmpty() && dialog.isDisplayable());
        ((JTextArea) field(dialog, "messageArea")).setText("Stock check");
        dialog.save();
        assertEquals("create_reminder", ((Reminder) sent()).getRequestType());
        // Daily repeat is sent as 11, and the chosen count 3 is kept.
        assertEquals(11, ((Reminder) sent()).getRepeatType());
        assertEquals(3, ((Reminder) sent()).getCount());
    }

    private static Reminder reminder(long userId, String text) {
        // Builds a reminder for the given user with repeat type 12, which the report shows as
        // "Repeat every Week", count 2, a start at 09:05 and an end at 14:30 the next day.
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
        // Type "U" turns on the filter. Of the reminders for user 0, for the user itself (id 2)
        // and for user 3, only the first two rows remain.
        user.setUserType("U");
        ReportPanel panel = new ReportPanel();
        ReminderReportModel model = new ReminderReportModel(ClientSession.getInstance(), panel);
        ReminderListMessage answer = new ReminderListMessage();
        answer.setReminders(new Vector<>(List.of(reminder(0, "all"), reminder(2, "mine"), reminder(3, "Ravi's"))));
        model.handleMessage(answer);
        assertEquals(2, panel.getReportTable().getRows().size());
        // Row 1 is the user's own reminder.
        assertEquals("Repeat every Week", model.getValueAt(1, 3));
        assertEquals("mine", model.getValueAt(1, 6));
    }

    @Test
    public void duplicateIsSentAsANewReminderWithTheCopiedRepeat() throws Exception {
        ReminderDialog dialog = ClientSession.getInstance().getDialogs().getReminderDialog(true);
        // DUPLICATE mode fills the dialog from the source reminder before save builds the request.
        dialog.setMode("DUPLICATE");
        dialog.setDuplicateSource(reminder(3, "stock check"));
        ((AccountComboBox) field(dialog, "userBox")).setSelected("Ravi {U}");
        // Saves with the target switched to user 3 through its entry in the user box.
        dialog.save();
        Reminder sent = (Reminder) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("create_reminder", sent.getRequestType());
        // A duplicate goes out as create_reminder with the modify flag set. It keeps the source's
        // repeat 12, count 2, message and start hour 9, together with the chosen user 3.
        assertTrue(sent.isModifyRequest());
        assertEquals(12, sent.getRepeatType());
        assertEquals(2, sent.getCount());
        assertEquals("stock check", sent.getMessage());
        assertEquals(3, sent.getUserId());
        assertEquals(9, sent.getStartTime().getHours());
    }

    @Test
    public void duplicateOfAReminderForAllUsersShowsAllAndKeepsRepeatOnTime() throws Exception {
        ReminderDialog dialog = ClientSession.getInstance().getDialogs().getReminderDialog(true);
        dialog.setMode("DUPLICATE");
        Reminder source = reminder(0, "all");
        source.setRepeatType(15);
        dialog.setDuplicateSource(source);
        // User id 0 shows as "All" in the user box and is sent back as 0, while repeat type 15 is
        // copied unchanged.
        assertEquals("All", ((AccountComboBox) field(dialog, "userBox")).getSelectedText());
        dialog.save();
        assertEquals(15, ((Reminder) sent()).getRepeatType());
        assertEquals(0, ((Reminder) sent()).getUserId());
    }
}
