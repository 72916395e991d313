/*
 * Builds a menu Action from layer attributes: "displayName" becomes its label, and "sheet" picks
 * which SheetImporter method runs. When triggered, it calls ImportStarts.open with a callback that
 * receives a reader and a value s. The callback makes a fresh SheetImporter for that reader and
 * sheet and hands s to the import method matched by sheet name.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

/** Menu starts (layer.xml, attribute "sheet") of the account sheet imports of SheetImporter. */
public final class AccountImportStarts {

    private AccountImportStarts() {
    }

    public static Action openAction(Map<String, ?> attributes) {
        // Read once when the action is built, so every run of this action uses the same sheet.
        final String sheet = (String) attributes.get("sheet");
        return new AbstractAction((String) attributes.get("displayName")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                ImportStarts.open(sheet, (reader, s) -> {
                    // A new importer is made on each callback, so no importer state carries over
                    // between runs.
                    SheetImporter importer = new SheetImporter(reader, sheet);
                    switch (sheet) {
                        case "Account Master":
                            importer.importAccounts(s);
                            break;
                        case "HO Dealers":
                            importer.importGroupAccounts(s);
                            break;
                        case "Modify Address":
                            importer.importModifiedAddresses(s);
                            break;
                        case "Modify Account Tax Detail":
                            importer.importTaxDetails(s);
                            break;
                        case "Import Transport":
                            importer.importTransports(s);
                            break;
                        case "Update Account Op Bal":
                            importer.updateOpeningBalances(s);
                            break;
                        case "Agent Link":
                            importer.linkAgentsToAccounts(s);
                            break;
                        // Any sheet name not listed above falls to the agent master import.
                        default:
                            importer.importAgentMaster(s);
                    }
                });
            }
        };
    }
}
