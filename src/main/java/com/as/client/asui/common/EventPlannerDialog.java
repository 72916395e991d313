package com.as.client.asui.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

import com.as.common.FieldValidator;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.RegionItem;
import com.as.common.messages.CacheEntry;
import com.as.common.utils.DateUtils;
import com.as.interfaces.UiFiles.AppTextArea;
import com.as.interfaces.UiFiles.LookupField;

/**
 * Dialog for planning new events or modifying existing ones.
 *
 * <p>Form fields: Type of Event (combo), Start Date, End Date, Name,
 * Description, City (lookup), Mobile Number, Latitude, Longitude.</p>
 *
 * <p>On submit, builds an {@link ItemGroup} and sends a
 * {@code CREATE_EVENT} (or {@code MODIFY_EVENT}) request.</p>
 */
public class EventPlannerDialog extends JDialog {

    private final ClientSession service;

    private final DateFormatter dateHelper;

    ItemGroup event;

    boolean modifying;

    private EventPlannerDialog() {
        super(ClientSession.getInstance().getFrame());
        initComponents();
        service = ClientSession.getInstance();
        dateHelper = ClientSession.getInstance().getSettingsObject();
        formPanel.setBorder(ClientSession.getInstance().getTitleBorder("Plan new Event"));
        // Populate type combo with sports options
        typeSelector.setItems(
                InventoryService.getInstance().toComboItems(OptionLists.getInstance().sportsOptions()));
        // Hide mobile field — not used for event planning
        mobileField.setVisible(false);
        mobileLabel.setVisible(false);

        // Ctrl+S (Submit) and Ctrl+W (close).
        KeyStroke saveKey = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        KeyStroke closeKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        ActionListener onSave = e -> submit();
        ActionListener onClose = e -> dispose();
        submitButton.registerKeyboardAction(onSave, saveKey,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        cancelButton.registerKeyboardAction(onClose, closeKey,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    static EventPlannerDialog instance;

    public static EventPlannerDialog getInstance() {
        if (instance == null) {
            instance = new EventPlannerDialog();
        }
        return instance;
    }

    final void submit() {
        StringBuilder msg = new StringBuilder();

        // Role check: only admin can plan events
        if (!SettingsCache.isAdminMode()) {
            msg.append("Only Admin is Authorised.\n");
        }

        // Validate type combo
        if (this.typeSelector.getSelectedObject() == null) {
            msg.append("Please select a valid Type.\n");
        }

        // Validate start date (future-dated) and end date
        Date startDate = this.startDate.getDate();
        Date endDate = this.endDate.getDate();
        Date today = new Date();
        if (!modifying) {
            // New event: startDate must be strictly after today (future)
            if (DateUtils.getInstance().compareDays(startDate, today) <= 0) {
                msg.append("Start Date must be a future date (after today).\n");
            }
        } else if (startDate == null) {
            msg.append("Start Date is required.\n");
        }
        // End date must not be before start date
        if (endDate == null) {
            msg.append("End Date is required.\n");
        } else if (startDate != null && DateUtils.getInstance().compareDays(endDate, startDate) < 0) {
            msg.append("End Date must be after the Start Date.\n");
        }

        // Validate name
        if (this.nameField.getText().trim().isEmpty()) {
            msg.append("Name cannot be empty.\n");
        }

        // Validate city via quick-lookup
        String cityName = this.cityField.getText().trim();
        if (cityName.isEmpty() || service.getStateIdByName(cityName) == 0) {
            msg.append("Please enter a valid City.\n");
        }

        // Validate mobile if visible
        if (mobileField.isVisible()) {
            String mobile = this.mobileField.getText().trim();
            if (mobile.isEmpty() || !FieldValidator.isValidMobile(mobile)) {
                msg.append("Please enter a valid 10-digit Mobile Number.\n");
            }
        }

        // Validate latitude and longitude (at least 6 decimal places each)
        String latStr = this.latitudeField.getText().trim();
        String lngStr = this.longitudeField.getText().trim();
        if (!FieldValidator.isValidCoordinates(latStr, lngStr)) {
            msg.append("Latitude and Longitude must each have at least 6 decimal places for precision.\n");
        }

        boolean valid;
        if (msg.toString().isEmpty()) {
            valid = true;
        } else {
            DialogUtils.showError(null, msg.toString());
            valid = false;
        }
        if (!valid) {
            return;
        }

        // --- Build the event ItemGroup ---
        ItemGroup newEvent = new ItemGroup();

        // Resolve city -> state, region
        RegionItem region = service.findStateByName(cityName);
        CacheEntry eventType = (CacheEntry) this.typeSelector.getSelectedObject();

        // Core fields
        newEvent.setTypeId(eventType.getId());
        newEvent.setStateId(region.getStateId());
        newEvent.setRegionId(region.getId());
        newEvent.setStartDate(DateFormatter.toSqlDate(this.startDate.getDate()));
        newEvent.setFy_from_date(DateFormatter.toSqlDate(this.endDate.getDate()));
        newEvent.setName(this.nameField.getText().trim());
        newEvent.setDescription(this.descriptionField.getText().trim());
        newEvent.setDetails(this.descriptionArea.getText().trim());
        newEvent.setMobile(this.mobileField.getText().trim());
        // Not collected on this dialog
        newEvent.setPrimaryLink(null);
        newEvent.setSecondaryLink(null);

        // Coordinates — truncated to 6 decimal places
        newEvent.setLatitude(toCoordinate(latStr));
        newEvent.setLongitude(toCoordinate(lngStr));

        // Message routing
        newEvent.setMsg_key("CREATE_EVENT");
        newEvent.setModuleName("SERVICE");

        if (modifying && event != null) {
            // Modifying existing event — set the event ID so the existing entry is updated
            newEvent.setId(event.getId());
            newEvent.setMsg_key("MODIFY_EVENT");
            newEvent.setModifyRequest(true);
        }

        // Send to server
        service.sendRequest(newEvent);

        // Disable submit
        submitButton.setEnabled(false);
    }

    /**
     * Truncates a coordinate string to at most 6 decimal places.
     */
    private static BigDecimal toCoordinate(String coordinate) {
        int dot = coordinate.indexOf(".");
        if (dot != -1 && coordinate.length() > dot + 6) {
            coordinate = coordinate.substring(0, Math.min(dot + 7, coordinate.length()));
        }
        return new BigDecimal(coordinate);
    }

    /**
     * Loads an existing event for modification.
     */
    public final void loadEvent(ItemGroup event) {
        this.modifying = true;
        this.event = event;

        // Disable type combo — type cannot be changed when modifying
        this.typeSelector.setEnabled(false);

        // Update form panel title and pre-populate fields
        formPanel.setBorder(ClientSession.getInstance().getTitleBorder("Modify Event"));
        this.typeSelector.setSelectedValue(OptionLists.getInstance().comparisonName(this.event.getTypeId()));
        this.cityField.setText(AddressFormatter.getInstance().cityName(this.event.getRegionId(), ""));
        this.startDate.setDate(this.event.getStartDate());
        this.endDate.setDate(this.event.getFy_from_date());
        this.nameField.setText(this.event.getName());
        this.descriptionField.setText(this.event.getDescription());
        this.descriptionArea.setText(this.event.getDetails());
        this.mobileField.setText(this.event.getMobile());
        this.latitudeField.setText(this.event.getLatitude() != null ? this.toCoordinate(this.event.getLatitude().toPlainString()).toString() : "");
        this.longitudeField.setText(this.event.getLongitude() != null ? this.toCoordinate(this.event.getLongitude().toPlainString()).toString() : "");
    }

    // ========== Getters ==========

    public final JButton getSubmitButton() {
        return submitButton;
    }

    // ========== Event handlers ==========

    void formWindowClosed(WindowEvent evt) {
        instance = null;
        this.event = null;
        this.modifying = false;
    }

    // Allow only digits and backspace in the mobile field
    void mobileFieldKeyTyped(KeyEvent evt) {
        char keyChar = evt.getKeyChar();
        if (!Character.isDigit(keyChar) && keyChar != '\b') {
            evt.consume();
        }
    }

    void submitButtonActionPerformed(ActionEvent evt) {
        submit();
    }

    // NetBeans-generated variables -- Do not edit
    private JTextArea descriptionArea;

    private JTextField mobileField;

    private JButton cancelButton;

    private JButton submitButton;

    private AccountComboBox typeSelector;

    private JLabel nameLabel;

    private JLabel longitudeLabel;

    private JLabel descriptionLabel;

    private JLabel startDateLabel;

    private JLabel endDateLabel;

    private JLabel areaLabel;

    private JLabel typeLabel;

    private JLabel cityLabel;

    private JLabel latitudeLabel;

    private JPanel formPanel;

    private JScrollPane areaScrollPane;

    private JLabel mobileLabel;

    private JTextField cityField;

    private JTextField descriptionField;

    private DateField endDate;

    private JTextField latitudeField;

    private JTextField longitudeField;

    private JTextField nameField;

    private DateField startDate;

    private void initComponents() {
        this.formPanel = new JPanel();
        this.nameLabel = new JLabel();
        this.nameField = new JTextField();
        this.descriptionField = new JTextField();
        this.descriptionLabel = new JLabel();
        this.startDateLabel = new JLabel();
        this.startDate = new DateField();
        this.endDateLabel = new JLabel();
        this.endDate = new DateField();
        this.typeSelector = new AccountComboBox();
        this.typeLabel = new JLabel();
        this.areaLabel = new JLabel();
        this.areaScrollPane = new JScrollPane();
        this.descriptionArea = new AppTextArea();
        this.cityLabel = new JLabel();
        this.cityField = new LookupField(InventoryService.getInstance().getCityList());
        this.mobileLabel = new JLabel();
        this.mobileField = new JTextField();
        this.cancelButton = new JButton();
        this.submitButton = new JButton();
        this.longitudeLabel = new JLabel();
        this.latitudeLabel = new JLabel();
        this.latitudeField = new JTextField();
        this.longitudeField = new JTextField();
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle(NbBundle.getMessage(
            EventPlannerDialog.class, "EventPlannerDialog.title"));
        this.addWindowListener(new WindowCloseListener2(this));
        Mnemonics.setLocalizedText(this.nameLabel, NbBundle.getMessage(
            EventPlannerDialog.class, "EventPlannerDialog.jLabel1.text"));
        this.nameField.setText(NbBundle.getMessage(
            EventPlannerDialog.class, "EventPlannerDialog.txtName.text"));
        this.descriptionField.setText(NbBundle.getMessage(
            EventPlannerDialog.class, "EventPlannerDialog.txtDesc.text"));
        Mnemonics.setLocalizedText(this.descriptionLabel, NbBundle.getMessage(
            EventPlannerDialog.class, "EventPlannerDialog.jLabel2.text"));
        Mnemonics.setLocalizedText(this.startDateLabel, NbBundle.getMessage(
            EventPlannerDialog.class,
            "EventPlannerDialog.jLabel3.text"));
        Mnemonics.setLocalizedText(this.endDateLabel, NbBundle.getMessage(
            EventPlannerDialog.class,
            "EventPlannerDialog.jLabel4.text"));
        this.typeSelector.addActionListener(new NoOpActionListenerA(
            this));
        Mnemonics.setLocalizedText(this.typeLabel, NbBundle.getMessage(
            EventPlannerDialog.class, "EventPlannerDialog.jLabel6.text"));
        this.areaLabel.setDisplayedMnemonic('a');
        Mnemonics.setLocalizedText(this.areaLabel, NbBundle.getMessage(
            EventPlannerDialog.class,
            "EventPlannerDialog.jLabel5.text"));
        this.descriptionArea.setColumns(20);
        this.descriptionArea.setRows(3);
        this.descriptionArea.setTabSize(5);
        this.areaScrollPane.setViewportView(this.descriptionArea);
        this.cityLabel.setDisplayedMnemonic('c');
        Mnemonics.setLocalizedText(this.cityLabel, NbBundle.getMessage(
            EventPlannerDialog.class, "EventPlannerDialog.jLabel7.text"));
        this.cityField.addActionListener(new NoOpActionListenerB(
            this));
        this.mobileLabel.setDisplayedMnemonic('m');
        Mnemonics.setLocalizedText(this.mobileLabel, NbBundle.getMessage(
            EventPlannerDialog.class,
            "EventPlannerDialog.lblMobile.text"));
        this.mobileField.addKeyListener(new KeyTypedListener(
            this));
        Mnemonics.setLocalizedText(this.cancelButton, NbBundle.getMessage(
            EventPlannerDialog.class, "EventPlannerDialog.btnCancel.text"));
        this.cancelButton.addActionListener(new IgnoringActionListener(this));
        Mnemonics.setLocalizedText(this.submitButton, NbBundle.getMessage(
            EventPlannerDialog.class, "EventPlannerDialog.btnSubmit.text"));
        this.submitButton.addActionListener(new ActionDispatchListener(this));
        this.longitudeLabel.setDisplayedMnemonic('m');
        Mnemonics.setLocalizedText(this.longitudeLabel, NbBundle.getMessage(
            EventPlannerDialog.class,
            "EventPlannerDialog.jLabel12.text"));
        this.latitudeLabel.setDisplayedMnemonic('c');
        Mnemonics.setLocalizedText(this.latitudeLabel, NbBundle.getMessage(
            EventPlannerDialog.class,
            "EventPlannerDialog.jLabel8.text"));
        GroupLayout formPanelLayout = new GroupLayout(this.formPanel);
        this.formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout
            .createSequentialGroup()
            .addContainerGap()
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.cityLabel, -2, 29, -2)
                .addComponent(this.areaLabel, -2, 48, -2)
                .addComponent(this.descriptionLabel)
                .addComponent(this.nameLabel)
                .addComponent(this.endDateLabel, -2, 51,
                -2).addComponent(this.startDateLabel)
                .addComponent(this.typeLabel, -2, 62, -2)
                .addComponent(this.latitudeLabel, -2, 29, -2))
                    .addGroup(formPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                    .addGroup(formPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.areaScrollPane)
                    .addComponent(this.cityField, -1, 242, 32767)
                    .addComponent(this.latitudeField, -1,
                    242, 32767)))
                    .addGroup(formPanelLayout
                    .createSequentialGroup().addGap(18, 18, 18)
                    .addGroup(formPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.typeSelector, -1, -1,
                    32767)
                    .addComponent(this.descriptionField,
                    GroupLayout.Alignment.TRAILING)
                    .addComponent(this.nameField,
                    GroupLayout.Alignment.TRAILING)
                    .addComponent(this.endDate, GroupLayout.Alignment.TRAILING, -1,
                    -1, 32767).addComponent(this.startDate,
                    GroupLayout.Alignment.TRAILING, -1, -1, 32767)))))
            .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(this.mobileLabel).addGap(18, 18, 18)
                .addComponent(this.mobileField, -1, 242,
                32767))
            .addGroup(GroupLayout.Alignment.TRAILING,
                formPanelLayout
                    .createSequentialGroup()
                    .addComponent(this.cancelButton, -2, 76, -2)
                    .addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(this.submitButton, -2, 83, -2))
            .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(this.longitudeLabel)
                .addGap(18, 18, 18)
                .addComponent(this.longitudeField, -1, 242,
                32767)))
            .addContainerGap()));
        formPanelLayout.linkSize(0, new Component[]{this.nameLabel, this.longitudeLabel, this.descriptionLabel, this.startDateLabel, this.endDateLabel, this.areaLabel, this.typeLabel, this.cityLabel, this.latitudeLabel, this.mobileLabel});
        formPanelLayout.setVerticalGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout
            .createSequentialGroup()
            .addContainerGap()
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(this.typeLabel)
            .addComponent(this.typeSelector, -2, -1, -2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(this.startDateLabel)
            .addComponent(this.startDate, -2, -1, -2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(this.endDateLabel)
            .addComponent(this.endDate, -2, -1, -2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.nameLabel)
            .addComponent(this.nameField, -2, -1, -2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.descriptionLabel)
            .addComponent(this.descriptionField, -2, -1, -2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.areaLabel)
            .addComponent(this.areaScrollPane))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.cityField, -2, -1, -2)
            .addComponent(this.cityLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.mobileField, -2, -1, -2)
            .addComponent(this.mobileLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.latitudeField, -2, -1, -2)
            .addComponent(this.latitudeLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.longitudeField, -2, -1, -2)
            .addComponent(this.longitudeLabel))
            .addGap(18, 18, 18)
            .addGroup(formPanelLayout
            .createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.submitButton)
            .addComponent(this.cancelButton)).addContainerGap()));
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.formPanel, -1, -1, 32767));
        layout.setVerticalGroup(layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout
            .createSequentialGroup()
            .addComponent(this.formPanel, -1, -1, 32767)
            .addGap(0, 0, 0)));
        this.pack();
        this.setLocationRelativeTo(null);
    }
}
