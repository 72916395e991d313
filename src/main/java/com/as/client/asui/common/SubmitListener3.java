/*
 * Turns SelectorFourDialog input into an SmsAccountRequest, queues it on the client session and
 * disposes the dialog; which fields are read, and how, depends on the dialog's requestType.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.common.messages.SmsAccountRequest;
import com.as.common.utils.FileCrypto;

final class SubmitListener3 implements ActionListener {

    private SelectorFourDialog owner;

    SubmitListener3(SelectorFourDialog selectorFourDialog) {
        owner = selectorFourDialog;
    }

    public final void actionPerformed(ActionEvent ae) {


        // ModifySMSBalance validates in order authcode, phone presence, phone format and sender
        // name; the first failure shows a message and returns with the dialog still open.
        if (owner.requestType != null && owner.requestType.equals("ModifySMSBalance")) {
            if (owner.txtProvider.getText().trim() == null || owner.txtProvider.getText().trim().isEmpty()) {
                DialogUtils.showInfo(null, "Please Enter Authcode");
                return;
            }
            if (owner.txtProvider.getText().trim() == null || owner.txtUserName.getText().trim().isEmpty()) {
                DialogUtils.showInfo(null, "Please Enter Phone Number");
                return;
            }
            if (owner.txtProvider.getText().trim() != null && !owner.txtUserName.getText().trim().isEmpty() && !FileCrypto.isValidMobile(owner.txtUserName.getText().trim())) {
                DialogUtils.showInfo(null, "Please Enter Phone Number Correctly");
                return;
            }
            if (owner.txtProvider.getText().trim() == null || owner.txtSenderId.getText().trim().isEmpty()) {
                DialogUtils.showInfo(null, "Please Enter Sender Name");
                return;
            }

            SmsAccountRequest request = new SmsAccountRequest();


            // Field roles differ from their names: the authcode comes from txtProvider, the sender
            // number from txtUserName and the user name from txtSenderId, all trimmed.
            request.setAuthCode(owner.txtProvider.getText().trim());
            request.setSenderNumber(owner.txtUserName.getText().trim());
            request.setUserName(owner.txtSenderId.getText().trim());
            request.setMessageType(1343);
            request.setSessionKey(owner.sessionKey);
            // The dialog is disposed only after queuing, and only on the success paths.
            ClientSession.getInstance().queueRequest(request);
            owner.dispose();
        } else {
            // Other modes send the fields untrimmed and unchecked, with message type 6 and no
            // session key.
            SmsAccountRequest request = new SmsAccountRequest();
            request.setSenderId(owner.txtSenderId.getText());
            request.setUserName(owner.txtUserName.getText());
            request.setProvider(owner.txtProvider.getText());
            request.setMessageType(6);

            ClientSession.getInstance().queueRequest(request);
            owner.dispose();
        }
    }
}
