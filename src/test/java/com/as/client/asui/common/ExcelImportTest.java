package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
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
import com.as.common.messages.ResponseHandler;
import com.as.common.messages.TransactionEntry;
import com.as.common.utils.AppPreferences;
import com.as.conn.Request;
import com.as.conn.RequestQueue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExcelImportTest {

    private static final DialogAnswerer answerer = new DialogAnswerer();

    @BeforeClass
    public static void login() {
        LoginMessage login = new LoginMessage();
        login.setCompany(new ResponseHandler());
        login.setUser(new CompanyInfo());
        FinancialYear year = new FinancialYear();
        year.setStartDate(java.sql.Date.valueOf("2026-04-01"));
        year.setEndDate(java.sql.Date.valueOf("2027-03-31"));
        login.setFinancialYear(year);
        ItemMaster shirt = new ItemMaster();
        shirt.setId(3);
        shirt.setName("Shirt");
        login.setItems(new Vector<>(List.of(shirt)));
        ItemType cotton = new ItemType();
        cotton.setId(21);
        cotton.setName("Cotton");
        login.setTypes(new Vector<>(List.of(cotton)));
        Account party = new Account();
        party.setId(108);
        party.setName("Ravi Traders");
        BankDetail bank = new BankDetail();
        bank.setBankName("ICICI Bank");
        bank.setIfsc("ICIC0000104");
        bank.setAccountNumber("010401234567");
        bank.setBeneficiaryName("Ravi Traders Pvt");
        bank.setPrimary(true);
        party.setBankDetails(new Vector<>(List.of(bank)));
        login.setAccounts(new Vector<>(List.of(party)));
        HsnCode hsn = new HsnCode();
        hsn.setId(7);
        hsn.setCode("6109");
        login.setHsnCodes(new Vector<>(List.of(hsn)));
        ClientSession.getInstance().dispatch(login);
    }

    /** Opens the import window on a sheet of these rows (the first is the header) and imports it. */
    private static void importRows(String name, java.util.function.BiConsumer<RowReader, Sheet> importer, String[]... rows) throws Exception {
        File file = File.createTempFile("import", ".xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet(name);
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            wb.write(out);
        }
        RowReader reader = new RowReader(null, name, importer);
        reader.openFile(file);
        reader.importSheet(reader.getSheet());
    }

    private static List<ImportRequest> sent(String actionKey) {
        return RequestQueue.getPendingRequests().values().stream().map(Request::getMessage)
                .filter(m -> m instanceof ImportRequest && actionKey.equals(m.getActionKey())).map(m -> (ImportRequest) m).collect(Collectors.toList());
    }

    @Test
    public void hsnSheetUpdatesKnownItemsAndReportsUnknownOnes() throws Exception {
        importRows("Update HSN Code", (r, s) -> new HsnCodeExcelImporter(r).importSheet(s),
                new String[]{"Item Name", "HSN Code"}, new String[]{"Shirt", "6109"}, new String[]{"Scarf", "6117"});
        ItemMaster update = (ItemMaster) sent("UPDATE_HSN_CODE_EXCEL").get(0).getItems().get(0);
        assertEquals(3, update.getId());
        assertEquals(7, update.getHsnId());
        Thread.sleep(500);
        assertTrue(answerer.messages.toString().contains("Items not available at rows - , 3"));
    }

    @Test
    public void unknownTypeIsSentForCreationFirst() throws Exception {
        importRows("Item Type Style Rate List", (r, s) -> new ItemRateImporter(r).loadItemTypeStyleSheet(s),
                new String[]{"Item Name", "Type", "Style", "MRP", "Pur Rate"}, new String[]{"Shirt", "Linen", "Slim", "500", "300"});
        ImportRequest request = sent("IMPORT_TYPE").get(0);
        assertEquals(1016L, request.getFormId());
        assertEquals("Linen", ((CacheEntry) request.getItems().get(0)).getName());
    }

    @Test
    public void rateSheetWithoutTaxColumnIsRefused() throws Exception {
        importRows("Item Rate List", (r, s) -> new ItemRateImporter(r).loadItemRateSheet(s),
                new String[]{"Grade Name", "Item Name", "Tax-1"}, new String[]{"Retail", "Shirt", "GST5"});
        Thread.sleep(500);
        assertTrue(answerer.messages.toString().contains("Column(s) not found: Tax-2"));
        assertTrue(RequestQueue.getPendingRequests().values().stream().noneMatch(q -> "Grade_Item".equals(q.getMessage().getActionKey())));
    }

    /** The payment file goes to the code's fixed C:/FileADC/Bank, a relative folder here, made for the test. */
    @Test
    public void iciciPaymentFileHasTheIfscColumn() throws Exception {
        File template = File.createTempFile("bank", ".xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(template)) {
            wb.createSheet("Sheet1");
            wb.write(out);
        }
        AppPreferences.getInstance().putString("xlsDefaultFile", template.getPath());
        File dir = new File("C:/FileADC");
        dir.mkdirs();
        try {
            TransactionEntry payment = new TransactionEntry();
            payment.setLedgerId(108);
            payment.setAmount(new BigDecimal("1500.00"));
            new BankExcelExporter("ICICI", new Vector<>(List.of(payment)));
            try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(new File(dir, "Bank\\ICICI.xlsx")))) {
                Row row = wb.getSheetAt(0).getRow(1);
                assertEquals("IFSC", wb.getSheetAt(0).getRow(0).getCell(1).getStringCellValue());
                assertEquals("WIB", row.getCell(0).getStringCellValue());
                assertEquals("ICIC0000104", row.getCell(1).getStringCellValue());
                assertEquals("010401234567", row.getCell(2).getStringCellValue());
                assertEquals("Ravi Traders Pvt", row.getCell(3).getStringCellValue());
                assertEquals(1500.0, row.getCell(4).getNumericCellValue(), 0.001);
            }
        } finally {
            Files.walk(new File("C:").toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }
}
