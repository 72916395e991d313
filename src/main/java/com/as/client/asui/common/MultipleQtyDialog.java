/*
 * Shows a modal dialog in which the user types quantities separated by semicolons. Listener
 * classes in the same package read and write its package-private fields directly. On Enter in the
 * text area, EnterKeyListener reformats the text with formatEntries and fills the count and total
 * fields, while the count and total field listeners redisplay runningCount and runningTotal.
 * Submit, by button or Ctrl+S, stores the vertical layout preference and passes the whole text as
 * one string to the EntryCallback before disposing. Cancel, by button or Ctrl+W, disposes only
 * after confirmation, and loadEntries can prefill the text area after construction.
 */
package com.as.client.asui.common;

import com.as.common.utils.AppPreferences;
import com.as.interfaces.EntryCallback;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JDialog;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Dialog for entering several quantities at once, separated by semicolons.
 */
public class MultipleQtyDialog extends JDialog {

    private ClientSession app;
    /**
     * Receives the entered text on submit; it must be non-null, since submit calls it without a
     * check.
     */
    private EntryCallback callback = null;
    private DateFormatter helper;
    /**
     * Shared with EnterKeyListener and the field listeners. EnterKeyListener builds the sums here
     * and resets them to zero after showing them, so between key presses both read zero.
     */
    BigDecimal runningTotal = BigDecimal.ZERO;
    int runningCount = 0;

    /**
     * Creates new form qty
     *
     * @param c The client session whose frame owns the dialog
     * @param vc Caller interface to which items are to be added
     */
    public MultipleQtyDialog(final ClientSession c, final EntryCallback vc) {
        // Modal, so showing the dialog blocks the caller until the dialog is disposed.
        super(c.getFrame(), true);
        // The session is taken from the singleton; the argument c only supplies the owner frame.
        app = ClientSession.getInstance();
        callback = vc;
        helper = app.getSettingsObject();
        spacerPanel = new javax.swing.JPanel();
        contentPanel = new javax.swing.JPanel();
        promptLabel = new javax.swing.JLabel();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        scrollPane = new javax.swing.JScrollPane();
        inputArea = new javax.swing.JTextArea();
        countField = new javax.swing.JTextField();
        totalField = new javax.swing.JTextField();
        countLabel = new javax.swing.JLabel();
        totalLabel = new javax.swing.JLabel();
        verticalCheckBox = new javax.swing.JCheckBox();

        javax.swing.GroupLayout spacerPanelLayout = new javax.swing.GroupLayout(spacerPanel);
        spacerPanel.setLayout(spacerPanelLayout);
        spacerPanelLayout.setHorizontalGroup(
                spacerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 100, Short.MAX_VALUE)
        );
        spacerPanelLayout.setVerticalGroup(
                spacerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 100, Short.MAX_VALUE)
        );

        // Closing with the window's close button disposes at once, without the confirmation that
        // the cancel button and Ctrl+W ask for.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Texts come from the class's NbBundle resource bundle, so changing a key here needs the
        // matching bundle entry.
        contentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.jPanel2.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(51, 0, 204))); // NOI18N

        promptLabel.setText(org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.jLabel1.text")); // NOI18N

        submitButton.setText(org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.btnSubmit.text")); // NOI18N
        // Submit and cancel logic lives in the dialog; the listener classes only forward to submit
        // and confirmCancel.
        submitButton.addActionListener(new SubmitListener(this));

        cancelButton.setText(org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelListener(this));

        inputArea.setColumns(20);
        inputArea.setRows(5);
        inputArea.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
        // This key listener sums the entries on each Enter press and runs alongside the Enter
        // binding added at the end of the constructor.
        inputArea.addKeyListener(new EnterKeyListener(this));
        scrollPane.setViewportView(inputArea);

        // Count and total are display-only; their action listeners only redisplay the running
        // values.
        countField.setEditable(false);
        countField.setText(org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.txtcount.text")); // NOI18N
        countField.addActionListener(new CountFieldListener(this));

        totalField.setEditable(false);
        totalField.setText(org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.txtTotal.text")); // NOI18N
        totalField.addActionListener(new TotalFieldListener(this));

        countLabel.setText(org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.jLabel2.text")); // NOI18N

        totalLabel.setText(org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.jLabel3.text")); // NOI18N

        verticalCheckBox.setText(org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.chkVertical.text")); // NOI18N
        verticalCheckBox.setToolTipText(org.openide.util.NbBundle.getMessage(MultipleQtyDialog.class, "MultipleQtyDialog.chkVertical.toolTipText")); // NOI18N
        verticalCheckBox.addActionListener(new VerticalCheckBoxListener(this));

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // Horizontally, the prompt label is fixed at 37 pixels beside the stretching text area.
        // The bottom row holds the checkbox, the count field at 72 wide and the total field at 62
        // wide, then submit and cancel.
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                        .addComponent(promptLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(scrollPane))
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                        .addComponent(verticalCheckBox)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                        .addComponent(countLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(countField, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(totalLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(totalField, javax.swing.GroupLayout.PREFERRED_SIZE, 62, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(submitButton)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(cancelButton)))
                        .addContainerGap())
        );
        // Vertically, the text area starts 236 high and takes any extra height; the bottom row
        // aligns its fields, labels and buttons on one baseline.
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE)
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                        .addComponent(promptLabel)
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancelButton)
                                        .addComponent(submitButton)
                                        .addComponent(countField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(totalField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(countLabel)
                                        .addComponent(totalLabel))
                                .addComponent(verticalCheckBox)))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The content panel fills the whole dialog in both directions.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack must run before the location is computed, since centering uses the packed size
        // returned by getSize.
        pack();
        setTitle("Multiple Qty Dialog");

        setLocation(WindowPlacement.centerLocation(getSize()));

        /*
         * Ctrl+S submits the entries.
         */
        KeyStroke f8key = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        // Registered for WHEN_IN_FOCUSED_WINDOW, so Ctrl+S works from any component in the dialog;
        // focus moves to the submit button first, and then submit runs.
        ActionListener f8action = (final ActionEvent evt) -> {
            submitButton.requestFocus();
            submit();
        };
        submitButton.registerKeyboardAction(f8action, f8key, JComponent.WHEN_IN_FOCUSED_WINDOW);

        /*
         * Ctrl+W asks whether to close the dialog.
         */
        KeyStroke f8key1 = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        ActionListener f8action1 = (final ActionEvent evt) -> {
            confirmCancel();
        };
        // Ctrl+W uses the same window-wide scope and goes through the confirmation in
        // confirmCancel.
        cancelButton.registerKeyboardAction(f8action1, f8key1, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Long input wraps at word boundaries instead of running past the visible width.
        inputArea.setLineWrap(true);
        inputArea.setWrapStyleWord(true);
        inputArea.requestFocus();

        // Restores the layout choice that submit saved, so the checkbox starts as the user last
        // left it.
        verticalCheckBox.setSelected(AppPreferences.getInstance().getBoolean("VertTypeInSaleQty"));
        // Binding Enter in the text area's own focused input map replaces the text area's default
        // Enter binding, so EnterAction now handles the key. Swing calls key listeners before key
        // bindings, so EnterKeyListener sees the press first.
        InputMap inputMap = inputArea.getInputMap(JComponent.WHEN_FOCUSED);
        ActionMap actionMap = inputArea.getActionMap();

        KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        inputMap.put(enterKey, enterKey.toString());
        actionMap.put(enterKey.toString(), new EnterAction(this));

    }

    /**
     * The count is always set to 1. With a semicolon present, the total shows the text with its
     * last character removed: "12;" shows "12". A null argument is not accepted.
     */
    public final void loadEntries(final String s) {
        inputArea.setText(s);
        countField.setText("1");
        // Only text containing a semicolon fills the total, and then only with the raw text minus
        // its last character: "5;7;" shows "5;7", not a sum. Text without a semicolon leaves the
        // total field as it was.
        if (!s.isEmpty() && s.contains(";")) {
            String input = s;
            String lastCharacter = input.substring(input.length() - 1);
            input = input.substring(0, input.length() - lastCharacter.length());
            totalField.setText(input);
        }
    }

    /**
     * Displays a confirmation screen asking the user to confirm cancellation.
     */
    final void confirmCancel() {
        int option;
        // Any answer other than OK_OPTION leaves the dialog open with its text intact.
        if ((option = DialogUtils.showConfirm(null, "Do you want to close this Dialog ", "cancel")) == JOptionPane.OK_OPTION) {
            this.dispose();
            // Clearing after dispose means a reused instance opens again with an empty text area.
            inputArea.setText("");
        }
    }

    /**
     * Saves the vertical entry preference and passes the entered text to the
     * callback.
     */
    final void submit() {
        // The preference is saved before the callback runs, so it is kept even if the callback
        // throws.
        AppPreferences.getInstance().putBoolean("VertTypeInSaleQty", verticalCheckBox.isSelected());
        
        final Vector entries = new Vector();
        if (inputArea.getText() != null) {
            // The whole text goes as a single vector element, with null as the second argument;
            // the dialog neither splits nor reformats it.
            entries.add(inputArea.getText());
            callback.onEntries(entries, null);
            // Dispose runs after the callback returns, so the dialog is still open while the
            // callback runs.
            dispose();
        }
        
    }

    /**
     * Formats the entries within the text area in vertical or horizontal format
     *
     * @return The formatted string
     */
    String formatEntries(final boolean vert) {

        // Leading and trailing blanks and line breaks are removed first; blank input gives an
        // empty string in either mode.
        final String rawtext = inputArea.getText().trim();

        if (rawtext.isEmpty()) {
            return "";
        }
        if (vert) {
            // Vertical mode keeps each non-blank piece, trimmed and followed by a semicolon and a
            // line break: " 2; ;3 " becomes "2;" and "3;" on separate lines.
            final String entries[] = rawtext.split(";");
            final StringBuilder sb = new StringBuilder();
            for (final String s : entries) {
                final String ts = s.trim();
                if (!ts.isEmpty()) {
                    sb.append(ts).append(";\n");
                }
            }
            return sb.toString();
        } else {
            // Makes sure that the text ends with a semicolon, which is used as
            //    the separator during processing. Also removes any line breaks.
            final String ts = rawtext.endsWith(";") ? rawtext : rawtext + ";";
            // Horizontal mode keeps empty pieces: "2;" then a line break then "3" becomes "2;3;",
            // and "2;;3" becomes "2;;3;".
            return ts.replace("\n", "");
        }
    }
    /**
     * Button that asks whether to close the dialog.
     */
    private javax.swing.JButton cancelButton;
    /**
     * Button that submits the entries.
     */
    private javax.swing.JButton submitButton;
    /**
     * The checkbox to control the vertical display of entered numbers.
     */
    javax.swing.JCheckBox verticalCheckBox;
    /**
     * The prompt for the entry field
     */
    private javax.swing.JLabel promptLabel;
    /**
     * Label for the global count And total
     */
    private javax.swing.JLabel countLabel;
    private javax.swing.JLabel totalLabel;
    /**
     * Spacer panel, not added to the dialog.
     */
    private javax.swing.JPanel spacerPanel;
    /**
     * The main content panel
     */
    private javax.swing.JPanel contentPanel;
    /**
     * Allows the text area to scroll.
     */
    private javax.swing.JScrollPane scrollPane;
    /**
     * The text area where entered numbers are accumulated
     */
    javax.swing.JTextArea inputArea;
    /**
     * Numeric field to record the total value of items input
     */
    javax.swing.JTextField totalField;
    /**
     * Numeric field to record the number of items input
     */
    javax.swing.JTextField countField;

}
