/*
 * Edits an ordered list of name/value CacheEntry rows for one named group in a table, then hands
 * the result to an ExamItemsListener host. Only one dialog is kept at a time: getInstance builds
 * it on demand, and DialogClosedListener clears the static reference once the window is disposed.
 * The caller loads rows with setData, and the dialog then serves as the table's model through the
 * CompareListener callbacks. The package's button listeners add, remove and reorder entries
 * directly in the shared items vector and then refresh the table. Submit drops unnamed rows and
 * passes the vector to the host; Cancel asks for confirmation first.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.ExecutableTable;
import com.as.client.asui.common.WindowPlacement;
import com.as.client.asui.common.DialogUtils;
import com.as.common.messages.CacheEntry;
import com.as.common.utils.StringUtils;
import com.as.interfaces.ExamItemsListener;
import com.as.interfaces.UiFiles.CompareListener;
import com.as.interfaces.cellRenderer.CellRendererType;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import org.openide.util.NbBundle;

public class AttributeEditorDialog extends JDialog implements CompareListener {

	/**
	 * Receives the edited rows from saveAndClose; it is fixed by whichever getInstance call
	 * created this dialog.
	 */
	private final ExamItemsListener host;
	private final ClientSession session;
	/**
	 * Shared dialog, null until getInstance builds one and null again once the window has closed.
	 */
	static AttributeEditorDialog instance;
	/**
	 * Rows under edit, changed in place by setValueAt and the button listeners; null until setData
	 * runs.
	 */
	Vector<CacheEntry> items;
	/**
	 * Group key stored by setData and passed back to the host together with the rows.
	 */
	private String groupName;
	private JButton addButton;
	private JButton cancelButton;
	private JButton downButton;
	private JButton removeButton;
	private JButton submitButton;
	private JButton upButton;
	private JPanel mainPanel;
	/**
	 * Package-visible so the button listeners can read the selected row and refresh the rows.
	 */
	ExecutableTable table;

	private AttributeEditorDialog(ExamItemsListener host) {
		// The dialog's owner is the session's main frame.
		super(ClientSession.getInstance().getFrame());
		this.host = host;
		session = ClientSession.getInstance();
		mainPanel = new JPanel();
		submitButton = new JButton();
		cancelButton = new JButton();
		table = new ExecutableTable();
		addButton = new JButton();
		removeButton = new JButton();
		upButton = new JButton();
		downButton = new JButton();
		// Closing from the title bar disposes directly, skipping confirmClose and saving nothing.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Clears the static instance after disposal so the next getInstance builds a new dialog.
		addWindowListener(new DialogClosedListener(this));
		org.openide.awt.Mnemonics.setLocalizedText(
				submitButton,
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnSubmit.text"));//NOI18N
		submitButton.addActionListener(new SubmitButtonListener(this));
		org.openide.awt.Mnemonics.setLocalizedText(
				cancelButton,
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnCancel.text"));//NOI18N
		cancelButton.addActionListener(new CancelButtonListener(this));
		table.setPreferredSize(new java.awt.Dimension(6020, 100));
		org.openide.awt.Mnemonics.setLocalizedText(
				addButton,
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnAdd.text"));//NOI18N
		addButton.setToolTipText(
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnAdd.toolTipText"));//NOI18N
		addButton.addActionListener(new AddButtonListener(this));
		org.openide.awt.Mnemonics.setLocalizedText(
				removeButton,
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnRemove.text"));//NOI18N
		removeButton.setToolTipText(
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnRemove.toolTipText"));//NOI18N
		removeButton.addActionListener(new RemoveButtonListener(this));
		upButton.setMnemonic('u');
		org.openide.awt.Mnemonics.setLocalizedText(
				upButton,
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnUp.text"));//NOI18N
		upButton.setToolTipText(
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnUp.toolTipText"));//NOI18N
		upButton.addActionListener(new UpButtonListener(this));
		downButton.setMnemonic('d');
		org.openide.awt.Mnemonics.setLocalizedText(
				downButton,
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnDown.text"));//NOI18N
		downButton.setToolTipText(
				NbBundle.getMessage(
						AttributeEditorDialog.class,
						"MedFitCertificateAttriDialog.btnDown.toolTipText"));//NOI18N
		downButton.addActionListener(new DownButtonListener(this));
		javax.swing.GroupLayout jPanel1Layout =
				new javax.swing.GroupLayout(mainPanel);
		mainPanel.setLayout(jPanel1Layout);
		// Horizontally the table spans the full width; the buttons form one right-aligned row, and
		// the gap after the down button stretches from 276 upward so Cancel and Submit stay at the
		// right edge.
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(
				jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				jPanel1Layout.createSequentialGroup()
				.addComponent(removeButton)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(addButton)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(upButton)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(downButton)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 276, Short.MAX_VALUE)
				.addComponent(cancelButton)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(submitButton))
				.addComponent(
				table, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
				.addContainerGap()));
		// Vertically the table takes all spare height, and the button row sits beneath it.
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
				jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(
				jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(submitButton, javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(cancelButton, javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(addButton, javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(removeButton, javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(upButton, javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(downButton, javax.swing.GroupLayout.Alignment.TRAILING))
				.addContainerGap()));
		javax.swing.GroupLayout layout =
				new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// mainPanel fills the content pane in both directions, with no extra gap.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addComponent(
				mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGap(0, 0, 0)));
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
				layout.createSequentialGroup()
				.addComponent(
				mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGap(0, 0, 0)));
		// Packing first gives the dialog its real size, so setLocationRelativeTo(null) centres
		// that size on the screen.
		pack();
		setLocationRelativeTo(null);
		this.setTitle("www.ledgerbook.example");
		// Set after every localized text, so these values override any mnemonic the texts carried.
		upButton.setMnemonic(KeyEvent.VK_U);
		downButton.setMnemonic(KeyEvent.VK_D);
		addButton.setMnemonic(KeyEvent.VK_ADD);
		removeButton.setMnemonic(KeyEvent.VK_SUBTRACT);
		// WHEN_IN_FOCUSED_WINDOW makes Ctrl+S work whichever component inside the dialog has
		// focus; focus moves to Submit before saving.
		KeyStroke submitKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK);
		submitButton.registerKeyboardAction(
				(final ActionEvent event) -> {
					submitButton.requestFocus();
					saveAndClose();
		}, submitKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Ctrl+W takes the same confirmation path as the Cancel button.
		KeyStroke cancelKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK);
		cancelButton.registerKeyboardAction(
				(final ActionEvent event) -> {
					confirmClose();
		}, cancelKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Registers this dialog as the table's source of rows, column metadata and edits.
		table.setTableListener(this);
	}

	/**
	 * The host is used only when a new dialog is built; while one exists, later calls return it
	 * unchanged.
	 */
	public static AttributeEditorDialog getInstance(ExamItemsListener host) {

		if (instance == null) {
			instance = new AttributeEditorDialog(host);
		}

		return instance;
	}

	/**
	 * Disposes only when showConfirm returns 0; any other answer leaves the dialog open with its
	 * edits.
	 */
	final void confirmClose() {
		final int value =
				DialogUtils.showConfirm(
						null,
						"Are you sure you want to continue!",
						"BATCH SMS");
		if (0 == value) {
			dispose();
		}
	}

	/**
	 * setData must have run first, since items is read directly; an Iterator is used because
	 * removing from the vector inside a for-each loop would throw ConcurrentModificationException.
	 */
	final void saveAndClose() {
		Iterator iterator = items.iterator();

		while (iterator.hasNext()) {
			CacheEntry item = (CacheEntry) iterator.next();

			// rows without a name are dropped
			if (StringUtils.isEmpty(item.getName())) {
				iterator.remove();
			}
		}

		// The host receives this dialog's own vector, not a separate list.
		host.setExamItems(groupName, items);
		dispose();
	}

	/**
	 * Loads one group for editing. If deepCopy returns null, an empty vector takes its place so the
	 * table and listeners never see null.
	 */
	public final void setData(String groupName, Vector<CacheEntry> entries) {

		this.groupName = groupName;
		// Replaces any rows left from an earlier setData call on the same dialog.
		items = (Vector<CacheEntry>) WindowPlacement.deepCopy(entries);

		if (items == null) {
			items = new Vector<>();
		}

		table.setRows(items);
		// Selecting the first row gives Up, Down and Remove a target before the user clicks.
		table.getTable().setRowSelectionInterval(0, 0);
	}

	public final void setBorderTitle(final String title) {
		// Wraps the whole editing panel, table and buttons, in a titled border built by
		// ClientSession.
		mainPanel.setBorder(ClientSession.createTitledBorder(title));
	}

	@Override
	public boolean showTotalForColumn(int column) {
		if (column == 0) {
			return true;
		}
		return false;
	}

	@Override
	public Vector getTableRows() {
		return items;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 1 || columnIndex == 2) {
			return true;
		}
		return false;
	}

	@Override
	public int getVisibleColumnCount() {
		// Matches the three entries returned by getColumnNames and getcolumnClass.
		return 3;
	}

	@Override
	public String[] getColumnNames() {
		String[] names;

		names = new String[]{"Sr. No.", "Name", "Value"};

		return names;
	}

	@Override
	public Class getcolumnClass(int column) {
		Class[] types;

		types = new Class[]{CellRendererType.class, String.class, String.class};

		return types[column];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		if (items == null || items.isEmpty()) {

			return "";
		}

		final CacheEntry currentItem = items.get(rowIndex);
		Object result;
		switch (columnIndex) {
			case 0:
				result = rowIndex + 1;
				break;
			case 1:
				result = currentItem.getName();
				break;
			case 2:
				result = currentItem.getValue();
				break;
			default:
				result = "";
				break;
		}

		return result;
	}

	@Override
	public void tableMouseClickedAction(MouseEvent event) {
	}

	@Override
	public void setTableAttributes() {
		table.setColumnWidths(0, 45, 80);// Serial Number
	}

	@Override
	public void refreshTable() {
	}

	@Override
	public String getReportTitle() {
		return "";
	}

	@Override
	public void getAddBtnAction() {
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		CacheEntry item = items.elementAt(rowIndex);
		final String data = StringUtils.orEmpty(aValue);

		switch (columnIndex) {
			case 1:
				item.setName(data);
				break;
			case 2:
				item.setValue(data);
				break;
		}

		// Repaints the table so the edited entry shows at once.
		table.updateUI();
	}

	@Override
	public String getParentName() {
		// Returns the fully qualified class name of this dialog.
		return this.getClass().getName();
	}
}
