/*
 * Logs in once, then checks two ClientCache results. getAvailableDoctors must filter the doctors
 * put into the cache by the licence's allowed ids, the user and the expiry date. loadCache must
 * link service items to the item that has their code. The licence ids are reset in finally so that
 * later tests run without the restriction.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;

import com.as.common.messages.Doctor;

import java.io.IOException;
import java.sql.Date;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClientCacheTest {

    @BeforeClass
    public static void login() throws IOException {
        MasterDataLoginTest.login();
    }

    private static void doctor(long id, long groupId, long userId, Date expiry) {
        Doctor d = new Doctor();
        d.setId(id);
        d.setName("Dr " + id);
        d.setGroupId(groupId);
        d.setUserId(userId);
        d.setExpiryDate(expiry);
        ClientCache.getInstance().getDoctorEntries().put(id, d.getName(), d);
    }

    @Test
    public void availableDoctorsFollowTheLicenceTheUserAndTheExpiry() {
        // Milliseconds in one day, used to set expiry dates two days before and two days after
        // now.
        long day = 24L * 3600 * 1000;
        ClientSession.getInstance().getLicenseState().setAllowedIds("1;2");
        try {
            doctor(1, 1, 0, null);
            doctor(2, 3, 0, null);
            doctor(3, 2, 99, null);
            doctor(4, 1, 1, new Date(System.currentTimeMillis() - 2 * day));
            doctor(5, 2, 1, new Date(System.currentTimeMillis() + 2 * day));
            // Expected [1, 5]: doctor 2 is in group 3, outside the allowed ids "1;2"; doctor 3
            // belongs to user 99; doctor 4 expired two days ago.
            assertEquals("[1, 5]", ClientCache.getInstance().getAvailableDoctors().stream().map(Doctor::getId)
                    .collect(Collectors.toList()).toString());
        } finally {
            ClientSession.getInstance().getLicenseState().setAllowedIds(null);
        }
    }

    @Test
    public void serviceItemsAreLinkedToTheItemOfTheirCode() {
        ServiceItem linked = new ServiceItem();
        linked.setId(7);
        linked.setCode("TEA250");
        ServiceItem unknown = new ServiceItem();
        unknown.setId(8);
        unknown.setCode("NONE");
        AppContext.getInstance().getServiceItems().put(7L, "TEA250", linked);
        AppContext.getInstance().getServiceItems().put(8L, "NONE", unknown);
        ClientCache.loadCache();
        // After loadCache, the TEA250 service item carries id 202 of the item with that code,
        // while the NONE code matches no item and keeps 0.
        assertEquals(202L, AppContext.getInstance().getServiceItems().get("TEA250").getSis_id());
        assertEquals(0L, AppContext.getInstance().getServiceItems().get(8L).getSis_id());
    }
}
