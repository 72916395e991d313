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
            default:
                throw new IllegalArgumentException(dialog);
        }
    }
}
