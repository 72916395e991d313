/*
 * Drives the messaging screens against a local HttpServer that answers on two paths. The templates
 * path records the body of every POST, and the payments path answers 401 unless Basic
 * authorization is sent. The template endpoint preference is pointed at that server once for the
 * class. Before each test the session is logged in again and the pending queue and recorded posts
 * are emptied, so each test sees only what it sent. Private Swing fields are read by reflection,
 * and event-thread work is awaited with invokeAndWait.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.ApiResponse;
import com.as.common.messages.SmsAccountRequest;
import com.as.common.messages.cart.Cart;
import com.as.common.paymentGatewayMessages.PaymentItem;
import com.as.common.utils.AppPreferences;
import com.as.conn.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Area G: template creation, view and registration, SMS account settings, the payment gateway fetch. */
public class MessagingJobsTest {

    private static HttpServer server;
    /**
     * Copy-on-write because the server's handler threads add to it while the test thread reads it.
     */
    private static final List<String> posted = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void services() throws Exception {
        // Port 0 asks the system for a free port; the port actually bound is read back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/templates", ex -> {
            String body = "[{\"id\":\"7\",\"name\":\"greet\",\"components\":[{\"type\":\"BODY\",\"text\":\"Hi {{1}}\"}]}]";
            if ("POST".equals(ex.getRequestMethod())) {
                posted.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                body = "{\"id\":\"8\"}";
            }
            // The length passed is the character count, which matches the byte count here because
            // the bodies are ASCII.
            ex.sendResponseHeaders(200, body.length());
            ex.getResponseBody().write(body.getBytes());
            ex.close();
        });
        server.createContext("/v1/payments", ex -> {
            String body = "{\"items\":[{\"amount\":2500,\"method\":\"netbanking\",\"bank\":\"UTIB\",\"created_at\":1700000000,"
                    + "\"acquirer_data\":{\"bank_transaction_id\":\"B1\"}}]}";
            // The status is 200 only when the Authorization header starts with "Basic ".
            ex.sendResponseHeaders(ex.getRequestHeaders().getFirst("Authorization").startsWith("Basic ") ? 200 : 401, body.length());
            ex.getResponseBody().write(body.getBytes());
            ex.close();
        });
        server.start();
        AppPreferences.getInstance().putString("TemplateEndpoint", "http://localhost:" + server.getAddress().getPort() + "/templates");
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void login() {
        ClientSession.getInstance().dispatch(LoginRequestRegistryTest.login(null));
        RequestQueue.getPendingRequests().clear();
        posted.clear();
    }

    /**
     * Reads a field declared on the object's own class, opening private access; a field inherited
     * from a superclass is not found and gives NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void refreshPreviewShowsTheBodyWithItsVariableFilled() throws Exception {
        WhatsAppTemplateCreateTopComponent window = new WhatsAppTemplateCreateTopComponent();
        WhatsAppTemplateCreatePanel panel = (WhatsAppTemplateCreatePanel) field(window, "template");
        ((JTextArea) field(panel, "bodyTextArea")).setText("Hello {{1}}, welcome");
        panel.submitTemplate();
        // Waits until the event-thread work queued so far has run, so the variable fields are
        // built before they are read.
        SwingUtilities.invokeAndWait(() -> { });
        // The first row of the variables panel holds the text field for {{1}} as its second
        // component.
        JTextField variable = (JTextField) ((JPanel) ((JPanel) field(panel, "bodyVarsPanel")).getComponent(0)).getComponent(1);
        JButton refresh = (JButton) field(panel, "refreshPreviewButton");
        // The text is set and the button clicked on the event thread, in that order, so the
        // preview is built from "Ravi".
        SwingUtilities.invokeAndWait(() -> {
            variable.setText("Ravi");
            refresh.doClick();
        });
        assertTrue(((JLabel) field(window, "previewLabel")).getText(), ((JLabel) field(window, "previewLabel")).getText().contains("Hello Ravi, welcome"));
        assertEquals("BODY", panel.template.getComponents().get(0).getType());
    }

    @Test
    public void enterInTheTemplateFieldPreviewsTheServiceTemplate() throws Exception {
        WhatsAppTemplatePanel panel = new WhatsAppTemplatePanel(ClientSession.getInstance(), null);
        panel.templateField.setText("greet");
        panel.templateField.postActionEvent();
        // Pressing Enter only previews: the served body "Hi {{1}}" is shown and nothing is posted.
        assertTrue(panel.previewLabel.getText().contains("Hi {{1}}"));
        assertTrue(posted.isEmpty());
    }

    @Test
    public void registerPostsTheSelectedTemplateWithoutIdOrStatus() throws Exception {
        WhatsAppTemplatePanel panel = new WhatsAppTemplatePanel(ClientSession.getInstance(), null);
        panel.templateField.setText("greet");
        panel.templateField.postActionEvent();
        ((JButton) field(panel, "registerButton")).doClick();
        // Register posts the chosen template with id null, so the served id "7" is not sent back.
        assertTrue(posted.get(0).contains("\"name\":\"greet\"") && posted.get(0).contains("\"id\":null"));
    }

    @Test
    public void balanceChangeStopsOnABadPhoneNumberElseSends1343() throws Exception {
        // The first submit uses a five-digit number, which is refused with a message and queues
        // nothing; a ten-digit number then queues the request.
        SelectorFourDialog dialog = new SelectorFourDialog("demo", 250, "MSG91");
        dialog.applyRequestType("ModifySMSBalance");
        dialog.txtProvider.setText("AUTH1");
        dialog.txtUserName.setText("12345");
        dialog.txtSenderId.setText("DEMO");
        DialogAnswerer answerer = new DialogAnswerer();
        ((JButton) field(dialog, "btnSubmit")).doClick();
        assertTrue(String.valueOf(answerer.messages).contains("Please Enter Phone Number Correctly"));
        assertTrue(RequestQueue.getPendingRequests().isEmpty());
        dialog.txtUserName.setText("9876543210");
        ((JButton) field(dialog, "btnSubmit")).doClick();
        SmsAccountRequest sent = (SmsAccountRequest) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals(1343, sent.getMessageType());
        assertEquals("9876543210", sent.getSenderNumber());
        // Stops the answerer thread so it does not outlive the test.
        answerer.interrupt();
    }

    @Test
    public void paymentsAreFetchedOnceThenRateLimitedForTwoMinutes() throws Exception {
        // A cart of type 4 whose base URL points at the local server is registered as branch 1 for
        // the payment client to read.
        Cart gateway = new Cart();
        gateway.setType(4);
        gateway.setBaseUrl("http://localhost:" + server.getAddress().getPort() + "/v1");
        gateway.getExtra().put("M_ID", "m1");
        ClientCache.getInstance().getCartBranches().put(1L, gateway);
        // The last-request time is set to 0 so the first fetch goes through; a second fetch right
        // after it is refused with a wait message.
        AppPreferences.getInstance().put("HDFC_RAZORPAY_LAST_REQ_SEND", 0);
        PaymentItem item = RazorpayClient.parseTransactions(RazorpayClient.fetchPayments(0, 1800000000L), "").get(0);
        assertEquals("Axis Bank", item.getNotes().get("source"));
        // The amount 2500 in the reply comes back as 25 in the notes, so it is divided by 100.
        assertEquals(25L, item.getNotes().get("getAmount"));
        ApiResponse again = RazorpayClient.fetchPayments(0, 1800000000L);
        assertEquals("Please wait for 2 Minutes", again.getMessage());
    }
}
