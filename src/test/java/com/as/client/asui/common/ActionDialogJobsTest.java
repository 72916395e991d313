/*
 * Drives the StatusDialog action dialog and the InfoSelectorAutoFillDialog selector on the Swing
 * thread, one key per test, and checks the request queued for the server, the object changed in
 * place or the stored preference. Most tests submit once with an empty or invalid input, expecting
 * one message and no request, then once with a valid value. The session is logged in once through
 * MasterDataLoginTest, and before each test the request queue and the recorded messages are
 * cleared.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.as.client.asui.commonUI.InfoSelectorAutoFillDialog;
import com.as.client.asui.commonUI.InfoSelectorOneTxtDialog;
import com.as.client.asui.commonUI.StatusDialog;
import com.as.common.DocLine;
import com.as.common.LineItem;
import com.as.common.Message;
import com.as.common.PdcVoucher;
import com.as.common.SaleReturnLine;
import com.as.common.admin.DiscountRequest;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.IpdRequest;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ReturnReason;
import com.as.common.messages.StockRequest;
import com.as.common.messages.UserRecord;
import com.as.common.utils.AppPreferences;
import com.as.conn.Request;
import com.as.conn.RequestQueue;

/** Area J: the action dialog's keys (StatusDialog) and the selector dialog's (InfoSelectorAutoFillDialog), each refused once with its required field empty. */
public class ActionDialogJobsTest {

    /**
     * Collects the text of each message dialog so tests can compare the full list of refusals in
     * the order they were shown.
     */
    private static final DialogAnswerer answerer = new DialogAnswerer();
    /**
     * The one-text dialog found by the last open call; submit acts on it, so open must run first.
     */
    private InfoSelectorOneTxtDialog dialog;

    @BeforeClass
    public static void login() throws Exception {
        MasterDataLoginTest.login();
    }

    @Before
    public void clear() {
        RequestQueue.getPendingRequests().clear();
        answerer.messages.clear();
    }

    private static List<Message> sent() {
        // Pending requests in the queue's iteration order; tests read them by index, e.g.
        // sent().get(1) as the second request.
        return RequestQueue.getPendingRequests().values().stream().map(Request::getMessage).toList();
    }

    /**
     * Configures the shared StatusDialog for one key on the Swing thread, after setup has given it
     * its selection or target, then takes the showing InfoSelectorOneTxtDialog among all windows;
     * if several show, the last one found is kept.
     */
    private void open(String key, Consumer<StatusDialog> setup) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            StatusDialog action = StatusDialog.getInstance();
            setup.accept(action);
            action.configure(key);
        });
        for (Window w : Window.getWindows()) {
            if (w instanceof InfoSelectorOneTxtDialog && w.isShowing()) {
                dialog = (InfoSelectorOneTxtDialog) w;
            }
        }
    }

    /**
     * Fills the search combo's editor and the text field, then clicks submit, all in one Swing
     * task so the dialog's checks see both values.
     */
    private void submit(String choice, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            dialog.getSearchField().editor.setText(choice);
            dialog.getQtyField().setText(text);
            dialog.getSubmitButton().doClick();
        });
    }

    /**
     * A line with code TEA250 and sort id 2, built fresh on each call so one test's changes do not
     * reach another.
     */
    private static DocLine line() {
        DocLine line = new DocLine();
        line.setItemCode("TEA250");
        line.setDescription("Assam Tea 250g");
        line.setSortId(2);
        return line;
    }

    @Test
    public void currencyRateGoesToTheSalesWindowButNotAZeroRate() throws Exception {
        // A rate of 0 leaves the exchange rate at zero; 83.5 then sets both currency and rate,
        // compared with compareTo so scale does not matter.
        open("Export Rate", a -> { });
        submit("USD", "0");
        assertEquals(BigDecimal.ZERO, SalesTopComponent.findInstance().getExchangeRate());
        submit("USD", "83.5");
        assertEquals("USD", SalesTopComponent.findInstance().getExportCurrency());
        assertEquals(0, new BigDecimal("83.5").compareTo(SalesTopComponent.findInstance().getExchangeRate()));
    }

    @Test
    public void invoiceDiscountIsSentForTheFirstLine() throws Exception {
        open("ENTER_DISCOUNT", a -> a.setSelection(new Vector<>(List.of(line()))));
        // An empty discount queues nothing; 10 then gives one ADD_INV_DISC request for the first
        // selected line's item code.
        submit("", "");
        assertTrue(sent().isEmpty());
        submit("", "10");
        DiscountRequest discount = (DiscountRequest) sent().get(0);
        assertEquals("ADD_INV_DISC", discount.getMsg_key());
        assertEquals("TEA250", discount.getItemCode());
        assertEquals(0, BigDecimal.TEN.compareTo(discount.getDiscount()));
    }

    @Test
    public void slipRemarksNeedTextAndTypeRemarksGoWithTheTypes() throws Exception {
        open("MODIFY_REMARKS", a -> a.setSelection(new Vector<>()));
        // A remark of only a space is refused with a message, so the text is trimmed before the
        // check.
        submit("", " ");
        assertEquals(List.of("Enter Remarks First"), answerer.messages);
        submit("", "Rack 4");
        assertEquals("UPDATE_ASST_SLIP_REMARKS", ((StockRequest) sent().get(0)).getActionKey());
        // clear is called directly so the next sent().get(0) is the type-remarks request; an empty
        // remark is accepted for TypeRemarks.
        clear();
        open("TypeRemarks", a -> a.setSelection(new Vector<>(List.of("Regular"))));
        submit("", "");
        ImportRequest request = (ImportRequest) sent().get(0);
        assertEquals("MODIFY_TYPE_REMARKS", request.getActionKey());
        assertEquals(List.of("Regular"), request.getItems());
    }

    @Test
    public void ipdTypeAndSortIdAreSentForTheLine() throws Exception {
        open("Change_Type", a -> a.setTarget(line()));
        // Submitting before any choice gives the drop-down message; choosing index 1 then sends
        // flag id 1.
        SwingUtilities.invokeAndWait(() -> dialog.getSubmitButton().doClick());
        SwingUtilities.invokeAndWait(() -> dialog.getSearchField().setSelectedIndex(1));
        SwingUtilities.invokeAndWait(() -> dialog.getSubmitButton().doClick());
        open("Change_Sort_ID", a -> a.setTarget(line()));
        submit("", "");
        // An empty sort id gives the 'less then 1' message, and 5 is sent as the flag id.
        submit("", "5");
        assertEquals(List.of("Select the Option from Drop Down", "Sort Id cannot be less then 1"), answerer.messages);
        IpdRequest type = (IpdRequest) sent().get(0);
        IpdRequest sort = (IpdRequest) sent().get(1);
        assertEquals("MODIFY_IPD_DATA", type.getMsg_key());
        assertEquals(1, type.getFlag_id());
        assertEquals("MODIFY_IPD_SORTID", sort.getMsg_key());
        assertEquals(5, sort.getFlag_id());
    }

    @Test
    public void saleReturnLinesTakeAKnownCollectionBoyAndReason() throws Exception {
        SaleReturnLine line = new SaleReturnLine();
        ReturnReason damaged = new ReturnReason();
        damaged.setId(4);
        damaged.setName("Damaged");
        // Reason 4 is registered in the app context so Damaged is a known choice; Suresh
        // (collection) is expected to end as collection boy id 1.
        AppContext.getInstance().getReasonId().put(4L, damaged);
        open("saleRet_modifyCollectionBoy", a -> a.setSelection(new Vector<>(List.of(line))));
        submit("Nobody", "");
        submit("Suresh (collection)", "");
        open("saleRet_modifyReason", a -> a.setSelection(new Vector<>(List.of(line))));
        submit("", "");
        submit("Damaged", "");
        assertEquals(List.of("Please select a valid collection boy", "Please select a valid Reason"), answerer.messages);
        assertEquals(1, line.getCollectionBoy());
        assertEquals(4, line.getReason());
    }

    @Test
    public void salesLineCollectionBoyIsPickedFromTheLoginsList() throws Exception {
        LineItem line = new LineItem();
        open("ModifyCollectionBoy", a -> a.setSelection(new Vector<>(List.of(line))));
        AccountComboBox boys = dialog.getSearchField();
        // The combo lists the login's collection boys in this order, so picking the second,
        // Ramesh, sets id 2 on the line.
        assertEquals(java.util.Arrays.asList("Suresh (collection)", "Ramesh (collection)"), java.util.Arrays.asList(boys.getItemAt(0), boys.getItemAt(1)));
        submit(String.valueOf(boys.getItemAt(1)), "");
        assertEquals(2, line.getCollectionBoyId());
    }

    @Test
    public void replaceRewritesTheChosenIdOfEachKeyOrTheValue() throws Exception {
        // The key holds three '#'-separated ids; choosing Regular rewrites the middle one, e.g.
        // 201#0#0 to 201#1#0, and REPLACE_TYPE with Standard sets the value; the same request is
        // sent once for each key.
        CacheEntry entry = new CacheEntry("Basmati Rice", null, "201#0#0");
        ReportRequest request = new ReportRequest();
        request.setItems(new Vector<>(List.of(entry)));
        // Both controller singletons are obtained for this request before the dialogs open.
        ReplaceActionController.getInstance(request);
        ReplaceController.getInstance(request);
        open("Replace Type", a -> a.setReplaceTargets(request.getItems()));
        submit("Nothing", "");
        submit("Regular", "");
        open("REPLACE_TYPE", a -> a.setTarget(request));
        submit("", "");
        submit("Standard", "");
        assertEquals(List.of("Please select valid Type", "Please select valid entry"), answerer.messages);
        assertEquals("201#1#0", entry.getKey());
        assertEquals("Standard", entry.getValue());
        assertEquals(List.of(request, request), sent());
    }

    @Test
    public void checkListBoyIsAKnownAccountAndItemGroupIsNeeded() throws Exception {
        ItemGroup line = new ItemGroup();
        open("HOTEL_CHECK_LIST_BOY", a -> a.setSelection(new Vector<>(List.of(line))));
        submit("Nobody", "");
        // Surrounding spaces are trimmed: ' Cash ' is accepted and stored as Cash.
        submit(" Cash ", "");
        open("Item_Group", a -> a.setSelection(new Vector<>(ClientSession.getInstance().getVoucherItems())));
        submit("", "");
        assertEquals(List.of("Please select Valid Account", "Select Item Group First."), answerer.messages);
        assertEquals("Cash", line.getAccountName());
    }

    @Test
    public void chequeBookOpensTheIssueOfAKnownBookOnly() throws Exception {
        open("Cheque_BookPay", a -> { });
        submit("No such book", "");
        submit("SBI Savings 1", "");
        assertEquals(List.of("Please select valid Cheque Book"), answerer.messages);
        ReportRequest issue = (ReportRequest) sent().get(0);
        assertEquals("CHQ_ISSUE_PAY", issue.getReportType());
        // Choosing a known book queues a CHQ_ISSUE_PAY report whose report name is 000201.
        assertEquals("000201", issue.getReportName());
    }

    @Test
    public void crmUserIsAttachedFromTheCompanysUsers() throws Exception {
        UserRecord caller = new UserRecord();
        caller.setId(7);
        caller.setUserName("1001");
        open("ATTACH_USERNAME", a -> a.setSelection(new Vector<>(List.of(caller))));
        // An empty user choice is refused; admin then attaches, sending the caller's user name
        // 1001 as record id and 1 as the old name.
        submit("", "Suresh");
        submit("admin", "Suresh");
        assertEquals(List.of("Please select Valid User"), answerer.messages);
        ImportRequest request = (ImportRequest) sent().get(0);
        assertEquals("CRM", request.getModuleName());
        assertEquals("1", request.getOldName());
        assertEquals(1001, request.getRecordId());
    }

    @Test
    public void imagesPerPageFallBackToFour() throws Exception {
        open("PrintImageNosAction", a -> a.setChoices(new java.util.ArrayList<>(List.of("6"))));
        submit("6", "");
        // The chosen count is stored under PrintImagesOnPage; with no choices and an empty entry
        // it falls back to 4.
        assertEquals(6, AppPreferences.getInstance().getInteger("PrintImagesOnPage", 0).intValue());
        open("PrintImageNosAction", a -> a.setChoices(new java.util.ArrayList<>()));
        submit("", "");
        assertEquals(4, AppPreferences.getInstance().getInteger("PrintImagesOnPage", 0).intValue());
    }

    @Test
    public void warehouseSlipNeedsAPrintType() throws Exception {
        open("WH_PRINT", a -> a.setSelection(new Vector<>()));
        submit("", "Transfer Slip");
        submit("Print Slip A5", "Transfer Slip");
        assertEquals(List.of("Please Select Print First"), answerer.messages);
        StockRequest request = (StockRequest) sent().get(0);
        assertEquals("WH_PRINT_SLIP", request.getActionKey());
        // The stored rows are the code OptionLists gives for the chosen print type, not its text.
        assertEquals(OptionLists.printTypeCode("Print Slip A5"), request.getRows());
    }

    @Test
    public void assetAttributeNeedsAValue() throws Exception {
        AssetAttribute asset = new AssetAttribute();
        asset.setAssetId(3);
        open("Add_Attribute", a -> {
            // The cache entry named Survey No carries attribute id 2, which is copied into the
            // added AssetAttribute along with asset id 3 and the typed value.
            a.setSelection(new Vector<>(List.of(new CacheEntry("Survey No", null, 2))));
            a.setTarget(asset);
        });
        submit("Survey No", "");
        submit("Survey No", "114/2");
        assertEquals(List.of("Value cannot be Empty."), answerer.messages);
        AssetAttribute added = (AssetAttribute) ((ReportRequest) sent().get(0)).getItems().get(0);
        assertEquals(3, added.getAssetId());
        assertEquals(2, added.getAttributeId());
        assertEquals("114/2", added.getValue());
    }

    /**
     * Reads a private field of the selector dialog by name through reflection.
     */
    private static Object field(InfoSelectorAutoFillDialog selector, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = InfoSelectorAutoFillDialog.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(selector);
    }

    /**
     * Sets both text fields and clicks submit in one Swing task; a reflection failure is rethrown
     * unchecked so it fails the test.
     */
    private static void submit(InfoSelectorAutoFillDialog selector, String first, String second) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JTextField) field(selector, "firstField")).setText(first);
                ((JTextField) field(selector, "secondField")).setText(second);
                ((javax.swing.JButton) field(selector, "submitButton")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void pdcVoucherTakesTheEditedAmountButNotZero() throws Exception {
        PdcVoucher voucher = new PdcVoucher();
        voucher.setType("R");
        voucher.setDate(new java.util.Date());
        voucher.setReceivedAmount(BigDecimal.ZERO);
        // One-element arrays let the Swing-thread lambdas hand the selector back to the test.
        InfoSelectorAutoFillDialog[] selector = new InfoSelectorAutoFillDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            selector[0] = InfoSelectorAutoFillDialog.getInstance();
            selector[0].setRecord(voucher);
            selector[0].configure("modifyPDCVoucher");
        });
        // An amount of 0 is refused; 5000 updates the voucher in place and sends the voucher
        // itself as UPDATE_PDC.
        submit(selector[0], "0", "000123");
        submit(selector[0], "5000", "000123");
        assertEquals(List.of("Amount cannot be zero or less than zero"), answerer.messages);
        assertEquals("UPDATE_PDC", ((PdcVoucher) sent().get(0)).getMsg_key());
        assertEquals(0, new BigDecimal(5000).compareTo(voucher.getReceivedAmount()));
        assertEquals("000123", voucher.getChequeNo());
    }

    @Test
    public void alternateUnitRelationNeedsAKnownConsolidation() throws Exception {
        InfoSelectorAutoFillDialog[] selector = new InfoSelectorAutoFillDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            selector[0] = InfoSelectorAutoFillDialog.getInstance();
            selector[0].configure("ALT_UNIT_REL");
        });
        // Item Group is refused as a consolidation; Item Type is accepted and sent as
        // consolidate-on 2, and the unit Kg is stored as a preference.
        submit(selector[0], "Item Group", "Kg");
        submit(selector[0], "Item Type", "Kg");
        assertEquals(List.of("Invalid Consolidate On"), answerer.messages);
        ReportRequest request = (ReportRequest) sent().get(0);
        assertEquals(2, request.getConsolidateOn());
        assertEquals(2, request.getItemId());
        assertEquals("Kg", AppPreferences.getInstance().getString("ALT_UNIT_REL_UNIT", ""));
    }

    @Test
    public void eWayBillsAreAskedForEachSaleWithABillNo() throws Exception {
        com.as.common.AccountRow billed = new com.as.common.AccountRow();
        billed.setInvoiceNo("7");
        InfoSelectorAutoFillDialog[] selector = new InfoSelectorAutoFillDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            selector[0] = InfoSelectorAutoFillDialog.getInstance();
            selector[0].setTargetId(103);
            selector[0].configure("PrintEWayWithInv");
        });
        // The first submit runs with no sale bills stored and gives the 'Something wrong...'
        // message; the on-submit hook then stores two rows, and only the one with invoice number 7
        // gets a getewaybill request.
        submit(selector[0], "", "NO EWAY");
        selector[0].setOnSubmit(() -> LocalStore.getInstance().put("PrintEWayWithInv_saleBills", new Vector<>(List.of(billed, new com.as.common.AccountRow()))));
        submit(selector[0], "", "NO EWAY");
        assertEquals(List.of("Something wrong..."), answerer.messages);
        com.as.common.messages.EWayBillMessage eWay = (com.as.common.messages.EWayBillMessage) sent().get(0);
        assertEquals(1, sent().size());
        assertEquals("getewaybill", eWay.getCommand());
        assertEquals("7", eWay.getBillNo());
        assertEquals("NO EWAY", eWay.getOldName());
        // Dispatching the request back as an answer shows that replies are collected in the batch
        // task for PrintEWayWithInv_resp.
        ClientSession.getInstance().dispatch(eWay);
        assertEquals(List.of(eWay), BatchTask.forKey("PrintEWayWithInv_resp").getResults());
    }

    /**
     * Builds a settings record for one user, with its name, key, id and settings text.
     */
    private static com.as.common.messages.ConfigInfo setting(String name, String key, long userId, String settings) {
        com.as.common.messages.ConfigInfo info = new com.as.common.messages.ConfigInfo();
        info.setName(name);
        info.setUserKey(key);
        info.setUserId(userId);
        info.setSettings(settings);
        return info;
    }

    @Test
    public void pickedUsersSettingsArePastedOntoTheLoggedInUser() throws Exception {
        ReportRequest answer = new ReportRequest();
        answer.setReportType("USER_MASTER_SETT");
        answer.setItems(new Vector<>(List.of(setting("admin", "U1", 1, "rates=Y"), setting("Meena", "U3", 3, "rates=N"))));
        // Dispatching a USER_MASTER_SETT answer fills the user list; only Meena appears, so admin,
        // whose name the pasted settings carry, is left out of the choices.
        SwingUtilities.invokeAndWait(() -> ClientSession.getInstance().dispatch(answer));
        open("USER_SETTING_COPY", a -> { });
        assertEquals(1, dialog.getSearchField().getItemCount());
        assertEquals("Meena", dialog.getSearchField().getItemAt(0));
        submit("", "");
        submit("Meena", "");
        assertEquals(List.of("Please select a valid User"), answerer.messages);
        // Meena's settings are sent as a modify request under admin's name, followed by a second
        // request carrying user id 3.
        com.as.common.messages.ConfigInfo pasted = (com.as.common.messages.ConfigInfo) sent().get(0);
        assertEquals("admin", pasted.getName());
        assertEquals("rates=N", pasted.getSettings());
        assertTrue(pasted.isModifyRequest());
        assertEquals(3, ((com.as.common.messages.DesignationMessage) sent().get(1)).getUserId());
    }

    @Test
    public void upcomingBirthdaysListAccountsWithinTheDaysAsked() throws Exception {
        // Birthdays are set relative to today so the result does not depend on the run date: one
        // falls 3 days ahead, the other a day ago.
        java.time.LocalDate today = java.time.LocalDate.now();
        ClientSession.getInstance().getEntriesById().get(103L).setBirthDate(java.sql.Date.valueOf(today.plusDays(3).minusYears(40)));
        ClientSession.getInstance().getEntriesById().get(107L).setBirthDate(java.sql.Date.valueOf(today.minusDays(1).minusYears(30)));
        open("UPCADOB", a -> { });
        submit("", "");
        // With 10 days only account 103 is listed, and column 4 of its row holds 3, the days left;
        // the birthday a day ago is left out.
        submit("", "10");
        assertEquals(List.of("Days Can not Empty"), answerer.messages);
        AsuiReportPanelTopComponent report = (AsuiReportPanelTopComponent) ClientSession.getInstance().getOpenWindow("Upcoming Anvy/DOB Report");
        assertEquals(List.of(ClientSession.getInstance().getEntriesById().get(103L)), report.getPanel().getReportTable().getTableListener().getTableRows());
        assertEquals(3L, report.getPanel().getReportTable().getTableListener().getValueAt(0, 4));
    }

    @Test
    public void purchaseImportLinesTakeAKnownUnitOrValue() throws Exception {
        CacheEntry line = new CacheEntry("Green Tea 100g", null, null);
        line.setType("Item");
        line.setUnit("Pcs");
        // Box is refused as a unit and Kg accepted; then for the Item field Green Tea is refused
        // as unknown and Assam Tea 250g becomes the line's value.
        open("replacePurUnit", a -> a.setSelection(new Vector<>(List.of(line))));
        submit("Box", "");
        submit("Kg", "");
        open("replacePurField", a -> {
            a.setSelection(new Vector<>(List.of(line)));
            a.setFieldName("Item");
        });
        submit("Green Tea", "");
        submit("Assam Tea 250g", "");
        assertEquals(List.of("Please select Valid Unit", "Green Tea does not exist"), answerer.messages);
        assertEquals("Kg", line.getUnit());
        assertEquals("Assam Tea 250g", line.getValue());
    }
}
