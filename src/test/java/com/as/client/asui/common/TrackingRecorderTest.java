/*
 * Checks that the tracking recorder turns account tracking, item dimension updates and clinic
 * re-links into requests on the shared request queue. The queued helper picks the request each
 * test made out of the pending map.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.Message;
import com.as.common.messages.AccountTrackingRequest;
import com.as.common.messages.DimensionUpdateRequest;
import com.as.common.messages.MedItemLinkRequest;
import com.as.conn.RequestQueue;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Test;

/** Item tracking, clear L/B usage and clinic re-link requests reach the request queue. */
public class TrackingRecorderTest {

    /**
     * Returns the last pending message of the given type in the iteration order of the pending
     * map's values, or null when none is pending. A test that checks a field therefore sees the
     * latest such request only if that map keeps insertion order.
     */
    private static <T extends Message> T queued(Class<T> type) {
        return RequestQueue.getPendingRequests().values().stream().map(r -> r.getMessage()).filter(type::isInstance)
                .map(type::cast).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void accountTrackingNeedsAdminOrRight35() throws Exception {
        ClientSession session = MasterDataLoginTest.login();
        session.getCache().setUserType("U");
        // A user of type "U" is expected to get 0 and queue nothing, and switching to type "A"
        // then gives 1.
        assertEquals(0, TrackingRecorder.insertTrackingRecord(103, new java.util.Date(), new java.util.Date(), "A"));
        session.getCache().setUserType("A");
        assertEquals(1, TrackingRecorder.insertTrackingRecord(103, new java.util.Date(), new java.util.Date(), "A"));
        // Account 103 resolves to "Ravi Traders" from the login data, so the request carries the
        // account's name and not only its id.
        assertEquals("Ravi Traders", queued(AccountTrackingRequest.class).getAccountName());
    }

    @Test
    public void dimensionsAndClinicLinkAreQueued() throws Exception {
        ClientSession session = MasterDataLoginTest.login();
        // Item 202 gets a Length of 12.7, and the old name below is expected to lead the recorder
        // to this item.
        session.getVoucherItemsById().get(202L).setAttributeValues(Collections.singletonMap("Length", new BigDecimal("12.7")));
        DimensionUpdateRequest dim = new DimensionUpdateRequest();
        dim.setOldName("Assam Tea 250g");
        TrackingRecorder.getInstance().updateItemDimensions(dim);
        // 12.7 is expected to come back as 12, so the fraction is dropped rather than rounded to
        // 13.
        assertEquals(12, queued(DimensionUpdateRequest.class).getLength());
        assertEquals("CLEAR_USAGE_LBH", queued(DimensionUpdateRequest.class).getAction());

        ServiceItem link = new ServiceItem();
        link.setCode("S1");
        // The service item is registered under both id 5 and code "S1" before the re-link of id 5
        // to 9.
        AppContext.getInstance().getServiceItems().put(5L, "S1", link);
        TrackingRecorder.getInstance().updateMedItemId(5, 9);
        assertEquals(9, queued(MedItemLinkRequest.class).getSisId());
        // The cached service item itself is expected to carry the new id 9, not only the queued
        // request.
        assertTrue(link.getSis_id() == 9);
    }
}
