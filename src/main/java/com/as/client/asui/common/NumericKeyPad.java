/*
 * Builds a grid of key buttons that append their character to a text field, plus a back key and
 * OK. Every caret move in the field refilters the table's row sorter to the rows that contain the
 * typed text, ignoring case.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

/** The touch keypad of a search dialog: the typed text keeps the table's rows that contain it; OK closes the dialog. */
public class NumericKeyPad extends JPanel {

    final JTextField text = new JTextField();

    public NumericKeyPad(ExecutableTable table, JDialog dialog) {
        // With 3 columns, the 11 keys plus back and OK fill four full rows and a fifth row that
        // holds only OK.
        this(table, dialog, "789456123.0", 3);
    }

    NumericKeyPad(ExecutableTable table, JDialog dialog, String keys, int columns) {
        super(new BorderLayout());
        JPanel pad = new JPanel(new GridLayout(0, columns, 2, 2));
        for (char key : keys.toCharArray()) {
            JButton button = new JButton(String.valueOf(key));
            button.addActionListener(e -> text.setText(text.getText() + key));
            pad.add(button);
        }
        JButton back = new JButton("<-");
        // The regex .$ matches the last character, so "12." becomes "12"; empty text stays empty.
        back.addActionListener(e -> text.setText(text.getText().replaceFirst(".$", "")));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dialog.dispose());
        text.addActionListener(e -> dialog.dispose());
        // Pattern.quote makes the text literal, so a typed "." matches only a dot. The cast needs
        // the table's sorter to be a TableRowSorter.
        text.addCaretListener(e -> ((TableRowSorter) table.getTable().getRowSorter()).setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(text.getText()))));
        pad.add(back);
        pad.add(ok);
        add(text, BorderLayout.NORTH);
        add(pad, BorderLayout.CENTER);
    }
}
