/*
 * Drives one reusable input dialog that serves many unrelated edit actions, each named by a string
 * key. configure lays out the dialog for the key and fills its list and text field, and submit
 * validates the entry for the same key and applies it. Callers fetch the shared instance, hand
 * over the records to work on through the setters, then call configure; submit and refreshDisplay
 * are reached through the callback interface the dialog is built with. Results either change the
 * selected records in place, queue a request through the client session, or update an open window
 * such as the sales or report window. Branches of submit that do not return early share a final
 * step in processRecord, which finishes the barcode actions.
 */
package com.as.client.asui.commonUI;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.BarcodePrinter;
import com.as.client.asui.common.ChequeBookManager;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.ComboItemProvider;
import com.as.client.asui.common.DashboardWindow;
import com.as.client.asui.common.ImportBankStatementDialog;
import com.as.client.asui.common.InventoryService;
import com.as.client.asui.common.ItemGroupSelector;
import com.as.client.asui.common.ItemTextResolver;
import com.as.client.asui.common.JournalInvoiceTopComponent;
import com.as.client.asui.common.JournalSaleInvoiceTopComponent;
import com.as.client.asui.common.LocalStore;
import com.as.client.asui.common.LookupUtils;
import com.as.client.asui.common.DialogUtils;
import com.as.client.asui.common.MessageCache;
import com.as.client.asui.common.OptionLists;
import com.as.client.asui.common.PurchaseTopComponent;
import com.as.client.asui.common.ReplaceActionController;
import com.as.client.asui.common.ReplaceController;
import com.as.client.asui.common.SaleReturnTopComponent;
import com.as.client.asui.common.SalesTopComponent;
import com.as.client.asui.common.TokenGenerator;
import com.as.client.asui.common.TranRateController;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.CompanyInfo;
import com.as.common.AccountAssignment;
import com.as.common.DocLine;
import com.as.common.ItemTransaction;
import com.as.common.Message;
import com.as.common.LineItem;
import com.as.common.SaleReturnLine;
import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.ItemUnit;
import com.as.common.admin.DiscountRequest;
import com.as.common.messages.UserRecord;
import com.as.common.messages.Account;
import com.as.common.messages.AccountItem;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.BarcodeConfig;
import com.as.common.messages.ItemLine;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.DesignationMessage;
import com.as.common.messages.FlagUpdateRequest;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.IpdRequest;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PdcChequeStatus;
import com.as.common.messages.PendingMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ReturnReason;
import com.as.common.messages.StockRequest;
import com.as.common.messages.UpdateMobileRequest;
import com.as.common.messages.crm.CallerContact;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.NumberUtils;
import com.as.interfaces.ItemListModel;
import com.as.interfaces.InfoSelectorCallback;
import com.as.interfaces.cellRenderer.NumericKeyFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JTextField;

/**
 * Implements the callback interface its own dialog is constructed with, so the same object both
 * lays out the window and receives its results.
 */
public final class StatusDialog implements InfoSelectorCallback {

    /**
     * Shared slot returned by getInstance. It is emptied by release() and by the UPCADOB branch of
     * submit, after which the next getInstance call builds a fresh dialog with fresh field values,
     * including an empty multiUserText.
     */
    private static StatusDialog instance;
    /**
     * The single input window owned by this object. Every branch reads either its search field, a
     * selectable list whose text is read with getSelected and whose item with getSelectedObject,
     * or its quantity text field, which many actions reuse for remarks, names, days or rates.
     */
    private final InfoSelectorOneTxtDialog dialog;
    /**
     * Key that picks both the layout built in configure and the branch taken in submit. Most
     * comparisons trim it first, so surrounding spaces still match those branches, while the plain
     * equals checks such as WH_PRINT or ATTACH_USERNAME need the exact text.
     */
    private String actionName;
    /**
     * Extra key supplied by setFieldName: the lookup type for replacePurField, the destination
     * user key into userMap for USER_SETTING_COPY, and text in the Add_Attribute border title.
     * Starts as an empty string rather than null.
     */
    private String fieldName = "";
    /**
     * Records the action works on, held by reference. Element types differ per action (ItemLine,
     * ItemTransaction, LineItem, SaleReturnLine, ItemGroup, CacheEntry, UserRecord, CallerContact,
     * UpdateMobileRequest, DocLine), and several branches change those elements in place so the
     * caller's objects see the edits.
     */
    private Vector selection;
    /**
     * Ready-made option list for the cheque book and image-count layouts; the cheque layout skips
     * it when null.
     */
    private ArrayList choices;
    /**
     * CacheEntry records whose '#'-separated keys the Replace Item, Replace Type and Replace Style
     * branches rewrite; BARCODE_SET also hands this list to the barcode printer.
     */
    private Vector replaceTargets;
    /**
     * Single record the action applies to, cast per action: DocLine for Change_Type and
     * Change_Sort_ID, ReportRequest for REPLACE_TYPE, ItemGroup for SET_STATUS and AssetAttribute
     * for Add_Attribute.
     */
    private Object target;
    /**
     * Running text of user names for ATTACH_MULTI_USER. refreshDisplay appends to it and submit
     * splits it on ';'. Nothing resets it within one instance, so names build up across uses until
     * the shared instance is replaced.
     */
    private String multiUserText = "";
    /**
     * Receiver for IMPORT_BANK_STATEMENT; it must be set with setAccountHandler before that action
     * is submitted.
     */
    private ImportBankStatementDialog accountHandler;
    /**
     * Session used to queue every outgoing request and to reach the shared lookup maps and the
     * main frame that parents the message boxes.
     */
    private final ClientSession appContext;
    /**
     * Settings object taken once from the session at construction; submit uses it to turn the
     * discount text into an amount.
     */
    private final DateFormatter formatter;
    /**
     * Destination user settings keyed by the value passed as fieldName. While it is null,
     * loadUsers lists no names and USER_SETTING_COPY refuses to submit.
     */
    private Map<String, ConfigInfo> userMap;

    /**
     * Creates the shared instance lazily, which opens its window through the constructor; callers
     * then set the data and call configure on the returned object.
     */
    public static StatusDialog getInstance() {
        if (instance == null) {
            instance = new StatusDialog();
        }
        return instance;
    }

    /**
     * Builds the window with this object as its callback, centres it from its current size and
     * makes it visible before any action is configured; configure later changes labels and
     * contents and shows it again at its end.
     */
    public StatusDialog() {
        dialog = new InfoSelectorOneTxtDialog(this);
        appContext = ClientSession.getInstance();
        formatter = appContext.getSettingsObject();
        dialog.setLocation(WindowPlacement.centerLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    /**
     * Handles confirmation by branching on actionName. Each branch validates the field it uses,
     * showing a message and returning with the dialog still open on bad input, then mutates the
     * shared records, queues a request through the session, or calls into an open window. Branches
     * ending in return close the dialog themselves; the others fall through to processRecord and
     * the final closeDialog.
     */
    @Override
    public void submit() {
        // Barcode printing needs a chosen setting and a piece count. The count is parsed with
        // parseAmount and compared against null with compareAmounts, and a result of zero or less
        // refuses it. The printing itself happens in processRecord.
        if (actionName != null && actionName.equals("BARCODE_SET")) {
            if (dialog.getSearchField().getSelected().trim().isEmpty()) {
                DialogUtils.showInfo(appContext.getFrame(), "Select setting option.");
                dialog.getSearchField().requestFocus();
                return;
            }
            if (dialog.getQtyField().getText().trim().isEmpty()) {
                DialogUtils.showInfo(appContext.getFrame(), "Specified No of Pcs.");
                dialog.getQtyField().requestFocus();
                return;
            }
            if (DateFormatter.compareAmounts(DateFormatter.parseAmount(dialog.getQtyField().getText().trim()), null) <= 0) {
                DialogUtils.showInfo(appContext.getFrame(), "Enter the valid No of Pcs.");
                dialog.getQtyField().requestFocus();
                return;
            }
            if (dialog.getSearchField().getSelected().trim().isEmpty()) {
                DialogUtils.showInfo(appContext.getFrame(), "Select Barcode option.");
                dialog.getSearchField().requestFocus();
                return;
            }
            // Returns right after closing, so the shared tail at the end of submit does not run
            // processRecord a second time for this action.
            processRecord(dialog.getSearchField().getSelected(), actionName);
            dialog.closeDialog();
            return;
        } else if (actionName != null && actionName.equals("MODIFY_REMARKS")) {
            if (dialog.getQtyField().getText().trim().isEmpty()) {
                DialogUtils.showInfo(appContext.getFrame(), "Enter Remarks First");
                dialog.getQtyField().requestFocus();
                return;
            }
            final StockRequest request = new StockRequest();
            request.setItems(selection);
            request.setRemarks(dialog.getQtyField().getText());
            request.setModuleName("ASTM");
            request.setActionKey("UPDATE_ASST_SLIP_REMARKS");
            appContext.queueRequest(request);
            dialog.closeDialog();
            return;
        } else if (actionName != null && actionName.equals("BARCODE_RENAME")) {
            if (dialog.getQtyField().getText().trim().isEmpty()) {
                DialogUtils.showInfo(appContext.getFrame(), "Enter New Barcode Name");
                dialog.getQtyField().requestFocus();
                return;
            }

        } else if (actionName != null && actionName.equals("UPCADOB")) {
            if (dialog.getQtyField().getText().isEmpty()) {
                DialogUtils.showError(appContext.getFrame(), "Days Can not Empty");
                dialog.getQtyField().requestFocus();
                return;
            }
            final FlagUpdateRequest request = new FlagUpdateRequest();
            try {
                request.setDays(Integer.parseInt(dialog.getQtyField().getText()));
            } catch (Exception e) {
                DialogUtils.showError(appContext.getFrame(), "Enter valid Days");
                dialog.getQtyField().requestFocus();
                return;
            }
            AppPreferences.getInstance().saveUserSetting(AppPreferences.getInstance().getCurrentUser(), dialog.getQtyField().getText(), "Value_Save");
            // Reuses the report window already open under that title or creates one with the same
            // report type, then opens it, passes the request and activates it.
            AsuiReportPanelTopComponent win = (AsuiReportPanelTopComponent) appContext.getOpenWindow("Upcoming Anvy/DOB Report");
            if (win == null) {
                win = new AsuiReportPanelTopComponent();
                win.setReportType("Upcoming Anvy/DOB Report");
            }
            win.open();
            win.setResponse(request);
            win.requestActive();
            // Disposes the window and clears the shared instance instead of calling closeDialog,
            // so the next getInstance builds a new dialog.
            dialog.dispose();
            instance = null;
            return;
        } else if (actionName.trim().equals("UPDATE_MOB_NUM")) {
            final UpdateMobileRequest request = (UpdateMobileRequest) selection.elementAt(0);
            request.setNumber(dialog.getQtyField().getText());
            request.setMsg_key("UPDATE_INVALID_MOBILE");
            request.setModuleName("CORD");
            appContext.queueRequest(request);
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("Export Rate")) {
            SalesTopComponent naCom = SalesTopComponent.findInstance();
            if (appContext.getSettingsObject().formatAmountText(dialog.getQtyField().getText()).compareTo(BigDecimal.ZERO) == 0) {
                DialogUtils.showError(dialog, "Kindly Specify Rate.. \n Rate Can't be Zero");
                dialog.getQtyField().requestFocus();
                return;
            }
            naCom.setExportCurrencyRate(dialog.getSearchField().getSelected(), appContext.getSettingsObject().formatAmountText(dialog.getQtyField().getText()));
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("Import Rate")) {

            SaleReturnTopComponent naCom = SaleReturnTopComponent.findInstance();
            if (appContext.getSettingsObject().formatAmountText(dialog.getQtyField().getText()).compareTo(BigDecimal.ZERO) == 0) {
                DialogUtils.showError(dialog, "Kindly Specify Rate.. \n Rate Can't be Zero");
                dialog.getQtyField().requestFocus();
                return;
            }
            naCom.setImportCurrencyRate(dialog.getSearchField().getSelected(), appContext.getSettingsObject().formatAmountText(dialog.getQtyField().getText()));
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("Export_Rate_from_Pur")) {
            PurchaseTopComponent naCom = PurchaseTopComponent.findInstance();
            if (appContext.getSettingsObject().formatAmountText(dialog.getQtyField().getText()).compareTo(BigDecimal.ZERO) == 0) {
                DialogUtils.showError(dialog, "Kindly Specify Rate.. \n Rate Can't be Zero");
                dialog.getQtyField().requestFocus();
                return;
            }
            naCom.setExportCurrencyRate(dialog.getSearchField().getSelected(), appContext.getSettingsObject().formatAmountText(dialog.getQtyField().getText()));
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("Export_Rate_jInvoice") || actionName.trim().equals("Export_Rate_jSale")) {
            if (appContext.getSettingsObject().formatAmountText(dialog.getQtyField().getText()).compareTo(BigDecimal.ZERO) == 0) {
                DialogUtils.showError(dialog, "Kindly Specify Rate.. \n Rate Can't be Zero");
                dialog.getQtyField().requestFocus();
                return;
            }
            if (actionName.trim().equals("Export_Rate_jInvoice")) {
                JournalInvoiceTopComponent naCom = JournalInvoiceTopComponent.findInstance();
                naCom.setExportCurrencyRate(dialog.getSearchField().getSelected(), appContext.getSettingsObject().formatAmountText(dialog.getQtyField().getText()));
            } else {
                JournalSaleInvoiceTopComponent naCom = JournalSaleInvoiceTopComponent.findInstance();
                naCom.setExportCurrencyRate(dialog.getSearchField().getSelected(), appContext.getSettingsObject().formatAmountText(dialog.getQtyField().getText()));
            }
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("Item_Group")) {
            if (dialog.getSearchField().getSelected().trim().isEmpty()) {
                DialogUtils.showInfo(appContext.getFrame(), "Select Item Group First.");
                dialog.getSearchField().requestFocus();
                return;
            }
            ItemGroupSelector group = ItemGroupSelector.getInstance();
            group.setItemGroup(dialog.getSearchField().getSelected());
        } else if (actionName.trim().equals("changeBarcodeAction")) {
            if (dialog.getSearchField().getSelected().trim().length() == 0) {
                DialogUtils.showInfo(appContext.getFrame(), "Select Barcode First.");
                dialog.getSearchField().requestFocus();
                return;
            }
            for (int i = 0; i < selection.size(); i++) {
                ItemTransaction ln = (ItemTransaction) selection.elementAt(i);
                ln.setBarcode(dialog.getSearchField().getSelected());
                BarcodeConfig barcodeConfig = TokenGenerator.getInstance().lookupBarcode(ln.getBarcode());
                if (barcodeConfig != null) {
                    ln.setBarcode(barcodeConfig.getCode());
                }

            }
            TranRateController rateController = TranRateController.getInstance();
            rateController.reloadTable();
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("ENTER_DISCOUNT")) {
            if (dialog.getQtyField().getText().trim().length() == 0) {
                DialogUtils.showInfo(appContext.getFrame(), "Enter Value First.");
                dialog.getQtyField().requestFocus();
                dialog.getQtyField().selectAll();
                return;
            }
            DocLine doc = (DocLine) selection.elementAt(0);
            final DiscountRequest discountRequest = new DiscountRequest();
            if (doc != null) {
                discountRequest.setItemCode(doc.getItemCode());
                discountRequest.setItemName(doc.getDescription());
                discountRequest.setAmount(DateFormatter.parseAmount(doc.getRateText()));
            }
            discountRequest.setDiscount(formatter.formatAmountText(dialog.getQtyField().getText()));
            discountRequest.setDiscountName("DISCOUNT");
            discountRequest.setDiscountType(1);
            discountRequest.setUserName("DISCOUNT");
            discountRequest.setOldName(appContext.getDisplayName());
            discountRequest.setModuleName("CORD");
            discountRequest.setMsg_key("ADD_INV_DISC");
            appContext.queueRequest(discountRequest);
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("TypeRemarks") || actionName.trim().equals("StyleRemarks")) {
            final ImportRequest request = new ImportRequest();
            if (actionName.trim().equals("TypeRemarks")) {
                request.setActionKey("MODIFY_TYPE_REMARKS");
            } else {
                request.setActionKey("MODIFY_STYLE_REMARKS");
            }
            request.setRemarks(dialog.getQtyField().getText());
            request.setItems(selection);
            appContext.queueRequest(request);
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("Change_Type")) {
            final DocLine doc = (DocLine) target;
            final int index;
            index = dialog.getSearchField().getSelectedIndex();
            if (index > 0) {
                final IpdRequest ipdRequest = new IpdRequest();
                ipdRequest.setFlag_id(index);
                ipdRequest.setValue(doc.getDescription());
                ipdRequest.setMsg_key("MODIFY_IPD_DATA");
                ipdRequest.setModuleName("HOTEL");
                appContext.queueRequest(ipdRequest);
                dialog.closeDialog();
                return;
            } else {
                DialogUtils.showError(null, "Select the Option from Drop Down");
                return;
            }
        } else if (actionName.startsWith("modifyTax-")) {
            AccountAssignment tax = appContext.getDetailList().stream().filter(d -> d.getName().equals(dialog.getSearchField().getSelected())).findFirst().orElse(null);
            if (tax == null) {
                DialogUtils.showInfo(dialog, "Please select a valid tax");
                return;
            }
            for (Object line : selection) {
                BigDecimal amount = DateFormatter.nonNull(((LineItem) line).getAmount()).multiply(DateFormatter.nonNull(tax.getRate())).movePointLeft(2);
                if (actionName.endsWith("1")) {
                    ((LineItem) line).setTax1(amount);
                } else {
                    ((LineItem) line).setTax2(amount);
                }
            }
            // Tells the sales window about the change, passing the action name as its key.
            SalesTopComponent.findInstance().setInfo(null, null, actionName);
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("ModifyCollectionBoy") || actionName.trim().equals("saleRet_modifyCollectionBoy")) {
            AccountItem collectionBoy = (AccountItem) appContext.getStateBag().get(dialog.getSearchField().getSelected());
            if (collectionBoy == null) {
                DialogUtils.showInfo(dialog, "Please select a valid collection boy");
                dialog.getSearchField().editor.requestFocus();
                return;
            }
            if (actionName.trim().equals("ModifyCollectionBoy")) {
                for (LineItem line : (Vector<LineItem>) selection) {
                    LineItem lineItem = (LineItem) line;
                    lineItem.setCollectionBoyId(collectionBoy.getId());
                }
                SalesTopComponent invoiceWin = SalesTopComponent.findInstance();
                invoiceWin.setInfo(null, null, "ModifyBundleNo");
            } else {
                for (SaleReturnLine invoice : (Vector<SaleReturnLine>) selection) {
                    SaleReturnLine invoiceItem = (SaleReturnLine) invoice;
                    invoiceItem.setCollectionBoy(collectionBoy.getId());
                }
                SaleReturnTopComponent invoiceWin = SaleReturnTopComponent.findInstance();
                invoiceWin.setDetailsInfo(null, "ModifyTaxes");
            }
            dialog.closeDialog();
            return;
        } else if (actionName != null && actionName.equals("Cheque_BookReceipt") || actionName.equals("Cheque_BookPay")) {
            if (dialog.getSearchField().getSelected().isEmpty()) {
                DialogUtils.showError(appContext.getFrame(), "Please select Valid Cheque Book");
                dialog.getSearchField().editor.requestFocus();
                dialog.getSearchField().editor.selectAll();
                return;
            }
            PdcChequeStatus cheque = ChequeBookManager.getInstance().findChequeBook(dialog.getSearchField().getSelected());
            if (cheque == null) {
                DialogUtils.showError(dialog, "Please select valid Cheque Book");
                dialog.getSearchField().editor.requestFocus();
                dialog.getSearchField().editor.selectAll();
                return;
            }
            if (actionName.equals("Cheque_BookReceipt")) {
                DashboardWindow.getInstance().openTransaction(cheque.getBookNo(), "CHQ_ISSUE_REC", null);
            } else {
                DashboardWindow.getInstance().openTransaction(cheque.getBookNo(), "CHQ_ISSUE_PAY", null);
            }
            dialog.closeDialog();
            return;

        } else if (actionName.trim().equals("REPLACE_TYPE")) {
            if (dialog.getSearchField().getSelected().isEmpty()) {
                DialogUtils.showError(dialog, "Please select valid entry");
                dialog.getSearchField().editor.requestFocus();
                dialog.getSearchField().editor.selectAll();
                return;
            }
            if (target != null) {
                ReportRequest request = (ReportRequest) target;
                for (int i = 0; i < request.getItems().size(); i++) {
                    CacheEntry entry = (CacheEntry) request.getItems().elementAt(i);
                    entry.setValue(dialog.getSearchField().getSelected());
                }
            }
            ReplaceController controller = ReplaceController.getInstance(null);
            controller.apply();
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("Replace Item") || actionName.trim().equals("Replace Type") || actionName.trim().equals("Replace Style")) {

            switch (actionName.trim()) {
                case "Replace Item":
                    ItemMaster item = (ItemMaster) appContext.getVoucherItemsByCode().get(dialog.getSearchField().getSelected());
                    if (dialog.getSearchField().getSelected().isEmpty() || item == null) {
                        DialogUtils.showError(dialog, "Please select valid Item");
                        dialog.getSearchField().editor.requestFocus();
                        dialog.getSearchField().editor.selectAll();
                        return;
                    }
                    if (replaceTargets != null) {
                        for (int i = 0; i < replaceTargets.size(); i++) {
                            CacheEntry entry = (CacheEntry) replaceTargets.elementAt(i);
                            String[] ids = entry.getKey().split("#");
                            ids[0] = "" + item.getId();
                            entry.setKey(ids[0] + "#" + ids[1] + "#" + ids[2]);
                        }
                    }
                    break;
                case "Replace Type":
                    ItemType catItem = appContext.getTypesByName().get(dialog.getSearchField().getSelected());
                    if (dialog.getSearchField().getSelected().isEmpty() || catItem == null) {
                        DialogUtils.showError(dialog, "Please select valid Type");
                        dialog.getSearchField().editor.requestFocus();
                        dialog.getSearchField().editor.selectAll();
                        return;
                    }
                    if (replaceTargets != null) {
                        for (int i = 0; i < replaceTargets.size(); i++) {
                            CacheEntry entry = (CacheEntry) replaceTargets.elementAt(i);
                            String[] ids = entry.getKey().split("#");
                            ids[1] = "" + catItem.getId();
                            entry.setKey(ids[0] + "#" + ids[1] + "#" + ids[2]);
                        }
                    }
                    break;
                case "Replace Style":
                    ItemStyle group = appContext.getStylesByName().get(dialog.getSearchField().getSelected());
                    if (dialog.getSearchField().getSelected().isEmpty() || group == null) {
                        DialogUtils.showError(dialog, "Please select valid Style");
                        dialog.getSearchField().editor.requestFocus();
                        dialog.getSearchField().editor.selectAll();
                        return;
                    }
                    if (replaceTargets != null) {
                        for (int i = 0; i < replaceTargets.size(); i++) {
                            CacheEntry entry = (CacheEntry) replaceTargets.elementAt(i);
                            String[] ids = entry.getKey().split("#");
                            ids[2] = "" + group.getId();
                            entry.setKey(ids[0] + "#" + ids[1] + "#" + ids[2]);
                        }
                    }
                    break;
            }
            // After the keys change, the ReplaceActionController applies them; the branch then
            // falls through to the shared tail that closes the dialog.
            ReplaceActionController controller = ReplaceActionController.getInstance(null);
            controller.apply();
        } else if (actionName.trim().equals("saleRet_modifyReason")) {
            ReturnReason reason = (ReturnReason) dialog.getSearchField().getSelectedObject();
            if (reason == null) {
                DialogUtils.showInfo(dialog, "Please select a valid Reason");
                dialog.getSearchField().editor.requestFocus();
                return;
            }
            for (SaleReturnLine invoice : (Vector<SaleReturnLine>) selection) {
                SaleReturnLine invoiceItem = (SaleReturnLine) invoice;
                invoiceItem.setReason(reason.getId());
            }
            SaleReturnTopComponent invoiceWin = SaleReturnTopComponent.findInstance();
            invoiceWin.setDetailsInfo(null, "ModifyTaxes");
            dialog.closeDialog();
            return;
        } else if (actionName.trim().equals("USER_SETTING_COPY")) {
            if (userMap != null && selection != null) {
                if (dialog.getSearchField().getSelected().isEmpty()) {
                    DialogUtils.showInfo(dialog, "Please select a valid User");
                    dialog.getSearchField().editor.requestFocus();
                    dialog.getSearchField().editor.selectAll();
                    return;
                }
                ConfigInfo userSett = userMap.get(fieldName.trim());
                if (userSett == null) {
                    DialogUtils.showInfo(dialog, "Please select a valid User");
                    dialog.getSearchField().editor.requestFocus();
                    dialog.getSearchField().editor.selectAll();
                    return;
                }
                final Hashtable hashtable = (Hashtable) (LocalStore.getInstance().get("USER_MASTER_SETT"));
                if (hashtable != null) {
                    final ConfigInfo info = (ConfigInfo) hashtable.get(dialog.getSearchField().getSelected());
                    if (info == null) {
                        DialogUtils.showInfo(dialog, "Please select a valid User");
                        dialog.getSearchField().editor.requestFocus();
                        dialog.getSearchField().editor.selectAll();
                        return;
                    }
                    // The settings are read through a second lookup in the same table, by the
                    // source's user key; the destination is then sent with id 0 and its modify
                    // flag set.
                    userSett.setSettings(((ConfigInfo) hashtable.get(info.getUserKey())).getSettings());
                    userSett.setId(0L);
                    userSett.setModifyRequest(true);
                    appContext.queueRequest(userSett);
                    // A non-empty selection is also sent as a designation change tied to the
                    // source user's id.
                    if (!selection.isEmpty()) {
                        final DesignationMessage designationMessage = new DesignationMessage();
                        designationMessage.setItems(selection);
                        designationMessage.setAction("MOD");
                        designationMessage.setSource("frm");
                        designationMessage.setUserId(info.getUserId());
                        designationMessage.setTaskId(5001);
                        appContext.queueRequest(designationMessage);
                    }
                }
                // The USER_MASTER_SETT entry is removed whenever this point is reached, including
                // when the table was missing and nothing was queued.
                dialog.closeDialog();
                LocalStore.getInstance().remove("USER_MASTER_SETT");
                return;
            } else {
                DialogUtils.showInfo(dialog, "Please select a valid User");
                return;
            }

        } else if (actionName != null && actionName.equals("MODIFY_CALLER_COMMENT")) {
            if (dialog.getQtyField().getText().equals("")) {
                DialogUtils.showError(appContext.getFrame(), "Please enter valid comment");
                dialog.getQtyField().requestFocus();
                return;
            }
            final ImportRequest importRequest = new ImportRequest();
            importRequest.setActionKey("MODIFY_CALLER_COMMENT");
            importRequest.setModuleName("CRM");
            importRequest.setRemarks(dialog.getQtyField().getText());
            UserRecord record = (UserRecord) selection.get(0);
            importRequest.setUserCode(record.getId());
            appContext.queueRequest(importRequest);
            dialog.closeDialog();
            return;
        } else if (actionName.equals("ATTACH_USERNAME")) {
            if (dialog.getSearchField().getSelected().isEmpty() || dialog.getSearchField().getSelectedObject() == null) {
                DialogUtils.showError(appContext.getFrame(), "Please select Valid User");
                dialog.getSearchField().editor.requestFocus();
                dialog.getSearchField().editor.selectAll();
                return;
            }
            CacheEntry cacheEntry = (CacheEntry) dialog.getSearchField().getSelectedObject();
            UserRecord userRecord = (UserRecord) selection.get(0);
            final ImportRequest importRequest = new ImportRequest();
            importRequest.setActionKey("ATTACH_USERNAME");
            importRequest.setModuleName("CRM");
            importRequest.setOldName("" + cacheEntry.getId());
            importRequest.setRemarks(dialog.getQtyField().getText());
            importRequest.setUserCode(userRecord.getId());
            importRequest.setRecordId(Long.parseLong(userRecord.getUserName()));
            appContext.queueRequest(importRequest);
            dialog.closeDialog();
            return;
        } else if (actionName.equals("ATTACH_MULTI_USER")) {
            if (dialog.getSearchField().getSelected().isEmpty()) {
                DialogUtils.showError(appContext.getFrame(), "Please select Valid User");
                dialog.getSearchField().editor.requestFocus();
                dialog.getSearchField().editor.selectAll();
                return;
            }
            String currentText = dialog.getSearchField().editor.getText();
            if (!currentText.equalsIgnoreCase(multiUserText)) {
                multiUserText = currentText;
            }
            // Names are trimmed, blanks dropped and duplicates merged by the set, so Ann; Bob;
            // Ann; yields Ann and Bob; the set's iteration order need not match the typed order.
            Set<String> userNames = new HashSet<>();
            for (String str : multiUserText.split(";")) {
                if (!str.trim().equals("")) {
                    userNames.add(str.trim());
                }
            }
            String ids = "";
            // Each name is put back into the editor so the search field can resolve its list
            // object; one unresolved name aborts the whole action with that name left in the
            // editor. Ids are joined with a trailing separator, for example 12;15;.
            for (String i : userNames) {
                dialog.getSearchField().editor.setText(i);
                CacheEntry cacheEntry = (CacheEntry) dialog.getSearchField().getSelectedObject();
                if (cacheEntry == null) {
                    DialogUtils.showError(appContext.getFrame(), "Please select Valid User");
                    dialog.getSearchField().editor.requestFocus();
                    return;
                }
                ids += cacheEntry.getId() + ";";
            }
            final ImportRequest importRequest = new ImportRequest();
            importRequest.setActionKey("ATTACH_MULTI_USER");
            importRequest.setModuleName("CRM");
            importRequest.setOldName(ids);
            UserRecord record = (UserRecord) selection.get(0);
            importRequest.setUserCode(record.getId());
            appContext.queueRequest(importRequest);
            dialog.closeDialog();
            return;
        } else if (actionName.equals("ADD_CALLER_CONTACT")) {
            if (dialog.getSearchField().getSelected().isEmpty() || dialog.getSearchField().getSelectedObject() == null) {
                DialogUtils.showError(appContext.getFrame(), "Please select Valid User");
                dialog.getSearchField().editor.requestFocus();
                dialog.getSearchField().editor.selectAll();
                return;
            }

            CacheEntry cacheEntry = (CacheEntry) dialog.getSearchField().getSelectedObject();
            final ImportRequest importRequest = new ImportRequest();
            importRequest.setActionKey("ADD_CALLER_CONTACT");
            importRequest.setModuleName("CRM");
            importRequest.setOldName("" + cacheEntry.getId());
            importRequest.setRemarks(dialog.getQtyField().getText());
            importRequest.setItems(selection);
            CallerContact contact = (CallerContact) selection.elementAt(0);
            importRequest.setRecordId(Long.parseLong(contact.getContact().getName()));
            appContext.queueRequest(importRequest);
            dialog.closeDialog();
            return;
        } else if (actionName.equals("ATTACH_FAQ_FORM_NO")) {
            if (dialog.getSearchField().getSelected().isEmpty()) {
                DialogUtils.showError(appContext.getFrame(), "Please select Form");
                dialog.getSearchField().editor.requestFocus();
                dialog.getSearchField().editor.selectAll();
                return;
            }
            int formNo = 0;
            String selectedForm = dialog.getSearchField().getSelected();
            switch (selectedForm) {
                case "General":
                    formNo = -1;
                    break;
                case "Not FAQ":
                    formNo = -99;
                    break;
                default:
                    formNo = ItemTextResolver.getInstance().resolveIndex(dialog.getSearchField().getSelected());
                    break;
            }
            CallerContact caller = (CallerContact) selection.elementAt(0);
            final ImportRequest importRequest = new ImportRequest();
            importRequest.setActionKey("ATTACH_FAQ_FORM_NO");
            importRequest.setModuleName("CRM");
            importRequest.setSourceName(caller.getId());
            importRequest.setFlagId(formNo);
            appContext.queueRequest(importRequest);
            dialog.closeDialog();
            return;
        } else if (actionName != null && actionName.equals("PrintImageNosAction")) {
            String value = dialog.getSearchField().editor.getText().trim();
            if (value.isEmpty()) {
                value = "4";
            }
            int numOfImages = Integer.parseInt(value);
            AppPreferences.getInstance().put("PrintImagesOnPage", numOfImages);
            dialog.closeDialog();
            DialogUtils.showSuccess(null, "Images Number Updated Successfully.");
        } else if (actionName.trim().equals("MODIFY_REMARKS")) {
            dialog.setTitle("Modify Remarks : www.vendor.example");
            dialog.setBorderTitle("Modify Remarks ");
            dialog.getSecondLabel().setText("Remarks");
            dialog.getSecondLabel().setVisible(true);
            dialog.getFirstLabel().setVisible(false);
            dialog.getSearchField().setVisible(false);
            dialog.getQtyField().setVisible(true);
            dialog.pack();
        } else if (actionName.trim().equals("IMPORT_BANK_STATEMENT")) {
            Account item = (Account) dialog.getSearchField().getSelectedObject();
            if (dialog.getSearchField().getSelected().isEmpty() || item == null) {
                DialogUtils.showError(appContext.getFrame(), "Please select Valid Account");
                dialog.getSearchField().editor.requestFocus();
                dialog.getSearchField().editor.selectAll();
                return;
            }
            accountHandler.markAllAsDuplicates(item);
            dialog.closeDialog();
        } else if (actionName.trim().equals("HOTEL_CHECK_LIST_BOY")) {
            final Account account = (Account) appContext.getBanksByName().get(dialog.getSearchField().getSelected().trim());
            if (dialog.getSearchField().getSelected().isEmpty() || account == null) {
                DialogUtils.showError(appContext.getFrame(), "Please select Valid Account");
                dialog.getSearchField().editor.requestFocus();
                dialog.getSearchField().editor.selectAll();
                return;
            }
            for (ItemGroup line : (Vector<ItemGroup>) selection) {
                ItemGroup lineItem = (ItemGroup) line;
                lineItem.setAccountName(account.getName());
            }
            dialog.closeDialog();
        } else if (actionName.trim().equals("replacePurUnit")) {
            final ItemUnit unit = (ItemUnit) appContext.getGroupsByName().get(dialog.getSearchField().getSelected());
            if (unit == null) {
                DialogUtils.showError(appContext.getFrame(), "Please select Valid Unit");
                return;
            }
            for (CacheEntry line : (Vector<CacheEntry>) selection) {
                CacheEntry lineItem = (CacheEntry) line;
                lineItem.setUnit(unit.getCode());
            }
            dialog.closeDialog();
        } else if (actionName.trim().equals("replacePurField")) {
            final String value = dialog.getSearchField().getSelected().trim();
            if (LookupUtils.getEntityId(fieldName, value) == 0) {
                DialogUtils.showError(dialog, value + " does not exist");
                return;
            }
            for (CacheEntry line : (Vector<CacheEntry>) selection) {
                CacheEntry lineItem = (CacheEntry) line;
                lineItem.setValue(value);
            }
            dialog.closeDialog();
        } else if (actionName.trim().equals("SET_STATUS")) {
            final String status;
            switch (dialog.getSearchField().getSelected().trim()) {
                case "Approve":
                case "Active":
                    status = "Y";
                    break;
                case "In Active":
                    status = "N";
                    break;
                default:
                    DialogUtils.showError(null, "Invalid Status");
                    return;
            }

            final ItemGroup group = new ItemGroup();
            group.setCode(((ItemGroup) target).getCode());
            group.setMsg_key("InActive_Event");
            group.setStatus(status);
            group.setDeletionRequest(true);
            group.setModuleName("SERVICE");
            appContext.queueRequest(group);
            dialog.closeDialog();
        } else if (actionName.trim().equals("REG_STATUS")) {
            final String status;
            switch (dialog.getSearchField().getSelected().trim()) {
                case "Accept":
                    status = "A";
                    break;
                case "Reject":
                    status = "R";
                    break;
                case "Pending":
                    status = "P";
                    break;
                default:
                    DialogUtils.showError(null, "Invalid Status");
                    return;
            }
            if (dialog.getQtyField().getText().isEmpty()) {
                DialogUtils.showError(null, "Remarks Required!");
                return;
            }
            ReportRequest reportRequest = new ReportRequest();
            reportRequest.setItems(selection);
            reportRequest.setStatus(status);
            reportRequest.setRemarks(dialog.getQtyField().getText());
            reportRequest.setActionKey("REG_STATUS");
            reportRequest.setModuleName("SERVICE");
            appContext.queueRequest(reportRequest);
            dialog.closeDialog();
        } else if (actionName.equals("WH_PRINT")) {
            if (dialog.getSearchField().getSelected().isEmpty()) {
                DialogUtils.showError(dialog, "Please Select Print First");
                dialog.getSearchField().requestFocus();
                return;
            }
            final String print = dialog.getSearchField().getSelected().trim();
            final String heading = dialog.getQtyField().getText().trim();
            AppPreferences.getInstance().putString("WH_PRINT", print);
            AppPreferences.getInstance().putString("WH_PRINT_HEADING", heading);
            final StockRequest request = new StockRequest();
            request.setItems(selection);
            request.setRows(OptionLists.printTypeCode(print));
            request.setRemarks(heading);
            request.setActionKey("WH_PRINT_SLIP");
            request.setModuleName("WH");
            appContext.queueRequest(request);
            dialog.closeDialog();
        } else if (actionName.equals("Change_Sort_ID")) {
            final int sortId = NumberUtils.parseInteger(dialog.getQtyField().getText().trim()).intValue();
            if (sortId <= 0) {
                DialogUtils.showError(dialog, "Sort Id cannot be less then 1");
                dialog.getQtyField().requestFocus();
                return;
            }
            final DocLine doc = (DocLine) target;
            final IpdRequest ipdRequest = new IpdRequest();
            ipdRequest.setFlag_id(sortId);
            ipdRequest.setValue(doc.getDescription());
            ipdRequest.setMsg_key("MODIFY_IPD_SORTID");
            ipdRequest.setModuleName("HOTEL");
            appContext.queueRequest(ipdRequest);
            dialog.closeDialog();
        } else if (actionName.equals("Add_Attribute")) {
            final CacheEntry entry = (CacheEntry) dialog.getSearchField().getSelectedObject();
            if (entry == null) {
                DialogUtils.showError(null, "No Attribute Found.");
                return;
            }

            final String value = dialog.getQtyField().getText().trim();
            if (value.isEmpty()) {
                DialogUtils.showError(null, "Value cannot be Empty.");
                return;
            }
            if (target == null) {
                DialogUtils.showError(null, "No Asset Found.");
                return;
            }
            final AssetAttribute asset = (AssetAttribute) target;
            final Vector items = new Vector();
            final AssetAttribute attribute = new AssetAttribute();
            attribute.setAssetId(asset.getAssetId());
            attribute.setAttributeId(entry.getId());
            attribute.setValue(value);
            items.add(attribute);
            final ReportRequest request = new ReportRequest();
            request.setActionKey("ADD_ASST_ATTRIB_REL");
            request.setModuleName("ASTM");
            request.setItems(items);
            appContext.queueRequest(request);
        }
        // Shared tail for every branch that did not return, including actions with no branch
        // above, such as ATTACH_BARCODE, which is handled only in processRecord.
        processRecord(dialog.getSearchField().getSelected(), actionName);
        dialog.closeDialog();
    }

    /**
     * Stores the action name and rebuilds the same dialog for it: title, border, which label and
     * field show, list contents and prefilled values, then packs and shows it. The setters a
     * layout reads (selection, target, choices, userMap, fieldName) must be called first, since
     * several layouts read the first selected element or the target at once.
     */
    public void configure(String actionName) {
        this.actionName = actionName;
        dialog.setTitle("www.vendor.example");
        if (this.actionName.trim().equals("BARCODE_SET")) {
            dialog.setTitle("Generate Barcode : www.vendor.example");
            dialog.getSecondLabel().setText("No. Of Pcs.");
            dialog.getFirstLabel().setText("Setting");
            dialog.getSearchField().setItems(OptionLists.getInstance().specialVoucherNames(8));
            // The selection must start with a BarcodeItem. For an item with a barcode config, the
            // list is replaced with that config's name and focus moves to the quantity.
            final ItemLine ln = (ItemLine) selection.elementAt(0);
            if (ln.getBarcodeConfigId() > 0) {
                dialog.getSearchField().setItems(TokenGenerator.getInstance().findConfig(ln.getBarcodeConfigId(), false).toDisplayText());
                dialog.getQtyField().requestFocus();
            }
            // The piece count starts at 1 whichever setting list was loaded above.
            dialog.getQtyField().setText("1");
            dialog.pack();
        } else if (this.actionName.trim().equals("ATTACH_BARCODE")) {
            dialog.setTitle("Attach Barcode : www.vendor.example");
            dialog.getSecondLabel().setEnabled(false);
            dialog.getSecondLabel().setVisible(false);
            dialog.getFirstLabel().setText("Barcode");
            dialog.getSearchField().setItems(OptionLists.getInstance().specialVoucherNames(8));
            dialog.getQtyField().setEnabled(false);
            dialog.getQtyField().setVisible(false);
            dialog.pack();
        } else if (this.actionName.trim().equals("BARCODE_RENAME")) {
            dialog.setTitle("Rename Barcode : www.vendor.example");
            dialog.getSecondLabel().setText("Name");
            dialog.getSecondLabel().setVisible(true);
            dialog.getFirstLabel().setVisible(false);
            dialog.getSearchField().setVisible(false);
            final ItemLine ln = (ItemLine) selection.elementAt(0);
            if (ln.getId() > 0) {
                dialog.getQtyField().requestFocus();
            }
            dialog.getQtyField().setText(ln.getSetName().trim());
            dialog.pack();
        } else if (this.actionName.trim().equals("UPCADOB")) {
            dialog.setTitle("Upcoming Events: www.vendor.example");
            dialog.getSecondLabel().setText("No of Days");
            dialog.getQtyField().setText(AppPreferences.getInstance().getValue("Value_Save"));
            dialog.getSecondLabel().setVisible(true);
            dialog.getFirstLabel().setVisible(false);
            dialog.getSearchField().setVisible(false);
            dialog.pack();
        } else if (this.actionName.trim().equals("UPDATE_MOB_NUM")) {
            final UpdateMobileRequest request = (UpdateMobileRequest) selection.elementAt(0);
            dialog.setTitle("Update Mobile Numbers : www.vendor.example");
            dialog.getSecondLabel().setText("New Number");
            dialog.getQtyField().setText(request.getNumber());
            dialog.getSecondLabel().setVisible(true);
            dialog.getFirstLabel().setVisible(false);
            dialog.getSearchField().setVisible(false);
            dialog.pack();
        } else if (this.actionName.trim().equals("Export Rate") || this.actionName.trim().equals("Export_Rate_from_Pur") || this.actionName.trim().equals("Export_Rate_jInvoice")
                || this.actionName.trim().equals("Export_Rate_jSale") || this.actionName.trim().equals("Import Rate")) {
            dialog.setTitle("Update Currency Rate : www.vendor.example");
            dialog.getSecondLabel().setText("Rate in " + ClientSession.getInstance().getCompanyMessage().getCurrencyCode());
            dialog.getFirstLabel().setText("Currency");
            dialog.getSecondLabel().setVisible(true);
            dialog.getFirstLabel().setVisible(true);
            dialog.getSearchField().setVisible(true);
            InventoryService inventoryService = InventoryService.getInstance();
            AppContext.getInstance();
            dialog.getSearchField().setItems(inventoryService.getRateOptions(AppContext.getBaseCurrencyId()));
            if (this.actionName.trim().equals("Export Rate")) {
                SalesTopComponent naCom = SalesTopComponent.findInstance();
                dialog.getSearchField().setSelected(naCom.getExportCurrency());
                dialog.getQtyField().setText(naCom.getExchangeRate().toString());
            } else if (this.actionName.trim().equals("Export_Rate_from_Pur")) {
                PurchaseTopComponent naCom = PurchaseTopComponent.findInstance();
                dialog.getSearchField().setSelected(naCom.getExportCurrency());
                dialog.getQtyField().setText(naCom.getExchangeRate().toString());
            } else if (this.actionName.trim().equals("Import Rate")) {
                SaleReturnTopComponent naCom = SaleReturnTopComponent.findInstance();
                dialog.getSearchField().setSelected(naCom.getExportCurrency());
                dialog.getQtyField().setText(naCom.getExchangeRate().toString());
            }
            dialog.pack();

        } else if (actionName.trim().equals("Item_Group")) {
            dialog.setTitle("Modify Item Group : www.vendor.example");
            dialog.getFirstLabel().setText("Group");
            dialog.getSecondLabel().setVisible(false);
            dialog.getFirstLabel().setVisible(true);
            dialog.getSearchField().setVisible(true);
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setItems(appContext.getRecentNames());
            ItemGroup group = (ItemGroup) appContext.getLedgerRefsById().get(((ItemMaster) selection.elementAt(0)).getGroupId());
            if (group != null) {
                dialog.getSearchField().setSelected(group.getGroupName());
            }
            dialog.pack();
        } else if (actionName.trim().equals("changeBarcodeAction")) {
            dialog.setTitle("Modify Barcode : www.vendor.example");
            dialog.getFirstLabel().setText("Barcode");
            dialog.getSecondLabel().setVisible(false);
            dialog.getFirstLabel().setVisible(true);
            dialog.getSearchField().setVisible(true);
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setItems(OptionLists.getInstance().activeVoucherNames(4));
            dialog.pack();
        } else if (this.actionName.trim().equals("ENTER_DISCOUNT")) {
            dialog.setTitle("Enter Discount : www.vendor.example");
            dialog.setBorderTitle("Enter Discount Dialog");
            dialog.getSecondLabel().setText("Discount");
            dialog.getFirstLabel().setVisible(false);
            dialog.getSecondLabel().setVisible(true);
            dialog.getSearchField().setVisible(false);
            dialog.getQtyField().setVisible(true);
            dialog.getQtyField().addKeyListener(NumericKeyFilter.getInstance().getKeyListener());
            dialog.pack();
        } else if (this.actionName.trim().equals("TypeRemarks") || this.actionName.trim().equals("StyleRemarks")) {
            dialog.setTitle("Change Remarks : www.vendor.example");
            dialog.setBorderTitle("Change Remarks Dialog");
            dialog.getSecondLabel().setText("Remarks");
            dialog.getFirstLabel().setVisible(false);
            dialog.getSecondLabel().setVisible(true);
            dialog.getSearchField().setVisible(false);
            dialog.getQtyField().setVisible(true);
            dialog.pack();
        } else if (this.actionName.trim().equals("Change_Type")) {
            dialog.setTitle("Change Type : www.vendor.example");
            dialog.setBorderTitle("IPD Type Dialog");
            dialog.getFirstLabel().setText("Type");
            dialog.getFirstLabel().setVisible(true);
            dialog.getSecondLabel().setVisible(false);
            dialog.getSearchField().setVisible(true);
            final ArrayList<String> types = new ArrayList<>();
            OptionLists.getInstance();
            types.add("0: Text Area");
            types.add("1: Table");
            dialog.getSearchField().setItems(types);
            dialog.getQtyField().setVisible(false);
            dialog.pack();
        } else if (this.actionName.trim().equals("ModifyCollectionBoy")) {
            dialog.setTitle("Modify Collection Boy : www.vendor.example");
            dialog.getFirstLabel().setText("Collection Boy");
            dialog.getSecondLabel().setVisible(false);
            dialog.getFirstLabel().setVisible(true);
            dialog.getSearchField().setVisible(true);
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setItems(OptionLists.getInstance().ledgerNamesByCategory(false));
            dialog.pack();

        } else if (this.actionName.startsWith("modifyTax-")) {
            dialog.setTitle("Modify " + actionName.substring(6));
            dialog.getFirstLabel().setText("Tax");
            dialog.getSecondLabel().setVisible(false);
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setItems(appContext.getDetailList().stream().map(AccountAssignment::getName).collect(java.util.stream.Collectors.toList()));
            dialog.pack();
        } else if (this.actionName.trim().equals("saleRet_modifyCollectionBoy")) {
            dialog.setTitle("Modify Collection Boy : www.vendor.example");
            dialog.getFirstLabel().setText("Collection Boy");
            dialog.getSecondLabel().setVisible(false);
            dialog.getFirstLabel().setVisible(true);
            dialog.getSearchField().setVisible(true);
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setItems(OptionLists.getInstance().ledgerNamesByCategory(false));
            dialog.pack();

        } else if (this.actionName != null && (this.actionName.equals("Cheque_BookReceipt") || this.actionName.equals("Cheque_BookPay"))) {
            dialog.getPanel().setBorder(ClientSession.createTitledBorder("Cheque Book Selection Dialog >>>>"));
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setVisible(true);
            if (choices != null) {
                dialog.getSearchField().setItems(choices);
            }
            dialog.getFirstLabel().setVisible(true);
            dialog.getFirstLabel().setText("Cheque Book List");
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Cheque Book Selection: www.vendor.example");
            dialog.getSearchField().editor.requestFocus();
            dialog.showFields();
            dialog.setSize(dialog.getSize());
            dialog.pack();
            dialog.showFields();
        } else if (this.actionName.trim().equals("REPLACE_TYPE")) {
            dialog.setTitle("Replace : www.vendor.example");
            dialog.getFirstLabel().setText("Replace");
            dialog.getSecondLabel().setVisible(false);
            dialog.getFirstLabel().setVisible(true);
            dialog.getSearchField().setVisible(true);
            dialog.getQtyField().setVisible(false);
            if (target != null) {
                final Object obj = ComboItemProvider.getInstance().getComboItems(((ReportRequest) target).getSource());
                if (obj instanceof ArrayList) {
                    dialog.getSearchField().setItems((ArrayList) obj);
                } else if (obj instanceof ItemListModel) {
                    dialog.getSearchField().setItems((ItemListModel) obj);
                }
            }
            dialog.pack();
        } else if (this.actionName.trim().equals("Replace Item") || actionName.trim().equals("Replace Type") || actionName.trim().equals("Replace Style")) {
            dialog.getPanel().setBorder(ClientSession.createTitledBorder(actionName + " >>>>"));
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setVisible(true);
            dialog.getSecondLabel().setVisible(false);
            switch (this.actionName.trim()) {
                case "Replace Item":
                    dialog.getSearchField().setItems(InventoryService.getInstance().getItemOptions(appContext.getVoucherItems(), false));
                    dialog.getFirstLabel().setVisible(true);
                    dialog.getFirstLabel().setText("Item List");
                    break;
                case "Replace Type":
                    dialog.getSearchField().setItems(InventoryService.getInstance().getTypes());
                    dialog.getFirstLabel().setVisible(true);
                    dialog.getFirstLabel().setText("Type List");
                    break;
                case "Replace Style":
                    dialog.getSearchField().setItems(InventoryService.getInstance().getStyles());
                    dialog.getFirstLabel().setVisible(true);
                    dialog.getFirstLabel().setText("Style List");
                    break;
            }
            dialog.setTitle("Item List: www.vendor.example");
            dialog.setSize(dialog.getSize());
            dialog.pack();

        } else if (this.actionName.trim().equals("saleRet_modifyReason")) {
            dialog.setTitle("Modify Reason : www.vendor.example");
            dialog.setBorderTitle("Modify Reason ");
            dialog.getFirstLabel().setText("Reason");
            dialog.getSecondLabel().setVisible(false);
            dialog.getFirstLabel().setVisible(true);
            dialog.getSearchField().setVisible(true);
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setItems(InventoryService.getInstance().getReasonOptions(AppContext.getInstance().getReasonId()));
            dialog.pack();

        } else if (this.actionName.trim().equals("MODIFY_REMARKS")) {
            dialog.setTitle("Modify Remarks : www.vendor.example");
            dialog.setBorderTitle("Modify Remarks ");
            dialog.getSecondLabel().setText("Remarks");
            dialog.getSecondLabel().setVisible(true);
            dialog.getFirstLabel().setVisible(false);
            dialog.getSearchField().setVisible(false);
            dialog.getQtyField().setVisible(true);
            dialog.pack();

        } else if (this.actionName.trim().equals("USER_SETTING_COPY")) {
            dialog.setBorderTitle("Users List");
            dialog.setTitle("Users Setting Paste User : www.vendor.example");
            dialog.getFirstLabel().setText("User");
            dialog.getFirstLabel().setVisible(true);
            dialog.getSecondLabel().setVisible(false);
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setVisible(true);
            dialog.getSearchField().setItems(loadUsers());
            dialog.pack();

        } else if (this.actionName.trim().equals("MODIFY_CALLER_COMMENT")) {
            dialog.setBorderTitle("Modify Comment");
            dialog.setTitle("Modify Comment : www.vendor.example");
            dialog.getFirstLabel().setText("User");
            dialog.getFirstLabel().setVisible(false);
            dialog.getSecondLabel().setText("Comment");
            dialog.getSecondLabel().setVisible(true);
            dialog.getQtyField().setVisible(true);
            dialog.getSearchField().setVisible(false);
            dialog.pack();
        } else if (this.actionName.trim().equals("ATTACH_USERNAME")) {
            UserRecord record = (UserRecord) selection.elementAt(0);
            dialog.setBorderTitle("Modify User : " + record.getUserName());
            dialog.setTitle("Modify User : www.vendor.example");
            dialog.getFirstLabel().setText("User");
            dialog.getFirstLabel().setVisible(true);
            dialog.getSecondLabel().setText("Name");
            dialog.getSecondLabel().setVisible(true);
            dialog.getQtyField().setVisible(true);
            dialog.getQtyField().setText(record.getFullName());
            dialog.getSearchField().setVisible(true);
            dialog.getSearchField().setItems(InventoryService.getInstance().getAccountOptions((Vector) ClientSession.getInstance().getHandler(5032).dispatchCommand("", 676)));
            dialog.pack();
        } else if (this.actionName.trim().equals("ATTACH_MULTI_USER")) {
            UserRecord record = (UserRecord) selection.elementAt(0);
            dialog.setBorderTitle("Modify Multi User : " + record.getUserName());
            dialog.setTitle("Modify Multi User : www.vendor.example");
            dialog.getFirstLabel().setText("User");
            dialog.getFirstLabel().setVisible(true);
            dialog.getSecondLabel().setText("Company");
            dialog.getSecondLabel().setVisible(false);
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setVisible(true);
            dialog.getSearchField().setItems(InventoryService.getInstance().getAccountOptions((Vector) ClientSession.getInstance().getHandler(5032).dispatchCommand("", 676)));
            dialog.pack();
        } else if (this.actionName.trim().equals("ADD_CALLER_CONTACT")) {
            CallerContact contact = (CallerContact) selection.elementAt(0);
            dialog.setBorderTitle("Add Contact : " + contact.getContact().getName());
            dialog.setTitle("Add Contact : www.vendor.example");
            dialog.getFirstLabel().setText("User");
            dialog.getFirstLabel().setVisible(true);
            dialog.getSecondLabel().setText("Name");
            dialog.getSecondLabel().setVisible(true);
            dialog.getQtyField().setVisible(true);
            dialog.getSearchField().setVisible(true);
            dialog.getSearchField().setItems(InventoryService.getInstance().getAccountOptions((Vector) ClientSession.getInstance().getHandler(5032).dispatchCommand("", 676)));
            dialog.pack();
        } else if (this.actionName.trim().equals("ATTACH_FAQ_FORM_NO")) {
            dialog.setBorderTitle("FORM");
            dialog.setTitle("Attach FAQ Form No : www.vendor.example");
            dialog.getFirstLabel().setText("Form");
            dialog.getFirstLabel().setVisible(true);
            dialog.getSecondLabel().setText("Name");
            dialog.getSecondLabel().setVisible(false);
            dialog.getQtyField().setVisible(false);
            dialog.getSearchField().setVisible(true);

            // Collects every non-empty text from ItemTextResolver for positions 0 up to count
            // minus one, then appends the General and Not FAQ entries that submit maps to fixed
            // numbers.
            ArrayList<String> options = new ArrayList<>();
            ItemTextResolver textResolver = ItemTextResolver.getInstance();
            for (int i = 0; i < textResolver.count; ++i) {
                final String name = ItemTextResolver.getText(i);
                if (!name.equals("")) {
                    options.add(name);
                }
            }
            options.add("General");
            options.add("Not FAQ");
            dialog.getSearchField().setItems(options);
            dialog.pack();

        } else if (this.actionName.trim().equals("PrintImageNosAction")) {
            // Shows the stored images-per-page value, defaulting to 4, in the border; the choices
            // list supplies the selectable numbers.
            final String val = String.valueOf(AppPreferences.getInstance().getInteger("PrintImagesOnPage", 4).intValue());
            dialog.setBorderTitle("Images on one page - " + val);
            dialog.setTitle("Print Image Number : www.vendor.example");
            dialog.getFirstLabel().setText("Number");
            dialog.getFirstLabel().setVisible(true);
            dialog.getSecondLabel().setVisible(false);
            dialog.getQtyField().setVisible(false);
            dialog.getLotQtyCheckBox().setVisible(false);
            dialog.getSearchField().setVisible(true);
            dialog.getSearchField().setItems(choices);
            dialog.pack();

        } else if (this.actionName.trim().equals("MODIFY_REMARKS")) {
            dialog.setTitle("Modify Remarks : www.vendor.example");
            dialog.setBorderTitle("Modify Remarks ");
            dialog.getSecondLabel().setText("Remarks");
            dialog.getSecondLabel().setVisible(true);
            dialog.getFirstLabel().setVisible(false);
            dialog.getSearchField().setVisible(false);
            dialog.getQtyField().setVisible(true);
            dialog.pack();

        } else if (this.actionName.trim().equals("IMPORT_BANK_STATEMENT")) {
            dialog.setTitle("Bank Statement: www.vendor.example");
            dialog.setBorderTitle("Select Account");
            dialog.getFirstLabel().setText("Account");
            dialog.getFirstLabel().setVisible(true);
            dialog.getSecondLabel().setVisible(false);
            dialog.getQtyField().setVisible(false);
            dialog.getLotQtyCheckBox().setVisible(false);
            dialog.getSearchField().setVisible(true);
            dialog.getSearchField().setItems(InventoryService.getInstance().getBooksFor(MessageCache.getInstance().getJournalMessages()));
            dialog.pack();

        } else if (this.actionName.trim().equals("HOTEL_CHECK_LIST_BOY")) {
            dialog.setTitle("www.vendor.example");
            dialog.setBorderTitle("Select Boy");
            dialog.getFirstLabel().setVisible(true);
            dialog.getFirstLabel().setText("Boy");
            dialog.getSearchField().setVisible(true);
            dialog.getSearchField().setItems(AppContext.getInstance().getEmployees(false));
            dialog.getSecondLabel().setVisible(false);
            dialog.getQtyField().setVisible(false);
            dialog.getLotQtyCheckBox().setVisible(false);
            dialog.pack();

        } else if (this.actionName.trim().equals("replacePurUnit")) {
            dialog.setTitle("www.vendor.example");
            dialog.setBorderTitle("Select Unit");
            dialog.configureLabels("Unit", null, null);
            dialog.getSearchField().setItems(new ArrayList(appContext.getGroupsByName().keySet()));
            dialog.pack();
        } else if (this.actionName.trim().equals("replacePurField")) {
            dialog.setTitle("www.vendor.example");
            dialog.setBorderTitle("Select Replacement of " + fieldName);
            dialog.configureLabels(fieldName, null, null);
            final Object obj = LookupUtils.lookupObject(fieldName);
            if (obj == null) {
                DialogUtils.showError(null, "Invalid types.");
                dialog.dispose();
                return;
            }
            if (obj instanceof ItemListModel) {
                dialog.getSearchField().setItems((ItemListModel) obj);
            } else if (obj instanceof List) {
                dialog.getSearchField().setItems((ArrayList) obj);
            }
            dialog.pack();
        } else if (this.actionName.trim().equals("REG_STATUS")) {
            dialog.setBorderTitle("Update Registrations Status");
            dialog.configureLabels("Status", "Remarks", null);
            final ArrayList <String> status = new ArrayList();
            status.add("Accept");
            status.add("Reject");
            status.add("Pending");
            dialog.getSearchField().setItems(status);
            dialog.pack();
        } else if (this.actionName.trim().equals("SET_STATUS")) {
            dialog.setBorderTitle("Event Status");
            dialog.configureLabels("Status", null, null);
            final ArrayList <String> status = new ArrayList();
            status.add("In Active");
            if (!WindowPlacement.isRestricted()) {
                status.add("Active");
                status.add("Approve");
            }
            dialog.getSearchField().setItems(status);
            dialog.pack();
        } else if (actionName.equals("WH_PRINT")) {
            dialog.configureLabels("Print Type", "Heading", null);
            dialog.setBorderTitle("Select Print");
            final ArrayList <String> status = new ArrayList();
            status.add("Print Slip Type");
            status.add("Print Invoice");
            status.add("Print Slip Style");
            status.add("Print Slip A5");
            dialog.getSearchField().setItems(status);
            dialog.getSearchField().setSelected(AppPreferences.getInstance().getString("WH_PRINT", ""));
            dialog.getQtyField().setText(AppPreferences.getInstance().getString("WH_PRINT_HEADING", "Transfer Slip"));
            dialog.pack();
        } else if (actionName.equals("Change_Sort_ID")) {
            dialog.configureLabels(null, "Sort Id", null);
            dialog.setBorderTitle("Change Sort Id");
            final DocLine docLine = (DocLine) target;
            dialog.getQtyField().setText("" + docLine.getSortId());
            dialog.pack();
        } else if (actionName.equals("Add_Attribute")) {
            dialog.configureLabels("Attribute", "Value", null);
            dialog.setBorderTitle("Add in " + fieldName);
            dialog.getSearchField().setItems(InventoryService.getInstance().getAccountOptions(selection));
            dialog.pack();
        }
        // Every layout path except the failed replacePurField lookup ends by showing the dialog.
        dialog.setVisible(true);
    }

    /**
     * Picks the names of users that can receive copied settings: type present and not A, level
     * above zero, category neither 2 nor 3, and trimmed type O or M. A type O user at level 1 in
     * category 1 is listed, while the same user in category 3 is not. Returns an empty list while
     * userMap is unset.
     */
    private ArrayList loadUsers() {
        final ArrayList result = new ArrayList();
        if (userMap == null) {
            return result;
        }
        final Vector v = appContext.getCompanyInfoList();
        for (int i = 0; i < v.size(); i++) {
            CompanyInfo info = (CompanyInfo) v.elementAt(i);
            if (info.getUserType() != null && !info.getUserType().equals("A") && info.getLevel() > 0 && info.getCategoryId() != 2L) {
                if (info.getCategoryId() != 3L && (info.getUserType().trim().equals("O") || info.getUserType().trim().equals("M"))) {
                    result.add(info.getName());
                }
            }
        }
        return result;
    }

    /**
     * Kept by reference; configure reads it for the cheque book and image-count layouts.
     */
    public void setChoices(ArrayList choices) {
        this.choices = choices;
    }

    /**
     * Stores the caller's Vector itself, not a copy, so in-place edits made by submit reach the
     * caller's records.
     */
    public void setSelection(Vector selection) {
        this.selection = selection;
    }

    /**
     * Takes a raw Map and assigns it to the typed field unchecked; submit reads its values as
     * ConfigInfo.
     */
    public void setUserMap(Map userMap) {
        this.userMap = userMap;
    }

    /**
     * Must be set before configure for layouts that read the target, such as Change_Sort_ID and
     * REPLACE_TYPE.
     */
    public void setTarget(Object target) {
        this.target = target;
    }

    public void setReplaceTargets(Vector replaceTargets) {
        this.replaceTargets = replaceTargets;
    }

    @Override
    public String getActionName() {
        return actionName;
    }

    /**
     * Clears the shared slot only; the dialog itself is left as it is.
     */
    @Override
    public void release() {
        instance = null;
    }

    /**
     * Called through the callback interface. For the five rate actions it fetches the rate for the
     * chosen currency from AppContext and writes it, formatted, into the quantity field. For
     * ATTACH_MULTI_USER it appends the editor text and a separator to multiUserText and puts the
     * whole running text back into the editor.
     */
    @Override
    public void refreshDisplay() {
        if ((actionName != null && actionName.equals("Export Rate")) || (actionName.equals("Export_Rate_from_Pur") || actionName.equals("Export_Rate_jInvoice") || actionName.equals("Export_Rate_jSale") || actionName.equals("Import Rate"))) {
            final JTextField field = dialog.getQtyField();
            final BigDecimal rate = AppContext.getInstance().getRate(dialog.getSearchField().getSelected());
            field.setText(AdcNumberFormatter.getDefault().setAmount(rate).toString());
        } else if (actionName != null && actionName.equals("ATTACH_MULTI_USER")) {
            multiUserText += dialog.getSearchField().editor.getText() + "; ";
            dialog.getSearchField().editor.setText(multiUserText);
        }
    }

    public void handleItem(CacheEntry entry) {
    }

    public void setAccountHandler(ImportBankStatementDialog accountHandler) {
        this.accountHandler = accountHandler;
    }

    /**
     * Finishes the three barcode actions using the chosen list text; any other action name does
     * nothing here. submit closes the dialog right after this returns, including after the error
     * shown for an unknown barcode.
     */
    private void processRecord(String choice, String actionName) {

        if (actionName != null && actionName.equals("BARCODE_SET")) {
            selection.elementAt(0);
            // The chosen setting name is resolved to a config, and the selection is printed with
            // the piece count parsed from the quantity field; replaceTargets is passed through to
            // the printer.
            BarcodeConfig bcConfig = TokenGenerator.getInstance().lookupBarcode(choice);
            BarcodePrinter printer = new BarcodePrinter();
            printer.printItems(selection, bcConfig, DateFormatter.parseAmount(dialog.getQtyField().getText()), replaceTargets);
        } else if (actionName != null && actionName.equals("ATTACH_BARCODE")) {
            // Sends the first item's id with the matching config's code, using the action name
            // itself as the message key.
            final ItemLine ln = (ItemLine) selection.elementAt(0);
            final PendingMessage message = new PendingMessage();
            message.setItemId(ln.getItemId());
            BarcodeConfig bcConfig = TokenGenerator.getInstance().lookupBarcode(choice);
            if (bcConfig == null) {
                DialogUtils.showError(appContext.getFrame(), "Please select Valid Barcode");
                return;
            }
            message.setBarcodeId(bcConfig.getCode());
            message.setMsg_key(actionName);
            appContext.queueRequest(message);
        } else if (actionName != null && actionName.equals("BARCODE_RENAME")) {
            // Sends the first item's id with the trimmed new set name.
            final ItemLine ln = (ItemLine) selection.elementAt(0);
            final PendingMessage message = new PendingMessage();
            message.setItemId(ln.getItemId());
            message.setSetName(dialog.getQtyField().getText().trim());
            message.setMsg_key("RENAME_BARCODE_SET");
            appContext.queueRequest(message);

        }
    }

    /**
     * Must be set before configure for replacePurField and Add_Attribute, and before submit for
     * USER_SETTING_COPY.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Asks the dialog to lay out its visible fields again, without rebuilding the layout that
     * configure chose.
     */
    public void refresh() {
        dialog.showFields();
    }

}
