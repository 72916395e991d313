/*
 * Edits one user's configuration record in a Swing dialog. loadSetting copies a ConfigInfo into
 * the department, lot and flag lookup fields and the permission checkboxes, and addLotEntries
 * fills the map from lot keys to lot names. save builds a fresh ConfigInfo from the form, turning
 * flag names back into ids and lot names back into keys, then queues it on the session. Button and
 * key handlers in this package call save and confirmCancel, and the location listener reads
 * context and setting. loadSetting with a non-null setting must run before save, since save looks
 * up the user by that setting's name.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

import com.as.common.messages.CacheEntry;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.UserInfo;
import com.as.common.utils.StringUtils;
import com.as.interfaces.UiFiles.LookupField;

/**
 * recordId and setting hold what loadSetting received, and lookupMap holds only what addLotEntries
 * supplied.
 */
public class UserSettingPrdManagerDialog extends JDialog {

    /**
     * Package-visible so LocationActionListener can read the company message; it also supplies the
     * parent frame, the user lookup, the flag collection and the request queue.
     */
    final ClientSession context;
    private JButton cancelButton;
    private JCheckBox creditSettlementCheck;
    /**
     * Package-visible, unlike most widgets here; flagCheckActionPerformed reads its state to
     * decide whether to fill or clear flagsField.
     */
    JCheckBox flagCheck;
    private JLabel departmentLabel;
    private JTextField departmentField;
    private JTextField lotsField;
    private JLabel locationLabel;
    private JLabel lotsLabel;
    private JCheckBox modifyJobRateCheck;
    private JButton locationButton;
    private JCheckBox purRateAdjustCheck;
    private JCheckBox saleRateAdjustCheck;
    private JCheckBox saleRateCheck;
    private JPanel settingsPanel;
    private JCheckBox showAcBalCheck;
    private JButton submitButton;
    private JCheckBox reportPrintCheck;
    private JLabel flagsLabel;
    /**
     * Holds flag names separated by ";"; save resolves each name to an id through the flag
     * collection.
     */
    JTextField flagsField;
    /**
     * Id of the loaded record; it stays 0 until loadSetting runs, and save only queues a request
     * when it is positive.
     */
    private long recordId;
    /**
     * The record passed to loadSetting; save takes the user name from it and
     * LocationActionListener publishes it, so both need it set first.
     */
    ConfigInfo setting;

    /**
     * Lot key to lot name, filled by addLotEntries and searched by value in resolveLotIds.
     */
    private HashMap<String, String> lookupMap;

    public UserSettingPrdManagerDialog(ClientSession context) {
        super(context.getFrame());
        this.context = context;
        initComponents();
        // Created after the widgets; nothing in initComponents reads it.
        lookupMap = new HashMap<>();
        // Centring uses getSize, which already holds the laid-out size because initComponents ends
        // with pack().
        setLocation(WindowPlacement.centerLocation(getSize()));
        this.setTitle("www.bookkeeping-suite.example");

        ((LookupField) departmentField).setSeparator(";");
        ((LookupField) departmentField).setPlaceholder("Department");

        ((LookupField) lotsField).setSeparator(";");
        ((LookupField) lotsField).setPlaceholder("Lots");

        ((LookupField) flagsField).setSeparator(";");
        ((LookupField) flagsField).setPlaceholder("Flags");
    }

    /**
     * Builds the department choices: the cached party names in their cached order, followed by the
     * fixed entry "Store".
     */
    private static Vector loadDepartments() {
        Vector<Object> lookupItems = new Vector<>();
        ArrayList<String> partyNames = OptionLists.getInstance().cachedPartyNames();
        for (Object partyName : partyNames) {
            lookupItems.add(partyName);
        }
        // Appended last, so it follows every party name and is present even when the cache is
        // empty.
        lookupItems.add("Store");
        return lookupItems;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        settingsPanel = new JPanel();
        submitButton = new JButton();
        cancelButton = new JButton();
        departmentLabel = new JLabel();
        // Created as LookupField although declared JTextField, which is what lets the constructor
        // and loadSetting cast these fields back.
        departmentField = new LookupField(loadDepartments());
        lotsLabel = new JLabel();
        // Lots start with no choices; addLotEntries supplies them later.
        lotsField = new LookupField(new Vector<>());
        locationButton = new JButton();
        locationLabel = new JLabel();
        purRateAdjustCheck = new JCheckBox();
        saleRateAdjustCheck = new JCheckBox();
        modifyJobRateCheck = new JCheckBox();
        flagCheck = new JCheckBox();
        creditSettlementCheck = new JCheckBox();
        saleRateCheck = new JCheckBox();
        showAcBalCheck = new JCheckBox();
        reportPrintCheck = new JCheckBox();
        flagsLabel = new JLabel();
        // Flag choices are the flag collection's names copied into a new Vector at construction.
        flagsField = new LookupField(new Vector<>(context.getCjCollection().getNames()));

        // Closing with the window button disposes at once, without the confirmation that the
        // cancel button and Ctrl+W ask for.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        settingsPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 51, 204))); // NOI18N

        Mnemonics.setLocalizedText(submitButton, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.btnSubmit.text")); // NOI18N
        // Submit and cancel delegate to save and confirmCancel, the same methods the Ctrl+S and
        // Ctrl+W bindings below call.
        submitButton.addActionListener(new SubmitActionListener2(this));

        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelActionListener(this));

        Mnemonics.setLocalizedText(departmentLabel, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.jLabel16.text")); // NOI18N

        Mnemonics.setLocalizedText(lotsLabel, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.jLabel17.text")); // NOI18N

        locationButton.setIcon(new ImageIcon(getClass().getResource("/com/as/client/asui/icons/location.png"))); // NOI18N
        locationButton.setPreferredSize(new Dimension(47, 23));
        // The location listener publishes the loaded setting, so this button needs loadSetting to
        // have run.
        locationButton.addActionListener(new LocationActionListener(this));

        Mnemonics.setLocalizedText(locationLabel, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.jLabel18.text")); // NOI18N

        Mnemonics.setLocalizedText(purRateAdjustCheck, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.chkPurRateAdjust.text")); // NOI18N
        purRateAdjustCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        purRateAdjustCheck.setMargin(new Insets(2, 0, 2, 0));
        // The zero preferred width is overridden in the layout by explicit widths, linked sizes or
        // stretching; 17 is the row height the vertical group also uses.
        purRateAdjustCheck.setPreferredSize(new Dimension(0, 17));

        Mnemonics.setLocalizedText(saleRateAdjustCheck, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.chkSaleRateAdjust.text")); // NOI18N
        saleRateAdjustCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        saleRateAdjustCheck.setMargin(new Insets(2, 0, 2, 0));
        saleRateAdjustCheck.setPreferredSize(new Dimension(0, 17));

        Mnemonics.setLocalizedText(modifyJobRateCheck, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.chkModifyJobRateEntry.text")); // NOI18N
        modifyJobRateCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        modifyJobRateCheck.setMargin(new Insets(2, 0, 2, 0));
        modifyJobRateCheck.setPreferredSize(new Dimension(0, 17));
        modifyJobRateCheck.addActionListener(new UserSettingPlaceholderListener(this));

        Mnemonics.setLocalizedText(flagCheck, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.chkFlag.text")); // NOI18N
        flagCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        flagCheck.setMargin(new Insets(2, 0, 2, 0));
        flagCheck.setPreferredSize(new Dimension(0, 17));
        flagCheck.addActionListener(new UserSettingActionForwarder(this));

        Mnemonics.setLocalizedText(creditSettlementCheck, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.chkCreditstlememt.text")); // NOI18N
        creditSettlementCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        creditSettlementCheck.setMargin(new Insets(2, 0, 2, 0));
        creditSettlementCheck.setPreferredSize(new Dimension(0, 17));

        Mnemonics.setLocalizedText(saleRateCheck, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.chkSaleRate.text")); // NOI18N
        saleRateCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        saleRateCheck.setMargin(new Insets(2, 0, 2, 0));
        saleRateCheck.setPreferredSize(new Dimension(0, 17));

        Mnemonics.setLocalizedText(showAcBalCheck, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.chkShowAcBal.text")); // NOI18N
        showAcBalCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        showAcBalCheck.setMargin(new Insets(2, 0, 2, 0));
        showAcBalCheck.setPreferredSize(new Dimension(0, 17));

        Mnemonics.setLocalizedText(reportPrintCheck, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.chkReportPrint.text")); // NOI18N
        reportPrintCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        reportPrintCheck.setMargin(new Insets(2, 0, 2, 0));
        reportPrintCheck.setPreferredSize(new Dimension(0, 17));
        reportPrintCheck.addActionListener(new UserSettingIdleListener(this));

        Mnemonics.setLocalizedText(flagsLabel, NbBundle.getMessage(UserSettingPrdManagerDialog.class, "UserSettingPrdManagerDialog.jLabel19.text")); // NOI18N

        // The panel has a label and field column for departments, lots and flags on top, four rows
        // of paired checkboxes below, and the location and action buttons on the last row.
        GroupLayout settingsPanelLayout = new GroupLayout(settingsPanel);
        settingsPanel.setLayout(settingsPanelLayout);
        settingsPanelLayout.setHorizontalGroup(
            settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(settingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(settingsPanelLayout.createSequentialGroup()
                        .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(settingsPanelLayout.createSequentialGroup()
                                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(creditSettlementCheck, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(showAcBalCheck, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(flagCheck, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(reportPrintCheck, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                            .addGroup(settingsPanelLayout.createSequentialGroup()
                                .addComponent(locationLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(locationButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(71, 71, 71)))
                        .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(settingsPanelLayout.createSequentialGroup()
                                .addComponent(cancelButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(submitButton))
                            .addComponent(modifyJobRateCheck, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, settingsPanelLayout.createSequentialGroup()
                                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(purRateAdjustCheck, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(saleRateAdjustCheck, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(saleRateCheck, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 29, Short.MAX_VALUE)))
                        .addContainerGap(24, Short.MAX_VALUE))
                    .addGroup(settingsPanelLayout.createSequentialGroup()
                        .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(departmentLabel)
                            .addComponent(lotsLabel)
                            .addComponent(flagsLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lotsField)
                            .addComponent(departmentField)
                            .addComponent(flagsField))
                        .addGap(12, 12, 12))))
        );

        // Gives the three boxes one shared width; flagCheck's fixed 150 is the only explicit width
        // among them, so the linked width comes from it.
        settingsPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {flagCheck, saleRateCheck, saleRateAdjustCheck});

        settingsPanelLayout.setVerticalGroup(
            settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(settingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(departmentLabel)
                    .addComponent(departmentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lotsLabel)
                    .addComponent(lotsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(flagsLabel)
                    .addComponent(flagsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(creditSettlementCheck, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .addComponent(purRateAdjustCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(showAcBalCheck, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .addComponent(modifyJobRateCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(flagCheck, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .addComponent(saleRateAdjustCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(reportPrintCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(saleRateCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cancelButton)
                        .addComponent(submitButton))
                    .addGroup(GroupLayout.Alignment.TRAILING, settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(locationLabel)
                        .addComponent(locationButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // The content pane holds only the panel, stretched in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(settingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(settingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();

        // Both shortcuts are registered WHEN_IN_FOCUSED_WINDOW, so they fire while focus is on any
        // component in this dialog, not only on the buttons.
        KeyStroke kS = KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK);
        ActionListener atl = (java.awt.event.ActionEvent e) -> {
            submitButton.requestFocus();
            save();
        };
        submitButton.registerKeyboardAction(atl, kS, JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke kW = KeyStroke.getKeyStroke(KeyEvent.VK_W, java.awt.event.InputEvent.CTRL_MASK);
        ActionListener ctl = (java.awt.event.ActionEvent e) -> {
            // Same confirmation as the cancel button; the dialog only closes if the user confirms.
            confirmCancel();            
        };
        
        cancelButton.registerKeyboardAction(ctl, kW, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }// </editor-fold>//GEN-END:initComponents

    final void save() {
        // The user is looked up by the loaded setting's name, and the name written below comes
        // from that user record, not from the setting.
        UserInfo lu = context.findUser(setting.getName());
        // A new object is built on each call, so the loaded setting itself is not modified; only
        // its id is carried over through recordId.
        ConfigInfo newSetting = new ConfigInfo();
        newSetting.setName(lu.getUserName());
        newSetting.setId(recordId);
        String departments = TextUtils.normalizeList(departmentField.getText()).replaceAll(";", ",");
        // Semicolons become commas and one trailing comma is cut, so a normalized text
        // "Sales;Store;" becomes "Sales,Store," and is stored as "Sales,Store".
        if (departments.trim().endsWith(",")) {
            departments = departments.substring(0, departments.trim().length() - 1);
        }
        // An empty flags field leaves the flag ids unset on the new record rather than setting an
        // empty string.
        if (!flagsField.getText().isEmpty()) {
            ArrayList flagIds = new ArrayList();
            for (String flag : flagsField.getText().split(";")) {
                try {
                    // Each name is trimmed and looked up in the flag collection; any exception
                    // while resolving a name drops just that name.
                    CacheEntry ce = (CacheEntry) context.getCjCollection().find((Object) flag.trim());
                    long flagId = ce.getId();
                    // Ids are kept as "id;" strings, so the contains check drops repeated names
                    // that resolve to the same id.
                    if (!flagIds.contains(flagId + ";")) {
                        flagIds.add(flagId + ";");
                    }
                } catch (Exception e) {
                }
            }
            // The list prints as "[3;, 7;]"; removing brackets and commas leaves "3; 7;", the form
            // loadSetting splits on ";".
            String ids = flagIds.toString();
            ids = ids.replace("[", "");
            ids = ids.replace("]", "");
            ids = ids.replace(",", "");
            newSetting.setFlagIds(ids);
        }
        newSetting.setDepartments(departments);
        newSetting.setCreditSettlement(creditSettlementCheck.isSelected());
        newSetting.setShowAcBal(showAcBalCheck.isSelected());
        newSetting.setFlag(flagCheck.isSelected());
        newSetting.setReportPrint(reportPrintCheck.isSelected());
        newSetting.setPurRateAdjust(purRateAdjustCheck.isSelected());
        newSetting.setModifyJobRate(modifyJobRateCheck.isSelected());
        newSetting.setSaleRateAdjust(saleRateAdjustCheck.isSelected());
        newSetting.setSaleRate(saleRateCheck.isSelected());
        // Lot ids come from lookupMap, so lot names only resolve after addLotEntries has supplied
        // them.
        newSetting.setLotIds(resolveLotIds());
        newSetting.setModifyRequest(true);
        newSetting.setMsg_key("USER_P");
        // With recordId 0 or less nothing is queued and the form stays as it is; a queued request
        // disables submit, and nothing in this class enables it again.
        if (recordId > 0) {
            newSetting.setOldName("prd_manager");
            context.queueRequest(newSetting);
            submitButton.setEnabled(false);
        }
    }

    /**
     * <p>
     * Maps the ";" separated entries of the lots field back to their keys in
     * the lookup map and returns those keys joined with ",".
     * </p>
     */
    private String resolveLotIds() {
        // The whole text is trimmed, then each piece: "North; South" gives the pieces "North" and
        // " South", matched as "North" and "South".
        String[] snippets = lotsField.getText().trim().split(";");

        // A set drops repeated keys, and its iteration order, not the field's order, decides the
        // joined order.
        HashSet<String> ids = new HashSet<>();
        for (String lotName : snippets) {
            // Reverse lookup: every map entry whose name equals the piece adds its key, so two
            // keys sharing one name both come back.
            for (Map.Entry pairs : lookupMap.entrySet()) {
                String name = (String) pairs.getValue();
                if (name.equals(lotName.trim())) {
                    ids.add((String) pairs.getKey());
                }
            }
        }
        // With key 12 mapped to North and 15 to South, the text "North;South" gives "12,15" or
        // "15,12"; a name absent from the map adds nothing, and no match at all gives "".
        String result = ids.stream().collect(Collectors.joining(","));
        return result;
    }

    public final void loadSetting(ConfigInfo setting) {
        // A null setting changes nothing, leaving recordId and setting as they were.
        if (setting != null) {
            this.recordId = setting.getId();
            this.setting = setting;
            // Departments are stored with "," and shown with ";", the reverse of save; an empty or
            // null value leaves the field untouched.
            if (!StringUtils.nullToEmpty(setting.getDepartments()).isEmpty()) {
                this.departmentField.setText(TextUtils.formatList(setting.getDepartments().replaceAll(",", ";"), "Department"));
            }
            // The lots field is enabled only when the record already has lot ids; an empty or null
            // value disables it.
            if (StringUtils.nullToEmpty(setting.getLotIds()).isEmpty()) {
                ((LookupField) lotsField).setEnabled(false);
            } else {
                ((LookupField) lotsField).setEnabled(true);
            }
            // A null value leaves the flags field as it was, while a non-null one replaces it even
            // if no names resolve.
            if (setting.getFlagIds() != null) {
                StringBuilder df = new StringBuilder();
                for (String flagId : setting.getFlagIds().split(";")) {
                    if (flagId != null && flagId.contains(",")) {
                        flagId = flagId.replace(",", "");
                    }
                    // Each ";" piece has its commas removed and is trimmed. An empty piece is
                    // skipped, and any other must parse as a long. Split
                    // drops the trailing empty piece, so "3; 7;" yields 3 and 7.
                    if (flagId.trim().isEmpty()) {
                        continue;
                    }
                    // A piece that is neither blank nor a number throws NumberFormatException out
                    // of loadSetting, since nothing here catches it.
                    long fi = Long.valueOf(flagId.trim());
                    long id = fi;
                    // Id 0 maps to an empty name and is skipped below; any other id is looked up
                    // in the flag collection.
                    String flag = id == 0 ? "" : ((CacheEntry) context.getCjCollection().find(fi)).getName();
                    // Each resolved name gets a trailing ";", so ids 3 and 7 named Alpha and Beta
                    // show as "Alpha;Beta;".
                    if (flag != null && !flag.trim().isEmpty()) {
                        df.append(flag);
                        df.append(";");
                    }
                }
                this.flagsField.setText(df.toString());
            }

            // setSelected fires no action event, so setting the flag box here does not refill or
            // clear flagsField.
            this.creditSettlementCheck.setSelected(setting.isCreditSettlement());
            this.showAcBalCheck.setSelected(setting.isShowAcBal());
            this.flagCheck.setSelected(setting.isFlag());
            this.reportPrintCheck.setSelected(setting.isReportPrint());
            this.purRateAdjustCheck.setSelected(setting.isPurRateAdjust());
            this.modifyJobRateCheck.setSelected(setting.isModifyJobRate());
            this.saleRateAdjustCheck.setSelected(setting.isSaleRateAdjust());
            this.saleRateCheck.setSelected(setting.isSaleRate());
            // The location is shown only as a tooltip, empty when null.
            this.locationButton.setToolTipText(StringUtils.nullToEmpty(setting.getLocation()));
        }
    }

    final void confirmCancel() {
        // Only a result of 0 from the confirmation disposes the dialog; any other answer leaves it
        // open with its edits.
        int confirm = DialogUtils.showConfirm(context.getFrame(), "Do you want to close this Dialog ", "Cancel");
        if (confirm == 0) {
            dispose();
        }
    }

    /**
     *
     * @param lots entries of the form key;value
     */
    public final void addLotEntries(Vector<String> lots) {
        // Returning early on an empty list also keeps the trailing-separator cut below from
        // running on an empty string.
        if (lots.isEmpty()) {
            return;
        }
        lots.forEach((lot) -> {
            // Each entry splits on ";" into key and name; parts after the second are ignored, an
            // entry without ";" throws ArrayIndexOutOfBoundsException, and a repeated key keeps
            // the last name.
            lookupMap.put(lot.split(";")[0], lot.split(";")[1]);
        });
        String selected = new String();
        // The selection lists every name in the map, including those from earlier calls, in
        // HashMap order.
        for (Map.Entry pairs : lookupMap.entrySet()) {
            String value = (String) pairs.getValue();
            selected += value + ";";
        }
        // Cuts the final ";", so entries "12;North" and "15;South" select "North;South" or
        // "South;North".
        selected = selected.substring(0, selected.length() - 1);
        ((LookupField) lotsField).setItems(new Vector(lookupMap.values()));
        ((LookupField) lotsField).setValue(selected);
    }

    /**
     * Fills the flags field with all known flags when the flag box is ticked,
     * and clears it otherwise.
     */
    void flagCheckActionPerformed(ActionEvent evt) {
        // Ticking selects every flag name joined with ";" and no trailing separator, unlike the
        // "Name;" form loadSetting writes; an empty collection gives "".
        if (flagCheck.isSelected()) {
            flagsField.setText(context.getCjCollection().isEmpty() ? ""
                    : (String) context.getCjCollection().getEntries().stream()
                            .map(entry -> ((CacheEntry) entry).getName()).collect(Collectors.joining(";")));
            return;
        }
        // Unticking clears all flags, so a later save leaves the flag ids unset.
        flagsField.setText("");
    }
}
