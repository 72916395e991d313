/*
 * A small dialog with two input rows, an account combo box and a text field, that hands every user
 * action to an InfoSelectorCallback. Choosing a combo entry calls refreshDisplay, Submit or Ctrl+S
 * calls submit, and Cancel or Ctrl+W asks for confirmation before calling release and disposing.
 * The close box also releases and disposes, except when the callback's action name equals
 * GET_INVALID_MOBILE. Callers read values and reshape the dialog through the getters,
 * configureLabels, showFields and setBorderTitle. A lot-quantity check box is built and its
 * selection is saved to preferences under chkLotQty_Entry, but the constructor and showFields both
 * hide it.
 */
package com.as.client.asui.commonUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

import com.as.client.asui.common.AccountComboBox;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DialogUtils;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.StringUtils;
import com.as.interfaces.InfoSelectorCallback;

/**
 * The dialog keeps no selection state of its own: every button, key and window event ends in a
 * call on the callback or in dispose.
 */
public class InfoSelectorOneTxtDialog extends JDialog {

	/**
	 * Used only as the parent frame of the cancel confirmation box.
	 */
	ClientSession clientSession = null;
	/**
	 * Must be non-null, because selecting, submitting, cancelling and closing all call it without
	 * a check.
	 */
	InfoSelectorCallback callback;

	public InfoSelectorOneTxtDialog(final InfoSelectorCallback _callback) {
		super(ClientSession.getInstance().getFrame());
		callback = _callback;
		clientSession = ClientSession.getInstance();
		// The components must exist before the keyboard bindings and check box calls below, which
		// read these fields.
		initComponents();
		final KeyStroke submitStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S,
				ActionEvent.CTRL_MASK);
		final ActionListener submitListener = actionEvent -> {
			submit(actionEvent);
		};
		// WHEN_IN_FOCUSED_WINDOW makes Ctrl+S work whichever component in the dialog has focus,
		// and it takes the same path as clicking Submit.
		submitButton.registerKeyboardAction(submitListener, submitStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		final KeyStroke cancelStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W,
				ActionEvent.CTRL_MASK);
		final ActionListener cancelListener = actionEvent -> {
			cancel(actionEvent);
		};
		// Ctrl+W takes the same path as the Cancel button, including the confirmation prompt.
		cancelButton.registerKeyboardAction(cancelListener, cancelStroke,JComponent.WHEN_IN_FOCUSED_WINDOW);
		// The box is hidden, but its saved selection is still restored, so callers that read it
		// through getLotQtyCheckBox see the last stored choice.
		lotQtyCheckBox.setVisible(false);
		lotQtyCheckBox.setSelected(AppPreferences.getInstance().getBoolean("chkLotQty_Entry"));

		  // This is a second window listener, alongside the one added in initComponents. The focus
		  // request is deferred with invokeLater so that it runs after the opening event has been
		  // handled.
		  addWindowListener(new WindowAdapter() {
	            @Override
	            public void windowOpened(WindowEvent e) {
	                SwingUtilities.invokeLater(() -> {
	                	searchField.comboBox.requestFocusInWindow();
	                });
	            }
	        });
	}

	/**
	 * Creates the components, wires their listeners and lays them out: labels on the left, inputs
	 * 19 pixels to their right, and a bottom row with the check box, Submit and Cancel. It
	 * finishes with pack.
	 */
	private void initComponents() {

		panel = new JPanel();
		firstLabel = new JLabel();
		searchField = new AccountComboBox();
		secondLabel = new JLabel();
		qtyField = new JTextField();
		cancelButton = new JButton();
		submitButton = new JButton();
		lotQtyCheckBox = new JCheckBox();

		// The close box does nothing by itself. WindowAdapter1 passes the event to
		// formWindowClosing, which decides whether the dialog closes.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new InfoSelectorOneTxtDialog.WindowAdapter1(
				this));

		// The border title is bold (style 1) 14-point Tahoma in dark blue. setBorderTitle later
		// replaces this whole border.
		panel.setBorder(BorderFactory.createTitledBorder(null,
				NbBundle.getMessage(InfoSelectorOneTxtDialog.class,
						"InfoSelectorOneTxtDialog.jPanel1.border.title"),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14),
				new Color(0, 0, 153))); // NOI18N

		firstLabel
				.setText(NbBundle
						.getMessage(
								InfoSelectorOneTxtDialog.class,
								"InfoSelectorOneTxtDialog.jLabel1.text")); // NOI18N

		// A selection in the combo only asks the callback to refreshDisplay; the dialog does not
		// read the selection itself.
		searchField
				.addSelectionListener(new InfoSelectorOneTxtDialog.JComboBox1ActionListener(
						this));

		secondLabel
				.setText(NbBundle
						.getMessage(
								InfoSelectorOneTxtDialog.class,
								"InfoSelectorOneTxtDialog.jLabel2.text")); // NOI18N

		qtyField.setText(NbBundle.getMessage(
				InfoSelectorOneTxtDialog.class,
				"InfoSelectorOneTxtDialog.txtQty.text")); // NOI18N

		cancelButton
				.setText(NbBundle
						.getMessage(
								InfoSelectorOneTxtDialog.class,
								"InfoSelectorOneTxtDialog.btnCancel.text")); // NOI18N
		cancelButton
				.setToolTipText(NbBundle
						.getMessage(
								InfoSelectorOneTxtDialog.class,
								"InfoSelectorOneTxtDialog.btnCancel.toolTipText")); // NOI18N
		cancelButton
				.addActionListener(new InfoSelectorOneTxtDialog.CancelButtonActionListener(
						this));

		submitButton
				.setText(NbBundle
						.getMessage(
								InfoSelectorOneTxtDialog.class,
								"InfoSelectorOneTxtDialog.btnSubmit.text")); // NOI18N
		submitButton
				.setToolTipText(NbBundle
						.getMessage(
								InfoSelectorOneTxtDialog.class,
								"InfoSelectorOneTxtDialog.btnSubmit.toolTipText")); // NOI18N
		submitButton
				.addActionListener(new InfoSelectorOneTxtDialog.SubmitButtonActionListener(
						this));

		lotQtyCheckBox
				.setText(NbBundle
						.getMessage(
								InfoSelectorOneTxtDialog.class,
								"InfoSelectorOneTxtDialog.chkLotQty.text")); 
		// remember the check box state between sessions
		lotQtyCheckBox.addActionListener(evt -> AppPreferences.getInstance()
				.putBoolean("chkLotQty_Entry", lotQtyCheckBox.isSelected()));

		final GroupLayout jPanel1Layout = new GroupLayout(panel);
		panel.setLayout(jPanel1Layout);
		// Horizontally, the button row is aligned to the right edge (TRAILING). The field column
		// starts 19 pixels after the wider of the two labels, with qtyField fixed at 163 pixels
		// and searchField at 171 pixels.
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				lotQtyCheckBox)
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addComponent(
																				submitButton)
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addComponent(
																				cancelButton))
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								firstLabel)
																						.addComponent(
																								secondLabel))
																		.addGap(19,
																				19,
																				19)
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								qtyField,
																								GroupLayout.PREFERRED_SIZE,
																								163,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								searchField,
																								GroupLayout.PREFERRED_SIZE,
																								171,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap()));
		// Vertically, labels and fields form two separate stacks centred against each other, with
		// gaps of 19 and 11, rather than rows aligned label by label. The buttons come after an
		// unrelated gap.
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				firstLabel)
																		.addGap(19,
																				19,
																				19)
																		.addComponent(
																				secondLabel))
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				searchField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(11,
																				11,
																				11)
																		.addComponent(
																				qtyField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addPreferredGap(
												ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel1Layout
																		.createParallelGroup(
																				GroupLayout.Alignment.BASELINE)
																		.addComponent(
																				submitButton)
																		.addComponent(
																				lotQtyCheckBox))
														.addComponent(
																cancelButton))
										.addContainerGap()));

		// The panel stretches to the full width. Its height is at least its own preferred size,
		// prefers 133 and may grow up to Short.MAX_VALUE.
		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 133,
						Short.MAX_VALUE));

		pack();

	}

	/**
	 * Only the close box reaches here. A null action name counts as closable, and the null test
	 * comes first so equals is never called on null.
	 */
	private void formWindowClosing(final WindowEvent evt) {
		// the dialog stays open while the GET_INVALID_MOBILE action is pending
		if (callback.getActionName() == null || !callback.getActionName().equals("GET_INVALID_MOBILE")) {
			callback.release();
			dispose();
		}
	}

	/**
	 * Forwards to the callback and leaves the dialog open; closing after a submit is left to the
	 * callback, for example through closeDialog.
	 */
	private void submit(ActionEvent evt) {
		callback.submit();
	}

	/**
	 * The confirmation box is centred on the main frame. Any answer other than YES leaves both the
	 * dialog and the callback untouched.
	 */
	private void cancel(final ActionEvent evt) {
		if (DialogUtils.showConfirm((Component) clientSession.getFrame(),
				(Object) "Do you want to Close this form. ", "Cancel") == JOptionPane.YES_OPTION) {
			callback.release();
			dispose();
		}
	}

	/**
	 * The getters return the live components, so the callback reads and changes them directly.
	 */
	public final JLabel getFirstLabel() {
		return firstLabel;
	}

	public final JLabel getSecondLabel() {
		return secondLabel;
	}

	public final AccountComboBox getSearchField() {
		return searchField;
	}


	public final JTextField getQtyField() {
		return qtyField;
	}


	public final JPanel getPanel() {
		return panel;
	}

	public final JButton getCancelButton() {
		return cancelButton;
	}


	public final JButton getSubmitButton() {
		return submitButton;
	}


	public final JCheckBox getLotQtyCheckBox() {
		return lotQtyCheckBox;
	}

	/**
	 * Closes without a confirmation and without the GET_INVALID_MOBILE check. It disposes first
	 * and then releases, the reverse of the order used in cancel.
	 */
	public final void closeDialog() {
		dispose();
		callback.release();
	}

	/**
	 * Swaps the bundle-based border for the one built by ClientSession.createTitledBorder.
	 */
	public final void setBorderTitle(final String title) {
		ClientSession.getInstance();
		panel.setBorder(ClientSession.createTitledBorder(title));
	}

	/**
	 * Shows both label/field rows whatever configureLabels hid earlier, while keeping the lot
	 * check box hidden.
	 */
	public final void showFields() {
		firstLabel.setVisible(true);
		secondLabel.setVisible(true);
		searchField.setVisible(true);
		qtyField.setVisible(true);
		lotQtyCheckBox.setVisible(false);
	}
	
	/**
	 * Deferred with invokeLater so the request runs after events already queued, for example those
	 * from showing the dialog.
	 */
	public final void focusSearchField() {
		SwingUtilities.invokeLater(() -> searchField.comboBox.requestFocus());
	}

	/**
	 * Text that fails StringUtils.hasText hides both the label and its field. For example,
	 * ("Item", null, x) shows only the combo row.
	 */
	public final void configureLabels(final String firstLabelText,
			final String secondLabelText, String thirdLabelText) {
		// Each label's text and visibility are set separately. Null becomes empty text, and each
		// input field follows its label's visibility, so a hidden label never leaves its field on
		// screen.
		firstLabel.setText(StringUtils.nullToEmpty(firstLabelText));
		firstLabel.setVisible(StringUtils.hasText(firstLabelText));
		searchField.setVisible(StringUtils.hasText(firstLabelText));
		secondLabel.setText(StringUtils.nullToEmpty(secondLabelText));
		secondLabel.setVisible(StringUtils.hasText(secondLabelText));
		qtyField.setVisible(StringUtils.hasText(secondLabelText));
		// the third text is ignored, so the check box always ends up hidden
		thirdLabelText = null;
		lotQtyCheckBox.setText(StringUtils.nullToEmpty(thirdLabelText));
		lotQtyCheckBox.setVisible(StringUtils.hasText(thirdLabelText));
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton cancelButton;
	private JButton submitButton;
	/**
	 * Package-private, unlike the other components, so classes in the same package can reach it
	 * without going through the getter.
	 */
	JCheckBox lotQtyCheckBox;
	private AccountComboBox searchField;
	private JLabel firstLabel;
	private JLabel secondLabel;
	private JPanel panel;
	private JTextField qtyField;

	// End of variables declaration//GEN-END:variables

	private class JComboBox1ActionListener implements ActionListener {

		private final InfoSelectorOneTxtDialog jdialog;

		public JComboBox1ActionListener(
				final InfoSelectorOneTxtDialog jdialog) {
			this.jdialog = jdialog;
		}

		@Override
		public void actionPerformed(final ActionEvent evt) {
			callback.refreshDisplay();
		}
	}

	/**
	 * Forwards a click to the dialog's submit, the same method the Ctrl+S binding uses.
	 */
	private class SubmitButtonActionListener implements ActionListener {

		private final InfoSelectorOneTxtDialog jdialog;

		public SubmitButtonActionListener(
				final InfoSelectorOneTxtDialog jdialog) {
			this.jdialog = jdialog;
		}

		public void actionPerformed(final ActionEvent evt) {
			jdialog.submit(evt);
		}
	}

	/**
	 * Forwards a click to cancel, so a click gets the same confirmation prompt as Ctrl+W.
	 */
	private class CancelButtonActionListener implements ActionListener {

		private final InfoSelectorOneTxtDialog jdialog;

		public CancelButtonActionListener(
				final InfoSelectorOneTxtDialog jdialog) {
			this.jdialog = jdialog;
		}

		public void actionPerformed(final ActionEvent evt) {
			jdialog.cancel(evt);
		}
	}

	/**
	 * Registered in initComponents. Because of DO_NOTHING_ON_CLOSE, this is the dialog's only
	 * response to the close box.
	 */
	private class WindowAdapter1 extends WindowAdapter {

		private final InfoSelectorOneTxtDialog infoSelectorOneTxtDialog;

		public WindowAdapter1(
				final InfoSelectorOneTxtDialog infoSelectorOneTxtDialog) {
			this.infoSelectorOneTxtDialog = infoSelectorOneTxtDialog;
		}

		@Override
		public void windowClosing(final WindowEvent evt) {
			formWindowClosing(evt);
		}
	}
}
