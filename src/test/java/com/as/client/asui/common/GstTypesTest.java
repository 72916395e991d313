package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;

import com.as.common.GstInfo;
import com.as.common.VoucherEntry;
import com.as.common.messages.Account;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

/** GST ledgers by place of supply and GSTR-1 classification (area B). */
public class GstTypesTest {

    @BeforeClass
    public static void session() throws Exception {
        ClientSession session = MasterDataLoginTest.login();
        session.getCompanyMessage().setStateId(1);
        session.getSettings().setBusinessType(1);
        long id = 900;
        for (String name : new String[] {"CGST", "SGST", "IGST", "UTGST", "GST Cess"}) {
            Account a = new Account();
            a.setId(id++);
            a.setName(name);
            session.addAccount(a);
        }
        ItemFilter.load();
        party(103, 1, "27AAPFU0939F1ZV");
        party(108, 7, null);
    }

    private static void party(long id, long stateId, String gstin) {
        Account a = ClientSession.getInstance().getEntriesById().get(id);
        a.setStateId(stateId);
        a.setGstInfo(new GstInfo());
        a.getGstInfo().setRegistrationType(1);
        a.getGstInfo().setGstin(gstin);
    }

    @Test
    public void intraStateSaleGoesToSgstAndInterStateToIgst() {
        GstTypes gst = GstTypes.getInstance();
        assertEquals("CGST", gst.getCgstLedger().getName());
        assertEquals("SGST", gst.getGstLedger(103, false, 0, 0).getName());
        assertEquals("IGST", gst.getGstLedger(108, false, 0, 0).getName());
        assertEquals(7, gst.computeTaxDetailsFor(108, false, 0, 0).getStateId());
    }

    @Test
    public void gstr1RowsAreB2bWithGstinAndB2cWithout() {
        assertEquals("b2b", GstTypes.getInstance().getSupplyType(entry(103, "1000")));
        assertEquals("b2cs", GstTypes.getInstance().getSupplyType(entry(108, "1000")));
        assertEquals("b2cl", GstTypes.getInstance().getSupplyType(entry(108, "300000")));
        assertEquals("cdnur", GstTypes.getInstance().getSupplyType(entry(108, "-10")));
    }

    private static VoucherEntry entry(long ledgerId, String amount) {
        VoucherEntry e = new VoucherEntry();
        e.setLedgerId(ledgerId);
        e.setAmount(new BigDecimal(amount));
        return e;
    }
}
