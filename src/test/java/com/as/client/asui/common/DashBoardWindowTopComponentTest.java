/*
 * Logs in, turns on the DashBoard_Invoices preference and opens the dashboard through
 * DashBoardAction. It then dispatches to the session a DASHBOARD_INVOICES answer (twice), an
 * ORDER_EXECUTION answer and a FeedbackRequest. The GroupButton titles collected from the
 * dashboard's component tree must show the invoice count and balance, the order share and the
 * feedback user line.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertTrue;

import com.as.client.asui.actions.DashBoardAction;
import com.as.common.AccountRow;
import com.as.common.DocLine;
import com.as.common.messages.FeedbackRequest;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.crm.CrmUser;
import com.as.common.utils.AppPreferences;
import com.as.interfaces.UiFiles.GroupButton;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.openide.util.actions.SystemAction;

/** The Dashboard menu opens the dashboard; the answers of its requests fill the Orders Execution, Invoices and Feedback tiles. */
public class DashBoardWindowTopComponentTest {

    @Test
    public void dashboardOpensAndItsAnswersFillTheTiles() {
        ClientSession session = ClientSession.getInstance();
        session.dispatch(LoginRequestRegistryTest.login(null));
        // Set before the action runs, since the invoices tile is among those checked below.
        AppPreferences.getInstance().setBoolean("DashBoard_Invoices", true);
        SystemAction.get(DashBoardAction.class).performAction();

        ReportRequest invoices = new ReportRequest();
        invoices.setReportType("DASHBOARD_INVOICES");
        // Two rows of 100 and 250 give a count of 2 and a balance of 350.
        invoices.setItems(new Vector<>(List.of(row("100"), row("250"))));
        session.dispatch(invoices);
        session.dispatch(invoices); // a refresh: the same invoices again replace the tile's count and balance
        ReportRequest executions = new ReportRequest();
        executions.setReportType("ORDER_EXECUTION");
        DocLine order = new DocLine();
        order.setOrderAmount(new BigDecimal("200"));
        // Ordered 200 with 50 executed leaves 150 open, which is 150 / 200 = 75.00 %.
        order.setExecutedAmount(new BigDecimal("50"));
        executions.setItems(new Vector<>(List.of(order)));
        session.dispatch(executions);
        FeedbackRequest feedback = new FeedbackRequest();
        CrmUser user = new CrmUser();
        user.setUserName("asha");
        user.setRoleName("Sales");
        user.setLocation("Mumbai");
        feedback.setItems(new Vector<>(List.of(user)));
        session.dispatch(feedback);

        // Joining the titles with "|" lets each contains check find its text in any tile, and the
        // joined string is the failure message.
        String tiles = String.join("|", titles(DashBoardWindowTopComponent.getDefault(), new ArrayList<>()));
        // Count 2, not 4, shows the second dispatch replaced the tile's values instead of adding
        // to them.
        assertTrue(tiles, tiles.contains("No. Of Invoices: 2 <br>  Balance Amount: 350"));
        assertTrue(tiles, tiles.contains("( SO- 75.00 % )"));
        assertTrue(tiles, tiles.contains("asha Sales (Mumbai)"));
    }

    private static AccountRow row(String amount) {
        AccountRow row = new AccountRow();
        row.setAmount(new BigDecimal(amount));
        return row;
    }

    private static List<String> titles(Container container, List<String> titles) {
        for (Component c : container.getComponents()) {
            // Takes a GroupButton's title without searching inside it; any other container is
            // searched recursively.
            if (c instanceof GroupButton) {
                titles.add(((GroupButton) c).getTitle());
            } else if (c instanceof Container) {
                titles((Container) c, titles);
            }
        }
        return titles;
    }
}
