package com.as.client.asui.common;

import com.as.common.messages.Doctor;
import com.as.common.messages.ContactMessage;
import com.as.common.Room;
import com.as.common.Division;
import java.util.Vector;
import java.util.Arrays;
import java.util.stream.Collectors;

import com.as.common.utils.StringUtils;

/** Formats address and contact lines of accounts. */
public final class AddressFormatter {

    private static final AddressFormatter INSTANCE = new AddressFormatter();

    public static AddressFormatter getInstance() {
        return INSTANCE;
    }

    /** The address followed by the location, blank parts left out: "12 Main Rd, Pune". */
    public String formatAddress(String address, String location) {
        return join(address, location);
    }

    /** The contact name followed by the phone, blank parts left out: "R. Shah, 98200 00000". */
    public String formatContact(String contactName, String phone) {
        return join(contactName, phone);
    }

    private static String join(String... parts) {
        return Arrays.stream(parts).filter(StringUtils::isNotBlank).map(String::trim).collect(Collectors.joining(", "));
    }

    /** The name of the patient (a contact), or the fallback. */
    public String patientName(long patientId, String fallback) {
        ContactMessage c = AppContext.getInstance().getContacts().findById(patientId);
        return c == null ? fallback : c.getName();
    }

    /** The UID number of the patient (a contact), or the fallback. */
    public String uid(long patientId, String fallback) {
        ContactMessage c = AppContext.getInstance().getContacts().findById(patientId);
        return c == null ? fallback : c.getUid();
    }

    /** The name (number) of the room, or the fallback. */
    public String roomNo(long roomId, String fallback) {
        return ClientCache.getInstance().getRoomsByBranch().values().stream().flatMap(Vector::stream)
                .filter(r -> r.getId() == roomId).map(Room::getName).findFirst().orElse(fallback);
    }

    /** The name of the department (division), or the fallback. */
    public String departmentName(long departmentId, String fallback) {
        return ClientCache.getInstance().getDivisions().stream().filter(d -> d.getId() == departmentId)
                .map(Division::getName).findFirst().orElse(fallback);
    }

    /** The name of the city (a region of the session) with this id, or the fallback. */
    public String cityName(long regionId, String fallback) {
        com.as.common.messages.RegionItem r = ClientSession.getInstance().findRegionById(regionId);
        return r == null ? fallback : r.getName();
    }

    /** The name of the consultant (doctor), or the fallback. */
    public String consultantName(long doctorId, String fallback) {
        Doctor d = ClientCache.getInstance().getDoctorEntries().get(doctorId);
        return d == null ? fallback : d.getName();
    }

    /** The HSN code of the item with this id (the GST sheets' HSN column), or the fallback ("" for none). */
    public String formatLedgerAddress(long itemId, String fallback) {
        com.as.common.messages.ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(itemId);
        com.as.common.messages.HsnCode hsn = item == null || item.getHsnId() <= 0 ? null : AppContext.getInstance().getHsn(item.getHsnId());
        return hsn != null ? hsn.getCode() : fallback == null ? "" : fallback;
    }
}
