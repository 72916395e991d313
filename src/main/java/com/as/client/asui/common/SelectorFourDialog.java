/*
 * Modal dialog over the client frame with three text fields, a balance field and Submit and Close
 * buttons, used for two kinds of SMS account request. After applyRequestType("ModifySMSBalance")
 * the three fields are cleared, made editable and relabelled as authcode, sender number and sender
 * name, and the balance row is hidden. Any other request type leaves every field read-only.
 * SubmitListener3 reads the fields, requestType and sessionKey to build and queue the request.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import com.as.common.utils.StringUtils;

public class SelectorFourDialog extends JDialog {

    /**
     * In ModifySMSBalance mode this field carries the authcode, not a provider.
     */
    JTextField txtProvider;
    /**
     * In ModifySMSBalance mode this holds the sender's phone number.
     */
    JTextField txtUserName;
    /**
     * In ModifySMSBalance mode this holds the sender name; otherwise the fixed sender id set in
     * the constructor.
     */
    JTextField txtSenderId;
    private JLabel lblAuthcode;
    private JLabel lblSenderNo;
    private JLabel lblSenderName;
    private JButton btnSubmit;
    private JButton btnClose;
    private JTextField txtSmsLeft;
    private JLabel lblSmsLeft;
    /**
     * Set by applyRequestType; SubmitListener3 treats null like any mode other than
     * ModifySMSBalance.
     */
    String requestType;
    String sessionKey;

    /**
     * Builds all widgets with bundle texts and lays them out, then overwrites the fields with the
     * passed values, showing smsLeft as decimal text. The user name stays editable until
     * applyRequestType makes it read-only.
     */
    public SelectorFourDialog(String username, long smsLeft, String provider) {
        // Modal and owned by the client session's frame, so it blocks input to that frame while
        // shown.
        super(ClientSession.getInstance().getFrame(), true);

        txtProvider = new JTextField();
        txtUserName = new JTextField();
        txtSenderId = new JTextField();
        lblAuthcode = new JLabel();
        lblSenderNo = new JLabel();
        lblSenderName = new JLabel();
        btnSubmit = new JButton();
        btnClose = new JButton();
        txtSmsLeft = new JTextField();
        lblSmsLeft = new JLabel();

        // Closing the window disposes it, as a successful submit does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.title")); // NOI18N

        txtProvider.setEditable(false);
        txtProvider.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        txtProvider.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.txtProvider.text")); // NOI18N
        txtProvider.addActionListener(new ProviderFieldListener(this));

        txtUserName.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.txtUserName.text")); // NOI18N

        txtSenderId.setEditable(false);
        txtSenderId.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.txtSenderId.text")); // NOI18N

        lblAuthcode.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.jLabel1.text")); // NOI18N

        lblSenderNo.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.jLabel2.text")); // NOI18N

        lblSenderName.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.jLabel3.text")); // NOI18N

        btnSubmit.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.btnSubmit.text")); // NOI18N
        btnSubmit.addActionListener(new SubmitListener3(this));

        btnClose.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.btnClose.text")); // NOI18N
        btnClose.addActionListener(new CloseButtonListener(this));

        txtSmsLeft.setEditable(false);
        txtSmsLeft.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.txtSmsLeft.text")); // NOI18N

        lblSmsLeft.setText(org.openide.util.NbBundle.getMessage(SelectorFourDialog.class, "selectorFourDialog.jLabel4.text")); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Two columns: labels on the left, each followed by a small gap, and fields on the right;
        // the last row puts a 55-pixel balance field, a 20-pixel gap, Submit and Close side by
        // side.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblSmsLeft, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(10, 10, 10))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblSenderName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblSenderNo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblAuthcode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(txtProvider)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(txtUserName)
                        .addComponent(txtSenderId)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(txtSmsLeft, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                            .addGap(20, 20, 20)
                            .addComponent(btnSubmit)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(btnClose))))
                .addContainerGap())
        );
        // Four rows, each centering a label on its field; the last row also holds both buttons,
        // and the trailing gap absorbs extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lblAuthcode)
                    .addComponent(txtProvider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lblSenderNo)
                    .addComponent(txtUserName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lblSenderName)
                    .addComponent(txtSenderId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lblSmsLeft)
                    .addComponent(txtSmsLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnClose)
                    .addComponent(btnSubmit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Packed while the fields still hold bundle texts, so the values set below do not change
        // the dialog's size.
        pack();
        // A null provider shows as an empty field.
        txtProvider.setText(StringUtils.nullToEmpty(provider));
        txtUserName.setText(username);
        // The sender id is fixed regardless of the arguments.
        txtSenderId.setText("APPSMS");
        txtSmsLeft.setText(smsLeft + "");

    }

    /**
     * Must be called with a non-null type, since equals is invoked on it. ModifySMSBalance clears
     * and unlocks the three fields for entry and hides the balance row; any other type only locks
     * the user name.
     */
    public final void applyRequestType(String requestType) {
        this.requestType = requestType;
        if (this.requestType.equals("ModifySMSBalance")) {
            lblAuthcode.setText("Authcode");
            lblSenderNo.setText("Sender No.");
            lblSenderName.setText("Sender Name");
            txtProvider.setText("");
            txtProvider.setEditable(true);
            txtSenderId.setEditable(true);
            txtUserName.setText("");
            txtSenderId.setText("");
            lblSmsLeft.setVisible(false);
            txtSmsLeft.setVisible(false);
        } else {
            txtUserName.setEditable(false);
        }
    }

    /**
     * Stored for SubmitListener3, which attaches it only to ModifySMSBalance requests.
     */
    public final void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
