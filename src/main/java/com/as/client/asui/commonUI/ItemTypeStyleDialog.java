/*
 * Builds the rate dialog's components and hands all behaviour to the TableDataSource controller.
 * The entry grid, table and options strip are placed in one panel. The Add, Save, Delete and Close
 * buttons and the window's own close box each call the controller, and the getters let the
 * controller read and fill the fields, table and check boxes. The dialog never hides or disposes
 * itself: closing it is the controller's work.
 */
package com.as.client.asui.commonUI;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.as.client.asui.common.ExecutableTable;
import com.as.client.asui.common.FormPanel;
import com.as.interfaces.TableDataSource;

/** The item/type/style rate dialog: entry fields for a new row, the rate table, options and the controller's buttons. */
public final class ItemTypeStyleDialog extends JDialog {

    private final TableDataSource controller;
    private final JPanel mainPanel = new JPanel(new BorderLayout());
    private final JPanel optionsPanel = new JPanel();
    private final ExecutableTable table = new ExecutableTable();
    private final FormPanel itemField = new FormPanel();
    private final FormPanel typeField = new FormPanel();
    private final FormPanel styleField = new FormPanel();
    private final FormPanel barcodeTypeField = new FormPanel();
    private final JTextField tranRateField = new JTextField();
    private final JTextField purRateField = new JTextField();
    private final JCheckBox showAllCheckBox = new JCheckBox("Show All");
    private final JCheckBox inheritBarcodeCheckBox = new JCheckBox("Inherit Barcode");
    private final JCheckBox applyDifferenceCheckBox = new JCheckBox("Apply Difference");

    public ItemTypeStyleDialog(Frame owner, TableDataSource controller) {
        super(owner);
        this.controller = controller;
        // The grid has two rows of six, filled row by row: the six labels first, then the six
        // fields in the same order, so each field lands under its label. Adding or reordering one
        // list without the other misaligns them.
        JPanel entry = new JPanel(new GridLayout(2, 6, 4, 2));
        for (String label : new String[]{"Item", "Type", "Style", "Barcode Type", "Tran Rate", "Pur Rate"}) {
            entry.add(new JLabel(label));
        }
        entry.add(itemField);
        entry.add(typeField);
        entry.add(styleField);
        entry.add(barcodeTypeField);
        entry.add(tranRateField);
        entry.add(purRateField);
        optionsPanel.add(showAllCheckBox);
        optionsPanel.add(inheritBarcodeCheckBox);
        optionsPanel.add(applyDifferenceCheckBox);
        for (String name : new String[]{"Add", "Save", "Delete", "Close"}) {
            JButton button = new JButton(name);
            button.addActionListener(e -> {
                // Dispatch is by button text. Any text other than Add, Save or Delete falls to
                // close, so renaming a button changes what it does.
                switch (name) {
                    case "Add": controller.add(); break;
                    case "Save": controller.save(); break;
                    case "Delete": controller.delete(); break;
                    default: controller.close();
                }
            });
            optionsPanel.add(button);
        }
        mainPanel.add(entry, BorderLayout.NORTH);
        // In BorderLayout's centre the table takes any space the entry row and options leave when
        // the dialog is resized.
        mainPanel.add(table, BorderLayout.CENTER);
        mainPanel.add(optionsPanel, BorderLayout.SOUTH);
        add(mainPanel);
        // Without this, Swing would hide the window on its close box; here only the controller's
        // close decides.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                controller.close();
            }
        });
        pack();
    }

    /** Empties the entry fields; the rate field as the controller resets it. */
    public void resetDialog() {
        // The four lookup fields and the tran rate are emptied here; this method does not touch
        // the pur rate field.
        for (FormPanel field : new FormPanel[]{itemField, typeField, styleField, barcodeTypeField}) {
            field.setValue("");
        }
        tranRateField.setText("");
        controller.resetRateField();
    }

    public ExecutableTable getTable() {
        return table;
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public JPanel getOptionsPanel() {
        return optionsPanel;
    }

    public FormPanel getItemField() {
        return itemField;
    }

    public FormPanel getTypeField() {
        return typeField;
    }

    public FormPanel getStyleField() {
        return styleField;
    }

    public FormPanel getBarcodeTypeField() {
        return barcodeTypeField;
    }

    public JTextField getTranRateField() {
        return tranRateField;
    }

    public JTextField getPurRateField() {
        return purRateField;
    }

    public JCheckBox getShowAllCheckBox() {
        return showAllCheckBox;
    }

    public JCheckBox getInheritBarcodeCheckBox() {
        return inheritBarcodeCheckBox;
    }

    public JCheckBox getApplyDifferenceCheckBox() {
        return applyDifferenceCheckBox;
    }
}
