/*
 * Tests user master settings, warehouse batch columns, user location, tran rate comments and
 * retail increments. Before each test a login answer with clinic enabled is dispatched on the
 * event thread and the queue is cleared, so only messages sent by the test remain. Actions that
 * ask a question are answered by typeIntoNextInput, a daemon thread started before the action and
 * joined after it. Server answers are simulated by dispatching messages through the client
 * session.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.as.common.ItemTransaction;
import com.as.common.Message;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.DesignationMessage;
import com.as.common.messages.ImportRequest;
import com.as.conn.RequestQueue;

/** Area K jobs: user master settings, tran rates (item/type/style), retail increment per style. */
public class SettingsRatesJobsTest {

    @Before
    public void login() throws Exception {
        com.as.common.messages.LoginMessage login = LoginRequestRegistryTest.login("");
        login.getCompany().setClinicEnabled(true);
        SwingUtilities.invokeAndWait(() -> ClientSession.getInstance().dispatch(login));
        RequestQueue.getPendingRequests().clear();
    }

    private static Vector<Message> sent() {
        return RequestQueue.getPendingRequests().values().stream().map(r -> r.getMessage()).collect(Collectors.toCollection(Vector::new));
    }

    /**
     * Builds a screen entry that holds only a name.
     */
    private static DesignationMessage screen(String name) {
        DesignationMessage d = new DesignationMessage();
        d.setName(name);
        return d;
    }

    @Test
    public void userMasterSettingsShowTheUserAndCollectTheKeptScreens() throws Exception {
        ConfigInfo info = new ConfigInfo();
        info.setName("ravi");
        info.setDepartments("OPD");
        DesignationMessage user = new DesignationMessage();
        user.setId(5);
        // The user's record lists two screens; after setUser the dialog holds six items, and after
        // navigating the forms panel the expected count is four.
        user.setItems(new Vector<>(java.util.List.of(screen("Sale Invoice"), screen("Stock Register"))));
        SwingUtilities.invokeAndWait(() -> {
            UserMasterSettingsDialog dialog = new UserMasterSettingsDialog(ClientSession.getInstance());
            dialog.loadData(info);
            dialog.setUser(user);
            assertEquals(5, dialog.getUserId());
            assertEquals(6, dialog.getAllItems().size());
            // The forms panel is reached by position: the content pane's first child is a tabbed
            // pane, and index 2 is its third tab.
            MasterSettingsPanel forms = (MasterSettingsPanel) ((javax.swing.JTabbedPane) dialog.getContentPane().getComponent(0)).getComponentAt(2);
            MasterSettingsPanel.onNavigate(forms, null);
            assertEquals(4, dialog.getAllItems().size());
            dialog.dispose();
        });
        // Loading and navigating settings must not send anything to the server.
        assertTrue(sent().isEmpty());
    }

    @Test
    public void warehouseBatchListHidesTheSizesWithoutRight25() {
        com.as.common.BatchDetailRecord batch = new com.as.common.BatchDetailRecord();
        batch.setTranId(7);
        batch.setBatch("B-1");
        // The model is built before right 25 is granted and then shows five columns. Row 0 is an
        // "All" row, so the batch itself sits in row 1, with its name in column 4.
        WhBatchDetailTableModel model = new WhBatchDetailTableModel(InventoryService.getInstance(), new Vector<>(java.util.List.of(batch)));
        assertEquals(5, model.getColumnCount());
        assertEquals("All", model.getValueAt(0, 0, true));
        assertEquals("B-1", model.getValueAt(1, 4, true));
        // toValue maps "7" to the batch whose tran id is 7. It maps "ALL" to "All" when the flag
        // is true and to null when it is false.
        assertEquals(batch, model.toValue("7", true));
        assertEquals("All", model.toValue("ALL", true));
        assertEquals(null, model.toValue("ALL", false));
        // Granting right "25" widens the same model to eight columns without rebuilding it, so the
        // column count is read on each call.
        ClientSession.getInstance().getCache().setRights(java.util.List.of("25"));
        assertEquals(8, model.getColumnCount());
    }

    /** Types the text into the next input question that shows up and confirms it. */
    static Thread typeIntoNextInput(String text) {
        // The one-element array lets the lambda remember the pane it answered. The loop keeps
        // polling until a pane has been found and is no longer showing, so the thread outlives the
        // answer being applied. There is no attempt limit; the loop ends only when the pane closes
        // or the thread is interrupted.
        Thread typist = new Thread(() -> {
            javax.swing.JOptionPane[] typed = new javax.swing.JOptionPane[1];
            while (typed[0] == null || typed[0].isShowing()) {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    javax.swing.JOptionPane pane = w.isShowing() ? DialogAnswerer.find(w) : null;
                    if (pane != null) {
                        typed[0] = pane;
                        SwingUtilities.invokeLater(() -> {
                            pane.setInputValue(text);
                            pane.setValue(javax.swing.JOptionPane.OK_OPTION);
                        });
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        // As a daemon, a typist that never finds a pane does not keep the JVM alive; callers join
        // with a timeout.
        typist.setDaemon(true);
        typist.start();
        return typist;
    }

    @Test
    public void userLocationIsSavedWithTheSetting() throws Exception {
        ConfigInfo setting = new ConfigInfo();
        setting.setName("ravi");
        // The setting to change is preselected in the modifier before publish asks for the
        // location.
        BundleModifier.getInstance().setSelectedItems(new Vector<>(java.util.List.of(setting)));
        Thread typist = typeIntoNextInput(" 28.61,77.20 ");
        // publish runs inside invokeAndWait and may wait while the question is open, which is why
        // the typist is started first.
        SwingUtilities.invokeAndWait(() -> BundleModifier.getInstance().publish("MODIFY_USER_LOCATION"));
        typist.join(5000);
        ConfigInfo saved = (ConfigInfo) sent().get(0);
        assertEquals("MODIFY_USER_LOCATION", saved.getMsg_key());
        // The typed " 28.61,77.20 " is expected to be saved without its surrounding spaces.
        assertEquals("28.61,77.20", saved.getLocation());
        assertTrue(saved.isModifyRequest());
    }
    private static ItemTransaction rate(long styleId, String tranRate) {
        ItemTransaction t = new ItemTransaction();
        t.setStyleId(styleId);
        t.setTranRate(new java.math.BigDecimal(tranRate));
        return t;
    }

    @Test
    public void tranRatesLoadAndAChangedCommentReachesTheServer() throws Exception {
        Vector<ItemTransaction> rows = new Vector<>(java.util.List.of(rate(1, "100"), rate(2, "50")));
        ImportRequest load = new ImportRequest();
        load.setMsg_key("LOAD_RATES");
        load.setItems(rows);
        SwingUtilities.invokeAndWait(() -> {
            // The dialog is opened in UNAVAILABLE_ITS mode before the LOAD_RATES answer is
            // dispatched, so the answer fills it with both rows.
            TranRateController.getInstance().open("UNAVAILABLE_ITS");
            ClientSession.getInstance().dispatch(load);
            assertEquals(2, TranRateController.getInstance().dialog.getTable().getTable().getRowCount());
            TranRateController.getInstance().dialog.getTable().getTable().setRowSelectionInterval(1, 1);
        });
        Thread typist = typeIntoNextInput("Fragile");
        // The popup item at index 3 takes a comment; only the selected second row is sent, with
        // the typed "Fragile".
        SwingUtilities.invokeAndWait(() -> ((javax.swing.JMenuItem) TranRateController.getInstance().dialog.getTable().getPopupMenu().getComponent(3)).doClick());
        typist.join(5000);
        ImportRequest request = (ImportRequest) sent().get(0);
        assertEquals("UPDATE_ITS_COMMENT", request.getActionKey());
        assertEquals("Fragile", request.getComment());
        assertEquals(java.util.List.of(rows.get(1)), request.getItems());
        // The request is sent back as an answer with response id 684. Only then is the comment
        // written onto the second row, and the first row keeps none.
        request.setResponse_id(684);
        SwingUtilities.invokeAndWait(() -> ClientSession.getInstance().dispatch(request));
        assertEquals("Fragile", rows.get(1).getComment());
        assertEquals(null, rows.get(0).getComment());
        SwingUtilities.invokeAndWait(() -> TranRateController.getInstance().close());
    }

    @Test
    public void retailIncrementRaisesOrLowersTheRatesOfEachStyle() throws Exception {
        // Three rows but only two styles; the retail table shows one row per style, so it has two
        // rows and three columns.
        Vector<ItemTransaction> rows = new Vector<>(java.util.List.of(rate(1, "100"), rate(2, "50"), rate(1, "10")));
        SwingUtilities.invokeAndWait(() -> {
            RetailRateDialogController retail = RetailRateDialogController.getInstance();
            retail.setSourceRows(rows);
            retail.setupMode("setRetailIncrement");
            assertEquals(2, retail.getTableRows().size());
            assertEquals(3, retail.getDialog().getTable().getTable().getColumnCount());
            // Column 2 holds each style's increment, -5 for style 1 and 7 for style 2. On submit
            // every row of a style changes by it: 100 - 5 = 95, 10 - 5 = 5 and 50 + 7 = 57.
            retail.setValueAt("-5", 0, 2);
            retail.setValueAt("7", 1, 2);
            retail.onSubmit();
            TranRateController.getInstance().close();
        });
        // compareTo is used instead of equals, so a different scale of the result does not fail
        // the check.
        assertEquals(0, new java.math.BigDecimal("95").compareTo(rows.get(0).getTranRate()));
        assertEquals(0, new java.math.BigDecimal("57").compareTo(rows.get(1).getTranRate()));
        assertEquals(0, new java.math.BigDecimal("5").compareTo(rows.get(2).getTranRate()));
    }
}
