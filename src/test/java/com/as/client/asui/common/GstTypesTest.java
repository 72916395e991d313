/*
 * Checks how GstTypes picks tax ledgers and GSTR-1 sections from the parties' states and GST
 * registration. A class-level setup reuses the MasterDataLoginTest session, puts the company in
 * state 1 and adds five tax ledgers by name. It gives party 103 the company's state and a GSTIN,
 * and party 108 state 7 and no GSTIN; every test reads these settings. The last test feeds a GSTR1
 * report answer through the session and reads back the workbook it writes.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.as.common.GstInfo;
import com.as.common.VoucherEntry;
import com.as.common.messages.Account;
import com.as.common.messages.ContactInfo;
import com.as.common.messages.ContactMessage;

import com.as.common.messages.ReportRequest;
import com.as.common.utils.AppPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.BeforeClass;
import org.junit.Test;

/** GST ledgers by place of supply and GSTR-1 classification. */
public class GstTypesTest {

    @BeforeClass
    public static void session() throws Exception {
        ClientSession session = MasterDataLoginTest.login();
        session.getCompanyMessage().setStateId(1);
        session.getSettings().setBusinessType(1);
        // Ids 900 to 904 go one per name; the tests compare only ledger names.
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

    /**
     * Both parties get registration type 1; only the state and the GSTIN differ between them.
     */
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
        // 103 shares state 1 with the company, so its ledger is SGST; 108 is in state 7, so its
        // ledger is IGST.
        assertEquals("SGST", gst.getGstLedger(103, false, 0, 0).getName());
        assertEquals("IGST", gst.getGstLedger(108, false, 0, 0).getName());
        // The computed details carry the party's state, 7 for ledger 108.
        assertEquals(7, gst.computeTaxDetailsFor(108, false, 0, 0).getStateId());
    }

    @Test
    public void unregisteredSaleToAContactOfTheCompanysStateIsIntraState() {
        ContactInfo gstin = new ContactInfo();
        gstin.setType(10);
        gstin.setValue("27AAPFU0939F1ZV");
        ContactMessage person = new ContactMessage();
        person.setId(501L);
        person.setRegionRef("27");
        person.setInfoList(new Vector<>(List.of(gstin)));
        // Registered under id 501, the id passed to computeTaxDetailsFor below.
        AppContext.getInstance().getContacts().put(501L, person);
        GstInfo ledgerGst = ClientSession.getInstance().getEntriesById().get(103L).getGstInfo();
        // Ledger 103 is switched to registration type 6 for this test only. The finally block
        // restores 1, because the class-level setup is shared with the other tests.
        ledgerGst.setRegistrationType(6);
        try {
            assertFalse(GstTypes.getInstance().computeTaxDetailsFor(103, false, 501, 1).isInterState());
        } finally {
            ledgerGst.setRegistrationType(1);
        }
    }

    @Test
    public void gstr1RowsAreB2bWithGstinAndB2cWithout() {
        // 103 has a GSTIN, so its sale is b2b. 108 has none, so its sale is b2cs at 1000, b2cl at
        // 300000, and cdnur for the negative amount.
        assertEquals("b2b", GstTypes.getInstance().getSupplyType(entry(103, "1000")));
        assertEquals("b2cs", GstTypes.getInstance().getSupplyType(entry(108, "1000")));
        assertEquals("b2cl", GstTypes.getInstance().getSupplyType(entry(108, "300000")));
        assertEquals("cdnur", GstTypes.getInstance().getSupplyType(entry(108, "-10")));
    }

    /** The server's GSTR-1 lines written to the template: the registered party (whose own e-mail contact makes it no contact-person ledger) on b2b, HSN rows by party, the invoice range on docs. */
    @Test
    public void gstr1AnswerFillsB2bHsnByPartyAndDocs() throws Exception {
        File template = File.createTempFile("gstr1", ".xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(template)) {
            for (String name : new String[] {"Help", "b2b,sez,de", "b2cl", "b2cs", "cdnr", "cdnur", "exp", "at", "atadj", "exemp", "hsn(b2b)", "hsn(b2c)", "docs"}) {
                wb.createSheet(name);
            }
            wb.write(out);
        }
        AppPreferences.getInstance().putString("Gstr1File", template.getPath());
        new DialogAnswerer();
        ReportRequest answer = new ReportRequest();
        answer.setReportType("GSTR1");
        // Sale 1 goes to registered party 103 with item 201, and sale 2 goes to 108 with item 202.
        answer.setItems(new Vector<>(List.of(sale(103, 201, 1), sale(108, 202, 2))));
        new File("C:/FileADC").mkdirs();
        try {
            // Dispatching a report answer of type GSTR1 produces the workbook at the fixed
            // C:/FileADC path, a relative folder off Windows.
            ClientSession.getInstance().dispatch(answer);
            try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream("C:/FileADC/GSTR1\\GSTR1_V2.0.xlsx"))) {
                assertEquals(List.of("27AAPFU0939F1ZV", "Ravi Traders"), cells(wb, "b2b,sez,de", 2));
                // Item 201, sold to the registered party, appears on hsn(b2b); item 202, sold to
                // 108, appears on hsn(b2c).
                assertEquals(List.of("1006"), cells(wb, "hsn(b2b)", 1));
                assertEquals(List.of("0902"), cells(wb, "hsn(b2c)", 1));
                // Invoice numbers 1 and 2 give a range from 1 to 2 with a count of 2.
                assertEquals(List.of("Invoices for outward supply", "1", "2", "2"), cells(wb, "docs", 4));
            }
        } finally {
            Files.walk(new File("C:").toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    /** Sale n of the item to the party, in the sale book's series (105, "S-"). */
    private static VoucherEntry sale(long ledgerId, long itemId, int n) {
        // The taxable value equals the entry's amount of 1000, and the invoice value is 1050.
        VoucherEntry e = entry(ledgerId, "1000");
        e.setItemId(itemId);
        e.setVoucherType("S");
        e.setSeriesId(105);
        e.setInvoiceNo(String.valueOf(n));
        e.setVoucherNo(e.getInvoiceNo());
        // The fail message carries the series-prefixed number, S-1 or S-2.
        e.setFailMessage("S-" + n);
        e.setInvoiceDate(java.sql.Date.valueOf("2026-05-02"));
        e.setUnit(BigDecimal.TEN);
        e.setTaxRateId(1);
        e.setTaxableValue(e.getAmount());
        e.setInvoiceValue(new BigDecimal("1050"));
        return e;
    }

    private static List<String> cells(XSSFWorkbook wb, String sheet, int count) {
        // DataFormatter renders each cell as its displayed text, so numeric cells compare as
        // strings such as 2.
        DataFormatter format = new DataFormatter();
        List<String> cells = new ArrayList<>();
        for (int c = 0; c < count; c++) {
            // Every sheet is read at row index 4.
            cells.add(format.formatCellValue(wb.getSheet(sheet).getRow(4).getCell(c)));
        }
        return cells;
    }

    private static VoucherEntry entry(long ledgerId, String amount) {
        VoucherEntry e = new VoucherEntry();
        e.setLedgerId(ledgerId);
        e.setAmount(new BigDecimal(amount));
        return e;
    }
}
