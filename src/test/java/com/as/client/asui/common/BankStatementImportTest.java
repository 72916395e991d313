/*
 * Runs a bank statement import end to end against the client session. A login message supplies a
 * financial year and two accounts, and a generated workbook is read by the row reader into the
 * dialog. Verification sends a flag update request, which the test reads back from the request
 * queue, answers as the server would, and dispatches. Submit then posts vouchers only for the
 * lines the answer left open. Last, the popup's account selector gives an account to the unmatched
 * line.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.VoucherEntry;
import com.as.common.admin.BankStatementEntry;
import com.as.common.messages.Account;
import com.as.common.messages.FlagUpdateRequest;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.MultiVoucherRequest;
import com.as.common.messages.ResponseHandler;
import com.as.common.messages.VoucherMessage;
import com.as.conn.Request;
import com.as.conn.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class BankStatementImportTest {

    /**
     * Builds an account with only id and name set; the statement's account column refers to these
     * names.
     */
    private static Account account(long id, String name) {
        Account account = new Account();
        account.setId(id);
        account.setName(name);
        return account;
    }

    /**
     * Returns the message of the last pending request of the given type, in the iteration order of
     * the queue's pending map; reduce keeps the later of each pair, and get throws when no such
     * request was queued, failing the test.
     */
    private static <T> T sent(Class<T> type) {
        return RequestQueue.getPendingRequests().values().stream().map(Request::getMessage)
                .filter(type::isInstance).map(type::cast).reduce((a, b) -> b).get();
    }

    @Test
    public void statementLoadsVerifiesAndPostsOnlyNewMatchedLines() throws Exception {
        new DialogAnswerer();
        LoginMessage login = new LoginMessage();
        login.setCompany(new ResponseHandler());
        login.setUser(new CompanyInfo());
        login.setLicenseState(new com.as.common.messages.ConfigInfo());
        FinancialYear year = new FinancialYear();
        // The statement's dates fall inside this financial year.
        year.setStartDate(java.sql.Date.valueOf("2026-04-01"));
        year.setEndDate(java.sql.Date.valueOf("2027-03-31"));
        login.setFinancialYear(year);
        // Ids 5 and 108 are the ones asserted later: 5 as the bank account chosen for posting, 108
        // as the party named on the statement lines.
        login.setAccounts(new Vector<>(List.of(account(5, "HDFC Bank"), account(108, "Ravi Traders"))));
        ClientSession.getInstance().dispatch(login);

        File file = File.createTempFile("bank", ".xlsx");
        // A header row plus three lines: a withdrawal and a deposit for a known account, and a
        // deposit whose account name matches no loaded account.
        Object[][] lines = {{"Date", "Narration", "Chq No", "Withdrawal", "Deposit", "Account"},
                {java.sql.Date.valueOf("2026-05-10"), "rent", "101", "200", "0", "Ravi Traders"},
                {java.sql.Date.valueOf("2026-05-11"), "sale", "", "0", "500", "Ravi Traders"},
                {java.sql.Date.valueOf("2026-05-12"), "misc", "", "0", "50", "Nobody"}};
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet("Bank Statement");
            for (int r = 0; r < lines.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < 6; c++) {
                    // Dates go in as date cells; every other value, amounts included, is written
                    // as a text cell.
                    if (lines[r][c] instanceof java.util.Date) {
                        row.createCell(c).setCellValue((java.util.Date) lines[r][c]);
                    } else {
                        row.createCell(c).setCellValue((String) lines[r][c]);
                    }
                }
            }
            wb.write(out);
        }
        RowReader reader = new RowReader(null, "Bank Statement", ImportStarts.importer("Bank Statement"));
        reader.openFile(file);
        reader.importSheet(reader.getSheet());
        ImportBankStatementDialog dialog = ImportBankStatementDialog.getInstance(reader);
        // Four sheet rows give three dialog rows, and the first dialog row is the rent line, so
        // the header is not among them.
        assertEquals(3, dialog.rows.size());
        BankStatementEntry rent = (BankStatementEntry) dialog.rows.get(0);
        // A withdrawal with zero deposit is expected to become type P and take the id of the
        // account named in its last column.
        assertEquals("P", rent.getType());
        assertEquals(108L, rent.getAccountId());
        assertFalse(((BankStatementEntry) dialog.rows.get(2)).isDuplicateRequest());

        dialog.table.getTable().selectAll();
        ImportBankStatementDialog.onVerifyEntries(dialog, null);
        FlagUpdateRequest verify = sent(FlagUpdateRequest.class);
        assertEquals("VBSI", verify.getReportType());
        // All three rows are selected, yet only the two with a known account are expected in the
        // request.
        assertEquals(2, verify.getEntries().size());
        // the server's answer: the rent payment is already posted as voucher 9
        FlagUpdateRequest answer = new FlagUpdateRequest();
        answer.setReportType("VBSI");
        answer.setEntries(new Vector<>());
        // Each reply entry is a new object with only account, date, amount and type copied; the e
        // == rent identity test holds only because the request carries the dialog's own row
        // objects.
        for (BankStatementEntry e : verify.getEntries()) {
            BankStatementEntry copy = new BankStatementEntry();
            copy.setAccountId(e.getAccountId());
            copy.setDate(e.getDate());
            copy.setAmount(e.getAmount());
            copy.setType(e.getType());
            copy.setExistingVoucherId(e == rent ? 9 : 0);
            answer.getEntries().add(copy);
        }
        ClientSession.getInstance().dispatch(answer);
        // A row the server reports as already posted keeps the flag clear, while the row with no
        // existing voucher has it set, marking it for posting.
        assertFalse(((BankStatementEntry) dialog.rows.get(0)).isDuplicateRequest());
        assertTrue(((BankStatementEntry) dialog.rows.get(1)).isDuplicateRequest());

        // The bank account chosen here becomes the voucher's own account.
        dialog.accountCombo.setItems(InventoryService.getInstance().filterItems(new Vector<>(List.of(account(5, "HDFC Bank"))), true));
        dialog.accountCombo.editor.setText("HDFC Bank");
        ImportBankStatementDialog.onSubmit(dialog, null);
        MultiVoucherRequest post = sent(MultiVoucherRequest.class);
        assertEquals("IMPORT_BANK_STMT", post.getMsg_key());
        // Only the flagged sale line is posted: the deposit becomes a receipt on account 5, with a
        // single credit of 500 to account 108.
        assertEquals(1, post.getVouchers().size());
        VoucherMessage voucher = post.getVouchers().get(0);
        assertEquals("R", voucher.getVoucherType());
        assertEquals(5L, voucher.getAccountId());
        VoucherEntry line = voucher.getEntries().get(0);
        assertEquals("C", line.getDrCr());
        assertEquals(108L, line.getAccountId());
        assertEquals(0, new BigDecimal("500").compareTo(line.getAmount()));

        // the popup's Set Account: the line without an account takes the one picked, as a duplicate request
        dialog.table.getTable().setRowSelectionInterval(2, 2);
        com.as.client.asui.commonUI.StatusDialog action = com.as.client.asui.commonUI.StatusDialog.getInstance();
        action.configure("IMPORT_BANK_STATEMENT");
        action.setAccountHandler(dialog);
        // The selector opened for the handler is found among the showing windows; if none is
        // showing, the loop does nothing and the assertions below fail.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof com.as.client.asui.commonUI.InfoSelectorOneTxtDialog && w.isShowing()) {
                ((com.as.client.asui.commonUI.InfoSelectorOneTxtDialog) w).getSearchField().editor.setText("Ravi Traders");
                ((com.as.client.asui.commonUI.InfoSelectorOneTxtDialog) w).getSubmitButton().doClick();
            }
        }
        BankStatementEntry misc = (BankStatementEntry) dialog.rows.get(2);
        assertEquals(108L, misc.getAccountId());
        assertTrue(misc.isDuplicateRequest());
    }
}
