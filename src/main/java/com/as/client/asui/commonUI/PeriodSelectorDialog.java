/*
 * A fixed-size period-selection dialog with a from/to date pair, two check boxes and eight account
 * combo boxes (account, type, item, style, supplier, book, item group and worker). Every action is
 * forwarded to a PeriodSelectorCallback. Account, type and item selections call the matching
 * onXxxSelected method directly, the other combos get listener objects built with the dialog,
 * Submit and Ctrl+S call onSubmit, and Cancel and Ctrl+W ask for confirmation before closeDialog.
 * closeDialog disposes and then calls onClose, and the close box goes straight there without
 * asking. Callers reshape the dialog through its getters and reset it with refreshLabels; the
 * hide-zero-pay-qty selection is stored in preferences under chkHideZeroPayQty.
 */
package com.as.client.asui.commonUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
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
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import com.as.client.asui.common.AccountComboBox;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.DialogUtils;
import com.as.client.asui.common.Labels;
import com.as.common.utils.AppPreferences;
import com.as.interfaces.PeriodSelectorCallback;

/**
 * The dialog never closes itself after a submit: reading the fields and deciding whether to close
 * are left to the callback.
 */
public final class PeriodSelectorDialog extends JDialog {

	/**
	 * Supplies the main frame, which is the owner and the parent of the confirmation box, and the
	 * financial year whose start seeds the from date.
	 */
	private final ClientSession clientSession;
	/**
	 * Package-private and final. closeDialog tolerates null, but the selection lambdas and submit
	 * call it without a check, so a null callback fails on the first of those events.
	 */
	final PeriodSelectorCallback callback;
	private AccountComboBox accountField;
	private AccountComboBox bookField;
	private AccountComboBox itemField;
	private AccountComboBox styleField;
	private AccountComboBox supplierField;
	private AccountComboBox typeField;
	private AccountComboBox itemGroupField;
	private AccountComboBox workerField;
	private JButton cancelButton;
	private JButton submitButton;
	/**
	 * Package-private, unlike its neighbours. Every user click on it writes its selection to
	 * preferences.
	 */
	JCheckBox hideZeroPayQtyCheckBox;
	private JCheckBox includeZeroBalanceCheckBox;

	private JLabel accountLabel;
	private JLabel bookLabel;
	private JLabel itemGroupLabel;
	private JLabel itemLabel;
	private JLabel workerLabel;
	private JLabel fromDateLabel;
	private JLabel styleLabel;
	private JLabel supplierLabel;
	private JLabel toDateLabel;
	private JLabel typeLabel;
	private JPanel panel;
	private JLabel titleLabel;
	private DateField fromDateField;
	private DateField toDateField;

	/**
	 * Order matters: initComponents must fill every field before the calls below, and
	 * registerKeyboardAction needs the two buttons to exist.
	 */
	public PeriodSelectorDialog(final PeriodSelectorCallback _callback) {
		super(ClientSession.getInstance().getFrame());
		this.callback = _callback;
		clientSession = ClientSession.getInstance();
		initComponents();
		setTitle("Selector Dialog : www.ledgerapp.example");
		registerKeyboardAction();
		// The item group row starts hidden, as refreshLabels also leaves it. The worker row is not
		// hidden here, only in refreshLabels, so it shows until a caller hides it or calls
		// refreshLabels.
		itemGroupLabel.setVisible(false);
		itemGroupField.setVisible(false);

		// The from date defaults to the start of the session's financial year; the to date keeps
		// whatever DateField starts with.
		fromDateField.setDate(clientSession.getFinancialYear().getStartDate());
		accountField.requestFocus();
		// The box is hidden, but its saved selection is restored so a caller reading it sees the
		// user's last stored choice.
		hideZeroPayQtyCheckBox.setVisible(false);

		hideZeroPayQtyCheckBox.setSelected(AppPreferences.getInstance().getBoolean("chkHideZeroPayQty"));
	}

	/**
	 * Creates the components, sets fixed captions, attaches one selection listener per combo box,
	 * lays out two label/field columns above the button row, and packs to preferred size.
	 */
	private void initComponents() {

		panel = new JPanel();
		titleLabel = new JLabel();
		fromDateLabel = new JLabel();
		toDateLabel = new JLabel();
		accountLabel = new JLabel();
		typeLabel = new JLabel();
		submitButton = new JButton();
		cancelButton = new JButton();
		includeZeroBalanceCheckBox = new JCheckBox();
		accountField = new AccountComboBox();
		typeField = new AccountComboBox();
		itemField = new AccountComboBox();
		styleField = new AccountComboBox();
		itemLabel = new JLabel();
		styleLabel = new JLabel();
		supplierField = new AccountComboBox();
		supplierLabel = new JLabel();
		fromDateField = new DateField();
		toDateField = new DateField();
		bookLabel = new JLabel();
		bookField = new AccountComboBox();
		hideZeroPayQtyCheckBox = new JCheckBox();
		itemGroupField = new AccountComboBox();
		itemGroupLabel = new JLabel();
		workerLabel = new JLabel();
		workerField = new AccountComboBox();

		// The close box skips the cancel confirmation and calls closeDialog directly, so onClose
		// still runs.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent evt) {
				closeDialog();
			}
		});

		// Bold (style 1) 14-point Tahoma in dark blue. getPanel lets callers replace this border.
		panel.setBorder(BorderFactory.createTitledBorder(null, "Selector Dialog", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N

		// The title is placeholder text; callers can change it through getTitleLabel.
		titleLabel
				.setText("Select period for <>");

		fromDateLabel.setText("From Date");

		toDateLabel.setText("To Date");

		accountLabel.setText("Account");

		typeLabel.setText("Type");

		submitButton.setText("Submit");
		submitButton.addActionListener(evt -> submit());

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(evt -> confirmCancel());

		includeZeroBalanceCheckBox.setText("Include Zero Balance Invoices.");
		// A zero border and margin let the check box sit flush in the same column as the combo
		// boxes it shares width with.
		includeZeroBalanceCheckBox
				.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		includeZeroBalanceCheckBox.setMargin(new Insets(0, 0, 0, 0));
		// Each of these three combos calls its own callback method, so the callback can tell which
		// one changed without inspecting the event.
		accountField.addSelectionListener(evt -> callback.onAccountSelected());

		typeField.addSelectionListener(evt -> callback.onTypeSelected());

		itemField.addSelectionListener(evt -> callback.onItemSelected());

		// Style, supplier, book and item group selections go to separate listener classes, each
		// constructed with this dialog.
		styleField.addSelectionListener(new PeriodSelectorStyleListener(this));

		itemLabel.setText("Item");

		styleLabel.setText("Style");

		supplierField.addSelectionListener(new PeriodSelectorSupplierListener(this));

		supplierLabel.setText("Supplier");

		bookLabel.setText("Book");

		bookField.addSelectionListener(new PeriodSelectorBookListener(this));

		hideZeroPayQtyCheckBox.setText("Hide Zero Pay Qty");
		// remember the check box state between sessions
		hideZeroPayQtyCheckBox.addActionListener(evt -> AppPreferences.getInstance()
				.putBoolean("chkHideZeroPayQty", hideZeroPayQtyCheckBox.isSelected()));

		itemGroupField.addSelectionListener(new PeriodSelectorItemGroupListener(this));

		itemGroupLabel.setText("Item Group");

		workerLabel.setText("Worker");

		// The worker combo also gets a listener constructed with the dialog rather than a direct
		// callback call.
		workerField.addSelectionListener(new NoOpActionListener(this));

		final GroupLayout jPanel1Layout = new GroupLayout(panel);
		panel.setLayout(jPanel1Layout);
		// Horizontally there are two label/field column pairs. On the left, the supplier, type and
		// account labels share a width, and the fields and the include-zero box stretch to equal
		// width. On the right, the to-date, item, style, book and worker labels come before
		// 148-pixel combos; the hide-zero box is inset 49 pixels, the buttons and toDateField 41
		// pixels, and the 361-pixel title spans above.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								jPanel1Layout
										.createParallelGroup(
												GroupLayout.Alignment.LEADING)
										.addComponent(titleLabel,
												GroupLayout.PREFERRED_SIZE,
												361, GroupLayout.PREFERRED_SIZE)
										.addGroup(
												jPanel1Layout
														.createSequentialGroup()
														.addGroup(
																jPanel1Layout
																		.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING,
																								false)
																						.addComponent(
																								supplierLabel,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								typeLabel,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								accountLabel))
																		.addComponent(
																				fromDateLabel)
																		.addComponent(
																				itemGroupLabel,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(
																jPanel1Layout
																		.createParallelGroup(
																				GroupLayout.Alignment.LEADING,
																				false)
																		.addComponent(
																				itemGroupField,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				fromDateField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(
																				includeZeroBalanceCheckBox,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				accountField,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				typeField,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				supplierField,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																jPanel1Layout
																		.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																		.addGroup(
																				jPanel1Layout
																						.createSequentialGroup()
																						.addPreferredGap(
																								LayoutStyle.ComponentPlacement.RELATED)
																						.addGroup(
																								jPanel1Layout
																										.createParallelGroup(
																												GroupLayout.Alignment.LEADING)
																										.addComponent(
																												toDateLabel,
																												GroupLayout.PREFERRED_SIZE,
																												41,
																												GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												itemLabel)
																										.addComponent(
																												styleLabel)
																										.addComponent(
																												bookLabel)
																										.addComponent(
																												workerLabel))
																						.addPreferredGap(
																								LayoutStyle.ComponentPlacement.RELATED)
																						.addGroup(
																								jPanel1Layout
																										.createParallelGroup(
																												GroupLayout.Alignment.LEADING)
																										.addGroup(
																												jPanel1Layout
																														.createParallelGroup(
																																GroupLayout.Alignment.TRAILING,
																																false)
																														.addComponent(
																																styleField,
																																GroupLayout.DEFAULT_SIZE,
																																148,
																																Short.MAX_VALUE)
																														.addComponent(
																																itemField,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE))
																										.addComponent(
																												bookField,
																												GroupLayout.PREFERRED_SIZE,
																												148,
																												GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												workerField,
																												GroupLayout.PREFERRED_SIZE,
																												148,
																												GroupLayout.PREFERRED_SIZE)))
																		.addGroup(
																				jPanel1Layout
																						.createSequentialGroup()
																						.addGap(49,
																								49,
																								49)
																						.addComponent(
																								hideZeroPayQtyCheckBox,
																								GroupLayout.PREFERRED_SIZE,
																								133,
																								GroupLayout.PREFERRED_SIZE))
																		.addGroup(
																				GroupLayout.Alignment.TRAILING,
																				jPanel1Layout
																						.createSequentialGroup()
																						.addGap(41,
																								41,
																								41)
																						.addGroup(
																								jPanel1Layout
																										.createParallelGroup(
																												GroupLayout.Alignment.LEADING)
																										.addGroup(
																												jPanel1Layout
																														.createSequentialGroup()
																														.addComponent(
																																submitButton)
																														.addGap(18,
																																18,
																																18)
																														.addComponent(
																																cancelButton))
																										.addComponent(
																												toDateField,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE))))))
						.addContainerGap(14, Short.MAX_VALUE)));
		// Vertically, the rows run: title; dates; the two check boxes; account/item; type/style;
		// supplier/book; worker/item group; buttons. Each row is centre-aligned, and only the gaps
		// before the supplier and worker rows may stretch.
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addComponent(titleLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																fromDateLabel)
														.addComponent(
																fromDateField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																toDateLabel)
														.addComponent(
																toDateField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																includeZeroBalanceCheckBox)
														.addComponent(
																hideZeroPayQtyCheckBox,
																GroupLayout.PREFERRED_SIZE,
																18,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																accountLabel)
														.addComponent(
																accountField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(itemLabel)
														.addComponent(
																itemField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(typeLabel)
														.addComponent(
																typeField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(styleLabel)
														.addComponent(
																styleField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																supplierLabel)
														.addComponent(
																supplierField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(bookLabel)
														.addComponent(
																bookField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(workerLabel)
														.addComponent(
																workerField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																jPanel1Layout
																		.createParallelGroup(
																				GroupLayout.Alignment.CENTER)
																		.addComponent(
																				itemGroupField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(
																				itemGroupLabel)))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																submitButton)
														.addComponent(
																cancelButton))
										.addContainerGap()));

		// Gives the account and item combos the same height, so that row lines up even if their
		// preferred heights differ.
		jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {
				accountField, itemField });

		// The panel is held at its preferred size in both directions, consistent with
		// setResizable(false), so hiding components does not resize the window until it is packed
		// again.
		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(panel, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(panel, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

		pack();
	}

	/**
	 * Only forwards to onSubmit. The dialog does no validation of the dates or selections itself.
	 */
	final void submit() {
		callback.onSubmit();
	}

	/**
	 * The confirmation box is centred on the main frame. Only YES closes, and closing also calls
	 * onClose; any other answer leaves everything unchanged.
	 */
	final void confirmCancel() {
		int reply;
		if ((reply = DialogUtils.showConfirm((Component) clientSession.getFrame(),
				(Object) "Do you want to close this form. ", "Cancel")) == JOptionPane.YES_OPTION) {
			closeDialog();
		}
	}

	/**
	 * Binds Ctrl+S and Ctrl+W with WHEN_IN_FOCUSED_WINDOW, so both work whichever component inside
	 * the dialog has focus.
	 */
	private void registerKeyboardAction() {
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_S,
				ActionEvent.CTRL_MASK);
		ActionListener actionListener = e -> {
			// Unlike a plain click, the shortcut first requests focus for the submit button and
			// then submits.
			submitButton.requestFocus();
			submit();
		};
		submitButton.registerKeyboardAction(actionListener, stroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Reusing the variables is harmless, because the first registration has already taken its
		// own KeyStroke and listener.
		stroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK);
		actionListener = e -> confirmCancel();
		cancelButton.registerKeyboardAction(actionListener, stroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * The getters return the live components, which callers use to set captions, visibility and
	 * values between refreshLabels calls.
	 */
	public final JLabel getTitleLabel() {
		return titleLabel;
	}

	public final JLabel getItemGroupLabel() {
		return itemGroupLabel;
	}

	public final AccountComboBox getItemGroupField() {
		return itemGroupField;
	}

	public final DateField getFromDateField() {
		return fromDateField;
	}

	public final DateField getToDateField() {
		return toDateField;
	}

	public final AccountComboBox getAccountField() {
		return accountField;
	}

	public final AccountComboBox getItemField() {
		return itemField;
	}

	public final AccountComboBox getTypeField() {
		return typeField;
	}

	public final AccountComboBox getStyleField() {
		return styleField;
	}

	public final AccountComboBox getSupplierField() {
		return supplierField;
	}

	public final AccountComboBox getBookField() {
		return bookField;
	}

	public final AccountComboBox getWorkerField() {
		return workerField;
	}

	public final JCheckBox getIncludeZeroCheckBox() {
		return includeZeroBalanceCheckBox;
	}

	public final JCheckBox getHideZeroPayQtyCheckBox() {
		return hideZeroPayQtyCheckBox;
	}

	public final JLabel getFromDateLabel() {
		return fromDateLabel;
	}

	public final JLabel getToDateLabel() {
		return toDateLabel;
	}

	public final JLabel getAccountLabel() {
		return accountLabel;
	}

	public final JLabel getItemLabel() {
		return itemLabel;
	}

	public final JLabel getTypeLabel() {
		return typeLabel;
	}

	public final JLabel getStyleLabel() {
		return styleLabel;
	}

	public final JLabel getSupplierLabel() {
		return supplierLabel;
	}

	public final JLabel getBookLabel() {
		return bookLabel;
	}

	public final JPanel getPanel() {
		return panel;
	}

	public final JLabel getWorkerLabel() {
		return workerLabel;
	}

	/**
	 * Disposes before notifying, so onClose runs after the window is gone. A null callback only
	 * skips the notification, and a second call disposes again and calls onClose again.
	 */
	public final void closeDialog() {
		dispose();
		if (callback != null) {
			callback.onClose();
		}
	}

	/**
	 * Puts the dialog back into its default shape. Type and style labels come from Labels,
	 * while the other labels are fixed text. The item group row, the worker row and the hide check
	 * box are hidden again, and the check box is reloaded from preferences.
	 */
	public final void refreshLabels() {
		accountLabel.setText("Account");

		itemLabel.setText("Item");

		// Only these two captions come from Labels, so they can differ from the literal keys
		// "Type" and "Style".
		typeLabel.setText(Labels.getInstance().getLabel("Type"));

		styleLabel.setText(Labels.getInstance().getLabel("Style"));

		supplierLabel.setText("Supplier");

		bookLabel.setText("Book");

		includeZeroBalanceCheckBox.setText("Include Zero Balance Invoices.");

		// Restores visibility for every component in the default layout, undoing any hiding a
		// caller did for an earlier use of the dialog.
		fromDateLabel.setVisible(true);
		toDateLabel.setVisible(true);
		accountLabel.setVisible(true);
		itemLabel.setVisible(true);
		typeLabel.setVisible(true);
		styleLabel.setVisible(true);
		supplierLabel.setVisible(true);
		bookLabel.setVisible(true);
		itemGroupLabel.setVisible(false);
		itemGroupField.setVisible(false);
		includeZeroBalanceCheckBox.setVisible(true);
		accountField.setVisible(true);
		bookField.setVisible(true);
		itemField.setVisible(true);
		styleField.setVisible(true);
		supplierField.setVisible(true);
		typeField.setVisible(true);
		titleLabel.setVisible(true);
		fromDateField.setVisible(true);
		toDateField.setVisible(true);
		// Re-reads the stored preference, which discards any selection set through
		// setHideZeroPayQty since the last user click.
		hideZeroPayQtyCheckBox.setVisible(false);
		hideZeroPayQtyCheckBox
				.setSelected(AppPreferences.getInstance().getBoolean("chkHideZeroPayQty"));
		// The worker row is hidden here, though the constructor leaves it visible, so a caller
		// that needs it must show it after each refreshLabels.
		workerField.setVisible(false);
		workerLabel.setVisible(false);
	}

	/**
	 * setSelected does not fire the box's action listener, so this value is not written to
	 * preferences; the next refreshLabels restores the stored one.
	 */
	public final void setHideZeroPayQty(final boolean value) {
		this.hideZeroPayQtyCheckBox.setSelected(value);
	}
}
