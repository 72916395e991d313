/*
 * Checks the NetBeans menu actions that toggle stored preferences, choose the keyboard, reset
 * saved table columns and queue the events report. Preferences are set before any action is first
 * obtained, since the toggle tests expect each action's starting icon to match the stored value.
 * Each toggle test checks the icon, performs the action once, then checks the stored flag and the
 * icon again.
 */
package com.as.client.asui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DefaultTableColumns;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ResponseHandler;
import com.as.common.utils.AppPreferences;
import com.as.conn.RequestQueue;
import com.as.interfaces.UiFiles.IconLoader;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.NbPreferences;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;

/**
 * The menu actions' jobs: the preference toggles, the keyboard choice, the column reset
 * and the events report behind the login guard.
 */
public class MenuActionsTest {

    private static final AppPreferences PREFS = AppPreferences.getInstance();

    @BeforeClass
    public static void storedBeforeTheActionsStart() {
        // MultiDashboard and TableStretchAction are expected to start with the on icon, so both
        // are stored as true; isTableStretch goes through setFlag, though it is read back with
        // getBoolean.
        PREFS.putBoolean("MultiDashboard", true);
        PREFS.setFlag("isTableStretch", true);
        PREFS.putBoolean("PendingSaleStartup", false);
        PREFS.putBoolean("ShowTableImage", false);
        PREFS.putBoolean("AsView", false);
    }

    /**
     * SystemAction.get returns one shared instance per class; before is the value expected at the
     * start, e.g. false means the off icon now, then true stored and the on icon after one
     * performAction.
     */
    private static void assertFlips(Class<? extends CallableSystemAction> type, String key, boolean before) {
        CallableSystemAction action = SystemAction.get(type);
        assertSame(before ? IconLoader.getOnIcon() : IconLoader.getOffIcon(), action.getIcon());
        action.performAction();
        assertEquals(!before, PREFS.getBoolean(key));
        assertSame(before ? IconLoader.getOffIcon() : IconLoader.getOnIcon(), action.getIcon());
    }

    @Test
    public void pendingSalesOnStartupFlips() {
        assertFlips(PendingSalesOnStartup.class, "PendingSaleStartup", false);
    }

    @Test
    public void showTableImageFlips() {
        assertFlips(ShowTableImage.class, "ShowTableImage", false);
    }

    @Test
    public void serialNumberDisplayFlipsAndSetsTheViewFlag() {
        assertFlips(SerialNumberDisplayAction.class, "AsView", false);
        assertTrue(WindowPlacement.asViewEnabled);
    }

    @Test
    public void multiDashboardStartsFromTheStoredValue() {
        assertFlips(MultiDashboard.class, "MultiDashboard", true);
    }

    @Test
    public void tableStretchStartsFromTheStoredFlag() {
        assertFlips(TableStretchAction.class, "isTableStretch", true);
    }

    @Test
    public void keyboardChoiceMovesTheOnIcon() {
        KeyPadAction keyPad = SystemAction.get(KeyPadAction.class);
        QwertKeyboardAction qwerty = SystemAction.get(QwertKeyboardAction.class);
        // Qwerty is chosen first so that picking KeyPad afterwards shows the on icon leaving the
        // qwerty action, whatever keyboard was stored before.
        qwerty.performAction();
        assertEquals("Qwerty", PREFS.getString("Keyboard", null));
        assertSame(IconLoader.getOnIcon(), qwerty.getIcon());
        assertSame(IconLoader.getOffIcon(), keyPad.getIcon());
        keyPad.performAction();
        assertEquals("KeyPad", PREFS.getString("Keyboard", null));
        assertSame(IconLoader.getOffIcon(), qwerty.getIcon());
    }

    @Test
    public void defaultTableColumnsDropsTheSavedColumns() throws Exception {
        // Writing one saved column order creates the TableColumns node, so finding it gone
        // afterwards shows the action removed it.
        Preferences columns = NbPreferences.forModule(AppPreferences.class).node("TableColumns");
        columns.put("Sale Report", "0,1,2");
        SystemAction.get(DefaultTableColumns.class).performAction();
        assertFalse(NbPreferences.forModule(AppPreferences.class).nodeExists("TableColumns"));
    }

    @Test
    public void eventsReportAsksForLoginThenQueuesTheReport() throws Exception {
        // Skipped without a display, because the guard's message dialog must really show for the
        // closer thread to find it.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        List<String> shown = closeDialogs();
        SystemAction.get(EventPlannerReportAction.class).performAction();
        assertEquals("[Kindly Login First.]", shown.toString());
        assertTrue(RequestQueue.getPendingRequests().isEmpty());

        // Putting a ResponseHandler into the session's private companyMessage field is enough for
        // the guard to let the action queue its report.
        Field company = ClientSession.class.getDeclaredField("companyMessage");
        company.setAccessible(true);
        company.set(ClientSession.getInstance(), new ResponseHandler());
        SystemAction.get(EventPlannerReportAction.class).performAction();
        ReportRequest sent = (ReportRequest) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("EVENTS", sent.getReportType());
        assertEquals("SERVICE", sent.getModuleName());
    }

    /** Closes each message dialog as it shows and keeps its text. */
    static List<String> closeDialogs() {
        List<String> shown = new ArrayList<>();
        // Polls every window until one message has been kept, reading it from the JOptionPane that
        // is the dialog's first content component and then disposing the dialog.
        Thread closer = new Thread(() -> {
            while (shown.isEmpty()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        shown.add(String.valueOf(pane.getMessage()).trim());
                        w.dispose();
                    }
                }
                Thread.yield();
            }
        });
        // As a daemon the thread does not keep the JVM alive if no dialog ever shows.
        closer.setDaemon(true);
        closer.start();
        return shown;
    }
}
