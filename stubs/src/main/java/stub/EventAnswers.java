package stub;

import com.as.common.Message;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.PerformanceReportParams;
import com.as.common.messages.Reminder;
import com.as.common.messages.ReminderListMessage;
import com.as.common.messages.ReportRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The stand-in's answers for events (SERVICE: CREATE_EVENT, MODIFY_EVENT, InActive_Event, the "EVENTS"
 * and "Event_Registrations" reports) and reminders (create/mod/delete, "Reminder_Report", CONTROLLER
 * list), computed from what clients sent (the store) and the registrations of registrations.json
 * with their REG_STATUS updates.
 */
final class EventAnswers {

    private EventAnswers() {
    }

    /** The answer to the message, or null when it is none of these. */
    static Message answer(Map<String, List<Message>> store, File dataDir, Message message) throws IOException {
        if (message instanceof ItemGroup && "CREATE_EVENT".equals(((ItemGroup) message).getMsg_key())) {
            ((ItemGroup) message).setId(sent(store, "ItemGroup").stream().filter(m -> "CREATE_EVENT".equals(((ItemGroup) m).getMsg_key())).count());
            ((ItemGroup) message).setStatus("Y");
            ((ItemGroup) message).setCode("EV" + ((ItemGroup) message).getId());
            return message;
        }
        if (message instanceof ReportRequest && "EVENTS".equals(((ReportRequest) message).getReportType())) {
            ((ReportRequest) message).setEventList(new Vector<>(events(store).values()));
            return message;
        }
        if (message instanceof ReportRequest && "Event_Registrations".equals(((ReportRequest) message).getReportName())) {
            Vector<ContactMessage> rows = new Vector<>();
            JsonNode registrations = new ObjectMapper().readTree(new File(dataDir, "registrations.json")).path(String.valueOf(((ReportRequest) message).getReferenceId()));
            for (JsonNode row : registrations) {
                ContactMessage registration = new ObjectMapper().treeToValue(row, ContactMessage.class);
                for (Message m : sent(store, "ReportRequest")) {
                    ReportRequest update = (ReportRequest) m;
                    if ("REG_STATUS".equals(update.getActionKey()) && update.getItems().contains(registration.getRecordId())) {
                        registration.setStatus(update.getStatusCode());
                        registration.setApproveRemarks(update.getRemarks());
                    }
                }
                rows.add(registration);
            }
            ((ReportRequest) message).setResultList(rows);
            return message;
        }
        if (message instanceof Reminder && "create_reminder".equals(((Reminder) message).getRequestType())) {
            long id = sent(store, "Reminder").stream().filter(m -> "create_reminder".equals(((Reminder) m).getRequestType())).count();
            ((Reminder) message).setId(id);
            ((Reminder) message).setReminderId(id);
            return message;
        }
        if (message instanceof ReportRequest && ("Reminder_Report".equals(((ReportRequest) message).getReportName())
                || "Reminder_Report".equals(((ReportRequest) message).getReportType()))) {
            PerformanceReportParams report = new PerformanceReportParams();
            report.setRequestKey(message.getRequestKey());
            report.setReportType("Reminder_Report");
            report.setReminders(new Vector<>(reminders(store).values()));
            return report;
        }
        if (message instanceof ReminderListMessage && "CONTROLLER".equals(((ReminderListMessage) message).getRequestType())) {
            ((ReminderListMessage) message).setReminders(new Vector<>(reminders(store).values()));
            return message;
        }
        return null;
    }

    private static List<Message> sent(Map<String, List<Message>> store, String kind) {
        return store.getOrDefault(kind, List.of());
    }

    /** The events as created, with their modifications and status changes applied, by id. */
    static Map<Long, ItemGroup> events(Map<String, List<Message>> store) {
        Map<Long, ItemGroup> events = new LinkedHashMap<>();
        for (Message m : sent(store, "ItemGroup")) {
            ItemGroup event = (ItemGroup) m;
            ItemGroup old = events.get(event.getId());
            if ("CREATE_EVENT".equals(event.getMsg_key())) {
                events.put(event.getId(), event);
            } else if ("MODIFY_EVENT".equals(event.getMsg_key()) && old != null) {
                event.setStatus(old.getStatus());
                event.setCode(old.getCode());
                events.put(event.getId(), event);
            } else if ("InActive_Event".equals(event.getMsg_key())) {
                events.values().stream().filter(e -> e.getCode().equals(event.getCode())).forEach(e -> e.setStatus(event.getStatus()));
            }
        }
        return events;
    }

    /** The reminders as created, with their modifications applied and the deleted ones left out, by id. */
    static Map<Long, Reminder> reminders(Map<String, List<Message>> store) {
        Map<Long, Reminder> reminders = new LinkedHashMap<>();
        for (Message m : sent(store, "Reminder")) {
            Reminder reminder = (Reminder) m;
            if ("create_reminder".equals(reminder.getRequestType())) {
                reminders.put(reminder.getId(), reminder);
            } else if ("mod_reminder".equals(reminder.getRequestType()) && reminders.containsKey(reminder.getId())) {
                reminder.setReminderId(reminder.getId());
                reminders.put(reminder.getId(), reminder);
            } else if ("delete_reminder".equals(reminder.getRequestType())) {
                reminders.remove(reminder.getReminderId());
            }
        }
        return reminders;
    }
}
