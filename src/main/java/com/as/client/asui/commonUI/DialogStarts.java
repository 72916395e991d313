/*
 * Opens dialogs from menu entries that carry a dialog name. openAction turns an entry's attributes
 * into a Swing action whose click calls open, which builds, fills and shows the named dialog. Two
 * names first ask for an action key and then prepare the dialog instance their class returns from
 * session data: startAction sets the action dialog's selection, target and choices, startSelector
 * preloads a new cheque voucher and the picked sales, and both end with configure(key).
 * PeriodSelection and DeliveryDetails are the other dialogs' callbacks, each holding its dialog
 * and copying its fields into an ordered map on submit.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ChequeBookManager;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.ExecutableTable;
import com.as.client.asui.common.InventoryService;
import com.as.client.asui.common.LocalStore;
import com.as.client.asui.common.MasterData;
import com.as.client.asui.common.ReplaceActionController;
import com.as.client.asui.common.ReplaceController;
import com.as.client.asui.common.SalesTopComponent;
import com.as.common.AccountRow;
import com.as.common.DocLine;
import com.as.common.PdcVoucher;
import com.as.common.SaleReturnLine;
import com.as.common.messages.AssetAttribute;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.FieldDefinition;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PdcChequeStatus;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.UpdateMobileRequest;
import com.as.common.messages.UserRecord;
import com.as.common.messages.crm.CallerContact;
import com.as.common.messages.crm.Contact;
import com.as.common.utils.ArrayUtils;
import com.as.client.asui.common.RepostDialog;
import com.as.client.asui.common.WindowPlacement;

/** Menu starts (layer.xml) of the dialogs whose opener is missing from the program: attribute "dialog" names the one to open. */
public final class DialogStarts {

    private DialogStarts() {
    }

    public static Action openAction(Map<String, ?> attributes) {
        // The name is read once, when the action is made. An unknown name fails only when clicked,
        // with IllegalArgumentException from open, and a null one fails with NullPointerException
        // from the string switch.
        final String dialog = (String) attributes.get("dialog");
        return new AbstractAction((String) attributes.get("displayName")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                open(dialog);
            }
        };
    }

    static void open(String dialog) {
        switch (dialog) {
            case "RepostDialog":
                RepostDialog repost = new RepostDialog(ClientSession.getInstance());
                // Centring uses the dialog's size at this moment, so the dialog needs its size
                // before this call.
                repost.setLocation(WindowPlacement.centerLocation(repost.getSize()));
                repost.setVisible(true);
                break;
            case "DeliveryDialog":
                DeliveryDetails details = new DeliveryDetails();
                // Callback and dialog refer to each other: the callback exists first so the dialog
                // can take it, then it gets the dialog so submit can read its fields.
                details.dialog = new DeliveryDialog(details);
                details.dialog.populate("Delivery Details", "Transporter", null, "Delivery Mode", "Way Form No", "GR No", "GR Date", "No of Cases",
                        "Remarks", "Invoice Amount", "Quantity", "City", "Sales Person");
                // The transporter choices are the keys of the session's account map.
                details.dialog.getAccountField().setItems(new ArrayList<>(ClientSession.getInstance().getAccountMap().keySet()));
                details.dialog.pack();
                details.dialog.setVisible(true);
                break;
            case "StatusDialog":
            case "InfoSelectorAutoFillDialog":
                // One of two key lists is offered: the action keys of ACTIONS or the three
                // selector keys, with the first key preselected.
                Object[] keys = dialog.equals("StatusDialog") ? ACTIONS : new Object[]{"modifyPDCVoucher", "PrintEWayWithInv", "ALT_UNIT_REL"};
                Object key = JOptionPane.showInputDialog(ClientSession.getInstance().getFrame(), "Action", dialog, JOptionPane.QUESTION_MESSAGE, null, keys, keys[0]);
                // showInputDialog returns null on cancel, which opens nothing; otherwise the
                // dialog name picks the route.
                if (key != null && dialog.equals("StatusDialog")) {
                    startAction((String) key);
                } else if (key != null) {
                    startSelector((String) key);
                }
                break;
            case "FieldLayoutEditor":
                Vector<FieldDefinition> fields = new Vector<>();
                // Four field definitions of module BARCODE are the fields the layout editor lays
                // out.
                for (String name : new String[]{"Item", "Type", "Style", "MRP"}) {
                    FieldDefinition field = new FieldDefinition();
                    field.setFieldName(name);
                    field.setModuleName("BARCODE");
                    fields.add(field);
                }
                FieldLayoutEditor editor = new FieldLayoutEditor(fields);
                // FieldLayoutEditor packs in its constructor, so its size is known here.
                editor.setLocation(WindowPlacement.centerLocation(editor.getSize()));
                editor.setVisible(true);
                break;
            case "PeriodSelectorDialog":
                PeriodSelection period = new PeriodSelection();
                period.dialog = new PeriodSelectorDialog(period);
                // All four lookup fields are filled from the inventory service before the dialog
                // shows.
                period.dialog.getAccountField().setItems(InventoryService.getInstance().filterItems(null, true));
                period.dialog.getItemField().setItems(InventoryService.getInstance().getItemsByKey(0, true));
                period.dialog.getTypeField().setItems(InventoryService.getInstance().getTypes());
                period.dialog.getStyleField().setItems(InventoryService.getInstance().getStyles());
                period.dialog.setLocation(WindowPlacement.centerLocation(period.dialog.getSize()));
                period.dialog.setVisible(true);
                break;
            default:
                throw new IllegalArgumentException(dialog);
        }
    }

    /** The action keys of the action dialog that nothing else in the program opens. */
    static final Object[] ACTIONS = {"Export Rate", "Import Rate", "Export_Rate_from_Pur", "Export_Rate_jInvoice", "Export_Rate_jSale", "ENTER_DISCOUNT",
        "MODIFY_REMARKS", "TypeRemarks", "StyleRemarks", "Change_Type", "Change_Sort_ID", "UPCADOB", "UPDATE_MOB_NUM", "Cheque_BookReceipt", "Cheque_BookPay",
        "MODIFY_CALLER_COMMENT", "ATTACH_USERNAME", "ATTACH_MULTI_USER", "ADD_CALLER_CONTACT", "ATTACH_FAQ_FORM_NO", "PrintImageNosAction", "WH_PRINT", "Add_Attribute",
        "Item_Group", "saleRet_modifyCollectionBoy", "saleRet_modifyReason", "REPLACE_TYPE", "Replace Item", "Replace Type", "Replace Style", "HOTEL_CHECK_LIST_BOY"};

    /** Opens the action dialog for the key on the lines it acts on: the first item as a document line or replace entry, the item types, styles or items, a sale-return or check-list line, the contact persons as CRM callers, the cheque books, the property attributes. */
    static void startAction(String key) {
        ClientSession session = ClientSession.getInstance();
        StatusDialog action = StatusDialog.getInstance();
        // This needs at least one voucher item in the session, and the first must be an
        // ItemMaster; it supplies the default line and the replace entry.
        ItemMaster item = (ItemMaster) session.getVoucherItems().get(0);
        DocLine line = new DocLine();
        line.setItemCode(item.getCode());
        line.setDescription(item.getName());
        line.setSortId(1);
        // This needs at least one contact, since the iterator's next throws NoSuchElementException
        // on an empty map.
        ContactMessage person = AppContext.getInstance().getContacts().values().iterator().next();
        UserRecord caller = new UserRecord();
        // The caller and the contact both come from that person: id 42 named X gives user name
        // "42", contact id "42" and contact name "42".
        caller.setId(person.getId());
        caller.setUserName(String.valueOf(person.getId()));
        caller.setFullName(person.getName());
        CallerContact contact = new CallerContact();
        contact.setId(caller.getUserName());
        contact.setContact(new Contact());
        contact.getContact().setName(caller.getUserName());
        // The default selection is the single document line. The branches below replace it for
        // their keys, and keys matched by none, such as Export Rate or Change_Type, keep it.
        Vector selection = new Vector(List.of(line));
        ReportRequest replace = new ReportRequest();
        replace.setSource("Type");
        // The entry's value is the item id followed by "#0#0", so id 7 gives "7#0#0".
        replace.setItems(new Vector(List.of(new CacheEntry(item.getName(), null, item.getId() + "#0#0"))));
        if (key.equals("TypeRemarks") || key.equals("StyleRemarks")) {
            selection = new Vector((key.equals("TypeRemarks") ? session.getTypesByName() : session.getStylesByName()).values());
        } else if (key.equals("MODIFY_REMARKS") || key.equals("WH_PRINT") || key.equals("Item_Group")) {
            selection = new Vector(session.getVoucherItems());
        } else if (key.startsWith("saleRet_")) {
            selection = new Vector(List.of(new SaleReturnLine()));
        } else if (key.equals("HOTEL_CHECK_LIST_BOY")) {
            selection = new Vector(List.of(new ItemGroup()));
        } else if (key.equals("REPLACE_TYPE")) {
            // The replace keys, the cheque book keys and PrintImageNosAction set a target, targets
            // or choices but keep the default selection.
            action.setTarget(replace);
            ReplaceController.getInstance(replace);
        } else if (key.startsWith("Replace ")) {
            action.setReplaceTargets(replace.getItems());
            ReplaceActionController.getInstance(replace);
        } else if (key.equals("UPDATE_MOB_NUM")) {
            selection = new Vector(List.of(new UpdateMobileRequest()));
        } else if (key.startsWith("Cheque_Book")) {
            action.setChoices(ArrayUtils.collect(ChequeBookManager.getInstance().getBooks(), null, PdcChequeStatus::getName, ArrayList::new));
        } else if (key.equals("MODIFY_CALLER_COMMENT") || key.startsWith("ATTACH_") && !key.equals("ATTACH_FAQ_FORM_NO")) {
            // && binds tighter than ||, so this branch takes MODIFY_CALLER_COMMENT and every
            // ATTACH_ key except ATTACH_FAQ_FORM_NO, which the next branch sends to the contact
            // instead.
            selection = new Vector(List.of(caller));
        } else if (key.equals("ADD_CALLER_CONTACT") || key.equals("ATTACH_FAQ_FORM_NO")) {
            selection = new Vector(List.of(contact));
        } else if (key.equals("PrintImageNosAction")) {
            action.setChoices(new ArrayList(List.of("1", "2", "4", "6", "8")));
        } else if (key.equals("Add_Attribute")) {
            // The selection becomes one entry per attribute definition, holding its name and id;
            // the target is a new attribute of asset 1.
            selection = new Vector(ArrayUtils.collect(MasterData.getInstance().getAttributeDefinitions().values(), null, a -> new CacheEntry(a.getName(), null, a.getId()), ArrayList::new));
            AssetAttribute asset = new AssetAttribute();
            asset.setAssetId(1);
            action.setTarget(asset);
            action.setFieldName("Asset 1");
        }
        action.setSelection(selection);
        // Change_ keys get the document line as target, set after the selection.
        if (key.startsWith("Change_")) {
            action.setTarget(line);
        }
        // configure comes last, once selection, target and choices are in place.
        action.configure(key);
    }

    /** Opens the selector dialog for the key: a new received cheque voucher, the e-way bills of the sales picked in the sales window, or the alternate-unit relation. */
    static void startSelector(String key) {
        InfoSelectorAutoFillDialog selector = InfoSelectorAutoFillDialog.getInstance();
        PdcVoucher voucher = new PdcVoucher();
        // The same fresh voucher is set for all three selector keys: type R, today's date, nothing
        // received yet.
        voucher.setType("R");
        voucher.setDate(new java.util.Date());
        voucher.setReceivedAmount(java.math.BigDecimal.ZERO);
        selector.setRecord(voucher);
        // the sale rows picked in the sales window's list (its upper pane)
        Vector<AccountRow> sales = ((ExecutableTable) ((javax.swing.JSplitPane) SalesTopComponent.findInstance().getComponent(1)).getTopComponent()).getSelectedRows();
        // The lookup above relies on the sales window's second child being a split pane with an
        // ExecutableTable on top. With no sale picked the target id is 0; otherwise it is the
        // account of the first picked row.
        selector.setTargetId(sales.isEmpty() ? 0 : sales.get(0).getAccountId());
        // The picked rows are captured now, when the selector opens. On submit those same rows are
        // stored under PrintEWayWithInv_saleBills, whatever is picked by then.
        selector.setOnSubmit(() -> LocalStore.getInstance().put("PrintEWayWithInv_saleBills", sales));
        selector.configure(key);
    }

    /** The period and filters of the start: read from the dialog's fields on submit. */
    static final class PeriodSelection implements com.as.interfaces.PeriodSelectorCallback {
        PeriodSelectorDialog dialog;
        final Map<String, Object> values = new java.util.LinkedHashMap<>();

        @Override
        public void onSubmit() {
            // LinkedHashMap keeps the keys in this order, From to Style; the dialog closes only
            // after every field is read.
            values.put("From", dialog.getFromDateField().getDate());
            values.put("To", dialog.getToDateField().getDate());
            values.put("Account", dialog.getAccountField().getSelected());
            values.put("Item", dialog.getItemField().getSelected());
            values.put("Type", dialog.getTypeField().getSelected());
            values.put("Style", dialog.getStyleField().getSelected());
            dialog.closeDialog();
        }

        /**
         * The remaining callbacks do nothing, so closing or picking in a field records nothing
         * until submit.
         */
        @Override
        public void onClose() {
        }

        @Override
        public void onAccountSelected() {
        }

        @Override
        public void onTypeSelected() {
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onStyleSelected() {
        }

        @Override
        public void onSupplierSelected() {
        }

        @Override
        public void onBookSelected() {
        }

        @Override
        public void onItemGroupSelected() {
        }
    }

    /** The delivery details of the start: read from the dialog's fields on submit. */
    static final class DeliveryDetails implements com.as.interfaces.DeliveryController {
        DeliveryDialog dialog;
        final Map<String, String> values = new java.util.LinkedHashMap<>();

        @Override
        public String getDeliveryType() {
            // Every delivery started here is of this one type.
            return "GR_TRANSPORT";
        }

        @Override
        public void submit() {
            values.put("Transporter", dialog.getAccountField().getSelected());
            // The keys follow the labels, not the getters: Delivery Mode comes from the rename
            // field and GR No from the description field.
            values.put("Delivery Mode", dialog.getRenameField().getText());
            values.put("GR No", dialog.getDescriptionField().getText());
            // String.valueOf turns a missing date into the text "null".
            values.put("GR Date", String.valueOf(dialog.getGrDatePicker().getDate()));
            values.put("City", dialog.getCityField().getText());
            values.put("Remarks", dialog.getRemarksField().getText());
            dialog.closeDialog();
        }

        @Override
        public void dialogClosed() {
        }

        @Override
        public void descriptionFocused() {
        }
    }
}
