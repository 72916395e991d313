/*
 * Drives the client's spreadsheet importers and exporters end to end against one fixed session.
 * The class-level login dispatches master data whose ids the assertions depend on: item 3, types
 * 21 and 22, style 31, tax 1, HSN 7 and account 108. Import tests write a one-sheet workbook with
 * sheetFile and feed it through a RowReader via importRows. They then inspect the ImportRequest
 * and other messages left in the static RequestQueue, and read dialog texts from the shared
 * answerer. Export tests point a preference at a blank template and read back the file written
 * under C:/FileADC.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.ItemType;
import com.as.common.messages.Account;
import com.as.common.messages.BankDetail;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.HsnCode;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ResponseHandler;
import com.as.common.messages.StockTransferRequest;
import com.as.common.messages.TransactionEntry;
import com.as.common.utils.AppPreferences;
import com.as.conn.Request;
import com.as.conn.RequestQueue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExcelImportTest {

    /**
     * Collects the dialog text that the refusal tests check. One instance serves the whole class,
     * so each check uses contains rather than equality.
     */
    private static final DialogAnswerer answerer = new DialogAnswerer();

    @BeforeClass
    public static void login() {
        // Builds the master data by hand, and each id set here reappears in an assertion. For
        // example, Shirt's 3 becomes the update id in the HSN test, and the id 7 of code 6109
        // becomes its HSN id.
        LoginMessage login = new LoginMessage();
        login.setCompany(new ResponseHandler());
        // 108 is also the id of the only account below, so the stock-transfer test's expected
        // account id 108 matches both.
        login.getCompany().setHoAccountId(108);
        login.getCompany().setTaxDetails(new com.as.common.TaxInfo());
        login.setUser(new CompanyInfo());
        FinancialYear year = new FinancialYear();
        year.setStartDate(java.sql.Date.valueOf("2026-04-01"));
        year.setEndDate(java.sql.Date.valueOf("2027-03-31"));
        login.setFinancialYear(year);
        ItemMaster shirt = new ItemMaster();
        shirt.setId(3);
        shirt.setName("Shirt");
        shirt.setUnitId(1);
        login.setItems(new Vector<>(List.of(shirt)));
        ItemType cotton = new ItemType();
        cotton.setId(21);
        cotton.setName("Cotton");
        ItemType general = new ItemType();
        general.setId(22);
        general.setName("General");
        login.setTypes(new Vector<>(List.of(cotton, general)));
        com.as.common.ItemStyle regular = new com.as.common.ItemStyle();
        regular.setId(31);
        regular.setName("Regular");
        login.setStyles(new Vector<>(List.of(regular)));
        com.as.common.AccountAssignment gst5 = new com.as.common.AccountAssignment();
        gst5.setId(1);
        gst5.setTaxRate(new BigDecimal("5"));
        login.setTaxDetails(new Vector<>(List.of(gst5)));
        Account party = new Account();
        party.setId(108);
        party.setName("Ravi Traders");
        BankDetail bank = new BankDetail();
        bank.setBankName("ICICI Bank");
        bank.setIfsc("ICIC0000104");
        bank.setAccountNumber("010401234567");
        bank.setBeneficiaryName("Ravi Traders Pvt");
        // The payment export test expects this detail's IFSC, account number and beneficiary name
        // in its row.
        bank.setPrimary(true);
        party.setBankDetails(new Vector<>(List.of(bank)));
        login.setAccounts(new Vector<>(List.of(party)));
        HsnCode hsn = new HsnCode();
        hsn.setId(7);
        hsn.setCode("6109");
        login.setHsnCodes(new Vector<>(List.of(hsn)));
        // Runs once before any test, so every test shares the session state loaded here.
        ClientSession.getInstance().dispatch(login);
    }

    /** Opens the import window on a sheet of these rows (the first is the header) and imports it. */
    private static void importRows(String name, java.util.function.BiConsumer<RowReader, Sheet> importer, String[]... rows) throws Exception {
        // The first constructor argument is left null. The importer callback is supplied by each
        // test, whose lambda builds the importer under test around the reader r and gives it the
        // sheet s.
        RowReader reader = new RowReader(null, name, importer);
        // Opening first gives getSheet a workbook to return.
        reader.openFile(sheetFile(name, rows));
        reader.importSheet(reader.getSheet());
    }

    /** A workbook file under target/ with one sheet of these rows. */
    private static File sheetFile(String name, String[]... rows) throws Exception {
        // When the build sets basedir, the file goes under the project's target folder. If basedir
        // is unset, File(null, "target") is just target relative to the working directory. A fresh
        // temp name per call keeps tests from sharing a file.
        File file = File.createTempFile("import", ".xlsx", new File(System.getProperty("basedir"), "target"));
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet(name);
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    // Every cell is written as a string, so numbers such as 500 reach the
                    // importers as text cells.
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            wb.write(out);
        }
        return file;
    }

    /** Whether this process holds the file open (Linux). */
    private static boolean isOpen(File file) throws Exception {
        // Each entry of /proc/self/fd is a symbolic link to a file this process has open, so the
        // check works only on Linux.
        try (java.util.stream.Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            // The links resolve to real absolute paths, so the file is canonicalised before
            // comparing.
            Path path = file.getCanonicalFile().toPath();
            return fds.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(path);
                } catch (java.io.IOException e) {
                    return false;
                }
            });
        }
    }

    @Test
    public void anotherFileOrClosingTheWindowReleasesTheOpenWorkbook() throws Exception {
        // Two distinct files with the same one-cell header, so opening the second can be checked
        // to release the first.
        File first = sheetFile("Item Rate List", new String[]{"Item Name"});
        File second = sheetFile("Item Rate List", new String[]{"Item Name"});
        // The no-op importer keeps this test to file handling only.
        RowReader reader = new RowReader(null, "Item Rate List", (r, s) -> { });
        reader.openFile(first);
        assertTrue(isOpen(first));
        reader.openFile(second);
        assertFalse(isOpen(first));
        // After dispose, neither file may still be held open.
        reader.dispose();
        assertFalse(isOpen(second));
    }

    /**
     * Pending requests are static and accumulate across tests, and only the type-remarks test
     * clears them. Callers therefore filter by action key and take the match they need.
     */
    private static List<ImportRequest> sent(String actionKey) {
        return RequestQueue.getPendingRequests().values().stream().map(Request::getMessage)
                .filter(m -> m instanceof ImportRequest && actionKey.equals(m.getActionKey())).map(m -> (ImportRequest) m).collect(Collectors.toList());
    }

    @Test
    public void hsnSheetUpdatesKnownItemsAndReportsUnknownOnes() throws Exception {
        // Row 1 is the header, so Shirt is row 2 and Scarf is row 3. Shirt is a known item and is
        // updated; Scarf is not, and is reported by its row number.
        importRows("Update HSN Code", (r, s) -> new HsnCodeExcelImporter(r).importSheet(s),
                new String[]{"Item Name", "HSN Code"}, new String[]{"Shirt", "6109"}, new String[]{"Scarf", "6117"});
        // Shirt resolves to item id 3, and code 6109 resolves to HSN id 7, both from the login
        // data.
        ItemMaster update = (ItemMaster) sent("UPDATE_HSN_CODE_EXCEL").get(0).getItems().get(0);
        assertEquals(3, update.getId());
        assertEquals(7, update.getHsnId());
        // The pause lets the report dialog's text reach the answerer before it is read.
        Thread.sleep(500);
        assertTrue(answerer.messages.toString().contains("Items not available at rows - , 3"));
    }

    @Test
    public void taxDetailSheetKeepsRangeApartFromExciseNumber() throws Exception {
        // Excise registration number and Range sit in adjacent columns; the three asserts check
        // that each lands in its own tax-detail field.
        importRows("Modify Account Tax Detail", (r, s) -> new SheetImporter(r, "Modify Account Tax Detail").importTaxDetails(s),
                new String[]{"Account Name", "PAN(Income Tax)", "Excise Regn No.", "Range"}, new String[]{"Ravi Traders", "AAACR5055K", "EX-11", "R-4"});
        Account account = (Account) sent("tax_details_Excel").get(0).getItems().get(0);
        assertEquals("AAACR5055K", account.getTaxDetails().getPan());
        assertEquals("EX-11", account.getTaxDetails().getExciseRegnNo());
        assertEquals("R-4", account.getTaxDetails().getRange());
    }

    @Test
    public void typeRemarksAreSentButGeneralIsRefused() throws Exception {
        importRows("Modify Type Remarks", (r, s) -> new ItemRateImporter(r).submitTypeRemarksModify(s),
                new String[]{"Type", "Remarks"}, new String[]{"Cotton", "Soft"});
        assertEquals("Soft", ((com.as.common.Category) sent("MODIFY_TYPE_REMARKS_MULTI").get(0).getItems().get(0)).getRemarks());
        // Without this, the Cotton request just queued would make the final isEmpty check fail.
        RequestQueue.getPendingRequests().clear();
        importRows("Modify Type Remarks", (r, s) -> new ItemRateImporter(r).submitTypeRemarksModify(s),
                new String[]{"Type", "Remarks"}, new String[]{"General", "Any"});
        Thread.sleep(500);
        // General is one of the two login types, yet its row, row 2, is refused and nothing is
        // sent.
        assertTrue(answerer.messages.toString().contains("General Cannot be Change Remarks at row 2"));
        assertTrue(sent("MODIFY_TYPE_REMARKS_MULTI").isEmpty());
    }

    @Test
    public void unknownTypeIsSentForCreationFirst() throws Exception {
        // Linen is not a login type (only Cotton and General are), so an IMPORT_TYPE request
        // carrying it is expected.
        importRows("Item Type Style Rate List", (r, s) -> new ItemRateImporter(r).loadItemTypeStyleSheet(s),
                new String[]{"Item Name", "Type", "Style", "MRP", "Pur Rate"}, new String[]{"Shirt", "Linen", "Slim", "500", "300"});
        // Other IMPORT_TYPE requests can be pending, such as the one with form id 1017 from the
        // transfer test, so the form id picks out this one.
        ImportRequest request = sent("IMPORT_TYPE").stream().filter(r -> r.getFormId() == 1016L).findFirst().get();
        assertEquals("Linen", ((CacheEntry) request.getItems().get(0)).getName());
    }

    @Test
    public void rateSheetWithoutTaxColumnIsRefused() throws Exception {
        // The header has Tax-1 but not Tax-2; the refusal must name Tax-2, and no Grade_Item
        // request may be queued.
        importRows("Item Rate List", (r, s) -> new ItemRateImporter(r).loadItemRateSheet(s),
                new String[]{"Grade Name", "Item Name", "Tax-1"}, new String[]{"Retail", "Shirt", "GST5"});
        Thread.sleep(500);
        assertTrue(answerer.messages.toString().contains("Column(s) not found: Tax-2"));
        assertTrue(RequestQueue.getPendingRequests().values().stream().noneMatch(q -> "Grade_Item".equals(q.getMessage().getActionKey())));
    }

    /** The payment file goes to the code's fixed C:/FileADC/Bank, a relative folder here, made for the test. */
    @Test
    public void iciciPaymentFileHasTheIfscColumn() throws Exception {
        // A blank one-sheet workbook serves as the template the exporter is given through
        // xlsDefaultFile.
        File template = File.createTempFile("bank", ".xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(template)) {
            wb.createSheet("Sheet1");
            wb.write(out);
        }
        AppPreferences.getInstance().putString("xlsDefaultFile", template.getPath());
        // Off Windows, this is a relative folder named C: under the working directory; the finally
        // block removes it.
        File dir = new File("C:/FileADC");
        dir.mkdirs();
        try {
            TransactionEntry payment = new TransactionEntry();
            payment.setLedgerId(108);
            payment.setAmount(new BigDecimal("1500.00"));
            // The constructor performs the export. Payment ledger 108 brings in that account's
            // bank detail from the login.
            new BankExcelExporter("ICICI", new Vector<>(List.of(payment)));
            try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(new File(dir, "Bank\\ICICI.xlsx")))) {
                // Row 0 is the header and row 1 the single payment line, with the amount 1500.00
                // read back as a number.
                Row row = wb.getSheetAt(0).getRow(1);
                assertEquals("IFSC", wb.getSheetAt(0).getRow(0).getCell(1).getStringCellValue());
                assertEquals("WIB", row.getCell(0).getStringCellValue());
                assertEquals("ICIC0000104", row.getCell(1).getStringCellValue());
                assertEquals("010401234567", row.getCell(2).getStringCellValue());
                assertEquals("Ravi Traders Pvt", row.getCell(3).getStringCellValue());
                assertEquals(1500.0, row.getCell(4).getNumericCellValue(), 0.001);
            }
        } finally {
            // Reverse order lists children before their parents, so each file is deleted before
            // the folder holding it.
            Files.walk(new File("C:").toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    /**
     * One transfer line of 10 Shirts of type Cotton at 250; only the style varies between the
     * transfer tests.
     */
    private static ReportRequest transfer(String style) {
        com.as.common.TransferItem line = new com.as.common.TransferItem();
        line.setItemName("Shirt");
        line.setTypeName("Cotton");
        line.setStyleName(style);
        line.setQty(BigDecimal.TEN);
        line.setRate(new BigDecimal("250"));
        ReportRequest request = new ReportRequest();
        request.setItems(new Vector<>(List.of(line)));
        return request;
    }

    @Test
    public void knownTransferLinesAreSentAsInwardTransfer() throws Exception {
        // Shirt, Cotton and Regular are all login names, so the line resolves to ids 3, 21 and 31
        // and no creation is needed.
        new StockTransferImporter().importStockTransfer(transfer("Regular"));
        StockTransferRequest sent = RequestQueue.getPendingRequests().values().stream().map(Request::getMessage)
                .filter(m -> m instanceof StockTransferRequest).map(m -> (StockTransferRequest) m).findFirst().get();
        com.as.common.TransferItem line = (com.as.common.TransferItem) sent.getItems().get(0);
        assertEquals("J", sent.getEntryType());
        assertEquals(108, sent.getAccountId());
        assertEquals(3, line.getItemId());
        assertEquals(21, line.getTypeId());
        assertEquals(31, line.getStyleId());
        assertEquals("O", line.getStatus());
    }

    @Test
    public void unknownTransferStyleIsSentForCreationAsStyle() throws Exception {
        // Slim is not a login style, so its creation is requested.
        new StockTransferImporter().importStockTransfer(transfer("Slim"));
        ImportRequest request = sent("IMPORT_TYPE").stream().filter(r -> r.getFormId() == 1017L).findFirst().get();
        assertEquals("Slim", ((com.as.common.ItemStyle) request.getItems().get(0)).getName());
    }

    private static ImportPurchaseDialog purchaseWithUnknownItem() throws Exception {
        // A one-element array, because a lambda cannot assign a local variable. It hands out the
        // dialog built inside the importer.
        ImportPurchaseDialog[] dialog = new ImportPurchaseDialog[1];
        // Jeans is not a login item, so the dialog lists it as missing data.
        importRows("Import Purchase", (r, s) -> (dialog[0] = new ImportPurchaseDialog(r)).loadSheet(s),
                new String[]{"Inv No", "Purchase Book", "Account", "Item Name", "Type", "Qty", "Rate"},
                new String[]{"101", "Ravi Traders", "Ravi Traders", "Jeans", "Cotton", "2", "500"});
        return dialog[0];
    }

    @Test
    public void unknownPurchaseItemIsListedAndCreated() throws Exception {
        ImportPurchaseDialog dialog = purchaseWithUnknownItem();
        // The table row's type and field name join to Item:Jeans.
        CacheEntry missing = (CacheEntry) dialog.getTableRows().get(0);
        assertEquals("Item:Jeans", missing.getType() + ":" + missing.getFieldName());
        // Marking the row for creation makes createMissingData queue a new ItemMaster named Jeans.
        missing.setCreateNew(true);
        dialog.createMissingData();
        assertTrue(RequestQueue.getPendingRequests().values().stream().anyMatch(r -> r.getMessage() instanceof ItemMaster && "Jeans".equals(((ItemMaster) r.getMessage()).getName())));
    }

    @Test
    public void knownPurchaseLinesAreSentAsOneVoucher() throws Exception {
        // Both lines share invoice number 102, so they form one bill of two items.
        importRows("Import Purchase", (r, s) -> new ImportPurchaseDialog(r).loadSheet(s),
                new String[]{"Date", "Inv No", "Purchase Book", "Account", "Item Name", "Type", "Style", "Qty", "Rate"},
                new String[]{"10/12/2026", "102", "Ravi Traders", "Ravi Traders", "Shirt", "Cotton", "Regular", "2", "500"},
                new String[]{"10/12/2026", "102", "Ravi Traders", "Ravi Traders", "Shirt", "Cotton", "Regular", "1", "450"});
        com.as.common.messages.ItemGroup2 bill = (com.as.common.messages.ItemGroup2) sent("IMPORT_PUR").get(0).getItems().get(0);
        assertEquals(2, bill.getItems().size());
        // First line: qty 2 × rate 500 = 1000.00. BigDecimal equals also compares scale, so the
        // amount is expected at two decimals.
        assertEquals(new BigDecimal("1000.00"), ((com.as.common.InvoiceItem) bill.getItems().get(0)).getAmount());
    }

    @Test
    public void replacedPurchaseNameIsSentAsSubstitution() throws Exception {
        ImportPurchaseDialog dialog = purchaseWithUnknownItem();
        ((CacheEntry) dialog.getTableRows().get(0)).setValue("Shirt");
        dialog.createMissingData();
        com.as.common.messages.PartSubstitution sub = (com.as.common.messages.PartSubstitution) sent("ADD_IMPORT_SUBS").get(0).getItems().get(0);
        assertEquals("Jeans", sub.getFieldName());
        assertEquals(3, sub.getReplacementId());
    }

    @Test
    public void gstr1WorkbookHasTheB2csRowsOfTheSales() throws Exception {
        File template = File.createTempFile("gstr1", ".xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(template)) {
            // The b2b sheet's name contains commas. They are swapped for semicolons before
            // splitting and restored when each sheet is created, so one sheet is named b2b,sez,de.
            for (String name : "Help,b2b,sez,de,b2cl,b2cs,cdnr,cdnur,exp,at,atadj,exemp,hsn(b2b),hsn(b2c),docs".replace("b2b,sez,de", "b2b;sez;de").split(",")) {
                wb.createSheet(name.replace(';', ','));
            }
            wb.write(out);
        }
        AppPreferences.getInstance().putString("Gstr1File", template.getPath());
        ClientSession.getInstance().getCompanyMessage().setPermitted(true);
        com.as.common.VoucherEntry sale = new com.as.common.VoucherEntry();
        sale.setLedgerId(108);
        sale.setVoucherType("S");
        sale.setInvoiceNo("7");
        sale.setFailMessage("S-7");
        sale.setInvoiceDate(java.sql.Date.valueOf("2026-05-02"));
        sale.setTaxRateId(1);
        sale.setTaxableValue(new BigDecimal("1000"));
        sale.setInvoiceValue(new BigDecimal("1050"));
        new File("C:/FileADC").mkdirs();
        try {
            // The map routes the sale to the b2cs sheet. Tax rate id 1 is the 5% assignment from
            // the login, hence the 5.0 in the rate column beside the 1000 taxable value.
            Gstr1ExcelExporter.getInstance().export(java.util.Map.of("b2cs", new Vector<>(List.of(sale))), new Vector<>(List.of(sale)));
            try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(new File("C:/FileADC/GSTR1\\GSTR1_V2.0.xlsx")))) {
                Row row = wb.getSheet("b2cs").getRow(4);
                assertEquals("OE", row.getCell(0).getStringCellValue());
                assertEquals(5.0, row.getCell(3).getNumericCellValue(), 0.001);
                assertEquals(1000.0, row.getCell(4).getNumericCellValue(), 0.001);
            }
        } finally {
            Files.walk(new File("C:").toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }
}
