/*
 * Lets a user pick one maintenance function, enter a token or user id, a password and a company
 * id, and send the matching server request. The constructor builds the components, binds Ctrl+S
 * and Ctrl+W, and loads the function names. ReportTypeListener rewrites the description as the
 * selection changes, and for Duplicate Purchase it also rewrites the field labels. Submit, Ctrl+S
 * and SubmitListener2 all run submit, which asks for confirmation, builds a RepostMessage or
 * ShutdownMessage keyed on the selected name, queues it on the client session and disposes the
 * dialog. Cancel, Ctrl+W and the close control dispose without sending.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import com.as.common.messages.RepostMessage;
import com.as.common.messages.ShutdownMessage;

public final class RepostDialog extends JDialog {

	/**
	 * Session whose frame owns the dialog and parents the confirmation prompt; submit queues its
	 * messages through ClientSession.getInstance() instead.
	 */
	private ClientSession context = null;

	/**
	 * context must be non-null because its frame is read first. initComponents must run before the
	 * key bindings and the item list, since both use the components it creates.
	 */
	public RepostDialog(ClientSession context) {
		super(context.getFrame());
		this.context = context;
		initComponents();
		setTitle("Selector Dialog : www.bookkeeper.example");

		// Ctrl+S submits, Ctrl+W closes
		ActionListener submitAction = e -> {
			submitButton.requestFocus();
			submit();
		};
		// WHEN_IN_FOCUSED_WINDOW makes the shortcut fire from whichever component in the dialog
		// has focus, not only from the button.
		submitButton.registerKeyboardAction(submitAction, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Ctrl+W disposes directly, the same result as Cancel and the close control.
		ActionListener cancelAction = e -> dispose();
		cancelButton.registerKeyboardAction(cancelAction, KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Each name is compared by exact string equality in submit and in ReportTypeListener, so a
		// rename here needs the same change in both places. A confirmed name with no matching
		// branch closes the dialog without sending anything.
		ArrayList<String> functions = new ArrayList<>();
		functions.add("Re-posting (Ledger)");
		functions.add("Re-posting New (Complete)");
		functions.add("Re-Structuring");
		functions.add("Delete Production");
		functions.add("Delete Warehouse");
		functions.add("Duplicate Masters");
		functions.add("Duplicate Purchase");
		functions.add("Clear Transactions");
		functions.add("HO Groups");
		functions.add("Auto Adjust Purchase");
		functions.add("HO Items");
		functions.add("HO Items Groups");
		functions.add("Server Shut Down");
		functions.add("HO Dealers Groups");
		reportTypeBox.setItems(functions);
	}

	/**
	 * Creates all twelve components before configuring any, since the two layouts below reference
	 * every one of them; pack at the end sizes the dialog to the layout's preferred size.
	 */
	private void initComponents() {
		paramsPanel = new JPanel();
		titleLabel = new JLabel();
		submitButton = new JButton();
		cancelButton = new JButton();
		reportTypeBox = new AccountComboBox();
		functionLabel = new JLabel();
		userLabel = new JLabel();
		bookLabel = new JLabel();
		userField = new JPasswordField();
		bookField = new JPasswordField();
		compIdField = new JTextField();
		compIdLabel = new JLabel();

		// Closing is left to DialogWindowListener, which disposes the dialog, so the close control
		// behaves like Cancel.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		addWindowListener(new DialogWindowListener(this));

		// Font style 1 is java.awt.Font.BOLD.
		paramsPanel.setBorder(BorderFactory.createTitledBorder(null, "Selector Dialog", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,

		new Font("Tahoma", 1, 12)));

		titleLabel.setText("Reposting Parameter defining Dialog");

		submitButton.setText("Submit");
		submitButton.addActionListener(new SubmitListener2(this));

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new CancelListener2(this));

		// Selection changes update the description and, for Duplicate Purchase, relabel and clear
		// the two credential fields.
		reportTypeBox.addSelectionListener(new ReportTypeListener(this));

		functionLabel.setText("Function");

		// These are the default labels; ReportTypeListener replaces them with "User id" and "Book
		// Name" only when Duplicate Purchase is selected.
		userLabel.setText("Token Id");

		bookLabel.setText("Password");

		userField.setText("jPasswordField1");

		bookField.setText("jPasswordField2");

		// Comp Id starts at "0". Most commands parse it with DateFormatter.parseAmount and send
		// longValue() of the result.
		compIdField.setText("0");

		compIdLabel.setText("Comp Id");

		// Two columns: labels on the left and inputs on the right, with the title spanning both.
		// Function is fixed at 63 pixels and Comp Id and Password share one width; the combo box,
		// fields and button row stretch to a common width.
		GroupLayout paramsPanelLayout = new GroupLayout(paramsPanel);
		paramsPanel.setLayout(paramsPanelLayout);
		paramsPanelLayout.setHorizontalGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				paramsPanelLayout.createSequentialGroup().addContainerGap()
						.addGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(paramsPanelLayout.createSequentialGroup()
										.addGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(functionLabel, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
												.addComponent(userLabel).addGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(compIdLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE).addComponent(bookLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(bookField).addComponent(userField).addComponent(reportTypeBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addGroup(paramsPanelLayout.createSequentialGroup().addComponent(submitButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton)).addComponent(compIdField))))
						.addContainerGap()));
		// Rows from top to bottom: title, function, a fixed 10-pixel gap, the first field, the
		// second field, Comp Id, then a gap of preferred height 12 that can grow above the
		// buttons.
		paramsPanelLayout.setVerticalGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(paramsPanelLayout.createSequentialGroup().addComponent(titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(functionLabel).addComponent(reportTypeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(10, 10, 10)
				.addGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(userLabel).addComponent(userField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(bookLabel).addComponent(bookField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(compIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(compIdLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
				.addGroup(paramsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(submitButton).addComponent(cancelButton))));
		// A stretchable leading gap pushes the panel to the right edge, and the panel fills the
		// height above a container gap.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(paramsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(paramsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

		pack();
	}

	/**
	 * Called from the button, Ctrl+S or SubmitListener2. Any confirmation result other than OK
	 * leaves the dialog open with its inputs intact. On OK, the branch matching the selected name
	 * queues its message, and the dialog is disposed even when no branch sent anything.
	 */
	final void submit() {
		// The prompt is built from the selected name; for example, Delete Warehouse asks "Do you
		// want to Delete Warehouse".
		int choice = DialogUtils.showConfirm((Component) context.getFrame(), (Object) ("Do you want to " + reportTypeBox.getSelectedText()), "Cancel");

		if (choice == JOptionPane.OK_OPTION) {
			ClientSession session = ClientSession.getInstance();

			// RPost_New, RPost, LedRPost, Masters and AUTO_ADJUST_PURCHASE put the first field in
			// tokenId with module CORD, while the other RepostMessage branches use userId. The
			// Comp Id field is parsed everywhere except three cases: PUR_DUPLICATE, DEL_WH and
			// MAST_DUPLICATE take the id from the session's company message, and SHUT_DOWN sends
			// no company id.
			if (reportTypeBox.getSelectedText().equals("Re-posting New (Complete)")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("RPost_New");
				// The first password field's text is sent as the token id, and the second field's
				// text as the password.
				message.setTokenId(userField.getText());
				message.setPassword(bookField.getText());
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());
				message.setModuleName("CORD");

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("Re-posting (Complete)")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("RPost");
				message.setTokenId(userField.getText());
				message.setPassword(bookField.getText());
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());
				message.setModuleName("CORD");

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("Re-posting (Ledger)")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("LedRPost");
				message.setTokenId(userField.getText());
				message.setPassword(bookField.getText());
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());
				message.setModuleName("CORD");

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("Clear Transactions")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("Masters");
				message.setTokenId(userField.getText());
				message.setPassword(bookField.getText());
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());
				message.setModuleName("CORD");

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("Duplicate Purchase")) {
				// Purchase duplication ignores the Comp Id field and sets no module name.
				// ReportTypeListener's labels describe these two fields as the parent company's
				// user id and book name.
				RepostMessage message = new RepostMessage();

				message.setCommand("PUR_DUPLICATE");
				message.setUserId(userField.getText());
				message.setPassword(bookField.getText());
				message.setCompanyId(session.getCompanyMessage().getCompanyId());

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("HO Groups")) {
				// All four head-office commands (HO_GROUP, HO_ITEMS, HO_ITEM_GROUPS,
				// HO_DEALERS_GROUPS) share this shape: userId, password, module HEADOFFICE and the
				// parsed Comp Id.
				RepostMessage message = new RepostMessage();

				message.setCommand("HO_GROUP");
				message.setUserId(userField.getText());
				message.setPassword(bookField.getText());
				message.setModuleName("HEADOFFICE");
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("Re-Structuring")) {
				// nothing is sent for re-structuring
			} else if (reportTypeBox.getSelectedText().equals("Delete Production")) {
				// Unlike Delete Warehouse, production deletion takes the company from the Comp Id
				// field and sets module CORD.
				RepostMessage message = new RepostMessage();

				message.setCommand("DEL_PROD");
				message.setUserId(userField.getText());
				message.setPassword(bookField.getText());
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());
				message.setModuleName("CORD");

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("Delete Warehouse")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("DEL_WH");
				message.setUserId(userField.getText());
				message.setPassword(bookField.getText());
				message.setCompanyId(session.getCompanyMessage().getCompanyId());

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("Duplicate Masters")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("MAST_DUPLICATE");
				message.setUserId(userField.getText());
				message.setPassword(bookField.getText());
				message.setCompanyId(session.getCompanyMessage().getCompanyId());

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("Auto Adjust Purchase")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("AUTO_ADJUST_PURCHASE");
				message.setTokenId(userField.getText());
				message.setPassword(bookField.getText());
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());
				message.setModuleName("CORD");

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("HO Items")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("HO_ITEMS");
				message.setUserId(userField.getText());
				message.setPassword(bookField.getText());
				message.setModuleName("HEADOFFICE");
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("HO Items Groups")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("HO_ITEM_GROUPS");
				message.setUserId(userField.getText());
				message.setPassword(bookField.getText());
				message.setModuleName("HEADOFFICE");
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());

				session.queueRequest(message);
			} else if (reportTypeBox.getSelectedText().equals("Server Shut Down")) {
				// Shutdown uses its own message type and carries only the command and module FIN;
				// both input fields and Comp Id are ignored.
				ShutdownMessage shutdownMsg = new ShutdownMessage();

				shutdownMsg.setCommand("SHUT_DOWN");
				shutdownMsg.setModuleName("FIN");

				session.queueRequest(shutdownMsg);
			} else if (reportTypeBox.getSelectedText().equals("HO Dealers Groups")) {
				RepostMessage message = new RepostMessage();

				message.setCommand("HO_DEALERS_GROUPS");
				message.setUserId(userField.getText());
				message.setPassword(bookField.getText());
				message.setModuleName("HEADOFFICE");
				message.setCompanyId(DateFormatter.parseAmount(compIdField.getText()).longValue());

				session.queueRequest(message);
			}

			// Reached for every confirmed submit that gets this far, including Re-Structuring, so
			// the dialog closes after OK even when nothing was queued.
			dispose();
		}
	}

	/**
	 * Package-private so ReportTypeListener can read the selection and rewrite the description,
	 * labels and fields; the private members are used only inside this dialog.
	 */
	AccountComboBox reportTypeBox;
	private JButton cancelButton;
	private JButton submitButton;
	JLabel userLabel;
	JLabel bookLabel;
	private JLabel compIdLabel;
	private JLabel functionLabel;
	private JPanel paramsPanel;
	private JLabel titleLabel;
	private JTextField compIdField;
	/**
	 * Both inputs are password fields, so the typed text is masked on screen; submit reads it with
	 * getText().
	 */
	JPasswordField bookField;
	JPasswordField userField;

}
