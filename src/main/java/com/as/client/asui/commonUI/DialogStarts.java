package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.RepostDialog;
import com.as.client.asui.common.WindowPlacement;

/** Menu starts (layer.xml) of the dialogs whose opener is missing from the program: attribute "dialog" names the one to open. */
public final class DialogStarts {

    private DialogStarts() {
    }

    public static Action openAction(Map<String, ?> attributes) {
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
                repost.setLocation(WindowPlacement.centerLocation(repost.getSize()));
                repost.setVisible(true);
                break;
            case "DeliveryDialog":
                DeliveryDetails details = new DeliveryDetails();
                details.dialog = new DeliveryDialog(details);
                details.dialog.populate("Delivery Details", "Transporter", null, "Delivery Mode", "Way Form No", "GR No", "GR Date", "No of Cases",
                        "Remarks", "Invoice Amount", "Quantity", "City", "Sales Person");
                details.dialog.pack();
                details.dialog.setVisible(true);
                break;
            default:
                throw new IllegalArgumentException(dialog);
        }
    }

    /** The delivery details of the start: read from the dialog's fields on submit. */
    static final class DeliveryDetails implements com.as.interfaces.DeliveryController {
        DeliveryDialog dialog;
        final Map<String, String> values = new java.util.LinkedHashMap<>();

        @Override
        public String getDeliveryType() {
            return "GR_TRANSPORT";
        }

        @Override
        public void submit() {
            values.put("Transporter", dialog.getAccountField().getSelected());
            values.put("Delivery Mode", dialog.getRenameField().getText());
            values.put("GR No", dialog.getDescriptionField().getText());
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
