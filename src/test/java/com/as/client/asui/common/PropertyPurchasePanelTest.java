/*
 * Checks the property purchase form from submit to answer. The login answer is extended with one
 * account, an attribute definition, that account's attribute value and a contact, then dispatched
 * so the form's combo boxes and attributes fill from the session. A first submit with the UUID
 * empty must only show "Invalid UUID.". After the UUID, account and seller are filled, a submit
 * must queue a request. Dispatching that request back re-enables Submit and empties the
 * attributes. Components are found by walking the Swing tree.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.common.messages.Account;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ReportRequest;
import com.as.conn.RequestQueue;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

/** Submit refuses an empty UUID; filled, it queues "ADD_LAND" with the account's attributes, and the answer clears the form. */
public class PropertyPurchasePanelTest {

    @Test
    public void submitRefusesAnEmptyUuidAndQueuesAFilledVoucher() throws Exception {
        LoginMessage login = LoginRequestRegistryTest.login(null);
        Account account = new Account();
        account.setId(108);
        account.setName("Kiran Stores");
        login.setAccounts(new Vector<>(List.of(account)));
        AttributeDefinition area = new AttributeDefinition();
        area.setId(1);
        area.setName("Area");
        login.setAttributeDefinitions(new Vector<>(List.of(area)));
        AttributeValue value = new AttributeValue();
        value.setAccountId(108);
        value.setAttributeId(1);
        value.setValue("1200");
        login.setAccountAttributes(new Vector<>(List.of(value)));
        ContactMessage seller = new ContactMessage();
        seller.setId(2);
        seller.setName("Meena Rao");
        login.setContactPersons(new Vector<>(List.of(seller)));
        ClientSession.getInstance().dispatch(login);

        PropertyPurchaseTopComponent window = PropertyPurchaseTopComponent.findInstance();
        // Loads the session data into the form before its components are searched.
        window.setInitData();
        PropertyPurchasePanel panel = (PropertyPurchasePanel) find(window, PropertyPurchasePanel.class);
        JButton submit = (JButton) find(panel, JButton.class, "Submit");
        // Started before the click so the refusal message is caught and recorded in messages.
        DialogAnswerer answerer = new DialogAnswerer();
        submit.doClick();
        assertEquals(List.of("Invalid UUID."), answerer.messages);
        assertTrue(RequestQueue.getPendingRequests().isEmpty());

        ((JTextField) find(panel, JTextField.class, "")).setText("U-1");
        panel.accountField.setSelectedItem("Kiran Stores");
        // Every account combo box other than the account field is taken as the seller picker and
        // set to the contact.
        for (Component c : all(panel, new Vector<>())) {
            if (c instanceof AccountComboBox && c != panel.accountField) {
                ((AccountComboBox) c).setSelectedItem("Meena Rao");
            }
        }
        submit.doClick();
        ReportRequest sent = (ReportRequest) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("ADD_LAND", sent.getType());
        assertEquals(108, sent.getAccountId());
        assertEquals(2, sent.getSellerId());
        assertEquals("1200", ((AttributeValue) sent.getAttributes().get(0)).getValue());
        // Submit stays disabled while the request is pending.
        assertFalse(submit.isEnabled());

        // The sent request is dispatched back as its own answer.
        ClientSession.getInstance().dispatch(sent);
        assertTrue(submit.isEnabled());
        assertTrue(panel.attributes.isEmpty());
    }

    /**
     * Adds every component under the container to found, depth first, and returns found.
     */
    private static Vector<Component> all(Container container, Vector<Component> found) {
        for (Component c : container.getComponents()) {
            found.add(c);
            if (c instanceof Container) {
                all((Container) c, found);
            }
        }
        return found;
    }

    /**
     * Returns the first component of the given type. With a text given, either a JButton must
     * carry exactly that text, or an empty text picks a plain JTextField outside a combo box.
     * Without a text, any component of the type matches. Returns null when nothing matches.
     */
    private static Component find(Container container, Class<?> type, String... text) {
        for (Component c : all(container, new Vector<>())) {
            if (type.isInstance(c) && (text.length == 0 || c instanceof JButton && ((JButton) c).getText().equals(text[0])
                    || c.getClass() == JTextField.class && !(c.getParent() instanceof javax.swing.JComboBox) && text[0].isEmpty())) {
                return c;
            }
        }
        return null;
    }
}
