/*
 * Shows one colour picker per entry of NAMES, with Save, Reset and Close buttons that forwarder
 * classes route to the three static handlers. Save writes each picker's RGB string to the
 * preferences under ProfileColor1 to ProfileColor3. Reset reloads those values, and it also runs
 * at construction and after the window closes, so picks that were not saved are dropped.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.as.common.utils.AppPreferences;

/** The user's profile colours (background, text, highlight): picked, saved to the preferences ("ProfileColor1".."3") or put back. */
final class ProfileColorDialog extends JDialog {

    private static final String[] NAMES = {"Background", "Text", "Highlight"};
    /**
     * Index i pairs with NAMES[i] and with the key ProfileColor(i+1), so both arrays must keep the
     * same length.
     */
    private final ColorPickerPanel[] pickers = {new ColorPickerPanel(), new ColorPickerPanel(), new ColorPickerPanel()};

    ProfileColorDialog(java.awt.Frame owner) {
        super(owner, "Profile Colours");
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        for (int i = 0; i < pickers.length; i++) {
            fields.add(new JLabel(NAMES[i]));
            fields.add(pickers[i]);
        }
        JPanel buttons = new JPanel();
        JButton save = new JButton("Save");
        save.addActionListener(new ProfileColorFirstActionForwarder(this));
        JButton reset = new JButton("Reset");
        reset.addActionListener(new ProfileColorSecondActionForwarder(this));
        JButton close = new JButton("Close");
        close.addActionListener(new ProfileColorThirdActionForwarder(this));
        buttons.add(save);
        buttons.add(reset);
        buttons.add(close);
        add(fields, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowCloseListener(this));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Loads the kept colours, so the dialog opens with them instead of the pickers' defaults.
        handleSecondAction(this, null);
        pack();
    }

    /** Save: keeps the picked colours. */
    static void handleFirstAction(ProfileColorDialog owner, ActionEvent event) {
        for (int i = 0; i < owner.pickers.length; i++) {
            AppPreferences.getInstance().putString("ProfileColor" + (i + 1), owner.pickers[i].getRgbString());
        }
    }

    /** Reset: shows the kept colours again (white when none is kept). */
    static void handleSecondAction(ProfileColorDialog owner, ActionEvent event) {
        for (int i = 0; i < owner.pickers.length; i++) {
            owner.pickers[i].setColorCode(AppPreferences.getInstance().getString("ProfileColor" + (i + 1), "255,255,255"));
        }
    }

    /** Close. */
    static void handleThirdAction(ProfileColorDialog owner, ActionEvent event) {
        owner.dispose();
    }

    /** After closing, the colours shown are those kept. */
    void formWindowClosed(WindowEvent event) {
        // Without this reload, picks that were changed but not saved would still show if the same
        // dialog object were shown again.
        handleSecondAction(this, null);
    }
}
