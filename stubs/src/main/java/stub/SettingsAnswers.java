/*
 * Builds answers from the data files and the messages held in the shared store, recomputing them
 * on every call and returning null for messages it does not handle. It relies on ServerStub having
 * stored the message first, so a new tax calendar entry's id is the count of kept additions,
 * including itself. The tax calendar takes additions, modifications of known ids, then
 * MODIFY_RETURN_STATUS rows. Rates are keyed "item/type/style": rates.json rows come first, then
 * UNAVAILABLE_ITS rows. Rate changes, Excel barcode or comment edits and comment updates follow in
 * the order they arrived. A user setting is the user_settings.json record of that name, overlaid
 * by each later save.
 */
package stub;

import com.as.common.ItemTransaction;
import com.as.common.Message;
import com.as.common.admin.TaxCalendarEntry;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ReportRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in answers for the user settings ("USER_P", from user_settings.json and what was saved since),
 * every user's settings ("USER_MASTER_SETT"), the tax calendar (entries added and modified, return filing statuses) kept in the store, and the
 * item/type/style rates (rates.json, with the rows added, saved and imported and the comments and barcodes changed since)
 * and the warehouse batch details (batches.json).
 */
final class SettingsAnswers {

    private SettingsAnswers() {
    }

    /** The answer to a settings or tax calendar message (already kept in the store); null for other messages. */
    static Message answer(Map<String, List<Message>> store, File dataDir, Message message) throws IOException {
        if (message instanceof TaxCalendarEntry && "ADD_TAX_CALENDAR".equals(((TaxCalendarEntry) message).getMsg_key())) {
            ((TaxCalendarEntry) message).setId(store.get("TaxCalendarEntry").stream()
                    .filter(m -> "ADD_TAX_CALENDAR".equals(((TaxCalendarEntry) m).getMsg_key())).count());
            return message;
        }
        if (message instanceof ReportRequest && "TAX_CALENDAR".equals(((ReportRequest) message).getReportType())) {
            ((ReportRequest) message).setItems(new Vector<>(taxCalendar(store).values()));
            return message;
        }
        if (message instanceof ReportRequest && "WH_BATCH_DETAIL".equals(((ReportRequest) message).getReportType())) {
            ((ReportRequest) message).setItems(new Vector<>(List.of(new ObjectMapper().readValue(new File(dataDir, "batches.json"), com.as.common.BatchDetailRecord[].class))));
            return message;
        }
        if (message instanceof ImportRequest && "UPDATE_ITS_COMMENT".equals(message.getActionKey())) {
            ((ImportRequest) message).setResponse_id(684);
            return message;
        }
        if (message instanceof ImportRequest && "LOAD_RATES".equals(message.getMsg_key())) {
            ((ImportRequest) message).setItems(new Vector<>(rates(store, dataDir).values()));
            return message;
        }
        if (message instanceof ReportRequest && "USER_MASTER_SETT".equals(((ReportRequest) message).getReportType())) {
            Vector<ConfigInfo> settings = new Vector<>();
            for (ConfigInfo s : new ObjectMapper().readValue(new File(dataDir, "user_settings.json"), ConfigInfo[].class)) {
                settings.add(userSetting(store, dataDir, s));
            }
            ((ReportRequest) message).setItems(settings);
            return message;
        }
        if (message instanceof ConfigInfo && ((ConfigInfo) message).getMsg_key() != null && !((ConfigInfo) message).isModifyRequest()
                && "USER_P".equals(((ConfigInfo) message).getMsg_key())) {
            return userSetting(store, dataDir, (ConfigInfo) message);
        }
        return null;
    }

    /** The item/type/style rates of rates.json, then the rows added, saved and imported since, with the comments and barcodes given since. */
    private static Map<String, ItemTransaction> rates(Map<String, List<Message>> store, File dataDir) throws IOException {
        Map<String, ItemTransaction> rows = new LinkedHashMap<>();
        List<Object> given = new java.util.ArrayList<>(List.of(new ObjectMapper().readValue(new File(dataDir, "rates.json"), ItemTransaction[].class)));
        store.getOrDefault("ItemTransaction", List.of()).stream().filter(m -> "UNAVAILABLE_ITS".equals(((ItemTransaction) m).getEntryType())).forEach(given::add);
        store.getOrDefault("ImportRequest", List.of()).stream().filter(m -> "UNAVAILABLE_ITS".equals(m.getActionKey()) && ((ImportRequest) m).getItems() != null)
                .forEach(m -> given.addAll(((ImportRequest) m).getItems()));
        for (Object o : given) {
            ItemTransaction t = (ItemTransaction) o;
            rows.put(t.getItemId() + "/" + t.getTypeId() + "/" + t.getStyleId(), t);
        }
        for (Message m : store.getOrDefault("ImportRequest", List.of())) {
            if (String.valueOf(m.getActionKey()).matches("CHANGE_(PUR_)?RATE")) {
                for (Object o : ((ImportRequest) m).getItems()) {
                    ItemTransaction u = (ItemTransaction) o;
                    ItemTransaction t = rows.putIfAbsent(u.getItemId() + "/" + u.getTypeId() + "/" + u.getStyleId(), u);
                    if (t != null) {
                        t.setMrp(u.getMrp());
                        t.setPurchaseRate(u.getPurchaseRate());
                        t.setComment(u.getComment() == null ? t.getComment() : u.getComment());
                        t.setBarcode(u.getBarcode() == null ? t.getBarcode() : u.getBarcode());
                    }
                }
            }
            if (String.valueOf(m.getActionKey()).matches("Modify_(Barcode|Comment)_Type_Style_Excel")) {
                for (Object o : ((ImportRequest) m).getItems()) {
                    ItemTransaction t = rows.get(((ItemTransaction) o).getItemId() + "/" + ((ItemTransaction) o).getTypeId() + "/" + ((ItemTransaction) o).getStyleId());
                    if (t != null && m.getActionKey().contains("Barcode")) {
                        t.setBarcode(((ItemTransaction) o).getOldName());
                    } else if (t != null) {
                        t.setComment(((ItemTransaction) o).getOldName());
                    }
                }
            }
            if ("UPDATE_ITS_COMMENT".equals(m.getActionKey())) {
                for (Object o : ((ImportRequest) m).getItems()) {
                    ItemTransaction t = rows.get(((ItemTransaction) o).getItemId() + "/" + ((ItemTransaction) o).getTypeId() + "/" + ((ItemTransaction) o).getStyleId());
                    if (t != null) {
                        t.setComment(((ImportRequest) m).getComment());
                    }
                }
            }
        }
        return rows;
    }

    /** The kept entries by id: as added, then each modification, then each filing status in turn. */
    private static Map<Long, TaxCalendarEntry> taxCalendar(Map<String, List<Message>> store) {
        Map<Long, TaxCalendarEntry> entries = new LinkedHashMap<>();
        for (Message m : store.getOrDefault("TaxCalendarEntry", List.of())) {
            TaxCalendarEntry e = (TaxCalendarEntry) m;
            if ("ADD_TAX_CALENDAR".equals(e.getMsg_key()) || entries.containsKey(e.getId())) {
                TaxCalendarEntry old = entries.get(e.getId());
                if (old != null) {
                    e.setArn(old.getArn());
                    e.setFiledDate(old.getFiledDate());
                    e.setMode(old.getMode());
                    e.setOldName(old.getOldName());
                }
                entries.put(e.getId(), e);
            }
        }
        for (Message m : store.getOrDefault("ReportRequest", List.of())) {
            ReportRequest r = (ReportRequest) m;
            if ("MODIFY_RETURN_STATUS".equals(r.getReportType()) && r.getItems() != null) {
                for (Object o : r.getItems()) {
                    TaxCalendarEntry status = (TaxCalendarEntry) o;
                    if (entries.containsKey(status.getId())) {
                        entries.put(status.getId(), status);
                    }
                }
            }
        }
        return entries;
    }

    /** The user's settings of the data file, replaced by the last saved ones, with the last saved location; a save keeps the record's id, user id, user key and settings text where it carries none (a copy comes with id 0, the production manager form without key and text). */
    private static ConfigInfo userSetting(Map<String, List<Message>> store, File dataDir, ConfigInfo request) throws IOException {
        ConfigInfo answer = null;
        for (ConfigInfo s : new ObjectMapper().readValue(new File(dataDir, "user_settings.json"), ConfigInfo[].class)) {
            if (s.getName().equals(request.getName())) {
                answer = s;
            }
        }
        for (Message m : store.getOrDefault("ConfigInfo", List.of())) {
            ConfigInfo s = (ConfigInfo) m;
            if (s.isModifyRequest() && String.valueOf(s.getName()).equals(request.getName())) {
                ConfigInfo kept = answer == null ? new ConfigInfo() : answer;
                answer = new ObjectMapper().convertValue(s, ConfigInfo.class);
                answer.setId(answer.getId() > 0 ? answer.getId() : kept.getId());
                answer.setUserId(answer.getUserId() > 0 ? answer.getUserId() : kept.getUserId());
                answer.setUserKey(answer.getUserKey() != null ? answer.getUserKey() : kept.getUserKey());
                answer.setSettings(answer.getSettings() != null ? answer.getSettings() : kept.getSettings());
                if (!"MODIFY_USER_LOCATION".equals(s.getMsg_key())) {
                    answer.setLocation(kept.getLocation());
                }
            }
        }
        if (answer == null) {
            return request;
        }
        answer.setMsg_key("USER_P");
        answer.setModifyRequest(false);
        answer.setRequestKey(request.getRequestKey());
        return answer;
    }
}
