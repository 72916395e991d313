/*
 * Builds a menu action for each layer entry, which reads its sheet name once. When the action
 * fires, it opens a centred RowReader window on the main frame with the importer chosen for that
 * sheet name. Each importer takes the reader and an Excel sheet and hands them to the class that
 * does that import.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.poi.ss.usermodel.Sheet;

/** Menu starts (layer.xml, attribute "sheet") of the Excel imports: each opens the import window with its importer. */
public final class ImportStarts {

    private ImportStarts() {
    }

    public static Action openAction(Map<String, ?> attributes) {
        // The same sheet string both names the reader and chooses the importer.
        final String sheet = (String) attributes.get("sheet");
        return new AbstractAction((String) attributes.get("displayName")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The importer is chosen on each click, so a sheet name with no importer fails
                // only when its action fires.
                open(sheet, importer(sheet));
            }
        };
    }

    static RowReader open(String sheet, BiConsumer<RowReader, Sheet> importer) {
        RowReader reader = new RowReader(ClientSession.getInstance().getMainFrame(), sheet, importer);
        // The window is centred from its current size before it is made visible.
        reader.setLocation(WindowPlacement.centerLocation(reader.getSize()));
        reader.setVisible(true);
        return reader;
    }

    static BiConsumer<RowReader, Sheet> importer(String sheet) {
        // A name outside these cases throws IllegalArgumentException, and a null name throws
        // NullPointerException from the String switch itself.
        switch (sheet) {
            case "Item Rate List":
                // Each of these importers builds a new ItemRateImporter for every sheet it is
                // given.
                return (reader, s) -> new ItemRateImporter(reader).loadItemRateSheet(s);
            case "Item Type Style Rate List":
                return (reader, s) -> new ItemRateImporter(reader).loadItemTypeStyleSheet(s);
            case "Modify Barcode":
                return (reader, s) -> new ItemRateImporter(reader).submitBarcodeModify(s);
            case "Modify Comment":
                return (reader, s) -> new ItemRateImporter(reader).submitCommentModify(s);
            case "Modify Type Remarks":
                return (reader, s) -> new ItemRateImporter(reader).submitTypeRemarksModify(s);
            case "Party Item Rate":
                return (reader, s) -> new ItemRateImporter(reader).submitQuotations(s);
            case "Update HSN Code":
                return (reader, s) -> new HsnCodeExcelImporter(reader).importSheet(s);
            case "Import Purchase":
                return (reader, s) -> new ImportPurchaseDialog(reader).loadSheet(s);
            case "Bank Statement":
                // The bank statement dialog is fetched through getInstance for the reader, filled
                // from the sheet first and only then shown.
                return (reader, s) -> {
                    ImportBankStatementDialog.getInstance(reader).loadFromSheet(s);
                    ImportBankStatementDialog.getInstance(reader).setVisible(true);
                };
            default:
                throw new IllegalArgumentException(sheet);
        }
    }
}
