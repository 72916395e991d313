/*
 * Checks that the selector dialogs report to their owner: submit and close reach an
 * InfoSelectorCallback in that order, and the delivery and period dialogs write the picked values
 * into their controller's map and close. It also checks that picking a point on the layout canvas
 * selects the Barcode field.
 */
package com.as.client.asui.commonUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.as.interfaces.InfoSelectorCallback;

/** Area J: the selector dialog reports to its owner under one set of names; the layout canvas picks the barcode box. */
public class SelectorDialogsTest {

    /**
     * Owner records each callback by name in call order, so a test can assert both which calls
     * came and their sequence.
     */
    static final class Owner implements InfoSelectorCallback {
        final List<String> calls = new ArrayList<>();

        public void submit() {
            calls.add("submit");
        }

        public void release() {
            calls.add("release");
        }

        public void refreshDisplay() {
            calls.add("refresh");
        }

        public String getActionName() {
            return "WH_PRINT";
        }
    }

    @Test
    public void oneTextDialogHandsSubmitAndCloseToItsOwner() {
        Owner owner = new Owner();
        InfoSelectorOneTxtDialog dialog = new InfoSelectorOneTxtDialog(owner);
        dialog.getSubmitButton().doClick();
        dialog.closeDialog();
        // refresh is never expected, only submit followed by release.
        assertEquals(List.of("submit", "release"), owner.calls);
        // isDisplayable turns false once a window is disposed, so this shows closeDialog disposed
        // the dialog.
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void deliveryDialogShowsOnlyLabelledRowsAndHandsSubmitToItsController() {
        DialogStarts.DeliveryDetails details = new DialogStarts.DeliveryDetails();
        details.dialog = new DeliveryDialog(details);
        // Rows given a null label are expected to stay hidden. The account and city rows get none,
        // while "Mode", "GR No" and "Remarks" are labelled.
        details.dialog.populate("Delivery", null, null, "Mode", null, "GR No", null, null, "Remarks", null, null, "", null);
        assertFalse(details.dialog.getCityField().isVisible());
        assertFalse(details.dialog.getAccountField().isVisible());
        details.dialog.getDescriptionField().setText("GR-7");
        details.dialog.submit();
        // Text typed into the description field is expected to come back under the "GR No" label,
        // so values are keyed by the row's label.
        assertEquals("GR-7", details.values.get("GR No"));
        assertFalse(details.dialog.isDisplayable());
    }

    /** Logs the session in with the stand-in's login answer (stubs/data/login.json). */
    private static void login() throws Exception {
        com.as.client.asui.common.ClientSession.getInstance().handleMessage(new com.fasterxml.jackson.databind.ObjectMapper()
                .readValue(new java.io.File(System.getProperty("basedir"), "stubs/data/login.json"), com.as.common.messages.LoginMessage.class));
        // invokeAndWait with an empty task returns only after the event dispatch thread has run
        // everything queued before it, so any work handleMessage posted there is done.
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void aTransporterFillsTheCityFromItsAccount() throws Exception {
        login();
        DialogStarts.DeliveryDetails details = new DialogStarts.DeliveryDetails();
        details.dialog = new DeliveryDialog(details);
        details.dialog.getAccountField().setItems(java.util.List.of("Ravi Traders"));
        details.dialog.getAccountField().setSelectedItem("Ravi Traders");
        // Picking the account is expected to fill the city from that account's data in the login
        // answer.
        assertEquals("Pune", details.dialog.getCityField().getText());
    }

    @Test
    public void pickingTheBarcodeBoxSelectsItsLabel() {
        ChequeFieldsPanel panel = new ChequeFieldsPanel();
        // The point (180, 25) is expected to fall inside the barcode box, and hitting it also
        // selects that box's label.
        assertNotNull(panel.fieldAt(180, 25));
        assertEquals("Barcode", panel.getSelectedLabel());
    }

    @Test
    public void periodSelectorHandsThePickedFiltersToItsOwner() throws Exception {
        login();
        DialogStarts.PeriodSelection period = new DialogStarts.PeriodSelection();
        period.dialog = new PeriodSelectorDialog(period);
        period.dialog.getAccountField().setSelected("Ravi Traders");
        period.dialog.submit();
        // The picked account is expected under the "Account" key of the owner's values, after
        // which the dialog is disposed.
        assertEquals("Ravi Traders", period.values.get("Account"));
        assertFalse(period.dialog.isDisplayable());
    }
}
