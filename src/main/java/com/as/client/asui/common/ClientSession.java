package com.as.client.asui.common;

import com.as.client.asui.actions.KeyPadAction;
import com.as.client.asui.actions.PendingSalesOnStartup;
import com.as.client.asui.actions.QwertKeyboardAction;
import com.as.client.asui.actions.SerialNumberDisplayAction;
import com.as.client.asui.actions.ShowTableImage;
import com.as.client.asui.actions.TableStretchAction;
import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.Message;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ResponseHandler;
import com.as.conn.Request;
import com.as.conn.RequestQueue;
import com.as.conn.ServerClock;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.openide.LifecycleManager;
import org.openide.util.actions.SystemAction;

/**
 * The client's session with the application server: it connects and logs in, holds what the
 * login brought (company, user, licence state, financial year), queues every request and hands
 * each answer to the screen that handles it.
 */
public final class ClientSession implements RequestQueue.Listener {

    private static final Logger LOG = Logger.getLogger(ClientSession.class.getName());
    private static ClientSession instance;

    private String userName;
    private String password;
    private volatile ResponseHandler companyMessage;
    private ConfigInfo licenseState;
    private CompanyInfo cache;
    private FinancialYear financialYear;

    public static synchronized ClientSession getInstance() {
        if (instance == null) {
            instance = new ClientSession();
        }
        return instance;
    }

    /** Connects to the server at host:port and logs in as the user; a lost connection is retried. */
    public void start(String host, int port, String user, String pass) {
        this.userName = user;
        this.password = pass;
        LOG.info("connecting to " + host + ":" + port + " as " + user);
        RequestQueue.start(host, port, this);
    }

    /** The one send path: the message goes to the server in order, its answer to {@link #dispatch}. */
    public Request queueRequest(Message message) {
        return RequestQueue.add(message);
    }

    /** Ends the session (logout): stops the countdowns and the connection, and closes the program. */
    public void shutdown() {
        RequestQueue.stop();
        LifecycleManager.getDefault().exit();
    }

    boolean isPassword(char[] pass) {
        return password != null && password.equals(new String(pass));
    }

    /** Whether today lies outside the session's financial year. */
    public boolean isDateOutsideYear() {
        LocalDate today = new java.sql.Date(System.currentTimeMillis() - ServerClock.getInstance().getTimeOffset()).toLocalDate();
        return today.isBefore(financialYear.getStartDate().toLocalDate()) || today.isAfter(financialYear.getEndDate().toLocalDate());
    }

    public boolean isKeyboardEnabled() {
        return cache != null && cache.isKeyboardEnabled();
    }

    /** Whether the user holds the right of this key. */
    public boolean isAllowed(String key) {
        return cache != null && cache.getRights() != null && cache.getRights().contains(key);
    }

    /** The company of the session; null until logged in. */
    public ResponseHandler getCompanyMessage() {
        return companyMessage;
    }

    public ConfigInfo getLicenseState() {
        return licenseState;
    }

    public CompanyInfo getCache() {
        return cache;
    }

    public FinancialYear getFinancialYear() {
        return financialYear;
    }

    /** Shows the "Keyboard" choice on the icons of both keyboard actions (their getName sets it). */
    public void initKeyboardActions() {
        SystemAction.get(KeyPadAction.class).getName();
        SystemAction.get(QwertKeyboardAction.class).getName();
    }

    /** Enables the menu actions that start disabled until a session is logged in. */
    private void enableSessionActions() {
        for (Class<? extends SystemAction> type : Arrays.asList(KeyPadAction.class, QwertKeyboardAction.class, PendingSalesOnStartup.class,
                ShowTableImage.class, SerialNumberDisplayAction.class, TableStretchAction.class)) {
            SystemAction.get(type).setEnabled(true);
        }
    }

    // master data and settings of the session

    @Override
    public Message connected() {
        LoginMessage login = new LoginMessage();
        login.setUserName(userName);
        login.setPassword(password);
        return login;
    }

    @Override
    public void disconnected() {
        LOG.info("disconnected from the server");
    }

    @Override
    public void answered(Message message) {
        SwingUtilities.invokeLater(() -> dispatch(message));
    }

    /** Hands an answer of the server to the code that handles it; runs on the event thread. */
    void dispatch(Message message) {
        if (message instanceof LoginMessage) {
            loggedIn((LoginMessage) message);
            if (companyMessage != null) {
                enableSessionActions();
            }
        }
    }

    private void loggedIn(LoginMessage login) {
        if (login.getError() != null) {
            LOG.warning("login refused: " + login.getError());
            return;
        }
        ServerClock.getInstance().setServerTime(login.getServerTime());
        licenseState = login.getLicenseState();
        cache = login.getUser();
        financialYear = login.getFinancialYear();
        companyMessage = login.getCompany();
        LOG.info("logged in as " + userName + " to " + companyMessage.getCompanyName());
    }
}
